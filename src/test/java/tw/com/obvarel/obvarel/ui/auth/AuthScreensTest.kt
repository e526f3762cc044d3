/*
 * Drives the sign-in and member security screens end to end. Each test starts from the launcher
 * through AppRule, or signs a user in and switches to the member tab. It then waits for the
 * expected fragment to be resumed, taps and types into its views, and checks the outcome in the
 * backend's state, in PrefUtil or in the next activity the app asked to start. waitFor paces every
 * step: it drains the main looper until a condition holds or five seconds pass, so network replies
 * and navigation have time to land. Every opened controller is recorded for teardown, and activity
 * always holds the most recently opened one, which is the activity shown searches.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.app.KeyguardManager
import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Device
import backend.Session
import backend.User
import backend.now
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import tw.com.obvarel.obvarel.AppRule
import tw.com.obvarel.obvarel.AppRunner
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.profile.ProfileFragment
import tw.com.obvarel.obvarel.ui.main.profile.UserInfoEditFragment
import tw.com.obvarel.obvarel.ui.security.SecuritySettingFragment
import tw.com.obvarel.obvarel.util.AppStatusChecker
import tw.com.obvarel.obvarel.util.KeyStoreCrypto
import tw.com.obvarel.obvarel.util.PrefUtil

/**
 * One test per sign-in and security job, from where the app starts it: the launcher
 * (AuthenticationActivity) for signing in, and the member tab of the MainActivity a login opens for
 * the member-side screens, through the app's DI graph and navigation, against the backend stand-in.
 */
@RunWith(AppRunner::class)
class AuthScreensTest {
    /**
     * As a JUnit rule, AppRule sets up around each test the application, the backend and the
     * launch, signUp and signIn helpers used below.
     */
    @get:Rule
    val host = AppRule()
    private val app get() = host.app
    private val backend get() = host.backend
    /**
     * The lazy delegate builds PrefUtil only on first use, once the rule has made app available.
     */
    private val prefs by lazy { PrefUtil(app) }
    /**
     * Every controller a test opens, so that tearDown can end them all.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * The activity that shown searches. opened replaces it whenever another controller is opened.
     */
    private lateinit var activity: FragmentActivity
    /**
     * The phone in its international form. The screens are typed "0912345678" or "912345678", yet
     * the code and password lookups below use this form, so the typed digits must reach the
     * backend as this string.
     */
    private val phone = "+886912345678"

    /**
     * Each controller is ended inside runCatching, so one already destroyed (signedInAndClosed
     * destroys its own) does not keep the rest from ending.
     */
    @After
    fun tearDown() {
        // Ends the screens so their observers of the app-wide state holders go with them.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
    }

    /**
     * Polls the condition, running the main looper and sleeping 5 ms between tries, for up to 5000
     * ms. It then asserts the condition once more, so a timeout fails the test rather than passing
     * silently.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < end) { idle(); Thread.sleep(5) }
        assertTrue(what())
    }

    /**
     * Records the controller for teardown and makes its activity the one that shown searches.
     */
    private fun <A : FragmentActivity> ActivityController<A>.opened(): A = get().also { controllers += this; activity = it }

    private fun launch() = host.launch().opened()

