/*
 * Postback entry with optional text and data and a required url, read from JSON by Gson and
 * compared on all three.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PostBackBean {
    @SerializedName("text")
    var postbackText: String? = null
        private set

    @SerializedName("data")
    var postbackData: String? = null
        private set

    @SerializedName("url")
    lateinit var postbackUrl: String
        private set

    /**
     * Two nulls count as equal for text and data, because Kotlin's != on nullable values treats
     * null against null as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is PostBackBean) {
            if (postbackText != other.postbackText) {
                return false
            }
            if (postbackData != other.postbackData) {
                return false
            }
            return if (postbackUrl != other.postbackUrl) {
                false
            } else true
        }
        return false
    }

    override fun hashCode(): Int {
        // A null text or data adds 0, so with both null and url hash u the result is 31*(31*0+0)+u
        // = u.
        var result = postbackText?.hashCode() ?: 0
        result = 31 * result + (postbackData?.hashCode() ?: 0)
        result = 31 * result + postbackUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return (PostBackBean::class.java.simpleName + "(postbackText=" + postbackText
                + ", postbackData=" + postbackData + ", postbackUrl=" + postbackUrl
                + ")")
    }
}
