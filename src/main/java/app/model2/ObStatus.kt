/*
 * Holds an immutable status code and message pair read from JSON and passed between Android
 * components as a Parcelable. The data class supplies equals and hashCode over both fields.
 */
package app.model2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class ObStatus(
    @SerializedName("status_code")
    val statusCode: String,

    @SerializedName("status_msg")
    val statusMsg: String

) : Parcelable {

    override fun toString(): String {
        return "OBStatusSchema(statusCode=$statusCode, statusMsg=$statusMsg)"
    }
}
