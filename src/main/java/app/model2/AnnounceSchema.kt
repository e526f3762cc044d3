/*
 * Mutable announcement record whose fields Gson fills by the JSON keys in the annotations. title,
 * content and announceType are lateinit, so equals, hashCode and toString throw
 * UninitializedPropertyAccessException on an instance where any of them is still unset. All three
 * methods cover the same seven fields, which keeps equal objects hashing alike.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AnnounceSchema : AssetModel {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("title")
    lateinit var title: String

    @SerializedName("content")
    lateinit var content: String

    @SerializedName("time")
    var time: Long = 0L

    @SerializedName("status")
    var status: Int = 0

    @SerializedName("action")
    var action: String? = null

    @SerializedName("announce_type")
    lateinit var announceType: AnnounceType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnounceSchema) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (time != other.time) return false
        if (status != other.status) return false
        if (action != other.action) return false
        if (announceType != other.announceType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + status
        // action is the only nullable field, and a null action contributes 0 to the hash.
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + announceType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnnounceSchema(id=$id, title=$title, content=$content, time=$time, status=$status, action=$action, announceType=$announceType)"
    }
}
