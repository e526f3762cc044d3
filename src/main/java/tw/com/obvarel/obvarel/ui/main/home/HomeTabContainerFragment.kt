/*
 * Hosts the home tab's own stack of child fragments. onCreate registers a tracker and a back-stack
 * listener on the child manager, and onViewCreated then puts the home fragment in place through
 * FragmentNavigator. On each back-stack change, updateStatusBarForChild looks at the topmost
 * child's type and sets the activity theme, status bar color, light-status-bar flag and bottom
 * navigation visibility to match it. The public methods let the host check the child stack, open
 * screens through FragmentNavigator, or pop back and restore the blue home status bar.
 */
package tw.com.obvarel.obvarel.ui.main.home

import android.os.Build
import android.os.Bundle
import android.view.View
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.asset.AssetDetailFragment
import tw.com.obvarel.obvarel.ui.asset.AssetFragment
import tw.com.obvarel.obvarel.ui.asset.AssetTrendFragment
import tw.com.obvarel.obvarel.ui.auth.BindAccountFragment
import tw.com.obvarel.obvarel.ui.auth.DeviceManagerFragment
import tw.com.obvarel.obvarel.ui.auth.ResetPasswordFragment
import tw.com.obvarel.obvarel.ui.bill.BillDetailFragment
import tw.com.obvarel.obvarel.ui.bill.BillFragment
import tw.com.obvarel.obvarel.ui.bill.BillPayFragment
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentTrialCalFragment
import tw.com.obvarel.obvarel.ui.budget.BudgetDetailFragment
import tw.com.obvarel.obvarel.ui.budget.BudgetEditableFragment
import tw.com.obvarel.obvarel.ui.budget.BudgetHistoryFragment
import tw.com.obvarel.obvarel.ui.budget.BudgetListFragment
import tw.com.obvarel.obvarel.ui.installment.InstallmentStatisticsFragment
import tw.com.obvarel.obvarel.ui.installment.InstallmentStatisticsItemFragment
import tw.com.obvarel.obvarel.ui.investment.InvestmentCountsFragment
import tw.com.obvarel.obvarel.ui.investment.InvestmentHoldAssetFragment
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.account.AccountSettingListFragment
import tw.com.obvarel.obvarel.ui.main.notification.AnnounceCenterFragment
import tw.com.obvarel.obvarel.ui.main.profile.UserInfoEditFragment
import tw.com.obvarel.obvarel.ui.main.transaction.IncomeStatementFragment
import tw.com.obvarel.obvarel.ui.main.webview.AnnualReviewFragment
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.TrackerUtil

class HomeTabContainerFragment : Hilt_HomeTabContainerFragment(R.layout.fragment_tab_container) {

    companion object {
        @JvmField
        val TAG: String = HomeTabContainerFragment::class.java.name
        /**
         * Returns a new instance with no argument Bundle, so the fragment carries no start-up
         * state.
         */
        fun create(): HomeTabContainerFragment {
            return HomeTabContainerFragment()
        }
    }

