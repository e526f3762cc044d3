/*
 * Wraps one product ID, serialized by Gson under product_id.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class ProductRequest(
    @SerializedName("product_id")
    private val productID: Int
) : DetailMarker
