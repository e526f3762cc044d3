/*
 * Decides which authentication screen to show when the activity starts, and hands signed-in users
 * on to MainActivity. onCreate calls handleDeepLink on a fresh start. It reads the query
 * parameters of a Firebase dynamic link, or of the plain intent data, into fields and intent
 * extras. Its complete listener then runs routeByAuthState, whether or not the lookup succeeded,
 * so routing always sees those values. Routing looks at the first-open preference, a LOCK request,
 * the au and fl cookie expiry and the screen-lock preference, then either swaps in a fragment or
 * leaves. observeViewModel starts MainActivity on a successful login and shows or hides progress,
 * and onBackPressed unwinds certain fragment flows by tag.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.model.ActionRequest
import app.model.ActionType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.postStackValue
import javax.inject.Inject
import model.Lock
import app.model2.EmptyDetail
import app.model2.FailedDetail
import org.jetbrains.anko.alert
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.ActivityAuthenticationBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.security.SecurityManager
import tw.com.obvarel.obvarel.util.AppStatusChecker
import tw.com.obvarel.obvarel.util.FragmentNavigator.hasFragmentWithTag
import tw.com.obvarel.obvarel.util.FragmentNavigator.popBackStackImmediateByTag
import tw.com.obvarel.obvarel.util.FragmentNavigator.replaceWithLockFragment
import tw.com.obvarel.obvarel.util.FragmentNavigator.replaceWithAuthMainFragment
import tw.com.obvarel.obvarel.util.FragmentNavigator.replaceWithAuthStartFragment
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty

//region-class-

/**
 * 1.處理動態連結
 * @see handleDeepLink
 * 2.判斷來源
 * @see target
 * 3.判斷密碼登入逾時
 * @see AppStatusChecker.isAuCookieExpired
 * 4.依登入狀態導頁
 * @see routeByAuthState
 */
@AndroidEntryPoint
class AuthenticationActivity : Hilt_AuthenticationActivity() {
    /**
     * Supplies the cookie-expiry checks and the Play Services check that routeByAuthState uses to
     * pick a branch.
     */
    @Inject
    lateinit var authUtil: AppStatusChecker
    val viewModel: AuthViewModel by viewModels()
    /**
     * Only handleDeepLink sets this; it stays null when there is no link, so routing then falls
     * through to starting MainActivity.
     */
    private var target : String? = null
    /**
     * code, currencyId, id and url are only copied into intent extras; this class reads them
     * nowhere else.
     */
    private var code : String? = null
    private var currencyId : String? = null
    private var id : String? = null
    private var traceId : String? = null
    private var url : String? = null
    private val binding by ActivityViewBindingProperty(ActivityAuthenticationBinding::class.java)
//endregion-class-

//region-lifecycle-

