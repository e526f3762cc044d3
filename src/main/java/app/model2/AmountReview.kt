/*
 * Holds a term label and a total, mapped from the JSON fields belong_term and total. It can be
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must use the same field order: the string first, then the double.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AmountReview(

    @SerializedName("belong_term")
    private val belongTerm: String,

    @SerializedName("total")
    private val total: Double

) : AssetModel, Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmountReview) return false

        if (belongTerm != other.belongTerm) return false
        // Uses compareTo instead of ==, so two NaN totals count as equal while 0.0 and -0.0 do
        // not. Double.hashCode works from the same bit pattern, so hashCode agrees with this rule.
        if (total.compareTo(other.total) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = belongTerm.hashCode()
        result = 31 * result + total.hashCode()
        return result
    }

    override fun toString(): String {
        return "AmountReview(belongTerm=$belongTerm, total=$total)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(belongTerm)
        dest.writeDouble(total)
    }

    companion object CREATOR : Parcelable.Creator<AmountReview> {
        /**
         * Throws NullPointerException through !! if source is null or the parcel holds no string
         * where belongTerm is expected.
         */
        override fun createFromParcel(source: Parcel?): AmountReview {
            return AmountReview(
                source?.readString()!!,
                source?.readDouble()!!
            )
        }

        override fun newArray(size: Int): Array<AmountReview?> = arrayOfNulls(size)
    }
}
