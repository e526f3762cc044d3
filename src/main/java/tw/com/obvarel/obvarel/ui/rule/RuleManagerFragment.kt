/*
 * Shows a searchable list of rules and lets the user delete a rule or expand its details. It also
 * opens the rule setting screen from the filter menu or the empty-state button. When the view is
 * created, the fragment tints and wires the toolbar, registers listeners, subscribes to three
 * RuleViewModel LiveData streams, and then asks the view model to load rules. Both the full list
 * and the filtered list reach RuleAdapter through submitList, which diffs against its last
 * snapshot. A placeholder Rule at index 0 is drawn as a hint row. Every assignment to queryText
 * re-runs the view model's filter.
 */
package tw.com.obvarel.obvarel.ui.rule

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.backgroundColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentRuleManagerBinding
import tw.com.obvarel.obvarel.databinding.ItemRuleManagerBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.Rule

class RuleManagerFragment : Hilt_RuleManagerFragment(R.layout.fragment_rule_manager) {
    val viewModel: RuleViewModel by viewModels()
    private val binding by FragmentViewBindingProperty(FragmentRuleManagerBinding::class.java, this)
    /**
     * Created on first use, and its callbacks forward a row's rule id to the view model. The
     * show-more callback calls toggleRuleEnabled.
     */
    private val mAdapter by lazy {
        val onDelete: (Int) -> Unit = {
            viewModel.deleteRule(it)
        }

        val onShowMore: (Int) -> Unit = {
            viewModel.toggleRuleEnabled(it)
        }

        RuleAdapter(onDelete, onShowMore)
    }
    /**
     * Lazy because requireContext only works once the fragment is attached; setupToolbar is the
     * first place that reads it.
     */
    private val blue by lazy {
        ContextCompat.getColor(requireContext(), R.color.mb_blue)
    }

    /**
     * Delegates.observable runs the callback on every assignment, even when the value is
     * unchanged. So clearing the query on collapse still calls filterRules("").
     */
    private var queryText by Delegates.observable("") { _, _, newValue ->
        viewModel.filterRules(newValue)
    }

    override fun getScreenName(): String {
        return "RuleManagerFragment"
    }

    /**
     * Menu items are looked up by index: item 0 is the search action and item 1 is the filter
     * action, so reordering the menu breaks this code and setupListeners.
     */
    private fun setupToolbar() {
        /* toolbar */
        with(binding.toolbar) {
            // mutate() gives this toolbar its own drawable state, so the tint does not spread to
            // other users of the same drawable resource.
            navigationIcon = navigationIcon?.mutate()?.also {
                it.colorFilter = PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_ATOP)
            }

            // search
            menu.getItem(0).icon = menu.getItem(0).icon?.mutate()?.also {
                it.colorFilter = PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_ATOP)
            }

            (menu.getItem(0).actionView as? SearchView)?.apply {
                // The searchable configuration comes from the hosting activity's component name,
                // so the cast assumes the fragment is attached to an Activity.
                val searchManager = this@with.context.getSystemService(Context.SEARCH_SERVICE) as SearchManager
                setSearchableInfo(searchManager.getSearchableInfo((activity as Activity).componentName))
                // let the search view fill the toolbar
                maxWidth = Int.MAX_VALUE

                findViewById<AutoCompleteTextView>(R.id.search_src_text).apply {
                    hint = "搜尋規則名稱或明細關鍵字"
                    this.textColor = ContextCompat.getColor(requireContext(), R.color.mb_99252829)
                }
            }

