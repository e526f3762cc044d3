package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Body of POST iap/receipt/verify: the receipt uuid from receipt/init as platform and the Play
 * purchase token as receipt.
 */
class PurchaseVerifyRequest(
    @SerializedName("platform") private val platform: String,
    @SerializedName("receipt") private val receipt: String
) : DetailMarker
