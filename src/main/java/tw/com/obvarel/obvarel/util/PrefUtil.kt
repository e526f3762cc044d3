/*
 * Wraps three private SharedPreferences files behind typed getters and setters. The cookies file
 * holds cookie key/value strings, appData holds session data such as the user agent, root flag and
 * sync state, and onboarding holds device-level settings and login flags. Each setter writes one
 * key and commits synchronously, and each getter reads that key from the same file with a fixed
 * default. The device id and user agent are created on first read and then stored.
 * clearSessionData wipes appData and resets four onboarding flags, leaving the device id and the
 * other onboarding keys in place.
 */
package tw.com.obvarel.obvarel.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import tw.com.obvarel.obvarel.ui.security.SecurityManager

class PrefUtil (private val context: Context){
    private fun saveDeviceId(deviceId: String?) {
        // commit() writes to disk before it returns, so the id is persisted by the time
        // generateDeviceId hands it back.
        onboardingShared.edit()
                .apply {
                    putString(PREF_FIELD_DEVICE_ID, deviceId)
                }.commit()
    }

    private fun saveUserAgent(userAgent: String) {
        appDataShared.edit()
                .apply {
                    putString(PREF_FIELD_USER_AGENT, userAgent)
                }.commit()
    }

    /**
     * Initialized in declaration order when the instance is built; the save helpers above use them
     * only from method calls made after that.
     */
    private val cookieShared: SharedPreferences = context.getSharedPreferences(COOKIE_PREF, Context.MODE_PRIVATE)
    private val appDataShared: SharedPreferences = context.getSharedPreferences(APP_DATA_PREF, Context.MODE_PRIVATE)
    private val onboardingShared: SharedPreferences = context.getSharedPreferences(ONBOARDING_PREF, Context.MODE_PRIVATE)

    private fun generateDeviceId(): String {
        return DeviceUtils.getUuid().also {
            saveDeviceId(it)
        }
    }

    private fun generateUserAgent(): String =
        DeviceUtils.getUserAgent().also {
            saveUserAgent(it)
        }

    fun setScreenSecurity(isScreenSecurity: Boolean) {
        onboardingShared.edit()
                .apply {
                    putBoolean(PREF_FIELD_SCREEN_SECURITY, isScreenSecurity)

                }.commit()
    }

    fun setSyncAllSuccess(status: Int) {
        appDataShared.edit()
                .apply {
                    putInt(PREF_SYNC_ALL_SUC, status)
                }.commit()
    }

    /**
     * 是否已經在第一次設定啟動應用
     */
    fun markFirstOpenDone() {
       // isFirstOpen defaults to true, so it reports a first open until this stores false.
       onboardingShared.edit()
                .apply {
                    putBoolean(PREF_APP_FIRST_OPEN, false)
                }.commit()
    }

    /**
     * Removes only the "au_ns" key; putCookie can write any key into the same file.
     */
    fun removeAuNsCookie() {
        cookieShared.edit()
                .apply {
                    remove("au_ns")
                }.commit()
    }

    /**
     * Empties the cookies file only; appData and onboarding are untouched.
     */
    fun clearCookies() {
        cookieShared.edit()
                .apply {
                    clear()
                }.commit()
    }

    fun removeFlNsCookie() {
        cookieShared.edit()
                .apply {
                    remove("fl_ns")
                }.commit()
    }

    fun hasCookie(key: String): Boolean {
        return cookieShared.contains(key)
    }

    /**
     * Every stored cookie key mapped to its value, as read from the cookies file.
     */
    fun getAllCookies(): Map<String, *> {
        return cookieShared.all
    }

    fun setSecuritySetting(data: Long) {
        onboardingShared.edit()
                .apply {
                    putLong(PREF_SECURITY_SETTING, data)

                }.commit()
    }

    fun setAutoInput(value:Boolean){
        onboardingShared.edit()
                .apply {
                    putBoolean(PREF_FIELD_IS_AUTO_INPUT, value)

                }.commit()
    }

    fun setTransactionSort(data: Int) {
        onboardingShared.edit()
                .apply {
                    putInt(PREF_FIELD_TRANSACTION_SORT, data)
                }.commit()
    }

    fun setBillListExpand(value: Boolean) {
        onboardingShared.edit()
                .apply {
                    putBoolean(PREF_BILL_LIST_IS_EXPAND, value)
                }.commit()
    }

    fun clearSessionData() {
        SecurityManager.resetScreenLock()
        // The KTX edit block applies asynchronously instead of committing; the onboarding writes
        // that follow go to a different file.
        appDataShared.edit {
            clear()
        }
        // Resets login status, fast login, screen lock and auto input in onboarding, each
        // committed synchronously.
        setLoginStatus(false)
        setFastLogin(false)
        setScreenLock(false)
        setAutoInput(false)

    }

    /**
     * Returns the stored id, or, when none is stored, creates one through generateDeviceId and
     * saves it in onboarding, which clearSessionData keeps.
     */
    fun getDeviceId(): String = onboardingShared.getString(PREF_FIELD_DEVICE_ID,null) ?: generateDeviceId()

    fun isAutoInput(): Boolean = onboardingShared.getBoolean(PREF_FIELD_IS_AUTO_INPUT,false)

    fun isScreenSecurity(): Boolean = onboardingShared.getBoolean(PREF_FIELD_SCREEN_SECURITY,false)

