/*
 * Builds a request body whose JSON keys match the property names. Every property is private and
 * has a default, so callers can only set values through the constructor, and the values are read
 * only by Gson and the generated data-class members.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class CreateManualAssetRequest(
    @SerializedName("assetTypeID") private var assetTypeID: Int = 1,
    @SerializedName("balance") private var balance: Double = 0.toDouble(),
    @SerializedName("currency") private var currency: String = "",
    @SerializedName("disableAt") private var disableAt: Long? = null,
    @SerializedName("name") private var name: String = "",
    @SerializedName("note") private var note: String = "",
    @SerializedName("status") private var status: Int = 0
)