            // filter
            menu.getItem(1).icon = menu.getItem(1).icon?.mutate()?.also {
                it.colorFilter = PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_ATOP)
            }

            // The tinted navigation icon is reused as the icon that collapses the search view.
            collapseIcon = navigationIcon
        }

        /* rcv */
        with(binding.rcv) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
            addItemDecoration(SpacingItemDecoration())
        }
    }

    /**
     * All three observers use viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again on the next onViewCreated.
     */
    private fun observeViewModel() {
        with(viewModel) {
            loadStatus.observe(viewLifecycleOwner) { handleEvent(it) }
            getRuleList().observe(viewLifecycleOwner) { renderRules(it) }
            getFilterRules().observe(viewLifecycleOwner) { renderAllRules(it) }
        }
    }

    /**
     * Only Loading and Completed change the progress indicator; any other MainState is ignored.
     */
    private fun handleEvent(state: MainState) {
        when (state) {
            is Loading -> showProgress(this::class)

            is Completed -> hideProgress(this::class)

            else -> {}
        }
    }

    /**
     * While the search view is expanded, the full list is not drawn. The current query is filtered
     * again instead, and the result arrives through renderAllRules. This keeps a reload after a
     * delete or toggle from replacing the search results.
     */
    private fun renderRules(data: List<Rule>) {
        if (binding.toolbar.menu.getItem(0).isActionViewExpanded) {
            // search
            viewModel.filterRules(queryText)
        } else {
            // An empty list shows the empty layout and submits no rows, not even the hint row.
            if (data.isEmpty()) {
                with(binding.vEmptyLayout) {
                    root.visibility = View.VISIBLE
                }
                mAdapter.submitList(data)
            } else {
                with(binding.vEmptyLayout) {
                    root.visibility = View.GONE
                }

                // This placeholder only fills position 0, which the adapter always binds as the
                // hint row. Its fields are never shown.
                val hint = Rule(-1, "", -1, "", null, null, null, false)
                val newLsit = data.toMutableList().apply {
                    add(0, hint)
                }
                mAdapter.submitList(newLsit)
            }
        }
    }

    /* filtered rules, shown below the hint row */
    private fun renderAllRules(ruleList: List<Rule>) {
        // Unlike renderRules, a hint row is added even when the filtered list is empty, so a
        // search with no matches still shows the hint.
        val hint = Rule(-1, "", -1, "", null, null, null, false)
        val newList = ruleList.toMutableList().apply { add(0, hint) }
        mAdapter.submitList(newList)
    }

    private fun setupListeners() {
        // nav click
        with(binding.toolbar) {
            setNavigationOnClickListener(::onNavigationClick)

            // search
            menu.getItem(0).setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // Returning true lets the expand go ahead. A zero inset lets the search view start
                // right after the collapse icon.
                override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                    binding.toolbar.setContentInsetStartWithNavigation(0)
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                    // Collapsing restores the 72dp inset and resets the query, which re-runs the
                    // filter through the queryText delegate.
                    with(binding.toolbar) { setContentInsetStartWithNavigation(DeviceUtils.dpToPx(72f, requireContext())) }
                    queryText = ""
                    return true
                }
            })

            (menu.getItem(0).actionView as? SearchView)?.apply {
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(p0: String?): Boolean {
                        p0?.let {
                            queryText = it
                        }
                        return true
                    }

                    // Returning false leaves submit handling to SearchView's default behaviour;
                    // filtering already happens on each text change.
                    override fun onQueryTextSubmit(p0: String?): Boolean {
                        return false
                    }
                })
            }

            // filter menu
            menu.getItem(1).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onFilterMenuClick() }
                .addTo(disposable)
        }

        // btn add click
        binding.vEmptyLayout.btnAdd.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onAddClick() }
            .addTo(disposable)

        // rule setting result
        setFragmentResultListener("EXTRA_REQUEST") { _, result ->
            if (result.get("EXTRA_RESULT") != null) {
                // Any non-null value under EXTRA_RESULT triggers a full reload; the value itself
                // is not read.
                viewModel.loadRules()
            }
        }

        // onBack
        val backPressCallback = object : OnBackPressedCallback(true) {
            // When this fragment is on top of the parent manager, back closes the activity. When
            // another fragment, such as the rule setting screen, is above it, back pops that
            // fragment instead. If the manager held no fragments, last() would throw.
            override fun handleOnBackPressed() {
                val fs = parentFragmentManager.fragments
                if (fs.last().tag == TAG) {
                    requireActivity().finish()
                } else {
                    parentFragmentManager.popBackStack()
                }
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // recreated views do not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    private fun onNavigationClick(v: View?) {
        requireActivity().finish()
    }

    private fun onFilterMenuClick() {
        // setting
        FragmentNavigator.showRuleSettingFragment(parentFragmentManager)
    }

    private fun onAddClick() {
        // setting
        FragmentNavigator.showRuleSettingFragment(parentFragmentManager)
    }

    /**
     * Toolbar and adapter setup come first so that observers have a list to fill. Observers are
     * registered before loadRules so the load status and its result are delivered to this view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupListeners()
        observeViewModel()

        /* request data */
        viewModel.loadRules()
    }

    /**
     * Keeps its own copy of the last submitted list. Position 0 is always treated as the hint row,
     * so every non-empty list submitted must start with a placeholder.
     */
    private class RuleAdapter(
        private val deleteCallback: (Int) -> Unit,
        private val moreCallback: (Int) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var list: MutableList<Rule> = mutableListOf()

        fun submitList(data: List<Rule>) {
            // The diff compares the previous snapshot with the new data before the snapshot is
            // replaced. Storing copies means that later changes to the caller's objects cannot
            // alter what the next diff compares against.
            val result = DiffUtil.calculateDiff(RuleDiffCallback(list, data))
            result.dispatchUpdatesTo(this)
            list = data.map { it.copy() }.toMutableList()
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HintViewHolder) {
                holder.bindHint()
            } else {
                (holder as RuleViewHolder).bind(list[position], deleteCallback, moreCallback)
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>,
        ) {
            // getChangePayload always returns a non-null item, so changed rows arrive here with
            // payloads. Both branches then do the same full bind.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                if (holder is HintViewHolder) {
                    holder.bindHint()
                } else {
                    (holder as RuleViewHolder).bind(list[position], deleteCallback, moreCallback)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if(viewType == 0) {
                HintViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        android.R.layout.simple_list_item_1, parent, false
                    )
                )
            } else {
                RuleViewHolder(ItemRuleManagerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ))
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The view type depends only on position, not on the Rule at that position.
            return if (position == 0) 0 else 1
        }

        class RuleViewHolder(
            private val binding: ItemRuleManagerBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bind(
                vo: Rule,
                deleteCallback: (Int) -> Unit,
                moreCallback: (Int) -> Unit,
            ) = binding.apply {
                tvTitle.text = vo.title
                // time is multiplied by 1000 to get milliseconds, so 1,700,000,000 becomes
                // 1,700,000,000,000. The label characters before the pattern are not ASCII pattern
                // letters, so SimpleDateFormat prints them literally.
                tvTime.text = DateUtil.format(
                    vo.time * 1000L,
                    SimpleDateFormat("建立時間：yyyy/MM/dd H:mm", Locale.TAIWAN)
                )
                tvSummaryRule.text = vo.summary

                // The optional fields are shown or hidden on every bind, so a recycled view never
                // keeps fields from another rule.
                tvShowMore.text = if (vo.isShowMore) {
                    bindOptionalFields(vo)
                    "顯示更少"
                } else {
                    hideOptionalFields()
                    "顯示更多"
                }

                // throttleFirst passes only the first click in each one-second window, which drops
                // quick repeated taps. The id captured is that of the rule bound here.
                tvShowMore.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeBy { moreCallback(vo.id) }

                btnDelete.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeBy { deleteCallback(vo.id) }
            }

            fun hideOptionalFields() = binding.apply {
                categoryGroup.visibility = View.GONE
                tagGroup.visibility = View.GONE
                tvExclude.visibility = View.GONE
                tvExcludeValue.visibility = View.GONE
            }

            /**
             * Each optional group is shown only when its field is non-null; otherwise it is
             * hidden, so a null field shows no empty row.
             */
            fun bindOptionalFields(vo: Rule) = binding.apply {
                if (vo.categoryRule != null) {
                    categoryGroup.visibility = View.VISIBLE
                    tvCategoryRule.text = vo.categoryRule
                } else {
                    categoryGroup.visibility = View.GONE
                }

                if (vo.tags != null) {
                    tagGroup.visibility = View.VISIBLE
                    tvTagRule.text = vo.tags
                } else {
                    tagGroup.visibility = View.GONE
                }

                if (vo.isExclude != null) {
                    tvExclude.visibility = View.VISIBLE
                    tvExcludeValue.visibility = View.VISIBLE
                    tvExcludeValue.text = vo.isExclude
                } else {
                    tvExclude.visibility = View.GONE
                    tvExcludeValue.visibility = View.GONE
                }
            }
        }

        class HintViewHolder(view: View): RecyclerView.ViewHolder(view) {
            /**
             * Styles the platform single-text-line layout: fixed hint text, 16sp, 16dp padding on
             * left and right and none on top and bottom.
             */
            fun bindHint() = itemView.apply {
                findViewById<TextView>(android.R.id.text1).apply {
                    text = "明細若符合多筆規則，將按照規則建立時間依序套用。"
                    textSize = 16f
                    this.textColorResource = R.color.mb_99252829
                    this.backgroundColorResource = R.color.mb_eeeeee

                    with(DeviceUtils.dpToPx(16f, itemView.context)) {
                        setPadding(this, 0, this, 0)
                    }
                }
            }
        }

        class RuleDiffCallback(
            private val old: List<Rule>,
            private val new: List<Rule>,
        ) : DiffUtil.Callback() {
            override fun getOldListSize(): Int = old.size

            override fun getNewListSize(): Int = new.size

            /**
             * Rows are matched by id, so two rules with the same id would be treated as the same
             * row.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return new[newItemPosition].id == old[oldItemPosition].id
            }

            /**
             * Relies on Rule's equals, so any field difference counts as a content change.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Any change in the rule's fields, including isShowMore, triggers a rebind.
                return old[oldItemPosition] == new[newItemPosition]
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
                return new[newItemPosition]
            }
        }
    }

    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // getChildAdapterPosition gives -1 (NO_POSITION) for a view that has no adapter
            // position, and such views get no offsets.
            val patt = parent.getChildAdapterPosition(view)
            // Side padding is converted from sp while the top gaps use dp, so the side padding
            // grows with the user's font scale.
            val padding = DeviceUtils.spToPx(8f, parent.context)

            if (patt != -1) {
                if (patt != 0) {
                    outRect.top = DeviceUtils.dpToPx(12f, parent.context)
                    outRect.right = padding
                    outRect.left = padding
                } else {
                    // The hint row at position 0 gets a 24dp top gap and no side padding. Every
                    // rule row gets a 12dp gap and 8sp on each side.
                    outRect.top = DeviceUtils.dpToPx(24f, parent.context)
                    outRect.right = 0
                    outRect.left = 0
                }
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = RuleManagerFragment::class.java.name
    }
}
