package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Detail of GET secure/rsa/pub (TransactionPageResult): the RSA public key, PEM text, that login
 * and password calls encrypt the password with.
 */
data class TransactionItem(
    @SerializedName("public_key") val publicKey: String
) : ResponseBase()
