/*
 * Shows the tags from TagViewModel as checkable chips, lets the user filter them through a toolbar
 * search, select several and delete them after a confirm dialog. onViewCreated registers the
 * LiveData observers, wires the toolbar, search, selection bar and back handling, and then asks
 * the view model to load the tags. Taps on chips update selectedTags. Every assignment to
 * selectedTags goes through selectedTagsProperty, which shows or hides the selection bar and
 * recolors the status bar. The search handlers and the ruleIds observer share isSearchViewExpand
 * and queryText, so a refresh keeps the current filter.
 */
package tw.com.obvarel.obvarel.ui.tag

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.alert
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentTagManagerBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class TagManagerFragment : Hilt_TagManagerFragment(R.layout.fragment_tag_manager) {

    companion object {
        @JvmField
        val TAG: String = TagManagerFragment::class.java.name
    }

    override fun getScreenName(): String
        = "TagManagerFragment"

    val viewModel: TagViewModel by viewModels()

    private val binding by FragmentViewBindingProperty(FragmentTagManagerBinding::class.java, this)

    /**
     * Lazy because requireContext only works once the fragment is attached. One drawable instance
     * is assigned as checkedIcon to every chip.
     */
    private val checkIcon by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_chip_check)
    }

    /**
     * True only between the search item's expand and collapse callbacks. It decides whether a
     * submitted query or a ruleIds refresh filters the chips, and what back does.
     */
    private var isSearchViewExpand = false

    /**
     * Text is white when checked and mb_467fcc otherwise. The first matching state set wins, and
     * the negative attribute means "not checked".
     */
    private val chipColor by lazy {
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

    /**
     * Maps tag name to its chip. The map is reassigned after each change, even to the same
     * instance, because afterChange in selectedTagsProperty runs only on assignment.
     */
    private var selectedTags: MutableMap<String, Chip> by selectedTagsProperty(mutableMapOf<String, Chip>())

    /**
     * Holds the last submitted query, not the live text. It is reset to empty each time search
     * expands.
     */
    private var queryText = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        setupToolbar()

        setupSearchAndActionMode()

        viewModel.loadTagList()
    }

    private fun observeViewModel() {
        viewModel.run {
            // Each emission rebuilds the whole chip group from the given names.
            privateTagNames.observe(viewLifecycleOwner) { tagNames ->
                populateChips(tagNames)
            }

            ruleIds.observe(viewLifecycleOwner) { ruleIds ->
                removeChipViews()
                clearSelection()
                // Reapplies the saved query so the remaining chips stay filtered. When search is
                // collapsed, every chip stays visible.
                if (isSearchViewExpand) {
                    filterChips(queryText)
                }
                // A null or empty list shows nothing. With 3 ids, the message reports 3 rules.
                if (!ruleIds.isNullOrEmpty()) {
                    requireActivity().alert {
                        title = "查看包含刪除標籤的規則"
                        message = SpannableStringBuilder("您有 ${ruleIds.size} 筆包含刪除標籤的規則，當有符合規則的新明細，將再次為您新增該標籤，若不需保留規則，請前往刪除。").apply {
                            // The span covers the whole message, from 0 to its length.
                            setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mb_99252829)), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        positiveButton(R.string.view) {
                            // Passes the same id list on to the next screen.
                            FragmentNavigator.showRemovedTagRuleFragment(parentFragmentManager, ruleIds)
                        }
                        negativeButton(R.string.cancel) { }
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        isCancelable = false
                    }.show()
                }
            }

            // Inside run, this is the view model, so its class is the key passed to showProgress
            // and hideProgress. Other statuses are ignored.
            loadStatus.observe(viewLifecycleOwner) {
                when (it) {
                    is Loading -> showProgress(this::class)
                    is Completed -> hideProgress(this::class)
                    else -> {}
                }
            }
        }
    }

    private fun populateChips(tagNames: List<String>) {
        with(binding) {
            chipGroup.removeAllViews()
            tagNames.forEach { tagName ->
                chipGroup.addView(Chip(requireContext()).apply chip@{
                    // A chip created from the Filter chip style is checkable and supports a check
                    // icon. The lines below override its colors, sizes and padding.
                    setChipDrawable(ChipDrawable.createFromAttributes(requireContext(), null, 0, R.style.Widget_MaterialComponents_Chip_Filter))
                    text = tagName
                    setTextColor(chipColor)
                    setChipBackgroundColorResource(R.color.selector_chip_bg)
                    shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(DeviceUtils.dpToPx(16f, requireContext()).toFloat())
                    textEndPadding = DeviceUtils.dpToPx(12f, requireContext()).toFloat()
                    textStartPadding = DeviceUtils.dpToPx(8f, requireContext()).toFloat()
                    iconStartPadding = DeviceUtils.dpToPx(6f, requireContext()).toFloat()

                    // Zero outer padding keeps the chip tight around its icon and text.
                    iconEndPadding = 0f
                    chipEndPadding = 0f
                    chipStartPadding = 0f
                    chipIconSize = DeviceUtils.dpToPx(20f, requireContext()).toFloat()
                    checkedIcon = checkIcon
                    isCheckable = true
                    isClickable = true
                    // every tap is handled so the selection map follows the chip state
                    clicks().subscribe {
                        // A checkable chip toggles its state before the click listener runs, so
                        // isChecked already holds the new state. Two chips with the same name
                        // share one key, so the later one replaces the earlier.
                        if (isChecked) {
                            selectedTags = selectedTags.apply { put(tagName, this@chip) }
                        } else {
                            selectedTags = selectedTags.apply { remove(tagName) }
                        }
                    }
                })
            }
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            // Item 0 is treated as the search item here and in the expand listener below.
            with(menu.getItem(0)) {
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search)
            }
            (menu.getItem(0).actionView as? SearchView)?.let { searchView ->
                searchView.maxWidth = Integer.MAX_VALUE
                searchView.queryHint = "搜尋標籤"
            }
        }
    }

    private fun setupSearchAndActionMode() {
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Expanding search first shows an empty result area. Chips appear only once a query is
        // submitted.
        with(binding.toolbar.menu.getItem(0)) {
            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                    isSearchViewExpand = true
                    queryText = ""
                    // An empty query hides the scroll view and the empty label.
                    filterChips("")
                    binding.tvTagTitle.text = "搜尋結果"
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                    isSearchViewExpand = false
                    binding.tvTagTitle.text = "全部的標籤"
                    // queryText is left as is on collapse and cleared on the next expand.
                    showAllChips()
                    return true
                }
            })
        }

        // Looked up by id rather than by index, so this must be the same item as index 0.
        val searchView = binding.toolbar.menu.findItem(R.id.search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query != null) {
                    queryText = query
                    // A submit made while search is collapsed only stores the query.
                    if (isSearchViewExpand) {
                        filterChips(query)
                    }
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Returning false leaves typing to the default handling. Filtering happens only on
                // submit.
                return false
            }
        })

        binding.selectedActionMode.setNavigationOnClickListener {
            clearSelection()
        }

        // throttleFirst drops further taps within one second of the first, so a burst of taps
        // opens only one dialog.
        binding.selectedActionMode.menu.getItem(0).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            requireActivity().alert {
                // The count is read when the delete item is tapped.
                title = "要刪除${selectedTags.size}個標籤嗎？"
                message = SpannableStringBuilder("刪除後，標籤將從所有正在使用它的明細上移除。").apply {
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mb_99252829)), 0, 22, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                positiveButton(R.string.delete) {
                    // Deletes whatever is selected at the moment the user confirms.
                    deleteSelectedTags()
                }
                negativeButton(R.string.cancel) { }
            }.show()
        }.addTo(disposable)

        // Back first collapses search, then clears a selection, and only then leaves. The callback
        // is bound to the view lifecycle, so it goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isSearchViewExpand) {
                binding.toolbar.menu.getItem(0).collapseActionView()
            } else if (binding.selectedActionMode.isVisible) {
                clearSelection()
            } else {
                parentFragmentManager.popBackStack()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun filterChips(query: String) {
        // The match is a case-sensitive substring test. With chips "Food" and "Fuel", the query
        // "Fo" shows Food and hides Fuel. The query "Xyz" hides both and shows the empty label
        // with that query.
        if (query.isNotEmpty()) {
            binding.scrollView.isVisible = true
            var hasMatchedChip = false
            binding.chipGroup.children.forEach { view ->
                val chip = (view as Chip)
                if (chip.text.contains(query)) {
                    chip.isVisible = true
                    hasMatchedChip = true
                } else {
                    chip.isVisible = false
                }
            }
            if (hasMatchedChip.not()) {
                binding.tvEmptyLab.text = "沒有包含「$query」的標籤"
                binding.tvEmptyLab.isVisible = true
            } else {
                binding.tvEmptyLab.isVisible = false
            }
        } else {
            binding.scrollView.isVisible = false
            binding.tvEmptyLab.isVisible = false
        }
    }

    /**
     * Removes the selected chips from the group but leaves the map intact. The caller clears the
     * map afterwards.
     */
    private fun removeChipViews() {
        selectedTags.values.forEach {
            binding.chipGroup.removeView(it)
        }
    }

    private fun showAllChips() {
        binding.scrollView.isVisible = true
        binding.chipGroup.children.forEach {
            (it as Chip).isVisible = true
        }

        // The empty label appears only when the group has no children at all.
        if (binding.chipGroup.childCount > 0) {
            binding.tvEmptyLab.isVisible = false
        } else {
            binding.tvEmptyLab.text = "尚未建立標籤"
            binding.tvEmptyLab.isVisible = true
        }
    }

    private fun clearSelection() {
        // Setting isChecked in code triggers no click, so the map is not changed while it is being
        // iterated.
        selectedTags.values.forEach {
            it.isChecked = false
        }
        // Assigning a new empty map triggers afterChange, which hides the selection bar.
        selectedTags = mutableMapOf()
    }

    private fun deleteSelectedTags() {
        // Skips the view model call when nothing is selected.
        if (selectedTags.isNotEmpty()) {
            viewModel.deleteTags(selectedTags.keys.toList())
        }
    }

    /**
     * Inner class, so it can reach the activity and the binding. afterChange runs on every
     * assignment, including one that reassigns the same map.
     */
    private inner class selectedTagsProperty(initialValue: MutableMap<String, Chip>) : ObservableProperty<MutableMap<String, Chip>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: MutableMap<String, Chip>, newValue: MutableMap<String, Chip>) {
            // Empty means no selection: blue status bar and a hidden bar with a cleared title.
            // Otherwise: orange status bar and a visible bar.
            if (newValue.isEmpty()) {
                requireActivity().run {
                    @Suppress("DEPRECATION")
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
                        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility.and(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                        )
                    } else MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
                }
                binding.selectedActionMode.isVisible = false
                binding.selectedActionMode.title = ""
            } else {
                requireActivity().run {
                    @Suppress("DEPRECATION")
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MerchantColors.applyStatusBarColor(this, R.color.mb_orange)
                        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility.and(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                        )
                    } else MerchantColors.applyStatusBarColor(this, R.color.mb_orange)
                }
                binding.selectedActionMode.isVisible = true
                // With 2 selected tags, the title shows 2.
                binding.selectedActionMode.title = "已選取 ${newValue.size} 個標籤"
            }
        }
    }
}
