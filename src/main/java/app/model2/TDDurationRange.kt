/*
 * Describes one duration option: a length with its unit, a month count and a list of
 * TdMinimumRange entries. It is read from JSON and compared by all four fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class TDDurationRange : AssetModel {
    @SerializedName("duration")
    var duration: Int = 0

    @SerializedName("duration_unit")
    lateinit var durationUnit: String

    /**
     * Private; nothing shown here reads it except equals, hashCode and toString.
     */
    @SerializedName("duration_month")
    private var durationMonth: Int = 0

    /**
     * lateinit like durationUnit; if either is unset, equals, hashCode and toString throw.
     */
    @SerializedName("minimum_range")
    lateinit var minimumRange: List<TdMinimumRange>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TDDurationRange) return false

        if (duration != other.duration) return false
        if (durationUnit != other.durationUnit) return false
        if (durationMonth != other.durationMonth) return false
        if (minimumRange != other.minimumRange) return false

        return true
    }

    override fun hashCode(): Int {
        // The Int fields are added as they are, and durationUnit and minimumRange add their own
        // hashes. Each step multiplies the running result by 31 first.
        var result = duration
        result = 31 * result + durationUnit.hashCode()
        result = 31 * result + durationMonth
        result = 31 * result + minimumRange.hashCode()
        return result
    }

    override fun toString(): String {
        return "TDDurationRange(duration=$duration, durationUnit=$durationUnit, durationMonth=$durationMonth, minimumRange=$minimumRange)"
    }


}
