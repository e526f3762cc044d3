/*
 * Marker item pairing an UndeterminedBean with a check flag that defaults to true; both take part
 * in equals and hashCode.
 */
package app.vo

import app.model2.UndeterminedBean

/**
 * 未定转账项，isCheck 表示是否勾选
 */
class UndecidedTransfer(
        var isCheck: Boolean = true,
        val bean: UndeterminedBean) : PaymentMarker {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UndecidedTransfer) return false

        if (isCheck != other.isCheck) return false
        if (bean != other.bean) return false

        return true
    }

    override fun hashCode(): Int {
        // The flag adds 1 or 0, so toggling isCheck changes the hash; flip it only while the item
        // is outside hashed collections.
        var result = if (isCheck) 1 else 0
        result = 31 * result + bean.hashCode()
        return result
    }

    override fun toString(): String {
        return "UndecidedTransferVO(isCheck=$isCheck, bean=$bean)"
    }
}
