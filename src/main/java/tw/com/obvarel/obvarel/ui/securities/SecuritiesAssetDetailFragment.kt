/*
 * Shows the detail screen for one securities asset that arrives in the fragment arguments.
 * onViewCreated runs a fixed sequence: it hands the asset to the view model, applies a
 * bank-specific theme and status bar colour, builds the toolbar, text fields and a tab strip over
 * a ViewPager2, then registers observers. The view model's trade-type titles drive the tabs, the
 * page count and the analytics events, and its asset-detail result refreshes the header fields. A
 * shared StateHolder event of type UPDATE reloads the detail, and the last known detail supplies
 * the asset id for the settings screen.
 */
package tw.com.obvarel.obvarel.ui.securities

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.model2.AssetSchema
import app.extensions.AppUtils
import app.extensions.ViewExtensions
import javax.inject.Inject
import app.model.ActionType
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentSecuritiesAssetDetailBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.support.SupportActivity
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class SecuritiesAssetDetailFragment :
    Hilt_SecuritiesAssetDetailFragment(R.layout.fragment_securities_asset_detail) {

    companion object {
        const val TAG = "SecuritiesAssetDetailFragment"
        const val ASSET = "ASSET"

        /**
         * Build the fragment through this method; the lazy asset property casts the ASSET
         * argument, and that cast throws if the argument is missing.
         */
        fun newInstance(asset: AssetSchema) = SecuritiesAssetDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ASSET, asset)
            }
        }
    }

    private val viewModel: SecuritiesAssetDetailViewModel by viewModels()
    private val binding: FragmentSecuritiesAssetDetailBinding by FragmentViewBindingProperty(
        FragmentSecuritiesAssetDetailBinding::class.java, this
    )

    /**
     * The asset as it was passed in, never replaced; refreshed data from the view model goes into
     * updatedAsset instead.
     */
    private val asset by lazy { arguments?.get(ASSET) as AssetSchema }
    /**
     * The adapter shares this fragment's view model, so its page count and trade types always
     * match the titles the observers react to.
     */
    private val tradeTypeAdapter by lazy { TradeTypePagerAdapter(this, asset, viewModel) }
    /**
     * Stays null until the first successful detail load; the settings click falls back to the
     * original asset's id while it is null.
     */
    private var updatedAsset: AssetSchema? = null
    /**
     * Held so the previous callback can be unregistered each time the titles change.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Lazy so requireContext() runs only on first use, after the fragment is attached; both
     * colours come from the asset's bank code.
     */
    private val bankColor by lazy { AppUtils.getColorCompat(requireContext(), MerchantColors.getMerchantBgColorRes(asset.bankCode)) }
    private val bankFontColor by lazy { AppUtils.getColorCompat(requireContext(), MerchantColors.getMerchantTextColorRes(asset.bankCode)) }

    /**
     * Runs first in onViewCreated, so the view model holds the asset before any view or observer
     * asks it for trade types.
     */
    private fun initAssetInViewModel() {
        viewModel.setAsset(asset)
    }

    /**
     * Any bank code not listed falls to NormalTheme, and some codes share a theme: 351 to 354 use
     * TelecomTheme, 806 and 9800 share one, and so do 808 and 8840.
     */
    private fun applyBankTheme() {
        val activity = requireActivity()
        val bankCode = asset.bankCode
        val statusbarColor = MerchantColors.getMerchantBgColorRes(bankCode)

        // 設置銀行特定主題
        activity.setTheme(
            when (bankCode) {
                "FT" -> R.style.BankThemeFT
                "004" -> R.style.BankTheme004
                "005" -> R.style.BankTheme005
                "006" -> R.style.BankTheme006
                "007" -> R.style.BankTheme007
                "008" -> R.style.BankTheme008
                "009" -> R.style.BankTheme009
                "011" -> R.style.BankTheme011
                "012" -> R.style.BankTheme012
                "013" -> R.style.BankTheme013
                "016" -> R.style.BankTheme016
                "017" -> R.style.BankTheme017
                "018" -> R.style.BankTheme018
                "021" -> R.style.BankTheme021
                "048" -> R.style.BankTheme048
                "050" -> R.style.BankTheme050
                "052" -> R.style.BankTheme052
                "053" -> R.style.BankTheme053
                "081" -> R.style.BankTheme081
                "103" -> R.style.BankTheme103
                "108" -> R.style.BankTheme108
                "118" -> R.style.BankTheme118
                "351", "352", "353", "354" -> R.style.TelecomTheme
                "396" -> R.style.BankTheme396
                "397" -> R.style.BankTheme397
                "398" -> R.style.BankTheme398
                "399" -> R.style.BankTheme399
                "400" -> R.style.BankTheme400
                "700" -> R.style.BankTheme700
                "803" -> R.style.BankTheme803
                "805" -> R.style.BankTheme805
                "806", "9800" -> R.style.BankTheme806
                "807" -> R.style.BankTheme807
                "808", "8840" -> R.style.BankTheme808
                "809" -> R.style.BankTheme809
                "810" -> R.style.BankTheme810
                "812" -> R.style.BankTheme812
                "815" -> R.style.BankTheme815
                "816" -> R.style.BankTheme816
                "822" -> R.style.BankTheme822
                "960" -> R.style.BankTheme960
                "1020" -> R.style.BankTheme1020
                "1040" -> R.style.BankTheme1040
                "1160" -> R.style.BankTheme1160
                "5380" -> R.style.BankTheme5380
                "5920" -> R.style.BankTheme5920
                "6160" -> R.style.BankTheme6160
                "7000" -> R.style.BankTheme7000
                "8150" -> R.style.BankTheme8150
                "8560" -> R.style.BankTheme8560
                "8880" -> R.style.BankTheme8880
                "9100" -> R.style.BankTheme9100
                "9200" -> R.style.BankTheme9200
                "9300" -> R.style.BankTheme9300
                "9600" -> R.style.BankTheme9600
                "9A00" -> R.style.BankTheme9A00
                "4520000" -> R.style.BankTheme4520000
                "4540000" -> R.style.BankTheme4540000
                "4550000" -> R.style.BankTheme4550000
                "4560000" -> R.style.BankTheme4560000
                "4580000" -> R.style.BankTheme4580000
                "4950000" -> R.style.BankTheme4950000
                else -> R.style.NormalTheme
            }
        )

        // Both branches set the bank colour. From API 23 the light-status-bar flag is also cleared
        // by AND with its inverse, which leaves the other UI flags as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+
            MerchantColors.applyStatusBarColor(activity, statusbarColor)
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility.and(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                )
        } else {
            MerchantColors.applyStatusBarColor(activity, statusbarColor)
        }
    }

    private fun setupViews() = with(binding) {
        appBar.setBackgroundColor(bankColor)

        toolbar.apply {
            title = "${asset.bankName} - ${asset.assetName}"
            // The toolbar menu must contain R.id.setting, because menuItem is dereferenced without
            // a null check.
            val menuItem = menu.findItem(R.id.setting)
            val icon = menuItem.icon
            icon?.let {
                // mutate() lets the tint change only this icon instance and not other users of the
                // same drawable resource.
                it.mutate().colorFilter = PorterDuffColorFilter(bankFontColor, PorterDuff.Mode.SRC_ATOP)
            }
            menuItem.icon = icon
            menuItem.setOnMenuItemClickListener {
                trackEvent("investAssetDetail_setting_click", asset.assetTypeId)
                // The settings screen goes into a container that depends on which activity hosts
                // this fragment.
                val containerId = if (requireActivity() is SupportActivity) {
                    // In SupportActivity, use container directly
                    R.id.container
                } else {
                    // Otherwise, use tabContainer
                    R.id.tabContainer
                }
                FragmentNavigator.showInvestmentSettingsFragment(
                    parentFragmentManager, containerId, updatedAsset?.assetId ?: asset.assetId
                )
                true
            }
            // Back navigation goes through the parent fragment, which must be a BaseFragment or
            // the cast throws.
            setNavigationOnClickListener {
                (parentFragment as BaseFragment).popFragmentOrFinish()
            }
        }

        bankAccount.setText(asset.bankAccount)
        note.setText(asset.note)

        tabTradeTypes.apply {
            setTabRippleColor(null)
            setBackgroundColor(AppUtils.getColorCompat(context, MerchantColors.getMerchantBgColorRes(asset.bankCode)))
            setSelectedTabIndicatorColor(AppUtils.getColorCompat(context, R.color.white))
            setTabTextColors(
                ContextCompat.getColor(context, R.color.mb_b3f5f7f7),
                ContextCompat.getColor(context, R.color.white)
            )
            setSelectedTabIndicator(ContextCompat.getDrawable(context, R.drawable.tab_indicator))

            // For asset type 15 the tab strip is always hidden; the titles observer keeps it
            // hidden on later updates.
            if (asset.assetTypeId == 15) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }

        tradeTypePager.apply {
            adapter = tradeTypeAdapter
        }

        // Each tab takes its label from the title at the same position, or an empty label if there
        // are fewer titles than pages.
        TabLayoutMediator(tabTradeTypes, tradeTypePager) { tab, position ->
            tab.text = viewModel.tradeTypeTitles.value?.getOrNull(position).orEmpty()
        }.attach()

    }

    private fun observeUpdateEvents() {
        // Any UPDATE action on the shared holder reloads this asset's detail while the view is
        // alive, whichever screen posted it.
        StateHolder.getInstance().observe(viewLifecycleOwner) { actionRequest ->
            if (actionRequest?.name == ActionType.UPDATE)
                viewModel.loadAssetDetail(asset.assetId)
        }
    }

    private fun observeViewModel() = with(binding) {
        // Tab visibility counts the trade-type list, while swiping counts the titles. For example,
        // a single trade type hides the tabs and disables swiping, and asset type 15 does both
        // whatever the counts are.
        viewModel.tradeTypeTitles.observe(viewLifecycleOwner) { titles ->
            ViewExtensions.setVisibleOrGone(tabTradeTypes, viewModel.getTradeTypeList().count() > 1 && asset.assetTypeId != 15)
            tradeTypePager.isUserInputEnabled = asset.assetTypeId != 15 && titles.count() > 1
            // The adapter re-reads its page count, and the attached mediator rebuilds the tabs
            // from the new titles.
            tradeTypeAdapter.notifyDataSetChanged()

            // An initial event without a trade-type id is logged only when there is a single tab
            // or the first tab is labelled "全部"; otherwise nothing is logged until a page is
            // selected.
            if (binding.tabTradeTypes.tabCount == 1) {
                trackEvent("investAssetDetail_investType_show", asset.assetTypeId)
            } else {
                if (binding.tabTradeTypes.getTabAt(0)?.text == "全部"){
                    trackEvent("investAssetDetail_investType_show", asset.assetTypeId)
                }
            }

            // Without unregistering first, every titles update would add another callback and
            // repeat each page-selected event.
            pageChangeCallback?.let { tradeTypePager.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    if (binding.tabTradeTypes.tabCount == 1) {
                        trackEvent("investAssetDetail_investType_show", asset.assetTypeId)
                    } else {
                        if (binding.tabTradeTypes.getTabAt(position)?.text == "全部"){
                            trackEvent("investAssetDetail_investType_show", asset.assetTypeId)
                        } else {
                            // Other tabs log a trade-type id from their label; a label that
                            // indexOfTradeType does not know is logged as -1.
                            trackEvent("investAssetDetail_investType_show", asset.assetTypeId, indexOfTradeType(binding.tabTradeTypes.getTabAt(position)?.text.toString()))
                        }
                    }
                }
            }.also { tradeTypePager.registerOnPageChangeCallback(it) }
        }

        // A disabled asset pops this screen off the back stack, but the fields and updatedAsset
        // are still set from the same result.
        viewModel.assetDetail.observe(viewLifecycleOwner) {
            it.dispatch(
                onSuccess = {
                    if (it.assetDetail.isDisable) {
                        parentFragmentManager.popBackStack()
                    }
                    toolbar.title = "${it.assetDetail.bankName} - ${it.assetDetail.assetName}"
                    bankAccount.setText(it.assetDetail.bankAccount)
                    note.setText(it.assetDetail.note)
                    updatedAsset = it.assetDetail
                },
                onError = { _, errorMsg ->
                    AppUtils.showFragmentToast(this@SecuritiesAssetDetailFragment, requireContext(), errorMsg, 0)
                },
            )
        }

        // The holdings load starts only after every observer above is registered, so its results
        // are not missed.
        viewModel.loadHoldings(asset.assetId)
    }

    /**
     * Maps the three known tab labels to ids 1, 2 and 3, and any other text to -1.
     */
    private fun indexOfTradeType(text: String): Int {
        return when (text) {
            "現股" -> 1
            "融資" -> 2
            "融券" -> 3
            else -> -1
        }
    }

    fun setContainerVisible(status: Boolean) {
        ViewExtensions.setVisibleOrGone(binding.securitiesContainer, status)
    }

    /**
     * Does nothing unless the fragment is attached and its host is MainActivity.
     */
    fun setMainActivityVisibility(status: Boolean) {
        if (isAdded && activity is MainActivity)
            (activity as MainActivity).setBottomNavVisible(status)
    }

    /** Analytics */
    @Inject
    lateinit var eventTracker: AnalyticsLogger
    /**
     * Null arguments are left out of the bundle; the ids are stored as strings under "assetTypeId"
     * and "tradeTypeID".
     */
    private fun trackEvent(key: String, assetTypeId: Int? = null, tradeTypeId: Int? = null, isEmpty: Boolean? = null) {
        eventTracker.logEvent(
            key,
            Bundle().apply {
                assetTypeId?.let {
                    putString("assetTypeId", it.toString())
                }
                tradeTypeId?.let {
                    putString("tradeTypeID", it.toString())
                }
                isEmpty?.let {
                    putBoolean("isEmpty", it)
                }
            }
        )
    }


    /**
     * The order matters: the asset must be in the view model before setupViews and the observers
     * read trade types from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAssetInViewModel()
        applyBankTheme()
        setupViews()
        observeViewModel()
        observeUpdateEvents()
        trackEvent("investAssetDetail_pageview", asset.assetTypeId)
    }

    override fun getScreenName(): String = TAG

    /**
     * Once the parent has popped, an empty child back stack means no child screen remains, so the
     * container that held it is hidden.
     */
    override fun popFragmentOrFinish() {
        super.popFragmentOrFinish()
        if (childFragmentManager.backStackEntryCount == 0) {
            binding.securitiesContainer.visibility = View.GONE
        }
    }

    /**
     * When there is more than one trade type, page 0 is the combined page (-1) and page n shows
     * the list entry at n - 1. For example, with the list [1, 3], page 2 gets type 3. With one
     * trade type or none, every page gets -1.
     */
    class TradeTypePagerAdapter(
        fragment: Fragment,
        private val asset: AssetSchema,
        private val viewModel: SecuritiesAssetDetailViewModel
    ) : FragmentStateAdapter(fragment) {
        /**
         * The count comes from the view model, not from the trade-type list, so the two have to
         * agree for createFragment's index to stay in range.
         */
        override fun getItemCount(): Int = viewModel.getTradeTypePageCountValue()

        override fun createFragment(position: Int): Fragment {
            val tradeType = if (viewModel.getTradeTypeList().count() <= 1)
                -1
            else
                if (position == 0) -1
            else
                viewModel.getTradeTypeList()[position - 1]

            return SecuritiesTypeFragment.newInstance(asset, tradeType)
        }
    }
}
