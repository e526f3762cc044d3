package tw.com.obvarel.obvarel.util

import android.content.Context
import androidx.biometric.BiometricManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AppStatusChecker (private val prefUtil: PrefUtil,
                        private val context: Context) {
    /**
     * 檢查 au_ns 是否過期
     * @return true 如果過期，false 如果未過期
     */
    fun isAuCookieExpired(): Boolean {
        // 從 prefUtil 獲取所有 Cookie
        val cookies = prefUtil.getAllCookies() ?: return true

        // 檢查是否包含 au_ns 的 Cookie
        if (!prefUtil.hasCookie("au_ns")) return true

        // 獲取 au_ns Cookie 的值
        val auNsCookie = cookies["au_ns"] as String

        // 解析 Cookie 的 Expires 屬性
        val parts = auNsCookie.split("; ")
        // The cookie string must hold a part containing "Expires=". Without such a part the cookie
        // counts as expired.
        val expiresPart = parts.firstOrNull { it.contains("Expires=") }?.replace("Expires=", "") ?: return true

        // 使用 SimpleDateFormat 解析 Expires
        val dateFormat = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US)
        val expiryDate = dateFormat.parse(expiresPart) ?: return true // 解析結果為 null 時回傳 true

        // 比較過期時間與現在時間
        val isExpired = (expiryDate.time - Date().time) < 10
        return isExpired
    }

    fun isPlayServicesAvailable(): Boolean {
        val biometricManager = BiometricManager.from(context)
        // Every other result, success included, counts as available. Only these three mean the
        // device cannot authenticate.
        return when (biometricManager.canAuthenticate()){
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> false
            else -> true
        }
    }
    /**
     * 檢查 fl_ns 是否過期
     * @return true 如果過期，false 如果未過期
     */
    fun isFlCookieExpired(): Boolean {
        // 從 prefUtil 獲取所有 Cookie
        val cookies = prefUtil.getAllCookies() ?: return true

        // 檢查是否包含 fl_ns 的 Cookie
        if (!prefUtil.hasCookie("fl_ns")) return true

        // 獲取 fl_ns Cookie 的值
        val flNsCookie = cookies["fl_ns"] as String

        // 解析 Cookie 的 Expires 屬性
        val parts = flNsCookie.split("; ")
        val expiresPart = parts.firstOrNull { it.contains("Expires=") }?.replace("Expires=", "") ?: return true

        // 使用 SimpleDateFormat 解析 Expires
        val dateFormat = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US)
        val expiryDate = dateFormat.parse(expiresPart) ?: return true // 解析結果為 null 時回傳 true

        // 比較過期時間與現在時間
        val isExpired = (expiryDate.time - Date().time) < 10
        return isExpired
    }
}
