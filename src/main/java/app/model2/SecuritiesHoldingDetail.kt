/*
 * Describes one securities asset account together with its list of holdings. The constructor and
 * setters are protected, so the values come from a subclass or reflective filling. equals and
 * hashCode combine all four fields in the same order, and the list comparison is element by
 * element and order-sensitive.
 */
package app.model2

/**
 * 虛擬資產帳戶（證券）詳情
 */
class SecuritiesHoldingDetail protected constructor(): ResponseBase() {

    var assetID: Int = 0
        protected set

    lateinit var assetName: String
        protected set

    /**
     * assetName, bankAka and holdingList are lateinit, so reading one that was never set throws.
     * Because equals, hashCode and toString read all of them, those methods throw too.
     */
    lateinit var bankAka: String
        protected set

    lateinit var holdingList: List<SecuritiesHolding>
        protected set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecuritiesHoldingDetail) return false

        if (assetID != other.assetID) return false
        if (assetName != other.assetName) return false
        if (bankAka != other.bankAka) return false
        if (holdingList != other.holdingList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = assetID
        result = 31 * result + assetName.hashCode()
        result = 31 * result + bankAka.hashCode()
        result = 31 * result + holdingList.hashCode()
        return result
    }

    override fun toString(): String {
        return "SecuritiesHoldingDetail(assetID=$assetID, assetName=$assetName, bankAka=$bankAka, holdingList=$holdingList)"
    }

}
