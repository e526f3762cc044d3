package app.model2

import com.google.gson.annotations.SerializedName

/**
 * 切換週期同步開/關
 */
data class SwitchWeeklySyncRequest(
        /**
         * 是否啟動自動同步
         */
        @SerializedName("is_enable_auto_sync")
        private val isEnable: Boolean
) : DetailMarker
