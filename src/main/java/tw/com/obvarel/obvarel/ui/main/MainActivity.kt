/*
 * Hosts the app's four bottom-navigation tab containers and routes launch and notification intents
 * to a tab and a follow-up screen. Tab changes all go through onNavigationItemSelected and
 * showFragmentByTag. The chosen container is added or attached, the previous one is refreshed and
 * detached, and currentFragment and currentFragmentTag record which one is shown. onCreate first
 * rebuilds that state from the FragmentManager, then wires observers for the view model, the
 * StateHolder bus and the Firebase stores, loads data, and routes the intent. onNewIntent and
 * onActivityResult route later intents through handleIntentExtras, where a "target" string wins
 * over a numeric "type". Several follow-ups run after a 400 ms timer, and those subscriptions are
 * added to mDisposable.
 */
package tw.com.obvarel.obvarel.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.work.workDataOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import app.model2.SyncEnableRequest
import app.model.ActionRequest
import app.model.ActionType
import model.AuthAction
import model.Lock
import model.Unlocked
import androidx.core.os.bundleOf
import app.extensions.showAppToast
import app.extensions.AppUtils.showAppToast
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.data.dto.AppMaintenanceBean
import tw.com.obvarel.obvarel.databinding.ActivityMainBinding
import tw.com.obvarel.obvarel.ui.auth.ResetPasswordFragment
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.bill.PaySuccessFragment
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountActivity
import tw.com.obvarel.obvarel.ui.financialproducts.FinancialProductsActivity
import tw.com.obvarel.obvarel.ui.main.account.AccountTabContainerFragment
import tw.com.obvarel.obvarel.ui.main.home.HomeTabContainerFragment
import tw.com.obvarel.obvarel.ui.main.profile.ProfileTabContainerFragment
import tw.com.obvarel.obvarel.ui.main.profile.RedemptionSucFragment
import tw.com.obvarel.obvarel.ui.main.transaction.TransactionTabContainerFragment
import tw.com.obvarel.obvarel.ui.maintenance.MaintenanceActivity
import tw.com.obvarel.obvarel.ui.security.SecurityManager
import tw.com.obvarel.obvarel.ui.support.SupportActivity
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivity
import tw.com.obvarel.obvarel.ui.undecided.UndecidedActivity
import tw.com.obvarel.obvarel.ui.vip.VipActivity
import tw.com.obvarel.obvarel.util.EventObserver
import tw.com.obvarel.obvarel.util.FirebaseLiveDataStore
import app.extensions.AppUtils.showErrorToast
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty
import tw.com.obvarel.obvarel.worker.NotificationWorker
import org.jetbrains.anko.alert
import org.jetbrains.anko.okButton
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val viewModel: MainViewModel by viewModels()
    private val binding by ActivityViewBindingProperty(ActivityMainBinding::class.java)

    // current fragment and its tag
    private var currentFragment: Fragment? = null
    /**
     * An empty tag means no tab has been chosen yet; selectTabForType then falls back to tab 0.
     */
    private var currentFragmentTag: String = ""

    /**
     * Built once on first use and reused by showBiometricAlertIfNeeded. The positive button posts
     * SECURITY_SETTING on the StateHolder bus, which comes back through observeLiveBus into
     * handleAppEvent and switches to tab 3.
     */
    private val checkBioAlert by lazy {
        alert {
            title = "開起生物辨識"
            message = "前往設定以便開啟生物辨識快速登入或螢幕鎖屏等功能。"
            positiveButton("前往設定") {
                StateHolder.getInstance().postValue(ActionRequest(this@MainActivity.javaClass, ActionType.SECURITY_SETTING, bundleOf()))
            }
            negativeButton(R.string.cancel) {}
        }
    }

    /**
     * Forwards every selection to onNavigationItemSelected. No reselect listener is set, so
     * selecting an item from code, including the one already selected, also arrives here.
     */
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener {
        onNavigationItemSelected(it)
    }

    /**
     * Lazy so that after recreation restoredOr can return the container the FragmentManager
     * restored under this tag, instead of creating a second instance next to it.
     */
    private val homeFragment by lazy { restoredOr(HomeTabContainerFragment.TAG) { HomeTabContainerFragment.create() } }

    private val myAccountFragment by lazy { restoredOr(AccountTabContainerFragment.TAG) { AccountTabContainerFragment.create() } }

    private val transactionFragment by lazy { restoredOr(TransactionTabContainerFragment.TAG) { TransactionTabContainerFragment.createInstance() } }

    private val moreFragment by lazy { restoredOr(ProfileTabContainerFragment.TAG) { ProfileTabContainerFragment.create() } }

    /** The tab container the FragmentManager restored under this tag, or a new one. */
    private inline fun <reified T : Fragment> restoredOr(tag: String, create: () -> T): T =
        supportFragmentManager.findFragmentByTag(tag) as? T ?: create()

    /**
     * Registered while the activity is constructed, as result launchers must be. Whatever result
     * the maintenance screen returns, the policies are reloaded, which can emit updatedPolicyList
     * again.
     */
    private val maintenanceActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.loadPolicies()
    }

    // 觀察eventbus
    private fun observeLiveBus() {
        // Observed with the activity as lifecycle owner, so every ActionRequest posted while it is
        // active reaches handleAppEvent.
        StateHolder
            .getInstance()
            .observe(this) {
                handleAppEvent(it)
            }
    }

    private fun openBuildAccount() {
        val intent = Intent(this, BuildAccountActivity::class.java)
        startActivity(intent)
    }

    /**
     * Returns the home tab to its root first, then selects the bill's child tab 400 ms later on
     * the main thread. The timer runs on the io scheduler and only the result is observed on the
     * main thread.
     */
    private fun showBillDetailDelayed(billId: Int) {
        if (homeFragment.hasChildBackStack()) {
            homeFragment.resetChildToRoot()
        }
        Single.timer(400L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                homeFragment.selectChildTab(billId)
            }.addTo(
                mDisposable,
            )
    }

    /**
     * A non-empty "target" takes priority. For example, target "dashboard" with type 5 runs only
     * handleTargetRoute. When extras or the key are missing, type becomes 0 and nothing is routed.
     */
    private fun handleIntentExtras() {
        val target = intent.getStringExtra("target")
        val type = intent.extras?.getInt("type") ?: 0
        when {
            !target.isNullOrEmpty() -> handleTargetRoute(target)
            type > 0 -> handleNotificationType(type)
        }
    }

    /**
     * Logs analytics, selects the tab for the type, then runs the type's follow-up. A type not
     * listed below only gets its tab selection. "type" is removed at the end so a later read of
     * the same intent sees 0.
     */
    private fun handleNotificationType(type: Int) {
        // 直接根據 type 執行對應換頁動作
        handleIntentTab()
        selectTabForType(type)
        when (type) {
            // Type 1 has already switched to tab 1; this pops the account tab's child stack only
            // when it has one.
            1 -> if (myAccountFragment.hasChildBackStack()) {
                myAccountFragment.popAndResetTheme()
            }
            2 -> showBillAlert(intent)
            3, 15 -> {
                val target = Intent(this, SupportActivity::class.java)
                startActivity(target)
            }
            // Resets the home stack immediately and clears its child back stack again after 400
            // ms.
            5, 10, 14 -> {
                if (homeFragment.hasChildBackStack()) {
                    homeFragment.resetChildToRoot()
                }
                Single.timer(400L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        homeFragment.clearChildBackStack()
                    }.addTo(mDisposable)
            }
            // A missing "transaction" key reads as 0 and is still passed to
            // TransactionDetailActivity.
            6 -> intent.extras?.let { extra ->
                val id = extra.getInt("transaction")
                TransactionDetailActivity.start(this, id, 1)
            }
            // 商品通知
            8 -> intent.extras?.getString("model")?.let { model ->
                val target = Intent(this, FinancialProductsActivity::class.java)
                // Type 8 starts the products screen only when a "model" string is present,
                // forwarding both the type and the model.
                target.putExtra("type", type)
                target.putExtra("model", model)
                startActivity(target)
            }
            // VIP通知
            12 -> {
                val target = Intent(this, VipActivity::class.java)
                startActivity(target)
            }
            17 -> {
                UndecidedActivity.start(this, 0)
            }
            18 -> {
                UndecidedActivity.start(this, 1)
            }
            // After 400 ms, sub type 3 clears the home child stack. Any other value, including 0
            // from a missing key, shows the budget list in the home tab's child manager.
            19 -> intent.extras?.let { extra ->
                val id = extra.getInt("sub_type_id")
                Single.timer(400L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        if (id == 3) {
                            homeFragment.clearChildBackStack()
                        } else {
                            FragmentNavigator.showBudgetListFragment(
                                homeFragment.childFragmentManager
                            )
                        }
                    }.addTo(mDisposable)
            }
            // 站內網頁通知
            20 -> {
                // Both extras must be Strings, because the as? casts give null for any other type.
                // If either is missing, nothing opens.
                val isFullscreen = intent.extras?.get("is_fullscreen") as? String
                val url = intent.extras?.get("url") as? String
                if (url != null && isFullscreen != null) {
                    Single.timer(400L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ ->
                            openWebUrl(url, isFullscreen)
                        }.addTo(mDisposable)
                }
            }
            // A missing "id" reads as 0; the detail opens after the same 400 ms delay.
            21 -> intent.extras?.let { extra ->
                val id = extra.getInt("id")
                Single.timer(400L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ ->
                        openSubTypeDetail(id)
                    }.addTo(mDisposable)
            }
        }
        // Only "type" is consumed here; "target" is removed in handleTargetRoute.
        intent.removeExtra("type")
    }

    /**
     * Always opens in the home tab's child manager, whichever tab is currently selected.
     */
    private fun openSubTypeDetail(id: Int) {
        FragmentNavigator.showInsuranceFragment(homeFragment.childFragmentManager, id)
    }

    /**
     * Does nothing while no tab is shown. The URL is percent-decoded once, then parsed and turned
     * back into a string. Fullscreen is true only for a case-insensitive "true": "TRUE" gives
     * true, "1" gives false. The page opens in the current tab's child manager.
     */
    private fun openWebUrl(url: String, isFullscreen: String) {
        currentFragment?.let { fragment ->
            val decodedUrl = Uri.parse(URLDecoder.decode(url, "UTF-8")).toString()
            FragmentNavigator.showWebViewFragment(
                fragment.childFragmentManager,
                decodedUrl,
                isFullscreen.lowercase() == "true"
            )
        }
    }

    /**
     * The root warning is shown regardless of lock state. Routing a target or type only happens
     * when the screen lock is Unlocked or Lock(0); otherwise no tab is selected here and the
     * extras stay on the intent.
     */
    private fun handleLaunchIntent() {
        val loginStatus = SecurityManager.getScreenLock().value

        val target = intent.getStringExtra("target")

        val type = intent.extras?.getInt("type") ?: 0

        // 若 DetectRoot 判定有危險，則顯示安全警告
        val securityWarningCode = prefUtil.getDetectedRoot()
        if (securityWarningCode != 0) {
            showSecurityWarning(securityWarningCode)
        }

        when {
            !target.isNullOrEmpty() -> {
                // Lock(0) is treated like Unlocked; any other Lock value skips the route.
                if (loginStatus == Unlocked || loginStatus == Lock(0)) {
                    handleTargetRoute(target)
                }
            }
            type > 0 -> {
                if (loginStatus == Unlocked || loginStatus == Lock(0)) {
                    handleNotificationType(type)
                }
            }
            else -> {
                // A missing "action" is null and falls to index 0. ADD_CASH_ACCOUNT opens tab 1,
                // and CHANGE_PASSWORD or CHANGE_ACCOUNT open tab 3.
                val authAction = intent.getSerializableExtra("action")
                val bottomNavIndex: Int = when (authAction) {
                    AuthAction.ADD_CASH_ACCOUNT -> 1
                    AuthAction.CHANGE_PASSWORD, AuthAction.CHANGE_ACCOUNT -> 3
                    else -> 0
                }
                selectBottomNavItem(bottomNavIndex)
            }
        }
    }

    /**
     * A null tint list keeps the icons' own colors. The listener must be installed before
     * handleLaunchIntent selects an item in onCreate, or the first tab would never be added.
     */
    private fun setupBottomNavigation() {
        binding.navigation.itemIconTintList = null
        binding.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
    }

    /**
     * Attaches the annual-review listener supplied by FirebaseLiveDataStore to its reference.
     */
    private fun observeInAppNotify() {
        FirebaseLiveDataStore
            .addListener(FirebaseLiveDataStore.getRefAnnualReview(), FirebaseLiveDataStore.getAnnualReviewListener())
    }

    /**
     * Attaches the session-lost-time listener supplied by FirebaseLiveDataStore to its reference.
     */
    private fun observeAppTheme() {
        FirebaseLiveDataStore
            .addListener(FirebaseLiveDataStore.getRefSessionLostTime(), FirebaseLiveDataStore.getSessionLostTimeListener())
    }

    /**
     * An unknown item id maps to "". The tag is stored only after the fragment switch, and
     * returning true marks the item as selected.
     */
    private fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tag = when (item.itemId) {
            R.id.navigation_home -> HomeTabContainerFragment.TAG
            R.id.navigation_member -> ProfileTabContainerFragment.TAG
            R.id.navigation_trend -> TransactionTabContainerFragment.TAG
            R.id.navigation_wallet -> AccountTabContainerFragment.TAG
            else -> ""
        }
        showFragmentByTag(tag)
        currentFragmentTag = tag
        return true
    }

    /**
     * SECURITY_SETTING writes target "open_security" into the activity's intent before switching
     * to tab 3, and handleTargetRoute is not called. HOME_PAGE_TOP resets the home stack when home
     * is already shown, and otherwise selects tab 0. Other event types are ignored.
     */
    private fun handleAppEvent(event: ActionRequest) {
        when (event.name) {
            ActionType.NOTICE_UPDATE -> refreshHome()
            ActionType.SECURITY_SETTING -> {
                intent.putExtra("target", "open_security")
                selectBottomNavItem(3)
            }

            ActionType.HOME_PAGE_TOP -> {
                if (currentFragmentTag == HomeTabContainerFragment.TAG) {
                    homeFragment.resetChildToRoot()
                } else {
                    selectBottomNavItem(0)
                }
            }
            ActionType.DETECT_ROOT -> {
                // 偵測手機是否為 ROOT
                val securityWarningCode = prefUtil.getDetectedRoot()
                if (securityWarningCode != 0) {
                    showSecurityWarning(securityWarningCode)
                }
            }
            else -> Unit
        }
    }

    /**
     * All observers use the activity as lifecycle owner. Inside run, this is the view model, so
     * the progress calls in authUrlResult are keyed by the view model's class, while
     * handleNavigationEvent uses the activity's class.
     */
    private fun observeViewModel() {
        viewModel.run {
            mainViewState.observe(this@MainActivity) { handleMainEvent(it) }
            linkInvoiceApp.observe(this@MainActivity) { showInvoiceBanner(it) }
            navigationEvent.observe(this@MainActivity) { handleNavigationEvent(it) }
            unreadAnnounceCountState.observe(this@MainActivity) { updateNavBadge(it) }
            // SINGLE_TOP keeps a maintenance screen already on top from being stacked again; its
            // result reloads the policies through maintenanceActivityLauncher.
            updatedPolicyList.observe(this@MainActivity, EventObserver {
                val intent = Intent(this@MainActivity, MaintenanceActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                val bean = AppMaintenanceBean(
                    policyUpdated = it
                )
                intent.putExtra("EXTRA_BEAN", bean)
                maintenanceActivityLauncher.launch(intent)
            })
            // The "userID" entry becomes the Analytics user id, and a missing entry passes null,
            // which clears it. Every other entry is set as a user property.
            userEventPropertyList.observe(this@MainActivity, EventObserver { list ->
                FirebaseAnalytics.getInstance(this@MainActivity)
                    .setUserId(list.find { it.key == "userID" }?.value)

                list.filter { it.key != "userID" }.forEach {
                    FirebaseAnalytics.getInstance(this@MainActivity)
                        .setUserProperty(it.key, it.value)
                }
            })
            // Turns a pushed message into a local notification by enqueuing NotificationWorker
            // with is_local_notify set to true.
            pushMessage.observe(this@MainActivity, EventObserver { notify ->
                NotificationWorker.enqueueRun(this@MainActivity,
                    workDataOf(
                        "title" to notify.title,
                        "message" to notify.body,
                        "is_local_notify" to true,
                        "action" to notify.action,
                    )
                )
            })
            // The first callback shows progress when its flag is true and hides it otherwise. The
            // second opens the URL when it is non-null, and the third shows the error message as a
            // toast.
            authUrlResult.observe(this@MainActivity, EventObserver {
                it.dispatch(
                    { isSuccess, _ ->
                        if (isSuccess) {
                            showApiProgress(this::class)
                        } else {
                            hideApiProgress(this::class)
                        }
                    },
                    { urlWithToken ->
                        urlWithToken?.let { openUrl(it) }
                    },
                    { _, errorMsg ->
                        showAppToast(errorMsg)
                    },
                )
            })
        }
        // Each new lost-time value goes to onLastUpdatedChanged.
        FirebaseLiveDataStore.getLostTimeLiveData()
            .observe(this) { onLastUpdatedChanged(it) }
    }

    /**
     * Maps each view state to one UI action; states not listed are ignored.
     */
    private fun handleMainEvent(event: MainState) {
        when (event) {
            is ApiError -> showErrorToast(event.throwable)
            is SnackbarEvent -> this.showSnackbar(event.message)
            is Empty -> showAppToast("已複製到剪貼簿")
            is Refreshing -> openBuildAccount()
            else -> Unit
        }
    }

    /**
     * Opens the fixed link only when true; false does nothing.
     */
    private fun showInvoiceBanner(show: Boolean) {
        if (!show) return
        openUrl("https://receipt-link.example/?link=https%3A%2F%2Freceipt-site.example%2Fpage%2F%3Ftarget%3Dnoticeboard&apn=com.example.receipt&amv=258&isi=APP_STORE_ID&ibi=com.example.receipt&ius=com.example.receipt&imv=2.11.12&st=%E8%BF%94%E5%9B%9E%E6%94%B6%E6%93%9A%E5%8C%A3&sd=%E5%AE%8C%E6%88%90%E6%8E%88%E6%AC%8A%E8%BF%94%E5%9B%9E%E6%94%B6%E6%93%9A%E5%8C%A3%E6%95%B8%E6%93%9A%E5%85%AC%E4%BD%88%E6%AC%84&mt=8&pt=PROVIDER_TOKEN&ofl=https%3A%2F%2Freceipt-site.example%2F")
    }

    /**
     * Progress here is keyed by the activity's class.
     */
    private fun handleNavigationEvent(event: MainState) {
        when (event) {
            is Loading -> showApiProgress(this::class)
            is Completed -> hideApiProgress(this::class)
            else -> Unit
        }
    }

    /**
     * Only a count of exactly 0 removes the badge; null or any other number shows it.
     */
    private fun updateNavBadge(count: Int?) {
        showBadge(count == null || count != 0)
    }

    /**
     * A null or unchanged value is ignored. A stored value of -1 means no earlier value, so the
     * first change only records data. For example, stored -1 and data 500 stores 500 without an
     * alert; a later 600 checks for the alert and then stores 600.
     */
    private fun onLastUpdatedChanged(data: Long?) {
        if (data == null) return
        val lastUpdated = prefUtil.getSecuritySetting()
        if (data == lastUpdated) return
        // 初次不詢問生物辨識設定
        if (prefUtil.getSecuritySetting() != -1L) {
            showBiometricAlertIfNeeded()
        }
        // 更新 lastUpdated
        prefUtil.setSecuritySetting(data)
    }

    /**
     * The callback is always enabled, so it replaces the default back behavior. Top fragments not
     * listed consume back and do nothing.
     */
    private fun setupBackPress() {
        onBackPressedDispatcher.addCallback(this) {
            val topFragment = FragmentNavigator.findTopBaseFragment(supportFragmentManager)
            val childFm = topFragment?.childFragmentManager
            when (topFragment) {
                is HomeTabContainerFragment -> {
                    if (childFm != null) {
                        val fragments = childFm.fragments
                        // Only the topmost BaseFragment is checked. These two screens handle back
                        // themselves.
                        when (val fragment = fragments.filterIsInstance<BaseFragment>().lastOrNull()) {
                            is ResetPasswordFragment -> fragment.popFragmentOrFinish()
                            is PaySuccessFragment -> fragment.popFragmentOrFinish()
                            else -> when {
                                // The size counts every child fragment, so more than one means
                                // something sits above the root. The result of the pop is ignored.
                                childFm.fragments.size > 1 -> childFm.popBackStackImmediate()
                                else -> finish()
                            }
                        }
                    }
                }
                is AccountTabContainerFragment,
                is TransactionTabContainerFragment,
                -> {
                    // A null child manager counts as a successful pop, so the activity does not
                    // finish; an empty back stack finishes it.
                    val result = childFm?.popBackStackImmediate() ?: true
                    if (!result) finish()
                }
                is ProfileTabContainerFragment -> {
                    if (childFm != null) {
                        val fragments = childFm.fragments
                        // ResetPasswordFragment handles back itself. RedemptionSucFragment makes
                        // the container apply its blue theme instead of popping.
                        when (val fragment = fragments.filterIsInstance<BaseFragment>().lastOrNull()) {
                            is ResetPasswordFragment -> fragment.popFragmentOrFinish()
                            is RedemptionSucFragment -> topFragment.applyBlueTheme()
                            else -> when {
                                childFm.fragments.size > 1 -> childFm.popBackStackImmediate()
                                else -> finish()
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Setting selectedItemId goes through the selection listener, so this switches fragments too.
     * An index outside the menu throws.
     */
    private fun selectBottomNavItem(index: Int) {
        binding.navigation.selectedItemId = binding.navigation.menu.getItem(index).itemId
    }

    /**
     * Logs nothing for type 2, or for type 1 while the app is in the foreground. Otherwise, type
     * 19 with sub type 3 logs "announce_type_19" and then "announce_type_19_3"; the -1 defaults
     * skip the missing parts.
     */
    private fun handleIntentTab() {
        val type = intent.extras?.getInt("type", -1)
        // type 2 及 App 在前景時的 type 1 不記錄事件
        if (type == 2 || (type == 1 && intent.extras?.getBoolean("is_app_froeground") == true)) return
        val subTypeId = intent.extras?.getInt("sub_type_id", -1)

        var eventName = ""
        if (type != null && type != -1) {
            eventName = "announce_type_$type"
            trackEvent(eventName)
        }
        if (subTypeId != null && subTypeId != -1) {
            eventName = "${eventName}_$subTypeId"
            trackEvent(eventName)
        }
    }

    /**
     * Types 15, 8 and 12 open tab 3, type 1 opens tab 1, and the types on the third branch open
     * tab 0. Any other type selects tab 0 only when no tab has been chosen yet, and otherwise
     * keeps the current tab.
     */
    private fun selectTabForType(type: Int?) {
        when (type) {
            15, 8, 12 -> selectBottomNavItem(3)
            1 -> selectBottomNavItem(1)
            5, 10, 14, 2, 17, 18, 19 -> selectBottomNavItem(0)
            else -> if (currentFragmentTag.isEmpty()) {
                selectBottomNavItem(0)
            }
        }
    }

    /**
     * The badge is only ever placed on the first menu item.
     */
    private fun showBadge(show: Boolean) {
        setNavItemEnabled(binding.navigation.menu.getItem(0).itemId, show)
    }

    /**
     * getOrCreateBadge reuses an existing badge, so repeated calls do not stack badges.
     */
    private fun setNavItemEnabled(itemId: Int, show: Boolean) {
        if (show) {
            binding.navigation.getOrCreateBadge(itemId)
        } else {
            binding.navigation.removeBadge(itemId)
        }
    }

    /**
     * onCreate wires the observers before these loads, so their results arrive through the
     * LiveData handlers in observeViewModel.
     */
    private fun loadInitialData() {
        viewModel.run {
            loadUnreadAnnounceCount()
            loadPolicies()
            loadUserEventProperty()
        }
    }

    /**
     * Shows the prompt only on API 23 or later, when neither screen lock nor fast login is
     * enabled.
     */
    private fun showBiometricAlertIfNeeded() {
        // 如果使用者沒有設定任何的生物辨識/螢幕鎖屏功能，詢問是否設定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !prefUtil.isScreenLock() && !prefUtil.isFastLogin() && !prefUtil.isScreenLock()) {
            checkBioAlert.show()
        }
    }

    /**
     * Works in two passes. The first selects a tab: listed targets open tab 0 and consume
     * "target", while any other target, such as "open_security", opens tab 3 and stays on the
     * intent. The second pass runs the follow-up for the target.
     */
    private fun handleTargetRoute(target: String) {
        when (target) {
            "bill_detail_v1",
                "dashboard",
                "auth",
                "add_asset",
                "goto_url_with_token",
                "add_account_page_v1",
                 -> {
                selectBottomNavItem(0)
                intent.removeExtra("target")
            }
            else -> selectBottomNavItem(3)
        }

        when (target) {
            "add_asset", "add_account_page_v1" -> openBuildAccount()
            "bill_detail_v1" -> {
                // A missing "id" stops routing after the tab switch; a non-numeric id makes toInt
                // throw.
                val id = intent.getStringExtra("id")?.toInt() ?: return
                showBillDetailDelayed(id)
            }
            "auth" -> this.alert {
                message = "您同意收據匣能夠查看您於帳本通的本月收入與支出金額嗎？"
                title = "授權"
                positiveButton("同意") {
                    viewModel.updateSyncEnable(SyncEnableRequest(true))
                }
                negativeButton("不同意") {
                }
            }.show()
            "dashboard" -> {
                // Returns the home tab to its root only when it has a child back stack.
                if (homeFragment.hasChildBackStack()) {
                    homeFragment.resetChildToRoot()
                }
            }
            "goto_url_with_token" -> {
                // A missing url ends routing after the tab switch. Otherwise the view model loads
                // the URL, decoded once here as type 20 decodes a push's url, and authUrlResult
                // handles the result.
                val url = intent.getStringExtra("url") ?: return
                viewModel.loadAuthUrl(URLDecoder.decode(url, "UTF-8"))
            }
            else -> Unit
        }

    }

    /**
     * A tag not yet in the FragmentManager is added. An existing container that is not current is
     * attached. Reselecting the current one refreshes it in place.
     */
    private fun showFragmentByTag(tag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        when {
            fragment == null -> addFragment(tag)
            fragment != currentFragment -> showExistingFragment(tag, fragment)
            else -> refreshFragment(fragment)
        }
    }

    /**
     * The outgoing tab is refreshed before it is detached, so it comes back at its root. The first
     * access to a lazy property here creates or reuses the container. The commit is asynchronous,
     * and no page-view event is logged on this path.
     */
    private fun addFragment(tag: String) {
        val transaction = supportFragmentManager.beginTransaction()

        currentFragment?.let {
            refreshFragment(it)
            transaction.detach(it)
        }

        when (tag) {
            HomeTabContainerFragment.TAG -> {
                currentFragment = homeFragment
                transaction.add(R.id.container, homeFragment, tag)
            }
            AccountTabContainerFragment.TAG -> {
                currentFragment = myAccountFragment
                transaction.add(R.id.container, myAccountFragment, tag)
            }
            TransactionTabContainerFragment.TAG -> {
                currentFragment = transactionFragment
                transaction.add(R.id.container, transactionFragment, tag)
            }
            ProfileTabContainerFragment.TAG -> {
                currentFragment = moreFragment
                transaction.add(R.id.container, moreFragment, tag)
            }
        }
        transaction.commit()
    }

    /**
     * Page views are tracked only here, when an already added container is attached again.
     */
    private fun showExistingFragment(tag: String, fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()

        currentFragment?.let {
            refreshFragment(it)
            transaction.detach(it)
        }

        transaction.attach(fragment)
        currentFragment = fragment
        transaction.commit()

        when(tag) {
            HomeTabContainerFragment.TAG -> trackEvent("db_pageview")
            AccountTabContainerFragment.TAG -> trackEvent(
                "account_pageview"
            )
            TransactionTabContainerFragment.TAG -> trackEvent("tx_pageview")
            ProfileTabContainerFragment.TAG -> trackEvent("mine_pageview")
        }
    }

    /**
     * Called on the outgoing tab before it is detached, and on the current tab when it is
     * reselected; each container type is reset in its own way.
     */
    private fun refreshFragment(fragment: Fragment) {
        when (fragment) {
            is HomeTabContainerFragment -> {
                fragment.resetChildToRoot()
            }
            is AccountTabContainerFragment -> {
                fragment.popAndResetTheme()
            }
            is TransactionTabContainerFragment -> {
                fragment.configureWindow()
            }
            is ProfileTabContainerFragment -> {
                fragment.applyBlueTheme()
            }
        }
    }

    /**
     * Reloads the unread count; the NOTICE_UPDATE bus event also calls this.
     */
    fun refreshHome() {
        viewModel.run {
            loadUnreadAnnounceCount()
        }
    }

    /**
     * GONE, unlike INVISIBLE, also frees the bar's layout space.
     */
    fun setBottomNavVisible(visible: Boolean) {
        binding.navigation.visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    fun showSnackbar(
        content: String,
        duration: Int = Snackbar.LENGTH_LONG,
    ) {
        // The snackbar is anchored to the navigation bar with top gravity so it sits above the
        // bar, then lifted a further 8 dp converted to pixels.
        val snackBar = Snackbar.make(binding.coordinatorLayout, content, duration)
        val params = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.TOP
            anchorGravity = Gravity.TOP
            anchorId = R.id.navigation
        }
        snackBar.view.layoutParams = params
        snackBar.view.translationY = -DeviceUtils.dpToPx(8F, snackBar.context).toFloat()
        snackBar.show()
    }

    /**
     * Exposes the unread-count LiveData so other screens can observe the same badge state.
     */
    fun getNavBadgeData() = viewModel.unreadAnnounceCountState

    /**
     * Only request 1000 with RESULT_OK re-routes the current intent's extras, and no screen-lock
     * check is made on this path; all other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> when (resultCode) {
                RESULT_OK -> handleIntentExtras()
                else -> {}
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // After recreation the FragmentManager has already restored the tab that was shown.
        currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        currentFragmentTag = currentFragment?.tag ?: ""
        prefUtil.setLoginStatus(true)

        prefUtil.setAppVersionCode(202)

        setupBottomNavigation()
        observeViewModel()
        observeLiveBus()
        setupBackPress()

        loadInitialData()

        // 從最近使用清單啟動時，清除舊的 extras
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            // With the extras emptied, handleLaunchIntent finds no target, type or action and
            // selects tab 0.
            intent.replaceExtras(Bundle())
        }
        // Runs after every observer and the back callback are in place, so a route it starts can
        // use them.
        handleLaunchIntent()

        observeAppTheme()
        observeInAppNotify()
        // Checked on every creation, independently of the lost-time path in onLastUpdatedChanged.
        showBiometricAlertIfNeeded()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent becomes the activity's, which handleIntentExtras reads.
        setIntent(intent)
        intent.extras?.apply {
            // A "snack_bar" message is shown even when the screen is locked; only routing waits
            // for Unlocked or Lock(0).
            getString("snack_bar")?.let {
                showSnackbar(it)
            }
        }
        val loginStatus = SecurityManager.getScreenLock().value
        if (loginStatus == Unlocked || loginStatus == Lock(0)) {
            handleIntentExtras()
        }
    }

    /**
     * Returns the name this screen is reported under.
     */
    override fun getScreenName(): String? {
        return "MainActivity"
    }

    /**
     * The OK button only dismisses the dialog.
     */
    fun showInfoDialog(info: String) {
        alert {
            title = "說明"
            message = info
            okButton { }
        }.show()
    }
}
