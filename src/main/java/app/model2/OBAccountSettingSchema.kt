/*
 * Account timing settings that Gson reads from JSON and Android passes as a Parcel. The parcel
 * layout is a presence marker, then the optional cleanDataAt value, then nextReauthAt.
 * writeToParcel and createFromParcel must keep that same order, or every later read shifts.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OBAccountSettingSchema(
    @SerializedName("will_be_clean_data_at") val cleanDataAt: Int?,
    @SerializedName("next_reauth_at") val nextReauthAt: Int
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null value is written as a single 0; otherwise a 1 marker precedes the value
        if (cleanDataAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cleanDataAt)
        }
        out.writeInt(nextReauthAt)
    }

    companion object CREATOR : Parcelable.Creator<OBAccountSettingSchema> {
        override fun createFromParcel(`in`: Parcel): OBAccountSettingSchema {
            // Any nonzero marker means a value follows. For example, a parcel holding 1, 500, 900
            // yields cleanDataAt 500 and nextReauthAt 900, while 0, 900 yields null and 900.
            val haveCleanData = `in`.readInt() != 0

            // Kotlin evaluates the arguments left to right, so the optional read runs before
            // nextReauthAt is read, which matches the write order.
            return OBAccountSettingSchema(
                if (haveCleanData) `in`.readInt() else null,
                `in`.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<OBAccountSettingSchema>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OBAccountSettingSchema) return false

        if (cleanDataAt != other.cleanDataAt) return false
        if (nextReauthAt != other.nextReauthAt) return false

        return true
    }

    override fun hashCode(): Int {
        // A null cleanDataAt hashes as 0, the same as a stored 0; equals still tells the two
        // apart.
        var result = cleanDataAt?.hashCode() ?: 0
        result = 31 * result + nextReauthAt
        return result
    }

    override fun toString(): String {
        return "OBAccountSettingSchema(cleanDataAt=$cleanDataAt, nextReauthAt=$nextReauthAt)"
    }
}
