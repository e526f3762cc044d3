package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Body of the key service's encrypt call: the base64 text to encrypt.
 */
class PlainTextValue(
    @SerializedName("plaintext") private val plaintext: String
)