    // Adjusts the status bar and bottom navigation for the child fragment on top of the stack.
    private fun updateStatusBarForChild(container: HomeTabContainerFragment) {
        // The last entry of the child manager's fragment list is the one treated as the visible
        // screen.
        val fragments = container.childFragmentManager.fragments
        val size = fragments.size
        // An empty list, for example when the last child has been removed, leaves the bar and
        // navigation as they are.
        if (size == 0) return

        val fragment = fragments[size - 1]

        // Only the first matching branch runs. A child type that is not listed leaves the theme,
        // bar color and bottom navigation unchanged from the previous screen.
        when {
            // These root-level screens show the bottom navigation. The cast assumes the host is
            // MainActivity and throws if it is not.
            fragment is HomeFragment ||
                fragment is AccountSettingListFragment ||
                fragment is BillPayFragment ||
                fragment is BillDetailFragment ||
                fragment is BillFragment ||
                fragment is AnnounceCenterFragment -> {
                (container.activity as MainActivity).setBottomNavVisible(true)
                val activity = container.requireActivity()
                activity.setTheme(R.style.AppTheme)
                // API 23 (M) and above support the light-status-bar flag. Clearing it with
                // and/inv() keeps the other visibility bits and draws light icons on the blue bar.
                // Older versions only get the color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
                    activity.window.decorView.systemUiVisibility =
                        activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                } else {
                    MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
                }
            }
            // The navigation is shown only when the host really is MainActivity. The bar is then
            // styled by the detail fragment's own applyBankTheme rather than by a fixed color
            // here.
            fragment is AssetDetailFragment -> {
                if (container.activity is MainActivity) {
                    (container.activity as MainActivity).setBottomNavVisible(true)
                }
                // This re-reads the same top entry as fragment, so the cast always matches the
                // type already checked.
                val detailFragment = container.childFragmentManager.fragments[size - 1] as AssetDetailFragment
                detailFragment.applyBankTheme()
            }
            // A white bar with the light flag ORed in, so the icons draw dark. Bottom navigation
            // visibility is left as it was.
            fragment is AssetFragment || fragment is AssetTrendFragment -> {
                val activity = container.requireActivity()
                activity.setTheme(R.style.AppTheme)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MerchantColors.applyStatusBarColor(activity, R.color.white)
                    activity.window.decorView.systemUiVisibility =
                        activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    MerchantColors.applyStatusBarColor(activity, R.color.white)
                }
            }
            // Only the navigation is changed here. The status bar keeps whatever the previous
            // screen set.
            fragment is IncomeStatementFragment -> {
                if (container.activity is MainActivity) {
                    (container.activity as MainActivity).setBottomNavVisible(true)
                }
            }
            // A grey mb_f2f2f2 bar with dark icons. The navigation is not touched.
            fragment is UserInfoEditFragment || fragment is BindAccountFragment -> {
                val activity = container.requireActivity()
                activity.setTheme(R.style.AppTheme)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MerchantColors.applyStatusBarColor(activity, R.color.mb_f2f2f2)
                    activity.window.decorView.systemUiVisibility =
                        activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    MerchantColors.applyStatusBarColor(activity, R.color.mb_f2f2f2)
                }
            }
            // This has the same grey bar as the branch above, but it hides the bottom navigation,
            // and the cast assumes a MainActivity host.
            fragment is ResetPasswordFragment -> {
                (container.activity as MainActivity).setBottomNavVisible(false)
                val activity = container.requireActivity()
                activity.setTheme(R.style.AppTheme)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MerchantColors.applyStatusBarColor(activity, R.color.mb_f2f2f2)
                    activity.window.decorView.systemUiVisibility =
                        activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    MerchantColors.applyStatusBarColor(activity, R.color.mb_f2f2f2)
                }
            }
            // This has the same grey bar, but it shows the bottom navigation instead of hiding it.
            fragment is DeviceManagerFragment -> {
                (container.activity as MainActivity).setBottomNavVisible(true)
                val activity = container.requireActivity()
                activity.setTheme(R.style.AppTheme)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MerchantColors.applyStatusBarColor(activity, R.color.mb_f2f2f2)
                    activity.window.decorView.systemUiVisibility =
                        activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    MerchantColors.applyStatusBarColor(activity, R.color.mb_f2f2f2)
                }
            }
            // This uses the home-style blue bar with light icons and does not change the bottom
            // navigation.
            fragment is InstallmentTrialCalFragment -> {
                val activity = container.requireActivity()
                activity.setTheme(R.style.AppTheme)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
                    activity.window.decorView.systemUiVisibility =
                        activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                } else {
                    MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
                }
            }
            // The budget screens get the blue bar without a setTheme call, unlike the other
            // colored branches, and then hide the bottom navigation. The next branch hides the
            // navigation for the editable budget, investment and installment screens and leaves
            // the bar as it was.
            fragment is BudgetDetailFragment ||
                fragment is BudgetListFragment ||
                fragment is BudgetHistoryFragment -> {
                val activity = container.requireActivity()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
                    activity.window.decorView.systemUiVisibility =
                        activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                } else {
                    MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
                }
                (container.activity as MainActivity).setBottomNavVisible(false)
            }
            (fragment is BudgetEditableFragment ||
                fragment is InvestmentCountsFragment ||
                fragment is InvestmentHoldAssetFragment ||
                fragment is InstallmentStatisticsFragment ||
                fragment is InstallmentStatisticsItemFragment) &&
                fragment !is AnnualReviewFragment -> {
                (container.activity as MainActivity).setBottomNavVisible(false)
            }
        }
    }

    /**
     * True while a screen is stacked above the home root.
     */
    fun hasChildBackStack() = isAdded && childFragmentManager.backStackEntryCount > 0

    /**
     * Passes the child manager to FragmentNavigator.showNotificationDetailFragment. Whatever
     * happens to the existing stack is decided there.
     */
    fun clearChildBackStack() {
        FragmentNavigator.showNotificationDetailFragment(
            childFragmentManager
        )
    }

    /**
     * Opens the bill status screen in the child stack, forwarding itemId and a fixed true flag to
     * FragmentNavigator.
     */
    fun selectChildTab(itemId: Int) {
        FragmentNavigator.showBillStatusFragment(
            childFragmentManager, itemId, true
        )
    }

    /**
     * Pops the child stack through FragmentNavigator and then forces the home-style bar. This way
     * the bar ends up blue with light icons even if the remaining top child matches no branch in
     * updateStatusBarForChild.
     */
    fun resetChildToRoot() {
        FragmentNavigator.popBackToSecondFragment(childFragmentManager)

        val activity = requireActivity()
        activity.setTheme(R.style.AppTheme)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
        }
    }

    /**
     * The tracker and the back-stack listener are registered once per fragment, before the home
     * fragment is installed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The tracker is attached to the child manager, so it sees the screens pushed inside this
        // tab, not the tab itself.
        TrackerUtil.registerFragmentTracker(childFragmentManager)

        // The listener receives this fragment explicitly and always inspects this container's own
        // child stack.
        val container = this
        // Re-evaluated on every stack change.
        childFragmentManager.addOnBackStackChangedListener {
            updateStatusBarForChild(container)
        }
    }

    /**
     * Each time the view is created, the home fragment is put in place again, and
     * savedInstanceState is ignored. The status bar for that first screen is not set by the
     * back-stack listener here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentNavigator.replaceWithHomeFragment(childFragmentManager)
    }

    /**
     * This is a fixed literal rather than TAG, which holds the fully qualified class name.
     */
    override fun getScreenName(): String = "HomeTabContainerFragment"

}
