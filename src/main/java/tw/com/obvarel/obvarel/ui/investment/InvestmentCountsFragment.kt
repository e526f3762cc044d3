/*
 * Shows an investment overview screen: total value and unrealized gain, a stacked allocation bar
 * with matching chips, a combined bar-and-line history chart, and a list of held asset cards.
 * onViewCreated builds the views, wires the listeners, registers LiveData observers and then asks
 * InvestmentViewModel to load. The summary, chart data, held assets and load state each arrive
 * through their own LiveData and redraw only their part of the screen. assetSorted is shared
 * state: it fixes the order, the colors and which asset types appear in both the allocation bar
 * and the card list. The chart's x-axis labels and its selection details both read
 * viewModel.historyData by the integer x of an entry, so history items and chart entries must line
 * up index for index.
 */
package tw.com.obvarel.obvarel.ui.investment

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.kotlin.addTo
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.DialogInvestmentHintBinding
import tw.com.obvarel.obvarel.databinding.FragmentInvestmentCountsBinding
import tw.com.obvarel.obvarel.databinding.ItemInvestmentHoldAssetsCardBinding
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FirebaseLiveDataStore
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.StatusBarUtils
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.model2.InvestmentAssetSchema
import app.model2.InvestmentHistory
import app.model2.InvestmentSummary
import app.model2.AssetWithPercentBean
import app.chart.renderer.CombinedHighlightRenderer
import app.extensions.ViewExtensions

/**
 * The layout resource goes to the base class constructor. showProgress, hideProgress, trackEvent,
 * disposable and getScreenName are used here but not declared in this class.
 */
