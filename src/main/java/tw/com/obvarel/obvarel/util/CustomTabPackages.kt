package tw.com.obvarel.obvarel.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 该单例用于检测系统是否支持 CustomTabs.
 * 并保存支持的包名，方便今后使用
 */
object CustomTabPackages {
    /**
     * local chrome
     */
    private const val LOCAL_PACKAGE = "com.google.android.apps.chrome"
    /**
     * stable version
     */
    private const val STABLE_PACKAGE = "com.android.chrome"
    /**
     * beta version
     */
    private const val BETA_PACKAGE = "com.chrome.beta"
    /**
     * dev version
     */
    private const val DEV_PACKAGE = "com.chrome.dev"

    /**
     * Cached after a successful detection. A null result is not cached, so detection runs again on
     * every call while no package supports CustomTabs.
     */
    private var packageNameToUse: String? = null

    /**
     * detect and get CustomTabsPackage Name
     *
     * @param context context
     * @return can be null if not support
     */
    fun getCustomTabsPackage(context: Context): String? {
        //if app had detected custom tabs package name, return it directly.
        if (null != packageNameToUse) {
            return packageNameToUse
        }

        // Any https URL works here. It only serves to find every activity that can open web links.
        val uri = Uri.parse("https://www.google.com/")
        //action view intent, so we can get all package names that can handle this action.
        val activityIntent = Intent(Intent.ACTION_VIEW, uri)

        val pm = context.packageManager
        //get all packages can handle web url intent
        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
        //collect the packages that also provide a CustomTabs service
        val packagesSupportingCustomTabs = ArrayList<String>()
        // Only handlers that also expose the CustomTabs service are kept.
        for (info in resolvedActivityList) {
            //construct the CustomTabs service intent for this package
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            //check if there is the corresponding service
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }
        //if no package supports CustomTabs, return null
        when {
            // Choice order: a single supporter is taken as is. With several, stable Chrome wins,
            // then beta, dev and local. If several support it but none is one of these four, the
            // result stays null.
            packagesSupportingCustomTabs.isEmpty() -> packageNameToUse = null
            //if so, choose the only one.
            packagesSupportingCustomTabs.size == 1 -> packageNameToUse = packagesSupportingCustomTabs[0]
            //check if google browser exists
            packagesSupportingCustomTabs.contains(STABLE_PACKAGE) -> packageNameToUse = STABLE_PACKAGE
            packagesSupportingCustomTabs.contains(BETA_PACKAGE) -> packageNameToUse = BETA_PACKAGE
            packagesSupportingCustomTabs.contains(DEV_PACKAGE) -> packageNameToUse = DEV_PACKAGE
            packagesSupportingCustomTabs.contains(LOCAL_PACKAGE) -> packageNameToUse = LOCAL_PACKAGE
        }
        return packageNameToUse
    }
}
