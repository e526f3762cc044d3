package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Detail of GET kms/key (ModelWrapperFour): the access token for the key-encryption call.
 */
data class RecordD(
    @SerializedName("token") val token: String
) : ResponseBase()
