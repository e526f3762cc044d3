/*
 * Starts each kind of background work the way the app does, waits on WorkManager until that work
 * has finished, and then checks what it left in preferences, notifications, started activities,
 * broadcasts or process-wide objects. run finds the new work by tagging it with the worker's class
 * name, and the wait ends only if the enqueued work carries that tag. signedIn stores a session
 * for this device in the backend and puts the matching cookie and login flag in PrefUtil, so
 * workers that call the API act as a signed-in user. SecurityManager, MerchantRegistry and the
 * process lifecycle outlive a single test, so the tests that use them set or restore them
 * explicitly.
 */
package tw.com.obvarel.obvarel.worker

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.model.ActionType
import app.model.MerchantRegistry
import backend.AccountState
import backend.Session
import backend.User
import backend.now
import com.google.firebase.messaging.RemoteMessage
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import model.Lock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import tw.com.obvarel.obvarel.AppRule
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowBuild
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.google.fcm.MyFirebaseMessagingService
import tw.com.obvarel.obvarel.service.PaymentService
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.security.SecurityManager
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivity
import tw.com.obvarel.obvarel.util.PrefUtil

/**
 * Background work and push, each from its start: WorkManager builds the workers through the
 * application's own worker factory (the Configuration.Provider), the FCM service gets its
 * callbacks, PaymentService its intent, and the process lifecycle its stop; against the backend
 * stand-in.
 */
@RunWith(AppRunner::class)
class BackgroundWorkTest {
    @get:Rule
    val host = AppRule()
    private val app get() = host.app
    private val backend get() = host.backend
    /**
     * Built on first use inside a test, after the rule has set up the application.
     */
    private val prefs by lazy { PrefUtil(app) }
    private val workManager by lazy { WorkManager.getInstance(app) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 seconds, idling the main looper on each pass so that posted results land;
     * the final assert fails the test on timeout.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!what() && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
        assertTrue(what())
    }

    /** Runs [start] and waits for the work of [worker] it enqueued to end. */
    private fun run(worker: Class<*>, start: () -> Unit): WorkInfo {
        // Ids recorded before start, so work already present under the same tag is not mistaken
        // for the new one.
        val before = workManager.getWorkInfosByTag(worker.name).get().map { it.id }.toSet()
        start()
        lateinit var info: WorkInfo
        waitFor {
            // isFinished is true for succeeded, failed or cancelled work, so callers check the
            // state themselves.
            workManager.getWorkInfosByTag(worker.name).get().firstOrNull { it.id !in before }?.also { info = it }?.state?.isFinished == true
        }
        return info
    }

