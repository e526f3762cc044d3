/*
 * Lets the user pick budget categories from a list of category groups and their categories, each
 * row with a checkbox, and sends the chosen category ids back to the fragment that opened it. The
 * BudgetViewModel belongs to the parent fragment, so both screens share its state. After the view
 * is created, the fragment applies the preselected ids from its arguments once the initial
 * category list arrives. Each list observed from getCategories is diffed into the adapter and
 * reduced to the checked ids. Row taps pass their position to toggleCategorySelection, and the
 * done menu item publishes the ids and pops this fragment.
 */
package tw.com.obvarel.obvarel.ui.budget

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
import app.extensions.ViewExtensions.getBackIconDrawable
import app.vo.AssetEntry
import app.vo.ThirdStateCategoryVO
import app.vo.ThirdStateGroupVO
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentBudgetSelectCategoryBinding
import tw.com.obvarel.obvarel.databinding.ItemChoiceCategorySubBinding
import tw.com.obvarel.obvarel.databinding.ItemThreeStateCheckboxBinding
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

@AndroidEntryPoint
class BudgetSelectCategoryFragment : Hilt_BudgetSelectCategoryFragment(R.layout.fragment_budget_select_category) {

    companion object {
        @JvmField
        val TAG: String = BudgetSelectCategoryFragment::class.java.name
        const val EXTRA_SELECTED_CATEGORY = "EXTRA_SELECTED_CATEGORY"
        const val EXTRA_SELECTED_CATEGORY_RESULT = "EXTRA_SELECTED_CATEGORY_RESULT"
    }

    /**
     * Scoped to the parent fragment, so requireParentFragment throws if this fragment is not
     * hosted inside another one.
     */
    val viewModel by viewModels<BudgetViewModel>(ownerProducer = { requireParentFragment() })

    private val binding by FragmentViewBindingProperty(FragmentBudgetSelectCategoryBinding::class.java, this)

    private val mAdapter by lazy { CategoryAdapter(viewModel) }

    /**
     * Ids passed in by the caller under EXTRA_SELECTED_CATEGORY; they are applied to the view
     * model each time the initial category list is emitted.
     */
    private val selectedCategory: List<Int> by lazy {
        arguments?.get(EXTRA_SELECTED_CATEGORY) as List<Int>
    }

