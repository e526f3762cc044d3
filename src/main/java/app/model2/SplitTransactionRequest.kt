/*
 * Request body sending ModifiedSplitTransaction items under split_transaction_list.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class SplitTransactionRequest(@SerializedName("split_transaction_list") private val transactions: List<ModifiedSplitTransaction>) : DetailMarker
