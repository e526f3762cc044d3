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
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.model.ActionType
import app.model.MerchantRegistry
import backend.AccountState
import backend.Backend
import backend.Device
import backend.Session
import backend.User
import backend.now
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import model.Lock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowBuild
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.google.fcm.MyFirebaseMessagingService
import tw.com.obvarel.obvarel.service.PaymentService
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.security.SecurityManager
import tw.com.obvarel.obvarel.util.PrefUtil

/**
 * Background work and push, each from its start: WorkManager builds the workers through the
 * application's own worker factory (the Configuration.Provider), the FCM service gets its
 * callbacks, PaymentService its intent, and the process lifecycle its stop; against the backend
 * stand-in.
 */
@RunWith(AppRunner::class)
class BackgroundWorkTest {
    private val app get() = RuntimeEnvironment.getApplication() as BasicApplication
    private lateinit var backend: Backend
    private lateinit var prefs: PrefUtil
    private lateinit var workManager: WorkManager

    @Before
    fun start() {
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        backend = Backend.start()
        prefs = PrefUtil(app)
        // As on a device, the main process is named after the package (WorkManager runs work only there).
        app.applicationInfo.processName = app.packageName
        // A fresh WorkManager on the application's own configuration for each test.
        val config = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        workManager = WorkManager.getInstance(app)
    }

    @After
    fun stop() {
        backend.stop()
        WorkManagerImpl.setDelegate(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!what() && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
        assertTrue(what())
    }

    /** Runs [start] and waits for the work of [worker] it enqueued to end. */
    private fun run(worker: Class<*>, start: () -> Unit): WorkInfo {
        val before = workManager.getWorkInfosByTag(worker.name).get().map { it.id }.toSet()
        start()
        lateinit var info: WorkInfo
        waitFor {
            workManager.getWorkInfosByTag(worker.name).get().firstOrNull { it.id !in before }?.also { info = it }?.state?.isFinished == true
        }
        return info
    }

    private fun signedIn(): User {
        val me = User(backend.state.nextId(), "0912345678", null, "azk13579").also { backend.state.users += it }
        me.devices += Device(prefs.getDeviceId(), "Pixel", "127.0.0.1", now())
        val session = Session(backend.state.newToken(), me, prefs.getDeviceId(), now() + 3600).also { backend.state.sessions[it.token] = it }
        prefs.putCookie("au_ns", "au_ns=${session.token}; Path=/; Expires=" +
            DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochSecond(session.expiresAt).atOffset(ZoneOffset.UTC)) + "; HttpOnly")
        prefs.setLoginStatus(true)
        return me
    }

    @Test
    fun aPushMessageShowsANotificationCarryingItsTypeButNotWhenLoggedOut() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val message = RemoteMessage.Builder("app@fcm.example").addData("title", "匯率到價").addData("body", "美元已到您設定的價格")
            .addData("notification_type", "8").addData("notification_model", """{"currency_id":"USD","id":3}""").build()
        service.onMessageReceived(message)
        assertTrue(workManager.getWorkInfosByTag(NotificationWorker::class.java.name).get().isEmpty())
        signedIn()
        assertEquals(WorkInfo.State.SUCCEEDED, run(NotificationWorker::class.java) { service.onMessageReceived(message) }.state)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("匯率到價", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("美元已到您設定的價格", notification.extras.getString(Notification.EXTRA_TEXT))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals(8, tap.getIntExtra("type", 0))
        assertEquals("USD", tap.getStringExtra("currency_id"))
        assertEquals(3, tap.getIntExtra("id", 0))
    }

    @Test
    fun aNewFcmTokenIsUploadedForThisDeviceOnlyWhenSignedIn() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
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
        run(PaymentAnnounceWorker::class.java) { Robolectric.buildService(PaymentService::class.java, intent).create().startCommand(0, 1) }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(2, opened.getIntExtra("type", 0))
        assertEquals(7, opened.getIntExtra("bill_id", 0))

        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(ShadowAppTask.newInstance()))
        var told: Intent? = null
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { told = intent }
        }, IntentFilter("tw.com.obvarel.obvarel.notification"))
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
        prefs.setSyncAllSuccess(2)
        run(SyncCheckWorker::class.java) { SyncCheckWorker.enqueue(app) }
        assertEquals(3, prefs.getSyncAllSuccess())
        bank.statusId = 101
        run(SyncCheckWorker::class.java) { SyncCheckWorker.enqueue(app) }
        assertEquals(3, prefs.getSyncAllSuccess())
        bank.statusId = 200
        prefs.setSyncAllSuccess(-1)
        run(SyncCheckWorker::class.java) { SyncCheckWorker.enqueue(app) }
        assertEquals(-1, prefs.getSyncAllSuccess())
        prefs.setSyncAllSuccess(0)
        backend.state.sessions.clear()
        assertEquals(WorkInfo.State.FAILED, run(SyncCheckWorker::class.java) { SyncCheckWorker.enqueue(app) }.state)
        assertEquals(0, prefs.getSyncAllSuccess())
    }

    @Test
    fun thePostLoginRunLoadsTheMerchants() {
        signedIn()
        assertEquals(WorkInfo.State.SUCCEEDED, run(BaseRunWorker::class.java) { BaseRunWorker.enqueue(app) }.state)
        assertEquals("中國信託", MerchantRegistry.findMerchant("822")?.name)
    }

    @Test
    fun rootAndUsbDebuggingAreDetectedAndAnnounced() {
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
        waitFor { StateHolder.getInstance().value?.name == ActionType.DETECT_ROOT }
    }

    @Test
    fun goingToTheBackgroundLocksASignedInAppWithTheScreenLock() {
        // SecurityManager reads the preferences of the application it first met, as in the app.
        val lockPrefs = SecurityManager::class.java.getDeclaredField("prefUtil").apply { isAccessible = true }.get(SecurityManager) as PrefUtil
        lockPrefs.setLoginStatus(true)
        lockPrefs.setScreenLock(true)
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        SecurityManager.resetScreenLock()
        idle()
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        idle()
        assertEquals(Lock(1), SecurityManager.getScreenLock().value)
        assertTrue(SecurityManager.isApplicationBackground())
        lockPrefs.setLoginStatus(false)
    }
}
