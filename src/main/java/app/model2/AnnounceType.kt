/*
 * Holds an announcement type read from JSON, with a numeric id and an optional tag. Both setters
 * are private, and equality, hashing and toString cover exactly those two fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AnnounceType : AssetModel {

    @SerializedName("id")
    var id = 0
        private set

    @SerializedName("tag")
    var tag: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnounceType) return false

        if (id != other.id) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from id and folds in the tag with a multiplier of 31, and a null tag adds 0. For
        // example, id=3 with no tag hashes to 31*3+0 = 93.
        var result = id
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AnnounceTypeSchema(id=$id, tag=$tag)"
    }
}
