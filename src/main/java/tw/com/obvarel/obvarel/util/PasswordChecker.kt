/*
 * Checks a password against three rules and returns one Boolean per rule under its own key.
 * checkPassword records the length result, then checkLetterRules and checkDigitRules each write
 * exactly one more entry, so the map always holds all three keys. Both helpers encode the text as
 * US-ASCII bytes, skip bytes outside their class, and fail on the first repeated byte or the first
 * pair of adjacent codes within that class.
 */
package tw.com.obvarel.obvarel.util

import java.nio.charset.StandardCharsets
import kotlin.math.abs

object PasswordChecker {
    const val CHECK_LENGTH_KEY = "CHECK_LENGTH_KEY"
    const val CHECK_CHAR_KEY = "CHECK_CHAR_KEY"
    const val CHECK_NUMBER_KEY = "CHECK_NUMBER_KEY"

    private fun checkLetterRules(pwd: String, resultMap: MutableMap<String, Boolean>) {
        // Non-ASCII characters encode to '?', which falls in the skipped symbol ranges.
        val array = pwd.toByteArray(StandardCharsets.US_ASCII).toTypedArray()
        val map = mutableMapOf<Byte, Int>()
        var preCh: Byte = 0.toByte()

        for (ch in array) {
            //若為符號或數字則不檢查
            if ((ch in 0..32) || (ch in 33..47) || (ch in 48..64) || (ch in 91..96) || (ch in 123..127)) {
                // Only bytes 65..90 and 97..122 reach the checks below, and case matters, so 'a'
                // and 'A' are different letters.
                continue
            }

            //檢查是否重複
            map[ch] = (map[ch] ?: 0) + 1
            if ((map[ch] ?: 0) > 1) {
                resultMap[CHECK_CHAR_KEY] = false
                return
            }

            //檢查連續順序
            if (abs(ch - preCh) == 1) {
                // preCh is the previous letter with non-letters skipped, so "a1b" fails here (98 -
                // 97 = 1), and so does "ba".
                resultMap[CHECK_CHAR_KEY] = false
                return
            }

            preCh = ch
        }

        //是否有字母
        resultMap[CHECK_CHAR_KEY] = pwd.isNotEmpty() && map.isNotEmpty()
    }

    private fun checkDigitRules(pwd: String, resultMap: MutableMap<String, Boolean>) {
        val array = pwd.toByteArray(StandardCharsets.US_ASCII).toTypedArray()
        val map = mutableMapOf<Byte, Int>()
        var preCh: Byte = 0.toByte()

        for (ch in array) {
            //若非數字則不檢查
            if (ch !in 48..57) {
                // Digits follow the same rules: "1357" passes, while "12" and "1a2" fail because
                // letters between digits are skipped.
                continue
            }

            //檢查是否重複
            map[ch] = (map[ch] ?: 0) + 1
            if ((map[ch] ?: 0) > 1) {
                resultMap[CHECK_NUMBER_KEY] = false
                return
            }

            //檢查連續順序
            if (abs(ch - preCh) == 1) {
                resultMap[CHECK_NUMBER_KEY] = false
                return
            }

            preCh = ch
        }

        //是否有數字
        resultMap[CHECK_NUMBER_KEY] = pwd.isNotEmpty() && map.isNotEmpty()
    }

    /**
     * Example: "Pa55word" gives length true and letters true, but digits false because the second
     * 5 repeats.
     */
    fun checkPassword(pwd: String): Map<String, Boolean> {
        val resultMap = mutableMapOf<String, Boolean>()

        //長度檢查
        resultMap[CHECK_LENGTH_KEY] = pwd.length >= 8

        //英文字母檢查
        checkLetterRules(pwd, resultMap)

        //數字檢查
        checkDigitRules(pwd, resultMap)

        return resultMap
    }
}
