/*
 * Checks the sign-in rules of AuthViewModel without any screen. Each call goes through
 * AuthRepository and the Retrofit service built on the app's HTTP client, whose cookies PrefUtil
 * keeps, to a Backend started for each test and stopped after it. Results are read from the
 * LiveData each call posts to: after clears the value, makes the call and polls the main looper
 * until a value arrives or five seconds pass. Failures are compared by their status code. Users
 * are put straight into backend.state, and a device counts as bound when its id equals
 * prefs.getDeviceId().
 */
package tw.com.obvarel.obvarel.ui.auth

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.model.UserSession
import app.model2.AuthcodeStatusDetail
import app.model2.CheckShowIdentityDetail
import app.model2.EmptyDetail
import app.model2.FailedDetail
import app.model2.ResponseBase
import app.model2.UserExistDetail
import backend.Backend
import backend.Device
import backend.User
import backend.now
import com.google.firebase.FirebaseApp
import data.repository.AuthRepository
import di.ProvideCustomGsonConverterFactory
import di.ProvideObvarelServiceFactory
import di.ProvideRetrofitFactory
import keystore.AndroidKeyStoreStandIn
import model.Lock
import model.Unlocked
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import tw.com.obvarel.obvarel.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tw.com.obvarel.obvarel.ui.security.SecurityManager
import tw.com.obvarel.obvarel.util.AppStatusChecker
import tw.com.obvarel.obvarel.util.ObvarelHttpClient
import tw.com.obvarel.obvarel.util.PrefUtil

/**
 * The sign-in rules each auth job rests on, through AuthViewModel, its AuthRepository and the
 * app's HTTP client (cookies kept in PrefUtil) against the backend stand-in.
 */
