package entity

/**
 * A period of the income statement, from start to end in epoch milliseconds (both inclusive).
 */
data class DateRange(var start: Long, var end: Long)
