package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Reply of the key service's encrypt call: the ciphertext of the sent text.
 */
data class CiphertextValue(
    @SerializedName("ciphertext") val ciphertext: String
)
