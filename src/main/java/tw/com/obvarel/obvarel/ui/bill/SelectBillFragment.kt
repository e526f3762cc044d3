/*
 * Shows a list of bills for one payment item, lets the user tick each bill, and sums the chosen
 * bills before moving on to payment. A tap on a row goes through SelectListener to
 * viewModel.updateSelectState. The view model then pushes a new list through selectBills, which
 * updateSelection hands to BillItemAdapter and uses to refresh the total line and the action
 * button. The adapter diffs old and new lists by id and redraws only the checkbox when just a
 * row's state changed. DividerItemDecoration draws rules only under the first and last rows.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.ViewExtensions.createColorListShape
import io.reactivex.rxjava3.kotlin.addTo
import model.SelectMode
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentSelectBillBinding
import tw.com.obvarel.obvarel.databinding.ItemBillSelectBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.BillSelectVO as BillSelectItem
import java.util.concurrent.TimeUnit

class SelectBillFragment : Hilt_SelectBillFragment(R.layout.fragment_select_bill) {

    override fun getScreenName(): String {
        return "SelectBillFragment"
    }

    companion object {
        val TAG: String = SelectBillFragment::class.java.name
    }

    /**
     * Scoped to the activity rather than this fragment, so selection state lives in the same
     * BillViewModel instance that other fragments of the activity can read, including after
     * navigating on.
     */
    private val viewModel: BillViewModel by activityViewModels()
    private val binding: FragmentSelectBillBinding by FragmentViewBindingProperty(FragmentSelectBillBinding::class.java, this)

    /**
     * Created lazily with an empty list; real rows arrive later through updateSelection. Its
     * listener only forwards the requested state to the view model and never changes the list
     * itself.
     */
    private val listAdapter: BillItemAdapter by lazy {
        BillItemAdapter(emptyList(), object : BillItemAdapter.SelectListener {
            override fun onSelect(id: String, state: SelectMode) {
                viewModel.updateSelectState(id, state)
            }
        })
    }

    private fun initViews() {
        // billSummary may be null, in which case the title is empty and the type-6 relabelling
        // below is skipped.
        val billSummary = viewModel.getQueryPaymentInfo()
        binding.toolBar.apply {
            title = billSummary?.paymentInfoName ?: ""
            setNavigationOnClickListener {
                (parentFragment as BaseFragment).popFragmentOrFinish()
            }
        }

        // For payment type 6 only, the description section is relabelled and filled from the view
        // model's VEHICLE_TYPE and CAR_NO field values; other types keep the layout's own text.
        if (billSummary?.paymentInfoType == 6) {
            binding.let {
                it.tvDescSection.text = "車輛資訊"
                it.tvDescType.text = "車種"
                it.tvType.text = viewModel.getFieldValue(true, "VEHICLE_TYPE")
                it.tvDescItem.text = "車牌號碼"
                it.tvItem.text = viewModel.getFieldValue(true, "CAR_NO")
            }
        }

        binding.rcv.run {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            addItemDecoration(DividerItemDecoration(context))
        }
        // Sets the total line to zero and disables the button before selectBills first delivers
        // data.
        updateSelection(emptyList())

        binding.btnAction.apply {
            text = "前往繳費"
            // The state list gives one colour while enabled and another while disabled, so the
            // look follows the isEnabled value set in updateSelection.
            background = createColorListShape(
                requireContext(), ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled)
                    ), intArrayOf(
                        ContextCompat.getColor(requireContext(), R.color.mb_blue),
                        ContextCompat.getColor(requireContext(), R.color.mb_59389fb6),
                    )
                ), 8f, 8f, 8f, 8f
            )
            // throttleFirst drops any further taps within one second of the first, so one quick
            // double tap opens the payment screen once.
            clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // Called before navigating so the view model records the chosen bills ahead of
                    // the payment fragment being shown.
                    viewModel.updateWantPayBills()
                    FragmentNavigator.showBillPayFragment(parentFragmentManager)
                }.addTo(disposable)
        }
    }

    private fun observeItems() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even though the
        // view model outlives it.
        viewModel.selectBills.observe(viewLifecycleOwner) { newList ->
            updateSelection(newList)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelection(newList: List<BillSelectItem>) {
        listAdapter.update(newList)

        var countItem = 0
        // Example: rows [header, FULL "100", NONE "50", FULL "30"] give countItem 2 and
        // countAmount 130. Each amount string is parsed with toInt, and rows in any state other
        // than FULL add nothing.
        var countAmount = 0
        // The first row is skipped; only fully selected bills are counted
        newList.forEachIndexed { i, vo ->
            if (i > 0 && vo.state == SelectMode.FULL) {
                countAmount += vo.amount.toInt()
                countItem++
            }
        }

        binding.tvTotal.setText(
            SpannableStringBuilder()
                .append("已選取 ")
                .append(SpannableString(countItem.toString()).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mb_333333)),
                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                })
                .append(" 張，共 ")
                .append(SpannableString(countAmount.toString()).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mb_333333)),
                        0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                })
                .append(" 元")
        )

        // With no fully selected bill the button is disabled, so the click handler above cannot
        // run.
        binding.btnAction.isEnabled = countItem > 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeItems()
    }

    class BillItemAdapter(
        private var list: List<BillSelectItem>,
        private val listener: SelectListener,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        interface SelectListener {
            fun onSelect(id: String, state: SelectMode)
        }

        /**
         * The diff compares the list currently held with newList and dispatches the resulting
         * change notifications; only after that does newList replace the stored list.
         */
        fun update(newList: List<BillSelectItem>) {
            DiffUtil.calculateDiff(DiffCallback(list, newList))
                .dispatchUpdatesTo(this)
            list = newList
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ViewHolder).bind(list[position])
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // Only the newest payload is read. Each payload holds just the "state" key written by
            // getChangePayload.
            if (payloads.isNotEmpty()) {
                val bundle = payloads.last() as Bundle
                (holder as ViewHolder).updateCheck(
                    bundle.getSerializable("state") as SelectMode
                )
            } else {
                // With no payload this falls back to a full bind of every field.
                onBindViewHolder(holder, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(
                ItemBillSelectBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        inner class ViewHolder(private val binding: ItemBillSelectBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * A row with id "all" is drawn in blue and shows its amount without the "$ " prefix;
             * every other row uses the dark text colour and the prefix.
             */
            fun bind(vo: BillSelectItem) = binding.apply {
                val adapter = this@BillItemAdapter
                val textColor = if (vo.id == "all")
                    R.color.mb_blue else R.color.mb_333333
                tvSecOne.text = vo.deadLine
                tvSecOne.setTextColor(
                    ContextCompat.getColor(tvSecOne.context, textColor)
                )
                tvSecTwo.text = vo.use
                tvSecTwo.setTextColor(
                    ContextCompat.getColor(tvSecTwo.context, textColor)
                )
                tvSecThree.text =
                    if (vo.id == "all") vo.amount else "$ ${vo.amount}"
                tvSecThree.setTextColor(
                    ContextCompat.getColor(tvSecThree.context, textColor)
                )
                updateCheck(vo.state)

                root.clicks().throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        // Reads the row from the adapter's current list at click time instead of
                        // the vo captured here. Payload updates only call updateCheck, so vo may
                        // hold a stale state.
                        val pos = bindingAdapterPosition
                        if (pos == RecyclerView.NO_POSITION) return@subscribe
                        val bill = adapter.list[pos]
                        listener.onSelect(
                            bill.id,
                            when (bill.state) {
                                SelectMode.NONE -> SelectMode.FULL
                                else -> SelectMode.NONE
                            }
                        )
                    }
            }

            /**
             * Any state other than NONE or FULL shows the partly selected icon.
             */
            fun updateCheck(state: SelectMode) {
                binding.ivCheck.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        when (state) {
                            SelectMode.NONE -> R.drawable.ic_checkbox_off
                            SelectMode.FULL -> R.drawable.ic_checkbox_on
                            else -> R.drawable.ic_checkbox_part_selected
                        }
                    )
                )
            }
        }

        inner class DiffCallback(
            private val oldList: List<BillSelectItem>,
            private val newList: List<BillSelectItem>
        ) : DiffUtil.Callback() {

            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            /**
             * Rows are matched by id only, so a reordered list moves rows instead of rebinding
             * them.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].id == newList[newItemPosition].id
            }

            /**
             * Only state is compared, so a row whose text fields change but whose state stays the
             * same is not redrawn.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].state == newList[newItemPosition].state
            }

            /**
             * Runs only for pairs that areContentsTheSame reported as different, which here means
             * the state differs. The Bundle then carries the new state under "state", the key that
             * the payload-aware onBindViewHolder reads.
             */
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val bundle = Bundle()
                if (oldList[oldItemPosition].state != newList[newItemPosition].state) {
                    bundle.putSerializable("state", newList[newItemPosition].state)
                }
                if (bundle.isEmpty) {
                    return null
                } else {
                    return bundle
                }
            }
        }
    }

    private class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

        /**
         * Divider thickness: 1dp converted to pixels by DeviceUtils.dpToPx.
         */
        private val lineSize: Int
        /**
         * Left inset of each divider: 16dp converted the same way, so lines begin short of the
         * row's left edge.
         */
        private val start: Int
        private val divider: Drawable

        init {
            lineSize = DeviceUtils.dpToPx(1f, context)
            start = DeviceUtils.dpToPx(16f, context)
            divider = ColorDrawable(ContextCompat.getColor(context, R.color.mb_1e000000))
        }

        /**
         * Example: a child with left 0, right 1080, bottom 200, no margins, start 48 and lineSize
         * 3 gets a divider rect of (48, 200, 1080, 203). That rect is the strip getItemOffsets
         * reserved below the row.
         */
        private fun drawDivider(c: Canvas, parent: RecyclerView, child: Int) {
            // getChildAt returns null for an index outside the current children, and then nothing
            // is drawn.
            val view = parent.getChildAt(child) ?: return
            val param = view.layoutParams as RecyclerView.LayoutParams
            val left = view.left - param.leftMargin + start
            val right = view.right + param.rightMargin
            val top = view.bottom + param.bottomMargin
            val bottom = top + lineSize
            divider.bounds = Rect(left, top, right, bottom)
            divider.draw(c)
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // itemCount is read from the layout manager, so it falls back to 0 when no layout
            // manager is set.
            val itemCount = parent.layoutManager?.itemCount ?: 0
            val position = parent.getChildAdapterPosition(view)
            // Only the first and last adapter positions reserve lineSize pixels at their bottom;
            // with a single row, both tests point to the same row.
            if (position == 0 || position == itemCount - 1) {
                outRect.set(0, 0, 0, lineSize)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Lines are drawn only under the children at the first and last adapter positions,
            // matching the offsets reserved in getItemOffsets.
            val itemCount = parent.layoutManager?.itemCount ?: 0
            // Iterates over attached child views, not adapter items, so only rows currently laid
            // out get a line.
            for (i in 0 until parent.childCount) {
                val position = parent.getChildAdapterPosition(parent.getChildAt(i))
                if (position == 0 || position == itemCount - 1) {
                    drawDivider(c, parent, i)
                }
            }
        }
    }
}
