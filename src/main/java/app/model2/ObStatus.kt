package app.model2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import s4.SerializedName

@Parcelize
data class ObStatus(
    @SerializedName("status_code")
    val statusCode: String,

    @SerializedName("status_msg")
    val statusMsg: String

) : Parcelable {

    /**
     * The label printed here differs from the class name.
     */
    override fun toString(): String {
        return "OBStatusSchema(statusCode=$statusCode, statusMsg=$statusMsg)"
    }
}
