/*
 * Shows a payment history as one RecyclerView list whose rows are a filter bar, a bar chart, a
 * section title, payment rows or a no-data row, chosen by the runtime type of each BillItem. The
 * fragment asks the activity-scoped BillViewModel to load payment types, then feeds every list it
 * publishes into PaymentListAdapter, which diffs it against the list on screen. Filter and chart
 * holders call the view model directly and share the adapter's isFilterChange flag, so a new
 * filter choice makes the next chart draw jump to the latest index. Row taps come back to the
 * fragment, which opens a bill status or a payment record screen.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.createStrokedShape
import app.extensions.formatPlainDecimal
import app.model.ActionType
import app.vo.BillItem
import app.vo.EmptyBillItem
import app.vo.PaymentChart
import app.vo.PaymentFilterVO
import app.vo.PaymentListVO as PaymentListItem
import app.vo.UnpaidTitleVO
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.kotlin.addTo
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentPaymentHistoryBinding
import tw.com.obvarel.obvarel.databinding.ItemBillNoDataBinding
import tw.com.obvarel.obvarel.databinding.ItemPaymentChartBinding
import tw.com.obvarel.obvarel.databinding.ItemPaymentFilterBinding
import tw.com.obvarel.obvarel.databinding.ItemUnpaidBillBinding
import tw.com.obvarel.obvarel.databinding.ItemUnpaidTitleBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class PaymentHistoryFragment : Hilt_PaymentHistoryFragment(R.layout.fragment_payment_history) {

    /**
     * Scoped to the activity, so this fragment shares one BillViewModel with any other fragment of
     * the same activity that requests it.
     */
    private val viewModel by activityViewModels<BillViewModel>()

    private val binding: FragmentPaymentHistoryBinding by FragmentViewBindingProperty(FragmentPaymentHistoryBinding::class.java, this)

    //ui
    private val paymentListAdapter: PaymentListAdapter by lazy {
        // Built on first access, which setupRecyclerView makes. It starts from
        // initPaymentPageData, and later lists arrive through updateList.
        PaymentListAdapter(
            viewModel.initPaymentPageData,
            viewModel,
            object : PaymentListAdapter.PaymentItemListener {
                // The position here is the main-type key taken from the filter's map, not a
                // spinner index; see bindSubTypeSpinner.
                override fun onSubTypeSelected(position: Int, sub: String) {
                    viewModel.filterPayments(position, sub)
                }


                // true comes from a changed main type, and false from a sub-type the user picked
                // directly. Each value tracks its own event name.
                override fun onFilterRequested(change: Boolean) {
                    if (change)
                        trackEvent("bill_payment_first_filter")
                    else
                        trackEvent("bill_payment_second_filter")
                }

                override fun onItemClick(vo: PaymentListItem) {
                    // Rows with a bill id open that bill's status screen; the others describe a
                    // plain payment record.
                    if (vo.billId != null) {
                        FragmentNavigator.showBillStatusFragment(requireParentFragment().parentFragmentManager,vo.billId,false)
                    } else { //goto bill records
                        // The record is stored on the shared view model before the record screen
                        // is shown. That screen uses the parent fragment's manager, like the bill
                        // status screen.
                        viewModel.setCurPaymentRecord(BillViewModel.PaymentRecord(vo.uuid,vo.amount,vo.paidAt,vo.paidBy))
                        FragmentNavigator.showBillRecordFragment(requireParentFragment().parentFragmentManager)
                    }
                }

            }, disposable
        )
    }

    /**
     * setHasFixedSize tells RecyclerView that item changes never resize the list view itself.
     */
    private fun setupRecyclerView() {
        binding.rcv.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = paymentListAdapter
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            // Only Loading and Completed change the progress indicator; other states leave it as
            // it is. Inside run the receiver is the view model, so this::class is the view model's
            // class.
            loadStatus.observe(viewLifecycleOwner) { state ->
                if (state is Loading)
                    showProgress(this::class)
                else if(state is Completed)
                    hideProgress(this::class)
            }
            // Each published list replaces the adapter's list through a diff, so only changed rows
            // rebind.
            finalPaymentPageData.observe(viewLifecycleOwner) {
                paymentListAdapter.updateList(it)
            }
        }
    }

    private fun observeBillUpdates(){
        // A BILL_UPDATE event sends the list back to its top and reloads payment types. Other
        // event names and null are ignored.
        StateHolder.getInstance().observe(viewLifecycleOwner) {
            if (it?.name == ActionType.BILL_UPDATE) {
                binding.rcv.scrollToPosition(0)
                viewModel.loadPaymentTypes()
            }
        }
    }

    /**
     * All observers are tied to the view lifecycle and registered before loadPaymentTypes is
     * called, so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        observeBillUpdates()

        viewModel.loadPaymentTypes()
    }

    /** adapter **/
    class PaymentListAdapter(
        private var list: List<BillItem>,
        private val viewModel: BillViewModel,
        private val listener: PaymentItemListener,
        private val disposable: CompositeDisposable
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * View types returned by getItemViewType and switched on in onCreateViewHolder.
         */
        companion object {
            const val NO_DATA = 0
            const val FILTER_TYPE = 1
            const val CHART = 2
            const val TITLE = 3
            const val LIST_ITEM = 4

            /**
             * Sentinel for PaymentFilterVO.selectMain while no main type has been chosen. It is
             * also the key used when the filter has no types.
             */
            const val NO_SELECT = -1
        }

        /**
         * Shared by FilterViewHolder and ChartViewHolder. It is set whenever the filter reports a
         * selection, and the next drawChart consumes it to scroll to the latest index. It starts
         * true, so the first chart draw scrolls too.
         */
        private var isFilterChange = true

        /**
         * Labels for the main-type spinner, looked up by each key of PaymentFilterVO.mapTypes in
         * key order.
         */
        private val mainTypeMapping: Map<Int,String> = mapOf(
            0 to "全部",
            1 to "信用卡費",
            2 to "電信費",
            3 to "貸款",
            4 to "水費",
            5 to "電費",
            6 to "停車費",
            7 to "e_tag",
            8 to "燃料費",
            9 to "保費"
        )

        /**
         * Implemented by the fragment, which turns these calls into view model filtering, tracking
         * events and navigation.
         */
        interface PaymentItemListener{
            fun onSubTypeSelected(position: Int, subData: String)
            fun onFilterRequested(change: Boolean)
            fun onItemClick(vo: PaymentListItem)
        }

        /**
         * The diff is computed against the old list, and the new list is stored right after the
         * notifications. Rows that RecyclerView rebinds on its next layout therefore read the new
         * list.
         */
        fun updateList(l: List<BillItem>) {
            val result = DiffUtil.calculateDiff(DiffCallback(list, l))
            result.dispatchUpdatesTo(this)
            list = l
        }

        override fun getItemCount(): Int = list.size

        /**
         * Anything that is not one of the four special types is treated as a payment row and later
         * cast to PaymentListVO when bound.
         */
        override fun getItemViewType(position: Int): Int {
            val vo = list[position]
            return if (vo is EmptyBillItem) NO_DATA
            else if (vo is PaymentFilterVO) FILTER_TYPE
            else if (vo is PaymentChart) CHART
            else if (vo is UnpaidTitleVO) TITLE else LIST_ITEM
        }

        /**
         * Payloads come from DiffCallback.getChangePayload, and their keys are never read. A
         * non-empty payload rebinds chart, filter and payment holders in full and leaves no-data
         * and title holders untouched.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                if (holder is ChartViewHolder) {
                    holder.bind(list[position] as PaymentChart)
                } else if (holder is FilterViewHolder) {
                    holder.bind(list[position] as PaymentFilterVO)
                } else if(holder is UnpaidBillViewHolder) {
                    holder.bind(list[position] as PaymentListItem)
                }
            }
        }

        /**
         * Each holder reads the item at its position with a cast that matches the view type it was
         * created for.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if(holder is NoDataViewHolder)
                holder.bind()
            else if(holder is FilterViewHolder)
                holder.bind(list[position] as PaymentFilterVO)
            else if(holder is ChartViewHolder)
                holder.bind(list[position] as PaymentChart)
            else if(holder is TitleViewHolder)
                holder.bind()
            else if(holder is UnpaidBillViewHolder)
                holder.bind(list[position] as PaymentListItem)
        }

        /**
         * LIST_ITEM and any unknown view type both produce a payment row holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                NO_DATA -> NoDataViewHolder(ItemBillNoDataBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                FILTER_TYPE -> FilterViewHolder(ItemPaymentFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                CHART -> ChartViewHolder(ItemPaymentChartBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                TITLE -> TitleViewHolder(ItemUnpaidTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                else -> UnpaidBillViewHolder(ItemUnpaidBillBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

        /**
         * Reuses the shared no-data layout with the title hidden and a smaller grey message.
         */
        inner class NoDataViewHolder(private val binding: ItemBillNoDataBinding) : RecyclerView.ViewHolder(binding.root)  {
            fun bind() = binding.apply {
                tvTitle.visibility = View.GONE

                tvMessage.run {
                    textSize = 14f
                    setTextColor(ContextCompat.getColor(context, R.color.mb_999999))
                    text = context.getString(R.string.bill_no_payment)
                }
            }
        }

        /**
         * mainSelect marks that the sub-type spinner is being refilled by a main-type change. Its
         * next selection event is then not counted as a second-filter request.
         */
        inner class FilterViewHolder(val binding: ItemPaymentFilterBinding) : RecyclerView.ViewHolder(binding.root) {
            private var mainSelect = false

            /**
             * Spinner entries follow the key order of mapTypes, so a spinner position maps back to
             * its key through keys.toList()[position].
             */
            private fun bindTypeSpinner(a:PaymentFilterVO) = binding.apply {
                typeSpin.run {
                    // With no types, the label is cleared and the sub-type spinner emptied. The
                    // NO_SELECT key keeps that empty spinner from reporting a filter.
                    if(a.mapTypes.keys.isEmpty()){
                        tvTypeContent.text = ""
                        bindSubTypeSpinner(-1, emptyList())
                    }
                    adapter = ArrayAdapter(context,android.R.layout.simple_spinner_dropdown_item,a.mapTypes.keys.toList().map { mainTypeMapping[it] })
                    onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                        override fun onItemSelected(
                            p0: AdapterView<*>?,
                            p1: View?,
                            position: Int,
                            p3: Long
                        ) {
                            // setSelection and rebinding call this again with the index already
                            // stored, so the same index is ignored once this holder shows it. This
                            // avoids re-filtering and a feedback loop. A new holder still sets up
                            // its label and sub-type options.
                            if(a.selectMain == position && binding.tvTypeContent.text.toString() == p0?.getItemAtPosition(position)) //similar selection
                                return

                            // The initial selection from NO_SELECT, or a new holder's set-up of the
                            // stored one, is not a user change, so no filter event is tracked for it.
                            mainSelect = true
                            if(a.selectMain != NO_SELECT && a.selectMain != position) { //main type change,makes sub trigger
                                listener.onFilterRequested(true)
                            }

                            // The choice is stored on the VO itself, so it survives holder
                            // recycling and DiffCallback sees it when comparing filter rows.
                            a.selectMain = position
                            val mainName = p0?.getItemAtPosition(position) as String
                            binding.tvTypeContent.text = mainName
                            // Example: with keys 0, 2 and 5, picking position 2 gives key 5 and
                            // fills the sub-type spinner from mapTypes[5], or from an empty list
                            // if that entry is missing.
                            val key = a.mapTypes.keys.toList()[position]
                            bindSubTypeSpinner(key,a.mapTypes[key]?.toMutableList() ?: mutableListOf())
                        }

                        override fun onNothingSelected(p0: AdapterView<*>?) {

                        }

                    }
                    //set main option current selected
                    val selectedIndex = if(a.selectMain == NO_SELECT) 0 else a.selectMain
                    setSelection(selectedIndex)
                }
            }

            /**
             * position is the main-type key and is passed unchanged to onSubTypeSelected. An empty
             * sub-type list reports the filter at once with an empty sub name, so the view model
             * still learns of the new main type when there is no sub-type to pick.
             */
            private fun bindSubTypeSpinner(position: Int,subTypes: List<String>) = binding.apply {
                subTypeSpin.run {
                    if(subTypes.isEmpty()) {
                        mainSelect = false
                        binding.tvSubTypeContent.visibility = View.INVISIBLE
                        if(position != NO_SELECT){
                            isFilterChange = true
                            listener.onSubTypeSelected(position,"")
                        }
                    }
                    adapter = ArrayAdapter(context,android.R.layout.simple_spinner_dropdown_item,subTypes)
                    onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                        override fun onItemSelected(
                            p0: AdapterView<*>?,
                            p1: View?,
                            p2: Int,
                            p3: Long
                        ) {
                            // A selection that follows a main-type change only clears the flag.
                            // Any other selection is a direct user pick and is tracked as a
                            // second-filter request.
                            if(!mainSelect){
                                listener.onFilterRequested(false)
                            } else {
                                mainSelect = false
                            }

                            val subName = p0?.getItemAtPosition(p2) as String
                            binding.tvSubTypeContent.text = subName
                            binding.tvSubTypeContent.visibility = View.VISIBLE

                            // Arms the chart to scroll to the latest index on its next draw.
                            isFilterChange = true
                            listener.onSubTypeSelected(position,subName)
                        }

                        override fun onNothingSelected(p0: AdapterView<*>?) {

                        }
                    }
                }
            }

            /**
             * Both labels get the same stroked outline and pass taps to their spinners, which
             * opens that spinner's dropdown.
             */
            fun bind(vo: PaymentFilterVO) = binding.apply {
                //spinner first type
                tvTypeContent.run {
                    background = root.context.createStrokedShape(ColorStateList.valueOf(ContextCompat.getColor(binding.root.context,android.R.color.transparent)),Pair(1f, ColorStateList.valueOf(ContextCompat.getColor(binding.root.context,R.color.mb_c4cdcf))),8f,8f,8f,8f)
                    setOnClickListener { binding.typeSpin.performClick() }
                }
                //spinner second type
                tvSubTypeContent.run {
                    background = root.context.createStrokedShape(ColorStateList.valueOf(ContextCompat.getColor(binding.root.context,android.R.color.transparent)),Pair(1f, ColorStateList.valueOf(ContextCompat.getColor(binding.root.context,R.color.mb_c4cdcf))),8f,8f,8f,8f)
                    setOnClickListener { binding.subTypeSpin.performClick() }
                }

                // Bound last, so the labels are styled before the selection callbacks write text
                // into them.
                bindTypeSpinner(vo)
            }
        }

        /**
         * Chart data, labels, highlight and average come from the view model, not from the bound
         * PaymentChart. The item only decides whether the empty state or the drawn chart is shown.
         */
        inner class ChartViewHolder(private val binding: ItemPaymentChartBinding) : RecyclerView.ViewHolder(binding.root) {

            /**
             * e is the bar's x index, or null when the chart selection is cleared. The view model
             * keeps it, and the highlight texts are then refreshed.
             */
            private fun selectMonth(e: Int?) {
                //set focus time
                viewModel.selectTime(e)

                updateHighlight()
            }

            /**
             * chartData must hold at least one data set, because the first set fixes the label
             * count and the visible range.
             */
            private fun drawChart() = binding.apply {
                //set data
                barChart.data = viewModel.chartData

                //customized
                barChart.xAxis.run {
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            var time = viewModel.getTimeByIndex(value.toInt())
                            // Labels of six or more characters lose their first five. A
                            // seven-character label keeps its last two characters, while a
                            // five-character one is shown whole.
                            if (time.length >= 6)
                                time = time.substring(5)

                            return time
                        }
                    }
                    val realPoints = (barChart.data.dataSets[0] as IBarDataSet).entryCount
                    // At most seven labels are shown: 12 entries give 7, and 4 entries give 4.
                    setLabelCount(if(realPoints >= 7) 7 else realPoints)
                }

                barChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry?, h: Highlight?) {
                        selectMonth(e?.x?.toInt())
                    }

                    override fun onNothingSelected() {
                        selectMonth(null)
                    }
                })

                val realPoints = (barChart.data.dataSets[0] as IBarDataSet).entryCount
                // The same cap means that with more than seven entries only a window of seven bars
                // is visible at a time.
                barChart.setVisibleXRange(0f, if(realPoints >= 7) 7f else realPoints.toFloat())
                //update selected focus
                val entry = viewModel.indexOfSelectedTime()
                // -1 means no time is selected. The false argument restores the highlight without
                // invoking the listener above, so selectTime is not called again.
                if(entry != -1)
                    barChart.highlightValue(entry.toFloat(),0,false)

                // Consumed once, so later rebinds keep the user's scroll position until the filter
                // sets the flag again.
                if(isFilterChange){
                    isFilterChange = false
                    barChart.moveViewToX(viewModel.maxTimeIndex.toFloat())
                }
            }

            @SuppressLint("SetTextI18n")
            private fun updateHighlight() {
                // A null value is shown as a dash after the dollar sign.
                val highlight = viewModel.getHighlightInfo()
                binding.apply {
                    tvHighlightDate.text = highlight.time
                    tvHighlightPay.text = "$ ${highlight.value?.formatPlainDecimal() ?: "-" }"
                }
            }

            @SuppressLint("SetTextI18n")
            fun bind(vo: PaymentChart): ItemPaymentChartBinding {
                binding.barChart.run {
                    //clear previous data
                    clear()
                    //customize
                    xAxis.run {
                        setDrawGridLines(false)
                        setDrawAxisLine(false)
                        position = XAxis.XAxisPosition.BOTTOM
                    }
                    axisLeft.isEnabled = false
                    axisRight.isEnabled = false
                    legend.isEnabled = false
                    description.isEnabled = false

                    setScaleEnabled(false)
                    setDoubleTapToZoomEnabled(false)

                    // Emptiness is judged from the bound item, but the drawn data comes from the
                    // view model.
                    if (vo.paymentDetailList.isEmpty()) {
                        setNoDataText(context.getString(R.string.bill_no_payment))
                        getPaint(Chart.PAINT_INFO).run {
                            textSize = DeviceUtils.spToPx(14f, context).toFloat()
                        }
                        setNoDataTextColor(ContextCompat.getColor(context, R.color.mb_999999))
                    }else{
                        drawChart()
                    }

                    invalidate()
                }

                binding.run {
                    tvDuration.text = viewModel.getTimeRangeText()
                    tvAvgValue.text = "$ ${viewModel.averageAmount.formatPlainDecimal()}"

                    updateHighlight()
                }
                return binding
            }
        }

        /**
         * Draws a top-to-bottom gradient shadow and a fixed header text. The total description is
         * made INVISIBLE, so it still keeps its space.
         */
        inner class TitleViewHolder(private val binding: ItemUnpaidTitleBinding):RecyclerView.ViewHolder(binding.root){
            @SuppressLint("SetTextI18n")
            fun bind() = binding.apply {
                shadow.run {
                    background =
                        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                                ContextCompat.getColor(root.context, R.color.mb_26000000),
                                ContextCompat.getColor(root.context, R.color.mb_f5f5f5)
                            )
                        )
                }
                tvLab.text = root.context.resources.getString(R.string.payment_history)

                tvTotalDes.visibility = View.INVISIBLE

                tvTotalPayment.run {
                    text = "繳費金額 / 繳費日"
                    textSize = 14f
                    setTextColor(ContextCompat.getColor(context, R.color.mb_666666))
                    gravity = Gravity.BOTTOM or Gravity.END
                }
            }
        }

        inner class UnpaidBillViewHolder(private val binding: ItemUnpaidBillBinding): RecyclerView.ViewHolder(binding.root){
            private var clickDisposable: Disposable? = null
            /**
             * The input is in seconds and is multiplied by 1000 for Date, then formatted in the
             * device's default time zone. Parsing the two halves as Int drops leading zeros, so
             * "0305" becomes "3月5日".
             */
            private fun formatMonthDay(milliSeconds: Long): String {
                val formatter = SimpleDateFormat("MMdd", Locale.TAIWAN)
                val monthDay = formatter.format(Date(milliSeconds * 1000))
                val month = monthDay.substring(0, 2).toInt()
                val day = monthDay.substring(2).toInt()
                return "${month}月${day}日"
            }

            @SuppressLint("SimpleDateFormat", "SetTextI18n")
            private fun bindDate(timeStamps: Int) {
                binding.tvDate.run {
                    setTextColor(ContextCompat.getColor(context, R.color.mb_999999))
                    // Widening to Long before the multiply matters: an Int of seconds times 1000
                    // would overflow Int for any value above about 2.1 million.
                    text = formatMonthDay(timeStamps.toLong())
                }
            }

            @SuppressLint("SetTextI18n")
            fun bind(vo: PaymentListItem) = binding.apply{
                // Types without their own branch share the else icon.
                ivLogo.setImageResource(when(vo.paymentBillType) {
                    1 -> R.drawable.ic_creditcard
                    2 -> R.drawable.ic_telecom
                    4 -> R.drawable.ic_water
                    9 -> R.drawable.ic_bill_insurance
                    6 -> R.drawable.ic_parking
                    7 -> R.drawable.ic_etag
                    else -> R.drawable.ic_fuel
                })
                tvBankName.text = vo.merchant
                tvBillName.text = vo.paymentName
                tvPayment.text = "$ ${vo.amount.formatPlainDecimal()}"
                tvWithHolding.visibility = View.INVISIBLE
                bindDate(vo.paidAt)
                // Removing the old subscription from the composite disposes it. A recycled holder
                // then reacts only for its newly bound item, and subscriptions do not pile up in
                // the composite.
                clickDisposable?.let { disposable.remove(it) }
                // throttleFirst passes the first tap and drops further taps for one second, so a
                // double tap opens only one screen.
                clickDisposable = root.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe{
                        listener.onItemClick(vo)
                    }.addTo(disposable)

            }
        }

        /**
         * Rows are matched by class alone, so any two items of one type count as the same item and
         * their differences show up as content changes.
         */
        inner class DiffCallback(private val oldList:List<BillItem>,private val newList:List<BillItem>): DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            /**
             * The casts hold because DiffUtil asks this only for pairs that areItemsTheSame
             * accepted, and those share a class. Filter rows compare only selectMain and mapTypes.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].run {
                    if(this is PaymentFilterVO){
                        this.selectMain == (newList[newItemPosition] as PaymentFilterVO).selectMain &&
                                this.mapTypes == (newList[newItemPosition] as PaymentFilterVO).mapTypes
                    } else {
                        // Payment rows, like the others, count as equal only when every field they
                        // bind matches (data class equality), so an edited amount or date is rebound.
                        this == newList[newItemPosition]
                    }
                }
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return newList[newItemPosition]::class == oldList[oldItemPosition]::class
            }

            /**
             * Called for matched pairs whose contents differ. A non-null bundle gives the payload
             * path in onBindViewHolder. A null payload, as for no-data and title rows, arrives as
             * an empty payload list and takes the full bind.
             */
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val b = Bundle()
                if (newList[newItemPosition] is PaymentChart) b.putBoolean("refresh", true)
                if (newList[newItemPosition] is PaymentFilterVO) b.putBoolean("filter", true)
                if (newList[newItemPosition] is PaymentListItem) b.putBoolean("list", true)

                return if (b.isEmpty) null else b
            }
        }
    }

    companion object {
        /**
         * Factory with no arguments; the fragment gets all its data from the shared view model.
         */
        fun create(): PaymentHistoryFragment {
            return PaymentHistoryFragment()
        }
    }

    override fun getScreenName(): String {
        return "PaymentHistoryFragment"
    }
}
