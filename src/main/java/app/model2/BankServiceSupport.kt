/*
 * Holds an account info map, a bank id and supported service codes from JSON as a DetailMarker,
 * all kept private.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class BankServiceSupport(
        @SerializedName("account_info")
        private val info: Map<String, String>,
        @SerializedName("bank_id")
        private val bankId: Int,
        @SerializedName("supported_service")
        private val supportTypes: List<Int>)
    : DetailMarker
