/*
 * Wraps a JSON list of merchant icons that Gson fills through the protected constructor and
 * private setter.
 */
package app.model2

import asset.AssetIcon
import com.google.gson.annotations.SerializedName

class MerchantsDetail protected constructor() : ResponseBase() {
    /**
     * The JSON key is camelCase and must match the response exactly.
     */
    @SerializedName("merchantList")
    var merchants: List<AssetIcon>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MerchantsDetail) return false

        if (merchants != other.merchants) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0.
        return merchants.hashCode()
    }

    override fun toString(): String {
        return "GetMerchantsDetail(merchants=$merchants)"
    }

}
