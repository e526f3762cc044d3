/*
 * Sets up process-wide services when the app starts, and exposes the application, its context and
 * PrefUtil through static getters. onCreate stores the static references, then wires Crashlytics,
 * lifecycle observers, activity callbacks, the RxJava error handler and the root-detection work,
 * in that order. The activity callbacks share currentActivity: it is written on each resume and
 * read on each later activity creation. The static getters work only after onCreate has run.
 */
package tw.com.obvarel.obvarel.application

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import javax.inject.Inject

import app.model.UserSession
import timber.log.Timber
import androidx.hilt.work.HiltWorkerFactory
import tw.com.obvarel.obvarel.ui.maintenance.MaintenanceActivity
import tw.com.obvarel.obvarel.ui.security.SecurityManager
import tw.com.obvarel.obvarel.util.PrefUtil
import tw.com.obvarel.obvarel.util.TrackerUtil
import tw.com.obvarel.obvarel.worker.DetectRootWorker

/**
 * Implements Configuration.Provider so WorkManager builds workers through the injected
 * HiltWorkerFactory.
 */
class BasicApplication : BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * WorkManager reads this to build its workers; workerFactory must already be injected, or the
     * lateinit read throws.
     */
    override fun getWorkManagerConfiguration() =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()
        // Both statics are set before anything else, so the code run below can already reach them.
        mContext = applicationContext
        instance = this
        // prefUtil must be set before the callbacks below, which read isScreenSecurity on every
        // activity creation.
        prefUtil = PrefUtil(this)
        // The user id is taken once, here at startup; this class does not update it later.
        FirebaseCrashlytics.getInstance().setUserId(
            UserSession.id.toString()
        )

        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(SecurityManager)
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(TrackerUtil.getApplicationLifecycleTracker())

        registerActivityLifecycleCallbacks(TrackerUtil.createActivityCallbacks())

        // 實現 ActivityLifecycleCallbacks 以追踪當前 Activity 並依設定禁止截圖
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Checked per activity, so a changed setting applies to activities created after
                // the change.
                if (prefUtil.isScreenSecurity()) {
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
                }
                // currentActivity is still the last resumed activity here, because the new one has
                // not resumed yet. If that was the maintenance screen, it is brought back in front
                // of the new activity instead of a new copy being made.
                if (currentActivity is MaintenanceActivity) {
                    activity.startActivity(
                        Intent(
                            this@BasicApplication,
                            MaintenanceActivity::class.java
                        ).setFlags(
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        )
                    )
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Stays set after pause or destroy, since those callbacks below do nothing.
                currentActivity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        })
        // Replaces RxJava's default handler, which would crash the app on undeliverable errors;
        // only UndeliverableException is logged, every other error is recorded to Crashlytics.
        RxJavaPlugins.setErrorHandler {
            logUndeliverable(it)
        }
        // Queued only after the callbacks and the error handler are in place.
        DetectRootWorker.enqueue(this)
    }

    private fun logUndeliverable(e: Throwable) {
        if (e is UndeliverableException) {
            Timber.w("BasicApplication-> ${e.message}")
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var instance: BasicApplication

        @SuppressLint("StaticFieldLeak")
        private lateinit var mContext: Context

        fun getInstance(): BasicApplication = instance

        fun getAppContext() = mContext

        /**
         * Reads through instance, so onCreate must have run first.
         */
        fun getPrefUtil(): PrefUtil = instance.prefUtil
    }

    /**
     * Readable from outside, but set only by the resume callback above.
     */
    var currentActivity: Activity? = null
        private set

    private lateinit var prefUtil: PrefUtil
}
