/*
 * Shows one trade type of a securities asset as two tabbed panes. One pane lists holdings with
 * net-value and unrealized totals; the other lists transactions with a period, a symbol badge and
 * a realized total. The fragment reads the asset and trade type from its arguments, asks the view
 * model it shares with its parent SecuritiesAssetDetailFragment to load data, and then reacts to
 * that view model's LiveData by writing summaries and submitting lists to HoldingAdapter and
 * TransactionAdapter. Row clicks store the chosen item in the same view model before navigating. A
 * tradeType of -1 takes separate branches that merge all trade types.
 */
package tw.com.obvarel.obvarel.ui.securities

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import app.model2.AssetSchema
import app.extensions.ViewExtensions.createColoredShape
import app.extensions.ViewExtensions.dimensionToPixels
import androidx.core.content.ContextCompat.getColor
import app.extensions.setVisibleOrGone
import app.extensions.setVisibleOrInvisible
import app.extensions.AppUtils.showFragmentToast
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.DialogStockCalBinding
import tw.com.obvarel.obvarel.databinding.FragmentSecuritiesTypeBinding
import tw.com.obvarel.obvarel.databinding.ItemSecuritiesHoldingBinding
import tw.com.obvarel.obvarel.databinding.ItemSecuritiesHoldingHeaderBinding
import tw.com.obvarel.obvarel.databinding.ItemSecuritiesTransactionBinding
import tw.com.obvarel.obvarel.databinding.ViewSecuritiesTransactionGroupBinding
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.Resource

