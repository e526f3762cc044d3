/*
 * Shows the income-statement transactions as a scrolling list grouped into dated sections. The
 * fragment reads the list from an IncomeStatementViewModel owned by its grandparent fragment and
 * pushes every emission into TransactionAdapter, which rebinds all rows. It also attaches a
 * DateHeaderDecoration whose callback asks the view model for the period filter and the selected
 * income or expense flag. The adapter's public list is the shared state: the decoration's section
 * keys index into it, so keys and rows reflect the same submitted list. Headers and dividers are
 * painted on the canvas in onDraw, into space that getItemOffsets reserves above and below each
 * row.
 */
package tw.com.obvarel.obvarel.ui.main.transaction

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding4.view.clicks

import app.extensions.setVisibleOrGone

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import model.PeriodType
import model.RecordFilter

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentRecyclerViewBinding
import tw.com.obvarel.obvarel.databinding.ItemTransactionV3Binding
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivity
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

import app.vo.CategoryRateItem
import app.vo.TransactionVO

class TransactionListFragment : Hilt_TransactionListFragment(R.layout.fragment_recycler_view) {

    companion object {
        fun newInstance(): TransactionListFragment {
            return TransactionListFragment()
        }
    }

    /**
     * Scoped to the grandparent fragment, so this fragment shares one view model instance with any
     * other fragment using the same owner. requireParentFragment throws IllegalStateException if
     * the fragment is not nested two levels deep.
     */
    private val viewModel by viewModels<IncomeStatementViewModel>(ownerProducer = { requireParentFragment().requireParentFragment() })
    private val binding: FragmentRecyclerViewBinding by FragmentViewBindingProperty(FragmentRecyclerViewBinding::class.java, this)
    /**
     * Created lazily on first access in onViewCreated and then kept for the fragment's lifetime,
     * so a recreated view reattaches the same adapter with its current rows. Row click
     * subscriptions are added to the fragment's disposable passed in here.
     */
    private val transactionAdapter by lazy {
        TransactionAdapter(disposable)
    }

    override fun getScreenName(): String {
        return "TransactionFragment"
    }

    /**
     * Observes with viewLifecycleOwner, so updates stop when the view is destroyed, and a new view
     * observing again receives the latest value.
     */
    private fun observeTransactions() {
        viewModel.getTransactionList().observe(viewLifecycleOwner, Observer<List<CategoryRateItem>> {
            onTransactionsChanged(it)
        })
    }

