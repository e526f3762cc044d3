package app.crawler

import com.google.gson.annotations.SerializedName

/**
 * One field of a bank's login form, as the add-account form builds it.
 */
data class ItemField(
    @SerializedName("name") val name: String,
    @SerializedName("hidden") val hidden: Boolean,
    @SerializedName("label") val label: String,
    @SerializedName("remark") val remark: String,
    @SerializedName("place_holder") val placeHolder: String,
    @SerializedName("need_kms_encrypt") val needKmsEncrypt: Boolean,
    @SerializedName("need_secure") val needSecure: Boolean,
    @SerializedName("keyboard_type") val keyboardType: String,
    @SerializedName("editable") val editable: Boolean,
    @SerializedName("default_value") val defaultValue: String,
    @SerializedName("optional") val optional: Boolean
)
