/*
 * One device entry from JSON, with last_used_at mapped to updatedAt and is_this_device mapped to
 * isMine.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class DeviceBean(
    @SerializedName("device_name")
    var deviceName: String,
    @SerializedName("ip")
    var ip: String,
    @SerializedName("last_used_at")
    var updatedAt: Long,
    @SerializedName("is_this_device")
    var isMine: Boolean,
)
