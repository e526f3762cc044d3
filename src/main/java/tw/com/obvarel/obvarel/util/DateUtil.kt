/*
 * Formats epoch milliseconds as date or time text in the Taiwan locale, parses date text strictly,
 * and gives the start and end bounds of days, weeks, months and years. The week, month and year
 * helpers clone the caller's Calendar and move the copy to the period start through toDayStart.
 * They take the end as the next period's start minus one millisecond. Several names are plain
 * aliases that forward to the same code.
 */
package tw.com.obvarel.obvarel.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date text and period bounds in epoch milliseconds, in the default time zone. Bounds are
 * inclusive: a period's end is its last millisecond.
 */
object DateUtil {
    private const val DATE = "yyyy/MM/dd"

    /**
     * A new SimpleDateFormat is made on each call, because the class is not thread-safe.
     */
    fun formatDate(time: Long): String = formatDate(time, SimpleDateFormat(DATE, Locale.TAIWAN))

    fun formatDate(time: Long, format: SimpleDateFormat): String = format.format(Date(time))

    fun formatDateTime(time: Long): String = formatDateTime(time, SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN))

    fun formatDateTime(time: Long, format: SimpleDateFormat): String = format.format(Date(time))

    /** Without a format this gives the time of day, as chat messages show it. */
    fun format(time: Long, format: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.TAIWAN)): String =
        format.format(Date(time))

    fun asDate(time: Long): String = formatDate(time)

    /** Null when the text does not match the pattern. */
    fun parseDate(text: String, pattern: String): Long? = try {
        // Strict parsing refuses an impossible date such as 2023/02/29 instead of rolling it over
        // into March.
        SimpleDateFormat(pattern, Locale.TAIWAN).apply { isLenient = false }.parse(text)?.time
    } catch (e: ParseException) {
        null
    }

    /** Whole calendar days from the day of from to the day of to; negative when to is earlier. */
    fun daysBetween(from: Long, to: Long): Long =
        Math.round((dayStart(to) - dayStart(from)).toDouble() / TimeUnit.DAYS.toMillis(1))

    /**
     * Calendar.add clamps the day, so one month back from the 31st lands on the last day of a
     * shorter month.
     */
    fun monthsAgo(months: Int): Long = Calendar.getInstance().apply { add(Calendar.MONTH, -months) }.timeInMillis

    fun getDateMillis(calendar: Calendar): Long = startOfDay(calendar)

    fun startOfDay(calendar: Calendar): Long = dayStart(calendar.timeInMillis)

    fun endOfDay(calendar: Calendar): Long = startOfDay(calendar) + TimeUnit.DAYS.toMillis(1) - 1

    fun endMillis(calendar: Calendar): Long = endOfDay(calendar)

    /**
     * Moves the copy to the first day of its week, and that day depends on the calendar's locale.
     */
    fun getWeekStart(calendar: Calendar): Long = copy(calendar).apply {
        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        toDayStart()
    }.timeInMillis

    /**
     * Only the copy's zone and week settings matter here: its time becomes the week start, then
     * one week is added and one millisecond taken off.
     */
    fun getWeekEnd(calendar: Calendar): Long = copy(calendar).apply {
        timeInMillis = getWeekStart(calendar)
        add(Calendar.WEEK_OF_YEAR, 1)
    }.timeInMillis - 1

    fun monthStartMillis(calendar: Calendar): Long = copy(calendar).apply {
        set(Calendar.DAY_OF_MONTH, 1)
        toDayStart()
    }.timeInMillis

    /**
     * For February 2024, the March 1 start minus one millisecond is the last moment of February
     * 29.
     */
    fun monthEndMillis(calendar: Calendar): Long = copy(calendar).apply {
        timeInMillis = monthStartMillis(calendar)
        add(Calendar.MONTH, 1)
    }.timeInMillis - 1

    fun getMonthStart(calendar: Calendar): Long = monthStartMillis(calendar)

    fun getMonthEnd(calendar: Calendar): Long = monthEndMillis(calendar)

    fun getYearStart(calendar: Calendar): Long = copy(calendar).apply {
        set(Calendar.DAY_OF_YEAR, 1)
        toDayStart()
    }.timeInMillis

    fun getYearEnd(calendar: Calendar): Long = copy(calendar).apply {
        timeInMillis = getYearStart(calendar)
        add(Calendar.YEAR, 1)
    }.timeInMillis - 1

    /**
     * Cloning keeps the caller's Calendar untouched by the set and add calls.
     */
    private fun copy(calendar: Calendar) = calendar.clone() as Calendar

    /**
     * A fresh default-zone Calendar, so day bounds ignore any other zone the argument calendar
     * carries.
     */
    private fun dayStart(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        toDayStart()
    }.timeInMillis

    private fun Calendar.toDayStart() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