    private val blueColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.mb_blue)
    }

    /**
     * Recomputed on every list update and read by onDoneClick, so it always holds the ids of the
     * last submitted list.
     */
    private var selectedIds: List<Int> = listOf()

    /**
     * Observers and views are set up before loadCategories is requested, so the adapter and
     * toolbar exist when the first list is delivered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupViews()
        setupListeners()
        viewModel.loadCategories()
    }

    override fun getScreenName(): String = "BudgetSelectCategoryFragment"

    private fun observeViewModel() {
        viewModel.getInitCategoryList().observe(viewLifecycleOwner, ::onCategoriesChanged)
        viewModel.getCategories().observe(viewLifecycleOwner, ::updateSelection)
    }

    /**
     * The emitted list itself is unused; its arrival only triggers applying the preselected ids.
     */
    private fun onCategoriesChanged(allCategories: List<app.model2.Category>) {
        viewModel.updateCategories(selectedCategory)
    }

    private fun updateSelection(updatedCategories: List<AssetEntry>) {
        mAdapter.submitList(updatedCategories)
        // For entries [group, category id 3 checked, category id 5 unchecked] this yields [3];
        // group rows are skipped by filterIsInstance.
        selectedIds = updatedCategories
            .filterIsInstance<ThirdStateCategoryVO>()
            .filter { it.isChecked }
            .map { it.bean.id }
        // The first toolbar menu item is the done action, and it is hidden while no category is
        // checked.
        binding.toolbar.menu.getItem(0).isVisible = selectedIds.isNotEmpty()
    }

    private fun setupViews() {
        binding.toolbar.navigationIcon =
            getBackIconDrawable(requireContext(), blueColor)
        binding.toolbar.menu.getItem(0).apply {
            // mutate keeps the tint from changing other users of the same icon drawable.
            icon = binding.toolbar.menu.getItem(0).icon.mutate().apply {
                setTint(blueColor)
            }
        }
        binding.rcv.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
    }

    private fun setupListeners() {
        binding.toolbar.run {
            setNavigationOnClickListener(::onNavigationClick)
            // throttleFirst drops repeat taps within one second, so the result is set only once;
            // the subscription is added to disposable.
            menu.getItem(0).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(::onDoneClick)
                .addTo(disposable)
        }
    }

    private fun onNavigationClick(v: View) {
        parentFragmentManager.popBackStackImmediate()
    }

    private fun onDoneClick(unit: Unit) {
        // The parent must listen on the "FRAGMENT_REQUEST" request key and read the ids under
        // EXTRA_SELECTED_CATEGORY_RESULT.
        setFragmentResult("FRAGMENT_REQUEST", bundleOf(EXTRA_SELECTED_CATEGORY_RESULT to selectedIds))
        parentFragmentManager.popBackStackImmediate()
    }


    /**
     * Holds its own snapshot of the entries, not the view model's list, so each new submission can
     * be diffed against what is on screen.
     */
    private class CategoryAdapter(
        private val viewModel: BudgetViewModel
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val list: MutableList<AssetEntry> = mutableListOf()
        /**
         * View type 0 is a group row; every other entry uses type 1, the category row.
         */
        override fun getItemViewType(position: Int): Int = if (list[position] is ThirdStateGroupVO) 0 else 1

        override fun getItemCount(): Int = list.count()

        inner class DiffCallBack(
            private val oldList: List<AssetEntry>,
            private val newList: List<AssetEntry>
        ) :
            DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                // Any two entries of the same kind count as the same item, so DiffUtil reports
                // changed rows in place rather than moves or re-insertions.
                return (oldItem is ThirdStateGroupVO && newItem is ThirdStateGroupVO) ||
                        (oldItem is ThirdStateCategoryVO && newItem is ThirdStateCategoryVO)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                return if (oldItem is ThirdStateGroupVO && newItem is ThirdStateGroupVO) {
                    // A group is redrawn when its title or checked count changes, for example 1 of
                    // 4 checked becoming 2 of 4.
                    oldItem.title == newItem.title && oldItem.checkedCount == newItem.checkedCount
                } else if (oldItem is ThirdStateCategoryVO && newItem is ThirdStateCategoryVO) {
                    // Category rows are compared only on their checked state; name, colour or icon
                    // changes alone are not dispatched.
                    oldItem.isChecked == newItem.isChecked
                } else {
                    false
                }
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                // The payload is the new entry, but the adapter binds through the two-argument
                // onBindViewHolder, so the row is fully rebound anyway.
                return newList[newItemPosition]
            }
        }

        fun submitList(newList: List<AssetEntry>) {
            // The diff has to run while list still holds the old snapshot, before it is cleared
            // below.
            val adapterList = DiffCallBack(list, newList)
            val diffResult = DiffUtil.calculateDiff(adapterList)
            list.clear()
            // keep copies so the next diff compares against this snapshot
            list.addAll(newList.mapNotNull {
                when (it) {
                    is ThirdStateGroupVO -> it.copy()
                    is ThirdStateCategoryVO -> it.copy()
                    else -> null
                }
            })
            // Updates are dispatched after list is replaced, so getItemCount already returns the
            // new size when RecyclerView reacts.
            diffResult.dispatchUpdatesTo(this)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                ThreeStateViewHolder(
                    ItemThreeStateCheckboxBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            } else {
                CategoryViewHolder(
                    ItemChoiceCategorySubBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }

        /**
         * The holder kind follows getItemViewType, so a ThreeStateViewHolder is always paired with
         * a ThirdStateGroupVO entry.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            (holder as? ThreeStateViewHolder)?.bind(
                list[position] as ThirdStateGroupVO, viewModel,
                position
            ) ?: run {
                (holder as? CategoryViewHolder)?.bind(
                    list[position] as ThirdStateCategoryVO, viewModel,
                    position
                )
            }
        }

        class ThreeStateViewHolder(private val binding: ItemThreeStateCheckboxBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(
                vo: ThirdStateGroupVO,
                viewModel: BudgetViewModel,
                position: Int
            ) =
                binding.apply {
                    groupName.text = vo.title
                    // Maps the group's count to a three-state checkbox: 0 gives false, all
                    // subCount checked gives true, and anything between, such as 2 of 5, gives
                    // null.
                    when (vo.checkedCount) {
                        0 -> {
                            checkbox.state = false
                        }
                        vo.subCount -> {
                            checkbox.state = true
                        }
                        else -> {
                            checkbox.state = null
                        }
                    }
                    // The position is captured at bind time, and tapping the row passes it to
                    // toggleCategorySelection at most once per 300 ms.
                    root.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).subscribe { onCheckboxClick(viewModel, position, it) }
                }

            private fun onCheckboxClick(viewModel: BudgetViewModel, position: Int, unit: Unit) {
                viewModel.toggleCategorySelection(position)
            }
        }

        class CategoryViewHolder(private val binding: ItemChoiceCategorySubBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(
                vo: ThirdStateCategoryVO,
                viewModel: BudgetViewModel,
                position: Int
            ) =
                binding.apply {
                    // The checkbox mirrors isChecked from the entry; taps do not change it here,
                    // only a new list from the view model does.
                    subCheckbox.setChecked(vo.isChecked)
                    tvCategoryName.text = vo.bean.name
                    // The background colour and icon resource are looked up from the category's
                    // stored colour and icon values.
                    imgCategory.backgroundColor = MerchantColors.getMerchantColor(vo.bean.color)
                    imgCategory.imageResource = AppUtil.getCategoryIconRes(vo.bean.icon)
                    // Same throttled tap handling as group rows, sending this row's bound position
                    // to the view model.
                    root.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).subscribe { onCategoryClick(viewModel, position, it) }
                }

            private fun onCategoryClick(viewModel: BudgetViewModel, position: Int, unit: Unit) {
                viewModel.toggleCategorySelection(position)
            }
        }
    }
}
