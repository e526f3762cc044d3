/*
 * Shows the detail screen for one securities holding. The item passed in the arguments supplies
 * the figures, while the view model shared with the parent fragment supplies the asset's bank
 * code, the holding's code and name, and trade-type titles. On view creation the code first themes
 * the activity and status bar from the bank code, then fills the views, then registers a back
 * handler tied to the view lifecycle. When the view is destroyed, the parent's main-activity
 * visibility is restored and the back handler is dropped.
 */
package tw.com.obvarel.obvarel.ui.securities

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.extensions.AppUtils
import app.extensions.ViewExtensions
import app.extensions.setVisibleOrGone
import java.math.BigDecimal
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentSecuritiesInfoBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.BindingDelegateFactory
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class HoldingInfoFragment : Hilt_HoldingInfoFragment(R.layout.fragment_securities_info) {

    companion object {
        @JvmField
        val TAG: String = HoldingInfoFragment::class.java.name

        private const val HOLDING_ITEM = "HOLDING_ITEM"

        /**
         * The only place the argument bundle is filled. A fragment built with the bare constructor
         * has no item, and the first read of holdingItem then fails. Being in arguments, the item
         * survives fragment recreation.
         */
        fun newInstance(holdingItemVO: HoldingState.HoldingItem): HoldingInfoFragment {
            val fragment = HoldingInfoFragment()

            val args = Bundle()
            args.putParcelable(HOLDING_ITEM, holdingItemVO)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Scoped to the parent fragment, so this screen and its parent share one view model instance.
     * requireParentFragment throws if this fragment is not hosted as a child.
     */
    private val viewModel: SecuritiesAssetDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Resolved lazily from the arguments on first read, which happens in populateViews.
     */
    private val holdingItem: HoldingState.HoldingItem by holdingItemDelegate()

    private val binding by FragmentViewBindingProperty(FragmentSecuritiesInfoBinding::class.java, this)

    /**
     * Computed on first access and then cached for this instance. A later change of the asset's
     * bank code does not recolour the app bar. A missing asset falls back to an empty bank code.
     */
    private val bankColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            MerchantColors.getMerchantBgColorRes(
                viewModel.getAsset()?.bankCode ?: ""
            )
        )
    }

    private val bankFontColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            MerchantColors.getMerchantTextColorRes(
                viewModel.getAsset()?.bankCode ?: ""
            )
        )
    }

    /**
     * Enabled from creation. Back pops the parent fragment manager's stack, whereas the toolbar
     * arrow goes through the parent's popFragmentOrFinish.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            parentFragmentManager.popBackStack()
        }
    }

    private fun registerBackCallback() {
        // Passing viewLifecycleOwner ties the callback to the view, so this must run after the
        // view exists, as it does at the end of onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun populateViews() {
        binding.appBar.setBackgroundColor(bankColor)
        binding.toolBar.apply {
            navigationIcon = ViewExtensions.getBackIconDrawable(requireContext(), bankFontColor)
            setTitleTextColor(bankFontColor)
            setNavigationOnClickListener {
                (parentFragment as BaseFragment).popFragmentOrFinish()
            }
        }
        // Code and name come from the view model's current holding, not from the argument item. A
        // null there leaves the fields empty.
        binding.code.text = viewModel.getCurrentHoldingVO()?.code
        binding.name.text = viewModel.getCurrentHoldingVO()?.name
        holdingItem.apply {
            binding.netValue.text =
                "$ " + NumberFormatter.formatWithPattern(netValue.toDouble(), "#,###")
            // The positive;negative pattern, read as a DecimalFormat pattern, signs both cases:
            // 1200 gives "+1,200" and -1200 gives "-1,200".
            binding.totalUnrealizedValue.text =
                "" + NumberFormatter.formatWithPattern(
                    twdUnrealizedValue.toDouble(),
                    "+#,###;-#,###"
                )
            // BigDecimal comparison ignores scale, so a value of 0.00 lands in the else branch
            // with the neutral colour.
            binding.totalUnrealizedValue.setTextColor(
                when {
                    twdUnrealizedValue > BigDecimal.ZERO -> AppUtils.getColor(
                        requireContext(),
                        R.color.mb_ff4040
                    )
                    twdUnrealizedValue < BigDecimal.ZERO -> AppUtils.getColor(
                        requireContext(),
                        R.color.mb_1dbf53
                    )
                    else -> AppUtils.getColor(requireContext(), R.color.mb_e6000000)
                }
            )
            // The negative subpattern repeats the positive one, so the minus sign is dropped and
            // only the arrow shows direction: -3.456 gives "▼ 3.46%". A roi of exactly zero also
            // gets "▼".
            binding.roi.text =
                (if (roi > 0) "▲ " else "▼ ") + NumberFormatter.formatWithPattern(
                    roi.toDouble(),
                    "#,###.##;#,###.##"
                ) + "%"
            binding.roi.setTextColor(
                when {
                    roi > 0 -> AppUtils.getColor(
                        requireContext(),
                        R.color.mb_ff4040
                    )
                    roi < 0 -> AppUtils.getColor(
                        requireContext(),
                        R.color.mb_1dbf53
                    )
                    else -> AppUtils.getColor(requireContext(), R.color.mb_e6000000)
                }
            )

            // This check reads assetTypeId from the argument item, while the volume suffix below
            // reads it from the view model's asset.
            binding.tradeTypeGroup.setVisibleOrGone(assetTypeId != 15)
            binding.tradeType.text = viewModel.getTradeTypeTitle(tradeType)
            // "#,##0.##" keeps a leading zero and up to two decimals: 0.5 gives "0.5" and 1234.5
            // gives "1,234.5".
            binding.twCurrentPrice.text =
                "$ " + NumberFormatter.formatWithPattern(twCurrentPrice.toDouble(), "#,##0.##")
            binding.currentPrice.text =
                "($currency " + NumberFormatter.formatWithPattern(
                    currentPrice.toDouble(),
                    "#,##0.##"
                ) + ")"
            // The foreign-currency amount in brackets is shown only for non-TWD holdings, beside
            // the TWD figure. The same rule applies to the mean strike and cost lines.
            binding.currentPrice.setVisibleOrGone(currency != "TWD")

            binding.twMeanStrikePrice.text =
                "$ " + NumberFormatter.formatWithPattern(twMeanStrikePrice.toDouble(), "#,##0.##")
            binding.meanStrikeValue.text =
                "($currency " + NumberFormatter.formatWithPattern(
                    meanStrikePrice.toDouble(),
                    "#,##0.##"
                ) + ")"
            binding.meanStrikeValue.setVisibleOrGone(currency != "TWD")

            // The unit suffix depends on the asset type read from the view model. A null asset
            // gives the second suffix.
            binding.volume.text =
                NumberFormatter.formatWithPattern(volume.toDouble(), "#,###") + if (viewModel.getAsset()?.assetTypeId == 15) " 單位" else " 股"

            binding.twCost.text =
                "$ " + NumberFormatter.formatWithPattern(twCost.toDouble(), "#,###")
            binding.cost.text =
                "($currency " + NumberFormatter.formatWithPattern(
                    cost.toDouble(),
                    "#,###"
                ) + ")"
            binding.cost.setVisibleOrGone(currency != "TWD")
        }
    }

    /**
     * Called from onViewCreated before the views are filled. It also changes activity-wide state
     * (theme and status bar), not just this fragment's views.
     */
    fun applyBankTheme() {
        requireActivity().let { activity ->
            val bankCode = viewModel.getAsset()?.bankCode ?: ""
            // The bank code picks a style. Several codes share one style (351 to 354, and 806 with
            // 9800), and any code not listed, including the empty fallback, uses NormalTheme.
            val bgColor = MerchantColors.getMerchantBgColorRes(bankCode)

            // 動態套用銀行主題
            val themeRes = when (bankCode) {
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
                "808" -> R.style.BankTheme808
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
                "8150" -> R.style.BankTheme8150
                "5920" -> R.style.BankTheme5920
                "6160" -> R.style.BankTheme6160
                "8560" -> R.style.BankTheme8560
                "FT" -> R.style.BankThemeFT
                "7000" -> R.style.BankTheme7000
                "4520000" -> R.style.BankTheme4520000
                "4540000" -> R.style.BankTheme4540000
                "4550000" -> R.style.BankTheme4550000
                "4560000" -> R.style.BankTheme4560000
                "4580000" -> R.style.BankTheme4580000
                "4950000" -> R.style.BankTheme4950000
                "9A00" -> R.style.BankTheme9A00
                "5380" -> R.style.BankTheme5380
                "9600" -> R.style.BankTheme9600
                "8880" -> R.style.BankTheme8880
                "8840" -> R.style.BankTheme808
                "9300" -> R.style.BankTheme9300
                "9100" -> R.style.BankTheme9100
                "9200" -> R.style.BankTheme9200
                else -> R.style.NormalTheme
            }

            // setTheme affects views inflated after this call. The bank colours on this fragment's
            // own views are set directly in populateViews.
            activity.setTheme(themeRes)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MerchantColors.applyStatusBarColor(activity, bgColor)
                // Only the light-status-bar bit is cleared, so status bar icons draw light over
                // the bank background and all other flags are kept. On older versions only the
                // colour is applied.
                val flags = activity.window.decorView.systemUiVisibility
                activity.window.decorView.systemUiVisibility =
                    flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                MerchantColors.applyStatusBarColor(activity, bgColor)
            }
        }
    }

    /**
     * The reported screen name differs from the class name.
     */
    override fun getScreenName() = "SecuritiesInfoFragment"

    override fun onDestroyView() {
        super.onDestroyView()
        (parentFragment as SecuritiesAssetDetailFragment).setMainActivityVisibility(true)
        // The callback field belongs to the fragment instance, so it is removed here and added
        // again when a new view is created.
        onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyBankTheme()

        populateViews()

        registerBackCallback()
    }

    /**
     * The second delegate parameter is ignored. Only the owning fragment reference is needed,
     * because the lookup reads the fragment's arguments by the HOLDING_ITEM key.
     */
    private fun holdingItemDelegate() =
        BindingDelegateFactory { thisRef: Any, _ ->
            lazy {
                HoldingItemLookup(thisRef, HOLDING_ITEM)()
            }
        }

    // Reads the holding item from the fragment arguments; a missing entry fails the cast
    private class HoldingItemLookup(
        private val thisRef: Any,
        private val name: String
    ) : () -> HoldingState.HoldingItem {
        override fun invoke(): HoldingState.HoldingItem {
            return ((thisRef as Fragment).arguments
                ?.get(name)) as HoldingState.HoldingItem
        }
    }
}
