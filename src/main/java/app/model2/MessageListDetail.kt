/*
 * Wraps a messageList that Gson fills and an isInputEnabled flag that defaults to false. Equality,
 * hashing and toString all cover both values.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class MessageListDetail protected constructor() : ResponseBase() {
    @SerializedName("isInputEnabled")
    var isInputEnabled = false

    @SerializedName("messageList")
    lateinit var messageList: List<MessageBean>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageListDetail) return false
        if (isInputEnabled != other.isInputEnabled) return false
        if (messageList != other.messageList) return false
        return true
    }

    /**
     * The flag adds 31 or 0 to the list's hash. messageList is lateinit, so calling this before it
     * is set throws.
     */
    override fun hashCode(): Int = (if (isInputEnabled) 1 else 0) * 31 + messageList.hashCode()

    override fun toString(): String =
        "MessageListDetail(isInputEnabled=$isInputEnabled, messageList=$messageList)"
}
