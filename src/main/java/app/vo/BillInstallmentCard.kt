/*
 * Bill list entry holding a current BigDecimal amount with optional min and max bounds, compared
 * over all three fields.
 */
package app.vo

import java.math.BigDecimal

/**
 * 显示带钱的分期账单
 */
class BillInstallmentCard(var cur: BigDecimal, val min: BigDecimal? = null, val max: BigDecimal? = null) : BillItem {
    /**
     * BigDecimal equality counts scale, so cur 1.0 and 1.00 make two cards unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillInstallmentCard) return false

        if (cur != other.cur) return false
        if (min != other.min) return false
        if (max != other.max) return false

        return true
    }

    /**
     * Null bounds add 0; cur is mutable, so changing it changes the hash of a card already stored
     * in a hashed collection.
     */
    override fun hashCode(): Int {
        var result = cur.hashCode()
        result = 31 * result + (min?.hashCode() ?: 0)
        result = 31 * result + (max?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BillInstallmentCardVO(cur=$cur, min=$min, max=$max)"
    }
}
