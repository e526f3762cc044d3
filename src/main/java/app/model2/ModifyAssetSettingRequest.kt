/*
 * Gathers an asset's editable settings for Gson under the keys shown, defaulting name to empty,
 * assetTypeID and status to -1 and balance to 0.0.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, the nullable fields left null are omitted from the written JSON.
 */
data class ModifyAssetSettingRequest(
        @SerializedName("name")       var name: String = "",
        @SerializedName("accountNo")  var accountNo: String? = null,
        @SerializedName("assetTypeID")var assetTypeID: Int = -1,
        @SerializedName("note")       var note: String? = null,
        @SerializedName("disableAt")  var disableAt: Long? = null,
        @SerializedName("balance")    var balance: Double = 0.0,
        @SerializedName("status")     var status: Int = -1
) : DetailMarker
