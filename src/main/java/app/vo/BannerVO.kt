package app.vo

/**
 * BillItem row; productId and contentId are non-null Ints.
 */
data class BannerVO(
    val title: String,
    val description: String,
    val productId: Int,
    val contentId: Int
) : BillItem
