/*
 * Stateless helpers for screens: relative-time labels, resetting the font scale, breaking labels
 * over two lines, icon and sort-field lookups, and opening another app by package with a URI
 * fallback, which is the only caller of the private installed-package scan.
 */
package tw.com.obvarel.obvarel.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.SpannableStringBuilder
import app.extensions.AppUtils
import model.CategoryIcon
import tw.com.obvarel.obvarel.R

object AppUtil {
    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        val installedPackages = pm.getInstalledPackages(PackageManager.GET_ACTIVITIES)
        return installedPackages.any { it.packageName == packageName }
    }

    /**
     * Takes a timestamp in seconds, because now is divided by 1000 first. Branches are tried in
     * order, so a diff of 7200 gives 2 hours, exactly 86400 gives 24 hours, and anything under 60
     * or negative gives the just-now label.
     */
    fun formatTimeAgo(timestamp: Long): String {
        val currentTime = System.currentTimeMillis() / 1000
        val diff = currentTime - timestamp

        return when {
            diff > 86400 ->  "${diff / 86400} 天前" // 86400秒 = 1天
            diff in 3600..86400 ->  "${diff / 3600} 小時前"
            diff in 60..3600 ->  "${diff / 60} 分前"
            else -> "剛剛"
        }
    }

    /**
     * Pins fontScale to 1 and recomputes scaledDensity from density, so text in the returned
     * context ignores the system font size; a null context comes back as null.
     */
    fun withNormalFontScale(context: Context?): Context? {
        if (context == null) return null
        val configuration = context.resources.configuration
        val displayMetrics = context.resources.displayMetrics
        configuration.fontScale = 1f // 強制恢復 1.0x
        displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale
        return context.createConfigurationContext(configuration)
    }

    /**
     * Code 700 gets a fixed label; otherwise a name longer than two characters breaks after the
     * second one, so ABCD becomes AB over CD.
     */
    fun formatNameWithLineBreak(code: String, default: String): String {
        if (code == "700") return "中華\n郵政" // 特殊處理
        val sb = SpannableStringBuilder(default)
        if (sb.length > 2) {
            sb.insert(2, "\n") // 前兩個字後換行
        }
        return sb.toString()
    }

    fun getCategoryIconRes(code: String): Int= run{
        val pushType = CategoryIcon.values().firstOrNull { it.code == code }
        pushType?.drawable ?: R.drawable.ic_category_undefined
    }

    /**
     * Any sort value other than 1 maps to itime.
     */
    fun getTimeFieldName(sp:PrefUtil) : String{
        return when (sp.getTransactionSort()){
            0 -> "itime"
            1 -> "ptime"
            else -> {"itime"}
        }
    }

    fun launchAppOrFallback(
        context: Context,
        packageName: String,
        appUri: Uri,
        uri: Uri?,
    ) {
        // If the package is absent and uri is null, nothing opens, and only one fixed package
        // shows a toast.
        if (isAppInstalled(context, packageName)) {
            // 直接開啟 App
            val appIntent = Intent(Intent.ACTION_VIEW, appUri)
            context.startActivity(appIntent)
        } else {
            if (uri==null){
                if (packageName == "com.chinatrust.ebmw.mobilebank") AppUtils.showAppToast("中信應用程式尚未安裝。")
            }else{
                val fallbackIntent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(fallbackIntent)
            }

        }
    }

}
