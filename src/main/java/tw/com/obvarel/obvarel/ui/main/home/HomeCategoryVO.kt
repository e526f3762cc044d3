/*
 * Holds an integer tag and a list of category summary detail beans.
 */
package tw.com.obvarel.obvarel.ui.main.home

import app.model2.CategorySummaryDetailBean

data class HomeCategoryVO(
    var tag: Int,
    var list: List<CategorySummaryDetailBean>
): HomeSummary
