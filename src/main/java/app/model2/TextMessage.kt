package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Text part of a support-chat message, sent in TextMessageRequest and read from MessageBean.
 */
data class TextMessage(
    @SerializedName("text") val text: String
)
