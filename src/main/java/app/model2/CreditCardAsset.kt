/*
 * Plain credit card holder with value equality over its four fields. Unlike the other models it
 * has no Gson annotations and no marker interface. cardNumber is lateinit, so every override
 * throws until it is set.
 */
package app.model2

class CreditCardAsset {
    var id = 0
    var customName: String? = null
    lateinit var cardNumber: String
    var cardType: CardType? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardAsset) return false
        if (id != other.id) return false
        if (customName != other.customName) return false
        if (cardNumber != other.cardNumber) return false
        // Returns false on a mismatch and true otherwise, the same result as cardType ==
        // other.cardType.
        return if (cardType != other.cardType) false else true
    }

    override fun hashCode(): Int {
        var result = id
        // A null customName or cardType adds 0.
        result = 31 * result + (customName?.hashCode() ?: 0)
        result = 31 * result + cardNumber.hashCode()
        result =
            31 * result + (cardType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CreditCardAsset(id=$id, customName=$customName, cardNumber=$cardNumber, cardType=$cardType)"
    }
}
