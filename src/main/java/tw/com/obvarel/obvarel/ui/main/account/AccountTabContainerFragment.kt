/*
 * Hosts the account tab's own child fragment stack and keeps the activity's theme, status bar and
 * bottom navigation in step with whichever child screen is on top. When the view is created, it
 * shows the account overview through FragmentNavigator and starts listening for child back-stack
 * changes. Each change re-reads the top BaseFragment and applies that screen's styling. The
 * listener is removed in onDestroyView, so these updates happen only while the view exists.
 * popAndResetTheme lets outside callers unwind the stack and apply the AppTheme blue status bar
 * directly.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.AndroidEntryPoint
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.asset.AssetDetailFragment
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.bill.BillDetailFragment
import tw.com.obvarel.obvarel.ui.build_account.auth.BankAuthSyncStepFragment
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.TrackerUtil

@AndroidEntryPoint
class AccountTabContainerFragment : Hilt_AccountTabContainerFragment(R.layout.fragment_tab_container) {
    /**
     * Kept in a field so that onDestroyView removes the same instance it added; a new lambda there
     * would not match the registered one.
     */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        applyTopFragmentTheme()
    }

    /**
     * Shows or hides the bottom navigation. It is skipped when the fragment is detached or hosted
     * by any activity other than MainActivity, so no cast is attempted in those cases.
     */
    private fun setMainActivityFlag(flag: Boolean) {
        if (isAdded && activity is MainActivity) {
            (activity as MainActivity).setBottomNavVisible(flag)
        }
    }

    private fun applyTopFragmentTheme() {
        // The last BaseFragment child is taken as the visible screen; other child types are
        // skipped, and no children means no branch runs.
        val topFragment = childFragmentManager.fragments
            .filterIsInstance<BaseFragment>()
            .lastOrNull()
        // Child types without a branch leave the theme and bottom navigation as they were.
        when (topFragment) {
            is AccountListFragment2, is AccountSettingListFragment -> {
                requireActivity().apply {
                    setTheme(R.style.AppTheme)
                    // On M and newer, the light-status-bar bit is cleared by AND with its inverse,
                    // keeping all other flags, so icons draw light on the blue bar; older versions
                    // only get the bar color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
                        window.decorView.systemUiVisibility =
                            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    } else {
                        MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
                    }
                }
                setMainActivityFlag(true)
            }
            is AssetDetailFragment -> {
                topFragment.applyBankTheme()
                setMainActivityFlag(true)
            }
            is BillDetailFragment -> {
                // Unlike the other branches, this one leaves bottom navigation visibility
                // unchanged, so it keeps whatever the previous top screen set.
                requireActivity().apply {
                    setTheme(R.style.AppTheme)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
                        window.decorView.systemUiVisibility =
                            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    } else {
                        MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
                    }
                }
            }
            is CreditCardAssetDetailFragment -> {
                topFragment.setupTheme()
                setMainActivityFlag(true)
            }
            is AccountListFragment -> {
                // The account list is refreshed every time it becomes the top screen again, for
                // example after a detail screen above it is popped.
                topFragment.refresh()
                setMainActivityFlag(true)
            }
            is BankSettingScopeFragment -> {
                topFragment.applyBankTheme()
                setMainActivityFlag(true)
            }
            is InsuranceDetailFragment -> {
                topFragment.applyBankTheme()
                setMainActivityFlag(true)
            }
            is BankAuthSyncStepFragment -> {
                // The bank auth sync step is the only branch that hides the bottom navigation.
                setMainActivityFlag(false)
            }
        }
    }

    /**
     * True while a screen is stacked above the wallet root.
     */
    fun hasChildBackStack() = isAdded && childFragmentManager.backStackEntryCount > 0

    /**
     * Unwinds the child stack through FragmentNavigator, then applies the same AppTheme and blue
     * status bar as the list branch without waiting for the back-stack listener.
     */
    fun popAndResetTheme() {
        FragmentNavigator.popBackToSecondFragment(childFragmentManager)
        requireActivity().apply {
            setTheme(R.style.AppTheme)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before onViewCreated adds the first child screen.
        TrackerUtil.registerFragmentTracker(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentNavigator.showAccountOverviewFragment(childFragmentManager)
        // Added on every view creation and removed in onDestroyView, so each view has one
        // registration.
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    override fun onDestroyView() {
        // Removed before super so that no theme callback runs against a view that is being torn
        // down.
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

    override fun getScreenName(): String = "AccountTabContainerFragment"

    companion object {
        @JvmField
        val TAG: String = AccountTabContainerFragment::class.java.name

        fun create(): AccountTabContainerFragment {
            return AccountTabContainerFragment()
        }
    }
}