    private fun handleDeepLink(){
        //動態連結
        Firebase.dynamicLinks.getDynamicLink(intent).addOnSuccessListener (this) { qwsData ->
            var deepLink = qwsData?.link
            // When the dynamic link yields no link, this falls back to intent.data, so plain deep
            // links with the same query keys are parsed the same way.
            if (deepLink == null){
                deepLink = intent.data
            }
            if (deepLink != null) {
                // getQueryParameter returns null for a missing key, so an absent parameter leaves
                // its field null and puts a null extra.
                target = deepLink.getQueryParameter("target")
                code = deepLink.getQueryParameter("code")
                currencyId = deepLink.getQueryParameter("currency_id")
                id = deepLink.getQueryParameter("id")
                traceId = deepLink.getQueryParameter("trace_id")
                url = deepLink.getQueryParameter("url")
                // Writing these into intent.extras lets both routeByAuthState and the login
                // observer forward them to MainActivity with putExtras.
                intent.putExtra("target",target)
                intent.putExtra("code",code)
                intent.putExtra("currency_id",currencyId)
                intent.putExtra("id",id)
                intent.putExtra("trace_id",traceId)
                intent.putExtra("url",url)
            }
        }.addOnCompleteListener(this) {
            //畫面路由
            routeByAuthState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Deep link handling is asynchronous, so routeByAuthState runs after onCreate returns and
        // after this observer is attached. A re-created activity keeps its restored auth screen;
        // it routes only when none was shown yet.
        if (savedInstanceState == null || supportFragmentManager.findFragmentById(R.id.container) == null) {
            handleDeepLink()
        }
        observeViewModel()
    }
//endregion-lifecycle-

//region-routing-
    private fun routeByAuthState(){
        // Only the request's name is checked, and only against ActionType.LOCK; a missing "event"
        // extra gives null, which skips that branch.
        val stackValue = intent.getParcelableExtra<ActionRequest>("event")
        //判斷密碼登入逾時
        val isAuCookieExpired = authUtil.isAuCookieExpired()
        // A stored version code above 0 clears the first-open flag before the when. For example,
        // with version code 5 stored, the first branch is skipped and routing goes on to the
        // cookie checks.
        if(prefUtil.isFirstOpen() && prefUtil.getAppVersionCode()>0){
            prefUtil.markFirstOpenDone()
        }
        when {
            // On a true first open, the flag is marked done and the main auth fragment is shown,
            // ahead of every session check.
            prefUtil.isFirstOpen() -> {
                prefUtil.markFirstOpenDone()
                replaceWithAuthMainFragment(supportFragmentManager)
            }
            // An explicit lock request takes priority over cookie expiry.
            stackValue?.name == ActionType.LOCK -> {
                logMessage("screen is lock")
                replaceWithLockFragment(supportFragmentManager)
            }
            isAuCookieExpired -> {
                logMessage("auth session is time out")
                // The fast-login path needs both Play Services and the fast-login preference; if
                // either is missing, the start fragment is shown.
                when (authUtil.isPlayServicesAvailable() && prefUtil.isFastLogin()) {
                    true -> {
                        //判斷fl_signin逾時
                        if (authUtil.isFlCookieExpired()) {
                            // When the fl cookie has also expired, the Crashlytics user id, the
                            // au/ns cookie and the session data are all cleared before the start
                            // screen is shown.
                            FirebaseCrashlytics.getInstance().setUserId("")
                            prefUtil.removeAuNsCookie()
                            prefUtil.clearSessionData()
                            replaceWithAuthStartFragment(supportFragmentManager)
                        } else {
                            // The au session expired but fl is still valid, so the lock screen is
                            // shown instead of a full sign-in.
                            replaceWithLockFragment(supportFragmentManager)
                        }
                    }
                    false -> replaceWithAuthStartFragment(supportFragmentManager)
                }
            }
            // With a valid session, the screen-lock preference still sends the user to the lock
            // fragment first.
            !isAuCookieExpired -> {
                logMessage("auth session not time out")
                if (prefUtil.isScreenLock()) {
                    replaceWithLockFragment(supportFragmentManager)
                } else {
                    when {
                        // trace_id is read from the field parsed out of the dynamic or plain deep
                        // link.
                        target == "bank_oauth_result_page_v1" -> {
                            // Sends a BANK_AUTH_BACK request through StateHolder instead of
                            // starting MainActivity; finish() below still closes this activity.
                            StateHolder.getInstance().postStackValue(
                                ActionRequest(
                                    AuthenticationActivity::class.java,
                                    ActionType.BANK_AUTH_BACK,
                                    bundleOf("trace_id" to traceId)
                                )
                            )
                        }
                        else -> {
                            val mainActivityIntent = Intent(this, MainActivity::class.java)
                            // The flags are added only when extras exist; with no extras,
                            // MainActivity starts with the default flags.
                            if (intent.extras != null) {
                                mainActivityIntent.putExtras(intent.extras!!)
                                mainActivityIntent.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                                )
                            }
                            startActivity(mainActivityIntent)
                        }
                    }
                    // Runs after both inner branches, so this activity leaves once the session is
                    // valid and unlocked.
                    finish()
                }
            }
            else -> {
                replaceWithAuthStartFragment(supportFragmentManager)
            }
        }
    }
//endregion-routing-

//region-observer-

