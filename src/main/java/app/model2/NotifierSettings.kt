/*
 * Holds payment and sync-finish notification switches, false by default, under the keys
 * notifier_payment and notifier_sync_finish.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class NotifierSettings : SyncRequest {
    @SerializedName("notifier_payment")
    private var payment: Boolean = false

    @SerializedName("notifier_sync_finish")
    private var syncFinish: Boolean = false
}
