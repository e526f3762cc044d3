/*
 * Shows a read-only summary of a rule before it is saved and creates it on confirmation. The title
 * and condition rows are read once from the activity-scoped RuleViewModel. Category, tags and
 * exclude state come from LiveData that shows or hides their groups. Tapping complete calls
 * createRule; when the created-rule LiveData emits, the fragment posts a result under
 * EXTRA_REQUEST and either returns to the rule manager or finishes the activity. onViewCreated
 * sets up views and listeners before it starts observing.
 */
package tw.com.obvarel.obvarel.ui.rule

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import com.jakewharton.rxbinding4.view.clicks

import app.extensions.setVisibleOrGone

import io.reactivex.rxjava3.kotlin.addTo

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource

import app.model2.Category

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentCheckedRulesBinding
import tw.com.obvarel.obvarel.databinding.ItemCheckedRulesBinding
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class CheckedRuleFragment: Hilt_CheckedRuleFragment(
    R.layout.fragment_checked_rules
) {

    companion object {

        @JvmField
        val TAG: String = CheckedRuleFragment::class.java.name
        const val EXTRA_REQUEST = "EXTRA_REQUEST"
        const val EXTRA_RESULT = "EXTRA_RESULT"
    }

    /**
     * Scoped to the activity, so this fragment shares its instance with the other fragments hosted
     * there and sees the rule data they set.
     */
    val viewModel by activityViewModels<RuleViewModel>()

    override fun getScreenName() = "CheckedRuleFragment"

    private val binding by FragmentViewBindingProperty(FragmentCheckedRulesBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.run {

            getCategory().observe(viewLifecycleOwner, ::bindCategory)

            getTags().observe(viewLifecycleOwner, ::bindTags)

            getExclude().observe(viewLifecycleOwner, ::bindExcludeState)

            // The emitted value is ignored. Any emission on this LiveData closes the screen,
            // including a value it already holds when observation begins, because LiveData
            // delivers its latest value to a new observer.
            getCreatedRule().observe(viewLifecycleOwner, Observer { finishWithResult() })
        }
    }

    /**
     * throttleFirst lets only the first tap in each one-second window reach createRule. Adding the
     * subscription to disposable ties its release to that container.
     */
    private fun setupListeners() {
        binding.run {

            // 導航
            toolbar.setNavigationOnClickListener(::navigateBack)

            // 創建按鈕
            btnComplete.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(::onCreateRuleClick)
                .addTo(disposable)
        }
    }

    private fun setupViews() {
        binding.run {

            // Toolbar's nav icon
            toolbar.navigationIcon = toolbar.navigationIcon?.run {
                // mutate gives this toolbar its own copy of the drawable state, so the blue filter
                // does not tint other views that load the same icon resource.
                mutate()?.apply {
                    colorFilter = PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.mb_blue), PorterDuff.Mode.SRC_ATOP)
                }
            }

            // 標題
            tvTitle.text = viewModel.getRuleTitle()

            // 條件
            rcv.setHasFixedSize(true)
            rcv.layoutManager = LinearLayoutManager(requireContext())
            // The summaries are passed in once as a fixed list and are not observed, so later
            // changes in the view model do not refresh these rows.
            rcv.adapter = RuleAdapter(viewModel.getRuleSummaries())
        }
    }

    private fun bindCategory(category: Category?) {
        binding.run {
            // A null category hides the whole group, and the icon, colour and name are written
            // only when a category exists.
            categoryGroup.setVisibleOrGone(category != null)
            if (category != null) {
                imgCategory.imageResource = AppUtil.getCategoryIconRes(category.icon)
                imgCategory.backgroundColor = MerchantColors.getMerchantColor(category.color)
                tvCategoryName.text = category.name
            }
        }
    }

    private fun bindTags(tags: List<String>?) {
        // Only null hides the group; an empty list keeps it visible with no chips. Chips are
        // cleared first so that a second emission replaces them rather than adding duplicates.
        binding.tagGroup.setVisibleOrGone(tags != null)
        binding.tagChipGroup.removeAllViews()
        if (!tags.isNullOrEmpty()) addTagChips(tags)
    }

    private fun bindExcludeState(exclude: Int?) {
        binding.run {
            // 0 and 1 select one of the two labels; null or any other number hides the row.
            when (exclude) {
                0 -> {
                    excludeGroup.visibility = View.VISIBLE
                    tvExcludeValue.text = "排除統計"
                }
                1 -> {
                    excludeGroup.visibility = View.VISIBLE
                    tvExcludeValue.text = "不排除統計"
                }
                else -> excludeGroup.visibility = View.GONE
            }
        }
    }

    private fun addTagChips(tagStrings: List<String>) {

        binding.run {

            tagStrings.forEach {

                tagChipGroup.addView(

                    Chip(requireContext()).apply {

                        // The chip drawable is built from the Action chip style, and the colours,
                        // shape and padding set below override that style.
                        setChipDrawable(

                            ChipDrawable.createFromAttributes(
                                context,
                                null,
                                0,
                                R.style.Widget_MaterialComponents_Chip_Action
                            )
                        )

                        text = it

                        // Chip color settings
                        this.textColorResource = R.color.mb_467fcc
                        setChipBackgroundColorResource(R.color.mb_e6f2ff)
                        // A 16dp corner on a chip 32dp tall is half its height, which gives fully
                        // rounded ends.
                        shapeAppearanceModel = ShapeAppearanceModel()
                            .withCornerSize(context.run {
                                DeviceUtils.dpToPx(16f, this).toFloat()
                            })
                        setHeight(DeviceUtils.dpToPx(32f, context))
                        textEndPadding = context.run {
                            DeviceUtils.dpToPx(12f, this).toFloat()
                        }
                        textStartPadding = context.run {
                            DeviceUtils.dpToPx(12f, this).toFloat()
                        }
                        setIconStartPadding(8f)

                        // Not clickable, so the tags are display-only.
                        isClickable = false

                        setRippleColorResource(R.color.mb_e6ffffff)
                    }
                )
            }
        }
    }

    private fun navigateBack(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onCreateRuleClick(unit: Unit) {
        viewModel.createRule()
    }

    private fun finishWithResult() {
        // The bundle carries only an empty string, so a listener learns that a rule was created
        // but receives no rule data.
        setFragmentResult(EXTRA_REQUEST, bundleOf(EXTRA_RESULT to ""))
        val manager = parentFragmentManager
        // Return to the rule list when it is on the back stack, otherwise close the screen
        if (manager.findFragmentByTag(RuleManagerFragment.TAG) != null) {
            // Flag 0 pops only the entries above the one named by this tag, which leaves the rule
            // manager showing.
            parentFragmentManager.popBackStack(RuleManagerFragment.TAG, 0)
        } else {
            requireActivity().finish()
        }
    }


    /**
     * Each pair is shown as one row, with first as the name and second as the content.
     */
    private class RuleAdapter(private val list: List<Pair<String, String>>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
           return RuleViewHolder(ItemCheckedRulesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int = list.size

        /**
         * The cast holds because onCreateViewHolder only ever creates RuleViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as RuleViewHolder).bind(list[position])
        }

        class RuleViewHolder(private val binding: ItemCheckedRulesBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(pair: Pair<String, String>): ItemCheckedRulesBinding {
                return binding.apply {
                    tvName.text = pair.first
                    tvContent.text = pair.second
                }
            }
        }
    }
}
