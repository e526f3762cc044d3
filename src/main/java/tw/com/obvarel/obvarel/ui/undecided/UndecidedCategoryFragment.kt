/*
 * Shows the month's uncategorized transactions as a display-only pie chart above a tabbed list.
 * onViewCreated sets up the list, tab and chart listeners, then observes the view model's LiveData
 * and the StateHolder singleton, and finally requests a load. When getTransactions emits, the
 * fragment asks the view model to refilter by the selected tab. getTabSelectedTransactions then
 * feeds the adapter, which diffs against its own copy. Pie data goes to updatePieChart, which
 * highlights the first slice when it is the uncategorized category. An UPDATE action from
 * StateHolder reloads everything, and tapping a row opens TransactionDetailActivity with that
 * transaction's id.
 */
package tw.com.obvarel.obvarel.ui.undecided

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import app.extensions.setVisibleOrGone
import app.model.ActionRequest
import app.model.ActionType
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentUndecidedCategoryBinding
import tw.com.obvarel.obvarel.databinding.ItemTransactionV3Binding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivity
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.TransactionVO
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding4.view.clicks

class UndecidedCategoryFragment : Hilt_UndecidedCategoryFragment(R.layout.fragment_undecided_category) {
    /**
     * Scoped to this fragment by viewModels(), so the same instance serves every observer
     * registered in observeViewModel.
     */
    val viewModel: UndecidedViewModel by viewModels()
    /**
     * The binding comes from the fragment's view, so this file reads it only from onViewCreated
     * onward, including inside the decoration's draw pass.
     */
    private val binding: FragmentUndecidedCategoryBinding by FragmentViewBindingProperty(FragmentUndecidedCategoryBinding::class.java, this)
    /**
     * Lazy, so the adapter is built on first use in setupRecyclerView. Its callback receives the
     * transaction id passed at the row click and forwards it with the fixed argument 1.
     */
    private val mAdapter: TransactionAdapter by lazy {
        TransactionAdapter { TransactionDetailActivity.start(requireContext(), it, 1) }
    }

    private fun setupRecyclerView() {
        binding.rcv.apply {
            // Tells RecyclerView that adapter changes never resize the view itself, so item
            // updates skip a full re-measure.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
            // Adds spacing and 1dp dividers between rows, and paints an empty-list message when
            // there are no rows, all without extra item views.
            addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: androidx.recyclerview.widget.RecyclerView,
                    state: androidx.recyclerview.widget.RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)

                    // Returns NO_POSITION for a view that is not bound to an adapter item, such as
                    // one being animated out.
                    val position = parent.getChildAdapterPosition(view)
                    // The cast relies on the adapter installed above. With 5 items, lastPosition
                    // is 4.
                    val lastPosition = (parent.adapter as TransactionAdapter).itemCount - 1

                    // NO_POSITION is tested first. With an empty list, lastPosition is -1, which
                    // equals NO_POSITION, so the first branch wins.
                    when (position) {
                        RecyclerView.NO_POSITION -> {
                            outRect.top = DeviceUtils.dpToPx(36f, parent.context
                            )
                        }
                        // The last row gets an 18dp bottom margin instead of the 1dp divider gap.
                        lastPosition -> {
                            outRect.bottom = DeviceUtils.dpToPx(18f, parent.context
                            )
                        }
                        else -> {
                            // This 1dp gap is the exact space the divider drawn in onDraw fills
                            // under each row.
                            outRect.bottom = DeviceUtils.dpToPx(1f, parent.context
                            )
                        }
                    }
                }

