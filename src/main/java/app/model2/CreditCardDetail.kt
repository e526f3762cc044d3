/*
 * Response detail for one credit card entry: a numeric product ID plus image link, button link and
 * content strings. It extends ResponseBase, but equals, hashCode and toString look only at the
 * four fields declared here.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The protected constructor leaves creation to subclasses or to reflection such as Gson's.
 */
class CreditCardDetail protected constructor() : ResponseBase() {

    /**
     * Has no getter; it only feeds equality, the hash seed and the text form, and is 0 when the
     * key is absent.
     */
    @SerializedName("productID")
    private var productID: Int = 0

    @SerializedName("imageLink")
    lateinit var imageLink: String
        private set

    @SerializedName("buttonLink")
    lateinit var buttonLink: String
        private set

    @SerializedName("content")
    lateinit var content: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardDetail) return false

        if (productID != other.productID) return false
        if (imageLink != other.imageLink) return false
        if (buttonLink != other.buttonLink) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productID
        result = 31 * result + imageLink.hashCode()
        result = 31 * result + buttonLink.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreditCardDetail(productID=$productID, imageLink=$imageLink, buttonLink=$buttonLink, content=$content)"
    }


}
