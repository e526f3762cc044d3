/*
 * Title and subtitle pair carried as a CategoryItem; both strings are non-null.
 */
package app.vo

data class CategoryTitleVO(val title: String, val subTitle: String) : CategoryItem
