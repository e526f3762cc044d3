/*
 * Holds the total, limit and offset of a paged result, and passes them through a Parcel as three
 * ints in that order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Paging(@get:JvmName("getTotalProp")
                  @SerializedName("total")
                  val total: Int,
                  @get:JvmName("getLimitProp")
                  @SerializedName("limit")
                  val limit: Int,
                  @get:JvmName("getOffsetProp")
                  @SerializedName("offset")
                  val offset: Int
) : AssetModel, Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Paging(120, 20, 40) writes 120, then 20, then 40, and the creator rebuilds the same values
     * from that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(total)
        out.writeInt(limit)
        out.writeInt(offset)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Paging> = PagingCreator()
    }

    private class PagingCreator : Parcelable.Creator<Paging> {
        override fun createFromParcel(parcel: Parcel): Paging = with(parcel) {
            // The arguments are evaluated left to right, so the first readInt goes to total, the
            // second to limit and the third to offset.
            Paging(readInt(), readInt(), readInt())
        }

        override fun newArray(size: Int): Array<Paging?> = arrayOfNulls(size)
    }
}
