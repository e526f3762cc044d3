/*
 * Invoice record with seller, amount, carrier and purchased items, which Gson fills from JSON and
 * Android passes between components as a Parcelable. The parcel holds no field names, so
 * writeToParcel and the CREATOR's createFromParcel must handle fields in exactly the same order.
 * The item list goes in as a count followed by each item's own parcel data, and is rebuilt by
 * looping that many times.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Invoice(
		@SerializedName("id") val id: Int, // 發票id
		@SerializedName("invoice_num") val invoiceNum: String, // 發票號碼
		@SerializedName("belong_term") private val belongNum: String, // 發票所屬獎期
		@SerializedName("award_term") private val awardTerm: String, // 發票開獎時間獎期
		@SerializedName("ptime") val pTime: Date,
		@SerializedName("seller_uni_num") private val sellerUniNum: String, // 賣方統編
		@SerializedName("seller_name") val sellerName: String, // 賣方名稱
		@SerializedName("amount") val amount: Double, // 消費金額
		@SerializedName("carrier_id") private val carrierId: Int, // 綁定載具id
		@SerializedName("carrier_name") private val carrierName: String?, // 綁定載具名稱
		@SerializedName("carrier_type") private val carrierType: String?, // 綁定載具類型
		@SerializedName("is_added_to_transaction") val isAddedToTransaction: Boolean, // 是否已加入記帳
		@SerializedName("items") val items: List<InvoiceItem> // 商品項目
) : AssetModel, Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Any field added, removed or reordered here must change in createFromParcel the same way, or
	 * every later field reads wrong.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) = out.run {
		writeInt(id)
		writeString(invoiceNum)
		writeString(belongNum)
		writeString(awardTerm)
		writeSerializable(pTime)
		writeString(sellerUniNum)
		writeString(sellerName)
		writeDouble(amount)
		writeInt(carrierId)
		writeString(carrierName)
		writeString(carrierType)
		// The flag goes in as 1 or 0; createFromParcel maps any nonzero int back to true.
		writeInt(if (isAddedToTransaction) 1 else 0)
		// The count comes first so the reader knows how many items follow; for example, 3 items
		// write 3 and then three item records.
		writeInt(items.size)
		for (item in items) {
			item.writeToParcel(out, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Invoice> = object : Parcelable.Creator<Invoice> {
			override fun createFromParcel(parcel: Parcel): Invoice {
				val id = parcel.readInt()
				val invoiceNum = parcel.readString()!!
				val belongNum = parcel.readString()!!
				val awardTerm = parcel.readString()!!
				// The date comes back through Java serialization, matching writeSerializable on
				// the writing side.
				val pTime = parcel.readSerializable() as Date
				val sellerUniNum = parcel.readString()!!
				val sellerName = parcel.readString()!!
				val amount = parcel.readDouble()
				val carrierId = parcel.readInt()
				// Carrier name and type may be null, so they skip the !! used on required strings.
				val carrierName = parcel.readString()
				val carrierType = parcel.readString()
				val isAddedToTransaction = parcel.readInt() != 0

				val iterate = parcel.readInt()
				val items = mutableListOf<InvoiceItem>()
				// Each pass consumes exactly one item's data from the parcel; a count of 0 gives
				// an empty list.
				for (count in 0 until iterate) {
					items.add(InvoiceItem.CREATOR.createFromParcel(parcel))
				}

				return Invoice(id, invoiceNum, belongNum, awardTerm, pTime, sellerUniNum, sellerName, amount, carrierId,
						carrierName, carrierType, isAddedToTransaction, items)
			}

			override fun newArray(size: Int): Array<Invoice?> {
				return arrayOfNulls(size)
			}
		}
	}
}
