/*
 * Response payload whose syncInfoList is read from the JSON key asset_type_count, not from a key
 * matching the property name. Equality and hash depend only on that list and its order.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class SyncAllDetail protected constructor() : ResponseBase() {

    @SerializedName("asset_type_count")
    lateinit var syncInfoList: List<SyncInfo>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncAllDetail) return false

        if (this.syncInfoList != other.syncInfoList) return false

        return true
    }

    override fun hashCode() =
        syncInfoList.hashCode()

    override fun toString(): String {
        return "SyncAllDetail(syncInfoList=$syncInfoList)"
    }
}
