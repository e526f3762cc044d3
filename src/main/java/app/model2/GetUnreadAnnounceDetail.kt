/*
 * Response payload reporting the unread_announce count, with value equality on that count.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class GetUnreadAnnounceDetail protected constructor() : ResponseBase() {
    /**
     * Starts at 0, so a response without unread_announce reads as zero unread.
     */
    @SerializedName("unread_announce")
    var unreadCount: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetUnreadAnnounceDetail) return false

        if (unreadCount != other.unreadCount) return false

        return true
    }

    override fun hashCode(): Int {
        // The count itself serves as the hash.
        return unreadCount
    }

    override fun toString(): String {
        return "GetUnreadAnnounceDetail(unreadCount=$unreadCount)"
    }
}
