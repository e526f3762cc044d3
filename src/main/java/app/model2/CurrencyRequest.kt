/*
 * Request body with an optional currency string that defaults to null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class CurrencyRequest(@SerializedName("currency") val currency: String? = null) : DetailMarker
