/*
 * Carries a currency id, reminder price and enable flag as private properties that Gson serializes
 * into the request body.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class CurrencyReminder(
        @SerializedName("currency_id")
        private val id: String,
        @SerializedName("remind_price")
        private val price: Float,
        @SerializedName("is_enable")
        private val isEnable: Boolean
) : DetailMarker
