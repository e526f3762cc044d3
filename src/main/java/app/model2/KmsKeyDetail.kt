package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Detail of GET kms/key (KmsKeyDetailPage): the access token for the key-encryption call.
 */
data class KmsKeyDetail(
    @SerializedName("token") val token: String
) : ResponseBase()
