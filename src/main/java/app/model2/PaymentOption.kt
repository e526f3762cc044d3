/*
 * Holds one key/value pair for a payment method, read from JSON. The setters are private, so only
 * this class can assign the values, and equality and hashing use both strings.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * 匯款方式資料選項
 */
class PaymentOption {

    /**
     * Both strings are lateinit, so reading them, or calling equals or hashCode, throws if they
     * were never set.
     */
    @SerializedName("key")
    lateinit var key: String
        private set

    @SerializedName("value")
    lateinit var value: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentOption) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentOption(key=$key, value=$value)"
    }

}
