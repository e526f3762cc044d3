/*
 * Holds the category id from a create-category response, and compares instances by that id alone.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The protected constructor leaves creation to deserialization or subclasses. categoryId stays 0
 * until a category_id value is parsed, and its setter is private.
 */
class CreateCategoryDetail protected constructor() : ResponseBase(null) {
    @SerializedName("category_id")
    var categoryId: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateCategoryDetail) return false

        return categoryId == other.categoryId
    }

    override fun hashCode(): Int {
        return categoryId
    }

    override fun toString(): String {
        return "CreateCategoryDetail(categoryId=$categoryId)"
    }
}
