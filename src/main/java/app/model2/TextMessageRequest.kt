/*
 * Request body sending a room id string and a list of TextMessage under camelCase keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class TextMessageRequest(
    @SerializedName("roomID") private val roomId: String,
    @SerializedName("textMessageList") private val textList: List<TextMessage>
) : DetailMarker
