/*
 * Holds an immutable category record read from JSON and passed between Android components through
 * the generated Parcelable code. Being a data class, it gets equals and hashCode over all six
 * properties, while toString is written by hand. Only order may be null.
 */
package app.model2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Category(
        @SerializedName("id")
        val id: Int,

        @SerializedName("type")
        val type: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("background_color")
        val color: String,

        @SerializedName("icon")
        val icon: String,

        @SerializedName("order")
        val order: Int?
) : AssetModel, Parcelable {

        override fun toString(): String {
                return "CategorySchema(id=$id, type=$type, name=$name, color=$color, icon=$icon, order=$order)"
        }
}
