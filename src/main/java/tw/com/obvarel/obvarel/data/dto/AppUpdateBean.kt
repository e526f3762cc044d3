/*
 * A Parcelable update notice made of two strings and a flag, written and read back in the same
 * order.
 */
package tw.com.obvarel.obvarel.data.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AppUpdateBean(
    var title: String = "",
    var info: String = "",
    var needUpdate: Boolean = false
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(title)
            writeString(info)
            // The flag is written as 1 or 0, and any non-zero int reads back as true.
            writeInt(if (needUpdate) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppUpdateBean> {
        override fun createFromParcel(parcel: Parcel): AppUpdateBean {
            return AppUpdateBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AppUpdateBean?> {
            return arrayOfNulls(size)
        }
    }
}
