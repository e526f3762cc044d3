/*
 * Hosts a child back stack for the transaction tab, with IncomeStatementFragment placed as its
 * first screen once the view is created. A back-stack listener on the child manager shows
 * MainActivity's bottom navigation whenever IncomeStatementFragment is the last child fragment
 * again. The listener is removed in onDestroyView. configureWindow trims the child stack back to
 * its second fragment and applies this tab's theme and blue status bar.
 */
package tw.com.obvarel.obvarel.ui.main.transaction

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.TrackerUtil

class TransactionTabContainerFragment : Hilt_TransactionTabContainerFragment(R.layout.fragment_tab_container) {

    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    fun configureWindow() {
        FragmentNavigator.popBackToSecondFragment(childFragmentManager)
        with(requireActivity()) {
            // 為了更改狀態列顏色, 直接設定 Theme
            setTheme(R.style.TransactionListTheme)

            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23 (M), so the flag is touched
            // only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
                var flags = window.decorView.systemUiVisibility
                // Clears just the light-status-bar bit and keeps the others, so status bar icons
                // draw light on the blue bar.
                window.decorView.systemUiVisibility = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tracker is registered on the child manager in onCreate, before any child fragment is
        // added in onViewCreated.
        TrackerUtil.registerFragmentTracker(childFragmentManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentNavigator.replaceWithIncomeStatementFragment(childFragmentManager)
        // 返回至 IncomeStatementFragment 時顯示底部導覽列
        childFragmentManager.addOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener {
            // The last entry in fragments is taken as the top screen. An empty list skips the
            // check.
            val fList: MutableList<Fragment> = childFragmentManager.fragments
            val fLength = fList.size
            if (fLength != 0 &&
                fList[fLength - 1] is IncomeStatementFragment &&
                activity is MainActivity
            ) {
                (activity as MainActivity).setBottomNavVisible(true)
            }
        }.also { backStackListener = it })
    }

    override fun onDestroyView() {
        backStackListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
    }

    override fun getScreenName(): String = "TransactionTabContainerFragment"

    companion object {
        @JvmField
        val TAG: String = TransactionTabContainerFragment::class.java.name
        fun createInstance(): TransactionTabContainerFragment {
            return TransactionTabContainerFragment()
        }
    }
}
