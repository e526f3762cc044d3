/*
 * Banner item whose fields Gson fills from JSON, while the private setters stop other Kotlin code
 * from assigning them. equals, hashCode and toString are written by hand over bannerId,
 * description, productId and title.
 */
package app.model2

import app.vo.BillItem
import com.google.gson.annotations.SerializedName

class Banner : AssetModel, BillItem {
    @SerializedName("bannerID") var bannerId: Int = 0
        private set

    /**
     * lateinit: calling equals, hashCode or toString before description is set throws
     * UninitializedPropertyAccessException, and the same holds for title.
     */
    @SerializedName("description") lateinit var description: String
        private set

    @SerializedName("productID") var productId: Int = 0
        private set
    @SerializedName("contentID") var contentId: Int = 0
        private set

    @SerializedName("title") lateinit var title: String
        private set

    /**
     * contentId is not compared, so banners that differ only in contentId are equal; hashCode also
     * leaves it out, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Banner) return false

        if (bannerId != other.bannerId) return false
        if (description != other.description) return false
        if (productId != other.productId) return false
        if (title != other.title) return false

        return true
    }

    /**
     * Combines the same four fields as equals with the usual 31 multiplier, so equal banners
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = bannerId
        result = 31 * result + description.hashCode()
        result = 31 * result + productId
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "Banner(" +
                "bannerId=$bannerId, " +
                "description=$description, " +
                "productId=$productId, " +
                "title=$title" +
                ")"
    }
}
