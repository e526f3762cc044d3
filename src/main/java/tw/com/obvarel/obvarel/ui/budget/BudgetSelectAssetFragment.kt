/*
 * Lets the user pick assets for a budget from a grouped, checkable list and returns the chosen ids
 * to whoever opened this screen. Selection state lives in a BudgetViewModel owned by the parent
 * fragment: on start the ids passed in arguments are applied as defaults, each click asks the view
 * model to toggle a row, and every new asset list it emits is diffed into AssetAdapter. Group
 * headers show checked, unchecked or mixed from their counts, and AssetItemDecoration adds gaps
 * and dividers around them. The toolbar's confirm item posts the checked ids as a fragment result
 * and pops the screen.
 */
package tw.com.obvarel.obvarel.ui.budget

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.ViewExtensions.getBackIconDrawable
import app.extensions.setVisibleOrGone
import io.reactivex.rxjava3.kotlin.addTo
import app.vo.AssetEntry
import app.vo.ThirdStateAssetVO
import app.vo.ThirdStateGroupVO
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentBudgetSelectAssetBinding
import tw.com.obvarel.obvarel.databinding.ItemChoiceAccountSubBinding
import tw.com.obvarel.obvarel.databinding.ItemThreeStateCheckboxBinding
import tw.com.obvarel.obvarel.ui.custom.CustomCircularBankView
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class BudgetSelectAssetFragment : Hilt_BudgetSelectAssetFragment(R.layout.fragment_budget_select_asset) {

    private val binding: FragmentBudgetSelectAssetBinding by FragmentViewBindingProperty(FragmentBudgetSelectAssetBinding::class.java, this)

    /**
     * Scoped to the parent fragment, so the parent and this screen share one selection state and
     * toggles made here are kept in the parent's view model.
     */
    val viewModel: BudgetViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val adapter by lazy { AssetAdapter(viewModel) }

    override fun getScreenName(): String
        = "BudgetSelectAssetFragment"

    private val blueColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.mb_blue)
    }

    /**
     * Arguments must hold a list under EXTRA_SELECTED_ASSET; if it is missing, the null fails the
     * cast to a non-null List on first access.
     */
    private val selectedAsset by lazy { arguments?.get(EXTRA_SELECTED_ASSET) as List<Int> }

    /**
     * Recomputed from each emitted asset list; this is what the confirm item sends back.
     */
    private var selectedIds: List<Int> = listOf()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupViews()
        setupListeners()
        observeViewModel()
    }

    private fun setupViews() {
        binding.toolbar.navigationIcon = getBackIconDrawable(requireContext(), blueColor)
        // The layout's toolbar menu must have at least one item; item 0 is the confirm action. The
        // icon is mutated first so the tint applies only to this copy and not to every user of the
        // shared drawable.
        binding.toolbar.menu.getItem(0).apply {
            icon = icon.mutate().apply {
                setTint(blueColor)
            }
        }
        binding.rcv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@BudgetSelectAssetFragment.adapter
            addItemDecoration(AssetItemDecoration())
        }
    }

    private fun observeViewModel() {
        // The emitted value is not used; each emission only re-applies the argument ids as the
        // default selection, which then reaches the screen through getAssets().
        viewModel.getDefaultAssets().observe(viewLifecycleOwner, { assets ->
            viewModel.selectDefaultAssets(selectedAsset)
        })
        viewModel.getAssets().observe(viewLifecycleOwner, { assets ->
            adapter.submitList(assets)
            selectedIds = assets.filterIsInstance<ThirdStateAssetVO>().filter { it.isChecked }.map { it.bean.id }
            // The confirm item stays hidden while nothing is checked, so the result can only be
            // sent with at least one id.
            binding.toolbar.menu.getItem(0).isVisible = selectedIds.isNotEmpty()
        })
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener {
            // Leaving by the back icon pops without setting any result.
            parentFragmentManager.popBackStackImmediate()
        }
        binding.toolbar.menu.getItem(0)
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The parent must listen on the "FRAGMENT_REQUEST" key; the ids are taken from the
                // last emitted list, not read again from the view model.
                setFragmentResult("FRAGMENT_REQUEST", bundleOf(EXTRA_SELECTED_ASSET_RESULT to selectedIds))
                parentFragmentManager.popBackStackImmediate()
            }.addTo(disposable)
    }

    class AssetAdapter(private val viewModel: BudgetViewModel) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val list: MutableList<AssetEntry> = mutableListOf()

        /**
         * DiffUtil runs against the entries held before this call, so the diff must be computed
         * before the internal list is cleared.
         */
        fun submitList(list: List<AssetEntry>) {
            val diffCallback = AssetDiffCallback(this.list, list)
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
            this.list.clear()
            // Copies are stored rather than the caller's objects, and only group and asset entries
            // are kept.
            list.forEach {
                when (it) {
                    is ThirdStateGroupVO -> this.list.add(it.copy())
                    is ThirdStateAssetVO -> this.list.add(it.copy())
                }
            }
            diffResult.dispatchUpdatesTo(this)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                ThreeStateViewHolder(ItemThreeStateCheckboxBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            } else {
                AccountViewHolder(ItemChoiceAccountSubBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

        override fun getItemCount(): Int = list.size

        /**
         * Type 0 is a group header and 1 is an asset row; AssetItemDecoration relies on these same
         * values.
         */
        override fun getItemViewType(position: Int): Int = if (list[position] is ThirdStateGroupVO) 0 else 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ThreeStateViewHolder) {
                holder.bind(list[position] as ThirdStateGroupVO, viewModel, position)
            } else if (holder is AccountViewHolder) {
                holder.bind(list[position] as ThirdStateAssetVO, viewModel, position)
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            super.onBindViewHolder(
                holder,
                position,
                payloads
            )
            // With a payload, binding still reads list[position], which already holds the new
            // entry because submitList replaces the list before dispatching the updates.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                if (holder is ThreeStateViewHolder) {
                    holder.bind(list[position] as ThirdStateGroupVO, viewModel, position)
                } else if (holder is AccountViewHolder) {
                    holder.bind(list[position] as ThirdStateAssetVO, viewModel, position)
                }
            }
        }

        class ThreeStateViewHolder(private val binding: ItemThreeStateCheckboxBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(vo: ThirdStateGroupVO, viewModel: BudgetViewModel, position: Int): ItemThreeStateCheckboxBinding {
                binding.apply {
                    groupName.text = vo.title
                    // Checks run in order, so a group with subCount 0 and checkedCount 0 shows
                    // unchecked; with subCount 3, checkedCount 2 gives null, the mixed state.
                    if (vo.checkedCount == 0) {
                        checkbox.setState(false)
                    } else if (vo.checkedCount == vo.subCount) {
                        checkbox.setState(true)
                    } else {
                        checkbox.setState(null)
                    }

                    root.clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe {
                            // The position captured at bind time is what the view model gets; rows
                            // that move without being rebound would still report their old
                            // position.
                            viewModel.toggleAssetSelection(position)
                        }
                }
                return binding
            }
        }

        class AccountViewHolder(private val binding: ItemChoiceAccountSubBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(vo: ThirdStateAssetVO, viewModel: BudgetViewModel, position: Int): ItemChoiceAccountSubBinding {
                binding.apply {
                    subCheckbox.setChecked(vo.isChecked)
                    // Three codes use a fixed logo (the first two with a 1f stroke, the third with
                    // none); any other code is drawn as a colored circle with the bank name in the
                    // matching text color.
                    when (vo.bank.code) {
                        "396" -> {
                            vBank.setStrokeStyle(1f).setImageResource(R.drawable.ic_icash).refresh()
                        }
                        "398" -> {
                            vBank.setStrokeStyle(1f).setImageResource(R.drawable.ic_ipass).refresh()
                        }
                        "399" -> {
                            vBank.setStrokeStyle(0f).setImageResource(R.drawable.ic_easycard).refresh()
                        }
                        else -> {
                            val bgColor =
                                ContextCompat.getColor(root.context, MerchantColors.getMerchantBgColorRes(vo.bank.code))
                            val textColor =
                                ContextCompat.getColor(
                                    root.context,
                                    MerchantColors.getMerchantTextColorRes(vo.bank.code)
                                )
                            val name = AppUtil.formatNameWithLineBreak(vo.bank.code, vo.bank.name)
                            vBank.setStrokeStyle(0f, bgColor = bgColor).setText(
                                name,
                                textColor
                            ).refresh()
                        }
                    }
                    tvAssetName.text = vo.bean.name
                    // A null account number hides the line and leaves its text empty.
                    tvAssetAccount.setVisibleOrGone(vo.bean.accountNumber != null)
                    tvAssetAccount.text = vo.bean.accountNumber ?: ""

                    root.clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe {
                            viewModel.toggleAssetSelection(position)
                        }
                }
                return binding
            }
        }

        inner class AssetDiffCallback(
            private val oldList: List<AssetEntry>,
            private val newList: List<AssetEntry>
        ) : DiffUtil.Callback() {

            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            /**
             * Groups count as unchanged when title and checkedCount match, assets when bean and
             * isChecked match; an old and new entry of different types are always different.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val old = oldList[oldItemPosition]
                val new = newList[newItemPosition]
                return when {
                    old is ThirdStateGroupVO && new is ThirdStateGroupVO -> {
                        old.title == new.title && old.checkedCount == new.checkedCount
                    }
                    old is ThirdStateAssetVO && new is ThirdStateAssetVO -> {
                        old.bean == new.bean && old.isChecked == new.isChecked
                    }
                    else -> false
                }
            }

            /**
             * Any two entries of the same type count as the same item, so DiffUtil reports
             * in-place changes at matching positions rather than moves.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val old = oldList[oldItemPosition]
                val new = newList[newItemPosition]
                return when {
                    old is ThirdStateGroupVO && new is ThirdStateGroupVO -> {
                        true
                    }
                    old is ThirdStateAssetVO && new is ThirdStateAssetVO -> {
                        true
                    }
                    else -> false
                }
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                // The payload is simply the new entry; its only effect is that onBindViewHolder
                // receives a non-empty payload list.
                return newList[newItemPosition]
            }

        }
    }

    class AssetItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // The cast requires the RecyclerView to be using AssetAdapter; a row no longer bound
            // to a position gets no offset.
            val pos = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter as AssetAdapter
            if (pos == RecyclerView.NO_POSITION) return
            val nextIndex = pos + 1
            if (nextIndex < adapter.itemCount) {
                // With items [group, asset, asset, group, asset], position 2 gets 8dp below it
                // because position 3 is a header, and position 4, the last, gets 16dp.
                if (adapter.getItemViewType(nextIndex) == 0) {
                    outRect.bottom = DeviceUtils.dpToPx(8f, parent.context)
                }
            } else {
                // last
                if (pos == adapter.itemCount - 1) {
                    outRect.bottom = DeviceUtils.dpToPx(16f, parent.context)
                }
            }
        }

        // Draws a divider on top of a group header that follows an asset row
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            val childCount = parent.childCount
            val adapter = parent.adapter as AssetAdapter

            for (i in 0..childCount) {
                val childView = parent.getChildAt(i)
                val pos = parent.getChildAdapterPosition(childView)
                if (pos == RecyclerView.NO_POSITION) continue
                val prevIndex = pos - 1
                // Needs pos of at least 2, so a header at position 1 never gets a divider; with
                // [group, asset, group], the header at position 2 does, since type 1 comes before
                // type 0.
                if (prevIndex > 0) {
                    val currentViewType = adapter.getItemViewType(pos)
                    val prevViewType = adapter.getItemViewType(prevIndex)
                    if (prevViewType != 0 && currentViewType == 0) {
                        val lineDrawable =
                            ColorDrawable(ContextCompat.getColor(parent.context, R.color.mb_1e000000))
                        // The line spans from the header's left edge to the full RecyclerView
                        // width and is 1dp tall, drawn over the header's top edge.
                        lineDrawable.setBounds(
                            childView.left,
                            childView.top,
                            parent.width,
                            childView.top + DeviceUtils.dpToPx(1f, parent.context)
                        )
                        lineDrawable.draw(c)
                    }
                }
            }
        }

    }

    companion object {
        /**
         * The class's full name, usable as a tag when adding or finding this fragment.
         */
        val TAG: String = BudgetSelectAssetFragment::class.java.name
        const val EXTRA_SELECTED_ASSET = "EXTRA_SELECTED_ASSET"
        const val EXTRA_SELECTED_ASSET_RESULT = "EXTRA_SELECTED_ASSET_RESULT"
    }
}
