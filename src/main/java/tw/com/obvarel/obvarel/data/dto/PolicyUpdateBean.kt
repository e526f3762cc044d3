/*
 * A policy update entry, mapped from JSON keys through Gson's SerializedName and passed between
 * components as a Parcelable. Fields are written as id, name, url, content and read back by
 * createFromParcel in that order.
 */
package tw.com.obvarel.obvarel.data.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PolicyUpdateBean(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("url")
        val url: String,
        @SerializedName("content")
        val content: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(id)
            writeString(name)
            writeString(url)
            // Content may be null: writeString accepts null and readString returns it, while name
            // and url are asserted non-null on read.
            writeString(content)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PolicyUpdateBean> {
        override fun createFromParcel(parcel: Parcel): PolicyUpdateBean {
            return PolicyUpdateBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PolicyUpdateBean?> {
            return arrayOfNulls(size)
        }
    }
}
