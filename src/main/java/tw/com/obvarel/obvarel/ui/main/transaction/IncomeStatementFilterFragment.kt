/*
 * Shows a tag-filter screen on top of a parent fragment: the tag view model loads private tag
 * names, then recent tags, and each recent-tag emission rebuilds a "recent" chip row and a
 * "selectable" chip row. Both rows write into `selectedTags`, and the AND/OR radio group and the
 * filter button follow that map. A toolbar search view switches between browsing and filtering
 * chips by substring. Confirming writes the selection and operation into the parent's
 * `IncomeStatementViewModel`, saves up to five tags as recent, and pops back.
 */
package tw.com.obvarel.obvarel.ui.main.transaction

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentIncomeStatementFilterBinding
import tw.com.obvarel.obvarel.ui.tag.TagViewModel
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.extensions.setVisibleOrGone
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class IncomeStatementFilterFragment
    : Hilt_IncomeStatementFilterFragment(R.layout.fragment_income_statement_filter) {
    // Scoped to the parent fragment, so the filter set and tag operation written here are the same
    // instance the parent reads after this fragment is popped.
    private val viewModel: IncomeStatementViewModel by
    viewModels(
        ownerProducer = {
            requireParentFragment()
        }
    )
    private val tagViewModel: TagViewModel by viewModels()
    private val binding by FragmentViewBindingProperty(FragmentIncomeStatementFilterBinding::class.java, this)
    // Snapshot of the parent's filter set, taken on first access. It only decides which chips
    // start checked and whether the radio group starts visible; later edits live in
    // `selectedTags`.
    private val haveTags by lazy { viewModel.getTagFilterSet().value ?: mutableSetOf() }

    // the map is reassigned after each change so that this observer runs
    private var selectedTags: MutableMap<String, Chip> by Delegates.observable(mutableMapOf()) { _, _, new ->
        setTagFilterVisible(!isSearchViewExpand && new.size >= 2)
        updateFilterButton()
    }
    // Set by any chip click or radio change, but not by chips pre-checked from `haveTags`, so the
    // filter button stays hidden until the user actually changes something.
    private var isEdited = false
    private var isSearchViewExpand = false
    private val checkIcon by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_chip_check)
    }

    private val chipColor by lazy {
        // Text colour per chip state: white when checked, the other colour resource when
        // unchecked.
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.white),
                ContextCompat.getColor(requireContext(), R.color.mb_467fcc)
            )
        )
    }

    override fun getScreenName() = "IncomeStatementFilterFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupListeners()
        observeViewModels()
        // Starts the chain handled in `observeViewModels`: tag names first, then recent tags, then
        // chip rendering.
        tagViewModel.loadTagList()
    }

    private fun observeViewModels() {
        val tvm = tagViewModel
        tvm.privateTagNames.observe(viewLifecycleOwner) {
            // Recent tags are fetched only after private tag names arrive, because
            // `addSelectableChips` needs both lists.
            tvm.fetchRecentTags(1)
        }
        tvm.recentTags.observe(viewLifecycleOwner) {
            // Every recent-tag emission rebuilds both rows with `isInit = true`, so checked states
            // are taken again from `haveTags`. The recent row is built first, and selectable chips
            // then skip any tag already shown there.
            renderRecentChips(isInit = true)
            binding.chipGroup.removeAllViews()
            addSelectableChips()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.menu.apply {
            getItem(0).icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search)
            val sv = getItem(0).actionView
            if (sv is SearchView) {
                sv.maxWidth = Int.MAX_VALUE
                sv.queryHint = "搜尋標籤"
            }
        }

        // Decided by the initial filter set; `selectedTags` is still empty at this point.
        setTagFilterVisible(haveTags.size >= 2)
        // Restores the stored operation: 1 checks AND, and any other value checks OR.
        if (viewModel.getTagOperation() == 1) binding.radioAnd.isChecked =
            true else binding.radioOr.isChecked = true
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStackImmediate()
        }

        // expand listener
        binding.toolbar.menu.getItem(0).setOnActionExpandListener(object :
            MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // While searching, the radio group and filter button are hidden. An empty query
                // shows only the selected chips, with the selectable row hidden.
                isSearchViewExpand = true
                binding.tvSelectTitle.text = "搜尋結果"
                setTagFilterVisible(false)
                binding.btnFilter.visibility = View.GONE
                applyChipFilter("")
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                isSearchViewExpand = false
                binding.tvSelectTitle.text = "全部的標籤"
                setTagFilterVisible(selectedTags.size >= 2)
                updateFilterButton()
                // `isInit` is false here, so recent chips take their checked state from
                // `selectedTags` rather than `haveTags`, keeping choices made during the search.
                renderRecentChips()
                // Unhides the selectable row and hides chips whose tag is in the recent row,
                // undoing any visibility left by the search filter.
                updateSelectableChipStates()
                return true
            }
        })

        // query listener
        (binding.toolbar.menu.getItem(0).actionView as SearchView).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null) {
                    queryText = newText
                    // The listener can fire while the view is collapsed, for example when the
                    // query is cleared; filtering is only applied while expanded.
                    if (isSearchViewExpand) {
                        applyChipFilter(newText)
                    }
                }
                return true
            }
        })

        // done listener
        binding.btnFilter.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val tagEnd = selectedTags.keys.size
            // Keeps the last five selected tags in insertion order. For example, 7 selected gives
            // start 2 and end 7, saving indices 2 to 6; 3 selected gives start 0 and saves all
            // three.
            val tagStart = if (tagEnd - 5 >= 0) tagEnd - 5 else 0
            tagViewModel.saveTags(selectedTags.keys.toList().subList(tagStart, tagEnd), 1)
            // Fewer than two tags always stores 0 (OR), whatever radio button is checked.
            // Otherwise 1 is stored only when AND is checked.
            viewModel.setTagOperation(if (selectedTags.size < 2 || binding.radioGroup.checkedRadioButtonId == R.id.radioOr) {
                0
            } else {
                1
            })
            viewModel.setTagFilterSet(selectedTags.keys.toSet())
            parentFragmentManager.popBackStackImmediate()
        }.addTo(disposable)

        binding.radioGroup.setOnCheckedChangeListener { _, _ ->
            isEdited = true
            updateFilterButton()
        }
    }

    private var queryText = ""

    private fun renderSelectedChips(search: String = "") {
        binding.tvUsedTitle.text = "已選取的標籤"
        binding.usedChipGroup.removeAllViews()

        selectedTags.keys.forEach { tag ->
            // tags matching the search are left to the search results
            if (search.isNotEmpty() && tag.contains(search) &&
                binding.chipGroup.children.any { (it as Chip).text.toString() == tag }
            ) return@forEach
            addUsedChip(tag)
        }

        updateUsedTitleVisibility()
    }

    private fun renderRecentChips(isInit: Boolean = false) {
        val recentTags = tagViewModel.recentTags.value ?: emptyList()

        // With no recent tags, the used row is emptied and `updateUsedTitleVisibility` then hides
        // it along with its title.
        if (recentTags.isNotEmpty()) {
            binding.tvUsedTitle.text = "最近篩選標籤"
            binding.usedChipGroup.removeAllViews()
            recentTags.forEach { tag ->
                addRecentChip(tag, isInit)
            }
        } else {
            binding.usedChipGroup.removeAllViews()
        }
        updateUsedTitleVisibility()
    }

    private fun updateSelectableChipStates() {
        binding.tvSelectTitle.visibility = View.VISIBLE
        binding.chipGroup.visibility = View.VISIBLE

        val topUsedTags = tagViewModel.recentTags.value ?: emptyList()
        binding.chipGroup.children.forEach {
            val chip = it as Chip
            // Recent tags are already shown in the used row. Chips in this row are built without
            // them, so this mainly resets visibility left over from a search filter.
            chip.setVisibleOrGone(!topUsedTags.contains(chip.text))
        }

        // Counts all children, hidden or not, so the empty hint only appears when no selectable
        // tags were created at all.
        if (binding.chipGroup.childCount > 0) {
            binding.tvEmptyHint.visibility = View.GONE
        } else {
            binding.tvEmptyHint.visibility = View.VISIBLE
            binding.tvEmptyHint.text = "尚未建立標籤"
        }
    }

    private fun addUsedChip(tag: String) {
        binding.usedChipGroup.addView(
            Chip(requireContext()).apply {
                styleChip(this, tag)
                isChecked = true
                // The chip starts checked, so a click unchecks it. `performClick` on the chip
                // stored for this tag toggles that chip off, and its own listener removes the tag;
                // this chip is then dropped from the used row.
                clicks().subscribe {
                    isEdited = true
                    if (isChecked) {
                        selectedTags = selectedTags.also { it[tag] = this }
                    } else {
                        selectedTags[tag]?.performClick()
                        selectedTags = selectedTags.also { it.remove(tag) }
                        binding.usedChipGroup.removeView(this)
                        updateUsedTitleVisibility()
                    }
                }
            }
        )
    }

    private fun addRecentChip(tag: String, isInit: Boolean) {
        binding.usedChipGroup.addView(
            Chip(requireContext()).apply {
                styleChip(this, tag)

                // determine chip is checked
                if (isInit) {
                    // On the first build, chips are pre-checked from the parent's saved filter and
                    // registered in `selectedTags`. On rebuilds after a search, only the checked
                    // state is restored, because the map already holds the tag.
                    if (haveTags.contains(tag)) {
                        isChecked = true
                        selectedTags = selectedTags.also { it[tag] = this }
                    }
                } else {
                    if (selectedTags.keys.contains(tag)) {
                        isChecked = true
                    }
                }

                clicks().subscribe {
                    isEdited = true
                    if (isChecked) {
                        selectedTags = selectedTags.also { it[tag] = this }
                    } else {
                        selectedTags = selectedTags.also { it.remove(tag) }
                    }
                }
            }
        )
    }

    private fun updateUsedTitleVisibility() {
        binding.usedChipGroup.setVisibleOrGone(binding.usedChipGroup.childCount != 0)
        binding.tvUsedTitle.setVisibleOrGone(binding.usedChipGroup.childCount != 0)
    }

    private fun updateFilterButton() {
        binding.btnFilter.setVisibleOrGone(!isSearchViewExpand && isEdited)
    }

    private fun setTagFilterVisible(isVisible: Boolean) {
        binding.tvTagFilterLab.setVisibleOrGone(isVisible)
        binding.radioGroup.setVisibleOrGone(isVisible)
    }

    private fun addSelectableChips() {
        val customTags = tagViewModel.privateTagNames.value ?: emptyList()
        val topUsedTags = tagViewModel.recentTags.value ?: emptyList()
        customTags
            .filterNot { tag -> topUsedTags.contains(tag) }
            .forEach { tag ->
                binding.chipGroup.addView(
                    Chip(requireContext()).apply {
                        styleChip(this, tag)

                        // Pre-checked tags are added to `selectedTags` without setting `isEdited`,
                        // so the radio group may appear while the filter button stays hidden.
                        if (haveTags.contains(tag)) {
                            isChecked = true
                            selectedTags = selectedTags.also { it[tag] = this }
                        }

                        clicks().subscribe {
                            isEdited = true
                            if (isChecked) {
                                selectedTags = selectedTags.also { it[tag] = this }
                            } else {
                                selectedTags = selectedTags.also { it.remove(tag) }
                            }
                        }
                    }
                )
            }

        binding.tvSelectTitle.setVisibleOrGone(binding.chipGroup.childCount != 0)
    }

    @SuppressLint("SetTextI18n")
    private fun applyChipFilter(search: String) {
        if (search.isNotEmpty()) {
            binding.tvSelectTitle.visibility = View.VISIBLE
            binding.chipGroup.visibility = View.VISIBLE

            var allGone = true
            binding.chipGroup.children.forEach {
                val chip = it as Chip
                // Case-sensitive substring match on the chip label. For example, "ab" matches
                // "cab" but not "AB".
                if (chip.text.contains(search)) {
                    chip.visibility = View.VISIBLE
                    allGone = false
                } else {
                    chip.visibility = View.GONE
                }
            }

            if (allGone) {
                binding.tvEmptyHint.text = "沒有包含「$search」的標籤"
                binding.tvEmptyHint.visibility = View.VISIBLE
            } else {
                binding.tvEmptyHint.visibility = View.GONE
            }

            renderSelectedChips(search)
        } else {
            binding.tvSelectTitle.visibility = View.GONE
            binding.chipGroup.visibility = View.GONE
            binding.tvEmptyHint.visibility = View.GONE

            // An empty query shows only the selected chips. If none are selected, the used row and
            // its title are hidden directly.
            if (selectedTags.isNotEmpty()) {
                renderSelectedChips()
            } else {
                binding.tvUsedTitle.visibility = View.GONE
                binding.usedChipGroup.visibility = View.GONE
            }
        }
    }

    private fun styleChip(chip: Chip, tag: String) {
        chip.apply {
            // Starts from the Material filter-chip style, so a checked chip shows `checkedIcon`,
            // and then overrides colours, shape and paddings.
            setChipDrawable(ChipDrawable.createFromAttributes(
                chip.context,
                null,
                0,
                R.style.Widget_MaterialComponents_Chip_Filter
            ))
            text = tag
            setTextColor(chipColor)
            setChipBackgroundColorResource(R.color.selector_chip_bg)

            // Converts dp to pixels per device: a 16dp corner radius, 12dp/8dp text padding, a 6dp
            // icon start padding, and a 20dp icon.
            shapeAppearanceModel = ShapeAppearanceModel()
                .withCornerSize(DeviceUtils.dpToPx(16f, context).toFloat())
            setTextEndPadding(DeviceUtils.dpToPx(12f, requireContext()).toFloat())
            setTextStartPadding(DeviceUtils.dpToPx(8f, requireContext()).toFloat())
            setIconStartPadding(DeviceUtils.dpToPx(6f, requireContext()).toFloat())
            setIconEndPadding(0f)
            setChipEndPadding(0f)
            setChipStartPadding(0f)
            setChipIconSize(DeviceUtils.dpToPx(20f, requireContext()).toFloat())
            isCheckable = true
            isClickable = true

            checkedIcon = checkIcon
        }
    }

    companion object {
        /**
         * Uses the fully qualified class name as a stable tag for this fragment.
         */
        val TAG: String = IncomeStatementFilterFragment::class.java.name
    }
}
