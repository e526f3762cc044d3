/*
 * Sync states the account screen reacts to: saved, dismissed, or failed with cause.
 */
package tw.com.obvarel.obvarel.ui.autosync

sealed class SyncEvent {
    object Saved : SyncEvent()
    object Dismissed : SyncEvent()
    data class Failed(val throwable: Throwable) : SyncEvent()
}
