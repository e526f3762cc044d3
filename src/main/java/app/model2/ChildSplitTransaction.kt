/*
 * Describes one split part of a transaction and makes it Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: id, summary, the nested Category,
 * amount, then typeId.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ChildSplitTransaction(
    @SerializedName("id")
    val id: Int,

    @SerializedName("summary")
    val summary: String,

    @SerializedName("category")
    val category: Category,

    @SerializedName("amount")
    val amount: BigDecimal,

    @SerializedName("transaction_type_id")
    val typeId: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChildSplitTransaction> {
        override fun createFromParcel(parcel: Parcel) =
            ChildSplitTransaction(
                parcel.readInt(),
                parcel.readString()!!,
                parcelableCreator<Category>().createFromParcel(parcel),
                parcel.readSerializable()as BigDecimal,
                parcel.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<ChildSplitTransaction?>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(summary)
        // Category is written inline with no null marker, which mirrors how createFromParcel reads
        // it.
        category.writeToParcel(out, flags)
        out.writeSerializable(amount)
        out.writeInt(typeId)
    }
}
