/*
 * Shows a screen where the user reorders accounts by dragging them, using two tabs picked from a
 * toggle group. The view model is shared with the parent fragment. A tab change clears the adapter
 * and asks the view model to load. Each new asset response makes the view model rebuild the order
 * for the current tab, and each sorted list it publishes replaces the adapter's rows. Drags start
 * only from a row's handle. The touch callback lets rows swap only with rows of the same kind, and
 * each step saves the whole list through the view model. When the view is destroyed, an UPDATE
 * request naming this class is posted to StateHolder.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.model.ActionRequest
import app.model.ActionType
import app.vo.AccountSortDetailVO
import app.vo.AccountTypeItem
import app.vo.ListItem
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentAccountSortBinding
import tw.com.obvarel.obvarel.databinding.ItemAccountSettingTypeBinding
import tw.com.obvarel.obvarel.databinding.ItemAccountSortAccountBinding
import tw.com.obvarel.obvarel.databinding.ItemAccountSortTypeBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.custom.CustomCircularBankView
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class AccountSortFragment : Hilt_AccountSortFragment(R.layout.fragment_account_sort) {
    companion object {
        @JvmField
        val TAG: String = AccountSortFragment::class.java.name
    }

    /**
     * The view model is scoped to the parent fragment, so this screen and the parent share one
     * AccountViewModel instance. requireParentFragment throws if this fragment is not hosted
     * inside another fragment.
     */
    private val viewModel: AccountViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        }
    )
    private val binding by FragmentViewBindingProperty(FragmentAccountSortBinding::class.java, this)

    /**
     * Assigned in setupRecyclerView. Drag handles call startDrag on it through the adapter, so it
     * must be set before any row is touched.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and touch helper are set up first, so the observers and listeners below find
        // them ready.
        setupRecyclerView()
        setupListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        // mAdapter is held by the fragment and outlives this view, so it is detached here to let
        // the RecyclerView drop its rows.
        view?.findViewById<RecyclerView>(R.id.rcv)?.adapter = null
        StateHolder.getInstance().postValue(
            ActionRequest(
                AccountSortFragment::class.java, ActionType.UPDATE
            )
        )
        super.onDestroyView()
    }

    private val mAdapter
            by lazy {
                // Created once for each fragment instance and reused across view recreation. Its
                // listeners read binding and itemTouchHelper at call time, so they always act on
                // the current view.
                AccountSortAdapter(
                    object : AccountSortAdapter.ToggleListener {
                        override fun toggleIndex(): Int {
                            val btnId = binding.toggleGroup.checkedButtonId
                            // btnSort1 maps to 0, and any other id, including none checked, maps
                            // to 1. The observer below uses the same mapping.
                            return if (btnId == R.id.btnSort1) 0 else 1
                        }
                    },
                    object : AccountSortAdapter.SaveListener {
                        override fun startDrag(holder: RecyclerView.ViewHolder) {
                            itemTouchHelper.startDrag(holder)
                        }

                        override fun saveUserSortOrder(list: List<ListItem>) {
                            viewModel.saveUserSortOrder(list)
                        }

                        override fun saveAccountSortOrder(list: List<ListItem>) {
                            viewModel.saveAccountSortOrder(list)
                        }
                    },
                )
            }

    private fun setupRecyclerView() {
        binding.rcv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@AccountSortFragment.mAdapter
        }

        // One callback instance holds the picked flag for every row of this list.
        val callback = CustomTouchHelperCallback()
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.rcv)
    }

    private fun setupListeners() {
        // The parent must be a BaseFragment, or this cast fails when the toolbar's navigation
        // button is tapped.
        binding.toolbar.setNavigationOnClickListener {
            (parentFragment as BaseFragment).popFragmentOrFinish()
        }

        // The listener also fires for the button being unchecked, so only the checked event is
        // acted on.
        binding.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                // The view types follow the checked tab at once, so the old tab's rows go before
                // the new tab's rows load.
                mAdapter.updateList(emptyList())
                if (checkedId == R.id.btnSort1) {
                    binding.btnSort1.typeface = Typeface.DEFAULT_BOLD
                    binding.btnSort2.typeface = Typeface.DEFAULT

                    viewModel.loadCachedAccounts()
                } else {
                    binding.btnSort1.typeface = Typeface.DEFAULT
                    binding.btnSort2.typeface = Typeface.DEFAULT_BOLD

                    viewModel.refreshSortedAccounts()
                }
            }
        }

    }

    private fun observeViewModel() {
        viewModel.apply {
            // Any new asset response rebuilds the sort order for whichever tab is checked when it
            // arrives.
            getAccountAssetResponse().observe(viewLifecycleOwner) {
                val index = if (binding.toggleGroup.checkedButtonId == R.id.btnSort1) 0 else 1
                viewModel.rebuildSortOrder(index)
            }

            getAccountSortedList().observe(viewLifecycleOwner) {
                // Every emitted list replaces the adapter's rows entirely.
                mAdapter.updateList(it)
            }
        }
    }

    /**
     * Drags happen only by handle and only vertically, with swiping off. The picked flag makes
     * sure each drag lifts its row only once.
     */
    private class CustomTouchHelperCallback : ItemTouchHelper.Callback() {
        /**
         * True while no row is lifted, so the next onChildDraw raises the row.
         */
        private var picked = true

        override fun onMove(
            recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder
        ): Boolean {
            // A header row and an account row never trade places, so groups keep their shape.
            if (viewHolder.itemViewType != target.itemViewType) {
                return false
            }

            // Both positions index the adapter's own list, which is the list the drag is changing.
            val adapter = recyclerView.adapter as AccountSortAdapter
            val from = adapter.list[viewHolder.adapterPosition]
            val to = adapter.list[target.adapterPosition]

            // Two AccountSortDetailVO rows swap only when their names match, which keeps each account
            // inside its own group.
            if (from is AccountSortDetailVO && to is AccountSortDetailVO) {
                if (from.name != to.name) {
                    return false
                }
            }

            if (recyclerView.adapter is OnItemMoveListener) {
                val listener = recyclerView.adapter as OnItemMoveListener
                // The adapter moves the item one step and saves. Returning true then lets
                // ItemTouchHelper go on dragging from the target's position.
                listener.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
            }

            return true
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            // SettingTypeViewHolder rows get no drag flags, so type rows on the second tab stay
            // fixed while other rows move up or down. The swipe flags are zero, so swipes never
            // start.
            val dragFlags = when (viewHolder) {
                is AccountSortAdapter.SettingTypeViewHolder -> 0
                else -> (ItemTouchHelper.UP or ItemTouchHelper.DOWN)
            }
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onChildDraw(
            canvas: Canvas,
            recyclerView: RecyclerView,
            viewHolder: ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // The row is lifted once, on the first draw after picked is set. clearView lowers the
            // row and sets picked again.
            if (picked) {
                viewHolder.itemView.animate()
                    .translationZ(10f)
                    .setDuration(100)
                    .start()
                picked = false
            }

            // The base call draws the row at its dragged offset.
            super.onChildDraw(
                canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive
            )
        }

        /**
         * Long press is off, so the only way to start a drag is the handle's ACTION_DOWN calling
         * startDrag.
         */
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        /**
         * The drop animation runs here, on the dropped row.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Lowers the row back to zero elevation and re-arms picked for the next drag.
            viewHolder.itemView.animate()
                .translationZ(0f)
                .setDuration(100)
                .start()
            picked = true
        }

        /**
         * Implemented by AccountSortAdapter, so each accepted step reaches the list.
         */
        interface OnItemMoveListener {
            fun onItemMove(fromPosition: Int, toPosition: Int)
        }
    }

    private class AccountSortAdapter(
        private val toggleListener: ToggleListener,
        val saveListener: SaveListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        CustomTouchHelperCallback.OnItemMoveListener {
        /**
         * The backing rows, also read by the callback by adapter position. Only updateList and
         * onItemMove change it, and the same list object is handed to the save listener.
         */
        val list = mutableListOf<ListItem>()

        interface ToggleListener {
            fun toggleIndex(): Int
        }

        interface SaveListener {
            fun startDrag(holder: ViewHolder)
            fun saveUserSortOrder(list: List<ListItem>)
            fun saveAccountSortOrder(list: List<ListItem>)
        }

        /**
         * A full replace followed by a full refresh. An empty list leaves no rows.
         */
        fun updateList(newList: List<ListItem>) {
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }

        override fun onItemMove(fromPosition: Int, toPosition: Int) {
            // Remove-then-insert moves one item. For example, [A,B,C,D] with from 2 and to 3
            // becomes [A,B,D,C].
            val item = list.removeAt(fromPosition)
            list.add(toPosition, item)
            notifyItemMoved(fromPosition, toPosition)

            // The whole list is saved after every single-step move, not once when the drag ends. A
            // moved AccountTypeItem saves the account order, and a moved AccountSortDetailVO saves the
            // user order.
            if (item is AccountTypeItem) {
                saveListener.saveAccountSortOrder(list)
            } else if (item is AccountSortDetailVO) {
                saveListener.saveUserSortOrder(list)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The view type depends on the checked tab at call time, not only on the item. On the
            // first tab every row is 0. On the second tab, [AccountTypeItem, AccountSortDetailVO]
            // gives types [1, 2].
            return when (toggleListener.toggleIndex()) {
                0 -> 0 // Category
                else -> {
                    when (list[position]) {
                        is AccountTypeItem -> 1 // Type
                        else -> 2 // Account
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            // Any view type other than 0 or 1 gets an AccountViewHolder.
            return when (viewType) {
                0 -> TypeViewHolder(
                    ItemAccountSortTypeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

                1 -> SettingTypeViewHolder(
                    ItemAccountSettingTypeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

                else -> AccountViewHolder(
                    ItemAccountSortAccountBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The cast follows the holder type, so on the first tab every item must be an
            // AccountTypeItem, and account rows must be AccountSortDetailVO.
            when (holder) {
                is TypeViewHolder -> holder.bind(
                    list[position] as AccountTypeItem,
                )

                is SettingTypeViewHolder -> holder.bind(list[position] as AccountTypeItem)
                is AccountViewHolder -> holder.bind(list[position] as AccountSortDetailVO)
            }
        }

        override fun getItemCount(): Int = list.size

        /**
         * An inner class, so the handle can reach saveListener.
         */
        inner class TypeViewHolder(private val binding: ItemAccountSortTypeBinding) :
            ViewHolder(binding.root) {
            @SuppressLint("ClickableViewAccessibility")
            fun bind(item: AccountTypeItem) = binding.apply {
                tvAccountTypeName.text = item.detail.title

                // Set again on each bind, so a recycled view starts dragging its current holder.
                // Returning false leaves the touch unconsumed.
                imgTypeDrag.setOnTouchListener { _, motionEvent ->
                    if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                        saveListener.startDrag(this@TypeViewHolder)
                    }
                    false
                }
            }
        }

        inner class SettingTypeViewHolder(private val binding: ItemAccountSettingTypeBinding) :
            ViewHolder(binding.root) {
            /**
             * Has no drag handle, which matches the zero drag flags this holder gets.
             */
            fun bind(item: AccountTypeItem) = binding.apply {
                tvAccountType.text = item.detail.title
            }
        }

        inner class AccountViewHolder(private val binding: ItemAccountSortAccountBinding) :
            ViewHolder(binding.root) {
            @SuppressLint("ClickableViewAccessibility")
            fun bind(item: AccountSortDetailVO) = binding.apply {
                var name: String

                // Three codes get a fixed drawable with a 1f stroke. Every other code gets colors
                // looked up from the code and a text logo built from the code and bankAka, which
                // refresh() then redraws.
                when (val iid = item.detail.bankCode) {
                    "396" -> ivLogo.setStrokeStyle(1f)
                        .setImageResource(R.drawable.ic_icash)

                    "398" -> ivLogo.setStrokeStyle(1f)
                        .setImageResource(R.drawable.ic_ipass)

                    "399" -> ivLogo.setStrokeStyle(1f)
                        .setImageResource(R.drawable.ic_easycard)

                    else -> ivLogo.setStrokeStyle(
                        bgColor = ContextCompat.getColor(
                            root.context,
                            MerchantColors.getMerchantBgColorRes(iid)
                        )
                    ).setText(
                        AppUtil.formatNameWithLineBreak(
                            iid, item.detail.bankAka
                        ),
                        ContextCompat.getColor(root.context, MerchantColors.getMerchantTextColorRes(iid))
                    ).refresh()
                }

                // For the codes "000", "396", "398" and "399", the first asset's assetName is
                // shown when assetDetailList is not empty, and bankName otherwise. Every other
                // code shows bankName.
                name = when (item.detail.bankCode) {
                    "000" -> if (item.detail.assetDetailList.isNotEmpty()) item.detail.assetDetailList[0].assetName else item.detail.bankName
                    "396" -> if (item.detail.assetDetailList.isNotEmpty()) item.detail.assetDetailList[0].assetName else item.detail.bankName
                    "398" -> if (item.detail.assetDetailList.isNotEmpty()) item.detail.assetDetailList[0].assetName else item.detail.bankName
                    "399" -> if (item.detail.assetDetailList.isNotEmpty()) item.detail.assetDetailList[0].assetName else item.detail.bankName
                    else -> item.detail.bankName
                }

                tvName.text = name
                tvIID.text = item.detail.iid
                // isGone is set on every bind, so a recycled row hidden for an empty iid shows
                // again for a non-empty one.
                tvIID.isGone = item.detail.iid.isEmpty()

                imgDrag.setOnTouchListener { _, motionEvent ->
                    if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                        saveListener.startDrag(this@AccountViewHolder)
                    }
                    false
                }
            }
        }
    }

    override fun getScreenName(): String {
        // A fixed name, so renaming the class leaves it unchanged.
        return "AccountSortFragment"
    }
}
