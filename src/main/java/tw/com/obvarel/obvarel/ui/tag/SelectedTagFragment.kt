/*
 * Shows a tag picker whose chips come from the view model, pre-checks the names passed in by the
 * caller, and sends the checked names back as a fragment result before popping itself.
 * loadTagList(haveTags) fills privateTagNames, whose observer calls fetchRecentTags(0); the
 * recentTags observer then builds the upper "used" strip and appends one chip per private tag to
 * the main group. selectedTags is the shared record of checked names, written by every chip's
 * click handler and read by search, the strip rebuilds and the confirm action. fromTag picks the
 * colour scheme and which sections appear, and an expandable search view filters the main group
 * while the strip switches between recent and selected tags.
 */
package tw.com.obvarel.obvarel.ui.tag

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.hideKeyboard
import app.extensions.setVisibleOrGone
import app.extensions.showAppToast
import io.reactivex.rxjava3.kotlin.addTo
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentSelectedTagsBinding
import tw.com.obvarel.obvarel.databinding.ViewAddTagBottomSheetBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.ui.rule.ThenRulesFragment
import tw.com.obvarel.obvarel.ui.budget.BudgetEditableFragment
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailV2Fragment
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.StatusBarUtils
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit

/**
 * Inflates fragment_selected_tags through the superclass constructor; the binding below reads
 * views from that layout.
 */
