/*
 * Response holding the id list from correspond_rule_id_list, which stays null when that key is
 * absent; equals, hashCode and toString depend only on that list.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class DeleteTagsDetail protected constructor() : ResponseBase() {

    @SerializedName("correspond_rule_id_list")
    var ids: List<Int>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteTagsDetail) return false
        if (ids != other.ids) return false
        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0.
        return ids?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DeleteTagsDetail(ids=$ids)"
    }
}
