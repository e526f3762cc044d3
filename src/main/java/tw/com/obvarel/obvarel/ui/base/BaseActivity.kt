/*
 * Shared base for the app's screens. It watches a screen-lock LiveData from onCreate onward and
 * sends the user to AuthenticationActivity when a Lock arrives. While resumed, it also listens to
 * a local notification broadcast, the StateHolder action bus and a maintenance LiveData, and turns
 * each into a dialog or the maintenance page. A set of pending ApiCall objects drives one shared
 * progress dialog: showApiProgress adds a call and shows the dialog, and hideApiProgress removes
 * it and dismisses the dialog once the set is empty. All dialogs are lazily built single instances
 * that are reused on every call and dismissed in onDestroy.
 */
package tw.com.obvarel.obvarel.ui.base

import app.model.ActionRequest
import app.model.ActionType
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.function2.ApiCall
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import app.extensions.AppUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.Lock
import model.LockState
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.data.dto.AppMaintenanceBean
import tw.com.obvarel.obvarel.ui.auth.AuthenticationActivity
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.maintenance.MaintenanceActivity
import tw.com.obvarel.obvarel.ui.security.SecurityManager
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.AppStatusChecker
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.CustomTabPackages
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FirebaseLiveDataStore
import tw.com.obvarel.obvarel.util.PrefUtil
import tw.com.obvarel.obvarel.worker.BaseRunWorker
import tw.com.obvarel.obvarel.worker.SendFcmTokenWorker

/**
 * AuthenticationActivity and MaintenanceActivity are checked by type in several places, so these
 * two subclasses skip the lock redirect, the bus alerts and the notification alerts.
 */
abstract class BaseActivity : AppCompatActivity(), LifecycleOwner {
    /**
     * Disposed in onDestroy; under RxJava rules, anything added to a disposed CompositeDisposable
     * is disposed at once, so subscriptions added after destruction never run.
     */
    protected val mDisposable = CompositeDisposable()

