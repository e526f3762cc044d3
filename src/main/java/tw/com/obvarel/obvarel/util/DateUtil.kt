package tw.com.obvarel.obvarel.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date helpers in epoch milliseconds. A period runs from its first millisecond to its last
 * (00:00:00.000 to 23:59:59.999); the calendars passed in are left unchanged.
 */
object DateUtil {

    fun formatDate(millis: Long, format: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)): String =
        format.format(Date(millis))

    fun formatDateTime(millis: Long): String = formatDate(millis, SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN))

    fun startOfDay(calendar: Calendar): Long = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    fun endOfDay(calendar: Calendar): Long = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }.timeInMillis

    /** The week follows the calendar's own first day of the week. */
    fun getWeekStart(calendar: Calendar): Long = startOfDay((calendar.clone() as Calendar).apply {
        add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7))
    })

    fun getWeekEnd(calendar: Calendar): Long = endOfDay(Calendar.getInstance().apply {
        timeInMillis = getWeekStart(calendar)
        add(Calendar.DAY_OF_MONTH, 6)
    })

    fun getMonthStart(calendar: Calendar): Long = startOfDay((calendar.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) })

    fun getMonthEnd(calendar: Calendar): Long =
        endOfDay((calendar.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH)) })

    fun getYearStart(calendar: Calendar): Long = startOfDay((calendar.clone() as Calendar).apply { set(Calendar.DAY_OF_YEAR, 1) })

    fun getYearEnd(calendar: Calendar): Long =
        endOfDay((calendar.clone() as Calendar).apply { set(Calendar.DAY_OF_YEAR, getActualMaximum(Calendar.DAY_OF_YEAR)) })

    fun monthStartMillis(calendar: Calendar): Long = getMonthStart(calendar)

    fun monthEndMillis(calendar: Calendar): Long = getMonthEnd(calendar)
}
