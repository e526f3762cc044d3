/*
 * Response payload carrying the category_list array, with value equality over that list.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class CategoryListDetail protected constructor() : ResponseBase() {
    /**
     * lateinit: reading it before Gson fills it throws UninitializedPropertyAccessException, and
     * that includes reads inside equals, hashCode or toString.
     */
    @SerializedName("category_list")
    lateinit var categoryList: List<CategoryList>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryListDetail) return false

        if (categoryList != other.categoryList) return false

        return true
    }

    override fun hashCode(): Int {
        return categoryList.hashCode()
    }

    override fun toString(): String {
        return "CategoryListDetail(categoryList=$categoryList)"
    }
}
