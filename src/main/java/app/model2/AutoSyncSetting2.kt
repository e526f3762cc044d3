/*
 * Pairs an auto-sync account id with an enable flag for JSON.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class AutoSyncSetting2(
    @SerializedName("auto_sync_account_id")
    private val accountID: Int,

    @SerializedName("enable")
    private val enabled: Boolean

) : DetailMarker
