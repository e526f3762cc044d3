/*
 * Shows a transaction being split into parts: a header with the original transaction's summary,
 * category and amount, and below it a list of split items that ends in one add row. The
 * activity-scoped TransactionDetailViewModel drives the screen: splitOriginTransaction fills the
 * header, and splitTransaction feeds SplitAdapter, which diffs each new list against the one it
 * stored last through DiffCallback. Tapping a row reports its kind and position to the hosting
 * SplitTransactionActivity. Swiping a split left draws a red strip through SwipeToDeleteCallback
 * and, once a dialog is confirmed, asks the view model to remove that split. validateAndSave
 * rejects any zero-amount split before asking the view model to save.
 */
package tw.com.obvarel.obvarel.ui.transaction.split

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.AppUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import app.model2.SplitTransaction
import org.jetbrains.anko.alert
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.databinding.FragmentSplitTransactionBinding
import tw.com.obvarel.obvarel.databinding.ItemSplitTransactionAddBinding
import tw.com.obvarel.obvarel.databinding.ItemSplitTransactionBinding
import tw.com.obvarel.obvarel.ui.transaction.TransactionDetailViewModel
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.SplitItem
import app.vo.SplitTransactionVO

class SplitTransactionFragment : Hilt_SplitTransactionFragment(R.layout.fragment_split_transaction) {

    private val viewModel: TransactionDetailViewModel by activityViewModels()
    /**
     * Counts list emissions, starting at -1 so that the first emission only brings the counter to
     * 0 and does not mark the screen edited; every later emission does.
     */
    private var updateCount = -1

    /**
     * Lazy because the callback calls requireActivity and the adapter reads the view model, which
     * are only usable once the fragment is attached.
     */
    private val splitAdapter: SplitAdapter by lazy {
        SplitAdapter(object : SplitAdapter.Callback {
            // The add row reports ADD (0), which equals SPLIT_TRANSACTION, so it gets the add
            // title and false as the first menu flag; a split row reports EDIT (1) and gets the
            // modify title. Both kinds pass their position to addSplitFragment, and the add row
            // passes -1.
            override fun onItemSelected(type: Int, position: Int) {
                if (requireActivity() is SplitTransactionActivity) {
                    val activity = requireActivity() as SplitTransactionActivity
                    activity.addSplitFragment(position)
                    if (type == SplitAdapter.SPLIT_TRANSACTION) {
                        activity.updateMenuVisibility(false, true)
                        activity.setToolbarTitle(activity.getString(R.string.add_split_transaction_lab))
                    } else {
                        activity.updateMenuVisibility(true, true)
                        activity.setToolbarTitle(activity.getString(R.string.modify_split_transaction_lab))
                    }
                }
            }
        }, disposable, viewModel)
    }

    private val binding by FragmentViewBindingProperty(FragmentSplitTransactionBinding::class.java, this)

