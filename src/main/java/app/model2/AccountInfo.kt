package app.model2

import com.google.gson.annotations.SerializedName

/**
 * A named item with an id: a bound payment item (its bound number in iid) or the short text about a
 * linking way (name and value).
 */
data class AccountInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("iid") val iid: String?,
    @SerializedName("value") val value: String?
)