@AndroidEntryPoint
class InvestmentCountsFragment :
    Hilt_InvestmentCountsFragment(R.layout.fragment_investment_counts) {

    companion object {
        @JvmField
        val TAG: String = InvestmentCountsFragment::class.java.name
    }

    /**
     * The view model is scoped to this fragment, so it survives view recreation but is dropped
     * with the fragment.
     */
    private val viewModel: InvestmentViewModel by viewModels()
    private val binding: FragmentInvestmentCountsBinding by FragmentViewBindingProperty(
        FragmentInvestmentCountsBinding::class.java, this
    )

    /**
     * Indexed by position in assetSorted, not by position in the incoming list, so a type keeps
     * its color whether or not other types are present. For example, type 7 is index 2 and always
     * gets mb_55d8f2, and type 14 is index 4 and gets mb_f2973d. There are six colors for six
     * sorted types.
     */
    private val configColors by lazy {
        listOf(
            R.color.mb_3d6af2,
            R.color.mb_499df2,
            R.color.mb_55d8f2,
            R.color.mb_f2cb30,
            R.color.mb_f2973d,
            R.color.mb_f25555,
        )
    }

    /**
     * Built once, on first use, and reused by every later showHintDialog call. binding.root is
     * passed only as the parent for layout params; attachToRoot is false, so the hint view is not
     * added to the fragment layout.
     */
    private val dialog: AlertDialog by lazy {
        val hintDialogBinding = DialogInvestmentHintBinding.inflate(
            LayoutInflater.from(requireContext()), binding.root, false
        )
        hintDialogBinding.root.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(requireContext(), R.color.white))
            val radius = DeviceUtils.dpToPx(12f, requireContext()).toFloat()
            // The eight values are x/y radius pairs for the four corners, so every corner is
            // rounded by 12dp.
            setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
        }
        hintDialogBinding.btnConfirm.setOnClickListener {
            dismissDialog()
        }
        AlertDialog.Builder(context)
            .setView(hintDialogBinding.root)
            .create()
    }

    /**
     * The card click passes the asset typeId. Types 7, 10 and 11 log an event first. Types 6, 14
     * and 15, which the card list can also show, go straight to navigation with no event.
     */
    private val mAdapter: AssetAdapter by lazy {
        AssetAdapter { assetId ->
            when (assetId) {
                1 -> trackEvent("ida_holding_fixed_deposit")
                7 -> trackEvent("ida_holding_fc_deposit")
                10 -> trackEvent("ida_holding_fc_fixed_deposit")
                11 -> trackEvent("ida_holding_stock")
            }
            FragmentNavigator.showInvestmentAssetTypeFragment(parentFragmentManager, assetId)
        }
    }

    // 資產類型的排列順序
    private val assetSorted = listOf(11, 6, 7, 10, 14, 15)

    /**
     * Both are fetched when the fragment is constructed. The listener is attached in setupViews
     * and removed in onDestroyView, so each view lifetime adds and removes it exactly once.
     */
    private val dbRef = FirebaseLiveDataStore.getRefUnStockView()
    private val dbRefListener = FirebaseLiveDataStore.getUnStockViewListener()

    /**
     * Reading dialog forces the lazy builder if the dialog does not exist yet.
     */
    private fun dismissDialog() {
        dialog.dismiss()
    }

    /**
     * Writes the headline total and the colored unrealized line, then rebuilds the allocation bar
     * from the same summary. signum() is used instead of equals so that zeros with any scale, such
     * as 0 and 0.00, take the zero branch. The three branches cover every BigDecimal value.
     */
    private fun bindSummary(summary: InvestmentSummary) {
        // 總資產
        binding.tvPresentValue.text =
            NumberFormatter.formatWithPattern(summary.totalAmount.toDouble(), "$ #,###;$ -#,###")

        // 未實現
        if (summary.totalUnrealizedValue.signum() == 0) {
            // In the zero case the rate is not formatted at all. A fixed "(0%)" is appended and
            // the neutral mb_e6000000 color is used.
            binding.tvUnrealizedValue.text =
                StringBuffer().apply {
                    append(NumberFormatter.formatWithPattern(summary.totalUnrealizedValue.toDouble(), "#"))
                    append(" (0%)")
                }
            binding.tvUnrealizedValue.textColorResource = R.color.mb_e6000000

        } else if (summary.totalUnrealizedValue > BigDecimal.ZERO) {
            binding.tvUnrealizedValue.text =
                StringBuffer().apply {
                    // The positive subpattern carries an explicit plus sign. This branch is
                    // colored mb_ff3333.
                    append(NumberFormatter.formatWithPattern(summary.totalUnrealizedValue.toDouble(), "+#,###;#,###"))
                    append(" (")
                    append(NumberFormatter.formatWithPattern(summary.totalUnrealizedRate.toDouble(), "#,###.##"))
                    append("%)")
                }
            binding.tvUnrealizedValue.textColorResource = R.color.mb_ff3333
        } else if (summary.totalUnrealizedValue < BigDecimal.ZERO) {
            binding.tvUnrealizedValue.text =
                StringBuffer().apply {
                    // The negative subpattern supplies the minus sign once. This branch is colored
                    // mb_00b33c, the mirror of the positive branch.
                    append(NumberFormatter.formatWithPattern(summary.totalUnrealizedValue.toDouble(), "+#,###;-#,###"))
                    append(" (")
                    append(NumberFormatter.formatWithPattern(summary.totalUnrealizedRate.toDouble(), "#,###.##"))
                    append("%)")
                }
            binding.tvUnrealizedValue.textColorResource = R.color.mb_00b33c
        }

        // asset(type, percent)
        renderAssetConfig(summary.assetPercentList)
    }

    /**
     * Sets up static view styling, the card list, the chart's axes, renderer and viewport, and the
     * hint background. It also attaches the Firebase single-value listener, which must be removed
     * again in onDestroyView.
     */
    private fun setupViews() {
        val width = DeviceUtils.dpToPx(4f, requireContext()).toFloat()
        val size = DeviceUtils.dpToPx(12f, requireContext())
        // The legend swatches are 12dp squares with 4dp corners, drawn at the start of each label.
        binding.tvHistoryUnrealizedValueLab.apply {
            setCompoundDrawablesWithIntrinsicBounds(
                GradientDrawable().apply {
                    setSize(size, size)
                    setCornerRadii(floatArrayOf(width, width, width, width, width, width, width, width))
                    setColor(Color.parseColor("#6E8FF5"))
                }, null, null, null
            )
        }
        binding.tvHistoryRealizedValueLab.apply {
            setCompoundDrawablesWithIntrinsicBounds(
                GradientDrawable().apply {
                    setSize(size, size)
                    setCornerRadii(floatArrayOf(width, width, width, width, width, width, width, width))
                    setColor(Color.parseColor("#FBB15C"))
                }, null, null, null
            )
        }
        // The list gets its adapter and spacing decoration once here. Later data only goes through
        // mAdapter.submitList.
        binding.rcv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
            addItemDecoration(AssetSpacingDecoration())
        }
        // Only the right axis shows value labels. The left axis is disabled, so the two axes never
        // print duplicate scales.
        binding.chart.let { chart ->
            chart.axisRight.let { y1 ->
                y1.setDrawAxisLine(false)
                y1.setGridColor(ContextCompat.getColor(requireContext(), R.color.mb_4d252829))
                y1.setTextColor(ContextCompat.getColor(requireContext(), R.color.mb_4d252829))
                y1.setTextSize(12f)
                y1.setGridLineWidth(1f)
                y1.setDrawZeroLine(true)
                // Dashed grid lines use a 10 line, 8 gap, 0.5 phase pattern.
                y1.enableGridDashedLine(10f, 8f, 0.5f)
                y1.valueFormatter = AxisValueFormatter()
            }
            chart.axisLeft.isEnabled = false
            chart.xAxis.let { x1 ->
                x1.setDrawAxisLine(false)
                x1.position = XAxis.XAxisPosition.BOTTOM
                // A granularity of 1 keeps labels on whole x values, which the formatter below
                // uses as list indices.
                x1.setGranularity(1f)
                x1.setDrawGridLines(false)
                // Half a unit of padding on each side keeps the first and last bars from being cut
                // in half at the chart edges.
                x1.setSpaceMin(0.5f)
                x1.setSpaceMax(0.5f)
                // Labels are resolved when the chart draws, from the current historyData. An x
                // with no matching history item gets an empty label. history.date is in seconds,
                // so it is multiplied by 1000 to get milliseconds before formatting as a month.
                x1.valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        val historyList = viewModel.historyData.value
                        val history = historyList?.getOrNull(value.toInt()) ?: return ""
                        return DateUtil.formatDate(
                            history.date * 1000L, SimpleDateFormat("M月", Locale.TAIWAN)
                        )
                    }
                }
            }
            chart.setRenderer(
                CombinedHighlightRenderer(
                    chart,
                    chart.animator,
                    chart.viewPortHandler
                )
            )
            // With this off, a tap highlights the single touched entry rather than a whole stacked
            // bar.
            chart.setHighlightFullBarEnabled(false)
            // Bars are drawn first and the line last, so the line stays on top of the bars.
            chart.setDrawOrder(
                listOf(
                    CombinedChart.DrawOrder.BAR,
                    CombinedChart.DrawOrder.LINE
                ).toTypedArray()
            )
            chart.legend.isEnabled = false
            chart.description.isEnabled = false
            chart.setNoDataText("目前沒有資料唷！")
            chart.setVisibleXRangeMaximum(6f)
            chart.setDragEnabled(true)
            chart.setScaleEnabled(false)
            // There are no side or top offsets. The 12 px at the bottom leave room for the x-axis
            // labels.
            chart.setViewPortOffsets(0f, 0f, 0f, 12f)
        }
        binding.tvUnStockHint.background = ViewExtensions.createColoredShape(
            requireContext(),
            Color.parseColor("#FEF0E1"),
            6f,
            6f,
            6f,
            6f
        )
        // This runs once per view creation, paired with removeEventListener in onDestroyView.
        FirebaseLiveDataStore.addSingleValueListener(dbRef, dbRefListener)
    }

    /**
     * Every observer is bound to viewLifecycleOwner. They detach when the view is destroyed, and a
     * recreated view registers fresh ones without duplicates.
     */
    private fun observeViewModel() {
        viewModel.let { vm ->
            vm.summarySchema.observe(viewLifecycleOwner) { summary -> onSummaryChanged(summary) }
            vm.chartData.observe(viewLifecycleOwner) { data -> onChartDataChanged(data) }
            vm.holdInvestmentAsset.observe(viewLifecycleOwner) { list -> onHoldAssetsChanged(list) }
            vm.loadStatus.observe(viewLifecycleOwner) { state -> onNavigationEvent(state) }
        }
        // The Firebase-backed flag only toggles the visibility of the unstock hint.
        FirebaseLiveDataStore.getUnStockViewLiveData().observe(viewLifecycleOwner) { visible -> onUnStockHintChanged(visible) }
    }

    private fun onSummaryChanged(summary: InvestmentSummary) {
        bindSummary(summary)
    }

    /**
     * Replaces the chart data, then sets the viewport zoom directly: the matrix scales x by 1.85
     * and leaves y at 1. If the line holds 12 points, x runs from -0.5 to 11.5 with the padding,
     * and about 12 / 1.85 ≈ 6.5 units are visible. The view then scrolls toward x = 11 and
     * highlights that point.
     */
    private fun onChartDataChanged(data: CombinedData) {
        binding.chart.let { chart ->
            chart.data = data
            chart.invalidate()
            val matrix = Matrix()
            matrix.postScale(1.85f, 1f)
            chart.viewPortHandler.refresh(
                matrix, chart, false
            )
            chart.moveViewToX(11f)
            // 高亮 index 11 的資料點
            val set = data.lineData.dataSets[0]
            val entry = set.getEntryForIndex(11)
            // dataIndex 0 points at the line data inside CombinedData, and data set 0 within it.
            // Passing true calls the selection listener, so the detail fields are filled right
            // away as if the user had tapped that point.
            chart.highlightValue(
                Highlight(entry.x, entry.y, 0).apply {
                    dataIndex = 0
                }, true
            )
        }
    }

    /**
     * Builds the card list in assetSorted order, taking the first match for each type. Types
     * outside assetSorted and any later duplicates of a type are dropped. For example, incoming
     * types [6, 11, 99, 6] become [11, 6].
     */
    private fun onHoldAssetsChanged(list: List<InvestmentAssetSchema>) {
        val queryList = arrayListOf<InvestmentAssetSchema>()
        for (item in assetSorted) {
            list.firstOrNull { it.typeId == item }?.let {
                queryList.add(it)
            }
        }
        mAdapter.submitList(queryList)
    }

    /**
     * Only Loading and Completed toggle the progress indicator. Every other state leaves it as it
     * is.
     */
    private fun onNavigationEvent(state: MainState) {
        when (state) {
            Loading -> showProgress(this::class)
            Completed -> hideProgress(this::class)
            else -> Unit
        }
    }

    private fun onUnStockHintChanged(visible: Boolean) {
        ViewExtensions.setVisibleOrGone(binding.tvUnStockHint, visible)
    }

    /**
     * Rebuilds the allocation bar and the chips from scratch, so repeated summaries never pile up
     * views. Each segment has width 0 and a weight of percent / 100, so segments share the width
     * in proportion to their percents; the division by 100 does not change those proportions
     * unless the layout sets a weightSum. Dividing by 100 always terminates, so the exact
     * BigDecimal divide cannot throw.
     */
    private fun renderAssetConfig(list: List<AssetWithPercentBean>) {
        val line = DeviceUtils.dpToPx(2f, requireContext())
        val itemHeight = DeviceUtils.dpToPx(22f, requireContext())
        val iconSize = DeviceUtils.dpToPx(8f, requireContext()).toFloat()
        binding.llConfig.removeAllViews()
        binding.chipGroup.removeAllViews()

        assetSorted.forEachIndexed { index, assetId ->
            list.firstOrNull { it.typeId == assetId }?.let { item ->
                if (binding.llConfig.childCount != 0) {
                    binding.llConfig.addView(
                        View(requireContext()).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                line,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )
                            this.backgroundResource = R.color.white
                        }
                    )
                }
                binding.llConfig.addView(
                    View(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            item.percent.divide(BigDecimal(100)).toFloat(),
                        )
                        // index comes from assetSorted, so the segment color and the chip dot
                        // below always match for the same type.
                        this.backgroundResource = configColors[index]
                    }
                )

                binding.chipGroup.addView(
                    Chip(requireContext()).apply {
                        setChipDrawable(
                            ChipDrawable.createFromAttributes(
                                requireContext(),
                                null,
                                0,
                                R.style.Widget_MaterialComponents_Chip_Action
                            )
                        )
                        // The height is set three ways, on the view minimum, the view height and
                        // the chip minimum, so the chip sits at 22dp.
                        minHeight = itemHeight
                        setHeight(itemHeight)
                        setChipMinHeight(itemHeight.toFloat())
                        textSize = 14f
                        // The else branch catches any type not listed above.
                        text = when (item.typeId) {
                            6 -> "台幣定存 ${NumberFormatter.formatWithPattern(item.percent.toDouble(), "#.##%")}"
                            7 -> "外幣活存 ${NumberFormatter.formatWithPattern(item.percent.toDouble(), "#.##%")}"
                            10 -> "外幣定存 ${NumberFormatter.formatWithPattern(item.percent.toDouble(), "#.##%")}"
                            11 -> "證券 ${NumberFormatter.formatWithPattern(item.percent.toDouble(), "#.##%")}"
                            14, 15 -> "基金 ${NumberFormatter.formatWithPattern(item.percent.toDouble(), "#.##%")}"
                            else -> "海外證券 ${NumberFormatter.formatWithPattern(item.percent.toDouble(), "#.##%")}"
                        }
                        // The oval drawable becomes the colored dot before the label. It uses the
                        // same configColors entry as the bar segment.
                        chipIcon = GradientDrawable().apply {
                            shape = GradientDrawable.OVAL
                            setCornerRadii(floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f))
                            setColor(ContextCompat.getColor(requireContext(), configColors[index]))
                        }
                        this.textColorResource = R.color.mb_e6000000
                        setChipBackgroundColorResource(R.color.white)
                        includeFontPadding = false
                        chipIconSize = iconSize
                        // The chips are display-only labels: they cannot be checked or clicked.
                        isCheckable = false
                        isClickable = false
                        textStartPadding = 0f
                        textEndPadding = 0f
                        // The dot is 8dp, with 8dp of space between the dot and the text. All
                        // other chip paddings are zero, so the chips pack tightly in the group.
                        iconEndPadding = iconSize
                        iconStartPadding = 0f
                        chipStartPadding = 0f
                        chipEndPadding = 0f
                    }
                )
            }
        }
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick()
        }
        binding.imgSummaryHint.setOnClickListener {
            showStatsHint()
        }
        // throttleFirst drops any further taps within one second of a handled tap. The
        // subscription is added to disposable.
        binding.imgHint.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                showHintDialog()
            }
            .addTo(disposable)
        // Fires both on user taps and on the programmatic highlight in onChartDataChanged.
        binding.chart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, highlight: Highlight?) {
                if (e == null || highlight == null) return
                val historyList = viewModel.historyData.value
                // highlight.x is used as the index into historyData. Without a matching item the
                // detail fields are left unchanged.
                val history = historyList?.getOrNull(highlight.x.toInt()) ?: return
                // net value
                val netValue = history.realizedValue + history.unrealizedValue
                // Zero is written as a bare "0", so it never carries a + or − sign.
                binding.tvNetValue.text =
                    if (netValue.signum() == 0)
                        "0"
                    else
                        NumberFormatter.formatWithPattern(netValue.toDouble(), "+#,###;-#,###")

                binding.tvNetValue.textColorResource =
                    if (netValue.signum() == 0)
                        R.color.mb_e6000000
                    else if (netValue > BigDecimal.ZERO)
                        R.color.mb_ff3333
                    else
                        R.color.mb_00b33c
                // date
                binding.tvDate.text = DateUtil.formatDate(
                    history.date * 1000L, SimpleDateFormat("yyyy年M月", Locale.TAIWAN))
                // unrealized
                binding.tvHistoryUnrealizedValue.text =
                    if (history.unrealizedValue.signum() == 0)
                        "0"
                    else NumberFormatter.formatWithPattern(history.unrealizedValue.toDouble(), "+#,###;-#,###")

                binding.tvHistoryUnrealizedValue.textColorResource =
                    if (history.unrealizedValue.signum() == 0)
                        R.color.mb_e6000000
                    else if (history.unrealizedValue > BigDecimal.ZERO)
                        R.color.mb_ff3333
                    else
                        R.color.mb_00b33c
                // realized
                binding.tvHistoryRealizedValue.text =
                    if (history.realizedValue.signum() == 0)
                        "0"
                    else NumberFormatter.formatWithPattern(history.realizedValue.toDouble(), "+#,###;-#,###")

                binding.tvHistoryRealizedValue.textColorResource =
                    if (history.realizedValue.signum() == 0)
                        R.color.mb_e6000000
                    else if (history.realizedValue > BigDecimal.ZERO)
                        R.color.mb_ff3333
                    else
                        R.color.mb_00b33c
            }

            // Deselecting clears nothing, so the last selected month's figures stay on screen.
            override fun onNothingSelected() {
            }
        })
    }

    private fun onNavigationClick() {
        parentFragmentManager.popBackStack()
    }

    /**
     * A new dialog is built on every call. It cannot be cancelled, so only the positive button
     * closes it.
     */
    private fun showStatsHint() {
        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog)
            .setTitle("納入統計的帳戶類型")
            .setMessage("證券、基金、台幣定存、外幣定存。")
            .setPositiveButton(R.string.got_it) { dialog, which ->
                onHintDismiss(dialog, which)
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }

    private fun onHintDismiss(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * The window background is made transparent so the rounded white drawable on the hint view
     * shows its corners. The width is applied after show(), once the window exists. It is 80% of
     * the screen width, for example 864 px on a 1080 px screen, and copyFrom keeps the other
     * window attributes.
     */
    private fun showHintDialog() {
        val d = dialog
        d.window?.setBackgroundDrawableResource(
            android.R.color.transparent
        )
        d.show()
        d.window?.let { window ->
            val dialogWindowAttrs = WindowManager.LayoutParams().apply {
                copyFrom(d.window?.attributes)
                width = (DeviceUtils.getScreenWidth(
                    requireContext()
                ) * 0.8).toInt()
            }
            window.attributes = dialogWindowAttrs
        }
    }

    override fun getScreenName(): String {
        return "InvestmentCountsFragment"
    }

    /**
     * Both branches set the same status bar color. The light-status-bar flag only exists from API
     * 23, so only that branch clears it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarColor(activity, R.color.mb_blue)
            // clear the light status bar flag (0x2000) so the status bar text is light
            val flags: Int =
                activity.window.decorView.systemUiVisibility // get current flags
            // The AND with the inverted bit removes only that flag and keeps every other
            // visibility flag unchanged.
            activity.window.decorView.systemUiVisibility = flags and 0x2000.inv()
        } else {
            StatusBarUtils.setStatusBarColor(activity, R.color.mb_blue)
        }
    }

    /**
     * Removes the Firebase listener attached in setupViews. A still-open hint dialog is dismissed
     * so it does not outlive the view it was built against.
     */
    override fun onDestroyView() {
        dbRef.removeEventListener(dbRefListener)
        if (dialog.isShowing) {
            dismissDialog()
        }
        super.onDestroyView()
    }

    /**
     * Observers are registered before loadInvestmentPage runs, so results it posts reach this
     * view. Every view recreation triggers a fresh load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        observeViewModel()
        viewModel.loadInvestmentPage()
    }

    /**
     * Rounds the axis value to a whole number with HALF_UP before compact formatting. For example,
     * 1499.5 becomes 1500, and −2.5 becomes −3 because halves round away from zero.
     */
    class AxisValueFormatter : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return NumberFormatter.formatCompact(BigDecimal(value.toDouble())
                .setScale(0, RoundingMode.HALF_UP).toLong())
        }
    }

    /**
     * Adds 12dp below each card and 36dp below the last one. Positions that are not yet bound
     * return NO_POSITION and keep the zero offsets set by super.
     */
    class AssetSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return

            // This decoration must only be attached to a RecyclerView whose adapter is an
            // AssetAdapter; any other adapter makes this cast throw.
            val adapter = parent.adapter as AssetAdapter
            if (position == adapter.itemCount - 1) {
                outRect.bottom = DeviceUtils.dpToPx(36f, parent.context)
            } else {
                outRect.bottom = DeviceUtils.dpToPx(12f, parent.context)
            }
        }
    }

    /**
     * Keeps its own copy of the list. submitList replaces all of it and rebinds every row, with no
     * diffing.
     */
    private class AssetAdapter(
        val callback: (Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val list = arrayListOf<InvestmentAssetSchema>()

        fun submitList(newList: List<InvestmentAssetSchema>) {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RH {
            return RH(
                ItemInvestmentHoldAssetsCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as RH).bind(list[position])
        }

        inner class RH(private val binding: ItemInvestmentHoldAssetsCardBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(schema: InvestmentAssetSchema) = binding.apply {
                // Any type not listed, including 10 from assetSorted, shows as 外幣定存.
                tvName.text = when (schema.typeId) {
                    11 -> "證券"
                    14, 15 -> "基金"
                    16 -> "海外證券"
                    7 -> "外幣活存"
                    6 -> "台幣定存"
                    else -> "外幣定存"
                }
                // Types 10 and 16 label their value as converted to TWD. All other types show a
                // plain value label.
                tvValueLab.text = if (schema.typeId == 10 || schema.typeId == 16) {
                    "現值(TWD)"
                } else {
                    "現值"
                }
                tvValue.text =
                    NumberFormatter.formatWithPattern(schema.amount.toDouble(), "$ #,###;$ -#,###")

                // Uses the same zero, positive and negative split as the summary. The rate pattern
                // "0.##" always prints at least one integer digit.
                if (schema.unrealizedValue.signum() == 0) {
                    tvRateValue.text =
                        "${NumberFormatter.formatWithPattern(schema.unrealizedValue.toDouble(), "#")} (${NumberFormatter.formatWithPattern(schema.unrealizedRate.toDouble(), "0.##")}%)"
                    tvRateValue.textColorResource = R.color.mb_e6000000
                } else if (schema.unrealizedValue > BigDecimal.ZERO) {
                    tvRateValue.text =
                        "${NumberFormatter.formatWithPattern(schema.unrealizedValue.toDouble(), "+#,###")} (${NumberFormatter.formatWithPattern(schema.unrealizedRate.toDouble(), "0.##")}%)"
                    tvRateValue.textColorResource = R.color.mb_ff3333
                } else if (schema.unrealizedValue < BigDecimal.ZERO) {
                    tvRateValue.text =
                        "${NumberFormatter.formatWithPattern(schema.unrealizedValue.toDouble(), "+#,###;-#,###")} (${NumberFormatter.formatWithPattern(schema.unrealizedRate.toDouble(), "0.##")}%)"
                    tvRateValue.textColorResource = R.color.mb_00b33c
                }
                // Card taps are throttled to one per second and pass the card's typeId to the
                // fragment callback.
                root.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        onItemClick(schema)
                    }
            }

            /**
             * The callback receives typeId. The fragment's lambda uses it to choose the analytics
             * event and the destination screen.
             */
            private fun onItemClick(schema: InvestmentAssetSchema) {
                callback(schema.typeId)
            }
        }
    }
}
