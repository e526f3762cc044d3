/*
 * Shows a chart of monthly totals and the transactions for the selected month. The mode radio
 * group picks income (1), expense (2) or balance (0), and modeIndex passes that number to the view
 * model. onViewCreated sets up the chart and list, attaches listeners and observers, then asks the
 * view model to load. The view model's LiveData drive the progress indicator, the list, the paging
 * buttons and the chart. After each chart render, the entry at selectedXIndex is highlighted with
 * its listener called, and onValueSelected then updates the title, the value and the month's
 * transactions. A global UPDATE action reloads the data in the current mode.
 */
package tw.com.obvarel.obvarel.ui.main.trend

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.extensions.ViewExtensions
import app.model.ActionRequest
import app.model.ActionType
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentTrendBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivity
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.TransactionVO

class TrendFragment : Hilt_TrendFragment(R.layout.fragment_trend) {

    companion object {
        @JvmField
        val TAG: String = TrendFragment::class.java.name
    }

    /**
     * Scoped to this fragment, so it outlives view recreation while the fragment stays.
     */
    private val viewModel: TrendViewModel by viewModels()

    private val binding by FragmentViewBindingProperty(FragmentTrendBinding::class.java, this)

    /**
     * Built on first use, inside setupViews. A tapped row opens the detail screen with that row's
     * transaction id.
     */
    private val transactionAdapter by lazy {
        TransactionAdapter { TransactionDetailActivity.start(requireContext(), it, 1) }
    }

    /**
     * The x value to highlight after the next chart render. Each page change resets it to 5f, and
     * each selected entry stores its own x here.
     */
    private var selectedXIndex = 5f

    /**
     * Reads the radio group through the binding, so it works only while the view exists. It is -1
     * when no button is checked.
     */
    private val modeIndex: Int
        get() = when (binding.gMode.checkedRadioButtonId) {
            R.id.btIncome -> 1
            R.id.btExpense -> 2
            R.id.btIncomeBalance -> 0
            else -> -1
        }

    override fun getScreenName(): String =
        "TrendFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeUpdateEvents()

