/*
 * Chat message record filled by Gson, with an id, a creation time, a flag for whether the current
 * user sent it, and three nullable payloads for text, image or template content. Equality, hash
 * and text cover all six fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class MessageBean {

    @SerializedName("createdAt")
    var createdAt: Long = 0

    @SerializedName("isMe")
    var isMe: Boolean = false

    @SerializedName("textMessage")
    val textMessage: TextMessage? = null

    @SerializedName("imageMessage")
    val imageMessage: ImageMessage? = null

    @SerializedName("templateMessage")
    val templateMessage: TemplateMessage? = null

    /**
     * This must be set before equals, hashCode or toString runs, since each of them reads it.
     */
    @SerializedName("messageID")
    lateinit var msgId: String

    /**
     * Two messages are equal only when the id, time, sender flag and all three payloads match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageBean) return false

        if (msgId != other.msgId) return false
        if (createdAt != other.createdAt) return false
        if (isMe != other.isMe) return false
        if (textMessage != other.textMessage) return false
        if (imageMessage != other.imageMessage) return false
        if (templateMessage != other.templateMessage) return false

        return true
    }

    /**
     * Folds the fields in with multiplier 31; a null payload adds 0 and isMe adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = msgId.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + (if (isMe) 1 else 0)
        result = 31 * result + (textMessage?.hashCode() ?: 0)
        result = 31 * result + (imageMessage?.hashCode() ?: 0)
        result = 31 * result + (templateMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageBean(msgId=$msgId, createdAt=$createdAt, isMe=$isMe, " +
            "textMessage=$textMessage, imageMessage=$imageMessage, templateMessage=$templateMessage)"
    }
}