                override fun onDraw(
                    canvas: Canvas,
                    parent: androidx.recyclerview.widget.RecyclerView,
                    state: androidx.recyclerview.widget.RecyclerView.State
                ) {
                    super.onDraw(canvas, parent, state)

                    // The loop runs from 0 through childCount inclusive.
                    val childCount = parent.childCount
                    // The index past the last child yields no view, which ends the loop below
                    for (idx in 0..childCount) {
                        val child = parent.getChildAt(idx)
                        val position = parent.getChildAdapterPosition(child)

                        // With no children, getChildAt(0) returns null and RecyclerView maps a
                        // null child to NO_POSITION. Only in this case is the empty message drawn,
                        // after which the loop stops.
                        if (position == RecyclerView.NO_POSITION && childCount == 0) {
                            val paint = Paint()
                            paint.style = Paint.Style.FILL
                            paint.color = ContextCompat.getColor(parent.context, R.color.mb_99252829)
                            paint.textSize = DeviceUtils.dpToPx(16f, parent.context
                            ).toFloat()
                            paint.isAntiAlias = true
                            // The tab is read at draw time, so the message follows whichever tab
                            // is selected on the next redraw. Tab 0 gets the income wording and
                            // any other tab the expense wording.
                            val text = if (binding.tabLayout.selectedTabPosition == 0) {
                                "本月已無未分類的收入明細"
                            } else {
                                "本月已無未分類的支出明細"
                            }
                            // The text starts 16dp from the left, with its baseline 36dp from the
                            // top of the list.
                            canvas.drawText(
                                text,
                                DeviceUtils.dpToPx(16f, parent.context
                                ).toFloat(),
                                DeviceUtils.dpToPx(36f, parent.context
                                ).toFloat(),
                                paint
                            )
                            break
                        }

                        // Reached at the extra index past the last child, or at a child with no
                        // adapter position. Drawing stops there rather than skipping the child.
                        if (position == RecyclerView.NO_POSITION) break

                        // The line runs from a 16dp left inset to the full width, 1dp tall, just
                        // below each child. The last row also gets one, drawn at the top of its
                        // 18dp gap.
                        val drawable = ColorDrawable(ContextCompat.getColor(parent.context, R.color.mb_1e000000))
                        val leftBound = DeviceUtils.dpToPx(16f, parent.context
                        )
                        val rightBound = parent.width
                        val topBound = child.bottom
                        val bottomBound = child.bottom + DeviceUtils.dpToPx(1f, parent.context)
                        drawable.setBounds(leftBound, topBound, rightBound, bottomBound)
                        drawable.draw(canvas)
                    }
                }
            })
        }

        // Touch and rotation are off, so highlights come only from updatePieChart's highlightValue
        // calls.
        with(binding.pieChart) {
            setNoDataText("本月無明細")
            setUsePercentValues(false)
            description.isEnabled = false
            isRotationEnabled = false
            isHighlightPerTapEnabled = false
            setDrawEntryLabels(false)
            setTouchEnabled(false)
            setDrawMarkers(false)

            maxHighlightDistance = 9f

            // The background and hole are both white, and a transparent ring radius of 0 hides the
            // translucent circle around the hole.
            backgroundColorResource = R.color.white
            isDrawHoleEnabled = true
            // MPAndroidChart reads this as a percentage of the pie radius, so the hole covers just
            // over half of it.
            holeRadius = 52f

            setHoleColor(Color.WHITE)
            transparentCircleRadius = 0f

            legend.isEnabled = false
        }
    }

    private fun observeUpdates() {
        // Tied to the view lifecycle, so the observer detaches when the view is destroyed even
        // though StateHolder is a singleton.
        StateHolder.getInstance().observe(viewLifecycleOwner, ::handleUpdate)
    }

    private fun observeViewModel() {
        with(viewModel) {
            loadStatus.observe(viewLifecycleOwner, ::handleNavigation)
            // The emitted list is ignored. Each new transaction set only triggers a refilter for
            // the current tab, and the filtered list arrives through getTabSelectedTransactions.
            getTransactions().observe(viewLifecycleOwner, ::onTabsChanged)
            getEmptyStatus().observe(viewLifecycleOwner, ::showEmptyState)
            getTabSelectedTransactions().observe(viewLifecycleOwner, ::updateAdapterList)
            getPieChartData().observe(viewLifecycleOwner, ::updatePieChart)
        }
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions start at 0 and the view model's types start at 1, so tab 0 maps to
                // type 1 and tab 1 to type 2.
                val selectedType = tab.position + 1
                viewModel.filterTabTransactions(selectedType)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // Slice entries carry a Pair whose second value is the share. An entry without a
                // Pair returns early and leaves the label unchanged.
                val (_, percent) = e?.data as? Pair<*, *> ?: return

                // The % pattern multiplies by 100, so a share of 0.1234 shows as 12.34%, and 0.5
                // shows as 50%.
                binding.tvPercent.text =
                    DecimalFormat("#.##%").format(percent)
            }

            // Triggered when updatePieChart clears the highlight with its listener flag set, which
            // resets the label.
            override fun onNothingSelected() {
                binding.tvPercent.text = "0%"
            }
        })
    }

    private fun onNavigationClick(view: View) {
        requireActivity().finish()
    }

    private fun onTabsChanged(transactions: List<TransactionVO>) {
        // Uses the current tab, so reloaded data keeps the user's tab instead of jumping back to
        // the first one.
        val selectedType = binding.tabLayout.selectedTabPosition + 1
        viewModel.filterTabTransactions(selectedType)
    }

    private fun showEmptyState(isEmpty: Boolean) {
        // Only records an analytics event. The empty message itself is drawn by the item
        // decoration.
        if (isEmpty) {
            trackEvent("uncatEmpty")
        }
    }

    private fun updateAdapterList(transactions: List<TransactionVO>) {
        mAdapter.submitList(transactions)
    }

    private fun updatePieChart(data: PieData) {
        val pieChart = binding.pieChart

        // invalidate redraws the chart with the new data before the highlight is chosen below.
        pieChart.data = data
        pieChart.invalidate()

        // Only the first slice is inspected, so the highlight depends on how the view model orders
        // its slices.
        val entry = data.dataSet.getEntryForIndex(0)
        val category = (entry.data as? Pair<*, *>)?.first

        // A match highlights slice 0 with the listener flag true, so onValueSelected writes that
        // slice's percentage. Otherwise the highlight is cleared and onNothingSelected shows 0%.
        if (category == "尚未分類") {
            pieChart.highlightValue(0f, 0, true)
        } else {
            pieChart.highlightValue(null, true)
        }
    }

    private fun handleNavigation(state: MainState?) {
        when (state) {
            Loading -> {
                // The progress indicator is keyed by this class. States other than Loading and
                // Completed, including null, leave it as it is.
                showProgress(this::class)
            }
            Completed -> {
                hideProgress(this::class)
            }
            else -> {
            }
        }
    }

    private fun handleUpdate(actionRequest: ActionRequest?) {
        // A null request or any other action type is ignored, so only UPDATE triggers a reload.
        if (actionRequest?.name == ActionType.UPDATE) {
            viewModel.loadTransactions()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
            // On M and above the light-status-bar flag is cleared, giving light icons on the blue
            // bar. Below M, only the colour is applied.
            activity.window.decorView.systemUiVisibility =
                activity.window.decorView.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
        }
    }

    override fun onDestroy() {
        // The close event is sent before super.onDestroy runs.
        trackEvent("uncat_close")
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list and listeners are set up before observing, so early LiveData emissions find the
        // adapter attached and the tab state readable. The load is requested last.
        setupRecyclerView()
        setupListeners()
        observeViewModel()
        observeUpdates()

        viewModel.loadTransactions()
        viewModel.updateNormalSetting(1)

        trackEvent("uncat")
    }

    /**
     * Keeps its own copy of the rows and reports row taps as transaction ids through callback.
     */
    class TransactionAdapter(
        val callback: (Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Changed only by submitList, which keeps it in step with the diff it dispatches.
         */
        private val list = mutableListOf<TransactionVO>()

        /**
         * The Disposable returned by subscribe in bind is not stored, which is what the
         * suppression covers.
         */
        @SuppressLint("CheckResult")
        inner class TransactionViewHolder(private val binding: ItemTransactionV3Binding) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
            fun bind(item: TransactionVO) = binding.apply {
                val bank = item.bank
                val category = item.category
                val summary = item.transaction

                val calendar = GregorianCalendar()
                // The stored time is in seconds and Calendar needs milliseconds, so 60 becomes
                // 60000.
                calendar.timeInMillis = summary.time * 1000L

                    tvCategory.text = category?.name ?: ""
                tvMonth.text =
                    SimpleDateFormat("M月", Locale.TAIWAN).format(calendar.time)
                tvDay.text =
                    SimpleDateFormat("d", Locale.TAIWAN).format(calendar.time)
                tvSummary.text = summary.summary

                // A new drawable on every bind keeps recycled rows from sharing or keeping another
                // bank's colour.
                val bgDrawable = GradientDrawable()

                tvBank.apply {

                    // Background and text colours are looked up by bank code, using an empty code
                    // when the bank is null.
                    bgDrawable.setColor(
                        ContextCompat.getColor(
                            context,
                            MerchantColors.getMerchantBgColorRes(
                                bank?.code ?: ""
                            )
                        )
                    )
                    textColorResource =
                        MerchantColors.getMerchantTextColorRes(
                            bank?.code ?: ""
                        )
                    bgDrawable.cornerRadius = DeviceUtils.dpToPx(3f, context).toFloat()
                    backgroundDrawable = bgDrawable

                    text = bank?.akaName ?: ""
                }

                tvAssetName.text = summary.assetName
                // Taiwan dollars get a "$" prefix, and any other currency uses its id as the
                // prefix. Each pattern has a positive part and a negative part separated by ";".
                tvAmount.text = if (summary.currencyId.contentEquals("TWD")) {
                    NumberFormatter.formatWithPattern(
                        summary.originAmount.toDouble(), "$ #,###.##;$ -#,###.##"
                    )
                } else {
                    NumberFormatter.formatWithPattern(
                        summary.originAmount.toDouble(), summary.currencyId + " #,###.##;" + summary.currencyId + " -#,###.##"
                    )
                }

                // Type 3 rows use the faded colour on every text field. Other rows use normal
                // colours, and only a strictly positive amount turns green, while zero and
                // negative amounts stay dark.
                if (summary.transactionType == 3) {
                    tvCategory.textColorResource = R.color.mb_4c252829
                    tvSummary.textColorResource = R.color.mb_4c252829
                    tvAmount.textColorResource = R.color.mb_4c252829
                    tvAssetName.textColorResource = R.color.mb_4c252829
                } else {
                    tvCategory.textColorResource = R.color.mb_467fcc
                    tvSummary.textColorResource = R.color.mb_e6000000
                    tvAssetName.textColorResource = R.color.mb_99252829
                    tvAmount.textColorResource =
                        if (summary.originAmount > BigDecimal.ZERO) {
                            R.color.mb_00b33c
                        } else {
                            R.color.mb_e6000000
                        }
                }

                tvOtherInfo.apply {
                    // The label is visible when the transaction is uncharged or split, so a
                    // split-only row shows just the icon with empty text.
                    text = if (summary.isNotCharged) {
                        "未出帳"
                    } else {
                        ""
                    }
                    textColorResource = if (summary.transactionType == 3) {
                        R.color.mb_4c252829
                    } else {
                        R.color.mb_99252829
                    }

                    setVisibleOrGone(summary.isNotCharged || summary.isSplit)

                    if (summary.isSplit) {
                        val splitIcon = ContextCompat.getDrawable(context, R.drawable.ic_split)
                        // A new, mutated copy is tinted, so the colour filter does not spread to
                        // other users of the shared drawable state.
                        val mutated = splitIcon?.constantState?.newDrawable()?.mutate()
                        mutated?.let {
                            if (summary.transactionType == 3) {
                                it.colorFilter = PorterDuffColorFilter(
                                    ContextCompat.getColor(context, R.color.mb_4c252829),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                            } else {
                                it.colorFilter = PorterDuffColorFilter(
                                    Color.parseColor("#252829"),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                            }
                            val width = DeviceUtils.dpToPx(20f, context)
                            // setCompoundDrawables uses the drawable's own bounds, so a 20dp
                            // square is set here first.
                            it.setBounds(0, 0, width, width)
                        }
                        compoundDrawablePadding = DeviceUtils.dpToPx(4f, context)
                        setCompoundDrawables(mutated, null, null, null)
                    } else {
                        // Rows are recycled, so the icon is cleared explicitly for rows that are
                        // not split.
                        setCompoundDrawables(null, null, null, null)
                    }
                }

                // Throttled click stream on the row
                root.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
                    // Sends the transaction id, not the list position, so the callback stays
                    // correct after the list changes.
                    callback(item.transaction.id)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TransactionViewHolder(
                ItemTransactionV3Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

        fun submitList(newList: List<TransactionVO>) {
            // The diff compares the old copy with the new list before it is replaced. Updates are
            // dispatched only after the list holds the new items, so rebinding reads the new rows.
            val diffResult = DiffUtil.calculateDiff(DiffCallBack(list, newList))
            list.clear()
            list.addAll(newList)
            diffResult.dispatchUpdatesTo(this)
        }

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as TransactionViewHolder).bind(list[position])
        }

        inner class DiffCallBack(
            private val oldList: List<TransactionVO>,
            private val newList: List<TransactionVO>
        ) : DiffUtil.Callback() {
            /**
             * Both checks compare whole objects, so an edited transaction counts as a different
             * item and shows as a removal plus an insertion.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]

            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
                newList[newItemPosition]
        }
    }

    companion object {
        /**
         * Exposed as a static field for Java callers.
         */
        @JvmField
        val TAG: String = UndecidedCategoryFragment::class.java.name
    }

    /**
     * A fixed name reported for screen tracking.
     */
    override fun getScreenName(): String =
        "UndecidedCategoryFragment"
}
