/*
 * Request body sending a private list of strings as favorite_currency.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class FavoriteCurrencyRequest(
        @SerializedName("favorite_currency")
        private val list: List<String>
) : DetailMarker
