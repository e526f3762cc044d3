/*
 * Holds a banner's title, description, and the product and content ids.
 */
package tw.com.obvarel.obvarel.ui.main.home

data class HomeBannerVO(
    val title: String,
    val description: String,
    val productId: Int,
    val contentId: Int
): HomeSummary
