/*
 * Holds a JSON response carrying bank and simple-asset lists, filled by Gson; the protected
 * constructor and private setters leave population to deserialization, and equality and hashing
 * cover only these two lists.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AvailableAssetDetail protected constructor() : ResponseBase() {
    @SerializedName("bank_list")
    var bankList: List<BankSchema>? = null
        private set

    @SerializedName("simple_asset_list")
    var simpleAssetList: List<SimpleAsset>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableAssetDetail) return false

        if (bankList != other.bankList) return false
        if (simpleAssetList != other.simpleAssetList) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode extension yields 0 for a missing list.
        var result = bankList.hashCode()
        result = 31 * result + simpleAssetList.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetAvailableAssetDetail(bankList=$bankList, simpleAssetList=$simpleAssetList)"
    }

}
