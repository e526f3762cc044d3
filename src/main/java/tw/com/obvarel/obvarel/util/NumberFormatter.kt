/*
 * Formats numbers as text and does BigDecimal arithmetic. The top-level functions below delegate
 * to the object, so each one formats or rounds exactly as the method it calls.
 */
package tw.com.obvarel.obvarel.util

import app.extensions.roundDecimal
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.pow

object NumberFormatter {
    /**
     * Groups thousands and keeps up to four fraction digits, e.g. 1234567.891 becomes
     * "1,234,567.891" where the locale uses comma grouping.
     */
    const val DEFAULT_NUMBER_FORMAT = "#,###.####"
    const val DECIMAL_POINT_NUMBER = 0

    @JvmStatic
    fun formatDefault(d: Double): String {
        return DecimalFormat(DEFAULT_NUMBER_FORMAT).format(d)
    }

    fun formatCurrency(amount: BigDecimal): String {
        // Locale.US fixes a comma for grouping and a dot for the decimal point, whatever the
        // device locale is.
        return  "$ ${NumberFormat.getInstance(Locale.US).format(amount.roundDecimal(2))}"
    }

    /**
     * Reads the exponent from engineering notation, which is always a multiple of 3, then divides
     * by that power of ten and adds a suffix. For 1234567 the text ends in "06", so pow is 6:
     * 1.234567 is shown as "+1.2" and tombstones[6 / 3] adds "M ". For 999, pow is 0 and the
     * result is "+999 ".
     */
    fun formatCompact(numArg: Long): String {
        val tombstones = arrayOf(" ", "K ", "M ", "B ", "T ")
        var num = numArg
        val pow = DecimalFormat("###E00").format(num).let {
            val last = Character.getNumericValue(it.last())
            val secondLast = Character.getNumericValue(it[it.length - 2])
            "$secondLast$last".toInt()
        }
        // Zero skips the signed pattern and gives "0" followed by the space suffix; any other
        // value carries an explicit "+" or "-".
        return (if (num == 0L) "0" else DecimalFormat("+#.#;-#.#").format(
            BigDecimal(num).divide(BigDecimal.TEN.pow(pow))
        )) + tombstones[pow / 3]
    }

    @JvmStatic
    fun formatWithPattern(d: Double, f: String): String {
        return DecimalFormat(f).format(d)
    }

    @JvmStatic
    fun add(bd1: BigDecimal, bd2: BigDecimal) : BigDecimal {
        return bd1.add(bd2)
    }

    @JvmStatic
    fun subtract(bd1: BigDecimal, bd2: BigDecimal) : BigDecimal {
        return bd1.subtract(bd2)
    }

    @JvmStatic
    fun multiply(bd1: BigDecimal, bd2: BigDecimal) : BigDecimal {
        return bd1.multiply(bd2)
    }

    @JvmStatic
    fun divide(bd1: BigDecimal, bd2: BigDecimal, scale: Int) : BigDecimal {
        // Rounds half up to scale digits: 2 / 3 with scale 2 gives 0.67 and 1 / 3 gives 0.33. A
        // zero divisor throws ArithmeticException.
        return bd1.divide(bd2, scale, BigDecimal.ROUND_HALF_UP)
    }

}

/*
 * The NumberFormatter operations in the plain and extension forms the screens call them in.
 */

fun Number.format(pattern: String): String = NumberFormatter.formatWithPattern(toDouble(), pattern)

fun Number.decimalFormat(pattern: String): String = NumberFormatter.formatWithPattern(toDouble(), pattern)

/**
 * Unlike NumberFormatter.formatCurrency, this applies the given pattern and adds no "$ " prefix or
 * two-place rounding.
 */
fun Number.formatCurrency(pattern: String): String = NumberFormatter.formatWithPattern(toDouble(), pattern)

fun formatAmount(d: Double): String = NumberFormatter.formatDefault(d)

fun addDecimal(bd1: BigDecimal, bd2: BigDecimal): BigDecimal = NumberFormatter.add(bd1, bd2)

fun BigDecimal.plusAmount(other: BigDecimal): BigDecimal = NumberFormatter.add(this, other)

fun subtractAmount(bd1: BigDecimal, bd2: BigDecimal): BigDecimal = NumberFormatter.subtract(bd1, bd2)

/**
 * Without this name, the extension and the two-argument subtractAmount above would both compile to
 * the same static JVM signature.
 */
@JvmName("subtractAmountFrom")
fun BigDecimal.subtractAmount(other: BigDecimal): BigDecimal = NumberFormatter.subtract(this, other)

/** A foreign amount in TWD at the given rate. */
fun calculateExchange(amount: BigDecimal, rate: BigDecimal): BigDecimal = NumberFormatter.multiply(amount, rate)

/**
 * This, divideDecimal and divideBy all round half up through NumberFormatter.divide.
 */
fun divideAmount(bd1: BigDecimal, bd2: BigDecimal, scale: Int): BigDecimal = NumberFormatter.divide(bd1, bd2, scale)

fun divideDecimal(bd1: BigDecimal, bd2: BigDecimal, scale: Int): BigDecimal = NumberFormatter.divide(bd1, bd2, scale)

fun BigDecimal.divideBy(other: BigDecimal, scale: Int): BigDecimal = NumberFormatter.divide(this, other, scale)

fun Number.formatWithPattern(pattern: String): String = NumberFormatter.formatWithPattern(toDouble(), pattern)
