/*
 * Supplies colors for merchant codes and for the status bar. Two hand-kept tables map a code to a
 * background color resource and a text color resource. getMerchantColor and getMerchantColorRes
 * look codes up in the ThemeColor enum instead, and the first of them resolves the result to an
 * actual color through the application context. applyStatusBarColor resolves a resource, darkens
 * it and writes it to the activity window.
 */
package tw.com.obvarel.obvarel.util

import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import model.ThemeColor
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication

object MerchantColors {
    /**
     * Converts to HSV and scales only the value by 0.7, keeping hue and saturation, so a value of
     * 1.0 becomes 0.7. HSVToColor without an alpha argument returns an opaque color, so any input
     * alpha is dropped.
     */
    private fun darkenColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= 0.7f
        return Color.HSVToColor(hsv)
    }

    /**
     * colorRes must be a color resource. It is resolved against the activity, then darkened before
     * it becomes the window's status bar color.
     */
    fun applyStatusBarColor(activity: ComponentActivity, colorRes: Int) {
        val statusBarColor = darkenColor(ContextCompat.getColor(activity, colorRes))
        activity.window.statusBarColor = statusBarColor
    }

    /**
     * Matches code exactly and case-sensitively, so "9a00" or "4" find nothing and fall through to
     * the platform black. Codes 351 to 354 share mb_blue and 398 and 399 share primary_green,
     * while every other listed code has its own resource. A code added here without a matching
     * entry in getMerchantTextColorRes gets white text.
     */
    fun getMerchantBgColorRes(code: String): Int = when(code) {
        "FT" -> R.color.merchant_FT
        "004" -> R.color.merchant_004
        "005" -> R.color.merchant_005
        "006" -> R.color.merchant_006
        "007" -> R.color.merchant_007
        "008" -> R.color.merchant_008
        "009" -> R.color.merchant_009
        "011" -> R.color.merchant_011
        "012" -> R.color.merchant_012
        "013" -> R.color.merchant_013
        "016" -> R.color.merchant_016
        "017" -> R.color.merchant_017
        "018" -> R.color.merchant_018
        "021" -> R.color.merchant_021
        "048" -> R.color.merchant_048
        "050" -> R.color.merchant_050
        "052" -> R.color.merchant_052
        "053" -> R.color.merchant_053
        "081" -> R.color.merchant_081
        "103" -> R.color.merchant_103
        "108" -> R.color.merchant_108
        "118" -> R.color.merchant_118
        "396" -> R.color.merchant_396
        "397" -> R.color.merchant_397
        "400" -> R.color.merchant_400
        "700" -> R.color.merchant_700
        "803" -> R.color.merchant_803
        "805" -> R.color.merchant_805
        "806" -> R.color.merchant_806
        "807" -> R.color.merchant_807
        "808" -> R.color.merchant_808
        "809" -> R.color.merchant_809
        "810" -> R.color.merchant_810
        "812" -> R.color.merchant_812
        "815" -> R.color.merchant_815
        "816" -> R.color.merchant_816
        "822" -> R.color.merchant_822
        "960" -> R.color.merchant_960
        "1020" -> R.color.merchant_1020
        "1040" -> R.color.merchant_1040
        "1160" -> R.color.merchant_1160
        "5380" -> R.color.merchant_5380
        "5920" -> R.color.merchant_5920
        "6160" -> R.color.merchant_6160
        "7000" -> R.color.merchant_7000
        "8150" -> R.color.merchant_8150
        "8560" -> R.color.merchant_8560
        "8840" -> R.color.merchant_8840
        "8880" -> R.color.merchant_8880
        "9100" -> R.color.merchant_9100
        "9200" -> R.color.merchant_9200
        "9300" -> R.color.merchant_9300
        "9600" -> R.color.merchant_9600
        "9800" -> R.color.merchant_9800
        "9A00" -> R.color.merchant_9A00
        "351", "352", "353", "354" -> R.color.mb_blue
        "398", "399" -> R.color.primary_green
        "4520000" -> R.color.merchant_4520000
        "4540000" -> R.color.merchant_4540000
        "4550000" -> R.color.merchant_4550000
        "4560000" -> R.color.merchant_4560000
        "4580000" -> R.color.merchant_4580000
        "4950000" -> R.color.merchant_4950000
        else -> android.R.color.black
    }

    /**
     * Uses the same exact matching as the background table, with white as the fallback. Unlike
     * that table, 398 and 399 have their own entries here and 351 to 354 are absent, so those four
     * codes get white text on mb_blue.
     */
    fun getMerchantTextColorRes(code: String): Int = when(code) {
        "FT" -> R.color.merchant_text_FT
        "004" -> R.color.merchant_text_004
        "005" -> R.color.merchant_text_005
        "006" -> R.color.merchant_text_006
        "007" -> R.color.merchant_text_007
        "008" -> R.color.merchant_text_008
        "009" -> R.color.merchant_text_009
        "011" -> R.color.merchant_text_011
        "012" -> R.color.merchant_text_012
        "013" -> R.color.merchant_text_013
        "016" -> R.color.merchant_text_016
        "017" -> R.color.merchant_text_017
        "018" -> R.color.merchant_text_018
        "021" -> R.color.merchant_text_021
        "048" -> R.color.merchant_text_048
        "050" -> R.color.merchant_text_050
        "052" -> R.color.merchant_text_052
        "053" -> R.color.merchant_text_053
        "081" -> R.color.merchant_text_081
        "103" -> R.color.merchant_text_103
        "108" -> R.color.merchant_text_108
        "118" -> R.color.merchant_text_118
        "396" -> R.color.merchant_text_396
        "397" -> R.color.merchant_text_397
        "398" -> R.color.merchant_text_398
        "399" -> R.color.merchant_text_399
        "400" -> R.color.merchant_text_400
        "700" -> R.color.merchant_text_700
        "803" -> R.color.merchant_text_803
        "805" -> R.color.merchant_text_805
        "806" -> R.color.merchant_text_806
        "807" -> R.color.merchant_text_807
        "808" -> R.color.merchant_text_808
        "809" -> R.color.merchant_text_809
        "810" -> R.color.merchant_text_810
        "812" -> R.color.merchant_text_812
        "815" -> R.color.merchant_text_815
        "816" -> R.color.merchant_text_816
        "822" -> R.color.merchant_text_822
        "960" -> R.color.merchant_text_960
        "1020" -> R.color.merchant_text_1020
        "1040" -> R.color.merchant_text_1040
        "1160" -> R.color.merchant_text_1160
        "5380" -> R.color.merchant_text_5380
        "5920" -> R.color.merchant_text_5920
        "6160" -> R.color.merchant_text_6160
        "7000" -> R.color.merchant_text_7000
        "8150" -> R.color.merchant_text_8150
        "8560" -> R.color.merchant_text_8560
        "8840" -> R.color.merchant_text_8840
        "8880" -> R.color.merchant_text_8880
        "9100" -> R.color.merchant_text_9100
        "9200" -> R.color.merchant_text_9200
        "9300" -> R.color.merchant_text_9300
        "9600" -> R.color.merchant_text_9600
        "9800" -> R.color.merchant_text_9800
        "9A00" -> R.color.merchant_text_9A00
        "4520000" -> R.color.merchant_text_4520000
        "4540000" -> R.color.merchant_text_4540000
        "4550000" -> R.color.merchant_text_4550000
        "4560000" -> R.color.merchant_text_4560000
        "4580000" -> R.color.merchant_text_4580000
        "4950000" -> R.color.merchant_text_4950000
        else -> R.color.white
    }

    // 查找代碼對應的顏色
    fun getMerchantColor(code: String): Int {
        // Unlike the tables above, this compares codes ignoring case, and the first ThemeColor
        // entry with a matching code wins; unknown codes fall back to mb_999999.
        val entry = ThemeColor.values().firstOrNull { it.code.equals(code, ignoreCase = true) }
        val colorRes = entry?.rgb ?: R.color.mb_999999
        // Resolves with the application context, so no activity is needed to get the color.
        return ContextCompat.getColor(BasicApplication.getAppContext(), colorRes)
    }
    /**
     * Uses the same lookup and fallback as getMerchantColor but returns the resource id
     * unresolved, for callers that resolve it themselves.
     */
    fun getMerchantColorRes(code: String): Int {
        val entry = ThemeColor.values().firstOrNull { it.code.equals(code, ignoreCase = true) }
        return entry?.rgb ?: R.color.mb_999999
    }
}
