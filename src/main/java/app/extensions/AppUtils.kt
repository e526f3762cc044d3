/*
 * Top-level Kotlin extensions for dates, query strings, error text, decimal formatting, LiveData,
 * views and toasts, followed by an AppUtils object that forwards to them with the receiver as
 * first argument. None of them keeps state between calls. Decimal values flow from roundDecimal
 * into formatPlainDecimal, through a Double, into formatNumber. The toast helpers share one
 * branch: ToastCompat on Android 7.1 (N_MR1), the platform Toast on every other level, with the
 * application context from BasicApplication as the default.
 */
package app.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import me.drakeet.support.toast.ToastCompat
import retrofit2.HttpException
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.util.AppExecutors
import tw.com.obvarel.obvarel.util.ErrorMessages
import java.math.BigDecimal
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URL
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A new SimpleDateFormat is built on each call in all four date helpers, so concurrent callers
 * share no formatter. The epoch-millisecond time is rendered in the device's default time zone.
 */
@SuppressLint("SimpleDateFormat")
fun formatDate(time: Long): String =
    SimpleDateFormat("yyyy-MM-dd").format(Date(time))

@SuppressLint("SimpleDateFormat")
fun formatDateTime(time: Long): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))

@SuppressLint("SimpleDateFormat")
fun formatDateTimeSlash(time: Long): String =
    SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date(time))

@SuppressLint("SimpleDateFormat")
fun formatDateTimeWithoutYearSlash(time: Long): String =
    SimpleDateFormat("MM/dd HH:mm:ss").format(Date(time))

/**
 * Splits the raw query on '&' and each pair at its first '='. Nothing is percent-decoded, a
 * repeated key keeps its last value, and a missing or empty query gives an empty map. Example:
 * "a=1&b&=x&a=2" yields a to "2", b to null and "=x" to null, because an '=' at position 0 counts
 * as no separator. "a=" gives a to an empty string.
 */
fun URL.parseQuery(): Map<String, String?> {
    val parsedQueries = mutableMapOf<String, String?>()
    val query = query ?: return parsedQueries
    if (query.isEmpty()) return parsedQueries

    query.split(Regex("&")).forEach {
        val key: String
        val value: String?
        val eqPos = it.indexOf("=")
        when {
            eqPos > 0 -> {
                key = it.substring(0, eqPos)
                value = if (eqPos < it.length) it.substring(eqPos + 1, it.length) else null
            }
            else -> {
                key = it
                value = null
            }
        }
        parsedQueries[key] = value
    }

    return parsedQueries
}

/**
 * HttpException and socket connect or timeout errors all collapse to one fixed Chinese message.
 * Other Exceptions give their message, or the cause's string form when the message is null, which
 * is the text "null" if there is no cause. Non-Exception throwables get a generic English line.
 */
fun Throwable.getErrorMessage() = when(this) {
    is HttpException, is ConnectException, is SocketTimeoutException -> "連線發生問題"
    is Exception -> message ?: cause.toString()
    else -> "Oops! catch a unknown throwable"
}

/**
 * Keeps, in order and with duplicates, the items for which the predicate holds against at least
 * one element of uList. An empty uList yields an empty result.
 */
fun <T, U> List<T>.filterAnyMatching(
    uList: List<U>,
    filterPredicate: (item1: T, item2: U) -> Boolean
): List<T> {
    return filterTo(ArrayList()) { item1 ->
        uList.any { item2 -> filterPredicate(item1, item2) }
    }
}

/**
 * Hands setValue to the executor of a fresh AppExecutors instance instead of using postValue.
 * LiveData requires setValue on the main thread, so that executor has to run there.
 */
fun <T> MutableLiveData<T>.postStackValue(value: T) =
    AppExecutors().executor().execute { setValue(value) }

/**
 * Sets the scale with the given mode, HALF_UP by default, then drops trailing zeros: 1.2049 at
 * scale 2 becomes 1.20 and then 1.2. A whole result can come back as 1E+2, which
 * formatPlainDecimal turns back into plain digits.
 */
fun BigDecimal.roundDecimal(scale: Int, mode: Int = BigDecimal.ROUND_HALF_UP): BigDecimal =
    this.setScale(scale, mode).stripTrailingZeros()

/**
 * Multiplies by 100 before rounding, so digits counts places in the percentage: 0.12345 with 2
 * gives 12.345, then 12.35, then "12.35", with no percent sign.
 */
fun BigDecimal.toPercentString(digits: Int) =
    this.multiply(BigDecimal(100)).roundDecimal(digits).formatPlainDecimal()

fun Boolean.booleanToInt() =
    if (this) { 1 } else { 0 }

/**
 * Forces '.' as the decimal point and ',' as the grouping mark whatever the device locale, keeping
 * up to 12 fraction digits.
 */
fun Double.formatNumber(): String {
    val dfs = DecimalFormatSymbols(Locale.TAIWAN).apply {
        decimalSeparator = '.'
        groupingSeparator = ','
    }
    return with(DecimalFormat()) {
        maximumFractionDigits = 12
        decimalFormatSymbols = dfs
        isGroupingUsed = true
        format(this@formatNumber)
    }
}

