package app.model2

import com.google.gson.annotations.SerializedName

/**
 * One login field of a bank (account, password, ...), as the update-login screen shows it.
 */
data class AddAccountParamsSchema(
    @SerializedName("name") val name: String,
    @SerializedName("label") val label: String,
    @SerializedName("remark") val remark: String,
    @SerializedName("hint") val hint: String?,
    @SerializedName("need_secure") val isNeedSecure: Boolean,
    @SerializedName("keyboard_type") val keyboardType: String,
    @SerializedName("editable") val isEditable: Boolean,
    @SerializedName("default_value") val defaultValue: String,
    @SerializedName("hidden") val isHidden: Boolean,
    @SerializedName("optional") val isOptional: Boolean,
    @SerializedName("need_kms_encrypt") val isNeedKMS: Boolean
)
