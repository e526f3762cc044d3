/*
 * Implements the "then" step of a rule editor, where the user picks a category, an exclude option
 * and a set of tags, and a Next button is enabled once at least one of them is set. Category state
 * lives in the activity-scoped RuleViewModel and reaches the screen through a LiveData observer.
 * The exclude index and tag list live in two observable delegate properties that redraw their
 * views on every assignment. Clicks are throttled Rx streams that open CategoryActivity, a bottom
 * sheet or a tag picker fragment. Next copies the exclude and tags into the view model and moves
 * on to the rule detail screen.
 */
package tw.com.obvarel.obvarel.ui.rule

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import app.extensions.setVisibleOrGone
import app.model2.Category
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentThenRulesBinding
import tw.com.obvarel.obvarel.ui.category.CategoryActivity
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ThenRulesFragment : Hilt_ThenRulesFragment(R.layout.fragment_then_rules) {

    companion object {
        /**
         * Passed as fromTag when opening the tag picker.
         */
        @JvmField
        val TAG = ThenRulesFragment::class.java.name
    }

    private val binding by FragmentViewBindingProperty(FragmentThenRulesBinding::class.java, this)
    val viewModel: RuleViewModel by activityViewModels()

    /**
     * The exclude option is kept as an index into this two-item list, so only 0 and 1 map to a
     * label.
     */
    private val excludes = listOf("排除統計", "不排除統計")
    /**
     * Lazy because the host activity is only reachable once attached; the cast throws if the host
     * is not a RuleActivity.
     */
    private val transactionAmount by lazy {
        (requireActivity() as RuleActivity).amount
    }

    /**
     * Null means no exclude option is chosen; each assignment runs ExcludeObserver.afterChange,
     * which redraws the exclude row and rechecks the Next button.
     */
    private var excludeObserver: Int? by ExcludeObserver(null, this)
    /**
     * Null hides the chip group and shows the tag prompt; an empty list shows only the select-more
     * chip; each assignment rebuilds the chips through TagsObserver.
     */
    private var tagsObserver: MutableList<String>? by TagsObserver(null, this)

    override fun getScreenName(): String = "ThenRulesFragment"

    /**
     * Listeners are bound before the category observer, and the observer delivers any category
     * already held by the view model right away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindListeners()
        observeCategory()
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            onCategoryResult(result)
        }

    /**
     * Only RESULT_OK with a non-null "category" extra updates the view model; the change then
     * comes back through observeCategory.
     */
    private fun onCategoryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val category: Category? = result.data?.getParcelableExtra("category")
            category?.run {
                viewModel.setCategory(category)
            }
        }
    }

    /**
     * Tapping the prompt selects index 0, the first entry of excludes, without opening the bottom
     * sheet.
     */
    private fun onExcludeClicked() {
        excludeObserver = 0
    }

    /**
     * Clears the group first so each call redraws the whole list, then appends the select-more
     * chip last.
     */
    private fun addTagChips(tags: List<String>) {
        binding.chipGroup.removeAllViews()

        tags.forEach { item ->
            binding.chipGroup.addView(Chip(requireContext()).apply {
                setChipDrawable(ChipDrawable.createFromAttributes(
                    this@apply.context, null, 0,
                    R.style.Widget_MaterialComponents_Chip_Entry
                ))
                this.text = item
                textColorResource = R.color.mb_477fcc
                setChipBackgroundColorResource(R.color.mb_e6f2ff)
                shapeAppearanceModel = ShapeAppearanceModel()
                    .withCornerSize(DeviceUtils.dpToPx(16f, this@apply.context).toFloat())
                textEndPadding = DeviceUtils.dpToPx(12f, this@apply.context).toFloat()
                textStartPadding = DeviceUtils.dpToPx(12f, this@apply.context).toFloat()
                iconStartPadding = 8f
                isCheckable = false
                isClickable = false
                closeIconTint =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.mb_477fcc
                        )
                    )
                // The close icon removes this exact chip view and its text from the list.
                setOnCloseIconClickListener { onTagRemoveClicked(item, this@apply, it) }
            })
        }

        addSelectMoreChip()
    }

    /**
     * remove() changes the list in place and does not assign tagsObserver, so the delegate does
     * not fire; this method removes the chip and refreshes the button itself.
     */
    private fun onTagRemoveClicked(item: String, chip: Chip, view: View?) {
        tagsObserver?.remove(item)
        updateNextButtonState()
        binding.chipGroup.removeView(chip)
    }

    /**
     * Trailing action chip that reopens the tag picker with the tags currently chosen.
     */
    private fun addSelectMoreChip() {
        binding.chipGroup.addView(Chip(requireContext()).apply {
            setChipDrawable(ChipDrawable.createFromAttributes(
                context, null, 0,
                R.style.Widget_MaterialComponents_Chip_Action
            ))
            this.text = "選擇更多"
            textColorResource = R.color.mb_467fcc
            setChipBackgroundColorResource(R.color.mb_00ffffff)
            shapeAppearanceModel = ShapeAppearanceModel()
                .withCornerSize(DeviceUtils.dpToPx(16f, context).toFloat())
            setHeight(DeviceUtils.dpToPx(32f, context))
            textEndPadding = DeviceUtils.dpToPx(12f, context).toFloat()
            textStartPadding = DeviceUtils.dpToPx(12f, context).toFloat()
            iconStartPadding = 8f
            isClickable = true
            setRippleColorResource(R.color.mb_e6ffffff)

            // throttleFirst passes the first click and drops any others within the next second.
            this.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    openTagPicker()
                }
        })
    }

    private fun openTagPicker() {
        // Passes the current list so the picker can start from the existing selection.
        FragmentNavigator.showTagSelectFragment(parentFragmentManager, tags = tagsObserver, fromTag = TAG)
    }

    /**
     * Enabled if any one choice is set; for example exclude null, category null and tags [] gives
     * false, while tags ["a"] alone gives true.
     */
    private fun updateNextButtonState() {
        binding.btnNext.isEnabled =
            excludeObserver != null || (viewModel.getCategory().value != null || tagsObserver?.isNotEmpty() == true)
    }

    private fun setupToolbar() {
        // mutate() gives this toolbar its own drawable, so the blue tint does not leak to other
        // users of the same icon resource.
        binding.toolbar.navigationIcon = binding.toolbar.navigationIcon?.mutate()?.apply {
            colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.mb_blue),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    private fun observeCategory() {
        viewModel.getCategory().observe(viewLifecycleOwner) { category ->
            onCategoryChanged(category)
        }
    }

    /**
     * Switches between the selected-category row and the select prompt, fills the icon, tint and
     * name when a category exists, then rechecks Next.
     */
    private fun onCategoryChanged(category: Category?) {
        binding.categoryGroup.setVisibleOrGone(category != null)
        binding.tvSelectCategory.setVisibleOrGone(category == null)

        if (category != null) {
            binding.imgCategory.imageResource = AppUtil.getCategoryIconRes(category.icon)
            binding.imgCategory.setColorFilter(MerchantColors.getMerchantColor(category.color))
            binding.tvCategoryName.text = category.name
        }
        updateNextButtonState()
    }

    /**
     * Each clickable view gets a one-second throttle, and its subscription is added to disposable.
     */
    private fun bindListeners() {
        binding.toolbar.setNavigationOnClickListener { onNavigationClicked(it) }
        binding.tvSelectCategory.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onCategorySelectClicked() }
            .addTo(disposable)
        binding.vCategorySelectedBg.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onCategoryBgClicked() }
            .addTo(disposable)
        binding.btnCategoryCancel.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onCategoryCancelClicked() }
            .addTo(disposable)
        binding.tvSelectExclude.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onExcludeClicked() }
            .addTo(disposable)
        binding.btnExcludeCancel.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onExcludeCancelClicked() }
            .addTo(disposable)
        binding.vExcludeBg.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onExcludeBgClicked() }
            .addTo(disposable)
        binding.tvSelectTag.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onTagSelectClicked() }
            .addTo(disposable)
        binding.btnNext.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onNextClicked() }
            .addTo(disposable)

        // Receives the tags chosen in the tag picker
        setFragmentResultListener("FRAGMENT_REQUEST") { _, bundle ->
            bundle.get("EXTRA_TAG_RESULT").apply {
                // The picker result is cast to a mutable list; assigning it runs TagsObserver and
                // rebuilds the chips.
                val tags = this as MutableList<String>
                tagsObserver = tags
                updateNextButtonState()
            }
        }
    }

    private fun onExcludeCancelClicked() {
        excludeObserver = null
    }

    /**
     * The bottom sheet reports the tapped position, which is stored directly as the exclude index.
     */
    private fun onExcludeBgClicked() {
        (requireActivity() as RuleActivity).showBottomSheet(excludes) { _, index ->
            excludeObserver = index
        }
    }

    /**
     * Opens the picker without the current tags, unlike the select-more chip.
     */
    private fun onTagSelectClicked() {
        FragmentNavigator.showTagSelectFragment(parentFragmentManager, fromTag = TAG)
    }

    /**
     * An empty tag list is stored as null, so the view model sees either null or at least one tag.
     */
    private fun onNextClicked() {
        if (!tagsObserver.isNullOrEmpty()) {
            viewModel.setTags(tagsObserver)
        } else {
            viewModel.setTags(null)
        }
        viewModel.setExclude(excludeObserver)
        FragmentNavigator.showRuleDetailFragment(parentFragmentManager)
    }

    private fun onNavigationClicked(it: View) {
        parentFragmentManager.popBackStack()
    }

    /**
     * Amount passed to CategoryActivity: the activity's transaction amount if present, else the
     * second value of the view model's amount rule, else null.
     */
    private fun onCategorySelectClicked() {
        val categoryAmount = viewModel.getAmountRule().value?.second
        transactionAmount?.run {
            CategoryActivity.startWithExtras(
                requireContext(), activityLauncher, transactionAmount, false
            )
        } ?: kotlin.run {
            if (categoryAmount != null) {
                CategoryActivity.startWithExtras(
                    requireContext(), activityLauncher, categoryAmount, false
                )
            } else
                CategoryActivity.startWithExtras(
                    requireContext(), activityLauncher, null, false
                )
        }
    }

    /**
     * Uses the same amount order as onCategorySelectClicked.
     */
    private fun onCategoryBgClicked() {
        val categoryAmount = viewModel.getAmountRule().value?.second
        transactionAmount?.run {
            CategoryActivity.startWithExtras(
                requireContext(), activityLauncher, transactionAmount, false
            )
        } ?: kotlin.run {
            if (categoryAmount != null) {
                CategoryActivity.startWithExtras(
                    requireContext(), activityLauncher, categoryAmount, false
                )
            } else
                CategoryActivity.startWithExtras(
                    requireContext(), activityLauncher, null, false
                )
        }
    }

    /**
     * Clearing the category reaches onCategoryChanged through the LiveData, which shows the prompt
     * again and rechecks Next.
     */
    private fun onCategoryCancelClicked() {
        viewModel.setCategory(null)
    }

    // Shows the chosen exclude option, or the selector when none is set
    private class ExcludeObserver(initialValue: Int?, private val fragment: ThenRulesFragment) :
        ObservableProperty<Int?>(initialValue) {
        /**
         * Called after every assignment, even of an equal value; the initial null passed to the
         * constructor does not trigger it.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
            fragment.binding.excludeGroup.visibility =
                if (newValue != null) View.VISIBLE else View.GONE
            fragment.binding.tvSelectExclude.setVisibleOrGone(newValue == null)
            fragment.binding.tvExcludeValue.text =
                if (newValue != null && (newValue == 0 || newValue == 1)) fragment.excludes[newValue] else ""
            fragment.updateNextButtonState()
        }
    }

    // Rebuilds the tag chips whenever the tag list is replaced
    private class TagsObserver(
        initialValue: MutableList<String>?,
        private val fragment: ThenRulesFragment
    ) : ObservableProperty<MutableList<String>?>(initialValue) {
        /**
         * Replaces the chip views only when the list reference is reassigned, not when the list is
         * changed in place.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: MutableList<String>?,
            newValue: MutableList<String>?
        ) {
            fragment.binding.chipGroup.setVisibleOrGone(newValue != null)
            fragment.binding.tvSelectTag.setVisibleOrGone(newValue == null)
            // An empty list still shows the group, holding only the select-more chip, so more tags
            // can be added.
            newValue?.run {
                if (isEmpty()) {
                    fragment.binding.chipGroup.removeAllViews()
                    fragment.addSelectMoreChip()
                } else {
                    fragment.addTagChips(this)
                }
            } ?: kotlin.run {
                fragment.binding.chipGroup.removeAllViews()
            }
        }
    }

}
