/*
 * Holds a response body carrying a list of credit card assets, with a protected no-arg
 * constructor. Equality and hashing consider only cardList, not any state inherited from
 * ResponseBase.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class CreditCardAssetDetail protected constructor() : ResponseBase() {

    @SerializedName("cardList")
    var cardList: List<CreditCardAsset>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardAssetDetail) return false

        if (cardList != other.cardList) return false

        return true
    }

    override fun hashCode(): Int {
        return cardList?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CreditCardAssetDetail(cardList=$cardList)"
    }
}
