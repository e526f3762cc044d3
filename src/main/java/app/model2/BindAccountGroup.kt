package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The items bound under one payment type (telecom, water, parking, ...), as the bind management
 * list groups them.
 */
class BindAccountGroup(
    @SerializedName("type") val type: Int,
    @SerializedName("title") val title: String,
    @SerializedName("account_list") val accounts: List<AccountInfo>
)
