package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Short text about a linking way or a bound account.
 */
data class AccountInfo(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String?
)
