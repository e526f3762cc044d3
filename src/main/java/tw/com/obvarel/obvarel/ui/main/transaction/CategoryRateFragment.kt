/*
 * Shows a list of spending and income categories, each with its total, its item count and its
 * share of the matching overall total. The fragment shares the view model of its grandparent
 * fragment, observes its category list and hands each update to the adapter, which refills its own
 * list and rebinds every row. A private item decoration reads each row's section flag through the
 * adapter's list. It uses that flag to leave gaps, draw a header above the first visible row of
 * each section and draw dividers between rows of the same section. Row clicks are throttled and
 * open the category's transaction screen through the parent fragment's fragment manager.
 */
package tw.com.obvarel.obvarel.ui.main.transaction

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import app.vo.CategoryRateItem
import app.vo.TransactionPageCategoryVO
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentRecyclerViewBinding
import tw.com.obvarel.obvarel.databinding.ItemCategoryRateBinding
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class CategoryRateFragment : Hilt_CategoryRateFragment(R.layout.fragment_recycler_view) {

    /**
     * Scoped to the grandparent fragment so that every fragment under it sees the same totals and
     * list; requireParentFragment throws if this fragment is not nested two levels deep.
     */
    private val viewModel: IncomeStatementViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    private val binding by FragmentViewBindingProperty(FragmentRecyclerViewBinding::class.java, this)

    /**
     * Lazy, so the adapter and its click subscriptions, which go into the fragment's `disposable`,
     * are only created once the list is first set up.
     */
    private val categoryAdapter by lazy {
        CategoryRateAdapter(
            viewModel,
            disposable,
            object : CategoryRateAdapter.OnCategoryClickListener {
                override fun onCategoryClick(vo: TransactionPageCategoryVO, position: Int) {
                    // Uses the manager that holds the parent fragment, so the new screen opens at
                    // the parent's level rather than inside this fragment.
                    FragmentNavigator.showCategoryTransactionFragment(
                        fragmentManager = requireParentFragment().parentFragmentManager,
                        category = vo.category,
                        total = vo.total,
                        position = position
                    )
                }
            }
        )
    }

    /**
     * 設定分類列表
     */
    private fun initCategoryList() {
        binding.rcv.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = categoryAdapter
            addItemDecoration(SectionDecoration(
                callback = object : SectionDecoration.SectionIdProvider {
                    // Positions past the end return -1, so the last row always counts as the end
                    // of its section and gets no divider below it.
                    override fun getSectionId(position: Int): Int {
                        // 取得position item類型
                        return if (position >= categoryAdapter.getList().size) {
                            -1
                        } else {
                            (categoryAdapter.getList()[position] as TransactionPageCategoryVO).flag
                        }
                    }
                }
            ))
        }
    }

    private fun observeCategories() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume with
        // a fresh observer if it is recreated.
        viewModel.getCategoryList().observe(viewLifecycleOwner) { categoryList ->
            onCategoriesChanged(categoryList)
        }
    }

    private fun onCategoriesChanged(categoryList: List<CategoryRateItem>) {
        categoryAdapter.submitList(categoryList)
    }

    /**
     * The adapter and decoration are attached before observing, so the first emitted list always
     * lands in a configured RecyclerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCategoryList()
        observeCategories()
    }

    override fun getScreenName(): String = "CategoryRateFragment"

    companion object {
        fun newInstance(): CategoryRateFragment = CategoryRateFragment()
    }

    /**
     * Keeps its own copy of the items and rebinds everything on each submit; every item is treated
     * as a TransactionPageCategoryVO when bound.
     */
    class CategoryRateAdapter(
        private val viewModel: IncomeStatementViewModel,
        val mDisposable: CompositeDisposable,
        private val callback: OnCategoryClickListener,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The backing list is also read directly by the section decoration through getList, so it
         * must stay in the same order as the rows.
         */
        private val list: MutableList<CategoryRateItem> = mutableListOf()

        fun getList(): MutableList<CategoryRateItem> = list

        inner class CategoryRateViewHolder(private val binding: ItemCategoryRateBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Tracks the current click subscription so that a recycled holder drops its old one
             * before subscribing again.
             */
            private var clickDisposable: Disposable? = null
            @SuppressLint("SetTextI18n")
            fun bind(transactionCategory: TransactionPageCategoryVO, position: Int) = binding.apply {
                // 設定分類圖示
                transactionCategory.category?.let { category ->

                    categoryIconBg.backgroundColor = MerchantColors.getMerchantColor(category.color)
                    categoryIcon.imageResource = AppUtil.getCategoryIconRes(category.icon)

                    // 設定分類名稱
                    categoryName.text = category.name

                    // 設定明細總數
                    categoryCount.text = "${transactionCategory.count} 筆明細"

                    // Stays zero if the view model has no total yet, which then forces the 0 %
                    // branch below.
                    var sum = BigDecimal.ZERO
                    // 設定總金額
                    categoryTotal.text = NumberFormatter.formatWithPattern(
                        transactionCategory.total.toDouble(),
                        "$ #,###;$ -#,###"
                    )

                    // A zero total is not positive, so it is coloured and measured as an expense;
                    // its share is still 0 % because of the signum check.
                    if (transactionCategory.total > BigDecimal.ZERO) {
                        categoryTotal.textColorResource = R.color.mb_00b33c

                        sum = viewModel.getIncomeTotal().value ?: sum
                    } else {
                        categoryTotal.textColorResource = R.color.mb_333333

                        sum = viewModel.getExpendTotal().value ?: sum
                    }

                    // 設定總金額占百分比
                    if (
                        transactionCategory.total.signum() != 0 &&
                        sum.signum() != 0
                    ) {
                        val categoryTotalAbs = transactionCategory.total.abs()
                        val sumAbs = sum.abs()
                        // Both values are made absolute so expenses, which are negative, give a
                        // positive share; for example, -250 against an expense total of -1000
                        // gives 0.250, so the bar is set to 0.25 and the label reads "25 %".
                        NumberFormatter.divide(categoryTotalAbs, sumAbs, scale = 3).run {
                            // 設定進度條
                            progress.setPercent(this.toFloat())

                            // Label
                            categoryPercent.text = "${NumberFormatter.formatWithPattern(
                                this.multiply(BigDecimal(100)).toDouble(),
                                "#.#"
                            )} %"
                        }
                    } else {
                        // Covers a zero category total or a zero overall total and avoids dividing
                        // by zero.
                        progress.setPercent(0f)
                        categoryPercent.text = "0 %"
                    }
                } ?: run {
                    categoryName.text = ""
                    categoryCount.text = ""
                    categoryTotal.text = ""
                    progress.setPercent(0f)
                    categoryPercent.text = ""
                }

                // 點擊事件
                clickDisposable?.let { mDisposable.remove(it) }
                // throttleFirst keeps only the first click in any one-second window, which stops a
                // double tap from opening the screen twice. The position is captured at bind time;
                // submitList rebinds every row, so it stays current.
                clickDisposable = root.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        callback.onCategoryClick(
                            transactionCategory,
                            position
                        )
                    }
                    .addTo(mDisposable)
            }
        }

        /**
         * Replaces the contents instead of the reference, so the list returned by getList stays
         * valid; notifyDataSetChanged redraws every row and re-runs the decoration.
         */
        fun submitList(newList: List<CategoryRateItem>) {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryRateViewHolder {
            return CategoryRateViewHolder(
                ItemCategoryRateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        /**
         * Any item that is not a TransactionPageCategoryVO fails here with a ClassCastException.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as CategoryRateViewHolder).bind(list[position] as TransactionPageCategoryVO, position)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        interface OnCategoryClickListener {
            fun onCategoryClick(category: TransactionPageCategoryVO, position: Int)
        }
    }

    /**
     * Groups rows by the section id from the provider: a change of id between neighbours starts a
     * new section, and -1 means the row has no section.
     */
    private class SectionDecoration(
        private val callback: SectionIdProvider
    ) : RecyclerView.ItemDecoration() {

        /**
         * Height of the last laid-out header; onDraw sets it through layoutHeader before using it
         * to place the header above a row.
         */
        private var topGap = 0f

        private var itemCount: Int = -1

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val itemPosition = parent.getChildAdapterPosition(view)

            val adapter = parent.adapter
            // Refreshed on every offset call; a missing adapter gives 0, but the last-row check
            // below also requires an adapter.
            itemCount = adapter?.itemCount ?: 0

            // Haven't layout
            if (itemPosition == RecyclerView.NO_POSITION) {
                return
            }

            // After the NO_POSITION return, itemPosition is never negative, so this block
            // runs whenever an adapter is set.
            if (adapter != null && itemPosition >= 0) {
                if (isSectionStart(itemPosition)) {
                    // Reserves 44dp above each section's first row; the header is 40dp tall and
                    // drawn just above the row, so 4dp of space stays under it.
                    outRect.top = DeviceUtils.dpToPx(44f, parent.context)
                }

                if (!isSectionStart(itemPosition + 1)) {
                    // Makes room for the 1dp divider that onDraw draws under rows followed by a
                    // row of the same section.
                    outRect.bottom = DeviceUtils.dpToPx(1f, parent.context)
                }
            }
            if (adapter != null && itemPosition == itemCount - 1) {
                // The last row gets 24dp of bottom space, replacing the 1dp divider gap.
                outRect.bottom = DeviceUtils.dpToPx(24f, parent.context)
            }
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(canvas, parent, state)
            val childCount = parent.childCount
            // Starts at -1, so the first visible row with a section always gets a header, even
            // when it is partway through its section.
            var lastSectionId = -1
            var sectionId: Int
            for (i in 0..childCount) {
                val view = parent.getChildAt(i)
                val itemPosition = parent.getChildAdapterPosition(view)

                // Haven't layout
                if (itemPosition == RecyclerView.NO_POSITION) {
                    continue
                }

                sectionId = callback.getSectionId(itemPosition)

                if (sectionId != -1) {
                    // The header part at each section
                    if (sectionId != lastSectionId) {
                        // Built fresh on every draw pass and never attached to a window; it only
                        // exists to be measured, laid out and drawn onto the canvas.
                        val header = LinearLayout(parent.context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            orientation = LinearLayout.VERTICAL

                            val titleTv = TextView(parent.context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    DeviceUtils.dpToPx(40f, parent.context)
                                )
                                setPadding(
                                    DeviceUtils.dpToPx(16f, context),
                                    DeviceUtils.dpToPx(16f, context),
                                    0,
                                    DeviceUtils.dpToPx(4f, context)
                                )
                                textSize = 14f
                                textColorResource = R.color.mb_333333
                                // Section 0 is labelled as income; every other section id is
                                // labelled as expense.
                                text = if (sectionId == 0) "收入分類" else "支出分類"
                            }
                            addView(titleTv)
                        }

                        layoutHeader(parent, header)

                        // Save and restore keep the translation from shifting anything drawn after
                        // the header.
                        canvas.save()
                        val left = 0f
                        // Puts the header's bottom edge on the row's top edge, inside the gap
                        // reserved by getItemOffsets.
                        val top = view.top.toFloat() - topGap
                        canvas.translate(left, top)
                        header.draw(canvas)
                        canvas.restore()
                    }

                    if (!isSectionStart(itemPosition + 1)) {
                        // Separate line
                        val color = ContextCompat.getColor(parent.context, R.color.mb_1e000000)
                        // Drawn from 16dp in to the right edge of the list, directly under the
                        // row, so it fills the 1dp gap left by getItemOffsets.
                        val divider = ColorDrawable(color).apply {
                            val left = DeviceUtils.dpToPx(16f, parent.context)
                            val top = view.bottom
                            val right = parent.width
                            val bottom = view.bottom + DeviceUtils.dpToPx(1f, parent.context)
                            setBounds(left, top, right, bottom)
                        }
                        divider.draw(canvas)
                    }
                }

                if (i == childCount) {
                    return
                }
                // Remembered so that further rows of the same section draw no header.
                lastSectionId = sectionId
            }
        }

        /**
         * Lays out the detached header by hand, because it is never added to the view tree.
         */
        private fun layoutHeader(parent: RecyclerView, header: View) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                parent.width,
                View.MeasureSpec.EXACTLY
            )

            // UNSPECIFIED lets the header take its wrap-content height; the width is the list
            // width minus its horizontal padding.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                parent.height,
                View.MeasureSpec.UNSPECIFIED
            )

            header.measure(
                ViewGroup.getChildMeasureSpec(
                    widthSpec, parent.paddingLeft + parent.paddingRight,
                    header.layoutParams.width
                ),
                ViewGroup.getChildMeasureSpec(
                    heightSpec, parent.paddingTop + parent.paddingBottom,
                    header.layoutParams.height
                )
            )
            // Laid out at the origin; onDraw moves it into place with a canvas translation
            // instead.
            header.layout(0, 0, header.measuredWidth, header.measuredHeight)
            topGap = header.height.toFloat()
        }

        /**
         * Decide whether the section has been started at the position
         */
        private fun isSectionStart(position: Int): Boolean {
            // Position 0 always starts a section; for any other position, the section ids of the
            // row and the row before it are compared, including -1 past the end.
            return if (position == 0) {
                // The first item
                true
            } else {
                callback.getSectionId(position - 1) != callback.getSectionId(position)
            }
        }

        interface SectionIdProvider {
            /**
             * Get section id at the position
             *
             * @param itemPosition item at position
             * @return Return -1 if there is no section at the item
             */
            fun getSectionId(itemPosition: Int): Int
        }
    }
}
