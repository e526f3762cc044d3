package tw.com.obvarel.obvarel.ui.auth

import android.app.KeyguardManager
import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Device
import backend.Session
import backend.User
import backend.now
import com.google.firebase.FirebaseApp
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.profile.UserInfoEditFragment
import tw.com.obvarel.obvarel.ui.security.SecuritySettingFragment
import tw.com.obvarel.obvarel.util.AppStatusChecker
import tw.com.obvarel.obvarel.util.KeyStoreCrypto
import tw.com.obvarel.obvarel.util.PrefUtil

/**
 * One test per sign-in and security job, from the launcher (AuthenticationActivity) through the
 * app's DI graph and navigation, against the backend stand-in. Member-side screens are opened on
 * the launched activity the way the navigator adds them.
 */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var prefs: PrefUtil
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        backend = Backend.start()
        prefs = PrefUtil(app)
    }

    @After
    fun tearDown() {
        // Ends the screen so its observers of the app-wide state holders go with it.
        controller?.pause()?.stop()?.destroy()
        backend.stop()
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertTrue(what())
    }

    private lateinit var activity: AuthenticationActivity
    private val phone = "+886912345678"

    private var controller: ActivityController<AuthenticationActivity>? = null

    private fun launch(): AuthenticationActivity =
        Robolectric.buildActivity(AuthenticationActivity::class.java).also { controller = it }.setup().get().also { activity = it }

    private inline fun <reified F : Fragment> shown(): F {
        waitFor { activity.supportFragmentManager.fragments.lastOrNull() is F }
        return activity.supportFragmentManager.fragments.last() as F
    }

    private fun Fragment.click(id: Int) { requireView().findViewById<View>(id).performClick(); idle() }
    private fun Fragment.type(id: Int, text: String) { requireView().findViewById<EditText>(id).setText(text); idle() }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun user(account: String, password: String, boundHere: Boolean) =
        User(backend.state.nextId(), account.takeUnless { "@" in it }, account.takeIf { "@" in it }, password).also {
            if (boundHere) it.devices += Device(prefs.getDeviceId(), "Pixel", "127.0.0.1", now())
            backend.state.users += it
        }

    /** The verify-code screen: the code the stand-in sent is typed and sent on. */
    private fun typeCode(account: String) {
        val screen = shown<VerifyCodeFragment>()
        waitFor { backend.state.authCodes[account] != null }
        screen.type(R.id.edtCode, backend.state.authCodes.getValue(account).code)
        screen.click(R.id.btnGoOn)
    }

    private fun startedMain() = waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }

    @Test
    fun firstOpenShowsTheIntroductionThatLeadsToLogIn() {
        launch()
        shown<RegisterIntroductionFragment>().click(R.id.btnChangeMode)
        shown<LoginFragment>()
    }

    @Test
    fun logInByEmailOnANewDeviceGoesThroughTheCodeAndRemembersTheMode() {
        user("me@mail.example", "azk13579", boundHere = false)
        prefs.markFirstOpenDone()
        launch()
        val login = shown<LoginFragment>()
        login.click(R.id.btnChangeMode)
        login.type(R.id.edtInput, "me@mail.example")
        (login.requireView().findViewById<View>(R.id.vPasswordInput).findViewById<EditText>(R.id.edtInput)).setText("azk13579")
        login.click(R.id.btnLogin)
        typeCode("me@mail.example")
        startedMain()
        assertEquals(1, prefs.getLoginMode())
        assertFalse(AppStatusChecker(prefs, app).isAuCookieExpired())
    }

    @Test
    fun registerGoesFromTheTermsThroughThePhoneCodeToThePassword() {
        launch()
        shown<RegisterIntroductionFragment>().click(R.id.btnRegisterBegin)
        val terms = shown<TermsRegisterFragment>()
        waitFor { terms.requireView().findViewById<TextView>(R.id.tvTerms).currentTextColor == ContextCompat.getColor(app, R.color.mb_467fcc) }
        terms.click(R.id.checkTerms)
        terms.click(R.id.checkPrivacy)
        terms.click(R.id.btnNext)
        val phoneScreen = shown<RegisterPhoneFragment>()
        phoneScreen.type(R.id.edtPhone, "0912345678")
        phoneScreen.click(R.id.btnNext)
        typeCode(phone)
        val password = shown<AuthPasswordFragment>()
        password.type(R.id.edtInput, "azk13579")
        password.click(R.id.btnDone)
        startedMain()
        assertEquals("azk13579", backend.state.user(phone)!!.password)
    }

    @Test
    fun forgotPasswordChecksTheCodeAndTheNationalIdThenSetsANewPassword() {
        user(phone, "azk13579", boundHere = false).identityNumber = "A123456789"
        prefs.markFirstOpenDone()
        launch()
        shown<LoginFragment>().click(R.id.tvForgetPassword)
        val forgot = shown<ForgotPasswordFragment>()
        forgot.type(R.id.edtPhone, "912345678")
        forgot.click(R.id.btnNext)
        typeCode(phone)
        val identity = shown<AuthIdentityFragment>()
        identity.type(R.id.edtInput, "A123456789")
        identity.click(R.id.btnNext)
        val password = shown<AuthPasswordFragment>()
        password.type(R.id.edtInput, "qwe24680")
        password.click(R.id.btnDone)
        shown<LoginFragment>()
        assertEquals("qwe24680", backend.state.user(phone)!!.password)
    }

    @Test
    fun theLockScreenSignsInAgainByFingerprintWithTheFastLoginKey() {
        val me = user(phone, "azk13579", boundHere = true)
        me.devices[0].fastLoginKey = KeyStoreCrypto.generateSignatureKeyPair().public
        val fast = Session(backend.state.newToken(), me, prefs.getDeviceId(), now() + 3600).also { backend.state.fastSessions[it.token] = it }
        prefs.putCookie("fl_ns", "fl_ns=${fast.token}; Path=/; Expires=" +
            DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochSecond(fast.expiresAt).atOffset(ZoneOffset.UTC)) + "; HttpOnly")
        prefs.markFirstOpenDone()
        prefs.setFastLogin(true)
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        launch()
        shown<LockFragment>()
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        startedMain()
        assertFalse(AppStatusChecker(prefs, app).isAuCookieExpired())
    }

    /** A signed-in session on this device: the stand-in's sessions and the app's cookies. */
    private fun signedIn(): User {
        val me = user(phone, "azk13579", boundHere = true)
        for ((name, into) in listOf("au_ns" to backend.state.sessions, "fl_ns" to backend.state.fastSessions)) {
            val session = Session(backend.state.newToken(), me, prefs.getDeviceId(), now() + 3600).also { into[it.token] = it }
            prefs.putCookie(name, "$name=${session.token}; Path=/; Expires=" +
                DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochSecond(session.expiresAt).atOffset(ZoneOffset.UTC)) + "; HttpOnly")
        }
        prefs.setLoginStatus(true)
        return me
    }

    /** Opens a member-side screen the way the navigator does, on the launched activity. */
    private inline fun <reified F : Fragment> open(args: Bundle? = null): F {
        activity.supportFragmentManager.beginTransaction().add(R.id.container, F::class.java, args, F::class.java.name)
            .addToBackStack(F::class.java.name).commit()
        return shown()
    }

    /** Presses the positive button of the dialog on top, a platform or an AppCompat one. */
    private fun pressOk() {
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            else -> (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        }.performClick()
        idle()
    }

    /** The password dialog: the password is typed into its field and confirmed. */
    private fun confirmPassword(password: String) {
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun View.field(): EditText? = this as? EditText
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).field() } }
        dialog.window!!.decorView.field()!!.setText(password)
        pressOk()
    }

    @Test
    fun securitySettingsSwitchTheLockFastLoginAutoFillAndScreenshots() {
        launch()
        val me = signedIn()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val settings = open<SecuritySettingFragment>()
        settings.click(R.id.vBioScreenLockGroup)
        settings.click(R.id.vBioAutoInputGroup)
        settings.click(R.id.vBioLoginGroup)
        waitFor { prefs.isFastLogin() }
        assertTrue(prefs.isScreenLock() && prefs.isAutoInput())
        assertTrue(me.devices[0].fastLoginKey != null)
        settings.click(R.id.vMaskScreenGroup)
        pressOk()
        assertTrue(prefs.isScreenSecurity())
        startedMain()
    }

    @Test
    fun changePasswordChecksTheOldOneAndShowsTheRules() {
        launch()
        signedIn()
        val screen = open<ResetPasswordFragment>()
        val old = screen.requireView().findViewById<View>(R.id.vOldInput).findViewById<EditText>(R.id.edtInput)
        val new = screen.requireView().findViewById<View>(R.id.vNewInput).findViewById<EditText>(R.id.edtInput)
        old.setText("azk13579")
        old.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor { new.isShown }
        new.setText("qwe24680")
        idle()
        assertEquals(ContextCompat.getColor(app, R.color.mb_00b33c), screen.requireView().findViewById<TextView>(R.id.tvLengthVerify).currentTextColor)
        new.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor { backend.state.user(phone)!!.password == "qwe24680" }
        waitFor { !screen.isAdded }
    }

    @Test
    fun loginDevicesListThisDevice() {
        launch()
        signedIn().devices += Device("other", "Tablet", "10.0.0.2", now() - 86400 * 3)
        val screen = open<DeviceManagerFragment>()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rcv)
        waitFor { list.adapter?.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvDeviceName).text.toString() }
        assertEquals(listOf("Pixel", "Tablet"), names)
        assertEquals("本裝置", list.getChildAt(0).findViewById<TextView>(R.id.tvDeviceInfo).text.toString())
    }

    @Test
    fun personalInfoBindsTheNationalIdAndAnEmailAfterThePassword() {
        launch()
        signedIn()
        open<UserInfoEditFragment>()
        val bindId = open<BindIdentificationFragment>()
        bindId.type(R.id.edtInput, "A123456789")
        bindId.click(R.id.btnNext)
        confirmPassword("azk13579")
        waitFor { backend.state.user(phone)!!.identityNumber == "A123456789" }
        waitFor { !bindId.isAdded }

        val bindMail = open<BindAccountFragment>(bundleOf(BindAccountFragment.EXTRA_MODE_KEY to 1))
        bindMail.type(R.id.edtInput, "me@mail.example")
        bindMail.click(R.id.btnNext)
        confirmPassword("azk13579")
        typeCode("me@mail.example")
        waitFor { backend.state.user(phone)!!.email == "me@mail.example" }
    }

    @Test
    fun logOutFromTheLockScreen() {
        launch()
        signedIn()
        prefs.setScreenLock(true)
        val lock = open<LockFragment>()
        lock.click(R.id.tvReset)
        pressOk()
        shown<LoginFragment>()
        assertTrue(AppStatusChecker(prefs, app).isAuCookieExpired())
        assertTrue(AppStatusChecker(prefs, app).isFlCookieExpired())
    }

    @Test
    fun anExpiredSessionShowsTheDialogThatSendsBackToSignIn() {
        launch()
        signedIn()
        backend.state.sessions.replaceAll { _, s -> Session(s.token, s.user, s.deviceId, now() - 1) }
        open<DeviceManagerFragment>()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        pressOk()
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == AuthenticationActivity::class.java.name }
        assertTrue(AppStatusChecker(prefs, app).isAuCookieExpired())
    }

    @Test
    fun aLiveSessionOpensMainOrTheLockWhenTheScreenLockIsOn() {
        signedIn()
        prefs.markFirstOpenDone()
        launch()
        startedMain()
        controller!!.pause().stop().destroy()
        shadowOf(app).clearNextStartedActivities()
        prefs.setScreenLock(true)
        launch()
        shown<LockFragment>()
    }
}