    private fun observeViewModel() {
        val vm = viewModel
        vm.loginStatus.observe(this) { status ->
            when(status){
                is EmptyDetail -> {
                    // EmptyDetail is handled as a successful login: the keyboard is hidden,
                    // background API sending is turned off and the screen lock is set to Lock(0)
                    // before leaving.
                    hideSoftKeyboard()
                    SecurityManager.setSendBackgroundApi(false)
                    SecurityManager.setScreenLock(Lock(0))

                    // The account-mode record is cast to Int?; an absent value gives 0, while a
                    // stored non-Int value makes the cast throw.
                    prefUtil.setLoginMode(vm.getRecordInfo("KEY_ACCOUNT_MODE") as Int? ?: 0)
                    val mainActIntent = Intent(this, MainActivity::class.java)
                    intent.extras?.let { mainActIntent.putExtras(it) }
                    // NEW_TASK with CLEAR_TASK removes this task's activities, so this branch
                    // needs no finish() call.
                    mainActIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(mainActIntent)
                }
                is FailedDetail ->
                    when(status.exception.statusCode){
                        // Only status code 4012 is handled; any other failure code shows nothing.
                        // The alert cannot be dismissed without pressing confirm, which does
                        // nothing else.
                        4012-> alert{
                            title = "驗證過期"
                            message = "超過驗證時間，請重新發送驗證碼。"
                            positiveButton(R.string.confirm) {  }
                            isCancelable = false
                        }.show()
                    }
            }
        }
        // Progress is keyed by the view model's class; states other than Loading and Completed are
        // ignored.
        vm.loadStatus.observe(this) { state ->
            when(state){
                is Loading -> showApiProgress(vm::class)
                is Completed -> hideApiProgress(vm::class)
                else -> {}
            }
        }
    }
//endregion-observer-

//region-logic-
    fun showUnregisteredDialog(mode: Int){
        alert {
            // Mode 0 selects the phone wording; any other value selects the email wording.
            if (mode == 0) {
                title = "手機未註冊"
                message = "此手機號碼尚未註冊，要立即註冊嗎？"
            } else {
                title = "email未註冊"
                message = "此 email 尚未註冊，要立即註冊嗎？"
            }
            positiveButton("註冊") {
                hideSoftKeyboard()
                // Saves true for phone mode and false otherwise, for the main auth fragment shown
                // next to read.
                viewModel.putRecordInfo("KEY_RECORD_TO_REGISTER", mode == 0)
                replaceWithAuthMainFragment(supportFragmentManager)
            }
            negativeButton(R.string.cancel) {
                // The tags are checked in this order. If popping by tag returns false, a plain pop
                // is tried. If no listed tag is present, the dialog just closes.
                when {
                    hasFragmentWithTag(supportFragmentManager, AuthPasswordFragment.TAG) ->
                        supportFragmentManager.popBackStackImmediate()
                    hasFragmentWithTag(supportFragmentManager, RegisterIntroductionFragment.TAG) ->
                        popBackStackImmediateByTag(supportFragmentManager, RegisterIntroductionFragment.TAG)
                                || supportFragmentManager.popBackStackImmediate()
                    hasFragmentWithTag(supportFragmentManager, LoginFragment.TAG) ->
                        popBackStackImmediateByTag(supportFragmentManager, LoginFragment.TAG)
                                || supportFragmentManager.popBackStackImmediate()
                }
            }
            // Outside taps and back cannot close the dialog, so the user must pick register or
            // cancel.
            isCancelable = false
        }.show()
    }
//endregion-logic-

//region-overrides-

    override fun getScreenName(): String = "AuthenticationActivity"

    override fun onBackPressed() {
        logMessage("${getScreenName()} onBackPressed")
        supportFragmentManager.fragments.let {
            // The last fragment in the manager's list is taken as the current one; with no
            // fragments, back does nothing, not even super.
            val lastIndex = it.size - 1
            if (lastIndex >= 0) {
                val current = it[lastIndex]
                when {
                    current.isAdded && current is AuthPasswordFragment -> {
                        // In the forgot-password flow, back returns to the ForgotPasswordFragment
                        // entry. Otherwise it pops to RegisterPhoneFragment if that is present. If
                        // neither applies, back is ignored on the password screen.
                        if (viewModel.getRecordInfo<Boolean>("KEY_IS_FORGET_PWD") == true) {
                            popBackStackImmediateByTag(supportFragmentManager, ForgotPasswordFragment.TAG)
                        } else if (hasFragmentWithTag(supportFragmentManager, RegisterPhoneFragment.TAG)) {
                            popBackStackImmediateByTag(supportFragmentManager, RegisterPhoneFragment.TAG)
                        }
                    }
                    // The identity screen always unwinds to the ForgotPasswordFragment entry
                    // instead of a single pop.
                    current.isAdded && current is AuthIdentityFragment ->
                        popBackStackImmediateByTag(supportFragmentManager, ForgotPasswordFragment.TAG)
                    else -> super.onBackPressed()
                }
            }
        }
    }

//endregion-overrides-
}