@AndroidEntryPoint
class SecuritiesTypeFragment :
    Hilt_SecuritiesTypeFragment(R.layout.fragment_securities_type) {

    companion object {
        const val TRADE_TYPE = "TRADE_TYPE"

        /**
         * Builds an instance whose arguments carry the asset under "EXTRA_ASSET" and the trade
         * type under TRADE_TYPE. The lazy asset and tradeType properties read those same keys, so
         * creating the fragment any other way makes their casts fail on first access.
         */
        fun newInstance(asset: AssetSchema, tradeType: Int) = SecuritiesTypeFragment().apply {
            arguments = Bundle().apply {
                putParcelable("EXTRA_ASSET", asset)
                putInt(TRADE_TYPE, tradeType)
            }
        }
    }

    /**
     * Set by Hilt field injection. Both adapters and logEvent send events through it, so it must
     * be set before holdingAdapter or transactionAdapter is first read.
     */
    @Inject
    lateinit var eventTracker: AnalyticsLogger

    private val binding by FragmentViewBindingProperty(FragmentSecuritiesTypeBinding::class.java, this)
    /**
     * Scoped to the parent fragment, so this fragment and the parent share one
     * SecuritiesAssetDetailViewModel and its LiveData. requireParentFragment throws if this
     * fragment is not nested in another fragment.
     */
    private val viewModel by viewModels<SecuritiesAssetDetailViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Read from arguments on first access and cached after that. With no arguments, or no such
     * key, null is cast to a non-null type and the cast throws.
     */
    private val asset by lazy {
        arguments?.get("EXTRA_ASSET") as AssetSchema
    }
    /**
     * -1 selects the branches that load and show every trade type together. Any other value is
     * used directly as the key into the view model's per-trade-type maps.
     */
    private val tradeType by lazy { arguments?.get(TRADE_TYPE) as Int }
    /**
     * Built the first time setupViews assigns it, which is after injection and after the arguments
     * exist. It holds the fragment and the shared view model so it can handle row clicks.
     */
    private val holdingAdapter by lazy {
        HoldingAdapter(
            this,
            viewModel,
            asset,
            tradeType,
            eventTracker
        )
    }
    private val transactionAdapter by lazy {
        TransactionAdapter(
            this,
            viewModel,
            asset,
            tradeType,
            eventTracker
        )
    }

    override fun getScreenName(): String = "SecuritiesTypeFragment"

    /**
     * setupViews must run first so both lists have their adapters and decoration before
     * observeViewModel starts the loads and its observers submit data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        observeViewModel()
    }

    /**
     * True only when the holding result is a Success whose entry for tradeType holds no
     * HoldingItem. A missing entry yields null, and null == true is false, so a missing key counts
     * as not empty.
     */
    private fun hasNoHoldingItems(): Boolean {
        val result = viewModel.holdingItems.value
        return result is Resource.Success &&
                result.data[tradeType]?.filterIsInstance<HoldingState.HoldingItem>()?.isEmpty() == true
    }

    /**
     * Unlike hasNoHoldingItems, a missing entry counts as empty here, because isNullOrEmpty treats
     * null as empty.
     */
    private fun hasNoTransactions(): Boolean {
        val result = viewModel.transactionItems.value
        return result is Resource.Success && result.data[tradeType].isNullOrEmpty()
    }

    /**
     * Formats the start and end dates separately with DateUtil, using a yyyy年MM月dd日 pattern in the
     * Taiwan locale, and joins them with the separator 至, start first.
     */
    private fun formatPeriod(startDate: Long, endDate: Long): String =
            StringBuffer()
                    .append(DateUtil.format(startDate, SimpleDateFormat("yyyy年MM月dd日", Locale.TAIWAN)))
                    .append(" 至 ")
                    .append(DateUtil.format(endDate, SimpleDateFormat("yyyy年MM月dd日", Locale.TAIWAN)))
                    .toString()

    /**
     * Colors the three top backgrounds with the merchant color for asset.bankCode, styles the
     * tabs, switches panes on tab selection, and wires both lists and their click targets.
     */
    private fun setupViews() {
        val color = getColor(requireContext(), MerchantColors.getMerchantBgColorRes(asset.bankCode))

        binding.viewTopBackground.setBackgroundColor(color)
        binding.holdingView.viewTopBackground.setBackgroundColor(color)
        binding.transactionView.viewTopBackground.setBackgroundColor(color)

        // The tab background and the selected indicator are both shapes with 16f corners. With
        // INDICATOR_GRAVITY_STRETCH the indicator fills the selected tab, forming a white block
        // behind its label. For that reason setTabTextColors gives white to unselected text and
        // mb_e6000000 to selected text.
        binding.tabSecuritiesTypes.apply {
            tabRippleColor = null
            val tabLayout: TabLayout = this
            background = tabLayout.context?.let {
                createColoredShape(
                        it,
                        ContextCompat.getColor(requireContext(), R.color.mb_40f5f7f7),
                        16f, 16f, 16f, 16f
                )
            }
            setSelectedTabIndicator(
                    tabLayout.context?.let {
                        createColoredShape(
                                it,
                                ContextCompat.getColor(requireContext(), R.color.white),
                                16f, 16f, 16f, 16f
                        )
                    }
            )
            setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.white))
            setTabTextColors(
                    ContextCompat.getColor(this.context, R.color.white),
                    ContextCompat.getColor(this.context, R.color.mb_e6000000),
            )
            setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_STRETCH)

            // Only onTabSelected does any work. Reselecting the current tab neither toggles the
            // panes nor logs.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    when (tab.position) {
                        0 -> {
                            binding.holdingView.root.visibility = View.VISIBLE
                            binding.transactionView.root.visibility = View.GONE
                            // Logs only if a holding result already exists and dispatch reaches
                            // onSuccess, and only while this fragment is not hidden. A pending
                            // result logs nothing here; onHoldingsChanged logs when the data
                            // arrives.
                            viewModel.holdingItems.value?.dispatch(
                                onSuccess = {
                                    if (!this@SecuritiesTypeFragment.isHidden) {
                                        logEvent(
                                            eventName = "investAssetDetail_holdingList_show",
                                            assetTypeId = asset.assetTypeId,
                                            tradeType = if (tradeType != -1) tradeType else null,
                                            isEmpty = hasNoHoldingItems()
                                        )
                                    }
                                }
                            )
                        }
                        1 -> {
                            binding.transactionView.root.visibility = View.VISIBLE
                            binding.holdingView.root.visibility = View.GONE
                            // Unlike the holdings log above, this event has no hidden check and
                            // sends no tradeType parameter.
                            viewModel.transactionItems.value?.dispatch(
                                onSuccess = {
                                    logEvent(
                                        eventName = "investAssetDetail_txList_show",
                                        assetTypeId = asset.assetTypeId,
                                        isEmpty = hasNoTransactions()
                                    )
                                }
                            )
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
        with(binding.holdingView) {
            // setVisibleOrInvisible keeps the hint's space when it is not shown. The hint is
            // visible only for a single trade type and an assetTypeId other than 15.
            netValueHint.setVisibleOrInvisible(
                    asset.assetTypeId != 15 && tradeType != -1
            )
            netValueHint.setOnClickListener(this@SecuritiesTypeFragment::onNetValueHintClick)
            holdingList.apply {
                layoutManager = LinearLayoutManager(holdingList.context)
                adapter = holdingAdapter
            }
        }

        with(binding.transactionView) {
            transactionDetailList.apply {
                layoutManager = LinearLayoutManager(transactionDetailList.context)
                adapter = transactionAdapter
                addItemDecoration(TransactionItemDecoration())
            }

            // 90 * 24 * 60 * 60 is 7,776,000 as an Int. Multiplying by 1000L promotes the result
            // to Long: 7,776,000,000 ms, which is larger than Int.MAX_VALUE (2,147,483,647). This
            // default period text is replaced when transactionFilter emits.
            val tempStartTimestamp = System.currentTimeMillis() - (90 * 24 * 60 * 60 * 1000L) // 扣除近 90 天前的時間戳記
            transactionPeriod.text = formatPeriod(
                    tempStartTimestamp,
                    System.currentTimeMillis()
            )

            transactionFilter.setOnClickListener(this@SecuritiesTypeFragment::onTransactionFilterClick)

            // Giving every corner a 50dp radius makes the symbol-count badge pill-shaped, as long
            // as the badge is no more than 100dp tall.
            val cornerRadius =
                    dimensionToPixels(requireContext(), TypedValue.COMPLEX_UNIT_DIP, 50f).toFloat()
            symbolCount.background = createColoredShape(
                requireContext(),
                getColor(
                    requireContext(),
                    MerchantColors.getMerchantBgColorRes(asset.bankCode)
                ),
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
            )
        }
    }

    private fun onNetValueHintClick(view: View) = showCostDialog()

    /**
     * Assumes the parent is a SecuritiesAssetDetailFragment. It shows the parent's container
     * first, then opens the filter screen in the parent fragment manager for this tradeType.
     */
    private fun onTransactionFilterClick(view: View) {
        (parentFragment as SecuritiesAssetDetailFragment).setContainerVisible(true)
        FragmentNavigator.showSecuritiesFragment(parentFragmentManager, tradeType)
    }

    private fun observeViewModel() {
        // For -1 the overloads without a trade type are called, so how all types are merged on
        // load is left to the view model.
        if (tradeType != -1) {
            viewModel.loadTransactions(
                asset.assetId,
                tradeType
            )
            viewModel.loadStatistic(
                    asset.assetId,
                    tradeType
            )
        } else {
            viewModel.loadTransactions(asset.assetId)
            viewModel.loadStatistic(asset.assetId)
        }
        // Every observer here is bound to viewLifecycleOwner. Each one detaches when the view is
        // destroyed and is added again on the next onViewCreated, without piling up duplicates.
        viewModel.holdingStatistic.observe(viewLifecycleOwner) { result ->
            result.dispatch(
                onSuccess = { data ->
                    updateHoldingSummary(data)
                },
                onError = { _, message -> onHoldingSummaryError(message) }
            )
        }
        // The loading state shows progress keyed by this class. Both onHoldingsChanged and
        // onHoldingsError hide it again.
        viewModel.holdingItems.observe(viewLifecycleOwner) { result ->
            result.dispatch(
                onLoading = { _, _ -> showProgress(this::class) },
                onSuccess = ::onHoldingsChanged,
                onError = { _, message -> onHoldingsError(message) }
            )
        }
        viewModel.totalRealizedValues.observe(viewLifecycleOwner) { result ->
            result.dispatch(
                onSuccess = ::onRealizedValueChanged,
                onError = { _, message -> onRealizedValueError(message) }
            )
        }
        viewModel.transactionItems.observe(viewLifecycleOwner) { result ->
            result.dispatch(
                onSuccess = ::onTransactionsChanged,
                onError = { _, message -> onTransactionsError(message) }
            )
        }
        // Both observers write symbolCount.text from the same emission.
        // onTransactionSummaryChanged also caps the count at 99+ and hides the badge when the set
        // is empty or missing.
        viewModel.transactionFilter.observe(viewLifecycleOwner, ::onSymbolCountChanged)
        viewModel.transactionFilter.observe(viewLifecycleOwner, ::onTransactionSummaryChanged)
    }

    /**
     * Writes the holding totals for tradeType only; if the summary map lacks that key, nothing
     * changes. isEmpty comes from the current value of holdingItems, so the result depends on
     * which LiveData emitted last. When the items arrive after the summary, onHoldingsChanged
     * applies the placeholders again.
     */
    private fun updateHoldingSummary(summaries: Map<Int, SecuritiesStatistic>) {
        with(binding.holdingView) {
            val isEmpty = viewModel.holdingItems.value is Resource.Success &&
                    (viewModel.holdingItems.value as Resource.Success).data[tradeType]
                        ?.filterIsInstance<HoldingState.HoldingItem>()?.isEmpty() == true
            summaries[tradeType]?.let { summary ->
                totalNetValue.text =
                        if (isEmpty) "$ --"
                        else "$ ${NumberFormatter.formatWithPattern(summary.totalNetValue.toDouble(), "#,###")}"
                // compareTo ignores scale, so 0.00 counts as zero. A zero with no holdings reads
                // "-", while a zero with holdings still goes through the signed pattern.
                totalUnrealizedValue.text =
                        if (summary.totalUnrealizedValue.compareTo(BigDecimal.ZERO) == 0 && isEmpty) "-"
                        else NumberFormatter.formatWithPattern(
                            summary.totalUnrealizedValue.toDouble(),
                            "+#,###;-#,###"
                        )
                // A rate of exactly 0 gets ▼, because only a value above 0 gets ▲; its color still
                // falls to the neutral branch below. Neither half of the pattern contains a sign
                // character, so the arrow alone shows the direction.
                totalUnrealizedRate.text =
                        "${if (summary.totalUnrealizedRate > 0f) "▲ " else "▼ "}${
                            NumberFormatter.formatWithPattern(summary.totalUnrealizedRate.toDouble(), "#,###.##;#,###.##")
                        }%"
                // The same color is applied to both the rate and the unrealized value: mb_ff4040
                // above zero, mb_1dbf53 below zero, and mb_e6000000 at zero.
                val rateColor = when {
                    summary.totalUnrealizedRate > 0f -> getColor(requireContext(), R.color.mb_ff4040)
                    summary.totalUnrealizedRate < 0f -> getColor(requireContext(), R.color.mb_1dbf53)
                    else -> getColor(requireContext(), R.color.mb_e6000000)
                }
                totalUnrealizedRate.setTextColor(rateColor)
                totalUnrealizedValue.setTextColor(rateColor)
                // With no holdings the rate is hidden, while the value stays visible and shows its
                // placeholder.
                totalUnrealizedRate.setVisibleOrGone(!isEmpty)
            }
        }
    }

    private fun onHoldingSummaryError(message: String) {
        showFragmentToast(
            this,
            requireContext(),
            message,
            Toast.LENGTH_SHORT
        )
    }

    /**
     * The logged isEmpty is null when the map lacks tradeType, and logEvent then leaves it out.
     */
    private fun onHoldingsChanged(holdingItems: Map<Int, List<HoldingState>>) {
        logEvent(
            eventName = "investAssetDetail_holdingList_show",
            assetTypeId = asset.assetTypeId,
            tradeType = if(tradeType != -1) tradeType else null,
            isEmpty = holdingItems[tradeType]?.filterIsInstance<HoldingState.HoldingItem>()?.isEmpty()
        )
        hideProgress(this::class)

        // For a single trade type, that key's list is submitted as given. A missing key submits
        // null, which clears the adapter.
        if (tradeType != -1) {
            holdingAdapter.submitList(holdingItems[tradeType])
            // != false treats a missing list as empty, because null != false is true. When the
            // list is not empty, the current text is written back unchanged, so a summary already
            // set by updateHoldingSummary survives; only the empty case forces the placeholders.
            val isEmpty = holdingItems[tradeType]?.filterIsInstance<HoldingState.HoldingItem>()?.isEmpty() != false
            binding.holdingView.totalNetValue.text =
                    if (!isEmpty) binding.holdingView.totalNetValue.text.toString() else "$ --"
            binding.holdingView.totalUnrealizedValue.text =
                    if (!isEmpty) binding.holdingView.totalUnrealizedValue.text.toString() else "-"
            // The empty-state check looks at the whole list, not just HoldingItem entries. It can
            // therefore disagree with isEmpty when the list holds only non-HoldingItem states.
            binding.holdingView.emptyStateText.setVisibleOrGone(holdingItems[tradeType]?.isEmpty() != false)
        } else {
            // 全部類型時攤平所有持股，並於最前面加入標題列
            val items: MutableList<HoldingState> = holdingItems.values.flatten()
                .filterIsInstance<HoldingState.HoldingItem>()
                .toMutableList<HoldingState>()
            // HoldingState.Empty at index 0 becomes the header row, because getItemViewType maps
            // it to item_securities_holding_header. This is why HoldingViewHolder treats position
            // 1 as the first card and a list size of 2 as a single card. Example: three holdings
            // become [Empty, h1, h2, h3].
            items.add(0, HoldingState.Empty)
            holdingAdapter.submitList(items)

            binding.holdingView.apply {
                // Counts only HoldingItems, so the header inserted above does not make the list
                // look non-empty.
                val isEmpty = items.filterIsInstance<HoldingState.HoldingItem>().isEmpty()
                emptyStateText.setVisibleOrGone(isEmpty)
                totalUnrealizedRate.setVisibleOrGone(!isEmpty)
                totalNetValue.text =
                    if (!isEmpty) totalNetValue.text.toString() else "$ --"
                totalUnrealizedValue.text =
                    if (!isEmpty) totalUnrealizedValue.text.toString() else "-"
            }
        }

    }

    private fun onHoldingsError(message: String) {
        hideProgress(this::class)
        showFragmentToast(
            this,
            requireContext(),
            message,
            Toast.LENGTH_SHORT
        )
    }

    /**
     * isEmpty is true only when the transaction result is a Success with an existing, empty list
     * for tradeType; a missing key gives null, and ?: false turns that into false.
     * onTransactionsChanged can also write "$ --", and whichever of the two runs last decides the
     * text.
     */
    private fun onRealizedValueChanged(realizedValues: Map<Int, BigDecimal>) {
        with(binding.transactionView) {
            val isEmpty = viewModel.transactionItems.value is Resource.Success &&
                    (viewModel.transactionItems.value as Resource.Success).data[tradeType]?.isEmpty() ?: false
            totalRealizedValue.text =
                    when {
                        isEmpty -> "$ --"
                        // A missing value is not equal to zero, so it is formatted as 0.0 and
                        // reads "$ +0". A zero value, of any scale, reads "$ 0".
                        realizedValues[tradeType]?.compareTo(BigDecimal.ZERO) != 0 -> "$ ${
                            NumberFormatter.formatWithPattern(
                                realizedValues[tradeType]?.toDouble() ?: 0.0,
                                "+#,###;-#,###"
                            )
                        }"
                        else -> "$ 0"
                    }

            // A missing value is treated as zero for the color, so it gets mb_e6000000 even though
            // its text comes from the signed branch above.
            totalRealizedValue.setTextColor(
                when {
                    ((realizedValues[tradeType]
                            ?: BigDecimal.ZERO) > BigDecimal.ZERO) -> getColor(
                            requireContext(),
                            R.color.mb_ff4040
                    )
                    ((realizedValues[tradeType]
                            ?: BigDecimal.ZERO) < BigDecimal.ZERO) -> getColor(
                            requireContext(),
                            R.color.mb_1dbf53
                    )
                    else -> getColor(
                            requireContext(),
                            R.color.mb_e6000000
                    )
                }
            )
        }
    }

    private fun onRealizedValueError(message: String) {
        showFragmentToast(
            this,
            requireContext(),
            message,
            Toast.LENGTH_SHORT
        )
    }

    /**
     * A null or empty list shows the empty-state text and forces "$ --" on the realized total. A
     * non-empty list only hides the empty state and leaves the total to onRealizedValueChanged.
     */
    private fun onTransactionsChanged(transactionItems: Map<Int, List<TransactionItem>>) {
        transactionAdapter.submitList(transactionItems[tradeType])
        if (transactionItems[tradeType].isNullOrEmpty()) {
            binding.transactionView.emptyStateText.visibility = View.VISIBLE
            binding.transactionView.totalRealizedValue.text = "$ --"
        } else {
            binding.transactionView.emptyStateText.visibility = View.GONE
        }
    }

    private fun onTransactionsError(message: String) {
        showFragmentToast(
            this,
            requireContext(),
            message,
            Toast.LENGTH_SHORT
        )
    }

    /**
     * A missing entry or a null set gives "0"; otherwise the text is the set's size. Example: a
     * set of 3 symbols shows "3".
     */
    private fun onSymbolCountChanged(transactionFilter: Map<Int, Triple<Long?, Long?, Set<*>?>>) {
        val symbolCount = transactionFilter[tradeType]?.third?.let { it.size.toString() } ?: 0.toString()
        binding.transactionView.symbolCount.text = symbolCount
    }

    /**
     * A missing start or end date is passed to formatPeriod as 0L.
     */
    private fun onTransactionSummaryChanged(transactionSummary: Map<Int, Triple<Long?, Long?, Set<*>?>>) {
        with(binding.transactionView) {
            transactionPeriod.text = formatPeriod(
                    transactionSummary[tradeType]?.first ?: 0L,
                    transactionSummary[tradeType]?.second ?: 0L
            )
            // Example: 120 symbols show "99+", 5 show "5", and a null set shows an empty string.
            // In the null and empty cases the next lines hide the badge anyway.
            symbolCount.text =
                    if ((transactionSummary[tradeType]?.third?.size ?: 0) > 99)
                        "99+"
                    else
                        transactionSummary[tradeType]?.third?.size?.toString() ?: ""
            val isNotEmpty = transactionSummary[tradeType]?.third?.isNotEmpty() ?: false
            symbolCount.setVisibleOrGone(isNotEmpty)
        }
    }

    private fun showCostDialog() {
        // Inflated with binding.root as parent but not attached, so the root's layout params are
        // resolved; the AlertDialog then takes the view.
        val dialogBinding = DialogStockCalBinding.inflate(LayoutInflater.from(context), binding.root, false)

        // tradeType 1 and 2 each get their own formula text. Every other value, including -1, gets
        // the last text, although the hint that opens this dialog is invisible for -1.
        dialogBinding.tvMessage.text = when (tradeType) {
            1 -> "買入成本 =\n買入單價*股數 + 手續費 + 交易稅\n\n總淨值 =\n買入成本 + 未實現損益"
            2 -> "融資成本 =\n買入成本 + 手續費 + 交易稅 + 利息\n\n融資淨值 =\n融資成本 + 未實現損益(未計算整張融資價格，可能與券商顯示價格有異)"
            else -> "融券成本 =\n買入成本 + 手續費 + 交易稅 + 借券費\n\n融券淨值 =\n融券成本 ＋ 未實現損益(未計算整張融券價格，可能與券商顯示價格有異)"
        }
        AlertDialog.Builder(requireContext())
                .setView(dialogBinding.root)
                .setPositiveButton("確認") { di, _ -> di.dismiss() }
                .create()
                .show()
    }

    /**
     * A parameter that is null is left out of the bundle. assetTypeId and tradeType are sent as
     * strings, and isEmpty as a boolean.
     */
    private fun logEvent(
        eventName: String,
        assetTypeId: Int? = null,
        tradeType : Int? = null,
        isEmpty: Boolean? = null
    ) {
        val eventParams = Bundle()
        assetTypeId?.let { eventParams.putString("assetTypeId", assetTypeId.toString()) }
        tradeType?.let { eventParams.putString("tradeType", tradeType.toString()) }
        isEmpty?.let { eventParams.putBoolean("isEmpty", isEmpty) }
        eventTracker.logEvent(eventName, eventParams)
    }

    /**
     * Shows HoldingState rows: Empty becomes a header row and HoldingItem becomes a card. A card's
     * corner shape, bottom margin and divider depend on its position in currentList. The adapter
     * reads tradeType and the view model to label rows, and uses the fragment's parent to navigate
     * on click.
     */
    class HoldingAdapter(
        private val fragment: SecuritiesTypeFragment,
        private val viewModel: SecuritiesAssetDetailViewModel,
        private val asset: AssetSchema,
        private val tradeType: Int,
        private val tracker: AnalyticsLogger
    ) : ListAdapter<HoldingState, RecyclerView.ViewHolder>(HoldingDiffCallback) {

        /**
         * Layout resource ids serve as view types, so onCreateViewHolder switches on the same ids.
         * The when expression has no else branch, so these two cases cover every HoldingState.
         */
        override fun getItemViewType(position: Int): Int =
                when (currentList[position]) {
                    is HoldingState.Empty -> R.layout.item_securities_holding_header
                    is HoldingState.HoldingItem -> R.layout.item_securities_holding
                }

        /**
         * Header rows carry no data, so there is nothing to bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HoldingHeaderViewHolder -> Unit
                is HoldingViewHolder -> holder.bind(getItem(position) as HoldingState.HoldingItem, position)
            }
        }

        /**
         * Any id other than the two layouts throws IllegalArgumentException. Since view types come
         * only from getItemViewType, this branch is reached only if the two methods fall out of
         * step.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder = when (viewType) {
            R.layout.item_securities_holding -> HoldingViewHolder(
                ItemSecuritiesHoldingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            R.layout.item_securities_holding_header -> HoldingHeaderViewHolder(
                ItemSecuritiesHoldingHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw IllegalArgumentException("Unknown view type")
        }

        inner class HoldingViewHolder(
            private val binding: ItemSecuritiesHoldingBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bind(holdingItemVO: HoldingState.HoldingItem, position: Int) {
                val context = binding.root.context
                // For 11 and 16, the trade type title is put in front of the second line only when
                // showing all types and the view model lists more than one trade type. 16 also
                // swaps name and code. Example: type 16 in the merged view reads the code on the
                // first line and "<title> • <name>" on the second.
                when (holdingItemVO.assetTypeId) {
                    11 -> {
                        binding.name.text = holdingItemVO.name
                        binding.code.text =
                                if (tradeType == -1 && viewModel.getTradeTypeList().size > 1)
                                    viewModel.getTradeTypeTitle(holdingItemVO.tradeType) + " • ${holdingItemVO.code}"
                                else
                                    holdingItemVO.code
                    }
                    15 -> {
                        binding.name.text = holdingItemVO.name
                        binding.code.text = holdingItemVO.code
                    }
                    16 -> {
                        binding.name.text = holdingItemVO.code
                        binding.code.text =
                                if (tradeType == -1 && viewModel.getTradeTypeList().size > 1)
                                    viewModel.getTradeTypeTitle(holdingItemVO.tradeType) + " • ${holdingItemVO.name}"
                                else
                                    holdingItemVO.name
                    }
                }
                binding.netValue.text =
                        "$ ${NumberFormatter.formatWithPattern(holdingItemVO.netValue.toDouble(), "#,###")}"
                // Neither half of the pattern has a sign character, so the arrow carries the
                // direction.
                val stringRoi =
                        NumberFormatter.formatWithPattern(holdingItemVO.roi.toDouble(), "#,###.##;#,###.##")
                // A ROI of exactly 0 takes the else branch and shows ▼ colored mb_1dbf53.
                if (holdingItemVO.roi > 0f) {
                    binding.roi.text = "▲ $stringRoi%"
                    binding.roi.setTextColor(getColor(context, R.color.mb_ff4040))
                } else {
                    binding.roi.text = "▼ $stringRoi%"
                    binding.roi.setTextColor(getColor(context, R.color.mb_1dbf53))
                }
                // The listener is set again on each bind, so a recycled row opens the item it
                // currently shows.
                binding.root.setOnClickListener { onRowClick(holdingItemVO) }

                // The shape depends on the position in currentList, with index 0 taken to be the
                // header. A size of 2 means header plus one card, rounded on all corners. Index 1
                // rounds the top, the last index rounds the bottom and adds a 10dp bottom margin,
                // and middle rows are square. Example: [Empty, a, b, c] gives a top-rounded, b
                // square and c bottom-rounded.
                with(binding.card) {
                    if (currentList.size == 2) {
                        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(
                                dimensionToPixels(context, TypedValue.COMPLEX_UNIT_DIP, 10f)
                                        .toFloat()
                        )
                        binding.divider.visibility = View.INVISIBLE
                    } else if (position == 1) {
                        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(0f).toBuilder()
                                .setTopLeftCornerSize(
                                        dimensionToPixels(context, TypedValue.COMPLEX_UNIT_DIP, 10f)
                                                .toFloat()
                                )
                                .setTopRightCornerSize(
                                        dimensionToPixels(context, TypedValue.COMPLEX_UNIT_DIP, 10f)
                                                .toFloat()
                                )
                                .build()
                        // Changes the existing layout params in place. The bottom margin is set
                        // back to 0 because a recycled row may still carry the last row's 10dp
                        // margin.
                        val lp: ViewGroup.MarginLayoutParams =
                                binding.root.layoutParams as ViewGroup.MarginLayoutParams
                        lp.setMargins(
                                lp.leftMargin,
                                lp.topMargin,
                                lp.rightMargin,
                                dimensionToPixels(context, TypedValue.COMPLEX_UNIT_DIP, 0f)
                        )
                        binding.divider.visibility = View.VISIBLE
                    } else if (position == currentList.lastIndex) {
                        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(0f).toBuilder()
                                .setBottomLeftCornerSize(
                                        dimensionToPixels(context, TypedValue.COMPLEX_UNIT_DIP, 10f)
                                                .toFloat()
                                )
                                .setBottomRightCornerSize(
                                        dimensionToPixels(context, TypedValue.COMPLEX_UNIT_DIP, 10f)
                                                .toFloat()
                                )
                                .build()
                        // The 10dp bottom margin on the last card leaves space under the rounded
                        // bottom edge.
                        val lp: ViewGroup.MarginLayoutParams =
                                binding.root.layoutParams as ViewGroup.MarginLayoutParams
                        lp.setMargins(
                                lp.leftMargin,
                                lp.topMargin,
                                lp.rightMargin,
                                dimensionToPixels(context, TypedValue.COMPLEX_UNIT_DIP, 10f)
                        )
                        binding.divider.visibility = View.INVISIBLE
                    } else {
                        // Middle rows have square corners and no bottom margin, with the divider
                        // shown between cards.
                        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(0f)
                        val lp: ViewGroup.MarginLayoutParams =
                                binding.root.layoutParams as ViewGroup.MarginLayoutParams
                        lp.setMargins(
                                lp.leftMargin,
                                lp.topMargin,
                                lp.rightMargin,
                                dimensionToPixels(context, TypedValue.COMPLEX_UNIT_DIP, 0f)
                        )
                        binding.divider.visibility = View.VISIBLE
                    }
                }
            }

            /**
             * Sets the current holding on the shared view model, then opens the detail screen in
             * the fragment's parent manager with the same item. After that it hides the main
             * activity UI and shows the container of the parent, which must be a
             * SecuritiesAssetDetailFragment.
             */
            private fun onRowClick(holdingItemVO: HoldingState.HoldingItem) {
                viewModel.setCurrentHoldingVO(holdingItemVO)
                FragmentNavigator.showSecuritiesDetailFragment(
                    fragment.parentFragmentManager,
                    holdingItemVO
                )
                with((fragment.parentFragment as SecuritiesAssetDetailFragment)) {
                    setMainActivityVisibility(false)
                    setContainerVisible(true)
                }

                val eventParams = Bundle().apply {
                    putString("assetTypeId", asset.assetTypeId.toString())
                }
                tracker.logEvent("investAssetDetail_holding_click", eventParams)
            }
        }

        inner class HoldingHeaderViewHolder(
            private val binding: ItemSecuritiesHoldingHeaderBinding
        ) : RecyclerView.ViewHolder(binding.root)

        /**
         * areItemsTheSame uses full equality, while areContentsTheSame compares only code when
         * both items are HoldingItems. A pair that passes the first check always passes the
         * second, because equal items have equal codes.
         */
        object HoldingDiffCallback : DiffUtil.ItemCallback<HoldingState>() {
            override fun areItemsTheSame(
                oldItem: HoldingState,
                newItemVO: HoldingState
            ): Boolean = oldItem == newItemVO

            override fun areContentsTheSame(
                oldItem: HoldingState,
                newItem: HoldingState
            ): Boolean = if (oldItem is HoldingState.Empty && newItem is HoldingState.Empty)
                oldItem == newItem
            else if (oldItem is HoldingState.HoldingItem && newItem is HoldingState.HoldingItem)
                oldItem.code == newItem.code
            else
                oldItem == newItem
        }
    }

    /**
     * Shows TransactionItem rows in currentList order. TransactionItemDecoration reads this
     * adapter's currentList to draw groups by groupName, comparing neighbours only, so rows of one
     * group must be adjacent for headers and dividers to line up.
     */
    class TransactionAdapter(
        private val fragment: SecuritiesTypeFragment,
        private val viewModel: SecuritiesAssetDetailViewModel,
        private val asset: AssetSchema,
        private val currentTradeType: Int,
        private val eventTracker: AnalyticsLogger
    ) :
        ListAdapter<TransactionItem, TransactionAdapter.TransactionViewHolder>(TransactionDiffCallback) {

        inner class TransactionViewHolder(
            private val binding: ItemSecuritiesTransactionBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Month and day come from the same date through DateUtil, with M月 and dd patterns in
             * the Taiwan locale.
             */
            fun bind(transactionItemVO: TransactionItem) = binding.apply {
                month.text =
                        DateUtil.format(
                                transactionItemVO.date,
                                SimpleDateFormat("M月", Locale.TAIWAN)
                        )
                day.text =
                        DateUtil.format(
                                transactionItemVO.date,
                                SimpleDateFormat("dd", Locale.TAIWAN)
                        )
                // For assetTypeId 16, name and code swap, and the title prefix needs only
                // currentTradeType -1. Other types also need more than one trade type in the view
                // model's list.
                if (transactionItemVO.assetTypeId == 16) {
                    name.text = transactionItemVO.code
                    code.text =
                        if (currentTradeType == -1) viewModel.getTradeTypeTitle(transactionItemVO.securitiesTradeType) + " • ${transactionItemVO.name}" else transactionItemVO.name
                } else {
                    name.text = transactionItemVO.name
                    code.text =
                        if (currentTradeType == -1 && viewModel.getTradeTypeList().size > 1) viewModel.getTradeTypeTitle(
                            transactionItemVO.securitiesTradeType
                        ) + " • ${transactionItemVO.code}" else transactionItemVO.code
                }
                // Neither half of #,###;#,### has a sign character, so the strike value shows only
                // its magnitude.
                strikeValue.text =
                    "$ ${NumberFormatter.formatWithPattern(transactionItemVO.strikeValue.toDouble(), "#,###;#,###")}"
                tradeType.text = transactionItemVO.transactionTradeType
                // isBuy == 1 colors the label mb_ff4040; any other value, including 0, uses
                // mb_1dbf53.
                tradeType.setTextColor(
                    if (transactionItemVO.isBuy == 1)
                        getColor(binding.root.context, R.color.mb_ff4040)
                    else
                        getColor(binding.root.context, R.color.mb_1dbf53)
                )
                binding.root.setOnClickListener { onRowClick(transactionItemVO) }
            }

            /**
             * Follows the same order as the holding click: set the current transaction, navigate
             * in the parent manager, then change the parent SecuritiesAssetDetailFragment.
             */
            private fun onRowClick(transactionItemVO: TransactionItem) {
                viewModel.setCurrentTransaction(transactionItemVO)
                FragmentNavigator.showSecuritiesTransactionFragment(fragment.parentFragmentManager)
                with(fragment.parentFragment as SecuritiesAssetDetailFragment) {
                    setMainActivityVisibility(false)
                    setContainerVisible(true)
                }
                val eventParams = Bundle().apply {
                    putString("assetTypeId", asset.assetTypeId.toString())
                }
                eventTracker.logEvent("investAssetDetail_tx_click", eventParams)
            }
        }

        object TransactionDiffCallback : DiffUtil.ItemCallback<TransactionItem>() {
            override fun areItemsTheSame(
                oldItem: TransactionItem,
                newItem: TransactionItem
            ): Boolean = oldItem == newItem

            /**
             * Reached only after areItemsTheSame found the items equal, so in practice this always
             * returns true.
             */
            override fun areContentsTheSame(
                oldItem: TransactionItem,
                newItem: TransactionItem
            ): Boolean = oldItem.code == newItem.code || oldItem == newItem
        }

        override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
            holder.bind(currentList[position])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TransactionViewHolder = TransactionViewHolder(
            ItemSecuritiesTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Decoration for the transaction list. getItemOffsets reserves 44dp above group starts, 1dp
     * below rows and 24dp below the last row. onDraw paints 1dp dividers inside a group, and
     * onDrawOver draws group headers, keeping the topmost one pinned.
     */
    private class TransactionItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Height of the header view measured most recently. measureView writes it during
         * onDrawOver, and the header placement there reads it.
         */
        private var topGap = 0f
        /**
         * The adapter's item count, stored on each getItemOffsets call and used for the last-row
         * check.
         */
        private var itemCount = -1

        /**
         * Width is exactly the parent's and height is unspecified, so the header takes its natural
         * height; getChildMeasureSpec subtracts the parent's padding from both. Laying it out at
         * 0,0 makes view.height equal its measured height, because the header is never added to
         * the RecyclerView.
         */
        private fun measureView(parent: RecyclerView, view: View) {
            val widthSpec =
                    View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec =
                    View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
            view.measure(
                    ViewGroup.getChildMeasureSpec(
                            widthSpec,
                            parent.paddingLeft + parent.paddingRight,
                            view.layoutParams.width
                    ),
                    ViewGroup.getChildMeasureSpec(
                            heightSpec,
                            parent.paddingTop + parent.paddingBottom,
                            view.layoutParams.height
                    )
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            topGap = view.height.toFloat()
        }

        /**
         * Position 0 starts a group; any other row starts one when its groupName differs from the
         * previous row's. A position not below itemCount returns false, which is what onDraw's
         * position + 1 check gets for the last row.
         */
        private fun isGroupStart(position: Int, transactionAdapter: TransactionAdapter) =
            position == 0 || (position < transactionAdapter.itemCount && transactionAdapter.currentList[position - 1].groupName != transactionAdapter.currentList[position].groupName)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            val transactionAdapter = parent.adapter as TransactionAdapter
            itemCount = transactionAdapter.itemCount

            when {
                // A view that is being removed or has no bound position reports NO_POSITION and
                // gets no offsets.
                position == RecyclerView.NO_POSITION -> return
                // Position 0 gets only the 44dp top, with no 1dp bottom. Example with groups A, A,
                // B: row 0 gets top 44; row 1 gets bottom 1; row 2 gets top 44 and bottom 1, and
                // then the last-row rule sets its bottom to 24.
                position == 0 -> outRect.top = DeviceUtils.dpToPx(44f, parent.context)
                position > 0 ->
                    when {
                        isGroupStart(position, transactionAdapter) -> {
                            outRect.top = DeviceUtils.dpToPx(44f, parent.context)
                            outRect.bottom = DeviceUtils.dpToPx(1f, parent.context)
                        }
                        else -> outRect.bottom = DeviceUtils.dpToPx(1f, parent.context)
                    }
            }
            // Runs after the when, so the last row's bottom is 24dp even if that row also starts a
            // group.
            if (position == itemCount - 1) outRect.bottom = DeviceUtils.dpToPx(24f, parent.context)
        }

        override fun onDraw(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.onDraw(canvas, parent, state)
            val childCount = parent.childCount
            val transactionAdapter = parent.adapter as TransactionAdapter

            for (i in 0..childCount) {
                val view = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) continue
                // A divider is drawn under a row only when its groupName is non-empty and the next
                // position does not start a group. Between groups, the 44dp gap is left for the
                // header instead.
                if (transactionAdapter.currentList[position].groupName.isNotEmpty() && isGroupStart(
                        position + 1,
                        transactionAdapter
                    ).not()
                ) {
                    // A 1dp strip from 16dp in to the parent's right edge, directly below the row,
                    // filling the 1dp bottom offset from getItemOffsets.
                    with(ColorDrawable(ContextCompat.getColor(parent.context, R.color.mb_1e000000))) {
                        val left = DeviceUtils.dpToPx(16f, parent.context)
                        val top = view.bottom
                        val right = parent.width
                        val bottom = view.bottom + DeviceUtils.dpToPx(1f, parent.context)
                        setBounds(left, top, right, bottom)
                        draw(canvas)
                    }
                }
            }
        }

        /**
         * Draws above the rows, so headers cover whatever scrolls under them. A header is drawn
         * for each visible row whose non-empty groupName differs from the previous visible row's.
         * The first visible row with a non-empty groupName therefore always gets one, which pins
         * its group's header at the top.
         */
        override fun onDrawOver(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.onDrawOver(canvas, parent, state)
            val childCount = parent.childCount
            val transactionAdapter = parent.adapter as TransactionAdapter
            // Starts empty, so the first visible row with a non-empty groupName always counts as a
            // group change.
            var preGroupName: CharSequence = ""
            for (i in 0..childCount) {
                val view = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) continue

                val groupName: CharSequence = transactionAdapter.currentList[position].groupName
                if (groupName.isNotEmpty() && groupName != preGroupName) {
                    with(
                            ViewSecuritiesTransactionGroupBinding
                                    .inflate(LayoutInflater.from(parent.context), parent, false)
                    ) {
                        tvTitle.background = createColoredShape(
                            parent.context,
                            ContextCompat.getColor(parent.context, R.color.mb_f5f5f5),
                            8f, 0f, 8f, 0f
                        )
                        tvTitle.text = groupName
                        tvTitle.setTextColor(ContextCompat.getColor(root.context, R.color.mb_e6000000))
                        // Inflated and measured on every pass; measuring also sets topGap to this
                        // header's height.
                        measureView(parent, root)
                        // translateY is where the header's bottom edge ends up. For a later
                        // group's first row, view.top is larger than topGap, so the header fills
                        // the gap above that row. Example: header 40px, visible row top -10 and
                        // bottom 30, next row in another group: max(40, -10) = 40, then 30 < 40
                        // gives 30. The header is drawn from -10 to 30 and slides up with its last
                        // row.
                        var translateY = Math.max(topGap, view.top.toFloat())
                        // 下一筆屬於不同群組時，標題隨目前項目底部被推上去
                        if (position + 1 < transactionAdapter.itemCount &&
                            transactionAdapter.currentList[position + 1].groupName != groupName &&
                            view.bottom < translateY
                        )
                            translateY = view.bottom.toFloat()

                        // save and restore keep this translation from carrying over to the next
                        // header or to later drawing.
                        canvas.save()
                        canvas.translate(0f, translateY - topGap)
                        root.draw(canvas)
                        canvas.restore()
                    }
                }
                // Updated for every visible row, so a header is drawn only where the group changes
                // between consecutive visible rows.
                preGroupName = groupName
            }
        }
    }
}
