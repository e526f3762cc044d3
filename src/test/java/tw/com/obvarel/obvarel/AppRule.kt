package tw.com.obvarel.obvarel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.Backend
import backend.Device
import backend.ProfileState
import backend.User
import com.android.billingclient.api.PlayStore
import keystore.AndroidKeyStoreStandIn
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.ui.auth.AuthenticationActivity
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.util.PrefUtil

/**
 * The host's part for tests that start the app as a user would (run them with [AppRunner]): the
 * backend stand-in on localhost and the keystore stand-in around each test, then the app's own
 * screens as it opens them, with the main looper run until the app's calls to the backend settle.
 */
class AppRule : ExternalResource() {
    lateinit var backend: Backend
        private set

    /** The manifest's application, built by Robolectric with the app's DI graph. */
    val app: BasicApplication get() = RuntimeEnvironment.getApplication() as BasicApplication

    override fun before() {
        AndroidKeyStoreStandIn.install()
        backend = Backend.start()
        PlayStore.open(backend.state.part<ProfileState>().products.map { it.playId })
    }

    private val started = mutableListOf<ActivityController<*>>()

    /** Closes what the test opened (their timers with them), then stops the backend. */
    override fun after() {
        started.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
    }

    /**
     * Runs the main looper until the app's background calls and what they post have settled (no
     * request in flight at the backend, the looper idle ten looks in a row) and [until] holds.
     */
    fun idle(timeoutMs: Long = 10_000, until: () -> Boolean = { true }) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        var quiet = 0
        while ((quiet < 10 || !until()) && System.currentTimeMillis() < end) {
            looper.idle()
            Thread.sleep(20)
            quiet = if (looper.isIdle && backend.inFlight == 0) quiet + 1 else 0
        }
    }

    /** A user the stand-in knows, on this device, with the current policies accepted. */
    fun signUp(account: String = "0912345678", password: String = "azk13579"): User {
        val state = backend.state
        val user = User(state.nextId(), account.takeUnless { '@' in it }, account.takeIf { '@' in it }, password)
        state.policies.forEach { user.confirmedPolicies[it.id] = it.version }
        user.devices += Device(PrefUtil(app).getDeviceId(), "Robolectric", "127.0.0.1", System.currentTimeMillis())
        state.users += user
        return user
    }

    /** Starts [intent]'s activity through create, start and resume, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> start(intent: Intent): ActivityController<A> {
        val type = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(type, intent).setup().also { started += it; idle() }
    }

    /** The manifest's launcher activity, opened the way the home screen opens it. */
    fun launch(): ActivityController<AuthenticationActivity> =
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** Starts the activity [from] asked for last, once it has asked. */
    fun <A : Activity> next(from: Activity): ActivityController<A> {
        idle { shadowOf(from).peekNextStartedActivity() != null }
        return start(shadowOf(from).nextStartedActivity)
    }

    /** Signs [user] in through the launcher's own login and opens the MainActivity it starts. */
    fun signIn(user: User = signUp()): ActivityController<MainActivity> {
        val auth = launch().get()
        auth.viewModel.login(user.phone ?: user.email!!, user.password)
        idle()
        return next(auth)
    }
}
