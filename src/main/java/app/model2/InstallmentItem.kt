package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Detail of POST iap/receipt/init (InstallmentPageResult): the uuid that names the receipt a
 * purchase is then verified under.
 */
data class InstallmentItem(
    @SerializedName("uuid") val uuid: String
) : ResponseBase()
