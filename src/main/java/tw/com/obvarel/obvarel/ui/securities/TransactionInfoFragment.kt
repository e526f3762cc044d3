/*
 * Shows the details of one securities transaction held in a view model shared with the parent
 * fragment, and colors the screen by the asset's bank code. When the view is created, it first
 * switches the activity theme and status bar, then fills every view from the current transaction,
 * and then registers a back handler tied to the view lifecycle. The bank code, or an empty code
 * when there is no asset, drives both the lazily resolved toolbar colors and the theme choice.
 * When the view is destroyed, it calls setMainActivityVisibility(true) on the parent and removes
 * the back handler.
 */
package tw.com.obvarel.obvarel.ui.securities

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.extensions.ViewExtensions.getBackIconDrawable
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.isVisible
import java.math.BigDecimal
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentTransactionInfoBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter.formatWithPattern
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class TransactionInfoFragment : Hilt_TransactionInfoFragment(R.layout.fragment_transaction_info){

    /**
     * Scoped to the parent fragment, so this screen reads the same asset and current transaction
     * that the parent holds; requireParentFragment throws if this fragment has no parent.
     */
    private val viewModel: SecuritiesAssetDetailViewModel by viewModels(ownerProducer = {requireParentFragment()})
    private val binding by FragmentViewBindingProperty(FragmentTransactionInfoBinding::class.java, this)

    /**
     * Lazy, so the color is resolved on first use in bindData, once a context exists; a null asset
     * passes an empty code to MerchantColors.
     */
    private val bankColor by lazy { ContextCompat.getColor(requireContext(), MerchantColors.getMerchantBgColorRes(viewModel.getAsset()?.bankCode ?: "")) }
    private val bankFontColor by lazy { ContextCompat.getColor(requireContext(), MerchantColors.getMerchantTextColorRes(viewModel.getAsset()?.bankCode ?: "")) }

    /**
     * Enabled from construction; popping the parent's fragment manager closes this screen when it
     * was added to that back stack.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            parentFragmentManager.popBackStack()
        }
    }

    private fun registerOnBackPressedCallback() {
        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    companion object {
        @JvmField
        val TAG = TransactionInfoFragment::class.java.name

        /**
         * Takes no arguments: all displayed data comes from the shared view model.
         */
        fun newInstance(): TransactionInfoFragment {
            return TransactionInfoFragment()
        }
    }

    override fun getScreenName() = "TransactionInfoFragment"



    /**
     * Each transaction field comes from getCurrentTransaction(); when it is null, only the toolbar
     * is styled and code and name are set to null text.
     */
    private fun bindData() = with(binding) {
        appBar.setBackgroundColor(bankColor)
        toolBar.apply {
            navigationIcon = getBackIconDrawable(requireContext(), bankFontColor)
            setTitleTextColor(bankFontColor)
            // Requires the parent to be a BaseFragment; the cast throws otherwise.
            setNavigationOnClickListener {
                (parentFragment as BaseFragment).popFragmentOrFinish()
            }
        }
        code.text = viewModel.getCurrentTransaction()?.code
        name.text = viewModel.getCurrentTransaction()?.name

        viewModel.getCurrentTransaction()?.let {
            // Only isBuy == 1 counts as a buy; any other value gets the sell label.
            strikeValueLabel.text = if(it.isBuy == 1) "買進金額" else "賣出金額"
            // The TWD amount is always shown. The original-currency amount in parentheses is
            // hidden for TWD, so a USD trade of 12345 also shows "(USD 12,345)".
            twStrikeValue.text = "$ " + formatWithPattern(it.twStrikeValue.toDouble(), "#,###")
            strikeValue.text = "(${it.currency} " + formatWithPattern(it.strikeValue.toDouble(), "#,###") + ")"
            strikeValue.isVisible = it.currency != "TWD"

            transactionTradeType.text = it.transactionTradeType
            // The badge uses mb_ff4040 for a buy and mb_1dbf53 for any other value.
            transactionTradeType.setBackgroundColor(getColor(requireContext(), if(it.isBuy == 1) R.color.mb_ff4040 else R.color.mb_1dbf53))
            tradeType.text = it.type
            tradeDate.text = DateUtil.formatDate(it.date)
            // Asset type 15 gets the unit suffix, and every other type the share suffix.
            volume.text = formatWithPattern(it.volume.toDouble(), "#,###") + when {
                viewModel.getAsset()?.assetTypeId == 15 -> " 單位"
                else -> " 股"
            }

            // Prices keep up to two decimals, so 12.5 shows as "$ 12.5" and 1000 as "$ 1,000".
            twStrikePrice.text = "$ " + formatWithPattern(it.twStrikePrice.toDouble(), "#,##0.##")
            strikePrice.text = "(${it.currency} " + formatWithPattern(it.strikePrice.toDouble(), "#,##0.##") + ")"
            strikePrice.isVisible = it.currency != "TWD"

            // The realized group shows only when isBuy == 0, and the bottom spacer takes its place
            // otherwise, so exactly one of the two is visible.
            realizedGroup.isVisible = it.isBuy == 0
            spaceBottom.isVisible = it.isBuy != 0
            // The pattern always prints a sign, so 1500 shows as "$ +1,500" and -200 as "$ -200";
            // a null value is formatted as zero.
            realizedValue.text = "$ " + formatWithPattern(it.realizedValue?.toDouble() ?: 0.0, "+#,###;-#,###")
            realizedValue.setTextColor(
                when {
                    (it.realizedValue ?: BigDecimal.ZERO).compareTo(BigDecimal.ZERO) > 0 -> {
                        getColor(requireContext(), R.color.mb_ff4040)
                    }
                    (it.realizedValue ?: BigDecimal.ZERO).compareTo(BigDecimal.ZERO) < 0 -> {
                        getColor(requireContext(), R.color.mb_1dbf53)
                    }
                    else -> {
                        getColor(requireContext(), R.color.mb_e6000000)
                    }
                }
            )
            // A null roi is treated as 0, which gives no arrow and the neutral color.
            val returnRate = it.roi ?: 0f
            // The arrow carries the sign, because the negative subpattern prints no minus: -3.5
            // shows as "▼ 3.5%" and 2 as "▲ 2%".
            roi.text = StringBuffer().apply {
                append(
                    when {
                        returnRate > 0f -> {
                            "▲ "
                        }
                        returnRate < 0f -> {
                            "▼ "
                        }
                        else -> ""
                    }
                )
                append(formatWithPattern(returnRate.toDouble(), "#,###.##;#,###.##"))
                append("%")
            }.toString()
            // Uses the same sign-to-color rule as the realized value above.
            roi.setTextColor(
                when {
                    returnRate > 0f -> {
                        getColor(requireContext(), R.color.mb_ff4040)
                    }
                    returnRate < 0f -> {
                        getColor(requireContext(), R.color.mb_1dbf53)
                    }
                    else -> {
                        getColor(requireContext(), R.color.mb_e6000000)
                    }
                }
            )
        }
    }

    /**
     * Most bank codes map to a style of their own, but "8840" reuses BankTheme808, "9800" reuses
     * BankTheme806, codes 351 to 354 share TelecomTheme, and unknown or empty codes get
     * NormalTheme. Activity.setTheme does not restyle views that already exist.
     */
    fun applyBankTheme() {
        val activity = requireActivity()
        val bankCode = viewModel.getAsset()?.bankCode ?: ""
        // Resolved from the same code as bankColor, so the status bar matches the app bar
        // background.
        val statusBarColorRes = MerchantColors.getMerchantBgColorRes(bankCode)

        // 1) 套用對應主題
        when (bankCode) {
            "004" -> activity.setTheme(R.style.BankTheme004)
            "005" -> activity.setTheme(R.style.BankTheme005)
            "006" -> activity.setTheme(R.style.BankTheme006)
            "007" -> activity.setTheme(R.style.BankTheme007)
            "008" -> activity.setTheme(R.style.BankTheme008)
            "009" -> activity.setTheme(R.style.BankTheme009)
            "011" -> activity.setTheme(R.style.BankTheme011)
            "012" -> activity.setTheme(R.style.BankTheme012)
            "013" -> activity.setTheme(R.style.BankTheme013)
            "016" -> activity.setTheme(R.style.BankTheme016)
            "017" -> activity.setTheme(R.style.BankTheme017)
            "018" -> activity.setTheme(R.style.BankTheme018)
            "021" -> activity.setTheme(R.style.BankTheme021)
            "048" -> activity.setTheme(R.style.BankTheme048)
            "050" -> activity.setTheme(R.style.BankTheme050)
            "052" -> activity.setTheme(R.style.BankTheme052)
            "053" -> activity.setTheme(R.style.BankTheme053)
            "081" -> activity.setTheme(R.style.BankTheme081)
            "103" -> activity.setTheme(R.style.BankTheme103)
            "108" -> activity.setTheme(R.style.BankTheme108)
            "118" -> activity.setTheme(R.style.BankTheme118)
            "396" -> activity.setTheme(R.style.BankTheme396)
            "397" -> activity.setTheme(R.style.BankTheme397)
            "398" -> activity.setTheme(R.style.BankTheme398)
            "399" -> activity.setTheme(R.style.BankTheme399)
            "400" -> activity.setTheme(R.style.BankTheme400)
            "700" -> activity.setTheme(R.style.BankTheme700)
            "803" -> activity.setTheme(R.style.BankTheme803)
            "805" -> activity.setTheme(R.style.BankTheme805)
            "806" -> activity.setTheme(R.style.BankTheme806)
            "807" -> activity.setTheme(R.style.BankTheme807)
            "808" -> activity.setTheme(R.style.BankTheme808)
            "809" -> activity.setTheme(R.style.BankTheme809)
            "810" -> activity.setTheme(R.style.BankTheme810)
            "812" -> activity.setTheme(R.style.BankTheme812)
            "815" -> activity.setTheme(R.style.BankTheme815)
            "816" -> activity.setTheme(R.style.BankTheme816)
            "822" -> activity.setTheme(R.style.BankTheme822)
            "960" -> activity.setTheme(R.style.BankTheme960)
            "1020" -> activity.setTheme(R.style.BankTheme1020)
            "1040" -> activity.setTheme(R.style.BankTheme1040)
            "1160" -> activity.setTheme(R.style.BankTheme1160)
            "5380" -> activity.setTheme(R.style.BankTheme5380)
            "5920" -> activity.setTheme(R.style.BankTheme5920)
            "6160" -> activity.setTheme(R.style.BankTheme6160)
            "7000" -> activity.setTheme(R.style.BankTheme7000)
            "8150" -> activity.setTheme(R.style.BankTheme8150)
            "8560" -> activity.setTheme(R.style.BankTheme8560)
            "8840" -> activity.setTheme(R.style.BankTheme808)
            "8880" -> activity.setTheme(R.style.BankTheme8880)
            "9100" -> activity.setTheme(R.style.BankTheme9100)
            "9200" -> activity.setTheme(R.style.BankTheme9200)
            "9300" -> activity.setTheme(R.style.BankTheme9300)
            "9600" -> activity.setTheme(R.style.BankTheme9600)
            "9800" -> activity.setTheme(R.style.BankTheme806)
            "9A00" -> activity.setTheme(R.style.BankTheme9A00)
            "351", "352", "353", "354" -> activity.setTheme(R.style.TelecomTheme)
            "4520000" -> activity.setTheme(R.style.BankTheme4520000)
            "4540000" -> activity.setTheme(R.style.BankTheme4540000)
            "4550000" -> activity.setTheme(R.style.BankTheme4550000)
            "4560000" -> activity.setTheme(R.style.BankTheme4560000)
            "4580000" -> activity.setTheme(R.style.BankTheme4580000)
            "4950000" -> activity.setTheme(R.style.BankTheme4950000)
            else -> activity.setTheme(R.style.NormalTheme) // fallback
        }

        // 2) 設定狀態列顏色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both branches apply the same color; only API 23 and above can also change the icon
            // style.
            MerchantColors.applyStatusBarColor(activity, statusBarColorRes)
            // 3) 改 status bar 圖示為白色 (移除 LIGHT_STATUS_BAR)
            val flags = activity.window.decorView.systemUiVisibility
            // ANDing with the inverted mask clears only the light-status-bar bit and keeps every
            // other flag, so the icons render light.
            activity.window.decorView.systemUiVisibility = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            // 若 SDK < 23，僅設定顏色，icon 預設會保持原樣 (不支援改色)
            MerchantColors.applyStatusBarColor(activity, statusBarColorRes)
        }
    }


    override fun onDestroyView() {
        // Requires the parent to be a SecuritiesAssetDetailFragment; the cast in the next
        // statement throws otherwise.
        super.onDestroyView()
        (parentFragment as SecuritiesAssetDetailFragment).setMainActivityVisibility(true)
        // Detaches the handler explicitly, in addition to the lifecycle-bound removal.
        onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Theming runs before binding, the back handler is registered last, and the lazy colors
        // are first read during binding.
        applyBankTheme()
        bindData()
        registerOnBackPressedCallback()
    }
}
