/*
 * Pairs a currency id with a reminder price for Gson serialization.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class CurrencyReminder2(
    @SerializedName("currency_id") private val id: String,
    @SerializedName("remind_price") private val price: Float
) : DetailMarker