@RunWith(AppRunner::class)
class AuthViewModelTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend
    private lateinit var prefs: PrefUtil
    private lateinit var vm: AuthViewModel
    private val phone = "+886912345678"

    @Before
    fun setUp() {
        // Installed before any key is made, since the fast-login test generates a signature key.
        AndroidKeyStoreStandIn.install()
        // FirebaseApp is initialised only when no app exists yet, because initialising the default
        // app twice throws.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        backend = Backend.start()
        prefs = PrefUtil(app)
        // The same provider chain the DI graph uses, built on the client that stores response
        // cookies in prefs, so that AppStatusChecker can read them.
        val service = ProvideObvarelServiceFactory.provideObvarelService(ProvideRetrofitFactory.provideRetrofit(
            ObvarelHttpClient.createHttpClient(prefs), ProvideCustomGsonConverterFactory.provideCustomGsonConverter()))
        vm = AuthViewModel(AuthRepository(service))
    }

    @After
    fun tearDown() = backend.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs a view-model call and waits, on the main looper, for the result it posts. */
    private fun <T> MutableLiveData<T>.after(call: () -> Unit): T? {
        // Clearing the value first stops a result left over from an earlier call being taken as
        // this one. On a timeout, after returns null.
        value = null
        call()
        val end = System.currentTimeMillis() + 5000
        while (value == null && System.currentTimeMillis() < end) { idle(); Thread.sleep(5) }
        return value
    }

    /**
     * The status code of a FailedDetail, and null for any other result, so comparing against a
     * number also fails when the call succeeds.
     */
    private fun code(result: ResponseBase?) = (result as? FailedDetail)?.exception?.statusCode

    private fun user(account: String, password: String, boundHere: Boolean) =
        User(backend.state.nextId(), account.takeUnless { "@" in it }, account.takeIf { "@" in it }, password).also {
            if (boundHere) it.devices += Device(prefs.getDeviceId(), "Pixel", "127.0.0.1", now())
            backend.state.users += it
        }

    /** Sends a code to the account and types it back, as the verify-code screen does. */
    private fun verify(account: String) {
        vm.requestAuthCodeByMode(account, 0)
        val end = System.currentTimeMillis() + 5000
        // The code shows up in the backend's state once the request arrives, so this loop sleeps
        // without running the looper.
        while (backend.state.authCodes[account] == null && System.currentTimeMillis() < end) Thread.sleep(5)
        // A wrong code is refused with 4011 before the code actually sent is accepted as an
        // AuthcodeStatusDetail.
        assertEquals(4011, code(vm.codeVerify.after { vm.verifyAuthCode("x", account) }))
        val sent = backend.state.authCodes.getValue(account).code
        assertTrue(vm.codeVerify.after { vm.verifyAuthCode(sent, account) } is AuthcodeStatusDetail)
    }

    private fun signIn(account: String, password: String) {
        user(account, password, boundHere = true)
        // The user is bound to this device, so the login succeeds without a code.
        assertTrue(vm.loginStatus.after { vm.login(account, password) } is EmptyDetail)
    }

    @Test
    fun logInAsksANewDeviceForACodeAndAStrangerToRegister() {
        user(phone, "azk13579", boundHere = false)
        // Before any code is verified the result is 9999, and a login from an unbound device gets
        // 4012. After verification the user is found, a wrong password gets 4002, and the right
        // one leaves both the au and the fl cookie live.
        assertEquals(9999, code(vm.loginFlow.after { vm.verifyBindAuthCode(phone) }))
        assertEquals(4012, code(vm.loginStatus.after { vm.login(phone, "azk13579") }))
        verify(phone)
        assertTrue((vm.loginFlow.after { vm.verifyBindAuthCode(phone) } as UserExistDetail).isExist)
        assertEquals(4002, code(vm.loginStatus.after { vm.login(phone, "azk13570") }))
        assertTrue(vm.loginStatus.after { vm.login(phone, "azk13579") } is EmptyDetail)
        assertFalse(AppStatusChecker(prefs, app).isAuCookieExpired())
        assertFalse(AppStatusChecker(prefs, app).isFlCookieExpired())

        verify("stranger@mail.example")
        assertFalse((vm.loginFlow.after { vm.verifyBindAuthCode("stranger@mail.example") } as UserExistDetail).isExist)
    }

    @Test
    fun registerNeedsAVerifiedPhone() {
        // Registering without a verified phone gives 9999. After verification the phone is
        // reported as unused, and registration stores the password.
        assertEquals(9999, code(vm.registerFlow.after { vm.requestRegisterAuthCode(phone) }))
        verify(phone)
        assertFalse((vm.registerFlow.after { vm.requestRegisterAuthCode(phone) } as UserExistDetail).isExist)
        assertTrue(vm.registerStatus.after { vm.registerAccount(phone, "azk13579") } is EmptyDetail)
        assertEquals("azk13579", backend.state.user(phone)!!.password)
    }

    @Test
    fun forgotPasswordVerifiesTheAccountThenItsNationalId() {
        user(phone, "azk13579", boundHere = false).identityNumber = "A123456789"
        // Before verification the result is 4012. Afterwards needCheck is true because the account
        // has a national id, and an id one digit off is refused.
        assertEquals(4012, code(vm.checkForgotPwdFlow.after { vm.requestAuthCode(phone) }))
        verify(phone)
        assertTrue((vm.checkForgotPwdFlow.after { vm.requestAuthCode(phone) } as CheckShowIdentityDetail).needCheck)
        assertTrue(vm.checkIdentity.after { vm.checkAuthCode(phone, "A123456788") } is FailedDetail)
        assertTrue(vm.checkIdentity.after { vm.checkAuthCode(phone, "A123456789") } is EmptyDetail)
        assertTrue(vm.resetPasswordResult.after { vm.resetPassword(phone, "qwe24680") } is EmptyDetail)
        assertEquals("qwe24680", backend.state.user(phone)!!.password)

        verify("nobody@mail.example")
        // A verified address with no account behind it gives 9999.
        assertEquals(9999, code(vm.checkForgotPwdFlow.after { vm.requestAuthCode("nobody@mail.example") }))
    }

    @Test
    fun fastLoginSignsInAgainOnlyWithItsKeyAndALiveFastSession() {
        signIn(phone, "azk13579")
        // Before fast login is enabled, signing in by key gives 999. After requestRsaPublicKey it
        // restores a removed au cookie, but without the fl cookie it gives 427.
        assertEquals(999, code(vm.fastLoginStatus.after { vm.prepareSignatureKey() }))
        assertTrue(vm.enableFastLogin.after { vm.requestRsaPublicKey() } is EmptyDetail)
        prefs.removeAuNsCookie()
        assertTrue(AppStatusChecker(prefs, app).isAuCookieExpired())
        assertTrue(vm.fastLoginStatus.after { vm.prepareSignatureKey() } is EmptyDetail)
        assertFalse(AppStatusChecker(prefs, app).isAuCookieExpired())
        prefs.removeFlNsCookie()
        assertEquals(427, code(vm.fastLoginStatus.after { vm.prepareSignatureKey() }))
    }

    @Test
    fun passwordChangeChecksTheOldOne() {
        signIn(phone, "azk13579")
        assertTrue(vm.oldPasswordStatus.after { vm.changePasswordWithOld("azk13570") } is FailedDetail)
        assertTrue(vm.oldPasswordStatus.after { vm.changePasswordWithOld("azk13579") } is EmptyDetail)
        assertTrue(vm.newPasswordStatus.after { vm.setNewPassword("qwe24680") } is EmptyDetail)
        assertEquals("qwe24680", backend.state.user(phone)!!.password)
        assertFalse(vm.passwordStatus.after { vm.loadPasswordStatus(null) }!!.status.getObEnabled())
    }

    @Test
    fun personalInfoLocksTheIdOnceSetAndRefusesAnEmailBoundElsewhere() {
        signIn(phone, "azk13579")
        // loadUserInfo fills UserSession. Once the national id is set, it is no longer editable.
        assertTrue(vm.modifyExtraInfo.after { vm.modifyExtraInfo("A123456789") } is EmptyDetail)
        vm.userData.after { vm.loadUserInfo() }
        assertEquals(phone, UserSession.phone)
        assertEquals("A123456789", UserSession.identity)
        assertFalse(UserSession.isIdentityEditable)

        user("taken@mail.example", "azk13579", boundHere = false)
        verify("taken@mail.example")
        // An email already bound to another account is refused with 424.
        assertEquals(424, code(vm.bindUser.after { vm.bindUserAccount("taken@mail.example") }))
    }

    @Test
    fun theLockFollowsTheSettingOnlyWhileSignedIn() {
        // SecurityManager reads the preferences of the application it first met, as in the app.
        val lockPrefs = SecurityManager::class.java.getDeclaredField("prefUtil").apply { isAccessible = true }.get(SecurityManager) as PrefUtil
        lockPrefs.setLoginStatus(true)
        lockPrefs.setScreenLock(false)
        // While signed in, backgrounding posts Lock(0) with the screen lock off and Lock(1) with
        // it on. resetScreenLock posts Unlocked.
        SecurityManager.getScreenLock().after { SecurityManager.onAppBackgrounded() }
        assertEquals(Lock(0), SecurityManager.getScreenLock().value)
        lockPrefs.setScreenLock(true)
        SecurityManager.getScreenLock().after { SecurityManager.onAppBackgrounded() }
        assertEquals(Lock(1), SecurityManager.getScreenLock().value)
        SecurityManager.getScreenLock().after { SecurityManager.resetScreenLock() }
        assertEquals(Unlocked, SecurityManager.getScreenLock().value)
        lockPrefs.setLoginStatus(false)
        // Signed out, backgrounding is expected to post nothing, and after would wait its full
        // five seconds for that. The value is therefore set by hand and checked to stay Lock(0).
        SecurityManager.getScreenLock().value = Lock(0)
        SecurityManager.onAppBackgrounded()
        idle()
        assertEquals(Lock(0), SecurityManager.getScreenLock().value)
    }
}
