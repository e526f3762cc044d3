/*
 * Holds a category type with general and personal category lists that Gson fills from JSON, and
 * compares instances on all three fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class CategoryList {
    @SerializedName("type")
    var categoryType = 0
        private set

    @SerializedName("general_list")
    lateinit var generals: List<Category>
        private set

    @SerializedName("personal_list")
    lateinit var personals: List<Category>
        private set

    /**
     * Equal only to another CategoryList whose type matches and whose two lists match element by
     * element; reading a list that was never set throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CategoryList) {
            if (categoryType != other.categoryType) {
                return false
            }
            if (generals != other.generals) {
                return false
            }
            return if (personals != other.personals) {
                false
            } else true
        }
        return false
    }

    /**
     * Example: with type 2 and list hashes g and p the result is 31*(31*2+g)+p, and any overflow
     * wraps around.
     */
    override fun hashCode(): Int {
        var result = categoryType
        result = 31 * result + generals.hashCode()
        result = 31 * result + personals.hashCode()
        return result
    }

    override fun toString(): String {
        return ("CategoryListBean(categoryType=" + categoryType
                + ", generals=" + generals + ", personals=" + personals + ")")
    }
}