    override fun getScreenName(): String {
        return "SplitTransactionFragment"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    @SuppressLint("SetTextI18n")
    private fun setupRecyclerView() {
        // The adapter, the layout manager and swipe-to-delete are only set up inside
        // SplitTransactionActivity, which is also the only host the click callback acts on.
        if (activity is SplitTransactionActivity) {
            binding.rcv.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
                adapter = splitAdapter
            }
            val itemTouchHelper = ItemTouchHelper(object : SwipeToDeleteCallback() {
                // The adapter list is replaced only in submitList, so a confirmed row leaves the
                // screen only when a new list reaches handleSplitListUpdate.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val message = getString(R.string.transaction_delete_check)
                    // A row left in place is redrawn, which brings it back from where it was swiped.
                    val restoreRow = { _: DialogInterface -> splitAdapter.notifyItemChanged(viewHolder.absoluteAdapterPosition) }
                    requireActivity().alert(message, null) {
                        negativeButton(getString(R.string.cancel), restoreRow)
                        onCancelled(restoreRow)
                        positiveButton(getString(R.string.confirm)) {
                            // The position is read when the button is pressed, not when the swipe
                            // ended, so it matches the row's place in the adapter at that moment.
                            viewModel.removeSplitItem(viewHolder.absoluteAdapterPosition)
                        }
                    }.show()
                }
            })

            itemTouchHelper.attachToRecyclerView(binding.rcv)
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            splitOriginTransaction.observe(viewLifecycleOwner) {
                handleDetailUpdate(it)
            }
            splitTransaction.observe(viewLifecycleOwner) {
                handleSplitListUpdate(it)
            }
        }
    }

    private fun handleDetailUpdate(transactionDetail: SplitTransaction) {
        bindDetail(transactionDetail)
    }

    private fun handleSplitListUpdate(items: List<SplitItem>) {
        splitAdapter.submitList(items)
        // The first emission only fills the list. For example, the counter goes -1 to 0 on the
        // first list and to 1 on the second, and only the second calls markEdited.
        if (++updateCount > 0) {
            (requireActivity() as SplitTransactionActivity).markEdited(true)
        }
    }

    private fun bindDetail(transactionDetail: SplitTransaction) {
        binding.tvOriginDescription.text = transactionDetail.summary
        binding.tvCategory.text = transactionDetail.category.name

        val currency = transactionDetail.currency.englishName
        // TWD amounts use a pattern with no fraction digits. Other currencies allow up to two, and
        // each pattern puts the currency name in front of both positive and negative values.
        binding.tvOriginAmount.text = if (currency == "TWD") {
            NumberFormatter.formatWithPattern(
                transactionDetail.amount.toDouble(),
                "$currency ###,###;$currency -###,###"
            )
        } else {
            NumberFormatter.formatWithPattern(
                transactionDetail.amount.toDouble(),
                "$currency ###,###.##;$currency -###,###.##"
            )
        }
    }

    fun validateAndSave() {
        // Checking the adapter's stored list, not the view model, means the check sees exactly the
        // rows on screen.
        val allSplitsValid = splitAdapter.allSplitsValid()
        if (!allSplitsValid) {
            // Shows a toast and returns before any save is started.
            AppUtils.showAppToast("\u5206\u5272\u4ea4\u6613\u660e\u7d30\u91d1\u984d\u4e0d\u53ef\u4ee5\u67090")
            return
        }
        viewModel.apply {
            // When the original transaction has not arrived yet, -1 is passed as its id.
            updateSplitTransactions(splitOriginTransaction.value?.transactionsId ?: -1)
        }
    }

    class SplitAdapter(
        private val callback: Callback,
        private val disposable: CompositeDisposable,
        private val viewModel: TransactionDetailViewModel,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Every entry but the last is a SplitTransactionVO, and the last is the add row.
         * onBindViewHolder, allSplitsValid and DiffCallback all cast on that rule.
         */
        var list: MutableList<SplitItem> = ArrayList()
            private set

        interface Callback {
            fun onItemSelected(type: Int, position: Int)
        }

        /**
         * A split is invalid when its amount compares equal to zero at any scale, so 0.00 fails
         * too. For example, with two splits and the add row, itemCount is 3, only indices 0 and 1
         * are checked, and either being zero returns false.
         */
        fun allSplitsValid(): Boolean {
            var allSplitsValid = true
            list.forEachIndexed { index, item ->
                if (index < itemCount - SPLIT_ADD) {
                    if ((item as SplitTransactionVO).splitTransaction.amount.abs().compareTo(BigDecimal.ZERO) == 0) {
                        allSplitsValid = false
                    }
                }
            }
            return allSplitsValid
        }

        fun submitList(newList: List<SplitItem>) {
            // The diff compares the stored list with the new one and notifies the adapter before
            // list is replaced.
            DiffUtil.calculateDiff(DiffCallback(list, newList))
                .dispatchUpdatesTo(this)
            // Store copies of the split items, not the submitted instances
            list = newList.map {
                if (it is SplitTransactionVO) {
                    it.copy(it.splitTransaction.copy())
                } else {
                    it
                }
            }.toMutableList()
        }

        /**
         * ADD and EDIT are both view types and the kind passed to Callback. SPLIT_TRANSACTION is
         * the kind the fragment's callback tests for, and SPLIT_ADD is the count of trailing add
         * rows that allSplitsValid skips.
         */
        companion object {
            const val ADD = 0
            const val EDIT = 1
            const val SPLIT_TRANSACTION = 0
            const val SPLIT_ADD = 1
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun getItemViewType(position: Int): Int {
            // The last position is always the add row, and every other position is a split item.
            // onCreateViewHolder relies on this to pick the layout, and onBindViewHolder relies on
            // it for the cast to SplitTransactionVO.
            return if (position == list.size - 1) {
                EDIT
            } else {
                ADD
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder's class, picked in onCreateViewHolder from the view type, decides which
            // bind runs.
            when (holder) {
                is SplitViewHolder -> {
                    holder.bind(list[position] as SplitTransactionVO, callback)
                }
                is AddViewHolder -> {
                    holder.bind(callback)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            // View type ADD inflates the split item layout; any other type, which is only EDIT for
            // the last position, inflates the add row layout.
            return when (viewType) {
                ADD -> {
                    val binding =
                        ItemSplitTransactionBinding.inflate(LayoutInflater.from(parent.context),
                            parent,
                            false)
                    SplitViewHolder(binding)
                }
                else -> {
                    val binding =
                        ItemSplitTransactionAddBinding.inflate(LayoutInflater.from(parent.context),
                            parent,
                            false)
                    AddViewHolder(binding)
                }
            }
        }

        inner class SplitViewHolder(private val binding: ItemSplitTransactionBinding) :
            RecyclerView.ViewHolder(binding.root) {
            private var clickDisposable: Disposable? = null

            fun bind(splitTransactionItem: SplitTransactionVO, callback: Callback?): ItemSplitTransactionBinding {
                // An empty summary falls back to the original transaction's summary, or to an
                // empty string if that is not loaded yet.
                binding.tvDescription.text =
                    if (splitTransactionItem.splitTransaction.summary.isEmpty()) {
                        viewModel.splitOriginTransaction.value?.summary ?: ""
                    } else {
                        splitTransactionItem.splitTransaction.summary
                    }
                binding.tvCategory.text = splitTransactionItem.splitTransaction.categoryName

                val currency = splitTransactionItem.splitTransaction.currency
                binding.tvAmount.text = if (currency == "TWD") {
                    NumberFormatter.formatWithPattern(
                        splitTransactionItem.splitTransaction.amount.toDouble(),
                        "$currency ###,###;$currency -###,###"
                    )
                } else {
                    NumberFormatter.formatWithPattern(
                        splitTransactionItem.splitTransaction.amount.toDouble(),
                        "$currency ###,###.##;$currency -###,###.##"
                    )
                }

                // Holders are rebound when recycled. Disposing the previous click subscription
                // first keeps one click from firing once per past bind into the shared
                // CompositeDisposable.
                clickDisposable?.let { disposable.remove(it) }
                // throttleFirst passes the first click and drops any others for one second. The
                // position is read when the click arrives, so it follows the row after list
                // changes.
                clickDisposable = binding.root.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        callback?.onItemSelected(EDIT, absoluteAdapterPosition)
                    }
                    .addTo(disposable)
                return binding
            }
        }

        inner class AddViewHolder(private val binding: ItemSplitTransactionAddBinding) :
            RecyclerView.ViewHolder(binding.root) {
            private var clickDisposable: Disposable? = null
            fun bind(callback: Callback?): ItemSplitTransactionAddBinding {
                // mutate lets this holder set bounds on the icon without changing the state it
                // shares with other uses of the same drawable.
                val addCircleIcon =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.ic_add_circle)
                        ?.mutate()
                // setCompoundDrawables draws with the bounds already on the drawable, so the icon
                // is sized here to a 26 dp square.
                addCircleIcon?.setBounds(0,
                    0,
                    DeviceUtils.dpToPx(26.0f, binding.root.context),
                    DeviceUtils.dpToPx(26.0f, binding.root.context))
                binding.itemAddTransaction.setCompoundDrawables(addCircleIcon, null, null, null)
                binding.itemAddTransaction.compoundDrawablePadding = 50

                clickDisposable?.let { disposable.remove(it) }
                clickDisposable = binding.root.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        callback?.onItemSelected(ADD, -1)
                    }
                    .addTo(disposable)
                return binding
            }
        }
    }

    /**
     * Matches entries between the stored adapter list and a newly submitted one. Both lists must
     * end in the add row.
     */
    class DiffCallback(
        private val oldList: List<SplitItem>,
        private val newList: List<SplitItem>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // The last position in either list is the add row and is matched only to the other add row.
            // Split items match only when summary, category, type and amount are all equal.
            return if (oldItemPosition == oldListSize - 1 || newItemPosition == newListSize - 1) {
                // For example, with an old size of 3 and a new size of 4, old position 2 matches
                // only new position 3.
                oldItemPosition == oldListSize - 1 && newItemPosition == newListSize - 1
            } else {
                val oldItem = (oldList[oldItemPosition] as SplitTransactionVO).splitTransaction
                val newItem = (newList[newItemPosition] as SplitTransactionVO).splitTransaction
                oldItem.summary == newItem.summary
                        && oldItem.categoryId == newItem.categoryId
                        && oldItem.typeId == newItem.typeId
                        && oldItem.amount.compareTo(newItem.amount) == 0
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Matched items are never reported as changed, so a split that keeps the four fields
            // compared above is not rebound even if other fields such as its currency change.
            return true
        }
    }

    /**
     * Draws a red strip and a delete icon behind a row as it is swiped left. onSwiped does nothing
     * here and is overridden by users such as the fragment.
     */
    open class SwipeToDeleteCallback : ItemTouchHelper.Callback() {

        /**
         * The CLEAR mode wipes the pixels it paints rather than drawing colour.
         */
        private val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
        private val deleteIcon = ContextCompat.getDrawable(BasicApplication.getAppContext(),
            R.drawable.button_delete_white_24)
        private val backgroundDrawable = ColorDrawable()
        private val backgroundColor =
            ContextCompat.getColor(BasicApplication.getAppContext(), R.color.red)
        /**
         * A missing icon falls back to a size of 0, so the layout below still computes bounds.
         */
        private val iconHeight = deleteIcon?.intrinsicHeight ?: 0
        private val iconWidth = deleteIcon?.intrinsicWidth ?: 0

        private fun drawDeleteBackground(
            canvas: Canvas,
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
        ) {
            canvas.drawRect(left, top, right, bottom, clearPaint)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            return false
        }

        override fun onChildDraw(
            canvas: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean,
        ) {
            val item = viewHolder.itemView
            val itemHeight = item.measuredHeight

            // A row at rest and not being touched gets no red strip or icon. It is cleared and
            // then drawn by the default handling.
            if (dX == 0f && !isCurrentlyActive) {
                drawDeleteBackground(canvas,
                    item.right + dX,
                    item.top.toFloat(),
                    item.right.toFloat(),
                    item.bottom.toFloat())
                super.onChildDraw(canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive)
                return
            }

            backgroundDrawable.color = backgroundColor
            // dX is negative for a left swipe, so the strip runs from the row's right edge back by
            // the swiped distance. For example, dX = -200 paints the rightmost 200 px.
            backgroundDrawable.setBounds(item.right + dX.toInt(),
                item.top,
                item.right,
                item.bottom)

            backgroundDrawable.draw(canvas)

            // Centres the icon vertically and sets it in from the right edge by half the vertical
            // gap. For example, with itemHeight 100 and iconHeight 24, the top is item.top + 38,
            // the margin is 19, and the icon spans right - 43 to right - 19.
            val deleteIconTop = item.top + (itemHeight - iconHeight) / 2
            val deleteIconMargin = (itemHeight - iconHeight) / 2 / 2
            val deleteIconLeft = item.right - deleteIconMargin - iconWidth
            val deleteIconRight = item.right - deleteIconMargin
            val deleteIconBottom = deleteIconTop + iconHeight

            deleteIcon?.setBounds(deleteIconLeft,
                deleteIconTop,
                deleteIconRight,
                deleteIconBottom)

            deleteIcon?.draw(canvas)

            super.onChildDraw(canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive)
        }

        /**
         * A row counts as swiped only once it has moved 70% of its width; shorter swipes spring
         * back.
         */
        override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.7f

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
        ): Int {
            // The last split item and the add row cannot be swiped away
            (recyclerView.adapter as SplitAdapter).list.run {
                // For example, with three splits and the add row (size 4), positions 2 and 3 are
                // locked and only 0 and 1 can be swiped, so at least one split always stays.
                if (size - 2 <= viewHolder.absoluteAdapterPosition) {
                    return 0
                }
            }
            // No drag directions and a left swipe only, which matches onMove always refusing
            // moves.
            return makeMovementFlags(0, ItemTouchHelper.LEFT)
        }
    }

    companion object {
        @JvmField
        val TAG: String = SplitTransactionFragment::class.java.name
    }
}
