/*
 * Shows a bar chart of installment totals by month and, below it, the installment items of the
 * selected month. On view creation the fragment configures the chart and list, attaches listeners,
 * observes `viewModel.chartData` and then asks the view model to load installments. Each time
 * chart data arrives it is bound and the bar at `selectedIndex` is highlighted with the listener
 * enabled. That fires `onValueSelected`, which looks up the month's schema, fills the list and the
 * header texts, and stores the chosen x. Tapping a row opens a detail fragment, and an ignore
 * result from elsewhere triggers a reload.
 */
package tw.com.obvarel.obvarel.ui.installment

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.chart.renderer.RoundedBarRenderer
import app.extensions.createColoredShape
import app.extensions.setVisibleOrGone
import app.model2.InstallmentBean
import app.model2.InstallmentItemSchema
import com.jakewharton.rxbinding4.view.clicks
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentInstallmentStatisticsBinding
import tw.com.obvarel.obvarel.databinding.ItemInstallmentStatisticsBinding
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.decimalFormat
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class InstallmentStatisticsFragment :
    Hilt_InstallmentStatisticsFragment(R.layout.fragment_installment_statistics) {

    companion object {
        @JvmField
        val TAG: String = InstallmentStatisticsFragment::class.java.name
    }

    private val viewModel: InstallmentViewModel by viewModels()
    private val binding: FragmentInstallmentStatisticsBinding by FragmentViewBindingProperty(
        FragmentInstallmentStatisticsBinding::class.java, this
    )

    /**
     * Height of the visible window frame in pixels, measured on first access and then cached for
     * the life of the fragment. Only `updateEmptyState` uses it, so it is first read after the
     * view exists.
     */
    private val contentViewHeight: Int by lazy {
        val rect = Rect()
        requireActivity().window.decorView.findViewById<View>(android.R.id.content)
            .getWindowVisibleDisplayFrame(rect)
        rect.bottom - rect.top
    }

    /**
     * Created lazily so the adapter is built only when `setupChart` attaches it. A row tap logs an
     * event and then opens the item detail through `parentFragmentManager`.
     */
    private val mAdapter: StatisticsAdapter by lazy {
        StatisticsAdapter(viewModel, {
            trackEvent("installment_detail")
            FragmentNavigator.showInstallmentStatisticsItemFragment(
                parentFragmentManager,
                it
            )
        })
    }

    /**
     * X value of the last selected bar, starting at 0. `bindChartData` re-highlights it, so the
     * chosen month is kept when new chart data arrives.
     */
    private var selectedIndex = 0f

    /**
     * Treats an x value as a month offset from the current month. For example, in March a value of
     * -2 moves the calendar to January and gives "1月". `toInt()` truncates toward zero, and the +1
     * is needed because `Calendar.MONTH` is zero-based.
     */
    private class MonthAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, value.toInt())
            return "${calendar.get(Calendar.MONTH) + 1}月"
        }
    }

    private fun setupChart() = with(binding) {
        barChart.axisRight.apply {
            setDrawAxisLine(false)
            setGridColor(ContextCompat.getColor(barChart.context, R.color.mb_cccccc))
            setTextColor(ContextCompat.getColor(barChart.context, R.color.mb_4d252829))
            setTextSize(12f)

            setGridLineWidth(1f)
            // Draws dashes 10 long with gaps of 8, starting at phase 0.5.
            enableGridDashedLine(10f, 8f, 0.5f)
        }

        barChart.axisLeft.apply {
            isEnabled = false
        }

        barChart.xAxis.apply {
            setDrawAxisLine(false)
            position = XAxis.XAxisPosition.BOTTOM
            setGranularity(1f)
            // With a granularity of 1, the axis shows at most one label per month, up to 12
            // labels.
            setLabelCount(12)
            setDrawGridLines(false)
            valueFormatter = MonthAxisFormatter()
        }

        barChart.setRenderer(
            RoundedBarRenderer(
                barChart,
                barChart.animator,
                barChart.viewPortHandler
            )
        )

        barChart.legend.isEnabled = false
        barChart.description.isEnabled = false

        barChart.setNoDataText("目前沒有資料唷！")
        barChart.setDragEnabled(true)
        barChart.setScaleEnabled(false)
        // All viewport offsets are zero except 24 at the bottom, which leaves room for the month
        // labels on the x-axis.
        barChart.setViewPortOffsets(0f, 0f, 0f, 24f)

        // Stretch the chart horizontally so only part of the months is visible at once
        val matrix = Matrix()
        // With a horizontal scale of 2.25, about 44% of the x range fits in the viewport at once,
        // and dragging scrolls through the rest.
        matrix.postScale(2.25f, 1f)
        barChart.viewPortHandler.refresh(matrix, barChart, false)

        rcv.setHasFixedSize(true)
        rcv.layoutManager = LinearLayoutManager(requireContext())
        rcv.adapter = mAdapter
    }

    private fun observeData() {
        viewModel.chartData.observe(viewLifecycleOwner) { data ->
            bindChartData(data)
        }
    }

    /**
     * `notifyDataSetChanged` makes the chart recompute its bounds from the new data.
     * `highlightValue` is called with `callListener` set to true, which invokes `onValueSelected`,
     * so the list and header are refreshed for the stored month without a tap.
     */
    private fun bindChartData(data: BarData) = with(binding) {
        barChart.data = data
        barChart.notifyDataSetChanged()
        barChart.highlightValue(
            Highlight(selectedIndex, 0, 0).apply {
                dataIndex = 0
            },
            true
        )
    }

    /**
     * Clones the layout's current constraints so only the spacer height changes. When the list is
     * empty, the spacer fills the visible height below `tvMonth`. For example, 2000 px of content
     * with `tvMonth.bottom` at 900 gives 1100 px. Otherwise the spacer is a fixed 32dp.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding.tvEmptyHint.setVisibleOrGone(isEmpty)
        ConstraintSet().apply {
            clone(binding.clLayout)
            if (isEmpty) {
                constrainHeight(binding.space.id, contentViewHeight - binding.tvMonth.bottom)
            } else {
                constrainHeight(binding.space.id, DeviceUtils.dpToPx(32f, requireContext()))
            }
            applyTo(binding.clLayout)
        }
    }

    private fun setupListeners() = with(binding) {
        toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }

        barChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onValueSelected(entry: Entry?, h: Highlight?) {
                // A null entry is ignored. If `getInstallment` returns null, the list and header
                // stay as they were, but `selectedIndex` is still updated.
                entry?.let {
                    viewModel.getInstallment(it.x.toInt())?.let { schema ->
                        updateEmptyState(schema.items.isNullOrEmpty())
                        schema.items?.let(mAdapter::submitList)
                        // The total is shown as a positive amount, so -12345 becomes "$ 12,345".
                        tvValue.text = schema.totalAmount.abs().toDouble().decimalFormat("$ #,###")

                        Calendar.getInstance().apply {
                            // `schema.time` is in seconds. Multiplying by `1000L` gives
                            // milliseconds and keeps the product a `Long`.
                            timeInMillis = schema.time * 1000L
                            tvDate.text =
                                DateUtil.formatDate(
                                    timeInMillis,
                                    SimpleDateFormat("yyyy年MM月", Locale.TAIWAN)
                                )
                            tvMonth.text = "${this.get(Calendar.MONTH) + 1}月分期項目"
                        }
                    }
                    selectedIndex = it.x
                }
            }

            override fun onNothingSelected() {}
        })

        // The list is reloaded only when the result bundle holds `true` under the result key. Any
        // other value, or a missing value, is ignored.
        setFragmentResultListener("EXTRA_INSTALLMENT_IGNORE_REQUEST") { _, bundle ->
            if (bundle.get("EXTRA_INSTALLMENT_IGNORE_RESULT") == true) {
                viewModel.loadInstallments()
            }
        }
    }

    private fun onNavigationClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    /**
     * Holds a plain mutable list. Each `submitList` replaces the whole list and rebinds every row,
     * with no diffing.
     */
    private class StatisticsAdapter(
        private val viewModel: InstallmentViewModel,
        private val callback: (InstallmentBean) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val list = mutableListOf<InstallmentItemSchema>()

        private inner class StatisticsViewHolder(
            private val binding: ItemInstallmentStatisticsBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            @SuppressLint("SetTextI18n")
            fun bind(schema: InstallmentItemSchema) = with(binding) {
                // Converts the item time from seconds to milliseconds, as the header does.
                val calendar = Calendar.getInstance().apply { timeInMillis = schema.getItime() * 1000L }
                // The bank may be null. The badge text, badge colour and callback then fall back
                // to empty strings.
                val bank = viewModel.getBank(schema.getBankId())

                tvMonth.text =
                    "${calendar.get(Calendar.MONTH) + 1}月"
                tvDay.text = "${calendar.get(Calendar.DAY_OF_MONTH)}"

                // Pads both numbers to two digits, so period 3 of 12 reads "03 / 12 期".
                tvItemPeriod.text = StringBuffer().apply {
                    append(schema.getPeriod().decimalFormat("00"))
                    append(" / ")
                    append(schema.getTotalPeriod().decimalFormat("00"))
                    append(" 期")
                }

                tvItemSummary.text = schema.getSummary()
                tvBank.text = bank?.akaName ?: ""
                tvAssetName.text = StringBuffer().apply {
                    append(schema.getAssetName())
                    append(" ")
                    append(schema.getCardNumber() ?: "")
                }

                // When a foreign amount exists, the foreign line shows it with its currency code
                // and two decimals (for example "USD 1,234.50"), and the main amount is labelled
                // "TWD". Otherwise the foreign line is hidden and the main amount uses "$". Both
                // amounts are shown as absolute values.
                if (schema.getForeignAmount() != null) {
                    tvItemForeign.visibility = View.VISIBLE

                    tvItemForeign.text = schema.getForeignAmount()!!.abs().toDouble()
                        .decimalFormat("${schema.getCurrency()} #,##0.00")
                    tvItemAmount.text = schema.getTwdAmount().abs().toDouble().decimalFormat("TWD #,###")
                } else {
                    tvItemForeign.visibility = View.GONE

                    tvItemAmount.text = schema.getTwdAmount().abs().toDouble().decimalFormat("$ #,###")
                }

                // Items that are not ignored get the normal palette and a badge in the merchant's
                // colour. Ignored items get one muted colour on every text and on the badge.
                if (!schema.getIgnore()) {
                    tvMonth.textColorResource = R.color.mb_99252829
                    tvDay.textColorResource = R.color.mb_99252829

                    tvItemPeriod.textColorResource = R.color.mb_467fcc
                    tvItemSummary.textColorResource = R.color.mb_e6000000

                    tvBank.background =
                        root.context.createColoredShape(
                            color = ContextCompat.getColor(
                                root.context,
                                MerchantColors.getMerchantBgColorRes(bank?.code ?: "")
                            ),
                            topLeft = 2f,
                            topRight = 2f,
                            bottomRight = 2f,
                            bottomLeft = 2f,
                        )

                    tvAssetName.textColorResource = R.color.mb_99252829

                    tvItemAmount.textColorResource = R.color.mb_e6000000
                    tvItemForeign.textColorResource = R.color.mb_99252829
                } else {
                    tvMonth.textColorResource = R.color.mb_4d252829
                    tvDay.textColorResource = R.color.mb_4d252829

                    tvItemPeriod.textColorResource = R.color.mb_4d252829
                    tvItemSummary.textColorResource = R.color.mb_4d252829

                    tvBank.background =
                        root.context.createColoredShape(
                            color = ContextCompat.getColor(root.context, R.color.mb_4d252829),
                            topLeft = 2f,
                            topRight = 2f,
                            bottomRight = 2f,
                            bottomLeft = 2f,
                        )

                    tvAssetName.textColorResource = R.color.mb_4d252829

                    tvItemAmount.textColorResource = R.color.mb_4d252829
                    tvItemForeign.textColorResource = R.color.mb_4d252829
                }

                // Ignore repeated taps within one second
                root.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
                    // Passes the bank name, or "", together with the row's schema to the
                    // fragment's navigation callback.
                    callback(InstallmentBean(bank?.name ?: "", schema))
                }
                // Returns the binding, so `bind` yields the same binding it filled.
                this
            }
        }

        fun submitList(newList: List<InstallmentItemSchema>) {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return StatisticsViewHolder(
                ItemInstallmentStatisticsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * `onCreateViewHolder` only creates `StatisticsViewHolder`, so the `else` branch does
         * nothing.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            when (holder) {
                is StatisticsViewHolder -> {
                    holder.bind(list[position])

                    Unit
                }
                else -> Unit
            }
    }

    /**
     * Setup runs before the observer and the load. As a result, the first chart data is bound into
     * a configured chart whose selection listener already exists, and the highlight can populate
     * the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupChart()
        setupListeners()
        observeData()

        viewModel.loadInstallments()
    }

    /**
     * Returns a fixed name to the base class instead of one taken from the class.
     */
    override fun getScreenName(): String {
        return "InstallmentStatisticsFragment"
    }
}
