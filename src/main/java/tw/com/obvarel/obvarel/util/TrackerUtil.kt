/*
 * Routes the app's breadcrumb logging to Crashlytics and debug logs. createActivityCallbacks
 * supplies the activity callbacks, which on each resume build a back-stack listener through
 * createFragmentTracker. When the back stack changes, that listener passes its captured fragment
 * manager to logFragmentChange, which logs the top fragment's screen name. setCurrentFragmentName
 * stores the name used to skip repeats, and getApplicationLifecycleTracker and logEvent add app
 * start, stop and custom lines to the same log.
 */
package tw.com.obvarel.obvarel.util

import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.ui.base.BaseFragment

object TrackerUtil {
    /**
     * Created on first access; every log call in this object goes through this instance.
     */
    internal val crashlytics by lazy {
    FirebaseCrashlytics.getInstance()
    }
    private val firebaseAnalytics by lazy { Firebase.analytics }
    private val facebookLogger by lazy { AppEventsLogger.newLogger(BasicApplication.getAppContext()) }
    /**
     * Starts empty, so any BaseFragment with a non-empty screen name is logged until a name is
     * set.
     */
    private var _currentFragmentName: String = ""
    internal fun createFragmentTracker(fragmentManager: FragmentManager) =
        FragmentManager.OnBackStackChangedListener {
            logFragmentChange(fragmentManager)
        }
    /**
     * Logs only when the topmost fragment is a BaseFragment, isVisible is true and its screen name
     * differs from the name last passed to setCurrentFragmentName. This method never updates that
     * name itself. An empty manager gives null, so nothing is logged.
     */
    private fun logFragmentChange(fragmentManager: FragmentManager) {
        val actualCurFragment = fragmentManager.fragments.lastOrNull()

        if (actualCurFragment is BaseFragment && actualCurFragment.isVisible
            && actualCurFragment.getScreenName() != _currentFragmentName) {
            crashlytics.log( "Showing ${actualCurFragment.getScreenName()} screen")
            Timber.d("test_> Showing ${actualCurFragment.getScreenName()} screen")
        }
    }

    fun createActivityCallbacks(): Application.ActivityLifecycleCallbacks {
        // Each call makes a new tracker with its own listener field.
        return ActivityLifecycleTracker()
    }

    /**
     * These callbacks fire on ON_START and ON_STOP of whichever lifecycle the observer is added
     * to.
     */
    fun getApplicationLifecycleTracker() = object :LifecycleObserver{
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackgrounded(){
            crashlytics.log("Application on backgrounded ")
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppForegrounded(){
            crashlytics.log("Application on foregrounded ")
        }
    }

    fun logEvent(name: String) {
        Timber.d("test_> $name")
        crashlytics.log("$name")
    }

    fun setCurrentFragmentName(fragmentName:String){
        _currentFragmentName = fragmentName
    }

    fun registerFragmentTracker(fragmentManager: FragmentManager){
        // Adds a new listener on every call, so registering one manager twice logs each change
        // twice.
        fragmentManager.addOnBackStackChangedListener(createFragmentTracker(fragmentManager))
    }

}