class SelectedTagFragment :
    Hilt_SelectedTagFragment(R.layout.fragment_selected_tags) {

    companion object {
        /**
         * Argument key for the names already attached by the caller; they are read into haveTags
         * and pre-check the matching chips.
         */
        const val EXTRA_SELECTED_TAG = "EXTRA_SELECTED_TAG"
        /**
         * Result bundle key: the confirm action stores an ArrayList of every selected name under
         * it, with the request key "FRAGMENT_REQUEST".
         */
        const val EXTRA_TAG_RESULT = "EXTRA_TAG_RESULT"
        /**
         * Argument key for the caller's tag, compared against BudgetEditableFragment.TAG,
         * ThenRulesFragment.TAG and TransactionDetailV2Fragment.TAG to choose colours and
         * sections.
         */
        const val EXTRA_FROM_TAG = "EXTRA_FROM_TAG"
        @JvmField
        val TAG: String = SelectedTagFragment::class.java.name
    }

    /**
     * Scoped to this fragment by viewModels(), so each instance of the picker gets its own
     * TagViewModel.
     */
    val viewModel: TagViewModel by viewModels ()
    override fun getScreenName(): String
        = "SelectedTagFragment"
    private val binding by FragmentViewBindingProperty(FragmentSelectedTagsBinding::class.java, this)

    /**
     * Callers must supply EXTRA_FROM_TAG as a String: the result of arguments?.get is cast without
     * a null check, and onCreate reads it first.
     */
    private val fromTag: String by lazy { arguments?.get(SelectedTagFragment.EXTRA_FROM_TAG) as String }
    @Suppress("UNCHECKED_CAST")
    private val haveTags: List<String> by lazy { arguments?.get(SelectedTagFragment.EXTRA_SELECTED_TAG) as List<String> }

    /**
     * Lazy because requireContext() needs an attached fragment; the same drawable is assigned as
     * checkedIcon to every chip.
     */
    private val checkIcon by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_chip_check)
    }

    /**
     * Text colours for chips: white in the checked state and mb_467fcc otherwise; built lazily for
     * the same reason as checkIcon.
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
     * True while the search action view is expanded; it gates filtering in the query listener and
     * decides what the back button does.
     */
    private var isSearchViewExpand = false
    /**
     * Checked tag names mapped to a chip that reported them checked. mutableMapOf keeps insertion
     * order, which the confirm action relies on. Putting an existing key again keeps its first
     * position: with {A, B}, rechecking A leaves the order A, B.
     */
    private val selectedTags : MutableMap<String, Chip> = mutableMapOf()
    private var queryText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar colour follows the calling screen. The light-status-bar flag (API 23+)
        // is set on the white bar for dark icons and cleared on the blue bar for light icons, and
        // onDestroyView hands the colour back to the detail screen.
        if (fromTag == BudgetEditableFragment.TAG || fromTag == ThenRulesFragment.TAG) {
            val host = requireActivity()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtils.setStatusBarColor(host, R.color.white)
                // OR sets the light-status-bar bit and keeps every other system UI flag already on
                // the decor view.
                val fallbackFlags =
                    host.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                host.window.decorView.systemUiVisibility = fallbackFlags
            } else {
                StatusBarUtils.setStatusBarColor(host, R.color.white)
            }
        } else if (fromTag == TransactionDetailV2Fragment.TAG) {
            val host = requireActivity()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtils.setStatusBarColor(host, R.color.mb_blue)
                val fallbackFlags =
                    host.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                host.window.decorView.systemUiVisibility = fallbackFlags
            } else {
                StatusBarUtils.setStatusBarColor(host, R.color.mb_blue)
            }
        }
    }

    /**
     * Looks up the detail screen in the same fragment manager before super runs; it is restored
     * only if a fragment of that type is still registered under its tag.
     */
    override fun onDestroyView() {
        val detailFragment =
            parentFragmentManager.findFragmentByTag(TransactionDetailV2Fragment.TAG)
        if (detailFragment is TransactionDetailV2Fragment) {
            detailFragment.updateStatusBarColor()
        }
        super.onDestroyView()
    }

    /**
     * Observers, toolbar and listeners are all in place before loadTagList starts the chain that
     * fills the chip groups.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupToolbar()
        setupListeners()

        viewModel.loadTagList(haveTags)
    }

    /**
     * Menu item 0 is the search item, because its action view is the SearchView. Item 1 is the
     * confirm item, whose clicks save and return the selection. Icons are mutate()d before tinting
     * so the colour filter does not leak into other users of the same drawable.
     */
    private fun setupToolbar() {
        val navigationIcon: Drawable?

        if (fromTag == BudgetEditableFragment.TAG || fromTag == ThenRulesFragment.TAG) {
            binding.toolbar.backgroundColorResource = R.color.white
            binding.toolbar.menu.getItem(0).let {
                val icon = it.icon.mutate()
                icon.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.mb_blue),
                    PorterDuff.Mode.SRC_ATOP
                )
                it.icon = icon
            }

            binding.toolbar.menu.getItem(1).let {
                val icon = it.icon.mutate()
                icon.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.mb_blue),
                    PorterDuff.Mode.SRC_ATOP
                )
                it.icon = icon
            }

            navigationIcon = binding.toolbar.navigationIcon?.mutate()?.apply {
                colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.mb_blue),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
            binding.toolbar.navigationIcon = navigationIcon

            binding.toolbar.setTitleTextColor(ContextCompat.getColor(requireContext(),
                R.color.mb_e6000000
            ))
        } else {
            // On the blue detail bar only the confirm icon is tinted white. For any other caller
            // tag the icons keep their default colours.
            if (fromTag == TransactionDetailV2Fragment.TAG) {
                binding.toolbar.backgroundColorResource = R.color.mb_blue

                binding.toolbar.menu.getItem(1).let {
                    val icon = it.icon.mutate()
                    icon.colorFilter = PorterDuffColorFilter(
                        Color.WHITE,
                        PorterDuff.Mode.SRC_ATOP
                    )
                    it.icon = icon
                }
            }
        }

        // The collapse icon is copied from the tinted navigation icon, so the back arrow looks the
        // same while searching. For callers that take the first branch, that copy is the
        // blue-tinted icon.
        binding.toolbar.collapseIcon = binding.toolbar.navigationIcon

        val searchView = binding.toolbar.menu.getItem(0)?.actionView
        if (searchView is SearchView) {
            // Int.MAX_VALUE lets the expanded search view take the whole toolbar width.
            searchView.maxWidth = Int.MAX_VALUE
            searchView.queryHint = "搜尋標籤"

            val searchTextView =
                searchView.findViewById<AutoCompleteTextView>(R.id.search_src_text)
            val searchClose =
                searchView.findViewById<ImageView>(R.id.search_close_btn)

            // Light text suits the blue detail bar and dark text the white bar. The close button
            // is tinted only on the white bar.
            if (fromTag == TransactionDetailV2Fragment.TAG) {
                searchTextView.textColorResource = R.color.white
                searchTextView.hintTextColor = Color.parseColor("#B2F5F7F7")
            } else {
                searchTextView.textColorResource = R.color.mb_e6000000
                searchTextView.hintTextColor = Color.parseColor("#e6e6e6")
                searchClose.setImageDrawable(
                    searchClose.drawable?.mutate()?.apply {
                        setColorFilter(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.mb_blue
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    }
                )
            }
        }

        // The add-tag button is hidden when the caller is the budget editor.
        binding.fab.setVisibleOrGone(fromTag != BudgetEditableFragment.TAG)
    }

    /**
     * privateTagNames changing triggers fetchRecentTags(0). Each recentTags emission rebuilds the
     * strip as the first build (isInit = true) and then appends a chip for every private tag to
     * chipGroup.
     */
    private fun observeViewModel() {
        viewModel.apply {
            loadStatus.observe(viewLifecycleOwner) { handleNavigationEvent(it) }
            privateTagNames.observe(viewLifecycleOwner) {
                fetchRecentTags(0)
            }
            recentTags.observe(viewLifecycleOwner) {
                refreshRecentTags(true)
                addSelectChips()
            }
        }
    }

    /**
     * Loading and Completed drive the progress indicator for the host activity's class; any other
     * MainState is ignored.
     */
    private fun handleNavigationEvent(state: MainState) {
        when (state) {
            is Loading -> showProgress(requireActivity()::class)
            is Completed -> hideProgress(requireActivity()::class)
            else -> {}
        }
    }

    private fun setupListeners() {
        binding.toolbar.apply {
            // Navigating back this way pops without setting a fragment result.
            setNavigationOnClickListener { parentFragmentManager.popBackStackImmediate() }

            menu.getItem(0).setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // Expanding hides the add button and the confirm item. filterTags("") then hides
                // the main group and shows the selected tags in the strip, until the user types.
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    binding.fab.visibility = View.GONE
                    binding.toolbar.menu.getItem(1).isVisible = false
                    isSearchViewExpand = true

                    binding.tvSelectTitle.text = "搜尋結果"

                    filterTags("")

                    return true // return true to expand action view
                }

                // Collapsing restores the controls. refreshSelectedChips re-shows the main group,
                // and refreshRecentTags(false) rebuilds the strip, checking chips from
                // selectedTags instead of haveTags.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    binding.fab.visibility = View.VISIBLE
                    binding.toolbar.menu.getItem(1).isVisible = true
                    isSearchViewExpand = false

                    binding.tvSelectTitle.text = "全部的標籤"

                    refreshSelectedChips()
                    refreshRecentTags(false)

                    return true //returning true will allow the collapse action
                }
            })

            val searchView = menu.findItem(R.id.search).actionView as SearchView
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Every non-null query is recorded, but it only filters while the search view is
                // expanded.
                override fun onQueryTextChange(s: String?): Boolean {
                    if (s != null) {
                        queryText = s
                        if (isSearchViewExpand) {
                            filterTags(s)
                        }
                    }
                    return true
                }

                // Returning false leaves submit handling to SearchView's default behaviour.
                override fun onQueryTextSubmit(s: String?): Boolean {
                    return false
                }
            })


            // throttleFirst ignores further taps within one second of the first. Example for the
            // save range: 7 selected gives range 2, so subList(2, 7) saves the five most recently
            // inserted names. 3 selected gives range -2, so start is 0 and all three are saved.
            menu.getItem(1).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                if (fromTag != BudgetEditableFragment.TAG) {
                    // Only the last five selected tags are saved
                    val totalSize = selectedTags.keys.size
                    val range = totalSize - 5
                    val indexStart = if (range >= 0) range else 0

                    viewModel.saveTags(selectedTags.keys.toList().subList(indexStart, totalSize), 0)
                }

                // The result carries every selected name, not just the five saved; budget callers
                // skip saving but still receive it.
                setFragmentResult(
                    "FRAGMENT_REQUEST",
                    bundleOf(EXTRA_TAG_RESULT to ArrayList(selectedTags.keys))
                )

                // Popped only after the result is set.
                parentFragmentManager.popBackStackImmediate()
            }.addTo(disposable)
        }

        binding.fab.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { showAddTagDialog() }.addTo(disposable)

        // Bound to the view lifecycle, so the callback goes away with the view. While searching,
        // back collapses the search view instead of leaving the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isSearchViewExpand) {
                binding.toolbar.menu.getItem(0).collapseActionView()
            } else {
                parentFragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * Builds a new binding and dialog on every call; nothing is reused between openings.
     */
    private fun showAddTagDialog() {
        val sheetView = ViewAddTagBottomSheetBinding.inflate(LayoutInflater.from(requireContext()))
        val bottomSheetDialog = BottomSheetDialog(
            requireContext(),
            R.style.RoundCornerBottomSheetDialogTheme
        )
        bottomSheetDialog.setContentView(sheetView.root)

        bottomSheetDialog.setOnShowListener {
            val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Forces the soft keyboard open once the sheet is shown; the dismiss listener hides it
            // again.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        bottomSheetDialog.setOnDismissListener {
            (requireActivity() as BaseActivity).hideSoftKeyboard()
        }

        sheetView.edtAdd.requestFocus()
        sheetView.edtAdd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // The complete button is enabled while the input holds non-blank text.
                sheetView.btnComplete.isEnabled = !text.isNullOrBlank()
            }

            override fun afterTextChanged(editable: Editable?) = Unit
        })
        // A name is rejected only if it exactly equals an entry in privateTagNames. On the other
        // path, performClick toggles the new chip to checked and its click handler records it in
        // selectedTags. In both cases the input is then cleared and the sheet dismissed.
        sheetView.btnComplete.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val tags = viewModel.privateTagNames.value ?: emptyList()
            if (tags.contains(sheetView.edtAdd.text.toString())) {
                "不可創建相同名稱標籤".showAppToast()
            } else {
                val chip = createSelectChip(sheetView.edtAdd.text.toString())
                binding.chipGroup.addView(chip)
                chip.performClick()
            }
            sheetView.edtAdd.setText("")
            sheetView.edtAdd.hideKeyboard()
            bottomSheetDialog.dismiss()
        }.addTo(disposable)

        bottomSheetDialog.show()
    }

    @SuppressLint("SetTextI18n")
    private fun filterTags(s: String) {
        with(binding) {
            if (s.isNotEmpty()) {
                tvSelectTitle.visibility = View.VISIBLE
                chipGroup.visibility = View.VISIBLE

                var noneMatch = true

                chipGroup.children.forEach {
                    val chip = it as Chip
                    if (chip.text.contains(s)) {
                        chip.visibility = View.VISIBLE
                        noneMatch = false
                    } else {
                        chip.visibility = View.GONE
                    }

                }

                if (noneMatch) {
                    tvEmptyHint.text = "沒有包含「$s」的標籤"
                    tvEmptyHint.visibility = View.VISIBLE
                } else {
                    tvEmptyHint.visibility = View.GONE
                }

                filterUsedTags(s)

            } else {
                tvSelectTitle.visibility = View.GONE
                chipGroup.visibility = View.GONE
                tvEmptyHint.visibility = View.GONE

                if (selectedTags.isNotEmpty()) {
                    filterUsedTags()
                } else {
                    tvUsedTitle.visibility = View.GONE
                    usedChipGroup.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Rebuilds the strip from selectedTags. With a non-empty query it keeps only selected names
     * that do not contain it, because the matching ones are already visible in the filtered group.
     * Example: selected {Food, Travel} and "Fo" leave only Travel.
     */
    private fun filterUsedTags(s: String = "") {
        with(binding) {
            tvUsedTitle.text = "已選取的標籤"
            usedChipGroup.removeAllViews()
            selectedTags.keys.forEach { tagName ->
                if (s.isEmpty() || !tagName.contains(s)) {
                    addUsedChip(tagName)
                }
            }

            updateUsedSectionVisibility()
        }
    }

    /**
     * Strip chips start checked. Unchecking one clicks the chip stored for that name, so that chip
     * unchecks too, and then removes the name and this view.
     */
    private fun addUsedChip(tagName: String) {
        binding.usedChipGroup.addView(Chip(requireContext()).apply {
            styleChip(tagName)
            isChecked = true

            clicks().throttleFirst(200, TimeUnit.MILLISECONDS).subscribe {
                if (isChecked) {
                    selectedTags[tagName] = this
                } else {
                    selectedTags[tagName]?.performClick()
                    selectedTags.remove(tagName)
                    binding.usedChipGroup.removeView(this)
                    updateUsedSectionVisibility()
                }
            }
        })
    }

    /**
     * Recent tags appear only when there are at least 10 private tags, recentTags is not empty and
     * the caller is not the budget editor. Example: with 9 private tags the strip is cleared and
     * hidden.
     */
    private fun refreshRecentTags(isInit: Boolean) {
        val recentTags = viewModel.recentTags.value ?: emptyList()
        val privateTags = viewModel.privateTagNames.value ?: emptyList()
        val privateTagsSize = privateTags.size

        if ((privateTagsSize < 10) || recentTags.isEmpty() || fromTag == BudgetEditableFragment.TAG) {
            binding.usedChipGroup.removeAllViews()
        } else {
            binding.tvUsedTitle.text = "最近使用標籤"
            binding.usedChipGroup.removeAllViews()
            recentTags.forEach { tagName ->
                addRecentChip(tagName, isInit)
            }
        }

        updateUsedSectionVisibility()
    }

    /**
     * On the first build a chip is checked from haveTags and registered in selectedTags. Later
     * builds check it from selectedTags without replacing the stored chip. Its click handler has
     * no throttle.
     */
    private fun addRecentChip(tagName: String, isInit: Boolean) {
        binding.usedChipGroup.addView(Chip(requireContext()).apply {
            styleChip(tagName)

            if (isInit) {
                if (haveTags.contains(tagName)) {
                    isChecked = true
                    selectedTags[tagName] = this
                }
            } else {
                if (selectedTags.keys.contains(tagName)) {
                    isChecked = true
                }
            }

            clicks().subscribe {
                if (isChecked) {
                    selectedTags[tagName] = this
                } else {
                    selectedTags.remove(tagName)
                }
            }
        })
    }

    /**
     * The strip and its title are shown only while the strip holds at least one chip.
     */
    private fun updateUsedSectionVisibility() {
        with(binding) {
            usedChipGroup.setVisibleOrGone(usedChipGroup.childCount != 0)
            tvUsedTitle.setVisibleOrGone(usedChipGroup.childCount != 0)
        }
    }

    /**
     * Appends to chipGroup without clearing it first.
     */
    private fun addSelectChips() {
        (viewModel.privateTagNames.value ?: emptyList()).forEach { privateTagName ->
            binding.chipGroup.addView(createSelectChip(privateTagName))
        }
    }

    /**
     * Hides main-group chips whose names are in the recent list, but none for the budget caller.
     * childCount also counts hidden chips, so the empty hint appears only when the group has no
     * chips at all.
     */
    private fun refreshSelectedChips() {
        with(binding) {
            tvSelectTitle.visibility = View.VISIBLE
            chipGroup.visibility = View.VISIBLE

            val recentTags = if (fromTag != BudgetEditableFragment.TAG) {
                viewModel.recentTags.value ?: emptyList()
            } else {
                emptyList()
            }

            chipGroup.children.forEach {
                val chip = it as Chip
                chip.setVisibleOrGone(!recentTags.contains(chip.text))
            }

            if (chipGroup.childCount > 0) {
                binding.tvEmptyHint.visibility = View.GONE
            } else {
                binding.tvEmptyHint.visibility = View.VISIBLE
                binding.tvEmptyHint.text = "尚未建立標籤"
            }
        }
    }

    /**
     * A chip is pre-checked when the caller already had the tag. It is hidden when the tag is
     * recent, there are at least 10 private tags and the caller is not the budget editor. That is
     * the same test refreshRecentTags uses to show it in the strip, so such a tag appears in one
     * section only. Example: 12 private tags with "Food" recent leaves the main "Food" chip GONE.
     */
    private fun createSelectChip(name: String) : Chip {
        return Chip(requireContext()).apply {
            styleChip(name)

            if (haveTags.contains(name)) {
                isChecked = true
                selectedTags[name] = this
            }

            val recentTags = viewModel.recentTags.value ?: emptyList()
            if (recentTags.contains(name)) {
                val totalTagsSize = viewModel.privateTagNames.value ?: emptyList()
                if (totalTagsSize.size >= 10 && fromTag != BudgetEditableFragment.TAG) {
                    visibility = View.GONE
                }
            }

            clicks().subscribe {
                if (isChecked) {
                    selectedTags[name] = this
                } else {
                    selectedTags.remove(name)
                }
            }
        }
    }

    /**
     * Gives a chip the filter-chip drawable, a 16 dp corner radius, fixed paddings, a 20 dp icon
     * and the checked colours. It also makes the chip checkable, so a click toggles isChecked
     * before the click handlers read it.
     */
    private fun Chip.styleChip(name: String) {
        apply {
            setChipDrawable(
                ChipDrawable.createFromAttributes(
                    context,
                    null,
                    0,
                    R.style.Widget_MaterialComponents_Chip_Filter
                )
            )
            text = name
            setTextColor(chipColor)
            setChipBackgroundColorResource(R.color.selector_chip_bg)
            val shape = ShapeAppearanceModel().withCornerSize(
                DeviceUtils.dpToPx(16f, context).toFloat()
            )
            shapeAppearanceModel = shape
            textEndPadding = DeviceUtils.dpToPx(12f, requireContext()).toFloat()
            textStartPadding = DeviceUtils.dpToPx(8f, requireContext()).toFloat()
            iconStartPadding = DeviceUtils.dpToPx(6f, requireContext()).toFloat()
            iconEndPadding = 0f
            chipEndPadding = 0f
            chipStartPadding = 0f
            chipIconSize = DeviceUtils.dpToPx(20f, requireContext()).toFloat()
            isCheckable = true
            isClickable = true
            checkedIcon = checkIcon
        }
    }
}
