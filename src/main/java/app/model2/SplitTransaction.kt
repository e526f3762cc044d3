/*
 * Transaction split into ChildSplitTransaction parts, read and written as JSON by Gson and written
 * to and read from an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must walk
 * the fields in the same order: id, summary, category, amount, type id, currency, then the child
 * count followed by each child. As a data class, it takes its equals and hashCode from the seven
 * constructor properties.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class SplitTransaction(
     @SerializedName("id") val transactionsId: Int,
     @SerializedName("summary") var summary: String,
     @SerializedName("category") var category: Category,
     @SerializedName("amount") var amount: BigDecimal,
     @SerializedName("transaction_type_id") var typeId: Int,
     @SerializedName("currency") var currency: CurrencySchema,
     @SerializedName("child_transaction_list") val transactions: List<ChildSplitTransaction>
) : AssetModel, Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(transactionsId)
            writeString(summary)
            category.writeToParcel(dest, flags)
            // BigDecimal goes through Serializable, so createFromParcel must read it back with
            // readSerializable and a cast.
            writeSerializable(amount)
            writeInt(typeId)
            currency.writeToParcel(dest, flags)
            // The count is written first so the reader knows how many children to read. An empty
            // list writes only 0.
            writeInt(transactions.size)
            transactions.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
    companion object CREATOR : Parcelable.Creator<SplitTransaction> {
        override fun createFromParcel(parcel: Parcel): SplitTransaction {
            val id = parcel.readInt()
            // The !! matches summary being non-null on the write side. A null here throws
            // NullPointerException.
            val summary = parcel.readString()!!
            val category = parcelableCreator<Category>().createFromParcel(parcel)
            val amount = parcel.readSerializable() as BigDecimal
            val typeId = parcel.readInt()
            val currency = CurrencySchema.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val trans = mutableListOf<ChildSplitTransaction>()
            for (i in 0 until size) {
                trans.add(ChildSplitTransaction.CREATOR.createFromParcel(parcel))
            }
            return SplitTransaction(id, summary, category, amount, typeId, currency, trans)
        }

        override fun newArray(size: Int): Array<SplitTransaction?> {
            return arrayOfNulls(size)
        }
    }

}
