/*
 * Hosts a two-tab pager of unpaid bills and payment history below a toolbar whose menu item opens
 * binding management. onCreate sets the host activity's theme and status bar colour before any
 * view exists; onViewCreated then wires the toolbar and the pager, in that order. Tab titles come
 * from TabLayoutMediator by position, and selecting the second tab logs an analytics event.
 * Swiping is disabled, so only the tabs change pages.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentBillListV2Binding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class BillFragment: Hilt_BillFragment(R.layout.fragment_bill_list_v2) {
    private val binding: FragmentBillListV2Binding by FragmentViewBindingProperty(FragmentBillListV2Binding::class.java, this)

    private fun setupToolbar() {
        binding.toolBar.apply {
            // Back navigation requires this fragment to sit inside a BaseFragment parent, because
            // the cast fails for any other parent.
            setNavigationOnClickListener {
                (parentFragment as BaseFragment).popFragmentOrFinish()
            }

            // The shared check menu is reused here; its check item gets a new title and a contract
            // icon instead of its own.
            inflateMenu(R.menu.check)
            menu.findItem(R.id.check).apply {
                title = "綁定管理"
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_bill_contract)
            }
        }.also {
            // The listener returns true for every item, so each click counts as handled. Only the
            // check item logs an event and opens binding management with true, whereas
            // SelectFunctionFragment passes false.
            it.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.check -> {
                        trackEvent("bill_binding_management")
                        FragmentNavigator.showBindManagementFragment(parentFragmentManager, true)
                    }
                }
                true
            }
        }
    }

    private fun setupViewPager() {
        binding.vp.adapter =
            BillPagerAdapter(
                this,
                listOf(UnpaidBillFragment.newInstance(), PaymentHistoryFragment.create())
            )
        // With user input off, swipe gestures do nothing and pages change only through tab taps.
        binding.vp.isUserInputEnabled = false

        // The mediator titles position 0 as unpaid bills and any other position as payment
        // histories; with two pages, that means position 1.
        binding.tabs.let { tabLayout ->
            TabLayoutMediator(tabLayout, binding.vp) { tab, position: Int ->
                tab.text = getString(if(position == 0) R.string.unpaid_bill else R.string.payment_histories)
            }.attach()

            tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.run {
                        // Only selecting the payment history tab logs; reselecting it does not,
                        // since onTabReselected is empty.
                        if (position == 1) {
                            trackEvent("bill_payment")
                        }
                    }
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    private fun initView() {
        setupToolbar()
        setupViewPager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().let { activity ->
            activity.setTheme(R.style.AppTheme)
            // Both branches apply the same colour. The light-status-bar flag only exists from API
            // 23, so only that branch clears it, and the AND with its inverse keeps every other
            // visibility bit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
                // clear the light status bar flag so icons stay white on the blue bar
                activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun getScreenName(): String = "BillFragment"

    companion object {
        @JvmField
        val TAG = BillFragment::class.java.name
    }

    /**
     * The adapter hands back the prebuilt page instances by index, so the item count is exactly
     * the size of the list passed in.
     */
    inner class BillPagerAdapter(fragmentActivity: Fragment,  private val pages: List<Fragment>): FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment = pages[position]
        override fun getItemCount(): Int = pages.size
    }
}
