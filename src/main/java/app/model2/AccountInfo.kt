package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Short text about a linking way or a bound account.
 */
data class AccountInfo(
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String?
)
