/*
 * Shows the user's bound payment accounts in a list where rows can be ticked and the ticked ones
 * unbound through a confirmation dialog. The fragment runs in one of two modes, chosen by a
 * Boolean argument. Total mode uses a sectioned adapter with title rows, per-type logos and a
 * divider decoration. The other mode uses a flat adapter of account rows. Account lists come from
 * the activity-scoped BillViewModel's bindAccountList and are handed to the active adapter, which
 * diffs old against new. Row clicks flip the item's state and ask the view model to recompute
 * whether deletion is allowed; its isCanBindDelete drives the toolbar delete item.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.app.AlertDialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vo.BillBindAccountVO
import app.vo.BillItem
import app.vo.BindTitleItem
import com.jakewharton.rxbinding4.view.clicks
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.DialogDeleteBindAccountBinding
import tw.com.obvarel.obvarel.databinding.FragmentBindManagementBinding
import tw.com.obvarel.obvarel.databinding.ItemBindAccountBinding
import tw.com.obvarel.obvarel.databinding.ItemPaymentRecordTitleBinding
import tw.com.obvarel.obvarel.databinding.ItemTotalBindAccountBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit

class BindManagementFragment : Hilt_BindManagementFragment(R.layout.fragment_bind_management) {

    companion object {
        @JvmField
        val TAG: String = BindManagementFragment::class.java.name

        /**
         * Argument key read by isTotalMode; the fragment's arguments must hold a Boolean under it.
         */
        const val EXTRA_IS_TOTAL_MODE = "EXTRA_IS_TOTAL_MODE"
    }

    override fun getScreenName(): String
        = "BindManagementFragment"

    private val viewModel: BillViewModel by activityViewModels()

    private val binding by FragmentViewBindingProperty(FragmentBindManagementBinding::class.java, this)

    /**
     * Read once on first access; a missing or non-Boolean argument makes the cast throw.
     */
    private val isTotalMode by lazy { arguments?.get(EXTRA_IS_TOTAL_MODE) as Boolean }

    /**
     * Only one of the two adapters is ever attached, picked by isTotalMode in setupViews and again
     * in the bindAccountList observer, so the other stays uncreated.
     */
    private val bindAdapter by lazy { BindAccountAdapter(listOf(), BindItemCheckListenerImpl(this)) }
    private val totalBindAdapter by lazy { TotalBindAccountAdapter(listOf(), TotalItemCheckListenerImpl(this)) }

    // AlertDialog setup
    private val deleteDialogBinding by lazy { DialogDeleteBindAccountBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false) }
    /**
     * Built once and reused, so every delete tap shows the same dialog over the same inflated
     * deleteDialogBinding.
     */
    private val deleteDialog by lazy {
        AlertDialog.Builder(context)
            .setView(deleteDialogBinding.root)
            .create()
    }

    /**
     * Adapters and observers are set up before the load is requested, so the first account list is
     * shown by the adapter chosen for this mode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeViewModel()
        viewModel.loadBindAccounts(null, isTotalMode)
    }

    /**
     * Fills and shows the empty-state group only when the list is empty; INVISIBLE rather than
     * GONE keeps its layout space when hidden.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            val title: String
            val message: String

            // 依目前繳費類型決定顯示的帳號名稱
            fun getBindAccountName(): String {
                // A null curType or typeID falls to the else branch; for example typeID 4 makes
                // both format calls below receive "水號".
                return when (viewModel.curType?.typeID) {
                    2 -> "電信號碼"
                    4 -> "水號"
                    else -> "車號"
                }
            }
            
            // Total mode uses fixed texts; otherwise the same account name is put into both format
            // resources.
            if (isTotalMode) {
                title = "未綁定繳費項目"
                message = "於生活繳費區綁定繳費項目後，已綁定的繳費項目可在此處進行管理。"
            } else {
                title = String.format(getString(R.string.not_bind), getBindAccountName())
                message = String.format(getString(R.string.not_bind_message), getBindAccountName())
            }
            binding.tvTitle.text = title
            binding.tvMessage.text = message
            binding.gEmptyState.visibility = View.VISIBLE
        } else {
            binding.gEmptyState.visibility = View.INVISIBLE
        }
    }

    private fun setupViews() {
        // The back button requires the parent fragment to be a BaseFragment; any other parent, or
        // none, makes the cast throw.
        binding.toolBar.run {
            // 設定返回鍵事件
            setNavigationOnClickListener {
                (parentFragment as BaseFragment).popFragmentOrFinish()
            }

            // The delete item starts hidden and is shown only when isCanBindDelete emits true.
            menu.getItem(0).run {
                setMenuItemVisible(false)
                setOnMenuItemClickListener {
                    // 顯示解除綁定對話視窗
                    val dialog = deleteDialog.apply {
                        show()
                    }

                    // The click listeners are reassigned on every menu tap; confirming passes the
                    // current mode to verifyBindAccounts and then closes the dialog.
                    deleteDialogBinding.tvConfirm.setOnClickListener {
                        viewModel.verifyBindAccounts(isTotalMode)
                        dialog.dismiss()
                    }

                    deleteDialogBinding.tvCancel.setOnClickListener {
                        dialog.dismiss()
                    }

                    // Returning true marks the menu click as handled.
                    true
                }
            }
        }

        binding.rcv.run {
            layoutManager = LinearLayoutManager(context)

            adapter = if (isTotalMode) totalBindAdapter else bindAdapter

            // Only total mode has title rows, so only it gets the section gap and divider.
            if (isTotalMode) {
                addItemDecoration(SectionDividerDecoration(context))
            }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            loadStatus.observe(viewLifecycleOwner) {
                // Other status values leave the progress indicator as it is.
                when (it) {
                    is Loading -> showProgress(this::class)
                    is Completed -> hideProgress(this::class)
                    else -> {}
                }
            }

            // The empty state is updated before the diff, so an empty list shows the message while
            // the rows are animated out.
            bindAccountList.observe(viewLifecycleOwner) {
                updateEmptyState(it.isEmpty())

                if (isTotalMode) {
                    totalBindAdapter.submitList(it)
                } else {
                    bindAdapter.submitList(it)
                }
            }

            isCanBindDelete.observe(viewLifecycleOwner) {
                setMenuItemVisible(it)
            }
        }
    }

    private fun setMenuItemVisible(visible: Boolean) {
        binding.toolBar.menu.getItem(0).setVisible(visible)
    }

    /**
     * Both listener classes ignore position and checked and only ask the view model to recompute
     * deletability, which in turn drives the toolbar item through isCanBindDelete.
     */
    private class BindItemCheckListenerImpl(
        private val fragment: BindManagementFragment,
    ) : BindAccountAdapter.OnCheckedListener {
        override fun onItemChecked(position: Int, checked: Boolean) {
            fragment.viewModel.updateBindDeletable()
        }
    }

    private class TotalItemCheckListenerImpl(
        private val fragment: BindManagementFragment,
    ) : TotalBindAccountAdapter.OnItemCheckedListener {
        override fun onItemChecked(position: Int, checked: Boolean) {
            fragment.viewModel.updateBindDeletable()
        }
    }

    /**
     * Used by both adapters' submitList to turn a full list swap into item-level insert, remove,
     * move and change events.
     */
    private class DiffCallback(
        private val oldList: List<BillItem>,
        private val newList: List<BillItem>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A title at the old position is reported as the same item as any title at the new
            // position, so titles are never animated as moved; accounts match by equality.
            return when (oldList[oldItemPosition]) {
                is BindTitleItem -> newList[newItemPosition] is BindTitleItem
                else -> oldList[oldItemPosition] == newList[newItemPosition]
            }
        }

        /**
         * Items of different classes never have the same contents. Titles compare by text, and
         * accounts compare only accountInfo, so a difference in state alone does not count as a
         * content change.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return if (newList[newItemPosition]::class == oldList[oldItemPosition]::class) {
                when (oldList[oldItemPosition]) {
                    is BindTitleItem -> (oldList[oldItemPosition] as BindTitleItem).title == (newList[newItemPosition] as BindTitleItem).title
                    else -> {
                        val oldItem = oldList[oldItemPosition] as BillBindAccountVO
                        val newItem = newList[newItemPosition] as BillBindAccountVO
                        oldItem.accountInfo == newItem.accountInfo
                    }
                }
            } else false
        }

        /**
         * getChangePayload() 只有在 areItemsTheSame() = true 且 areContentsTheSame() = false 這種情形下會被呼叫
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            // Only account rows can add the "state" key, so a title change always yields null and
            // gets a full rebind.
            val diff = Bundle()
            when (val newItem = newList[newItemPosition]) {
                is BillBindAccountVO -> {
                    val oldModel = oldList[oldItemPosition] as BillBindAccountVO
                    if (oldModel.state != newItem.state) {
                        diff.putBoolean("state", newItem.state)
                    }
                }
            }

            // A null payload makes RecyclerView call the full onBindViewHolder instead of the
            // payload overload.
            return if (diff.isEmpty) null else diff
        }
    }

    /**
     * Every item handed to this adapter must be a BillBindAccountVO; onBindViewHolder casts
     * without checking.
     */
    class BindAccountAdapter(
        private var list: List<BillItem>,
        private val listener: OnCheckedListener,
    ) : RecyclerView.Adapter<BindAccountAdapter.BindAccountViewHolder>() {
        override fun onBindViewHolder(holder: BindAccountViewHolder, position: Int) {
            val item = list[position]
            holder.bindItem(item as BillBindAccountVO)
        }

        override fun onBindViewHolder(holder: BindAccountViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isNotEmpty()) {
                // Only the first payload is read; it is a Bundle from
                // DiffCallback.getChangePayload holding the new "state", so only the check mark is
                // updated.
                val diff = payloads[0] as Bundle
                holder.setChecked(diff.getBoolean("state"))
            } else {
                onBindViewHolder(holder, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindAccountViewHolder(ItemBindAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * The diff is computed on the calling thread against the old list, and the list is
         * replaced after the update events are dispatched, so rebinding reads the new items.
         */
        fun submitList(newList: List<BillItem>) {
            DiffUtil.calculateDiff(DiffCallback(list, newList)).dispatchUpdatesTo(this)
            list = newList
        }

        override fun getItemCount() = list.size

        inner class BindAccountViewHolder(private val binding: ItemBindAccountBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Sets text and check mark from vo and subscribes to clicks on the row root; the
             * returned binding is not used by the adapter.
             */
            fun bindItem(vo: BillBindAccountVO): ItemBindAccountBinding {
                binding.run {
                    tvName.text = vo.accountInfo.name
                    tvIID.text = vo.accountInfo.iid
                    setChecked(vo.state)

                    // 點擊切換勾選狀態
                    root.clicks()
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe {
                            (list.getOrNull(adapterPosition) as BillBindAccountVO?)?.apply {
                                // The state is flipped on the list's own object, so a later full
                                // bind of this row shows the new value.
                                state = !state
                                setChecked(state)
                                // The listener receives accountInfo.id as its first argument.
                                listener.onItemChecked(accountInfo.id, state)
                            }
                        }
                }

                return binding
            }

            fun setChecked(state: Boolean) {
                binding.ivCheck.isSelected = state
            }
        }

        interface OnCheckedListener {
            fun onItemChecked(position: Int, checked: Boolean)
        }
    }

    /**
     * Holds BindTitleItem rows (view type 1) mixed with BillBindAccountVO rows (view type 2), each
     * with its own holder.
     */
    class TotalBindAccountAdapter(
        private var list: List<BillItem>,
        private val listener: OnItemCheckedListener,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = list[position]
            when (view) {
                is BindTitleItem -> {
                    (holder as TitleViewHolder).bindTitle(view)
                }
                is BillBindAccountVO -> {
                    (holder as TotalViewHolder).bindItem(view)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isNotEmpty()) {
                // Payloads only come from account rows, because getChangePayload returns null for
                // titles, so the cast to TotalViewHolder holds.
                val diff = payloads[0] as Bundle

                (holder as TotalViewHolder).setChecked(diff.getBoolean("state"))
            } else {
                onBindViewHolder(holder, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // Title rows are forced to 40dp high after inflation, overriding the layout's own
                // height.
                1 -> ItemPaymentRecordTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .apply {
                        // Title view height -> 40dp
                        root.layoutParams.height = DeviceUtils.dpToPx(40f, parent.context)
                    }
                    .let {
                        TitleViewHolder(it)
                    }

                else -> ItemTotalBindAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .let {
                        TotalViewHolder(it)
                    }
            }
        }

        /**
         * Same diff-then-replace order as BindAccountAdapter.submitList.
         */
        fun submitList(newList: List<BillItem>) {
            DiffUtil.calculateDiff(DiffCallback(list, newList)).dispatchUpdatesTo(this)
            list = newList
        }

        override fun getItemCount() = list.size

        /**
         * SectionDividerDecoration tests for type 1 to find title rows.
         */
        override fun getItemViewType(position: Int) = when (list[position]) {
            is BindTitleItem -> 1
            else -> 2
        }

        inner class TitleViewHolder(private val binding: ItemPaymentRecordTitleBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindTitle(vo: BindTitleItem): ItemPaymentRecordTitleBinding {
                binding.run {
                    tvName.text = vo.title
                    // The title colour is set on every bind, not taken from the layout.
                    tvName.setTextColor(ContextCompat.getColor(root.context, R.color.mb_blue))
                }

                return binding
            }
        }

        inner class TotalViewHolder(private val binding: ItemTotalBindAccountBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindItem(vo: BillBindAccountVO): ItemTotalBindAccountBinding {
                binding.run {
                    // Type values without a case of their own, such as 3 or 5, show ic_fuel.
                    ivLogo.run {
                        setImageResource(
                            when (vo.type) {
                                1 -> R.drawable.ic_creditcard
                                2 -> R.drawable.ic_telecom
                                4 -> R.drawable.ic_water
                                6 -> R.drawable.ic_parking
                                7 -> R.drawable.ic_etag
                                else -> R.drawable.ic_fuel
                            }
                        )
                    }
                    tvName.text = vo.accountInfo.name
                    tvIID.text = vo.accountInfo.iid
                    setChecked(vo.state)

                    // 點擊切換勾選狀態
                    root.clicks()
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe {
                            (list.getOrNull(adapterPosition) as BillBindAccountVO?)?.apply {
                                state = !state
                                setChecked(state)
                                listener.onItemChecked(accountInfo.id, state)
                            }
                        }
                }

                return binding
            }

            fun setChecked(state: Boolean) {
                binding.ivCheck.isSelected = state
            }
        }

        interface OnItemCheckedListener {
            fun onItemChecked(position: Int, checked: Boolean)
        }
    }

    /**
     * For each title row except the one at adapter position 0, adds a 16dp gap above the row and
     * draws a 1dp line at its top. For example, with rows [title, account, account, title,
     * account], only the title at position 3 gets the gap and the line.
     */
    private class SectionDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val lineSize = DeviceUtils.dpToPx(1f, context)
        private val divider: Drawable = ColorDrawable(ContextCompat.getColor(context, R.color.mb_1e000000))

        // 在指定子 view 上緣畫一條分隔線
        private fun drawDivider(canvas: Canvas, parent: RecyclerView, index: Int) {
            val sibling = parent.getChildAt(index)
            val maskRect = sibling.layoutParams as RecyclerView.LayoutParams
            val left = sibling.left - maskRect.leftMargin
            val right = sibling.right + maskRect.rightMargin
            val top = sibling.top - maskRect.topMargin
            val bottom = top + lineSize
            divider.bounds = Rect(left, top, right, bottom)
            divider.draw(canvas)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)

            // Rows not yet in the adapter, non-title rows and the first row get no offset.
            if (position == RecyclerView.NO_POSITION || parent.adapter?.getItemViewType(position) != 1 || position == 0) {
                return
            }

            // Indexed assignment calls Rect.set(left, top, right, bottom), leaving only a 16dp top
            // offset.
            outRect[0, DeviceUtils.dpToPx(16f, parent.context), 0] = 0
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // The do-while body runs at least once, so without this check getChildAt(0) would be
            // read when there are no children.
            if (parent.childCount == 0) return

            var sibling = 0
            var position: Int
            do {
                position = parent.getChildAdapterPosition(parent.getChildAt(sibling))

                // A child without an adapter position is skipped; later children still get theirs.
                if (position == RecyclerView.NO_POSITION) {
                    continue
                }

                // Uses the same rule as getItemOffsets, so a line is drawn only where the gap was
                // added.
                if (parent.adapter?.getItemViewType(position) == 1 && position != 0) {
                    drawDivider(canvas, parent, sibling)
                }
            } while (++sibling < parent.childCount)
        }
    }
}