        val activity = requireActivity()
        // The light-status-bar flag exists only from API 23, so it is set only there, giving dark
        // icons on the white bar. The `or` keeps every other visibility flag. Both branches set
        // the same white status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MerchantColors.applyStatusBarColor(activity, R.color.white)
            activity.window.decorView.apply {
                systemUiVisibility =
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            MerchantColors.applyStatusBarColor(activity, R.color.white)
        }
    }

    /**
     * The list and chart are configured and the observers attached before loadEdgeTransaction
     * starts the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupListeners()

        observeViewModel()

        viewModel.loadEdgeTransaction()
    }

    private fun setupViews() {
        binding.toolbar.navigationIcon = ViewExtensions.getBackIconDrawable(
            requireContext(),
            ContextCompat.getColor(requireContext(), R.color.mb_blue)
        )

        binding.rcv.apply {
            // Lets RecyclerView skip relayout when the adapter changes, because the list's size
            // does not depend on its contents.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@TrendFragment.requireContext())
            adapter = transactionAdapter
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }

        binding.chart.apply {
            // left axis
            axisLeft.apply {
                setDrawLabels(false)
                setDrawAxisLine(false)

                setGridColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white_three
                    )
                )
                // Starts with a zero line on the left axis, which setChartData later removes or
                // adds again depending on the mode.
                addLimitLine(
                    LimitLine(0F, "").apply {
                        setLineColor(ContextCompat.getColor(requireContext(), R.color.text_light))
                    }
                )
            }

            // right axis
            axisRight.isEnabled = false

            // x axis
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM

                // A granularity of 1 keeps axis labels on whole month indices. Half a unit of
                // space at each end keeps the first and last entries from touching the chart
                // edges.
                setGranularity(1f)
                setDrawGridLines(false)
                setSpaceMin(0.5f)
                setSpaceMax(0.5f)

                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // The x value is truncated to an Int before the view model turns it into a
                        // short month label.
                        return viewModel.formatMonthShort(value.toInt())
                    }
                }
            }

            // legend
            legend.isEnabled = false

            description.isEnabled = false
            setNoDataText("這個月還沒有資料唷！快去同步吧！")

            // Scaling is off, so the visible months change only through the paging buttons.
            setScaleEnabled(false)

            animateXY(500, 500)
            invalidate()
        }
    }

    private fun observeUpdateEvents() {
        // This observer is tied to the fragment's lifecycle, not the view's, and is added once
        // from onCreate, so an update sent while the view is gone still reloads when the fragment
        // starts again. Only UPDATE actions reload, and a null request is ignored.
        StateHolder.getInstance()
            .observe(this, Observer { handleUpdateEvent(it) })
    }

    /**
     * Reloads in whatever mode is checked now. If the view is gone, modeIndex reads a binding that
     * no longer exists.
     */
    private fun handleUpdateEvent(actionRequest: ActionRequest?) {
        if (actionRequest?.name == ActionType.UPDATE) {
            viewModel.reload(modeIndex)
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            // Observing with viewLifecycleOwner drops these observers when the view is destroyed.
            // The next onViewCreated adds them again without duplicates.
            loadStatus.observe(viewLifecycleOwner, Observer { handleNavigationEvent(it) })
            monthlyTransactions.observe(viewLifecycleOwner, Observer { submitTransactions(it) })
            buttonEnable.observe(viewLifecycleOwner, Observer { updatePageButtons(it) })
            combinedData.observe(viewLifecycleOwner, Observer { renderChart(it) })
        }
    }

    private fun handleNavigationEvent(mainState: MainState?) {
        when (mainState) {
            is Loading -> showProgress(requireActivity()::class)
            is Completed -> hideProgress(requireActivity()::class)
            else -> {}
        }
    }

    private fun submitTransactions(list: List<TransactionVO>) {
        transactionAdapter.submitList(list)
    }

    /**
     * A missing key disables that button.
     */
    private fun updatePageButtons(enabledButtons: Map<String, Boolean>) {
        binding.pageLeft.isEnabled = enabledButtons["LEFT"] ?: false
        binding.pageRight.isEnabled = enabledButtons["RIGHT"] ?: false
    }

    /**
     * The highlight is applied after the new data is set, because it looks up the entry in that
     * data.
     */
    private fun renderChart(data: CombinedData) {
        setChartData(data)
        highlightSelectedEntry()
    }

    private fun setChartData(data: CombinedData) {
        val chart = binding.chart
        // left axis
        when (binding.gMode.checkedRadioButtonId) {
            // Income and expense put the axis floor at zero and drop the zero line. Balance lets
            // the minimum follow the data and draws a zero line. With no button checked, the axis
            // is left as it was.
            R.id.btIncome, R.id.btExpense -> {
                chart.axisLeft.apply {
                    removeAllLimitLines()
                    setAxisMinimum(0f)
                }
            }

            R.id.btIncomeBalance -> {
                chart.axisLeft.apply {
                    resetAxisMinimum()

                    addLimitLine(
                        LimitLine(0F, "").apply {
                            setLineColor(ContextCompat.getColor(requireContext(), R.color.text_light))
                        }
                    )
                }
            }
        }

        // data
        chart.data = data

        // The first call recomputes the data's min and max, the second recomputes the axes from
        // them, and invalidate redraws the chart.
        chart.data?.notifyDataChanged()
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    private fun highlightSelectedEntry() {
        val chart = binding.chart

        // Any exception from the highlight, for example when no entry exists at that x, is printed
        // and ignored, and the chart keeps its data.
        try {
            chart.highlightValue(
                Highlight(selectedXIndex, 0, -1)
                    .apply {
                        // The Highlight targets data set 0 with stack index -1. dataIndex picks
                        // the child data inside CombinedData. It is 0 when there is no line data
                        // or the line data has data sets, and 1 when the line data exists but is
                        // empty.
                        dataIndex = if (chart.lineData == null || chart.lineData.dataSets.isNotEmpty()) 0 else 1
                    },
                true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Any id other than the three mode buttons throws, including the -1 sent when the group is
        // cleared.
        binding.gMode.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.btIncome -> viewModel.updateChart(1)
                R.id.btExpense -> viewModel.updateChart(2)
                R.id.btIncomeBalance -> viewModel.updateChart(0)
                else -> throw Exception("unknown click exception")
            }
        }

        // The selection is reset before shifting, so the render that follows highlights x = 5 on
        // the new page.
        binding.pageLeft.setOnClickListener {
            selectedXIndex = 5f
            viewModel.shiftRange(-1, modeIndex)
        }
        binding.pageRight.setOnClickListener {
            selectedXIndex = 5f
            viewModel.shiftRange(+1, modeIndex)
        }

        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            @SuppressLint("SetTextI18n")
            override fun onValueSelected(e: Entry, h: Highlight) {
                selectedXIndex = e.x
                binding.tvChartTitle.text =
                    viewModel.formatMonthTitle(e.x.toInt())

                // In expense mode the value is shown negated, so y = -1200 shows "$ 1,200" and y =
                // 1200 shows "$ -1,200". The other modes show y as it is, with no decimals.
                binding.tvChartValue.text = if (modeIndex == 2) {
                    NumberFormatter.formatWithPattern(
                        -e.y.toDouble(),
                        "$ #,###;$ -#,###"
                    )
                } else {
                    NumberFormatter.formatWithPattern(
                        e.y.toDouble(),
                        "$ #,###;$ -#,###"
                    )
                }

                // Narrows the list to the selected month, through the monthlyTransactions
                // observer.
                viewModel.filterMonthlyTransactions(
                    e.x.toInt(),
                    modeIndex
                )
            }

            // Deselecting leaves the title, value and list as they were.
            override fun onNothingSelected() {

            }
        })
    }
}
