/*
 * Holds the asset type list and the bank list that Gson reads for asset options. equals, hashCode
 * and toString are all built from both lists.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class GetAssetOptionsDetail protected constructor() : ResponseBase() {
    @SerializedName("asset_type_list")
    lateinit var assetTypeList: List<AssetTypeList>

    @SerializedName("bank_list")
    lateinit var bankList: List<BankSchema>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAssetOptionsDetail) return false
        if (assetTypeList != other.assetTypeList) return false
        if (bankList != other.bankList) return false
        return true
    }

    /**
     * assetTypeList * 31 + bankList keeps the hash consistent with equals. Either lateinit list
     * left unset makes this throw.
     */
    override fun hashCode(): Int {
        return assetTypeList.hashCode() * 31 + bankList.hashCode()
    }

    override fun toString(): String {
        return "GetAssetOptionsDetail(assetTypeList=$assetTypeList, bankList=$bankList)"
    }
}
