/*
 * Holds two lists of CategorySummaryDetailBean, one under income_list and one under expand_list,
 * and compares beans by both lists.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class CategorySummaryBean {

    @SerializedName("income_list")
    lateinit var incomeList: List<CategorySummaryDetailBean>
        private set

    @SerializedName("expand_list")
    lateinit var expandList: List<CategorySummaryDetailBean>
        private set

    /**
     * List equality goes element by element and depends on order, so it relies on
     * CategorySummaryDetailBean's own equals; an absent list makes this throw.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategorySummaryBean) return false

        if (incomeList != other.incomeList) return false
        if (expandList != other.expandList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = incomeList.hashCode()
        result = 31 * result + expandList.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategorySummaryBean(incomeList=$incomeList, expandList=$expandList)"
    }


}
