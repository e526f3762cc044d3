/*
 * Shows a monthly trend chart for one of three metrics (net assets, balance, liabilities) chosen
 * by tab, with a list of per-asset amounts for the highlighted month underneath. onViewCreated
 * registers observers on AssetTrendViewModel and then starts loadSummaries. A successful summary
 * result picks the tab's colours and redraws the chart. The redraw highlights the month at
 * moveIndex, which calls onValueSelected. That call updates the amount and date header and either
 * reads the month's cached items from assetDataMap or calls loadTrend, whose result reaches
 * AssetTrendAdapter through the assetTrendVOs observer. moveIndex and the tab position are the
 * shared state that keeps chart, header and list on the same month and metric across redraws.
 */
package tw.com.obvarel.obvarel.ui.asset

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.chart.renderer.LineHighlightRenderer
import app.chart.renderer.MonthXAxisRenderer

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout

import app.extensions.setAmountTextWithColor
import app.extensions.setVisibleOrGone
import app.extensions.AppUtils.showAppToast

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.abs
import kotlin.math.max

import app.model.MerchantRegistry

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.GlideWith
import tw.com.obvarel.obvarel.data.dto.asset.AssetBalance
import tw.com.obvarel.obvarel.data.dto.asset.AssetSummary
import tw.com.obvarel.obvarel.databinding.FragmentAssetTrendBinding
import tw.com.obvarel.obvarel.databinding.ItemAssetTrendDetailBinding
import tw.com.obvarel.obvarel.databinding.ItemAssetTrendGroupBinding
import tw.com.obvarel.obvarel.ui.main.home.HomeTabContainerFragment
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

import app.vo.Resource

/**
 * Chart highlights from taps and from drawChart both arrive here through
 * OnChartValueSelectedListener, which drives the header text and the list.
 */
