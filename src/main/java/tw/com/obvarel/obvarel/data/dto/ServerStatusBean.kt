/*
 * Carries a title, info text and status code (200 unless given) and flattens them into a Parcel so
 * the object can pass between Android components, with writing and reading kept in the same title,
 * info, status order.
 */
package tw.com.obvarel.obvarel.data.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ServerStatusBean(
    var title: String = "",
    var info: String = "",
    var status: Int = 200,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(title)
        writeString(info)
        writeInt(status)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerStatusBean> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<ServerStatusBean> {

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them, so swapping two
         * reads would mix up title and info.
         */
        override fun createFromParcel(input: Parcel) = input.run {
            ServerStatusBean(
                readString()!!,
                readString()!!,
                readInt())
        }

        override fun newArray(size: Int): Array<ServerStatusBean?> = arrayOfNulls(size)
    }
}
