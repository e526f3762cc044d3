/*
 * Describes an invoice's amount reviews together with its carrier number, account id and invoice
 * member id, mapped by Gson and also carried through a Parcel as an AssetModel. writeToParcel and
 * the Parcel constructor mirror each other step by step, so their shared order is the whole
 * format.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InvoiceReview(
        @SerializedName("amount_review") val amountReview: List<AmountReview>,
        @SerializedName("carrier_no") val carrierNo: String,
        @SerializedName("account_id") val accountId: Int,
        @SerializedName("invoice_member_id") val invoiceMemberId: String
) : AssetModel, Parcelable {

    constructor(inParcel: Parcel) : this(
            // count followed by the items themselves, without null markers
            inParcel.readInt().let { size ->
                ArrayList<AmountReview>(size).apply {
                    // Exactly size items are read; if the count disagrees with what was written,
                    // every later read lands on the wrong bytes.
                    for (i in 0 until size) add(AmountReview.CREATOR.createFromParcel(inParcel))
                }
            },
            inParcel.readString()!!,
            inParcel.readInt(),
            inParcel.readString()!!
    )

    /**
     * Order must match the constructor: with two reviews the parcel holds 2, then two review
     * records, then carrierNo, accountId and invoiceMemberId.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(amountReview.size)
        for (review in amountReview) review.writeToParcel(dest, flags)
        writeString(carrierNo)
        writeInt(accountId)
        writeString(invoiceMemberId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<InvoiceReview> {
            override fun createFromParcel(parcel: Parcel) = InvoiceReview(parcel)
            override fun newArray(size: Int) = arrayOfNulls<InvoiceReview>(size)
        }
    }
}
