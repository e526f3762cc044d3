/*
 * Parcelable card item built from an id, bank code, card number and asset id. The CardItem
 * properties are views over the private fields: name returns the card number and imageLink returns
 * the bank code. Equality, hashing and toString go through those views, so they cover the same
 * four values that writeToParcel stores.
 */
package app.vo

import android.os.Parcel
import android.os.Parcelable

class NotEditedCreditCard:CardItem, ParcelableItem{
    /**
     * Assigned once in the secondary constructor, like the other stored fields below.
     */
    override val id: Int
    override val name: String
        get() = cardNumber
    override val imageLink: String
        get() = bankCode
    private val bankCode: String
    private val cardNumber: String
    val assetId: Int

    constructor(id: Int, bankCode: String, cardNumber: String, assetId: Int) {
        this.id = id
        this.bankCode = bankCode
        this.cardNumber = cardNumber
        this.assetId = assetId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotEditedCreditCard) return false

        if (id != other.id) return false
        if (imageLink != other.imageLink) return false
        if (name != other.name) return false
        if (assetId != other.assetId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + imageLink.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + assetId
        return result
    }

    override fun toString(): String {
        // Labels follow the field behind each property, so bankCode= prints imageLink and
        // cardNumber= prints name.
        return "NotEditedCreditCard(id=$id, bankCode=$imageLink, cardNumber=$name, assetId=$assetId)"
    }

    /**
     * Write order id, bankCode, cardNumber, assetId must match the read order in createFromParcel,
     * or values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(bankCode)
        out.writeString(cardNumber)
        out.writeInt(assetId)
    }

    companion object CREATOR : Parcelable.Creator<NotEditedCreditCard> {
        override fun createFromParcel(parcel: Parcel): NotEditedCreditCard {
            return NotEditedCreditCard(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<NotEditedCreditCard?> {
            return arrayOfNulls(size)
        }
    }
}
