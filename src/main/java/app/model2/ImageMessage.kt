package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Image part of a support-chat message: where the picture is served.
 */
data class ImageMessage(
    @SerializedName("url") val url: String
)