    /**
     * -1L is returned when nothing is stored under PREF_SECURITY_SETTING.
     */
    fun getSecuritySetting(): Long = onboardingShared.getLong(PREF_SECURITY_SETTING,-1L)

    fun isRequireSync() = appDataShared.getBoolean(PREF_REQUIRE_SYNC, false)

    /**
     * Returns 1 when no sort has been stored.
     */
    fun getTransactionSort() = onboardingShared.getInt(PREF_FIELD_TRANSACTION_SORT,1)

    fun isBillListExpand() = onboardingShared.getBoolean(PREF_BILL_LIST_IS_EXPAND,false)

    fun isFirstOpen() = onboardingShared.getBoolean(PREF_APP_FIRST_OPEN, true)

    /**
     * The user agent lives in appData, so after clearSessionData the next call builds and stores a
     * fresh one.
     */
    fun getUserAgent() = appDataShared.getString(PREF_FIELD_USER_AGENT,null) ?: generateUserAgent()

    fun isFastLogin() = onboardingShared.getBoolean(PREF_FIELD_IS_FAST_LOGIN,false)

    fun isScreenLock() = onboardingShared.getBoolean(PREF_FIELD_IS_SCREEN_LOCK,false)

    fun setFastLogin(value: Boolean) {
        onboardingShared.edit()
                .apply {
                    putBoolean(PREF_FIELD_IS_FAST_LOGIN, value)
                }.commit()
    }

    fun setScreenLock(value: Boolean) {
        onboardingShared.edit()
                .apply {
                    putBoolean(PREF_FIELD_IS_SCREEN_LOCK, value)
                }.commit()
    }

    fun setDetectedRoot(value: Int){
        appDataShared.edit()
                .apply {
                    putInt(PREF_IS_DETECTED_ROOT, value)
                }.commit()
    }

    /**
     * Returns 0 when nothing is stored; clearSessionData clears this value along with the rest of
     * appData.
     */
    fun getDetectedRoot() = appDataShared.getInt(PREF_IS_DETECTED_ROOT, 0)

    fun getSyncAllSuccess() = appDataShared.getInt(PREF_SYNC_ALL_SUC,0)

    /**
     * 紀錄應用程式版本號碼
     */
    fun setAppVersionCode(value: Int) {
        onboardingShared.edit()
                .apply {
                    putInt(PREF_APP_VERSION_CODE, value)
                }.commit()
    }

    /**
     * Returns 0 until setAppVersionCode runs; kept in onboarding, so it survives clearSessionData.
     */
    fun getAppVersionCode() = onboardingShared.getInt(PREF_APP_VERSION_CODE,0)

    fun setRequireSync(value: Boolean) {
        appDataShared.edit()
                .apply {
                    putBoolean(PREF_REQUIRE_SYNC, value)
                }.commit()
    }

    fun getLoginMode() = onboardingShared.getInt(PREF_LOGIN_MODE, 0)

    fun setLoginMode(mode: Int) {
        onboardingShared.edit()
                .apply {
                    putInt(PREF_LOGIN_MODE, mode)
                }.commit()
    }

    fun getLoginStatus() = onboardingShared.getBoolean(PREF_LOGIN_STATUS, false)

    fun setLoginStatus(status: Boolean) {
        onboardingShared.edit()
                .apply {
                    putBoolean(PREF_LOGIN_STATUS, status)
                }.commit()
    }

    fun putCookie(key: String, value: String) {
        cookieShared.edit()
                .apply {
                    putString(key, value)
                }.commit()
    }

    /**
     * Keys are grouped by file; a key read from a file other than the one it was written to
     * returns the default.
     */
    companion object{
        // 1.Cookie
        const val COOKIE_PREF = "cookies"

        // 2.一般資料
        const val APP_DATA_PREF = "appData"
        /**
         * appData keys, all removed by clearSessionData.
         */
        const val PREF_FIELD_USER_AGENT = "userAgent"
        const val PREF_IS_DETECTED_ROOT = "is_detected_root"
        const val PREF_SYNC_ALL_SUC   = "sync_all_success"
        const val PREF_REQUIRE_SYNC   = "requireSync"

        // 3.第一次開啟教學流程
        const val ONBOARDING_PREF        = "onboarding"
        /**
         * onboarding keys; clearSessionData resets only four of them.
         */
        const val PREF_FIELD_DEVICE_ID   = "deviceId"
        const val PREF_FIELD_TRANSACTION_SORT  = "TransactionSort"
        const val PREF_FIELD_IS_AUTO_INPUT       = "is_auto_input"
        const val PREF_FIELD_IS_FAST_LOGIN       = "is_fast_login"
        const val PREF_FIELD_IS_SCREEN_LOCK       = "is_screen_lock"
        const val PREF_FIELD_SCREEN_SECURITY       = "ScreenSecurity"
        const val PREF_BILL_LIST_IS_EXPAND = "bill_list_is_expand"
        const val PREF_APP_FIRST_OPEN   =  "app_first_open"
        const val PREF_APP_VERSION_CODE =  "app_version_code"
        const val PREF_SECURITY_SETTING = "security_setting"
        const val PREF_LOGIN_MODE       = "login_mode"
        const val PREF_LOGIN_STATUS      = "login_status"


    }
}
