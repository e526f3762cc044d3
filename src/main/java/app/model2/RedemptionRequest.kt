package app.model2

import com.google.gson.annotations.SerializedName

/**
 * The redeem code the user typed, sent as code.
 */
class RedemptionRequest(@SerializedName("code") private val code: String) : DetailMarker
