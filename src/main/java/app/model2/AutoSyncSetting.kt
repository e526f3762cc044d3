/*
 * Serializable auto-sync setting pair, whose fields are private, so Kotlin callers cannot read
 * them.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AutoSyncSetting(
    @SerializedName("auto_sync_time_slot") private val autoSyncTimeSlot: Int,
    @SerializedName("is_enable_auto_sync") private val isEnableAutoSync: Boolean
) : DetailMarker
