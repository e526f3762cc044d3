/*
 * SyncRequest whose only flag is serialized as notifier_sync_finish; it starts false and has no
 * accessor in this class.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class NotifierSyncState: SyncRequest {
    @SerializedName("notifier_sync_finish")
    private var syncFinish: Boolean = false
}
