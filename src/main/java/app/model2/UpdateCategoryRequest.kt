/*
 * Builds the JSON body for a category update; Gson serializes the three private nullable fields,
 * and equality and hashing compare all three.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class UpdateCategoryRequest(
    @SerializedName("name") private val name: String?,
    @SerializedName("background_color") private val color: String?,
    @SerializedName("icon") private val icon: String?
) : DetailMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateCategoryRequest) return false

        if (name != other.name) return false
        if (color != other.color) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0 at their position in the 31-based hash.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UpdateCategoryRequest(name=$name, color=$color, icon=$icon)"
    }

}
