/*
 * Checks identifier strings by first requiring a full regex match and only then computing a
 * weighted digit checksum. Both person-ID checks share verifyChecksum, which maps the leading
 * letter(s) through a table and adds weighted digits. The eight-digit number check uses its own
 * weights.
 */
package tw.com.obvarel.obvarel.util

import java.util.regex.Pattern

object TaiwanIdValidator {
    private val emailPattern = Pattern.compile("^([a-zA-Z0-9_.+-])+@([a-zA-Z0-9_.-])+\\.([a-zA-Z])+([a-zA-Z])+")
    private val idPattern = Pattern.compile("[A-Z]\\d{9}")
    private val foreIdPattern = Pattern.compile("[A-Z][A-D]\\d{8}")
    private val unifiedBusinessPattern = Pattern.compile("\\d{8}")

    /**
     * Callers must match the pattern first, or the table lookup or toInt throws. The ID is valid
     * when sum mod 10 plus the final digit is a multiple of ten: sum 127 gives 7, so the last
     * digit must be 3.
     */
    private fun verifyChecksum(content: String, isForeign: Boolean): Boolean {
        val idDTable = intArrayOf(10, 11, 12, 13, 14, 15, 16, 17, 34, 18, 19, 20, 21, 22, 35, 23, 24, 25, 26, 27, 28, 29, 32, 30, 31, 33)
        var indexOfLetter = idDTable[content.codePointAt(0) - 'A'.toInt()]
        var sum: Int
        if (!isForeign) {
            // 本國人的ID
            sum = (indexOfLetter / 10 + indexOfLetter % 10 * 9)
            var weight = 8
            for (i in 1..8) {
                sum += content.substring(i, i + 1).toInt() * weight--
            }
        } else {

            var indexOfSecondLetter = idDTable[content.codePointAt(1) - 'A'.toInt()]
            // Only the ones digit of the second letter's table value counts, weighted 8; digits
            // 2..8 then take weights 7 down to 1.
            sum = (indexOfLetter / 10 + indexOfLetter % 10 * 9 + indexOfSecondLetter % 10 * 8)
            var weight = 7
            for (i in 2..8) {
                sum += content.substring(i, i + 1).toInt() * weight--
            }
        }
        val modSum = sum % 10
        val lastDigitOfSum = content.substring(9).toInt()
        return (modSum + lastDigitOfSum) % 10 == 0
    }

    fun isForeignId(content: String): Boolean {
        val m = foreIdPattern.matcher(content)
        return if (m.matches()) verifyChecksum(content, true) else false
    }

    fun isNationalId(content: String): Boolean {
        val m = idPattern.matcher(content)
        return if (m.matches()) verifyChecksum(content, false) else false
    }

    fun isUnifiedBusinessNumber(content: String): Boolean {
        val m = unifiedBusinessPattern.matcher(content)
        if (!m.matches()) {
            return false
        }
        val invertsNum = intArrayOf(1, 2, 1, 2, 1, 2, 4, 1)

        var sum = 0
        var stringPosition = 0
        for (i in 0..7) {
            val orderly = invertsNum[i]
            // A product is reduced to its digit sum: digit 7 at weight 4 gives 28, counted as 10.
            val onePart = content[stringPosition++].toString().toInt() * orderly
            val secondPart = onePart % 10
            val thirdPart = onePart / 10
            val calculatedPosition = secondPart + thirdPart
            sum += calculatedPosition
        }
        if (sum % 10 == 0) {
            return true
        } else
            return content[6] == '7' && (sum + 1) % 10 == 0
    }
}
