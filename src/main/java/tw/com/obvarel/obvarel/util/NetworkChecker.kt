/*
 * Reports whether the device currently has an active network, using the network-capabilities API
 * from API 23 and the older NetworkInfo API below that.
 */
package tw.com.obvarel.obvarel.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

class NetworkChecker(private val context: Context) {

    fun isNetworkAvailable(): Boolean {
        val connMgr =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {        // Return true if there is an active network that reports capabilities
            val activeNetwork = connMgr.activeNetwork ?: return false
            // Only the presence of capabilities is checked; no particular capability, such as
            // internet access, is required.
            connMgr.getNetworkCapabilities(activeNetwork) ?: return false
        } else {

            // Below API 23, a null NetworkInfo or one that is not connected both give false.
            if (connMgr.activeNetworkInfo?.isConnected != true) return false
        }

        return true
    }
}