    private fun signedIn(): User {
        val me = host.signUp()
        // The session carries this device's id from PrefUtil and expires in an hour; it is stored
        // under its token.
        val session = Session(backend.state.newToken(), me, prefs.getDeviceId(), now() + 3600).also { backend.state.sessions[it.token] = it }
        // The cookie value has the Set-Cookie form, with its expiry in RFC 1123 format in UTC.
        prefs.putCookie("au_ns", "au_ns=${session.token}; Path=/; Expires=" +
            DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochSecond(session.expiresAt).atOffset(ZoneOffset.UTC)) + "; HttpOnly")
        prefs.setLoginStatus(true)
        return me
    }

    @Test
    fun aPushMessageShowsANotificationWhoseTapOpensTheScreenOfItsTypeButNotWhenLoggedOut() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val message = RemoteMessage.Builder("app@fcm.example").addData("title", "交易通知").addData("body", "新的一筆消費")
            .addData("notification_type", "6").addData("notification_model", """{"transaction":42}""").build()
        service.onMessageReceived(message)
        // While signed out, a push message enqueues no NotificationWorker.
        assertTrue(workManager.getWorkInfosByTag(NotificationWorker::class.java.name).get().isEmpty())
        signedIn()
        assertEquals(WorkInfo.State.SUCCEEDED, run(NotificationWorker::class.java) { service.onMessageReceived(message) }.state)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("交易通知", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("新的一筆消費", notification.extras.getString(Notification.EXTRA_TEXT))
        // Tapping the notification is simulated by starting MainActivity with the intent saved in
        // its PendingIntent.
        val main = host.start<MainActivity>(shadowOf(notification.contentIntent).savedIntent).get()
        // Skips the started activities until the detail screen; if none is started, first throws.
        // The id 42 comes from notification_model.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == TransactionDetailActivity::class.java.name }
        assertEquals(42, opened.getIntExtra(TransactionDetailActivity.EXTRA_TRANSACTION_ID, 0))
    }

    @Test
    fun aNewFcmTokenIsUploadedForThisDeviceOnlyWhenSignedIn() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // Signed out, the worker still ends in SUCCEEDED, and the device's token stays null until
        // a signed-in upload.
        assertEquals(WorkInfo.State.SUCCEEDED, run(SendFcmTokenWorker::class.java) { service.onNewToken("token-out") }.state)
        val me = signedIn()
        assertEquals(null, me.devices[0].fcmToken)
        assertEquals(WorkInfo.State.SUCCEEDED, run(SendFcmTokenWorker::class.java) { service.onNewToken("token-1") }.state)
        assertEquals("token-1", me.devices[0].fcmToken)
    }

    @Test
    fun aBillPaymentOpensTheBillOrTellsTheRunningApp() {
        val intent = Intent(app, PaymentService::class.java).putExtra("title", "繳款完成").putExtra("message", "信用卡帳單已繳清")
            .putExtra("bill_id", 7).putExtra("type", 3).putExtra("sub_type_id", 1)
        // With no app task running, the payment opens MainActivity; the extras type 3 and
        // sub_type_id 1 arrive there as type 2 together with the bill id.
        run(PaymentAnnounceWorker::class.java) { Robolectric.buildService(PaymentService::class.java, intent).create().startCommand(0, 1) }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(2, opened.getIntExtra("type", 0))
        assertEquals(7, opened.getIntExtra("bill_id", 0))

        // One app task makes the app count as running, so the worker sends a local broadcast and
        // starts no activity.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(ShadowAppTask.newInstance()))
        var told: Intent? = null
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { told = intent }
        }, IntentFilter("tw.com.obvarel.obvarel.notification"))
        // A second start id, since this is a new command to the same kind of service.
        run(PaymentAnnounceWorker::class.java) { Robolectric.buildService(PaymentService::class.java, intent).create().startCommand(0, 2) }
        waitFor { told != null }
        assertEquals(2, told!!.getIntExtra("type", 0))
        assertEquals("繳款完成", told!!.getStringExtra("title"))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theSyncCounterCountsOnlyRunsWhereEveryAccountSynced() {
        val me = signedIn()
        val bank = backend.state.part<AccountState>().addAccount(me, 1, "822", "中國信託")
        // A run in which every account synced moves the counter from 2 to 3.
        prefs.setSyncAllSuccess(2)
        run(SyncCheckWorker::class.java) { SyncCheckWorker.enqueue(app) }
        assertEquals(3, prefs.getSyncAllSuccess())
        // With the bank at status 101 the run leaves the counter at 3.
        bank.statusId = 101
        run(SyncCheckWorker::class.java) { SyncCheckWorker.enqueue(app) }
        assertEquals(3, prefs.getSyncAllSuccess())
        bank.statusId = 200
        // A counter of -1 stays at -1 even when every account synced.
        prefs.setSyncAllSuccess(-1)
        run(SyncCheckWorker::class.java) { SyncCheckWorker.enqueue(app) }
        assertEquals(-1, prefs.getSyncAllSuccess())
        prefs.setSyncAllSuccess(0)
        // Without any session the API calls fail, the worker ends FAILED and the counter stays at
        // 0.
        backend.state.sessions.clear()
        assertEquals(WorkInfo.State.FAILED, run(SyncCheckWorker::class.java) { SyncCheckWorker.enqueue(app) }.state)
        assertEquals(0, prefs.getSyncAllSuccess())
    }

    @Test
    fun signingInRunsThePostLoginLoadOfTheMerchants() {
        // A new process: nothing loaded, nothing sent yet.
        MerchantRegistry.replaceMerchants(emptyList())
        SecurityManager.setSendBackgroundApi(false)
        // Signing in enqueues BaseRunWorker, and once it has succeeded MerchantRegistry resolves
        // 822 from the backend's data.
        assertEquals(WorkInfo.State.SUCCEEDED, run(BaseRunWorker::class.java) { host.signIn() }.state)
        assertEquals("中國信託", MerchantRegistry.findMerchant("822")?.name)
    }

    @Test
    fun rootAndUsbDebuggingAreDetectedAndAnnounced() {
        // release-keys with ADB off gives 0, ADB on gives 1, and test-keys gives 2.
        ShadowBuild.setTags("release-keys")
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 0)
        run(DetectRootWorker::class.java) { DetectRootWorker.enqueue(app) }
        assertEquals(0, prefs.getDetectedRoot())
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 1)
        run(DetectRootWorker::class.java) { DetectRootWorker.enqueue(app) }
        assertEquals(1, prefs.getDetectedRoot())
        ShadowBuild.setTags("test-keys")
        run(DetectRootWorker::class.java) { DetectRootWorker.enqueue(app) }
        assertEquals(2, prefs.getDetectedRoot())
        // The detection is also announced through StateHolder with the DETECT_ROOT action.
        waitFor { StateHolder.getInstance().value?.name == ActionType.DETECT_ROOT }
    }

    @Test
    fun goingToTheBackgroundLocksASignedInAppWithTheScreenLock() {
        // SecurityManager reads the preferences of the application it first met, as in the app.
        val lockPrefs = SecurityManager::class.java.getDeclaredField("prefUtil").apply { isAccessible = true }.get(SecurityManager) as PrefUtil
        lockPrefs.setLoginStatus(true)
        lockPrefs.setScreenLock(true)
        // Cast to LifecycleRegistry so that process events can be driven by hand.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Clears any earlier lock while in the foreground, so the lock checked below comes from
        // the stop alone.
        SecurityManager.resetScreenLock()
        idle()
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        idle()
        // Stopping while signed in with the screen lock on sets Lock(1) and marks the app as in
        // the background.
        assertEquals(Lock(1), SecurityManager.getScreenLock().value)
        assertTrue(SecurityManager.isApplicationBackground())
        // Signs out and returns to the foreground, so the process-wide lock state does not carry
        // into other tests.
        lockPrefs.setLoginStatus(false)
        SecurityManager.resetScreenLock()
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }
}
