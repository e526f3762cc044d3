/*
 * SyncRequest body sending one Boolean as is_enable_sync_fin_to_invoice.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class SyncEnableRequest(
    @SerializedName("is_enable_sync_fin_to_invoice") private val enable: Boolean
) : SyncRequest
