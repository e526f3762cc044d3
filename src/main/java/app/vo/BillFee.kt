/*
 * Bill list entry holding a fee as an Int; two fees are equal only when the values match, and
 * BillFee(5) hashes to 5.
 */
package app.vo

/**
 * 显示账单手续费
 */
class BillFee(val value: Int) : BillItem{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillFee) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value
    }

    override fun toString(): String {
        return "BillFeeVO(value=$value)"
    }
}
