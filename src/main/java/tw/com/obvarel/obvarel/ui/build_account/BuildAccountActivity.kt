/*
 * Hosts the account-building flow. onCreate binds the layout, starts observing the view model,
 * shows the entry fragment and then asks the view model to load merchant items. A merchant policy
 * response opens the bank policy screen, while any other response logs a failure event and shows
 * an alert. Load states show or hide the API progress indicator. Each back stack change restyles
 * the status bar for the two build-account fragments or refreshes a Refreshable one, and back
 * presses let two fragment types pop themselves before the default handling.
 */
package tw.com.obvarel.obvarel.ui.build_account

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.model2.MerchantPolicyDetail
import app.model2.ResponseBase
import org.jetbrains.anko.alert
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ActivityAccountBuildBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.base.Refreshable
import tw.com.obvarel.obvarel.ui.build_account.auth.BankAuthSyncStepFragment
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty

@AndroidEntryPoint
class BuildAccountActivity : Hilt_BuildAccountActivity() {

    private val viewModel: BuildAccountViewModel by viewModels()
    private val binding: ActivityAccountBuildBinding by ActivityViewBindingProperty(
        ActivityAccountBuildBinding::class.java
    )

    private fun observeViewModel() {
        with(viewModel) {

            // Every policy response goes to onAuthEvent, whatever its concrete type.
            policyBean.observe(this@BuildAccountActivity) {
                onAuthEvent(it)
            }

            loadStatus.observe(this@BuildAccountActivity) {
                onNavEvent(it)
            }
        }
    }

    private fun onAuthEvent(response: ResponseBase) {
        when (response) {
            is MerchantPolicyDetail -> {
                // If no merchant is selected, the elvis fallback passes a plain string instead of
                // null.
                FragmentNavigator.showBankPolicyFragment(
                    supportFragmentManager,
                    R.id.container,
                    viewModel.selectedMerchant?.code ?: "",
                    response.policy.url,
                    response.policy.id
                )
            }
            else -> {
                val type = "chooseSyncType"
                val bundleEvent = Bundle().apply {
                    putString("screen", type)
                }
                // The same bundle is used for the page-view event and the later click event, so
                // both report the same screen value.
                trackEvent("addBankAuthPolicyFail_pageview", bundleEvent)

                alert {
                    title = "\u8acb\u7a0d\u5f8c\u518d\u8a66"
                    message = "\u8f09\u5165\u9801\u9762\u6642\u767c\u751f\u932f\u8aa4\u3002"
                    // The click event is logged only when the user taps this button.
                    positiveButton(R.string.got_it) {
                        trackEvent("addBankAuthPolicyFail_click", bundleEvent)
                    }
                }.show()
            }
        }
    }

    /**
     * Any other state, including null, leaves the progress indicator as it is.
     */
    private fun onNavEvent(state: MainState?) {
        if (state is Loading) {
            showApiProgress(this::class)
        } else if (state is Completed) {
            hideApiProgress(this::class)
        }
    }

    private fun updateSystemBars() {
        // The last BaseFragment is taken as the screen now shown; if there is none, no branch
        // runs.
        val dest =
            supportFragmentManager.fragments.filterIsInstance<BaseFragment>().lastOrNull()
        when (dest) {
            is BuildAccountFragment, is BuildAccountSelectedFragment -> {
                setTheme(R.style.AppTheme)
                // On API 23 and up, the light status bar flag is also cleared so the icons draw
                // light on the blue bar. Older versions only set the colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
                    // Clear the light status bar flag.
                    window.decorView.systemUiVisibility =
                        window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                } else {
                    MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
                }
            }
            is Refreshable -> {
                // Other screens that implement Refreshable reload when they become the top
                // fragment again.
                dest.refresh()
            }
        }
    }

    override fun onBackPressed() {
        val fragmentList = supportFragmentManager.fragments
        // This expects at least one attached fragment; with an empty list, the index would be -1
        // and the lookup would throw.
        val lastFragment = fragmentList[fragmentList.size - 1]

        // Both handled fragment types pop themselves and return early, so super.onBackPressed runs
        // only for other fragments.
        if (lastFragment is BankAuthSyncStepFragment) {
            (lastFragment as BaseFragment).popFragmentOrFinish()
            return
        }

        if (lastFragment is BuildAccountSelectedFragment) {
            lastFragment.popFragmentOrFinish()
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        observeViewModel()

        FragmentNavigator.showBuildAccountEntryFragment(supportFragmentManager)
        supportFragmentManager.addOnBackStackChangedListener {
            updateSystemBars()
        }

        // Observers are already attached, so the Loading and Completed states from this call drive
        // the progress indicator.
        viewModel.loadMerchantItems()
    }

    /**
     * This fixed name identifies the screen, whichever fragment is shown.
     */
    override fun getScreenName(): String {
        return "BuildAccountActivity"
    }
}
