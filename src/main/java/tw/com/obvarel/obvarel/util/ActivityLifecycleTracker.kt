package tw.com.obvarel.obvarel.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import timber.log.Timber
import tw.com.obvarel.obvarel.ui.base.BaseActivity

class ActivityLifecycleTracker: Application.ActivityLifecycleCallbacks {
    /**
     * One field shared by all activities: each BaseActivity resume replaces it with a listener for
     * that activity's fragment manager. Reading it before any BaseActivity has been resumed throws.
     */
    private lateinit var fragmentTracker: FragmentManager.OnBackStackChangedListener

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if(activity is BaseActivity){
            Timber.e("test_> ${activity.getScreenName()} onActivityCreated")
            TrackerUtil.crashlytics.log("${activity.getScreenName()} onActivityCreated")
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if(activity is BaseActivity){
            Timber.e("test_> ${activity.getScreenName()} onActivityDestroyed")
            TrackerUtil.crashlytics.log("${activity.getScreenName()} onActivityDestroyed")
        }
    }

    /**
     * Removing the listener on pause and adding one for the resumed activity on resume keeps it
     * active only while resumed. It also stops listeners from piling up on every resume.
     */
    override fun onActivityPaused(activity: Activity) {
        if(activity is BaseActivity){
            val fragmentManager = activity.supportFragmentManager
            fragmentManager.removeOnBackStackChangedListener(fragmentTracker)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if(activity is BaseActivity){
            TrackerUtil.crashlytics.log("${activity.getScreenName()} onActivityResumed")

            val fragmentManager = activity.supportFragmentManager
            fragmentTracker = TrackerUtil.createFragmentTracker(fragmentManager)
            fragmentManager.addOnBackStackChangedListener(fragmentTracker)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