    /**
     * Must be assigned before the activity starts, because the lock observer reads it as soon as
     * LiveData delivers a value; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefUtil: PrefUtil

    /**
     * Used only through trackEvent, so it must be set before the first event is logged.
     */
    lateinit var eventTracker: AnalyticsLogger
    abstract fun getScreenName(): String?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is bound to this activity's lifecycle, so it stays registered until destroy
        // and gets values whenever the activity is started.
        observeSecurityState()
    }

    private fun observeSecurityState() {
        SecurityManager.getScreenLock().observe(this, this::onSecurityStateChanged)
    }

    private fun onSecurityStateChanged(lockState: LockState?) {
        // Without these two early returns, the authentication and maintenance screens would
        // relaunch authentication over themselves.
        if (this is AuthenticationActivity) return
        if (this is MaintenanceActivity) return
        // Only a Lock with a non-zero value counts as locked; null, a Lock holding 0 or any other
        // LockState takes the else branch.
        if (lockState is Lock && lockState.value != 0) {
            logMessage("Screen is Lock.")
            // The activity's own current intent is retargeted, so its extras travel along;
            // onNewIntent keeps that intent up to date.
            intent.setClass(this, AuthenticationActivity::class.java)
            // The LOCK event is attached only when the screen-lock preference is on and the cookie
            // check reports not expired; otherwise AuthenticationActivity starts with no event
            // extra.
            if (prefUtil.isScreenLock() && !AppStatusChecker(
                    prefUtil, this
                ).isAuCookieExpired()
            ) {
                intent.putExtra(
                    "event", ActionRequest(
                        AuthenticationActivity::class.java, ActionType.LOCK, Bundle()
                    )
                )
            }
            this.startActivityForResult(intent, 1000)
        } else if (prefUtil.getLoginStatus()) {
            // The shared flag makes the worker and token request run once: the first unlocked,
            // logged-in activity sets it, and later activities skip this block until the flag is
            // cleared elsewhere.
            if (!SecurityManager.getSendBackgroundApi()) {
                BaseRunWorker.enqueue(this)
                requestFcmToken()
                SecurityManager.setSendBackgroundApi(true)
            }
        }
    }

    /**
     * Prefers a Custom Tab in the package chosen by CustomTabPackages, with the toolbar tinted by
     * brandColor. If no package is found, or building or launching the tab throws, the URL goes to
     * a plain ACTION_VIEW intent; the exception is recorded in Crashlytics.
     */
    fun openUrl(url: String, brandColor: Int = R.color.mb_blue) {
        val packageName = CustomTabPackages.getCustomTabsPackage(this)
        // The URL is parsed as given; callers hand in a ready-made URL.
        val parseUrl = Uri.parse(url)
        if (packageName != null) {
            try {
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(
                    ContextCompat.getColor(
                        BasicApplication.getAppContext(), brandColor
                    )
                )
                val customTabsIntent = builder.build()
                customTabsIntent.intent.setPackage(packageName)
                customTabsIntent.launchUrl(this, parseUrl)
            } catch (ex: Exception) {
                crashlytics.recordException(ex)
                startActivity(Intent(Intent.ACTION_VIEW, parseUrl))
            }
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, parseUrl))
        }
    }

    /**
     * Showing dialogs are dismissed before super.onDestroy so no dialog window outlives the
     * activity.
     */
    override fun onDestroy() {
        mDisposable.dispose()
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        if (authDialog.isShowing) {
            authDialog.dismiss()
        }

        if (syncAnnounceDialog.isShowing) {
            syncAnnounceDialog.dismiss()
        }

        if (paymentAnnounceDialog.isShowing) {
            paymentAnnounceDialog.dismiss()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls, such as the lock redirect, see
        // the newest extras.
        setIntent(intent)
    }


    /**
     * For example, a 1080 px wide screen gives (1080 × 0.7).toInt() = 756 px.
     */
    private val progressDialogWidth by lazy {
        (DeviceUtils.getScreenWidth(this) * 0.7).toInt()
    }
    /**
     * Not cancelable, so only hideApiProgress or onDestroy closes it; the show listener restarts
     * the indicator each time the dialog appears.
     */
    private val progressDialog by lazy {
        val progressView = LayoutInflater.from(this).inflate(R.layout.view_progress_dialog, null)
        val alertDialog =
            AlertDialog.Builder(this).setView(progressView).setCancelable(false).create()
        alertDialog.setOnShowListener {
            progressView.findViewById<CircularProgressIndicator>(R.id.progress).show()
        }
        alertDialog
    }

    //進度條計數池
    private val apiPool: MutableSet<ApiCall<*>> = LinkedHashSet()

    private val crashlytics by lazy { FirebaseCrashlytics.getInstance() }


    fun logMessage(message: String) {
        crashlytics.log(message)
    }

    /**
     * Handles only the notification action. Types 1, 17 and 18 open the announcement dialog and
     * type 2 opens the bill dialog. Any other type is ignored, including 0 from a missing "type"
     * extra and null when there are no extras at all.
     */
    private val br: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context, intent: Intent
        ) {
            if (intent.action == null) return
            when (intent.action!!) {
                "tw.com.obvarel.obvarel.notification" -> {
                    if (this@BaseActivity is AuthenticationActivity || this@BaseActivity is MaintenanceActivity) return
                    val notificationType = intent.extras?.getInt("type")
                    if (notificationType == 1 || notificationType == 17 || notificationType == 18) {
                        showNotificationAlert(intent)
                    } else if (notificationType == 2) {
                        showBillAlert(intent)
                    }
                }
            }
        }
    }

    /**
     * The OK handler branches on the bus's current action, not on the message shown. AUTH_TIME_OUT
     * with fast login drops the auth cookie and opens AuthenticationActivity with a LOCK event,
     * leaving this activity in place. AUTH_TIME_OUT without fast login clears the session and
     * restarts. LOGOUT removes the other cookie first, then clears the session and restarts. Any
     * other value only dismisses the dialog.
     */
    private val authDialog: AlertDialog by lazy {
        AlertDialog.Builder(this).setPositiveButton(
            R.string.ok,
            DialogInterface.OnClickListener { dialog, _ ->
                when (StateHolder.getInstance().value?.name) {
                    ActionType.AUTH_TIME_OUT -> {
                        if (prefUtil.isFastLogin()) {
                            prefUtil.removeAuNsCookie()
                            val intent =
                                Intent(this@BaseActivity, AuthenticationActivity::class.java)
                            intent.putExtra(
                                "event", ActionRequest(
                                    AuthenticationActivity::class.java, ActionType.LOCK, Bundle()
                                )
                            )
                            startActivity(intent)
                        } else {
                            clearSessionAndRestart()
                        }
                    }

                    ActionType.LOGOUT -> {
                        prefUtil.removeFlNsCookie()
                        clearSessionAndRestart()
                    }

                    else -> {}
                }
                dialog.dismiss()
            }).setCancelable(false).create()
    }

    /**
     * Created empty; showBillAlert sets title, message and button before every show, and setButton
     * replaces the previous listener.
     */
    private val paymentAnnounceDialog: AlertDialog by lazy {
        AlertDialog.Builder(this).setCancelable(false).create()
    }

    /**
     * Created empty like the bill dialog; showNotificationAlert fills both buttons each time, so
     * listeners from an earlier notification type are overwritten.
     */
    private val syncAnnounceDialog: AlertDialog by lazy {
        AlertDialog.Builder(this).setCancelable(false).create()
    }


    /**
     * Only LOGOUT and AUTH_TIME_OUT reach showAuthMessage, using the bundle's "data" string as the
     * message; a null request or any other name does nothing.
     */
    private val liveBusObserver: Observer<ActionRequest?> by lazy {
        Observer<ActionRequest?> { actionRequest: ActionRequest? ->
            when (actionRequest?.name) {
                ActionType.LOGOUT, ActionType.AUTH_TIME_OUT -> {
                    showAuthMessage(
                        actionRequest?.bundle?.getString(
                            "data"
                        )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * The page is needed when appUpdate.needUpdate is true or serverStatus.status is 500. For
     * example, appUpdate null with status 200 gives false, and a visible MaintenanceActivity is
     * finished. SINGLE_TOP means that when MaintenanceActivity, itself observing while resumed,
     * receives a value that still needs the page, it is reused rather than stacked again.
     */
    private val maintenanceObserver: Observer<AppMaintenanceBean> by lazy {
        Observer<AppMaintenanceBean> { bean: AppMaintenanceBean ->
            val appUpdate = bean.appUpdate
            val serverStatus = bean.serverStatus
            val showMaintenancePage = (appUpdate?.needUpdate ?: false) || (serverStatus != null && serverStatus.status == 500)

            if (showMaintenancePage) {
                // Launch maintenance page
                val intent = Intent(this@BaseActivity, MaintenanceActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("EXTRA_BEAN", bean)
                this@BaseActivity.startActivity(intent)
                overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
            } else {
                // Close maintenance page if it's visible
                val currentActivity = BasicApplication.getInstance().currentActivity
                if (currentActivity is MaintenanceActivity) {
                    currentActivity.finish()
                }
            }
        }
    }

    private fun observeLiveBus() {
        if (this is AuthenticationActivity || this is MaintenanceActivity) return
        // Observing from onResume and removing in onPause means bus alerts appear only on the
        // foreground screen; a value already in StateHolder is delivered again on each resume.
        StateHolder.getInstance().observe(this, liveBusObserver)
    }

    private fun unobserveLiveBus() {
        if (this is AuthenticationActivity && this is MaintenanceActivity) return
        // LiveData.removeObserver does nothing when the observer was never added, so this is
        // harmless for screens that skipped observeLiveBus.
        StateHolder.getInstance().removeObserver(liveBusObserver)
    }


    /**
     * The token arrives asynchronously; a failed task or a null token enqueues nothing, and a
     * non-null token is handed to SendFcmTokenWorker.
     */
    private fun requestFcmToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task: Task<String?> ->
            if (!task.isSuccessful) {
                return@OnCompleteListener
            }
            val token = task.result
            token?.let {
                SendFcmTokenWorker.enqueue(
                    this@BaseActivity,
                    it
                )
            }
        })
    }

    /**
     * Values 1 and 2 each show their own toast; every value, including unmatched ones, resets the
     * stored flag to 0, so a detection is reported once.
     */
    fun showSecurityWarning(detectedRoot: Int) {
        if (detectedRoot == 1) {
            AppUtils.showAppToast("小幫手提醒您，疑似開啟USB偵錯模式，使用時請小心帳戶安全。")
        } else if (detectedRoot == 2) {
            AppUtils.showAppToast("小幫手提醒您，您的裝置疑似有被破解，建議使用未破解的裝置喔！")
        }
        prefUtil.setDetectedRoot(0)
    }

    fun showBillAlert(intent: Intent?) {
        // getInt with -1 as default returns -1 when the key is absent, and null when there are no
        // extras; both cases leave without showing anything.
        val billId = intent?.extras?.getInt("bill_id", -1)
        if (billId == null || billId == -1) return
        val title = intent?.extras?.getString("title", "Title")
        val message = intent?.extras?.getString("message", "message")
        // A second bill notification while the dialog is open is dropped rather than queued.
        if (!paymentAnnounceDialog.isShowing && !isFinishing) {
            paymentAnnounceDialog.setTitle(title)
            paymentAnnounceDialog.setMessage(message)
            paymentAnnounceDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                "我知道了",
                DialogInterface.OnClickListener { _: DialogInterface?, _: Int -> })
            paymentAnnounceDialog.show()
        }
    }


    //顯示loading
    fun showApiProgress(api: ApiCall<*>) {
        //避免dailog重複打開
        if (!progressDialog.isShowing && this !is MaintenanceActivity) {
            progressDialog.show()
            progressDialog.window?.setLayout(progressDialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // The call is recorded even when the dialog is already up or is suppressed in
        // MaintenanceActivity, so hideApiProgress still balances the pool. The pool is a set: adding
        // the same call twice counts once, and one hideApiProgress clears it.
        apiPool.add(api)
    }

    /**
     * Types 17 and 18 log an event on show and another on confirm, and they label the negative
     * button differently from other types. The positive button opens MainActivity with "type" set
     * to 17, 18 or 1, so any type other than 17 or 18 is forwarded as 1.
     */
    fun showNotificationAlert(intent: Intent) {
        val title = intent.extras?.getString("title")
        val message = intent.extras?.getString("message")
        val notificationType = intent.extras?.getInt("type")
        val buttonText = if (notificationType == 17 || notificationType == 18) "略過" else "我知道了"

        //避免重複打開alertdialog
        if (!syncAnnounceDialog.isShowing && !isFinishing) {
            syncAnnounceDialog.setTitle(title)
            syncAnnounceDialog.setMessage(message)

            when (notificationType) {
                17 -> {
                    trackEvent("transferAlert")
                    syncAnnounceDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        "前往確認",
                        DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                            trackEvent("transferAlert_next")
                            val intent = Intent(this, MainActivity::class.java)
                            intent.putExtra("type", 17)
                            intent.putExtra("is_app_froeground", true)
                            startActivity(intent)
                        })
                }
                18 -> {
                    trackEvent("uncatAlert")
                    syncAnnounceDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        "前往確認",
                        DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                            trackEvent("uncatAlert_next")
                            val intent = Intent(this, MainActivity::class.java)
                            intent.putExtra("type", 18)
                            intent.putExtra("is_app_froeground", true)
                            startActivity(intent)
                        })
                }
                else -> {
                    syncAnnounceDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        "前往確認",
                        DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                            val intent = Intent(this, MainActivity::class.java)
                            intent.putExtra("type", 1)
                            intent.putExtra("is_app_froeground", true)
                            startActivity(intent)
                        })
                }
            }

            syncAnnounceDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                buttonText,
                DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                    syncAnnounceDialog.dismiss()
                })
            syncAnnounceDialog.show()
        }
    }

    /**
     * A null bundle is swapped for an empty one, so logEvent always receives a Bundle.
     */
    fun trackEvent(
        event: String, bundle: Bundle? = Bundle()
    ) {
        eventTracker.logEvent(event, bundle ?: Bundle())
    }


    //關閉loading
    fun hideApiProgress(
        api: ApiCall<*>,
        time: Long = 0
    ) {
        // Removing a call that was never added leaves the pool unchanged, so an unmatched hide can
        // still dismiss the dialog if the pool is already empty.
        apiPool.remove(api)
        if (progressDialog.isShowing && apiPool.isEmpty()) {
            // Dismissal waits `time` ms on the lifecycle scope and is cancelled if the activity is
            // destroyed first. isShowing is checked again because another path may close the
            // dialog during the delay. For example, hideApiProgress(api, 300) with only that call
            // pending closes the dialog 300 ms later.
            lifecycleScope.launch {
                delay(time)
                if (progressDialog.isShowing && apiPool.isEmpty()) progressDialog.dismiss()
            }
        }
    }

    /**
     * Registration happens on every resume and is undone on every pause, so the receiver and
     * observers are never registered twice.
     */
    override fun onResume() {
        super.onResume()
        observeLiveBus()
        //註冊通知廣播器
        LocalBroadcastManager.getInstance(this).registerReceiver(
            br, IntentFilter().apply {
                addAction("tw.com.obvarel.obvarel.notification")
            })
        FirebaseLiveDataStore.getVersionLiveData().observe(this, maintenanceObserver)
    }

    override fun onPause() {
        unobserveLiveBus()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(br)
        // removeObservers(this) drops every observer this activity put on the version LiveData,
        // not only maintenanceObserver.
        FirebaseLiveDataStore.getVersionLiveData().removeObservers(this)
        super.onPause()
    }

    /**
     * The Crashlytics user id, the auth cookie and the session data are cleared before
     * AuthenticationActivity starts, and this activity finishes so Back cannot return to it.
     */
    private fun clearSessionAndRestart() {
        FirebaseCrashlytics.getInstance().setUserId("")
        prefUtil.removeAuNsCookie()
        prefUtil.clearSessionData()
        authDialog.dismiss()
        val intent = Intent(this, AuthenticationActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun showAuthMessage(message: String?) {
        // If the dialog is already showing, a second message is dropped and the first text stays.
        if (!authDialog.isShowing && !isFinishing) {
            authDialog.setMessage(message)
            authDialog.show()
        }
    }

    fun hideSoftKeyboard() {
        // With no focused view there is no window token to pass, so nothing happens.
        if (currentFocus != null) {
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            if (inputMethodManager != null) inputMethodManager.hideSoftInputFromWindow(
                currentFocus!!.windowToken, 0
            )
        }
    }

    fun openPlayStore() {
        val marketUri = "market://details?id=tw.com.obvarel.obvarel".toUri()
        val goMarket = Intent(Intent.ACTION_VIEW, marketUri)
        // NO_HISTORY keeps the store screen out of this task's back stack. If no app handles the
        // market scheme, the web URL is opened instead.
        goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        try {
            startActivity(goMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=tw.com.obvarel.obvarel".toUri()
                )
            )
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        var context = newBase

        // The context from AppUtil.withNormalFontScale replaces the incoming one before super
        // attaches it, so this activity's resources resolve against the returned context.
        context = AppUtil.withNormalFontScale(context)
        super.attachBaseContext(context)
    }

}
