/*
 * Holds the products list from a response body. Equality, hashing and the string form depend only
 * on that list, and reading it before assignment throws.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class IabActiveProductDetail protected constructor() : ResponseBase() {
    @SerializedName("products")
    lateinit var products: List<IabProduct>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IabActiveProductDetail) return false
        return products == other.products
    }

    override fun hashCode(): Int = products.hashCode()

    override fun toString(): String = "GetIabActiveProductDetail(products=$products)"
}
