package tw.com.obvarel.obvarel.util

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Colours the status bar of an activity's window with a colour resource.
 */
object StatusBarUtils {
    fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    fun applyStatusBarColor(activity: Activity, @ColorRes colorRes: Int) = setStatusBarColor(activity, colorRes)
}
