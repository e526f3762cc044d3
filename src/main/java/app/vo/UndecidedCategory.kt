/*
 * Marker item carrying only a count; equality compares the count and the hash is the count itself,
 * so UndecidedCategory(3) hashes to 3.
 */
package app.vo

/**
 * 未定类型，用来显示未定的数量
 */
class UndecidedCategory(val count: Int) : PaymentMarker{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UndecidedCategory) return false

        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        return count
    }

    override fun toString(): String {
        return "UndecidedCategoryVO(count=$count)"
    }
}
