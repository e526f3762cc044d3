/*
 * Response payload that turns the bannerList JSON array into a list of Banner objects.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class BannerListDetail (
    @SerializedName("bannerList")
    val banners: List<Banner>
): ResponseBase()
