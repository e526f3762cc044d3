/*
 * Request body with optional from and to strings, both defaulting to null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class DateRangeRequest(
        @SerializedName("from")
        val from: String? = null,

        @SerializedName("to")
        val to: String? = null

) : DetailMarker
