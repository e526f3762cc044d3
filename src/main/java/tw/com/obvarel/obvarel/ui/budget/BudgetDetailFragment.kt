/*
 * Shows one budget's detail screen: a summary card with spent versus limit, a progress bar and a
 * status message, followed by the budget's transactions grouped by month. onViewCreated sets up
 * the list, the listeners and the observers, in that order, and then asks the shared
 * BudgetViewModel to load the budget. The observed list feeds BudgetDetailAdapter; when its first
 * item is a BudgetDetailVO, that item also sets the edit item's visibility and the history flag.
 * GroupHeaderDecoration reads the adapter's backing list through HeaderProvider to add space,
 * month headers and dividers. Editing and deleting start from the toolbar menu; a finished delete
 * pops the back stack, and an update result triggers a reload.
 */
package tw.com.obvarel.obvarel.ui.budget

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.TriangleEdgeTreatment
import com.jakewharton.rxbinding4.view.clicks
import org.jetbrains.anko.alert
import timber.log.Timber
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentBudgetDetailBinding
import tw.com.obvarel.obvarel.databinding.ItemBudgetDetailInfoBinding
import tw.com.obvarel.obvarel.databinding.ItemTransactionV3Binding
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter.formatWithPattern
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.model.ActionRequest
import app.model.ActionType
import app.extensions.postStackValue
import app.extensions.setVisibleOrGone
import app.vo.BudgetDetailVO
import app.vo.BudgetTransactionVO
import app.vo.DetailListItem
import io.reactivex.rxjava3.kotlin.addTo
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class BudgetDetailFragment : Hilt_BudgetDetailFragment(R.layout.fragment_budget_detail) {

    /**
     * Scoped to the parent fragment rather than this one, so every fragment that asks the same
     * parent for BudgetViewModel gets this instance and its LiveData.
     */
    val viewModel: BudgetViewModel by viewModels({ requireParentFragment() })

    private val binding: FragmentBudgetDetailBinding by FragmentViewBindingProperty(FragmentBudgetDetailBinding::class.java, this)

    /**
     * Read once, on first access, from the arguments under EXTRA_BUDGET_ID; it is then reused for
     * the initial load, the reload after an edit and the delete call.
     */
    private val budgetId: Int by lazy {
        arguments?.get(EXTRA_BUDGET_ID) as Int
    }

    override fun getScreenName(): String {
        return "BudgetDetailFragment"
    }

    private val adapter: BudgetDetailAdapter by lazy { BudgetDetailAdapter() }
    /**
     * Set by the detail observer when the summary item's status is 2 or 3; it only chooses which
     * analytics event the delete confirmation sends.
     */
    private var isHistory : Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The decoration and the adapter must be attached before initData's observer submits the
        // first list, and the load request is made last so its result has somewhere to go.
        initView()
        setListener()
        initData()
        viewModel.loadBudgetDetail(budgetId)
    }

    private fun initView() {
        // mutate() gives the icon its own drawable state, so tinting it white does not change
        // other users of the same drawable resource.
        binding.toolbar.menu.getItem(0).icon = binding.toolbar.menu.getItem(0).icon.mutate().apply {
            setTint(Color.WHITE)
        }
        binding.rcv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@BudgetDetailFragment.adapter
            addItemDecoration(
                GroupHeaderDecoration(
                    object : GroupHeaderDecoration.HeaderProvider {
                        // Returns the month label that groups a row. Positions past the end of the
                        // list and non-transaction rows return an empty string. The decoration
                        // uses an empty label to mean "no header", and a change in label between
                        // neighbouring positions to mean "new group".
                        override fun getHeader(pos: Int): String {
                            return if (pos >= this@BudgetDetailFragment.adapter.getList().size) {
                                ""
                            } else {
                                val listItem = this@BudgetDetailFragment.adapter.getList()[pos]
                                if (listItem is BudgetTransactionVO) {
                                    // Transaction time is stored in seconds, so it is scaled to
                                    // milliseconds before formatting with a yyyy年MM月 pattern;
                                    // every transaction in the same calendar month gets the same
                                    // label and falls into one group.
                                    SimpleDateFormat("yyyy年MM月", Locale.TAIWAN).format(listItem.transaction.time * 1000L)
                                } else
                                    ""
                            }
                        }
                    }
                )
            )
        }
    }

    private fun initData() {
        // The first list item, when it is a BudgetDetailVO, decides the toolbar state: the edit
        // item (index 0) shows only for status 0 or 1, and statuses 2 and 3 mark the budget as
        // history. The whole list is then handed to the adapter.
        viewModel.getBudgetDetailData().observe(
            viewLifecycleOwner,
            { list ->
                list.firstOrNull()?.let { listItem ->
                    if (listItem is BudgetDetailVO) {
                        binding.toolbar.menu.getItem(0).isVisible = listItem.status in 0..1
                        isHistory = listItem.status in 2..3
                    }
                }
                adapter.submitList(list)
            }
        )
        viewModel.getDeleteBudgetStatus().observe(
            viewLifecycleOwner,
            {
                // When the view model reports that other screens need updating, a BUDGET_UPDATE
                // request tagged with this class is posted to the shared StateHolder stack before
                // leaving.
                if (viewModel.getNeedUpdate())
                    StateHolder.getInstance().postStackValue(
                        ActionRequest(
                            this.javaClass,
                            ActionType.BUDGET_UPDATE
                        )
                    )
                // If no history budgets remain, the back stack is popped through
                // BudgetHistoryFragment's entry. The flag value 1 is FragmentManager's
                // inclusive-pop flag, so the history screen is removed too. Otherwise only this
                // screen is popped.
                if (viewModel.getHistoryList().value?.isEmpty() == true) {
                    parentFragmentManager.popBackStack(BudgetHistoryFragment.TAG, 1)
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        )
    }

    private fun setListener() {
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // throttleFirst passes the first tap and drops any further taps for one second, so a
        // double tap cannot open the edit screen twice. The subscription goes into disposable so
        // it is released with that container.
        binding.toolbar.menu.getItem(0).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                trackEvent("eb_edit_budget")
                FragmentNavigator.showBudgetEditableFragment(parentFragmentManager, true)
            }.addTo(disposable)
        // Menu item 1 asks for confirmation first. Only the positive button sends the delete, and
        // the result comes back through getDeleteBudgetStatus in initData.
        binding.toolbar.menu.getItem(1).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                requireActivity().alert {
                    title = "要刪除這個預算嗎？"
                    message = "刪除後將無法還原。"
                    positiveButton(R.string.confirm) {
                        if (isHistory) {
                            trackEvent("eb_delete_history_budget")
                        } else {
                            trackEvent("eb_delete_ongoing_budget")
                        }
                        viewModel.deleteBudget(budgetId)
                    }
                    negativeButton(R.string.cancel) {}
                }.show()
            }.addTo(disposable)
        // Reloads the budget only when the edit flow returns true under
        // EXTRA_DETAIL_UPDATE_RESULT; any other value leaves the screen as it is.
        setFragmentResultListener("EXTRA_DETAIL_UPDATE_REQUEST") { _, bundle ->
            if (bundle.get("EXTRA_DETAIL_UPDATE_RESULT") == true) {
                viewModel.loadBudgetDetail(budgetId)
            }
        }
    }

    companion object {
        const val EXTRA_BUDGET_ID = "EXTRA_BUDGET_ID"
        /**
         * The fully qualified class name, exposed as a plain static field for Java callers.
         */
        @JvmField
        val TAG: String = BudgetDetailFragment::class.java.name
    }

    /**
     * Draws month headers and row dividers straight onto the RecyclerView canvas instead of using
     * header rows. getItemOffsets reserves the space and onDraw fills it. Both rely on the same
     * rule: a position starts a group when its label differs from the label of the position before
     * it.
     */
    private class GroupHeaderDecoration(private val callback: HeaderProvider) :
        RecyclerView.ItemDecoration() {
        /**
         * Refreshed from the adapter on every getItemOffsets call, so it is only correct for the
         * pass in progress.
         */
        private var itemCount = -1
        /**
         * Height of the last measured header. onDraw shifts the header up by this much so that it
         * sits in the 44dp gap above the group's first row.
         */
        private var topGap = 0f

        /**
         * The header is a detached view that no parent lays out, so it has to be measured and laid
         * out by hand before it can draw. The width is forced to the RecyclerView's width, and the
         * height is left unspecified so the header takes its own size. With the 36dp TextView and
         * its 8dp top margin, that gives about 44dp.
         */
        private fun measureHeader(parent: RecyclerView, header: View) {
            //步驟一：指定 View 的參數
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)

            //步驟二：指定 View 的參數
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

            //步驟三：指定 View 的參數
            val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, header.layoutParams.width)
            val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, header.layoutParams.height)

            //步驟四：進行測量
            header.measure(childWidthSpec, childHeightSpec)

            //步驟五：進行配置
            header.layout(0, 0, header.measuredWidth, header.measuredHeight)
            // header.height is valid here only because layout() has just run; topGap is what
            // onDraw uses to offset the header.
            topGap = header.height.toFloat()
        }

        private fun isGroupStart(pos: Int): Boolean {
            // Position 0 never starts a group. Because getHeader returns an empty string past the
            // end of the list, asking about the position after the last row returns true whenever
            // the last row has a label. That is how the last row gets no divider.
            return pos != 0 && callback.getHeader(pos - 1) != callback.getHeader(pos)
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Offsets by case: position 0 (the summary card) gets none, and the last row gets
            // bottom padding of 96dp when it is view type 0 or 24dp otherwise. Any row that starts
            // a group gets 44dp on top for the header. A row that does not start a group gets a
            // 1dp bottom gap, which onDraw fills with a divider.
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter
            itemCount = adapter?.itemCount ?: 0
            if (pos == RecyclerView.NO_POSITION)
                return
            // With a list of only the summary card, position 0 is also the last row; this early
            // return means it never gets the 96dp bottom space.
            if (adapter != null && pos == 0) return
            else if (adapter != null && pos == itemCount - 1) {
                outRect.bottom = if (adapter.getItemViewType(pos) == 0) {
                    DeviceUtils.dpToPx(96f, parent.context)
                } else {
                    DeviceUtils.dpToPx(24f,parent.context)
                }
                if (isGroupStart(pos)) {
                    // This must match the measured header height (36dp text plus the 8dp top
                    // margin) so the drawn header fits the gap exactly.
                    outRect.top = DeviceUtils.dpToPx(44f, parent.context)//header 高度
                }
            } else if (adapter != null && pos > 0) {
                if (isGroupStart(pos)) {
                    outRect.top = DeviceUtils.dpToPx(44f, parent.context)//header 高度
                } else {
                    outRect.bottom = DeviceUtils.dpToPx(1f, parent.context)
                }
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            // Walks the children that are currently attached and compares each child's label with
            // the previous child's label from this pass. prevGroupHeader starts empty, so the
            // first labelled child on screen always has its header drawn above it.
            val childCount = parent.childCount
            var prevGroupHeader = ""

            for (i in 0..childCount) {
                val view = parent.getChildAt(i)
                val pos = parent.getChildAdapterPosition(view)
                if (pos == RecyclerView.NO_POSITION)
                    continue
                val groupHeader = callback.getHeader(pos)
                if (groupHeader.isNotEmpty()) {
                    // A new LinearLayout and TextView are built on every frame for every header
                    // drawn; nothing is cached between passes.
                    val layout = LinearLayout(parent.context)
                    layout.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layout.orientation = LinearLayout.VERTICAL
                    if (groupHeader != prevGroupHeader) {
                        val margin = DeviceUtils.dpToPx(8f, parent.context)
                        val header = TextView(parent.context).apply {
                            val height = DeviceUtils.dpToPx(36f, parent.context)
                            val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                height
                            )
                            // The 8dp margin on the start, top and end sides insets the rounded
                            // header box inside the gap. The same 8dp value is also used as its
                            // corner radius.
                            params.setMargins(margin, margin, margin, 0)
                            layoutParams = params
                            background = GradientDrawable().apply {
                                cornerRadius = margin.toFloat()
                                setColor(ContextCompat.getColor(context, R.color.mb_f5f5f5))
                            }
                            gravity = Gravity.CENTER_VERTICAL
                            setPadding(DeviceUtils.dpToPx(12f, context), 0, 0, 0)
                            textSize = 15f
                            setTextColor(ContextCompat.getColor(context, R.color.mb_666666))
                            text = callback.getHeader(pos)
                        }
                        layout.addView(header)
                        measureHeader(parent, layout)

                        c.save()
                        // Moves the canvas so the header's top edge lands topGap above the child,
                        // which is inside the top offset getItemOffsets reserved.
                        c.translate(0f, view.top - topGap)
                        layout.draw(c)
                        c.restore()
                    }
                    // A 1dp line is drawn under the row, from 16dp in to the right edge, but only
                    // when the next position stays in the same group. It fills the 1dp bottom
                    // offset that non-group-start rows receive.
                    if (!isGroupStart(pos + 1)) {
                        ColorDrawable(ContextCompat.getColor(parent.context, R.color.mb_1e000000)).apply {
                            setBounds(
                                DeviceUtils.dpToPx(16f, parent.context),
                                view.bottom,
                                parent.width,
                                view.bottom + DeviceUtils.dpToPx(1f,parent.context)
                            )
                        }.draw(c)
                    }
                }
                if (i == childCount) {
                    return
                }
                // Remembered so the next child skips its header when it belongs to the same month.
                prevGroupHeader = groupHeader
            }
        }

        /**
         * Supplies the group label for an adapter position; an empty string means the row has no
         * group header.
         */
        interface HeaderProvider {
            fun getHeader(position: Int): String
        }
    }

    /**
     * Holds the summary card at view type 0 and transaction rows at view type 1, chosen by the
     * item's class. The backing list is mutable and owned here; callers only replace it through
     * submitList.
     */
    class BudgetDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val list: MutableList<DetailListItem> = mutableListOf()

        /**
         * Returns the live backing list, not a copy, so the header decoration always sees the
         * current contents.
         */
        fun getList(): List<DetailListItem> {
            return list
        }

        /**
         * Replaces all rows and redraws everything; there is no diffing, so every visible holder
         * is bound again.
         */
        fun submitList(newList: List<DetailListItem>) {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun getItemViewType(position: Int): Int {
            return when (list[position]) {
                is BudgetDetailVO -> 0
                else -> 1
            }
        }

        /**
         * View type 0 rows must be BudgetDetail, and every other row must be a BudgetTransactionVO,
         * or the cast throws.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is InfoViewHolder) {
                holder.bindInfo(list[position] as BudgetDetailVO)
            } else if (holder is TransactionViewHolder) {
                holder.bindTransaction(list[position] as BudgetTransactionVO)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val viewHolder = when (viewType) {
                0 -> {
                    val binding = ItemBudgetDetailInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    InfoViewHolder(binding)
                }
                else -> {
                    val binding = ItemTransactionV3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                    TransactionViewHolder(binding)
                }
            }
            return viewHolder
        }

        inner class TransactionViewHolder(private val binding: ItemTransactionV3Binding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Fills a transaction row. Transaction type 3 turns every text grey (mb_4c252829).
             * Other types use the category, summary and asset colours, and the amount uses
             * mb_00b33c when it is above zero and mb_e6000000 otherwise. Every branch sets every
             * colour, so a recycled holder keeps nothing from its previous row.
             */
            fun bindTransaction(vo: BudgetTransactionVO): ItemTransactionV3Binding {
                val b = vo.bank
                val c = vo.category
                val t = vo.transaction
                val cal = GregorianCalendar()
                // The stored time is in seconds; the calendar backs both the month and day labels.
                cal.timeInMillis = t.time * 1000L

                val colorRes = if (t.transactionType == 3) R.color.mb_4c252829 else R.color.mb_99252829

                with(binding){
                    tvCategory.text = c?.name?:""
                    tvMonth.text = SimpleDateFormat("M月", Locale.TAIWAN).format(cal.time)
                    tvDay.text = SimpleDateFormat("d", Locale.TAIWAN).format(cal.time)
                    tvSummary.text = t.summary

                    tvBank.background = GradientDrawable().apply {
                        // When there is no bank, code "0" is passed to MerchantColors, so both the
                        // badge background and the text colour still get a value.
                        setColor(
                            ContextCompat.getColor(
                                tvBank.context,
                                MerchantColors.getMerchantBgColorRes(b?.code ?: "0")
                            )
                        )
                        tvBank.setTextColor(
                            ContextCompat.getColor(
                                tvBank.context,
                                MerchantColors.getMerchantTextColorRes(b?.code ?: "0")
                            )
                        )
                        cornerRadius = DeviceUtils.dpToPx(3f, tvBank.context).toFloat()
                    }
                    tvBank.text = b?.akaName.orEmpty()
                    tvAssetName.text = t.assetName
                    tvAmount.text = if (t.currencyId == "TWD")
                        // TWD amounts get a "$ " prefix. Other currencies use their currency id as
                        // the prefix, in both the positive and the negative part of the pattern,
                        // with the minus sign after the prefix.
                        formatWithPattern(t.originAmount.toDouble(), "$ #,###.##;$ -#,###.##")
                    else
                        formatWithPattern(
                            t.originAmount.toDouble(),
                            t.currencyId + " #,###.##;" + t.currencyId + " -#,###.##"
                        )

                    if (t.transactionType == 3) {
                        tvCategory.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.mb_4c252829
                            )
                        )
                        tvSummary.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.mb_4c252829
                            )
                        )
                        tvAmount.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.mb_4c252829
                            )
                        )
                        tvAssetName.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.mb_4c252829
                            )
                        )
                    } else {
                        tvCategory.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.mb_467fcc
                            )
                        )
                        tvSummary.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.mb_e6000000
                            )
                        )
                        tvAssetName.setTextColor(ContextCompat.getColor(root.context, colorRes))
                        tvAmount.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                if (t.originAmount > BigDecimal.ZERO) R.color.mb_00b33c else R.color.mb_e6000000
                            )
                        )
                    }

                    with(tvOtherInfo) {
                        // The extra-info line shows only for uncharged or split transactions;
                        // uncharged ones also get the 未出帳 text.
                        text = if (t.isNotCharged) "未出帳" else ""
                        val color =
                            ContextCompat.getColor(context, if (t.transactionType == 3) R.color.mb_4c252829 else colorRes)
                        setTextColor(color)
                        setVisibleOrGone(t.isNotCharged || t.isSplit)
                        if (t.isSplit) {
                            // newDrawable().mutate() gives this row its own icon, so setting its
                            // colour filter does not change the ic_split drawable used elsewhere.
                            val drawable =
                                ContextCompat.getDrawable(context, R.drawable.ic_split)
                                    ?.constantState?.newDrawable()?.mutate()
                            drawable?.apply {
                                if (t.transactionType == 3)
                                    colorFilter = PorterDuffColorFilter(
                                        ContextCompat.getColor(context, R.color.mb_4c252829),
                                        PorterDuff.Mode.SRC_ATOP
                                    )
                                else
                                    colorFilter = PorterDuffColorFilter(
                                        Color.parseColor("#252829"),
                                        PorterDuff.Mode.SRC_ATOP
                                    )
                                // setCompoundDrawables uses the drawable's bounds as they are, so
                                // without this 20dp square the icon would have no size.
                                val size = DeviceUtils.dpToPx(20f, context)
                                setBounds(0, 0, size, size)
                            }
                            compoundDrawablePadding = DeviceUtils.dpToPx(4f, context)
                            setCompoundDrawables(drawable, null, null, null)
                        } else {
                            // Needed because holders are reused: without it, a split icon from an
                            // earlier row would stay on a non-split row.
                            setCompoundDrawables(null, null, null, null)
                        }
                    }
                }
                return binding
            }
        }

        inner class InfoViewHolder(
            private val binding: ItemBudgetDetailInfoBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            @SuppressLint("SetTextI18n")
            fun bindInfo(vo: BudgetDetailVO): ItemBudgetDetailInfoBinding {
                with(binding){
                    tvBudgetName.text = vo.name
                    tvExpense.text = formatWithPattern(vo.currentAmount.toDouble(), "$ #,###")
                    tvBudgetAmount.text = formatWithPattern(vo.targetAmount.toDouble(), "$ #,###")
                    tvTargetAmount.text = "額度 ${formatWithPattern(vo.targetAmount.toDouble(), "$ #,###")}"
                    tvTimeRange.text = "${DateUtil.formatDate(vo.start)} - ${DateUtil.formatDate(vo.end)}"
                    // The "no transactions" text shows only when the list holds nothing but this
                    // summary card.
                    tvEmptyInfo.setVisibleOrGone(list.size == 1)
                    when (vo.status) {
                        in 2..3 -> {
                            clSlider.isGone = true
                            when {
                                // Ended and over the limit: the overrun is shown as the absolute
                                // difference, for example a 3000 limit with 3300 spent shows 300.
                                // Otherwise the text shows what was saved, so 2400 spent shows
                                // 600.
                                vo.currentAmount > vo.targetAmount -> {
                                    imgLogo.setImageResource(R.drawable.ic_bad)
                                    tvInfo.text =
                                        SpannableStringBuilder("已超出預算 ").append(
                                            formatWithPattern(
                                                vo.targetAmount.minus(
                                                    vo.currentAmount
                                                ).abs().toDouble(), "$ #,###"
                                            ),
                                            ForegroundColorSpan(
                                                ContextCompat.getColor(
                                                    root.context,
                                                    R.color.mb_ff3333
                                                )
                                            ),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        ).append(" ，別灰心，下次會更好！")
                                    progress.setProgressColor(
                                        ContextCompat.getColor(
                                            root.context,
                                            R.color.mb_ff3333
                                        )
                                    )
                                }
                                else -> {
                                    imgLogo.setImageResource(R.drawable.ic_good)
                                    tvInfo.text =
                                        SpannableStringBuilder("非常好！您將支出控制在預算內，並省下了 ").append(
                                            formatWithPattern(
                                                vo.targetAmount.minus(
                                                    vo.currentAmount
                                                ).toDouble(), "$ #,###"
                                            ),
                                            ForegroundColorSpan(
                                                ContextCompat.getColor(
                                                    root.context,
                                                    R.color.mb_00b33c
                                                )
                                            ),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        ).append("。")
                                    progress.setProgressColor(
                                        ContextCompat.getColor(
                                            root.context,
                                            R.color.mb_00b33c
                                        )
                                    )
                                }
                            }
                        }
                        else -> {
                            Timber.d("test_> " + DateUtil.formatDateTime(vo.start) + ", " + DateUtil.formatDateTime(vo.end))
                            // daysBetween comes from DateUtil. passedDay counts from the start to
                            // now, and totalDay spans the whole budget period.
                            val passedDay = DateUtil.daysBetween(vo.start, Date().time)
                            val totalDay =
                                DateUtil.daysBetween(
                                    vo.start,
                                    vo.end
                                )
                            // Pro-rata spend expected by today: the limit divided by total days
                            // (scale 2, rounding mode 4, which is half-up) times the days passed.
                            // For a 3000 limit over 30 days with 10 days passed, that is 100.00 ×
                            // 10 = 1000.00. A zero-day period uses the full limit.
                            val dailyAvgAmount = if (totalDay == 0L) {
                                vo.targetAmount
                            } else {
                                vo.targetAmount.divide(BigDecimal.valueOf(totalDay), 2, 4).multiply(
                                    BigDecimal.valueOf(
                                        passedDay
                                    )
                                )
                            }
                            clSlider.isVisible = true
                            // Fraction of the period that has passed: 0 before the start, 1 for a
                            // zero-day period, otherwise passedDay over totalDay rounded half-up
                            // to 2 places. For example, 10 of 30 days gives 0.33.
                            var datePercent =
                                if (Date().time < vo.start)
                                    0f
                                else if (totalDay == 0L)
                                    1f
                                else
                                    java.math.BigDecimal(passedDay).divide(
                                        java.math.BigDecimal(totalDay), 2, RoundingMode.HALF_UP
                                    ).toFloat()
                            tvLastDate.text = if (Date().time < vo.start)
                                "尚未開始"
                            else
                                "還剩 ${
                                    DateUtil.daysBetween(
                                        Date().time,
                                        vo.end
                                    )
                                } 天"
                            // The fraction is clamped to 0..1 before it moves the guideline, so
                            // the marker never leaves the slider. The clamped value is also what
                            // showChance uses later.
                            when {
                                datePercent >= 1f -> {
                                    datePercent = 1f
                                    guideline2.setGuidelinePercent(1F)
                                }
                                datePercent <= 0f -> {
                                    datePercent = 0f
                                    guideline2.setGuidelinePercent(0F)
                                }
                                else -> {
                                    guideline2.setGuidelinePercent(datePercent)
                                }
                            }

                            // 依日期比例決定提示框的位置與箭頭形狀
                            fun showChance() {
                                // Half the card's width as a fraction of the slider's width. For a
                                // 120px card on a 600px slider, that is 60 / 600 = 0.10. Marker
                                // fractions at or below 0.10 pin the card to the start, those at
                                // or above 0.90 pin it to the end, and anything between centres it
                                // on the dotted line.
                                val percent =
                                    java.math.BigDecimal(cardView.width).divide(java.math.BigDecimal(2))
                                        .divide(
                                            java.math.BigDecimal(clSlider.measuredWidth),
                                            2,
                                            BigDecimal.ROUND_HALF_UP
                                        ).toFloat()
                                // The card's outline and constraints are built from copies: the
                                // shape builder and a ConstraintSet cloned from the slider.
                                // Nothing changes on screen until applyTo and the
                                // shapeAppearanceModel assignment at the end.
                                val shapeBuilder = cardView.shapeAppearanceModel.toBuilder()
                                val constraintSet = ConstraintSet().apply {
                                    clone(clSlider)
                                }
                                when {
                                    datePercent <= percent -> {
                                        constraintSet.connect(cardView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 2)
                                        constraintSet.clear(cardView.id, ConstraintSet.END)
                                        // leftW is the marker's distance from the slider's start
                                        // in pixels. For example, 600 × 0.02 = 12, which is at
                                        // most 14, so the dotted-notch variant is used. Zero uses
                                        // the plain notch, and anything larger uses the shifted
                                        // triangle.
                                        val leftW = clSlider.measuredWidth * datePercent
                                        when {
                                            leftW <= 0 -> {
                                                shapeBuilder.setTopLeftCorner(0, 0F)
                                                    .setTopEdge(NotchLeftShape())
                                            }
                                            leftW <= 14 -> {
                                                shapeBuilder.setTopLeftCorner(0, 0F)
                                                    .setTopEdge(NotchLeftDottedShape(this))
                                            }
                                            else -> {
                                                shapeBuilder.setTopEdge(LeftEdgeShape(this))
                                            }
                                        }
                                    }
                                    // Mirror of the start case. The marker fills the slider at
                                    // 1.0, and within 18px of the end it uses the dotted-notch
                                    // variant. Otherwise a triangle is aimed at the dotted line.
                                    datePercent >= (1 - percent) -> {
                                        constraintSet.connect(cardView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 2)
                                        constraintSet.clear(cardView.id, ConstraintSet.START)
                                        val leftW = clSlider.measuredWidth * datePercent
                                        if (leftW >= clSlider.measuredWidth) {
                                            shapeBuilder.setTopRightCorner(0, 0F)
                                                .setTopEdge(NotchRightShape())
                                        } else if (leftW >= clSlider.measuredWidth - 18) {
                                            // The matching top corner is squared off (size 0)
                                            // whenever the notch sits at the card's edge, so the
                                            // notch meets a straight corner instead of a rounded
                                            // one.
                                            shapeBuilder.setTopRightCorner(0, 0F)
                                                .setTopEdge(
                                                    NotchRightDottedShape(this)
                                                )
                                        } else {
                                            shapeBuilder.setTopEdge(RightEdgeShape(this))
                                        }
                                    }
                                    else -> {
                                        // Between the two edge zones, the card is centred on the
                                        // dotted line by constraining both of its sides to it, and
                                        // a plain 10-unit triangle at the edge's centre points to
                                        // the marker.
                                        constraintSet.connect(cardView.id, ConstraintSet.START, dottedLine.id, ConstraintSet.START)
                                        constraintSet.connect(cardView.id, ConstraintSet.END, dottedLine.id, ConstraintSet.END)
                                        shapeBuilder.setTopEdge(TriangleEdgeTreatment(10f, false))
                                    }
                                }
                                constraintSet.applyTo(clSlider)
                                cardView.shapeAppearanceModel = shapeBuilder.build()
                                // The info group shows only when the pro-rata amount is not
                                // negative; that amount can only be negative if passedDay or the
                                // limit is.
                                infoGroup.setVisibleOrGone(dailyAvgAmount >= BigDecimal.ZERO)
                            }

                            // showChance needs measured widths for the card and slider, which are
                            // only known after layout. It therefore runs from the next pre-draw,
                            // and the listener removes itself first so it runs only once per bind.
                            // Returning true lets that frame draw.
                            root.viewTreeObserver.addOnPreDrawListener(
                                object : ViewTreeObserver.OnPreDrawListener {
                                    override fun onPreDraw(): Boolean {
                                        if (root.viewTreeObserver.isAlive) {
                                            root.viewTreeObserver.removeOnPreDrawListener(this)
                                        }
                                        showChance()
                                        return true
                                    }
                                }
                            )
                            // Status is checked in order. Spending over the limit comes first.
                            // Spending exactly at the limit counts as used up only when the
                            // whole-number pro-rata amount differs from it. Spending above the
                            // pro-rata amount is a warning, and anything else is good. For
                            // example, with a pro-rata amount of 1000, 1200 spent warns and 800 is
                            // good.
                            when {
                                vo.currentAmount > vo.targetAmount -> {
                                    imgLogo.setImageResource(R.drawable.ic_bad)
                                    tvInfo.text =
                                        SpannableStringBuilder("已超出您的預算 ").append(
                                            formatWithPattern(
                                                vo.targetAmount.minus(
                                                    vo.currentAmount
                                                ).abs().toDouble(), "$ #,###"
                                            ),
                                            ForegroundColorSpan(
                                                ContextCompat.getColor(
                                                    root.context,
                                                    R.color.mb_ff3333
                                                )
                                            ),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        ).append(
                                            "。"
                                        )
                                    progress.setProgressColor(
                                        ContextCompat.getColor(
                                            root.context,
                                            R.color.mb_ff3333
                                        )
                                    )
                                }
                                // With a zero-day period the pro-rata amount equals the limit, so
                                // spending exactly the limit skips this case. The next case is
                                // also false, which leaves the good message.
                                vo.currentAmount.compareTo(vo.targetAmount) == 0 && vo.currentAmount.toInt() != dailyAvgAmount.toInt() -> {
                                    imgLogo.setImageResource(R.drawable.ic_bad)
                                    tvInfo.text = "您的預算已經用完了！"
                                    progress.setProgressColor(
                                        ContextCompat.getColor(
                                            root.context,
                                            R.color.mb_ff3333
                                        )
                                    )
                                }
                                vo.currentAmount.toInt() > dailyAvgAmount.toInt() -> {
                                    imgLogo.setImageResource(R.drawable.ic_warning2)
                                    tvInfo.text = "您目前支出的速度有點快！"
                                    progress.setProgressColor(
                                        ContextCompat.getColor(
                                            root.context,
                                            R.color.mb_fa9725
                                        )
                                    )
                                }
                                else -> {
                                    imgLogo.setImageResource(R.drawable.ic_good)
                                    tvInfo.text = "您目前支出控制得很好！"
                                    progress.setProgressColor(
                                        ContextCompat.getColor(
                                            root.context,
                                            R.color.mb_00b33c
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // The bar fraction is spent divided by limit at scale 2, half-up. For example,
                    // 1500 / 3000 gives 0.50, and 3300 / 3000 gives 1.10, which is capped to 1.
                    val percent = vo.currentAmount.divide(vo.targetAmount, 2, 4).toFloat()
                    when {
                        percent > 1f -> {
                            progress.setPercent(1f)
                        }
                        percent == 0f -> {
                            progress.setPercent(0f)
                        }
                        else -> {
                            progress.setPercent(percent)
                        }
                    }
                }
                return binding
            }
        }

        /**
         * Top-edge outline with a notch at the far end of the edge: a flat run to 14 short of the
         * end, a rise to -12 (outside the card) at the end, then a drop back to the edge line. It
         * is used when the date marker sits at the slider's very start.
         */
        private class NotchLeftShape : TriangleEdgeTreatment(0f, false) {
            override fun getEdgePath(
                length: Float,
                center: Float,
                interpolation: Float,
                shapePath: ShapePath
            ) {
                // Coordinates are along the edge's own axis, from 0 to length, and a negative y
                // bulges outward from the card.
                shapePath.lineTo(length - 14, 0f)
                shapePath.lineTo(length, -12f)
                shapePath.lineTo(length, 0f)
            }
        }

        /**
         * Like NotchLeftShape, but the notch tip sits at length minus the dotted line's x. This
         * moves the notch by the marker's offset while the card is pinned to the start.
         */
        private class NotchLeftDottedShape(private val binding: ItemBudgetDetailInfoBinding) :
            TriangleEdgeTreatment(0f, false) {
            override fun getEdgePath(
                length: Float,
                center: Float,
                interpolation: Float,
                shapePath: ShapePath
            ) {
                shapePath.lineTo(length - binding.dottedLine.x - 14, 0f)
                shapePath.lineTo(length - binding.dottedLine.x, -12f)
                shapePath.lineTo(length, 0f)
            }
        }

        /**
         * Uses the parent's 10-unit outward triangle, but ignores the given centre and places it
         * at length minus the dotted line's x plus 8, so the triangle follows the marker rather
         * than the card's middle.
         */
        private class LeftEdgeShape(private val binding: ItemBudgetDetailInfoBinding) :
            TriangleEdgeTreatment(10f, false) {
            override fun getEdgePath(
                length: Float,
                center: Float,
                interpolation: Float,
                shapePath: ShapePath
            ) {
                super.getEdgePath(
                    length,
                    length - binding.dottedLine.x + 8,
                    interpolation,
                    shapePath
                )
            }
        }

        /**
         * Mirror of NotchLeftShape: the edge starts by rising to the notch tip at 0, drops back at
         * 14, then runs flat to the end. It is used when the marker reaches the slider's far end.
         */
        private class NotchRightShape : TriangleEdgeTreatment(0f, false) {
            override fun getEdgePath(
                length: Float,
                center: Float,
                interpolation: Float,
                shapePath: ShapePath
            ) {

                shapePath.lineTo(0f, -12f)
                shapePath.lineTo(14f, 0f)
                shapePath.lineTo(length, 0f)
            }
        }

        /**
         * The notch tip is placed at the slider width minus the dotted line's x, which is how far
         * the marker is from the far end, with the same 14-unit base. This is used when the marker
         * is within 18px of the end.
         */
        private class NotchRightDottedShape(private val binding: ItemBudgetDetailInfoBinding) :
            TriangleEdgeTreatment(0f, false) {

            override fun getEdgePath(
                length: Float,
                center: Float,
                interpolation: Float,
                shapePath: ShapePath
            ) {
                shapePath.lineTo(0f, 0f)
                shapePath.lineTo(binding.clSlider.measuredWidth - binding.dottedLine.x, -12f)
                shapePath.lineTo(binding.clSlider.measuredWidth - binding.dottedLine.x + 14, 0f)
                shapePath.lineTo(length, 0f)
            }
        }

        /**
         * Right-pinned counterpart of LeftEdgeShape: it re-centres the parent's 10-unit triangle
         * at the slider width minus the dotted line's x minus 16, and ignores the given centre.
         */
        private class RightEdgeShape(private val binding: ItemBudgetDetailInfoBinding) :
            TriangleEdgeTreatment(10f, false) {

            override fun getEdgePath(
                length: Float,
                center: Float,
                interpolation: Float,
                shapePath: ShapePath
            ) {
                super.getEdgePath(
                    length,
                    binding.clSlider.measuredWidth - binding.dottedLine.x - 16,
                    interpolation,
                    shapePath
                )
            }
        }
    }
}