/**
 * Same as formatNumber, except the fraction is cut to digits places with DecimalFormat's default
 * half-even rounding; 0 drops the fraction entirely.
 */
fun Double.formatNumberWithDigits(digits: Int): String {
    val dfs = DecimalFormatSymbols(Locale.TAIWAN).apply {
        decimalSeparator = '.'
        groupingSeparator = ','
    }
    return with(DecimalFormat()) {
        maximumFractionDigits = digits
        decimalFormatSymbols = dfs
        isGroupingUsed = true
        format(this@formatNumberWithDigits)
    }
}

/**
 * Goes through toPlainString and a Double parse, so digits beyond Double precision are lost before
 * formatNumber applies its 12-digit limit.
 */
fun BigDecimal.formatPlainDecimal(): String {
    val resDouble = this.toPlainString().toDouble()
    return resDouble.formatNumber()
}

/**
 * Looks up each referenced id from the root view. Every id must resolve there, or findViewById
 * returns null and the call fails. A null listener clears the click listeners.
 */
fun Group.setOnClickListeners(listener: View.OnClickListener?) {
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
}

fun TextView.setMaxLength(maxLength: Int) {
    // Replaces the whole filter array, so any InputFilter already set on the view is dropped.
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

fun Activity.showActivityToast(
    context: Context = BasicApplication.getAppContext(),
    text: String,
    duration: Int
) {
    // ToastCompat is used only when the SDK level is exactly N_MR1; older and newer levels both
    // take the platform Toast.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
        ToastCompat.makeText(context, text, duration).show()
    } else {
        Toast.makeText(context, text, duration).show()
    }
}

fun Fragment.showFragmentToast(
    context: Context = BasicApplication.getAppContext(),
    text: String,
    duration: Int
) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
        ToastCompat.makeText(context, text, duration).show()
    } else {
        Toast.makeText(context, text, duration).show()
    }
}

/**
 * The string itself is the toast text, shown with the application context and long by default.
 */
fun String.showAppToast(duration: Int = Toast.LENGTH_LONG) {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
        ToastCompat.makeText(BasicApplication.getAppContext(), this, duration).show()
    } else {
        Toast.makeText(BasicApplication.getAppContext(), this, duration).show()
    }
}

/**
 * The text comes from ErrorMessages.getErrorMessage, not from Throwable.getErrorMessage in this
 * file.
 */
fun Throwable.showErrorToast() {
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
        ToastCompat.makeText(
            BasicApplication.getAppContext(),
            ErrorMessages.getErrorMessage(this),
            Toast.LENGTH_LONG
        ).show()
    } else {
        Toast.makeText(
            BasicApplication.getAppContext(),
            ErrorMessages.getErrorMessage(this),
            Toast.LENGTH_LONG
        ).show()
    }
}

fun Context.getColorCompat(@ColorRes resId: Int): Int =
    ContextCompat.getColor(this, resId)

/**
 * The functions above under their object-style call form, AppUtils.x(receiver, ...), as most
 * screens call them.
 */
object AppUtils {
    // A null text is shown as an empty toast rather than skipped.
    fun showAppToast(text: String?, duration: Int = Toast.LENGTH_LONG) = text.orEmpty().showAppToast(duration)

    // getColor and getColorCompat both end in ContextCompat.getColor and return the same value.
    fun getColor(context: Context, @ColorRes resId: Int): Int = ContextCompat.getColor(context, resId)

    fun getColorCompat(context: Context, @ColorRes resId: Int): Int = context.getColorCompat(resId)

    fun formatPlainDecimal(value: BigDecimal): String = value.formatPlainDecimal()

    fun formatNumber(value: Double): String = value.formatNumber()

    fun formatNumberWithDigits(value: Double, digits: Int): String = value.formatNumberWithDigits(digits)

    fun formatDateTimeSlash(time: Long): String = app.extensions.formatDateTimeSlash(time)

    fun roundDecimal(value: BigDecimal, scale: Int): BigDecimal = value.roundDecimal(scale)

    fun toPercentString(value: BigDecimal, digits: Int): String = value.toPercentString(digits)

    fun booleanToInt(value: Boolean): Int = value.booleanToInt()

    fun parseQuery(url: URL): Map<String, String?> = url.parseQuery()

    fun getErrorMessage(throwable: Throwable): String = throwable.getErrorMessage()

    fun showErrorToast(throwable: Throwable) = throwable.showErrorToast()

    fun setMaxLength(textView: TextView, maxLength: Int) = textView.setMaxLength(maxLength)

    fun setOnClickListeners(group: Group, listener: View.OnClickListener?) = group.setOnClickListeners(listener)

    fun showFragmentToast(fragment: Fragment, context: Context, text: String, duration: Int) =
        fragment.showFragmentToast(context, text, duration)

    // Forwards message as the extension's text argument.
    fun showActivityToast(activity: Activity, context: Context = BasicApplication.getAppContext(), message: String, duration: Int) =
        activity.showActivityToast(context, message, duration)

    fun <T, U> filterAnyMatching(list: List<T>, uList: List<U>, filterPredicate: (item1: T, item2: U) -> Boolean) =
        list.filterAnyMatching(uList, filterPredicate)
}
