/*
 * One duration choice, a unit string plus a count, read from JSON and usable wherever an
 * AssetModel is expected.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class TDDurationOptions : AssetModel {
    @SerializedName("duration_unit")
    lateinit var durationUnit: String
        private set

    @SerializedName("duration")
    var duration = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is TDDurationOptions) {
            if (durationUnit != other.durationUnit) {
                return false
            }
            return if (duration != other.duration) {
                false
            } else true
        }
        return false
    }

    /**
     * The unit hash comes first, then the count: a unit hash h with duration 12 gives 31*h+12,
     * wrapping on overflow.
     */
    override fun hashCode(): Int {
        var result = durationUnit.hashCode()
        result = 31 * result + duration
        return result
    }

    override fun toString(): String {
        return (TDDurationOptions::class.java.simpleName + "(durationUnit="
                + durationUnit + ", duration=" + duration + ")")
    }
}