    private fun onTransactionsChanged(list: List<CategoryRateItem>) {
        transactionAdapter.submitList(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            rcv.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = transactionAdapter
                // The callback reads the view model each time it is asked, so a change of period
                // filter or flag takes effect the next time the list is laid out or drawn, without
                // replacing the decoration.
                addItemDecoration(DateHeaderDecoration(object :
                    DateHeaderDecoration.DecorationCallback {
                    override fun getSectionKey(position: Int): String {
                        // Positions past the end give an empty key. The decoration asks for
                        // position + 1 after the last row, and the empty key differs from the last
                        // row's key, so no divider is drawn under that row.
                        return if (position >= transactionAdapter.list.size) {
                            ""
                        } else {
                            // Every item must be a TransactionVO; any other CategoryRateItem fails
                            // here with ClassCastException.
                            val transaction =
                                transactionAdapter.list[position] as TransactionVO

                            // The stored time is in seconds, hence the multiplication to
                            // milliseconds before formatting. YEAR and CUSTOM group rows by year
                            // and month, while MONTH groups them by year alone.
                            when (viewModel.getDateFilter()) {
                                PeriodType.YEAR,
                                PeriodType.CUSTOM,
                                -> {
                                    SimpleDateFormat(
                                        "yyyy年MM月",
                                        Locale.TAIWAN
                                    ).format(transaction.transaction.time * 1000L)
                                }
                                PeriodType.MONTH -> {
                                    SimpleDateFormat(
                                        "yyyy年",
                                        Locale.TAIWAN
                                    ).format(transaction.transaction.time * 1000L)
                                }
                                // Every row gets the same key here, built from the view model's
                                // current day range, so a week view forms a single section. A null
                                // range gives an empty key, which suppresses headers and dividers
                                // for all rows.
                                PeriodType.WEEK -> {
                                    val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.TAIWAN)
                                    viewModel.getCurrentDayRange()?.let {
                                        "${sdf.format(it.start)} - ${sdf.format(it.end)}"
                                    }.orEmpty()
                                }
                            }
                        }
                    }

                    // Section header bars are drawn only for YEAR and CUSTOM. With any other
                    // filter, only the title above the first row is drawn.
                    override fun shouldShowHeader(): Boolean {
                        return viewModel.getDateFilter() == PeriodType.YEAR || viewModel.getDateFilter() == PeriodType.CUSTOM
                    }

                    override fun getTitle(): String {
                        return when (viewModel.getSelectedFlag()) {
                            RecordFilter.INCOME -> "收入明細"
                            RecordFilter.EXPEND -> "支出明細"
                            else -> "收支明細"
                        }
                    }
                }))
            }
        }

        // Called after the adapter is attached, so the first delivered list goes straight into the
        // RecyclerView.
        observeTransactions()
    }

    /**
     * Keeps its own copy of the rows. The decoration reads list directly, so list should change
     * only through submitList, which also notifies the RecyclerView.
     */
    class TransactionAdapter(private val mDisposable: CompositeDisposable) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val list = mutableListOf<CategoryRateItem>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ItemViewHolder {
            return ItemViewHolder(
                ItemTransactionV3Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        /**
         * Replaces all rows and redraws everything with notifyDataSetChanged, with no diffing or
         * item animations. Passing an empty list clears the screen.
         */
        fun submitList(newList: List<CategoryRateItem>) {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Same TransactionVO precondition as the decoration's getSectionKey.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).bind(list[position] as TransactionVO)
        }

        inner class ItemViewHolder(private val binding: ItemTransactionV3Binding) :
            RecyclerView.ViewHolder(binding.root) {
            private var clickDisposable: Disposable? = null
            /**
             * Sets every view on each call because holders are recycled, and any field left unset
             * would keep the previous row's value. The binding is returned for chaining.
             */
            fun bind(item: TransactionVO): ItemTransactionV3Binding {
                return binding.apply {
                    val bank = item.bank
                    val category = item.category
                    val transaction = item.transaction

                    // Transaction time is in seconds. The calendar yields month and day labels in
                    // the device's default time zone.
                    val calendar = GregorianCalendar().apply {
                        timeInMillis = transaction.time * 1000L
                    }

                    // A missing category shows as blank text.
                    tvCategory.text = category?.name.orEmpty()
                    tvMonth.text = SimpleDateFormat(
                        "M月",
                        Locale.TAIWAN
                    ).format(calendar.time)
                    tvDay.text = SimpleDateFormat(
                        "d",
                        Locale.TAIWAN
                    ).format(calendar.time)
                    tvSummary.text = transaction.summary

                    tvBank.run {
                        // Inside this apply, setColor and cornerRadius belong to the
                        // GradientDrawable, while setTextColor and context resolve to tvBank from
                        // the enclosing run, so the badge's text color is set here too. A null
                        // bank passes an empty code to MerchantColors.
                        val bg = GradientDrawable().apply {
                            setColor(
                                ContextCompat.getColor(
                                    context,
                                    MerchantColors.getMerchantBgColorRes(bank?.code.orEmpty())
                                )
                            )
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    MerchantColors.getMerchantTextColorRes(bank?.code.orEmpty())
                                )
                            )
                            // 3dp of rounding, converted to pixels by DeviceUtils.dpToPx for the
                            // current screen.
                            cornerRadius =
                                DeviceUtils.dpToPx(3f, binding.tvBank.context).toFloat()
                        }
                        tvBank.text = bank?.akaName.orEmpty()
                        tvBank.background = bg
                    }

                    tvAssetName.text = transaction.assetName

                    // TWD amounts use a dollar-sign prefix, and any other currency uses its id.
                    // For example, currencyId USD builds the pattern "USD #,###.##;USD -#,###.##".
                    // In DecimalFormat syntax, the part after ";" is the negative form.
                    tvAmount.text = if (transaction.currencyId == "TWD") {
                        NumberFormatter.formatWithPattern(
                            transaction.originAmount.toDouble(),
                            "$ #,###.##;$ -#,###.##"
                        )
                    } else {
                        NumberFormatter.formatWithPattern(
                            transaction.originAmount.toDouble(),
                            transaction.currencyId + " #,###.##;" + transaction.currencyId + " -#,###.##"
                        )
                    }

                    // Transactions of type 3 are shown dimmed
                    with(binding.root.context) {
                        // Both branches set all four text colors because holders are recycled.
                        // Otherwise a type 3 row would leave its dimmed colors on the next row
                        // bound to the same views.
                        when (transaction.transactionType) {
                            3 -> {
                                tvCategory.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.mb_4c252829
                                    )
                                )
                                tvSummary.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.mb_4c252829
                                    )
                                )
                                tvAmount.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.mb_4c252829
                                    )
                                )
                                tvAssetName.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.mb_4c252829
                                    )
                                )
                            }
                            else -> {
                                tvCategory.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.mb_467fcc
                                    )
                                )
                                tvSummary.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.mb_e6000000
                                    )
                                )
                                tvAssetName.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.mb_99252829
                                    )
                                )
                                // Only strictly positive amounts get mb_00b33c; zero and negatives
                                // share the summary color. For example, 0.00 compared with
                                // BigDecimal.ZERO is not greater, so it is not green.
                                val color = if (transaction.originAmount > BigDecimal.ZERO) {
                                    R.color.mb_00b33c
                                } else {
                                    R.color.mb_e6000000
                                }
                                tvAmount.setTextColor(
                                    ContextCompat.getColor(
                                        this,
                                        color
                                    )
                                )
                            }
                        }
                    }
                    // The note line appears when the transaction is uncharged, split, or both. A
                    // split row that is charged shows only the icon, with empty text.
                    tvOtherInfo.run {
                        text = if (transaction.isNotCharged) "未出帳" else ""
                        val color = if (transaction.transactionType == 3) {
                            R.color.mb_4c252829
                        } else {
                            R.color.mb_99252829
                        }
                        setTextColor(ContextCompat.getColor(binding.root.context, color))
                        setVisibleOrGone(transaction.isNotCharged || transaction.isSplit)
                        if (transaction.isSplit) {
                            // newDrawable().mutate() gives this row its own drawable state, so the
                            // color filter does not tint the icon anywhere else the shared
                            // resource state is used.
                            val drawable =
                                ContextCompat.getDrawable(context, R.drawable.ic_split)
                                    ?.constantState?.newDrawable()?.mutate()?.apply {
                                        if (transaction.transactionType == 3) {
                                            colorFilter = PorterDuffColorFilter(
                                                ContextCompat.getColor(
                                                    context,
                                                    R.color.mb_4c252829
                                                ), PorterDuff.Mode.MULTIPLY
                                            )
                                        } else {
                                            colorFilter = PorterDuffColorFilter(
                                                Color.parseColor("#252829"),
                                                PorterDuff.Mode.MULTIPLY
                                            )
                                        }
                                        val size =
                                            DeviceUtils.dpToPx(
                                                20f,
                                                context
                                            )
                                        // setCompoundDrawables draws using the drawable's own
                                        // bounds, so they are set explicitly to a 20dp square.
                                        setBounds(
                                            0,
                                            0,
                                            size,
                                            size
                                        )
                                    }
                            compoundDrawablePadding =
                                DeviceUtils.dpToPx(4f, context)
                            setCompoundDrawables(drawable, null, null, null)
                        } else {
                            // Clearing the icon matters for recycled holders that last showed a
                            // split row.
                            setCompoundDrawables(null, null, null, null)
                        }
                    }

                    // throttleFirst keeps only the first click in any one-second window, so a
                    // double tap opens the detail screen once. The subscription is added to the
                    // disposable passed into the adapter, replacing this holder's previous one.
                    clickDisposable?.let { mDisposable.remove(it) }
                    clickDisposable = root.clicks()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            startDetail(binding, item)
                        }
                        .addTo(mDisposable)
                }
            }

            /**
             * Opens the detail screen for this row's transaction id; the third argument is passed
             * as the constant 1.
             */
            private fun startDetail(binding: ItemTransactionV3Binding, item: TransactionVO) {
                TransactionDetailActivity.start(
                    binding.root.context,
                    item.transaction.id,
                    1
                )
            }
        }
    }

    /**
     * Draws section headers and row dividers on the RecyclerView canvas and reserves the space for
     * them. Every content decision comes from the callback, so the decoration holds no reference
     * to the adapter or the view model.
     */
    private class DateHeaderDecoration(private val callback: DecorationCallback) : RecyclerView.ItemDecoration() {

        /**
         * Height of the header stack most recently laid out. layoutHeader sets it, and onDraw
         * reads it right afterwards to place that header above its row.
         */
        private var topGap: Float = 0f
        /**
         * Adapter size recorded on each getItemOffsets call and used to find the last row; it is
         * -1 until the first call.
         */
        private var itemCount: Int = -1

        /**
         * Measures the header as if it were a child of the RecyclerView. A MATCH_PARENT header
         * gets the list width minus horizontal padding, and its height is whatever the content
         * needs because the parent height is passed as UNSPECIFIED. The header is never attached
         * to a window, so it must be measured and laid out here before draw can render it.
         */
        private fun layoutHeader(view: RecyclerView, layout: View) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                view.width,
                View.MeasureSpec.EXACTLY
            )
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                view.height,
                View.MeasureSpec.UNSPECIFIED
            )

            val childWidth = ViewGroup.getChildMeasureSpec(
                widthSpec,
                view.paddingLeft + view.paddingRight,
                layout.layoutParams.width
            )
            val childHeight = ViewGroup.getChildMeasureSpec(
                heightSpec,
                view.paddingTop + view.paddingBottom,
                layout.layoutParams.height
            )

            layout.measure(childWidth, childHeight)
            layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
            topGap = layout.height.toFloat()
        }

        /**
         * A row starts a section when it is the first row or when its key differs from the row
         * above. For example, keys A, A, B make positions 0 and 2 section starts.
         */
        private fun isSectionStart(position: Int): Boolean {
            return position == 0 || callback.getSectionKey(position - 1) !=
                    callback.getSectionKey(position)
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)
            // Recorded before the early return, so the last-row check below uses the current size.
            itemCount = parent.adapter?.itemCount ?: 0

            // -1 means the view has no adapter position yet, and such a view gets no offset.
            if (position == -1) return
            when {
                ((parent.adapter != null) && position == 0) -> {
                    // 84dp matches the stack drawn above the first row: the 40dp title, the
                    // header's 8dp top margin and the 36dp header bar.
                    outRect.top = if (callback.shouldShowHeader()) {
                        DeviceUtils.dpToPx(84f, parent.context)
                    } else {
                        DeviceUtils.dpToPx(44f, parent.context)
                    }
                }
                parent.adapter != null && position > 0 -> {
                    // Section starts with headers get 44dp above them for the 8dp margin and 36dp
                    // header. Other rows get 1dp below them, where onDraw paints the divider.
                    // The last row gets 24dp below it.
                    if (isSectionStart(position) && callback.shouldShowHeader()) {
                        outRect.top =
                            DeviceUtils.dpToPx(44f, parent.context)
                    } else {
                        outRect.bottom =
                            DeviceUtils.dpToPx(1f, parent.context)
                    }
                    // Replaces the 1dp divider space with 24dp at the end of the list. The last
                    // row never gets a divider, because position + 1 lies past the list and yields
                    // a different key.
                    if (position == itemCount - 1) {
                        outRect.bottom = DeviceUtils.dpToPx(24f, parent.context)
                    }
                }
                (parent.adapter != null) && (position == itemCount - 1) -> {
                    outRect.bottom = DeviceUtils.dpToPx(24f, parent.context)
                }
            }
        }

        /**
         * Builds a fresh header stack for each visible row whose key differs from the previous
         * visible row and draws it into the top offset above that row. Dividers go into the 1dp
         * bottom offset. Nothing is drawn for rows with an empty key.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            // Each visible child's key is compared with this value. The first visible child with a
            // non-empty key therefore gets a header layout even mid-section; if it is not position
            // 0 and header bars are off, that layout is empty and draws nothing.
            var previousHeader: String = ""
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                // A child with no adapter position yet is skipped; the others are still drawn.
                if (position == -1) continue

                val currentHeader = callback.getSectionKey(position)
                val titleHeader = callback.getTitle()

                if (currentHeader.isNotEmpty()) {
                    val layout = LinearLayout(parent.context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        orientation = LinearLayout.VERTICAL
                    }

                    if (currentHeader != previousHeader) {
                        // The list title is added only above adapter position 0, so it scrolls
                        // away with the first row.
                        if (position == 0) {
                            val titleHeaderView = TextView(parent.context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    DeviceUtils.dpToPx(40f, parent.context)
                                )
                                setPadding(
                                    DeviceUtils.dpToPx(16f, context),
                                    DeviceUtils.dpToPx(16f, context), 0,
                                    DeviceUtils.dpToPx(4f, context)
                                )
                                textSize = 14f
                                setTextColor(ContextCompat.getColor(context, R.color.mb_333333))
                                text = titleHeader
                            }
                            layout.addView(titleHeaderView)
                        }

                        if (callback.shouldShowHeader()) {
                            val margin = DeviceUtils.dpToPx(8f, parent.context)
                            val header = TextView(parent.context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    DeviceUtils.dpToPx(36f, parent.context)
                                ).apply {
                                    setMargins(margin, margin, margin, 0)
                                }

                                background = GradientDrawable().apply {
                                    // The corner radius reuses the 8dp margin value in pixels.
                                    cornerRadius = margin.toFloat()
                                    setColor(ContextCompat.getColor(context, R.color.mb_f5f5f5))
                                }

                                gravity = Gravity.CENTER_VERTICAL
                                setPadding(DeviceUtils.dpToPx(12f, context), 0, 0, 0)
                                textSize = 15f
                                setTextColor(ContextCompat.getColor(context, R.color.mb_666666))
                                text = currentHeader
                            }

                            layout.addView(header)
                        }

                        // Lays out the stack and sets topGap to its height. For example, title
                        // plus header measures 40 + 8 + 36 = 84dp, which matches the offset
                        // reserved for position 0.
                        layoutHeader(parent, layout)

                        c.save()
                        // Moves the origin so the header's bottom meets the child's top, drawing
                        // it inside the gap that getItemOffsets reserved.
                        c.translate(0f, child.top.toFloat() - topGap)
                        layout.draw(c)
                        c.restore()
                    }

                    val nextPosition = position + 1
                    // Draws a divider only when the next row stays in the same section. With keys
                    // A, A, B, only position 0 gets one: position 1 is followed by a new header,
                    // and position 2 is followed by the empty key past the end.
                    if (!isSectionStart(nextPosition)) {
                        val divider = ColorDrawable(
                            ContextCompat.getColor(
                                parent.context,
                                R.color.mb_1e000000
                            )
                        )
                        // Spans from 16dp to the right edge and is 1dp tall, placed in the bottom
                        // offset just below the child.
                        divider.setBounds(
                            DeviceUtils.dpToPx(
                                16f,
                                parent.context
                            ),
                            child.bottom,
                            parent.width,
                            child.bottom + DeviceUtils.dpToPx(
                                1f,
                                parent.context
                            )
                        )
                        divider.draw(c)
                    }
                }
                // Updated even for empty keys, so a row following an empty-key row always counts
                // as starting a new header.
                previousHeader = currentHeader
            }
        }

        /**
         * Supplies the section key for each adapter position, whether header bars are shown, and
         * the title text. getSectionKey must also accept a position one past the last row.
         */
        interface DecorationCallback {
            fun getSectionKey(position: Int): String
            fun shouldShowHeader(): Boolean
            fun getTitle(): String
        }
    }

}
