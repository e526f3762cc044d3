/*
 * Request body that sets one status value on every transaction id in the list.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class TransactionCheckStatusRequest(
    @SerializedName("transaction_id_list")
    val ids: List<Int>,
    @SerializedName("status")
    val status: Int
) : DetailMarker
