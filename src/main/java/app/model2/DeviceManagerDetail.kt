/*
 * Response payload holding the devices from the device_list key; equality, hash and text all
 * derive from that list only.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class DeviceManagerDetail protected constructor() : ResponseBase() {
    /**
     * The list type is mutable but the setter is private, so outside code can change elements
     * without replacing the list.
     */
    @SerializedName("device_list")
    lateinit var deviceList: MutableList<DeviceBean>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is DeviceManagerDetail) {
            if (deviceList != other.deviceList) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return deviceList.hashCode()
    }

    override fun toString(): String {
        return (DeviceManagerDetail::class.java.simpleName + "(deviceList=" + deviceList
                + ")")
    }
}
