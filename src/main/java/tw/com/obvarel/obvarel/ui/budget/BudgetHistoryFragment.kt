/*
 * Shows a scrollable list of past budgets taken from a view model shared with the parent fragment,
 * and opens a budget's detail screen when a row is tapped. When the view is created, the list,
 * toolbar and observer are set up before the history load is started. When the view is destroyed,
 * the adapter is detached, the observers are removed and the view model's history is cleared.
 * HistoryAdapter keeps its own copy of the rows and applies each new list through a DiffUtil pass.
 * SpacingDecoration adds margins around each row and a larger bottom margin under the last one.
 */
package tw.com.obvarel.obvarel.ui.budget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vo.BudgetPreviewVO
import app.extensions.setVisibleOrGone
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentBudgetHistoryBinding
import tw.com.obvarel.obvarel.databinding.ItemBudgetPreviewBinding
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import com.jakewharton.rxbinding4.view.clicks

class BudgetHistoryFragment : Hilt_BudgetHistoryFragment(R.layout.fragment_budget_history) {

    override fun getScreenName(): String {
        return "BudgetHistoryFragment"
    }

    companion object {
        val TAG: String = BudgetHistoryFragment::class.java.name
    }

    /**
     * Scoped to the parent fragment, so the history state belongs to the parent and outlives this
     * fragment's view.
     */
    val viewModel: BudgetViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val binding by FragmentViewBindingProperty(FragmentBudgetHistoryBinding::class.java, this)

    /**
     * Built once per fragment instance; the callback logs an event and then opens the detail
     * screen on the parent's fragment manager for the tapped budget id.
     */
    private val mAdapter by lazy {
        HistoryAdapter(
            callback = {
                trackEvent("eb_history_budget")
                FragmentNavigator.showBudgetDetailFragment(
                    parentFragmentManager,
                    it
                )
            }
        )
    }

    private fun setupRecyclerView() = binding.rcv.run {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireContext())
        adapter = mAdapter
        addItemDecoration(SpacingDecoration(requireContext()))
    }

    private fun observeBudgets() {
        viewModel.getHistoryList().observe(viewLifecycleOwner, Observer { mAdapter.submitItems(it) })
    }

    private fun setupToolbar() = binding.toolbar.run {
        setNavigationOnClickListener { parentFragmentManager.popBackStack() }
    }

    override fun onDestroyView() {
        // The lazily built adapter lives as long as the fragment, so it is detached here, where
        // the view goes away.
        binding.rcv.adapter = null
        viewModel.getHistoryList().removeObservers(viewLifecycleOwner)
        // Runs after the observers are removed, so this adapter receives no update from the
        // cleared history.
        viewModel.clearHistory()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupToolbar()
        observeBudgets()
        // Comes after observeBudgets, so an observer is already attached when the loaded list is
        // posted.
        viewModel.loadHistory()
    }

    private class SpacingDecoration(
        context: Context
    ) : RecyclerView.ItemDecoration() {

        private val size16 = DeviceUtils.dpToPx(16F, context)
        private val size24 = DeviceUtils.dpToPx(24F, context)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The base call sets every offset to zero, so rows other than the last have no bottom
            // offset, and the gap between rows comes only from each row's top offset.
            super.getItemOffsets(outRect, view, parent, state)

            val adapterPosition = parent.getChildAdapterPosition(view)
            // A view that is being removed has no adapter position, so it gets no extra offsets.
            if (adapterPosition == RecyclerView.NO_POSITION) return

            outRect.apply {
                left = size16
                right = size16
                top = size16
                // The last item gets extra bottom spacing
                if (adapterPosition == (parent.adapter as HistoryAdapter).itemCount - 1) {
                    bottom = size24
                }
            }
        }
    }

    class HistoryAdapter(
        val callback: (budgetId: Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The adapter's own snapshot of the rows, which submitItems replaces as a whole.
         */
        private val list = mutableListOf<BudgetPreviewVO>()

        inner class PreviewHolder(
            private val binding: ItemBudgetPreviewBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            @SuppressLint("SetTextI18n")
            fun bind(vo: BudgetPreviewVO): ItemBudgetPreviewBinding = binding.apply {
                val budget = vo.schema

                tvBudgetPreviewTitle.text = budget.title
                vReadPoint.setVisibleOrGone(!budget.isRead)
                // For example, an expected 1000 with 1200 spent gives -200, which shows "$ 200"
                // with the over label, while 300 spent gives 700 with the remaining label.
                val remain = budget.expectedAmount.subtract(budget.spendingAmount)

                if (remain < BigDecimal.ZERO) {
                    tvBudgetPreviewAmount.text = NumberFormatter.formatWithPattern(remain.abs().toDouble(), "$ #,###")
                    tvBudgetPreviewAmountInfo.text = "超過"
                } else {
                    tvBudgetPreviewAmount.text = NumberFormatter.formatWithPattern(remain.abs().toDouble(), "$ #,###")
                    tvBudgetPreviewAmountInfo.text = "剩餘"
                }

                tvTargetAmount.text = "額度 ${NumberFormatter.formatWithPattern(budget.expectedAmount.toDouble(), "$ #,###")}"
                progress.setProgressColor(
                    ContextCompat.getColor(root.context, R.color.mb_7e898c)
                )
                // The ratio is rounded half up to two decimals, so 333 spent of 1000 gives 0.33.
                val persent = budget.spendingAmount
                    .divide(
                        budget.expectedAmount,
                        2,
                        BigDecimal.ROUND_HALF_UP
                    ).toFloat()

                // An overspent ratio such as 1.2 is capped, so the bar fills at 1.
                if (persent > 1) {
                    progress.setPercent(1f)
                } else if (persent == 0f) {
                    progress.setPercent(0f)
                } else {
                    progress.setPercent(persent)
                }

                // Taps within one second after the first are dropped, so a quick double tap opens
                // the detail screen only once.
                root.clicks()
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe { callback(vo.schema.id) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder {
            val binding = ItemBudgetPreviewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return PreviewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is PreviewHolder) {
                holder.bind(list[position])
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * The diff is worked out against the old list before that list is replaced, and dispatched
         * afterwards, so the notifications match the new contents. For example, old [A, B] and new
         * [B, C] give one removal and one insertion.
         */
        fun submitItems(newList: List<BudgetPreviewVO>) {
            val diff = DiffCallBack(list, newList)
            val result = DiffUtil.calculateDiff(diff)
            list.clear()
            list.addAll(newList.map { it })
            result.dispatchUpdatesTo(this)
        }

        inner class DiffCallBack(
            private val oldList: List<BudgetPreviewVO>,
            private val newList: List<BudgetPreviewVO>,
        ) : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            /**
             * Identity and content both use equals, so an edited item counts as a different item
             * and is removed and inserted rather than updated in place.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }
        }
    }
}
