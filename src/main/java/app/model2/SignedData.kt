package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Holds the signed_data string. It is private, so it has no public getter.
 */
class SignedData(
        @SerializedName("signed_data")
        private val data: String
) : DetailMarker