    /**
     * Walks the fragment tree depth first, each fragment before its children, so fragments nested
     * inside navigation hosts are found too.
     */
    private fun FragmentActivity.allFragments(): List<Fragment> {
        fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }
        return supportFragmentManager.fragments.flatMap { it.tree() }
    }

    /**
     * Waits until any fragment of type F is resumed. If several are, it returns the last one in
     * the depth-first order, which is the most deeply nested or the latest listed.
     */
    private inline fun <reified F : Fragment> shown(): F {
        waitFor { activity.allFragments().any { it is F && it.isResumed } }
        return activity.allFragments().last { it is F && it.isResumed } as F
    }

    /**
     * click and type both drain the looper afterwards, so the work that listeners post runs before
     * the next step.
     */
    private fun Fragment.click(id: Int) { requireView().findViewById<View>(id).performClick(); idle() }
    private fun Fragment.type(id: Int, text: String) { requireView().findViewById<EditText>(id).setText(text); idle() }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clearing the devices makes this install a new device to the backend, which then asks for a
     * code at login.
     */
    private fun user(account: String, password: String, boundHere: Boolean) =
        host.signUp(account, password).also { if (!boundHere) it.devices.clear() }

    /** The verify-code screen: the code the stand-in sent is typed and sent on. */
    private fun typeCode(account: String) {
        val screen = shown<VerifyCodeFragment>()
        // The backend records the code only after the request arrives, so the loop waits for it
        // before typing that exact code.
        waitFor { backend.state.authCodes[account] != null }
        screen.type(R.id.edtCode, backend.state.authCodes.getValue(account).code)
        screen.click(R.id.btnGoOn)
    }

    /**
     * A finished sign-in shows as a recorded start of MainActivity. peekNextStartedActivity reads
     * that record without removing it.
     */
    private fun startedMain() = waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }

    /** Signs [me] in through the launcher and opens the member tab of the MainActivity it starts. */
    private fun memberTab(me: User = host.signUp(phone)): RecyclerView {
        // Selecting the member item switches the bottom navigation to the member tab.
        // ProfileFragment's rcv holds the member rows.
        host.signIn(me).opened().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_member
        return shown<ProfileFragment>().requireView().findViewById(R.id.rcv)
    }

    private fun RecyclerView.open(row: Int) {
        // Rows exist as views only after measure and layout. measure(0, 0) leaves both sizes
        // unspecified, and the 6000-pixel-tall layout places enough rows for the target to appear
        // once the adapter has loaded.
        waitFor { apply { measure(0, 0); layout(0, 0, 1080, 6000) }.findViewById<View>(row) != null }
        findViewById<View>(row).performClick()
        idle()
    }

    /**
     * Opens the member tab for me, a new phone user by default, and taps the given row.
     */
    private fun member(row: Int, me: User = host.signUp(phone)) = memberTab(me).open(row)

    @Test
    fun firstOpenShowsTheIntroductionThatLeadsToLogIn() {
        launch()
        // A fresh install starts on the introduction. Its mode button leads to the login screen.
        shown<RegisterIntroductionFragment>().click(R.id.btnChangeMode)
        shown<LoginFragment>()
    }

    @Test
    fun logInByEmailOnANewDeviceGoesThroughTheCodeAndRemembersTheMode() {
        user("me@mail.example", "azk13579", boundHere = false)
        // Marking the first open as done skips the introduction, so the launch lands on the login
        // screen.
        prefs.markFirstOpenDone()
        launch()
        val login = shown<LoginFragment>()
        // Login starts in phone mode, so this tap switches it to email.
        login.click(R.id.btnChangeMode)
        login.type(R.id.edtInput, "me@mail.example")
        (login.requireView().findViewById<View>(R.id.vPasswordInput).findViewById<EditText>(R.id.edtInput)).setText("azk13579")
        login.click(R.id.btnLogin)
        typeCode("me@mail.example")
        startedMain()
        // Email mode is remembered as 1. The phone-login test at the end expects 0.
        assertEquals(1, prefs.getLoginMode())
        // A live au cookie left behind is how a successful sign-in shows here.
        assertFalse(AppStatusChecker(prefs, app).isAuCookieExpired())
    }

    @Test
    fun loginShowsOnlyTheFieldOfItsModeAndLogsInByPhone() {
        user(phone, "azk13579", boundHere = true)
        prefs.markFirstOpenDone()
        launch()
        val login = shown<LoginFragment>()
        // getGlobalVisibleRect is false when the view or an ancestor is hidden or the view has no
        // area on screen. It therefore checks what is actually shown, not just a visibility flag.
        fun shows(id: Int) = login.requireView().findViewById<View>(id).getGlobalVisibleRect(android.graphics.Rect())
        fun text(id: Int) = login.requireView().findViewById<TextView>(id).text.toString()
        waitFor { shows(R.id.vPhoneInput) && !shows(R.id.vEmailInput) }
        // In phone mode the mode button offers the email login and the main button reads 登入.
        assertEquals("改用電子郵件登入 登入", text(R.id.btnChangeMode) + " " + text(R.id.btnLogin))
        login.click(R.id.btnChangeMode)
        waitFor { shows(R.id.vEmailInput) && !shows(R.id.vPhoneInput) }
        Thread.sleep(500) // the mode button takes one tap in 500 ms
        login.click(R.id.btnChangeMode)
        waitFor { shows(R.id.vPhoneInput) && !shows(R.id.vEmailInput) }
        // This user's device is bound here, so the phone login goes straight to MainActivity
        // without a code.
        logIn("azk13579")
        startedMain()
    }

    @Test
    fun registrationTermsOpenTheServicePolicyTheBackendLists() {
        launch()
        shown<RegisterIntroductionFragment>().click(R.id.btnRegisterBegin)
        val terms = shown<TermsRegisterFragment>()
        // Clicks on the terms wait until tvTerms takes the mb_467fcc colour, which marks the terms
        // as loaded.
        waitFor { terms.requireView().findViewById<TextView>(R.id.tvTerms).currentTextColor == ContextCompat.getColor(app, R.color.mb_467fcc) }
        terms.click(R.id.tvTerms)
        // Tapping the terms asks the app to open a URL whose data contains the service-policy
        // path.
        waitFor { shadowOf(app).peekNextStartedActivity()?.dataString?.contains("/web/policy/user_service_policy") == true }
    }

    /** Ticks both terms on the register terms screen, once they have loaded, and goes on. */
    private fun acceptTerms() {
        val terms = shown<TermsRegisterFragment>()
        waitFor { terms.requireView().findViewById<TextView>(R.id.tvTerms).currentTextColor == ContextCompat.getColor(app, R.color.mb_467fcc) }
        // The terms and the privacy box must both be ticked before btnNext goes on.
        terms.click(R.id.checkTerms)
        terms.click(R.id.checkPrivacy)
        terms.click(R.id.btnNext)
    }

    @Test
    fun registerGoesFromTheTermsThroughThePhoneCodeToThePassword() {
        launch()
        shown<RegisterIntroductionFragment>().click(R.id.btnRegisterBegin)
        acceptTerms()
        val phoneScreen = shown<RegisterPhoneFragment>()
        // The phone is typed in local form. typeCode then looks the code up under the +886 form,
        // so the screen must send it that way.
        phoneScreen.type(R.id.edtPhone, "0912345678")
        phoneScreen.click(R.id.btnNext)
        typeCode(phone)
        val password = shown<AuthPasswordFragment>()
        password.type(R.id.edtInput, "azk13579")
        password.click(R.id.btnDone)
        startedMain()
        // The password chosen on the last screen is the one stored for the new account.
        assertEquals("azk13579", backend.state.user(phone)!!.password)
    }

    /** The login screen in phone mode: the phone and [password] typed, then 登入. */
    private fun logIn(password: String) = shown<LoginFragment>().run {
        // In phone mode the digits are typed without the leading 0, while the register screen is
        // typed with it.
        type(R.id.edtPhone, "912345678")
        requireView().findViewById<View>(R.id.vPasswordInput).findViewById<EditText>(R.id.edtInput).setText(password)
        click(R.id.btnLogin)
    }

    @Test
    fun forgotPasswordOnANewDeviceChecksTheCodeAndTheNationalIdThenTheNewPasswordSignsIn() {
        // The national id is set so that the forgotten-password flow has one to check.
        user(phone, "azk13579", boundHere = false).identityNumber = "A123456789"
        prefs.markFirstOpenDone()
        launch()
        // A login on this new device asks for a code; the user goes back and resets the password.
        logIn("azk13579")
        shown<VerifyCodeFragment>()
        // Going back from the code screen returns to the login screen.
        activity.onBackPressed()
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
        // After the reset the app returns to the login screen, not to MainActivity.
        shown<LoginFragment>()
        assertEquals("qwe24680", backend.state.user(phone)!!.password)
        // The reset does not bind the device, so logging in with the new password still goes
        // through a code.
        logIn("qwe24680")
        typeCode(phone)
        startedMain()
    }

    /** [me] signed in through the launcher's login, then the app closed, as the lock screen finds it. */
    private fun signedInAndClosed(me: User = host.signUp(phone)): User {
        // The sign-in's controller is destroyed at once. Clearing the recorded starts ensures that
        // startedMain later sees only what the next launch starts.
        host.signIn(me).also { controllers += it }.pause().stop().destroy()
        shadowOf(app).clearNextStartedActivities()
        return me
    }

    @Test
    fun theLockScreenSignsInAgainByFingerprintWithTheFastLoginKey() {
        // The device's fastLoginKey becomes the public half of a new key pair from KeyStoreCrypto.
        signedInAndClosed().devices[0].fastLoginKey = KeyStoreCrypto.generateSignatureKeyPair().public
        // Without the au_ns cookie the launch needs a new sign-in. With fast login on, that
        // sign-in is offered on the lock screen by fingerprint.
        prefs.removeAuNsCookie()
        prefs.setFastLogin(true)
        // Biometric authentication is reported as available.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        launch()
        shown<LockFragment>()
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // A successful fingerprint is simulated. The app must then sign in without a password, and
        // the au cookie comes back.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        startedMain()
        assertFalse(AppStatusChecker(prefs, app).isAuCookieExpired())
    }

    /** Presses the positive button of the dialog on top, a platform or an AppCompat one. */
    private fun pressOk() {
        // The app shows both platform and AppCompat alert dialogs. The when picks the positive
        // button of either kind before it is clicked.
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            else -> (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        }.performClick()
        idle()
    }

    /** The password dialog: the password is typed into its field and confirmed. */
    private fun confirmPassword(password: String) {
        // Waits until an AppCompat dialog is showing.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Searches the dialog's views depth first for the first EditText, so no view id is needed.
        fun View.field(): EditText? = this as? EditText
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).field() } }
        dialog.window!!.decorView.field()!!.setText(password)
        pressOk()
    }

    @Test
    fun securitySettingsSwitchTheLockFastLoginAutoFillAndScreenshots() {
        val me = host.signUp(phone)
        // Biometrics available and a secure keyguard are both set, so that the lock, fast-login
        // and auto-fill switches can turn on.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        member(R.id.tvProfileSecuritySetting, me)
        val settings = shown<SecuritySettingFragment>()
        settings.click(R.id.vBioScreenLockGroup)
        settings.click(R.id.vBioAutoInputGroup)
        settings.click(R.id.vBioLoginGroup)
        // Fast login turns on only after a backend round trip, which also stores a key on the
        // device record checked below.
        waitFor { prefs.isFastLogin() }
        assertTrue(prefs.isScreenLock() && prefs.isAutoInput())
        assertTrue(me.devices[0].fastLoginKey != null)
        settings.click(R.id.vMaskScreenGroup)
        // Masking screenshots first asks for confirmation in a dialog.
        pressOk()
        assertTrue(prefs.isScreenSecurity())
        startedMain()
    }

    @Test
    fun changePasswordChecksTheOldOneAndShowsTheRules() {
        // The old password typed below, azk13579, is expected to be the one the account gets from
        // host.signUp(phone).
        member(R.id.tvProfileResetPwd)
        val screen = shown<ResetPasswordFragment>()
        val old = screen.requireView().findViewById<View>(R.id.vOldInput).findViewById<EditText>(R.id.edtInput)
        val new = screen.requireView().findViewById<View>(R.id.vNewInput).findViewById<EditText>(R.id.edtInput)
        old.setText("azk13579")
        // The send action on the old field submits it for checking. The new field is shown only
        // after the old password is accepted.
        old.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor { new.isShown }
        new.setText("qwe24680")
        idle()
        // An 8-character new password turns the length rule's text to mb_00b33c.
        assertEquals(ContextCompat.getColor(app, R.color.mb_00b33c), screen.requireView().findViewById<TextView>(R.id.tvLengthVerify).currentTextColor)
        new.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor { backend.state.user(phone)!!.password == "qwe24680" }
        // Once the change is saved, the screen removes itself.
        waitFor { !screen.isAdded }
    }

    @Test
    fun loginDevicesListThisDevice() {
        // A second device last used three days ago is added (86400 × 3, so now() counts seconds).
        // This device's row is expected first, showing Build.MODEL and the info text 本裝置.
        member(R.id.tvDeviceManager, host.signUp(phone).also { it.devices += Device("other", "Tablet", "10.0.0.2", now() - 86400 * 3) })
        val list = shown<DeviceManagerFragment>().requireView().findViewById<RecyclerView>(R.id.rcv)
        waitFor { list.adapter?.itemCount == 2 }
        // The rows must be laid out before they exist as child views to read.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvDeviceName).text.toString() }
        assertEquals(listOf(android.os.Build.MODEL, "Tablet"), names)
        assertEquals("本裝置", list.getChildAt(0).findViewById<TextView>(R.id.tvDeviceInfo).text.toString())
    }

    @Test
    fun personalInfoBindsTheNationalIdAndAnEmailAfterThePassword() {
        member(R.id.tvProfileInfo)
        val info = shown<UserInfoEditFragment>()
        info.click(R.id.userID)
        val bindId = shown<BindIdentificationFragment>()
        bindId.type(R.id.edtInput, "A123456789")
        bindId.click(R.id.btnNext)
        // Binding the id asks for the account password in a dialog before saving.
        confirmPassword("azk13579")
        waitFor { backend.state.user(phone)!!.identityNumber == "A123456789" }
        // The bind screen closes itself after the id is saved.
        waitFor { !bindId.isAdded }

        info.click(R.id.userMail)
        val bindMail = shown<BindAccountFragment>()
        bindMail.type(R.id.edtInput, "me@mail.example")
        bindMail.click(R.id.btnNext)
        confirmPassword("azk13579")
        // Binding an email also needs a code sent to that address before it is stored.
        typeCode("me@mail.example")
        waitFor { backend.state.user(phone)!!.email == "me@mail.example" }
    }

    @Test
    fun bindingAnEmailAsksForTheFingerprintOnlyWhenAutoFillIsOn() {
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        member(R.id.tvProfileInfo)
        val info = shown<UserInfoEditFragment>()
        // With the screen lock on and auto fill off, Next shows a dialog instead of the
        // fingerprint prompt. The dialog is dismissed below before the settings change.
        prefs.setScreenLock(true)
        info.click(R.id.userMail)
        val bindMail = shown<BindAccountFragment>()
        bindMail.type(R.id.edtInput, "me@mail.example")
        bindMail.click(R.id.btnNext)
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        prefs.setAutoInput(true)
        prefs.setScreenLock(false)
        Thread.sleep(1000) // the button takes one tap a second
        bindMail.click(R.id.btnNext)
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }
    }

    @Test
    fun logOutFromTheLockScreenThatASignedInStartOpensWhenTheScreenLockIsOn() {
        signedInAndClosed()
        // With the screen lock on, a signed-in start opens the lock screen. Its reset link, once
        // confirmed, signs the user out and clears both cookies.
        prefs.setScreenLock(true)
        launch()
        shown<LockFragment>().click(R.id.tvReset)
        pressOk()
        shown<LoginFragment>()
        assertTrue(AppStatusChecker(prefs, app).isAuCookieExpired())
        assertTrue(AppStatusChecker(prefs, app).isFlCookieExpired())
    }

    @Test
    fun aSignedInStartWhoseAuthCookieHasNoExpiryOpensTheLogin() {
        signedInAndClosed()
        // Keeping only the part of the au_ns cookie before the first "; " drops its attributes,
        // expiry included. A start with that cookie falls back to the login screen.
        prefs.putCookie("au_ns", (prefs.getAllCookies()["au_ns"] as String).substringBefore("; "))
        launch()
        shown<LoginFragment>()
    }

    @Test
    fun anExpiredSessionShowsTheDialogThatSendsBackToSignIn() {
        val rows = memberTab()
        // Every session is replaced by one that expired a second ago, so the next request fails as
        // expired.
        backend.state.sessions.replaceAll { _, s -> Session(s.token, s.user, s.deviceId, now() - 1) }
        rows.open(R.id.tvDeviceManager)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        pressOk()
        // Confirming the dialog starts AuthenticationActivity again and leaves the au cookie
        // expired.
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == AuthenticationActivity::class.java.name }
        assertTrue(AppStatusChecker(prefs, app).isAuCookieExpired())
    }

    @Test
    fun aKnownPhoneRegisteredAfterAnEmailLoginSignsInWithThatPhone() {
        user(phone, "azk13579", boundHere = true)
        prefs.markFirstOpenDone()
        // The remembered mode is email (1) before registering a phone that already has an account.
        prefs.setLoginMode(1)
        launch()
        shown<LoginFragment>().click(R.id.btnRegister)
        shown<RegisterIntroductionFragment>().click(R.id.btnRegisterBegin)
        acceptTerms()
        shown<RegisterPhoneFragment>().run { type(R.id.edtPhone, "0912345678"); click(R.id.btnNext) }
        typeCode(phone)
        // 手機已註冊: 登入 opens the login with the phone filled in.
        waitFor { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        pressOk()
        // The login screen opens in phone mode with the phone already filled, so only the password
        // is typed. The mode saved afterwards is 0.
        val login = shown<LoginFragment>()
        login.requireView().findViewById<View>(R.id.vPasswordInput).findViewById<EditText>(R.id.edtInput).setText("azk13579")
        login.click(R.id.btnLogin)
        startedMain()
        assertEquals(0, prefs.getLoginMode())
    }
}
