/*
 * Policy record filled by Gson, with a private version field that only equals, hashCode and
 * toString read. Equality compares all six fields, and content is the only field that may be null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class PolicyBean {
    @SerializedName("id")
    var id = 0
        private set

    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("type")
    lateinit var type: String
        private set

    @SerializedName("url")
    lateinit var url: String
        private set

    /**
     * No accessor exposes this field, yet two policies that differ only in version still compare
     * unequal.
     */
    @SerializedName("version")
    private lateinit var version: String

    @SerializedName("content")
    var content: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is PolicyBean) {
            if (id != other.id) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (url != other.url) {
                return false
            }
            if (version != other.version) {
                return false
            }
            return if (content != other.content) {
                false
            } else true
        }
        return false
    }

    /**
     * Null content adds 0. For example, id 3 starts the sum at 3, and then each later field
     * multiplies the running result by 31 and adds its own hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return (PolicyBean::class.java.simpleName + "(id=" + id + ", name=" + name
                + ", type=" + type + ", url=" + url + ", version=" + version
                + ", content=" + content + ")")
    }
}
