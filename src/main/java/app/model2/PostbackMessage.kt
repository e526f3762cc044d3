/*
 * Carries optional postback text and data, plus the required message and room ids, for JSON.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PostbackMessage(

    @SerializedName("text")
    private val postbackText: String?,

    @SerializedName("data")
    private val postbackData: String?,

    @SerializedName("messageID")
    private val messageID: String,

    @SerializedName("roomID")
    private val roomId: String

) : DetailMarker
