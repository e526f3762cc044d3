/*
 * Helpers for device values: dp and sp to pixel conversion, screen and status bar sizes, the
 * WebView user agent, a random UUID and the advertising ID. Each call computes its result afresh,
 * with nothing cached between calls.
 */
package tw.com.obvarel.obvarel.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.WebSettings

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException

import java.io.IOException
import java.util.UUID

import tw.com.obvarel.obvarel.application.BasicApplication

object DeviceUtils
{
    fun dpToPx(dp: Float, context: Context): Int
    {
        // Truncates toward zero. For example, 1.3dp at density 2.0 gives 2.6, which becomes 2.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    fun spToPx(sp: Float, context: Context): Int
    {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10sp at scaledDensity 1.15 gives 11.5, plus 0.5 is 12.
        return (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }

    fun getUuid(): String
    {
        // Returns a new random value on every call, so it does not identify the device across
        // calls.
        return UUID.randomUUID().toString()
    }

    fun getUserAgent(): String
    {
        return WebSettings.getDefaultUserAgent(BasicApplication.getAppContext())
    }

    fun getAdvertisingId(): String
    {
        var advertisingId: String
        try
        {
            // This call blocks while it queries Google Play services, so call it off the main
            // thread.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(BasicApplication.getAppContext())
            adInfo.isLimitAdTrackingEnabled
            // A null id gets the same placeholder text as the caught failures, so the result is
            // never null. Exceptions other than the two caught below reach the caller.
            advertisingId = adInfo.id ?: " can not get AAId"
        } catch (e: IOException)
        {
            e.printStackTrace()
            advertisingId = " can not get AAId"
        } catch (e: GooglePlayServicesNotAvailableException)
        {
            advertisingId = " can not get AAId"
            e.printStackTrace()
        }

        return advertisingId
    }

    fun getScreenHeight(context: Context): Int
    {
        // Fills a fresh DisplayMetrics from the window manager's default display. getScreenWidth
        // reads the same metrics for the width.
        val metric = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metric)
        return metric.heightPixels
    }

    fun getScreenWidth(context: Context): Int
    {
        val metric = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metric)
        return metric.widthPixels
    }

    fun getStatusBarHeight(context: Context): Int
    {
        var statusBarHeight = 0
        // Looks up the framework dimen by name. An id of 0 means it was not found, and the height
        // then stays 0.
        val statusBarId = context.resources.getIdentifier("status_bar_height", "dimen", "android")

        if (statusBarId > 0)
        {
            statusBarHeight = context.resources.getDimensionPixelSize(statusBarId)
        }

        return statusBarHeight
    }
}
