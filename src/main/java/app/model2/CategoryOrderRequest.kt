/*
 * Request body sending an ordered list of integers as order_list, with value equality on that
 * list.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class CategoryOrderRequest(@SerializedName("order_list") private val orders: List<Int>) : DetailMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryOrderRequest) return false

        // List equality compares elements in order, so [2, 1] and [1, 2] are unequal, and so are
        // their hashes.
        if (orders != other.orders) return false

        return true
    }

    override fun hashCode(): Int {
        return orders.hashCode()
    }

    override fun toString(): String {
        return "CategoryOrderRequest(orders=$orders)"
    }
}
