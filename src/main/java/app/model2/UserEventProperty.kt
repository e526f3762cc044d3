/*
 * Key and value string pair, serialized under the field names key and value.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class UserEventProperty (
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String
)