class AssetTrendFragment :
    AssetTrendFragmentBase(
        R.layout.fragment_asset_trend
    ),
    OnChartValueSelectedListener {

    override fun getScreenName(): String = "AssetTrendFragment"

    private val viewModel: AssetTrendViewModel by viewModels()

    private val binding: FragmentAssetTrendBinding by FragmentViewBindingProperty(
        FragmentAssetTrendBinding::class.java,
        this
    )

    /**
     * Created once per fragment instance; GroupHeaderDecoration reads its items by adapter
     * position to find group names.
     */
    private val trendAdapter by lazy { AssetTrendAdapter() }

    /**
     * dateFormatter parses and writes the "yyyy/MM" month strings carried by AssetSummary;
     * stringFormatter renders the highlighted month into trendDate.
     */
    private val dateFormatter = SimpleDateFormat("yyyy/MM", Locale.TAIWAN)
    private val stringFormatter = SimpleDateFormat("yyyy 年 MM 月", Locale.TAIWAN)

    /**
     * X position of the highlighted month, with -1 meaning none chosen yet; drawChart replaces -1
     * with summaries.size, and onValueSelected stores each new highlight so a redraw after a tab
     * switch keeps the same month.
     */
    private var moveIndex = -1f
    /**
     * Resolved colour ints written by updateLineColors and read by drawChart; they stay 0 until
     * the first call.
     */
    private var lineColor = 0
    private var haloColor = 0

    /**
     * Clearing the highlight leaves the amount, date and list showing the last selected month.
     */
    override fun onNothingSelected() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading starts only after the observers and tabs exist, because results are shown
        // through the observers and their handlers read selectedTabPosition.
        this.observeViewModel()
        this.setupToolbar()
        this.setupTabs()
        this.setupTabListener()

        viewModel.loadSummaries()
    }

    // Pads the series with empty months in front so that at least six months are shown.
    private fun buildTrendList(): List<AssetSummary> {
        val list = mutableListOf<AssetSummary>()
        // Only a Success result is used; loading or error yields null, and the method then returns
        // an empty list.
        val summaries = (viewModel.assetSummaries.value as? Resource.Success)?.data

        summaries?.let {
            if (it.isNotEmpty()) {
                // For example, with 4 summaries whose first month is M, previous is 2: i = 1
                // inserts M-1 at the front, then i = 2 inserts M-2 in front of it, giving M-2, M-1
                // and the four real months.
                if (it.size < 6) {
                    val previous =
                        6 - summaries.size
                    for (i in 1..previous) {
                        val splitArray =
                            it[0].month
                        // If the first month string cannot be parsed, the padding counts back from
                        // the current time instead.
                        val date = SimpleDateFormat(
                            "yyyy/MM",
                            Locale.getDefault()
                        ).parse(splitArray)
                            ?: Date(System.currentTimeMillis())
                        val calendar = Calendar.getInstance().also {
                            it.time = date
                        }
                        calendar.add(Calendar.MONTH, -1 * i)
                        // Padding entries carry zero for all three balances, so they plot as zero
                        // and show zero amounts when highlighted.
                        list.add(
                            0,
                            AssetSummary(
                                AssetBalance(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO),
                                dateFormatter.format(calendar.time)
                            )
                        )
                    }
                }
            }
        }

        // Real summaries always follow the padding; a null list adds nothing.
        summaries?.let(list::addAll)

        return list
    }

    /**
     * Clearing the cache forces loadTrend on the next selection, and resetting moveIndex makes the
     * next drawChart jump back to the latest month.
     */
    private fun onResetClicked(item: MenuItem): Boolean {
        viewModel.assetDataMap.clear()
        moveIndex = -1f
        viewModel.loadSummaries()
        return true
    }

    /**
     * Requires the parent fragment to be a HomeTabContainerFragment; any other parent makes the
     * cast throw.
     */
    private fun onNavigationClick(view: View) {
        (parentFragment as HomeTabContainerFragment).popFragmentOrFinish()
    }

    private fun setupToolbar() {
        // Starts with the dark-on-light tint that matches the expanded, white app bar.
        tintToolbar(true)

        val toolbar = binding.toolbar
        toolbar.run {
            // Menu item 0 is the reset action; tintToolbar recolours the icon of the same item.
            menu.getItem(0).setOnMenuItemClickListener {
                onResetClicked(it)
            }

            setNavigationOnClickListener {
                onNavigationClick(it)
            }
        }
    }

    private fun setupTabs() {
        binding.tabLayout.removeAllTabs()

        // Tab index 0, 1 and 2 means net assets, balance and liabilities; updateLineColors,
        // drawChart, onValueSelected and AssetTrendAdapter all switch on this same index.
        for (i in 0..2) {

            val tabText = when (i) {
                0 ->
                    getString(R.string.net_assets_lab)
                1 ->
                    getString(R.string.balance)
                else ->
                    getString(R.string.liabilities)
            }

            binding.tabLayout.addTab(
                binding.tabLayout.newTab()
                    .setCustomView(
                        TextView(context)
                            .apply {
                                val linearLayoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )

                                // The tvText id is how the tab listener finds this view again to
                                // restyle it.
                                id = R.id.tvText
                                text = tabText
                                textSize = 14.0f
                                layoutParams = linearLayoutParams
                                // Tab 0 is styled as selected up front because TabLayout selects
                                // the first tab added to an empty layout without firing
                                // onTabSelected for it.
                                setTextColor(
                                    androidx.core.content.ContextCompat.getColor(
                                        this.context,
                                        if (i == 0) {
                                            R.color.mb_blue
                                        } else {
                                            R.color.mb_999999
                                        }
                                    )
                                )
                                typeface =
                                    if (i == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                            }
                    )
            )
        }

        // The offset i is 0 when the app bar is fully expanded and -totalScrollRange when it is
        // fully collapsed.
        binding.appbar.addOnOffsetChangedListener { layout, i ->
            if (activity == null) {
                return@addOnOffsetChangedListener
            }

            // For example, with totalScrollRange 300 only an offset of -300 takes the collapsed
            // branch; any offset from 0 to -299 counts as expanded.
            if (abs(i) - layout.totalScrollRange == 0) {
                requireActivity().run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MerchantColors.applyStatusBarColor(
                            this,
                            R.color.mb_blue
                        )
                        // Clearing the light-status-bar flag makes the status bar icons light over
                        // the blue bar; the flag exists only from API 23, so older versions only
                        // change the colour.
                        val systemUiVisibility =
                            this.window.decorView.systemUiVisibility
                        this.window.decorView.systemUiVisibility =
                            systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    } else {
                        MerchantColors.applyStatusBarColor(
                            this,
                            R.color.mb_blue
                        )
                    }
                }

                // Collapsed over blue: the title and icons turn white.
                tintToolbar(toLight = false)
            } else {
                requireActivity().run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MerchantColors.applyStatusBarColor(
                            this,
                            R.color.white
                        )
                        val systemUiVisibility =
                            this.window.decorView.systemUiVisibility
                        // Setting the flag gives dark status bar icons over the white bar.
                        this.window.decorView.systemUiVisibility =
                            systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        MerchantColors.applyStatusBarColor(
                            this,
                            R.color.white
                        )
                    }
                }

                tintToolbar(toLight = true)
            }
        }

        binding.rcv.run {
            this.setHasFixedSize(true)
            this.setLayoutManager(LinearLayoutManager(this.context))
            this.adapter = trendAdapter
            // The name provider indexes trendAdapter.items, so it relies on the decoration only
            // asking for positions within the current items.
            this.addItemDecoration(
                GroupHeaderDecoration(
                    object : GroupNameProvider {
                        override fun getGroupName(position: Int) =
                            trendAdapter.items[position].group
                    }
                )
            )
        }
    }

    private fun observeViewModel() {
        this.viewModel.run {
            // assetSummaries feeds the chart, and assetTrendVOs feeds the list for the highlighted
            // month.
            assetSummaries.observe(viewLifecycleOwner, { onModelState(this, it) })
            assetTrendVOs.observe(viewLifecycleOwner, { onSummaryState(it) })
        }
    }

    private fun onModelState(
        viewModel: AssetTrendViewModel,
        state: Resource<List<AssetSummary>>
    ) {
        // The dispatch callbacks run in order for loading, success and error; progress is shown
        // and hidden under the ViewModel's class as the key.
        state.dispatch({ loading, _ ->
            if (loading)
                showProgress(viewModel::class)
            else
                hideProgress(viewModel::class)
        }, {
            // Success redraws the chart in the current tab's colours; the no-data label shows for
            // a null or empty list.
            updateLineColors()
            binding.noDataText.setVisibleOrGone(it.isNullOrEmpty())
        }, { _, errorMsg ->
            showAppToast(errorMsg)
            binding.run {
                noDataText.setVisibleOrGone(true)
                // Blanks the chart's own no-data message so only noDataText is visible, and
                // invalidate repaints the chart.
                lineChart.setNoDataText("")
                lineChart.invalidate()
            }
        })
    }

    private fun onSummaryState(
        state: Resource<List<AssetTrendVO>>
    ) {
        state.dispatch(
            onSuccess = {
                trendAdapter.updateItems(it.orEmpty(), binding.tabLayout.selectedTabPosition)
            },
            onError = { _, errorMsg ->
                showAppToast(errorMsg)
            }
        )
    }

    /**
     * With toLight true the title becomes mb_333333 and the icons mb_blue; with false both turn
     * white. The light value colours the title and the dark value tints the icons.
     */
    private fun tintToolbar(toLight: Boolean) {
        val toolbar = binding.toolbar
        val light =
            if (toLight) {
                androidx.core.content.ContextCompat.getColor(toolbar.context, R.color.mb_333333)
            } else {
                androidx.core.content.ContextCompat.getColor(toolbar.context, R.color.white)
            }
        val dark =
            if (toLight) {
                androidx.core.content.ContextCompat.getColor(toolbar.context, R.color.mb_blue)
            } else {
                androidx.core.content.ContextCompat.getColor(toolbar.context, R.color.white)
            }

        toolbar.navigationIcon =
            toolbar.navigationIcon?.mutate()?.apply {
                colorFilter =
                    PorterDuffColorFilter(
                        dark,
                        PorterDuff.Mode.SRC_ATOP
                    )
            }
        toolbar.setTitleTextColor(light)
        // Assumes menu item 0 exists and has an icon.
        toolbar
            .menu
            .getItem(0)
            .icon
            .mutate()
            .colorFilter =
            PorterDuffColorFilter(
                dark,
                PorterDuff.Mode.SRC_ATOP
            )
    }

    private fun updateLineColors() {
        var gradient: Int = R.drawable.gradient_orange

        // Tab 0 is orange, tab 1 green and tab 2 red; any other position, such as -1 when no tab
        // is selected, falls back to the tab 0 values.
        when (binding.tabLayout.selectedTabPosition) {
            0 -> {
                this.lineColor =
                    androidx.core.content.ContextCompat.getColor(
                        this.requireContext(),
                        R.color.mb_ffbb33
                    )
                this.haloColor =
                    androidx.core.content.ContextCompat.getColor(
                        this.requireContext(),
                        R.color.mb_99ffeabf
                    )
                gradient = R.drawable.gradient_orange
            }

            1 -> {
                this.lineColor =
                    androidx.core.content.ContextCompat.getColor(
                        this.requireContext(),
                        R.color.mb_00b33c
                    )
                this.haloColor =
                    androidx.core.content.ContextCompat.getColor(
                        this.requireContext(),
                        R.color.mb_9991f2b2
                    )
                gradient = R.drawable.gradient_green
            }

            2 -> {
                this.lineColor =
                    androidx.core.content.ContextCompat.getColor(
                        this.requireContext(),
                        R.color.mb_ff3333
                    )
                this.haloColor =
                    androidx.core.content.ContextCompat.getColor(
                        this.requireContext(),
                        R.color.mb_4cff9999
                    )
                gradient = R.drawable.gradient_red
            }

            else -> {
                this.lineColor =
                    androidx.core.content.ContextCompat.getColor(
                        this.requireContext(),
                        R.color.mb_ffbb33
                    )
                this.haloColor =
                    androidx.core.content.ContextCompat.getColor(
                        this.requireContext(),
                        R.color.mb_99ffeabf
                    )
                gradient = R.drawable.gradient_orange
            }
        }

        // drawChart reads lineColor and haloColor, so they must be assigned before this call.
        drawChart(gradient)
    }

    /**
     * Selecting a tab redraws the chart. The list is refiltered indirectly: drawChart's highlight
     * calls onValueSelected, which pushes the cached or freshly loaded items through updateItems
     * with the new tab.
     */
    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tvText)?.run {
                    this.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            this.context,
                            R.color.mb_999999
                        )
                    )
                    typeface = Typeface.DEFAULT
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tvText)?.run {
                    this.setTextColor(
                        androidx.core.content.ContextCompat.getColor(
                            this.context,
                            R.color.mb_blue
                        )
                    )
                    typeface = Typeface.DEFAULT_BOLD
                }

                updateLineColors()
            }
        })
    }

    private fun drawChart(gradient: Int) {
        // The padded list supplies both the entries and the month labels; the label formatter
        // below captures this same list.
        val summaries = buildTrendList()

        binding.lineChart.visibility = View.VISIBLE

        val lineChart2 = binding.lineChart
        lineChart2.isDragEnabled = true
        lineChart2.isDoubleTapToZoomEnabled = false
        lineChart2.setScaleEnabled(true)
        lineChart2.setDrawBorders(false)
        lineChart2.setDrawGridBackground(false)
        lineChart2.description = null
        // -1 is opaque white as an ARGB int.
        lineChart2.setBackgroundColor(-1)
        lineChart2.setDragOffsetX(30f)
        // The renderer receives the colours when it is built, so every redraw builds a new one to
        // follow tab changes.
        lineChart2.setRenderer(
            LineHighlightRenderer(
                lineChart2,
                lineChart2.animator,
                lineChart2.viewPortHandler,
                this.lineColor,
                this.haloColor
            )
        )
        lineChart2.setXAxisRenderer(
            MonthXAxisRenderer(
                lineChart2.viewPortHandler,
                lineChart2.xAxis,
                lineChart2.getTransformer(YAxis.AxisDependency.LEFT),
                lineChart2
            )
        )
        lineChart2.setExtraOffsets(
            0.0f,
            20.0f,
            0.0f,
            DeviceUtils.dpToPx(40.0f, lineChart2.context).toFloat()
        )

        lineChart2.xAxis.also {
            // Granularity 1 with a minimum of 0 gives at most one label per whole-number index,
            // which the formatter maps to a month.
            it.setGranularity(1.0f)
            it.mAxisMinimum = 0.0f
            it.setPosition(XAxis.XAxisPosition.BOTTOM)
            it.setGridColor(
                androidx.core.content.ContextCompat.getColor(this.requireContext(), R.color.mb_d9d9d9)
            )
            it.setGridLineWidth(1f)
            it.setLabelCount(6)
            it.setDrawAxisLine(false)
            it.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // The x value is truncated to an index, and indexes past the end reuse the
                    // last month. For example, with 6 summaries a value of 6.0 labels as
                    // summaries[5].month.
                    val idx = value.toInt()

                    return if (summaries.isEmpty()) {
                        ""
                    } else if (idx >= summaries.size) {
                        summaries[summaries.size - 1].month
                    } else {
                        summaries[idx].month
                    }
                }
            })
        }

        // Axes and legend are hidden; the amount for a month is shown in trendAmount instead.
        lineChart2.axisLeft.setEnabled(false)
        lineChart2.axisRight.setEnabled(false)
        lineChart2.legend.setEnabled(false)

        val entryList = mutableListOf<Entry>()

        if (summaries.size == 1) {
            entryList.add(Entry(0f, 0f))
            when (binding.tabLayout.selectedTabPosition) {
                0 -> {
                    entryList.add(
                        Entry(
                            1f,
                            summaries.first()
                                .balance
                                .netAssets
                                .setScale(0, BigDecimal.ROUND_HALF_UP)
                                .toFloat()
                        )
                    )
                }
                1 -> {
                    entryList.add(
                        Entry(
                            1f,
                            summaries.first()
                                .balance
                                .assets
                                .setScale(0, BigDecimal.ROUND_HALF_UP)
                                .toFloat()
                        )
                    )
                }
                2 -> {
                    entryList.add(
                        Entry(
                            1f,
                            summaries.first()
                                .balance
                                .liabilities
                                .setScale(0, BigDecimal.ROUND_HALF_UP)
                                .toFloat()
                        )
                    )
                }
            }
        } else {
            // Each month sits at x equal to its index and carries its AssetSummary as entry data,
            // so onValueSelected can recover it.
            for (i in 0..summaries.lastIndex) {
                when (binding.tabLayout.selectedTabPosition) {
                    0 -> {
                        entryList.add(
                            Entry(
                                i.toFloat(),
                                summaries[i]
                                    .balance
                                    .netAssets
                                    .setScale(0, BigDecimal.ROUND_HALF_UP)
                                    .toFloat(),
                                summaries[i]
                            )
                        )
                    }
                    1 -> {
                        entryList.add(
                            Entry(
                                i.toFloat(),
                                summaries[i]
                                    .balance
                                    .assets
                                    .setScale(0, BigDecimal.ROUND_HALF_UP)
                                    .toFloat(),
                                summaries[i]
                            )
                        )
                    }
                    2 -> {
                        // Rounded half-up to whole units before plotting; for example, 1234.5
                        // plots as 1235.
                        val num =
                            summaries[i]
                                .balance
                                .liabilities
                                .setScale(0, BigDecimal.ROUND_HALF_UP).toFloat()
                        // Liabilities are plotted with flipped sign.
                        entryList.add(
                            Entry(
                                i.toFloat(),
                                if (num != 0.0f) {
                                    -1f * num
                                } else {
                                    // Zero is kept as is because -1f * 0f would give -0f.
                                    num
                                },
                                summaries[i]
                            )
                        )
                    }
                }
            }
        }

        val lineDataSet =
            LineDataSet(
                entryList,
                ""
            )

        lineDataSet.setLineWidth(3.5f)
        lineDataSet.setColor(this.lineColor)
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        // Colour 0 is fully transparent, so the built-in highlight line is not visible; the custom
        // renderer is given lineColor and haloColor instead.
        lineDataSet.setHighLightColor(0)
        lineDataSet.setHighlightLineWidth(2.0f)
        lineDataSet.setCircleRadius(4.0f)
        lineDataSet.setDrawValues(false)
        lineDataSet.setCircleColor(this.lineColor)
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setDrawFilled(true)
        // The area under the line is filled with the tab's gradient drawable.
        lineDataSet.fillDrawable = androidx.core.content.ContextCompat.getDrawable(
            this.requireContext(),
            gradient
        )

        // On the first draw or after a reset, the target is one past the last index; for example,
        // 6 entries at x 0 to 5 give moveIndex 6, which puts the view at the right end.
        if (moveIndex == -1f) {
            moveIndex = summaries.size.toFloat()
        }

        lineChart2.data = LineData(lineDataSet)
        // At most six months are visible at once; padding ensures at least six points whenever
        // there is data.
        lineChart2.setVisibleXRangeMaximum(6f)
        // The listener must be set before highlightValue, whose callListener argument true then
        // runs onValueSelected to update the header and list.
        lineChart2.setOnChartValueSelectedListener(this)
        lineChart2.moveViewTo(moveIndex, 0f, YAxis.AxisDependency.LEFT)
        lineChart2.highlightValue(moveIndex, 0, true)
        // The custom touch listener works on the viewport's own touch matrix, so drags and zooms
        // move the same view that moveViewTo set.
        val transform = lineChart2.viewPortHandler.matrixTouch
        lineChart2.setOnTouchListener(
            ChartTouchListener(
                lineChart2,
                transform,
                3f
            )
        )
    }

    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
        // A null highlight resets moveIndex to -1, so the next draw goes back to the latest month.
        moveIndex = highlight?.x ?: -1f

        (entry?.data as? AssetSummary)?.run {
            // Amounts use a pattern with positive and negative parts; liabilities are shown with
            // their stored sign even though the chart plots them negated.
            binding.trendAmount.text = when (binding.tabLayout.selectedTabPosition) {
                0 ->
                    NumberFormatter.formatWithPattern(
                        this.balance.netAssets.toDouble(),
                        "\$ #,###.##;\$ -#,###.##"
                    )
                1 ->
                    NumberFormatter.formatWithPattern(
                        this.balance.assets.toDouble(),
                        "\$ #,###.##;\$ -#,###.##"
                    )
                2 ->
                    NumberFormatter.formatWithPattern(
                        this.balance.liabilities.toDouble(),
                        "\$ #,###.##;\$ -#,###.##"
                    )
                else ->
                    NumberFormatter.formatWithPattern(
                        this.balance.netAssets.toDouble(),
                        "\$ #,###.##;\$ -#,###.##"
                    )
            }
            (dateFormatter.parse(this.month))?.run {
                binding.trendDate.text = stringFormatter.format(this)
                // The key for both the cache and loadTrend comes from DateUtil.formatDateTime with
                // a "yyyy/MM" pattern in the default locale.
                val date = DateUtil.formatDateTime(this.time, SimpleDateFormat("yyyy/MM", Locale.getDefault()))

                // A cache hit fills the list right away; a miss asks the ViewModel, and its result
                // comes back through the assetTrendVOs observer to onSummaryState.
                if (viewModel.assetDataMap.containsKey(date)) {
                    trendAdapter.updateItems(viewModel.assetDataMap.getValue(date), binding.tabLayout.selectedTabPosition)
                } else {
                    viewModel.loadTrend(date)
                }
            }
        }
    }

    class AssetTrendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Readable from outside so the group decoration can look up names; only updateItems
         * replaces it.
         */
        var items: List<AssetTrendVO> = mutableListOf()
            private set

        /**
         * Tab 0 keeps every item, tab 1 drops items whose assetTypeId is 2 or 5, and tab 2 keeps
         * only those. For example, type ids 1, 2 and 5 show all three on tab 0, only 1 on tab 1,
         * and 2 and 5 on tab 2.
         */
        fun updateItems(items: List<AssetTrendVO>, tabIndex: Int) {
            when (tabIndex) {
                0 ->
                    this.items = items
                1 ->
                    this.items = items.filterNot { it.assetTypeId == 2 || it.assetTypeId == 5 }.toMutableList()
                2 ->
                    this.items = items.filter { it.assetTypeId == 2 || it.assetTypeId == 5 }.toMutableList()
            }

            // The whole list is replaced, so every row is rebound; a tab index outside 0 to 2
            // leaves the previous items but still rebinds.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return this.items.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AssetTrendViewHolder {
            return AssetTrendViewHolder(
                ItemAssetTrendDetailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            (holder as? AssetTrendViewHolder)?.onBindHolder(this.items[position])
        }

        inner class AssetTrendViewHolder(private val binding: ItemAssetTrendDetailBinding) :
            RecyclerView.ViewHolder(binding.root) {

            @SuppressLint("SetTextI18n")
            fun onBindHolder(assetTrend: AssetTrendVO) = binding.apply {
                tvName.text = assetTrend.name
                tvDescription.text =
                    assetTrend.description.orEmpty()
                tvAmount.setAmountTextWithColor(assetTrend.twBalance)
                // The foreign-currency text is written only when originBalance exists; otherwise
                // the view is hidden on the next line, so a recycled row's old text stays out of
                // sight.
                assetTrend.originBalance?.let {
                    tvFxAmount.text = "${it.currency} ${NumberFormatter
                        .formatWithPattern(it.amount.toDouble(), "#,###.##;-#,###.##")}"
                }
                tvFxAmount.setVisibleOrGone(assetTrend.originBalance != null)
                // The icon is loaded only when MerchantRegistry finds a merchant for the code.
                MerchantRegistry.findMerchant(assetTrend.merchantCode)?.let { merchant ->
                    GlideWith.withView(imgIcon)
                        .load(merchant.iconUrl)
                        .into(imgIcon)
                }
            }
        }

    }

    /**
     * Gives the decoration group names by adapter position without tying it to the adapter type.
     */
    private interface GroupNameProvider {
        fun getGroupName(position: Int): String
    }

    // Draws a group header above the first item of each group.
    private class GroupHeaderDecoration(
        private val callback: GroupNameProvider
    ) : RecyclerView.ItemDecoration() {
        /**
         * Height of the most recently measured header, used in onDraw to pin the header for the
         * first visible group at the top.
         */
        private var itemCount: Int = -1
        private var topGap: Float = 0f

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            itemCount = parent.adapter?.itemCount ?: 0
            val position = parent.getChildAdapterPosition(view)

            if (position == RecyclerView.NO_POSITION) {
                return
            }

            // Reserves 48 dp above the first row of each group, where onDraw paints the header;
            // other rows get no gap.
            outRect.top = if (isGroupStart(position)) {
                DeviceUtils.dpToPx(48f, parent.context)
            } else {
                DeviceUtils.dpToPx(0f, parent.context)
            }
        }

        override fun onDraw(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.onDraw(canvas, parent, state)

            // Starting empty means the first visible child with a non-empty name always gets a
            // header, even in the middle of a group, which keeps that group's header on screen.
            var currentGroup = ""

            (0 until parent.childCount).forEachIndexed { index, _ ->
                val childView = parent.getChildAt(index)
                // Children being removed or animated can report NO_POSITION and are skipped.
                val adapterPosition = parent.getChildAdapterPosition(childView)

                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@forEachIndexed
                }

                val name = callback.getGroupName(adapterPosition)
                if (name.isNotEmpty() && name != currentGroup) {
                    // A fresh header view is inflated for each group change on every draw; it is
                    // never attached, only measured, laid out and drawn onto the canvas.
                    val layout =
                        ItemAssetTrendGroupBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ).also {
                            // Only the header drawn over the first visible child hides its
                            // divider.
                            if (index == 0) {
                                it.dividerLine.visibility = View.GONE
                            }
                            it.tvTrendGroup.text = name
                        }.root

                    measureHeader(parent, layout)

                    // For example, with a header height of 144 px and a child top of 200, the
                    // shift is 56 px, so the header ends at the child's top. With a child top of
                    // 100, the shift is 0 and the header stays pinned at the top of the list.
                    val customTopGap =
                        max(topGap, childView.top.toFloat())
                    canvas.run {
                        save()
                        translate(0f, customTopGap - topGap)
                        layout.draw(this)
                        restore()
                    }
                }
                // Updated even for empty names, so a later row repeating the previous non-empty
                // name still counts as a change.
                currentGroup = name
            }
        }

        private fun measureHeader(
            recyclerView: RecyclerView,
            headerView: View
        ) {
            // The width is the list's exact width minus horizontal padding; the height is left
            // unspecified so the header takes its natural height.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.UNSPECIFIED)
            headerView.measure(
                ViewGroup.getChildMeasureSpec(
                    widthSpec,
                    recyclerView.paddingLeft + recyclerView.paddingRight,
                    headerView.layoutParams.width
                ),
                ViewGroup.getChildMeasureSpec(
                    heightSpec,
                    recyclerView.paddingTop + recyclerView.paddingBottom,
                    headerView.layoutParams.height
                )
            )
            // A detached view must be laid out before draw paints anything, and the laid-out
            // height becomes topGap for the next translation.
            headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
            topGap = headerView.height.toFloat()
        }

        private fun isGroupStart(position: Int): Boolean {
            // Position 0 always starts a group; any other row starts one when its name differs
            // from the row above.
            return position == 0 ||
                callback.getGroupName(position - 1) != callback.getGroupName(position)
        }
    }

    /**
     * Lets the chart accept drag and zoom gestures through the fragment's touch matrix, with a 3f
     * drag trigger distance.
     */
    private class ChartTouchListener(
        chart: LineChart,
        touchMatrix: Matrix,
        dragTriggerDist: Float
    ) : BarLineChartTouchListener(
        chart,
        touchMatrix,
        dragTriggerDist
    ) {

        override fun performHighlight(
            performClickWithHighlight: Highlight?,
            me: MotionEvent
        ) {
            // Null clears the highlight; any other highlight is applied even if it equals
            // mLastHighlighted, so tapping the selected month keeps it selected and calls the
            // listener again.
            if (performClickWithHighlight == null) {
                mChart.highlightValue(null, true)
                mLastHighlighted = null
            } else {
                mChart.highlightValue(performClickWithHighlight, true)
                mLastHighlighted = performClickWithHighlight
            }
        }
    }

    companion object {
        /**
         * Uses the fully qualified class name as the tag.
         */
        val TAG: String = AssetTrendFragment::class.java.name
    }
}
