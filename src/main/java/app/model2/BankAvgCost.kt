/*
 * Maps a bank code to its average cost as a BigDecimal, read from JSON and passed between Android
 * components as a Parcelable. The cost goes into the parcel as a Serializable. createFromParcel
 * must therefore read the string before the serializable, in the same order writeToParcel writes
 * them.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class BankAvgCost(
    @SerializedName("bank_code")
    val bankCode: String,

    @SerializedName("avg_cost")
    var avgCost: BigDecimal
) : AssetModel, Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankAvgCost) return false

        if (bankCode != other.bankCode) return false
        // BigDecimal equality also compares scale, so costs of 1.0 and 1.00 make two objects
        // unequal; hashCode follows the same rule.
        if (avgCost != other.avgCost) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bankCode.hashCode()
        result = 31 * result + avgCost.hashCode()
        return result
    }

    override fun toString(): String {
        return "BankAvgCost(bankCode=$bankCode, avgCost=$avgCost)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bankCode)
        dest.writeSerializable(avgCost)
    }

    companion object CREATOR : Parcelable.Creator<BankAvgCost> {
        /**
         * Throws NullPointerException through !! on a null source or a null read. Throws
         * ClassCastException if the stored object is not a BigDecimal.
         */
        override fun createFromParcel(source: Parcel?): BankAvgCost {
            return BankAvgCost(
                source?.readString()!!,
                source?.readSerializable()!! as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<BankAvgCost?> = arrayOfNulls(size)
    }
}
