/*
 * Response payload that maps the typeList key to a list of MerchantType and compares instances on
 * that list alone.
 */
package app.model2

import app.model.MerchantType
import com.google.gson.annotations.SerializedName

class GetMerchantTypesDetail protected constructor() : ResponseBase() {
    /**
     * This key is camel case, unlike the snake_case keys beside it, so it must match the JSON name
     * exactly.
     */
    @SerializedName("typeList")
    lateinit var merchantTypes: List<MerchantType>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is GetMerchantTypesDetail) {
            if (merchantTypes != other.merchantTypes) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return merchantTypes.hashCode()
    }

    override fun toString(): String {
        return (GetMerchantTypesDetail::class.java.simpleName + "(merchantTypes="
                + merchantTypes + ")")
    }
}
