package app.model2

/**
 * A period of the income statement in epoch milliseconds; a custom period is changed in place.
 */
data class DateRange(var start: Long, var end: Long)
