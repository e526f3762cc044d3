package app.push

import com.google.gson.annotations.SerializedName

/**
 * An announcement sent for display as a notification: its title, text and the action it opens.
 */
data class PushMessage(
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("action") val action: String?
)
