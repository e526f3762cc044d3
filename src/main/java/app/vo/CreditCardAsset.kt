/*
 * Credit card record that can be shown as a card item and passed between Android components
 * through a Parcel. writeToParcel writes the ten constructor fields in one fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. The two sequences must change
 * together, or values land in the wrong fields. equals and hashCode cover all ten fields.
 */
package app.vo

import android.os.Parcel
import android.os.Parcelable

//一个类实现了 Parcelable 接口，它就可以被写入到 Parcel 里。以便其后通过 Intent 或其它方式传递。其实现方法可由该类的 writeToParcel() 方法完成，一般是创建一个类为 Creator 的 CREATOR 对象。
class CreditCardAsset(
        override val id: Int,
        val cardNumber: String,
        val bankCode: String,
        val assetId: Int,
        val cardTypeId: Int,
        val cardTypeAssociationId: Int,
        val cardTypeImageId: Int,
        val cardTypeImageLink: String,
        val customName: String,
        val cardTypeName: String
) : CardItem, ParcelableItem {
    /**
     * The card item name comes from customName rather than cardTypeName.
     */
    override val name: String
        get() = customName
    /**
     * The card item image link returns bankCode, not cardTypeImageLink.
     */
    override val imageLink: String
        get() = bankCode

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CreditCardAsset) return false

        if (id != o.id) return false
        if (cardNumber != o.cardNumber) return false
        if (bankCode != o.bankCode) return false
        if (assetId != o.assetId) return false
        if (cardTypeId != o.cardTypeId) return false
        if (cardTypeAssociationId != o.cardTypeAssociationId) return false
        if (cardTypeImageId != o.cardTypeImageId) return false
        if (cardTypeImageLink != o.cardTypeImageLink) return false
        if (customName != o.customName) return false
        if (cardTypeName != o.cardTypeName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + cardNumber.hashCode()
        result = 31 * result + bankCode.hashCode()
        result = 31 * result + assetId.hashCode()
        result = 31 * result + cardTypeId.hashCode()
        result = 31 * result + cardTypeAssociationId.hashCode()
        result = 31 * result + cardTypeImageId.hashCode()
        result = 31 * result + cardTypeImageLink.hashCode()
        result = 31 * result + customName.hashCode()
        result = 31 * result + cardTypeName.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreditCardAssetVO(id=$id, cardNumber=$cardNumber, bankCode=$bankCode, assetId=$assetId, cardTypeId=$cardTypeId, cardTypeAssociationId=$cardTypeAssociationId, cardTypeImageId=$cardTypeImageId, cardTypeImageLink=$cardTypeImageLink, customName=$customName, cardTypeName=$cardTypeName)"
    }


    companion object {//伴生对象
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardAsset> = object : Parcelable.Creator<CreditCardAsset> {
            //从 parcel 对象里实例化本实现类
            override fun createFromParcel(parcel: Parcel): CreditCardAsset? {
                // Reads in exactly the order writeToParcel writes. Each !! throws
                // NullPointerException if a string slot holds null, but the String fields written
                // here are non-null types.
                return CreditCardAsset(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            //实例化对应大小的数组
            override fun newArray(size: Int): Array<CreditCardAsset?> {
                // Supplies an array of nulls for the framework to fill when unparcelling arrays of
                // this type.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This order defines the parcel layout: id, cardNumber, bankCode, assetId, the three card-type
     * ints, then cardTypeImageLink, customName and cardTypeName. The flags argument is not used.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        //将本类对象写入对应的对象
        out.writeInt(id)
        out.writeString(cardNumber)
        out.writeString(bankCode)
        out.writeInt(assetId)
        out.writeInt(cardTypeId)
        out.writeInt(cardTypeAssociationId)
        out.writeInt(cardTypeImageId)
        out.writeString(cardTypeImageLink)
        out.writeString(customName)
        out.writeString(cardTypeName)
    }
}
