/*
 * Wraps a single string read from the ciphertext JSON key.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class KmsEncryptBean(@SerializedName("ciphertext") val ciphertext: String)
