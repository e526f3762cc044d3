/*
 * Shows a four-column grid of categories and returns the one the user taps to the hosting activity
 * as its result. The fragment observes the activity-scoped view model's type list and hands each
 * emission to CategoryAdapter, whose AsyncListDiffer diffs it off the main thread before updating
 * the grid. The class radio group maps its checked button to mode 1, 2 or 3, reloads the list for
 * that mode, and passes the mode on to the edit and manager screens. A category tap sets RESULT_OK
 * with the category and a rule flag, then finishes the activity; the add tile opens the edit
 * screen through a shared-element transition.
 */
package tw.com.obvarel.obvarel.ui.category

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import androidx.transition.TransitionSet
import com.google.android.material.transition.MaterialFadeThrough
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.createColoredShape
import app.extensions.createStrokedShape
import app.extensions.AppUtils.showAppToast
import app.extensions.setVisibleOrGone
import io.reactivex.rxjava3.kotlin.addTo
import app.model2.Category
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import payload.changePayload
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentChangeCategoryBinding
import tw.com.obvarel.obvarel.databinding.ItemCategoryBinding
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.CategoryConfig
import app.vo.CategoryItem
import app.vo.EmptyTitleItem
import java.util.concurrent.TimeUnit

class ChangeCategoryFragment : Hilt_ChangeCategoryFragment(R.layout.fragment_change_category) {

    /**
     * Cleared after the blank-summary toast is shown, so that toast appears at most once per
     * fragment instance; it stays true while the summary is not blank.
     */
    var isFirst = true

    private val binding by FragmentViewBindingProperty(FragmentChangeCategoryBinding::class.java, this)
    val viewModel: CategoryViewModel by activityViewModels()
    /**
     * Stays 0 until the class radio group reports a check, then holds 1, 2 or 3 as mapped in
     * setupListeners.
     */
    private var selectedMode = 0

    companion object {
        @JvmField
        val TAG: String = ChangeCategoryFragment::class.java.name
    }

    override fun getScreenName(): String
        = "ChangeCategoryFragment"

    /**
     * White fill with a 1f stroke in mb_c4cdcf and four 16f corner values. It serves as the
     * unchecked state of stateDrawable and as the settings button background; lazy because
     * requireContext needs the fragment attached.
     */
    private val unCheckedDrawer by lazy {
        requireContext()
            .createStrokedShape(
                ColorStateList.valueOf(Color.WHITE),
                1f to ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), R.color.mb_c4cdcf)
                ),
                16f, 16f, 16f, 16f
            )
    }

    /**
     * Uses the mb_e6f2ff filled shape when checked and unCheckedDrawer otherwise. styleToggle
     * gives each button its own mutated copy, so checking one button does not change how the
     * others draw.
     */
    private val stateDrawable by lazy {
        requireContext().createColoredShape(
            ContextCompat.getColor(requireContext(), R.color.mb_e6f2ff), 16f, 16f, 16f,
            16f
        ).let { checkedDrawable ->
            StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
                addState(intArrayOf(-android.R.attr.state_checked), unCheckedDrawer)
            }
        }
    }

    /**
     * The state arrays and the colour array line up by index: mb_467fcc when checked, mb_e6000000
     * when not.
     */
    private val stateColor by lazy {
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.mb_467fcc),
                ContextCompat.getColor(requireContext(), R.color.mb_e6000000)
            )
        )
    }

    private val mAdapter by lazy {
        CategoryAdapter(
            object : CategoryAdapter.CategoryClickListener {
                // The tapped view is excluded from this fragment's shared-element enter transition
                // before the edit screen replaces it. The view and its transitionName become the
                // shared element, and selectedMode goes along with them. The cast relies on the
                // transition inflated in onCreate being a TransitionSet.
                override fun onItemClick(view: View) {
                    (sharedElementEnterTransition as TransitionSet).excludeTarget(view, true)
                    FragmentNavigator.replaceWithCategoryEditFragment(
                        parentFragmentManager,
                        view,
                        view.transitionName, null, selectedMode
                    )
                }

                // Both branches put the same category extra and differ only in EXTRA_IS_CALL_RULE,
                // which is true when radioBtnAll is checked. finish closes the whole activity, so
                // the category result goes straight back to whatever started CategoryActivity.
                override fun onSchemaSelected(schema: Category) {
                    val mainActivity = requireActivity()
                    if (binding.radioGroupRule.checkedRadioButtonId == R.id.radioBtnAll) {
                        val intent = Intent().putExtra("category", schema).putExtra("EXTRA_IS_CALL_RULE", true)
                        mainActivity.setResult(Activity.RESULT_OK, intent)
                        mainActivity.finish()
                    } else {
                        val intent = Intent().putExtra("category", schema).putExtra("EXTRA_IS_CALL_RULE", false)
                        mainActivity.setResult(Activity.RESULT_OK, intent)
                        mainActivity.finish()
                    }

                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so both transitions are in place before the fragment's views appear.
        enterTransition = MaterialFadeThrough()
        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.transition_category_shared_element)

        val activity = requireActivity()

        // On API 23 and above the light-status-bar bit is cleared, so icons draw light on the dark
        // mb_4a4a4a bar. The bitwise and with inv() drops only that bit and keeps the other flags;
        // below 23 only the colour is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MerchantColors.applyStatusBarColor(activity, R.color.mb_4a4a4a)

            val sysUiVis = activity.window.decorView.systemUiVisibility
            activity.window.decorView.systemUiVisibility =
                sysUiVis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            MerchantColors.applyStatusBarColor(activity, R.color.mb_4a4a4a)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeCategories()
        setupListeners()
        setupViews()
    }

    private fun setupViews() {
        val categoryActivity = requireActivity() as CategoryActivity

        // The toolbar keeps its layout title when title2 is null.
        categoryActivity.title2?.let {
            binding.toolbar.title = it
        }

        // A null canSetRule shows the rule options.
        binding.radioGroupRule setVisibleOrGone (categoryActivity.canSetRule ?: true)
        // The divider follows the same visibility rule as the rule radio group.
        binding.divide setVisibleOrGone (categoryActivity.canSetRule ?: true)

        binding.toggleBtn1.styleToggle()
        binding.toggleBtn2.styleToggle()
        binding.toggleBtn3.styleToggle()

        // Mode 1 checks toggleBtn1 and hides toggleBtn2. Mode 2 checks toggleBtn2 and hides
        // toggleBtn1. Mode 3 checks toggleBtn2 and hides nothing. Any other value checks nothing,
        // and toggleBtn3 is never hidden here.
        when ((requireActivity() as CategoryActivity).amountMode) {
            1 -> {
                binding.toggleBtn1.isChecked = true
                binding.toggleBtn2.visibility = View.GONE
            }
            2 -> {
                binding.toggleBtn2.isChecked = true
                binding.toggleBtn1.visibility = View.GONE
            }
            3 -> {
                binding.toggleBtn2.isChecked = true
            }
        }

        // mutate keeps the grey tint from reaching other users of the same drawable resource; the
        // bounds make it a 20dp square.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_settings_outline)?.apply {
            mutate().colorFilter =
                PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.mb_999999), PorterDuff.Mode.SRC_ATOP)

            val size = DeviceUtils.dpToPx(20f, requireContext())
            setBounds(0,0,size, size)
        }

        binding.btnSetting.apply {
            setImageDrawable(drawable)
            background = unCheckedDrawer
        }

        // GridSpacingDecoration treats column 3 as the last column, so a span count other than 4
        // also needs its when branches changed.
        binding.rcv.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = mAdapter
            addItemDecoration(GridSpacingDecoration())
        }
    }

    /**
     * Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed; each list
     * goes through the adapter's differ.
     */
    private fun observeCategories() {
        viewModel.typeList.observe(viewLifecycleOwner) {
            mAdapter.submitList(it)
        }
    }

    private fun RadioButton.styleToggle() {
        // constantState copies the shared state drawable, and mutate detaches the copy's state
        // from the other buttons.
        this.background = stateDrawable.constantState?.newDrawable()?.mutate()
        this.setTextColor(stateColor)
    }


    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        // Any id other than toggleBtn1 or toggleBtn2, including toggleBtn3, maps to 3. Each change
        // triggers loadTypeList, and the new list reaches the grid through the typeList observer.
        binding.radioGroupClass.onCheckedChange { _, id ->
            selectedMode = when (id) {
                R.id.toggleBtn1 -> 1
                R.id.toggleBtn2 -> 2
                else -> 3
            }

            viewModel.loadTypeList(selectedMode)
        }

        // throttleFirst lets the first click through and drops the rest within one second, so a
        // double tap opens the manager once. addTo ties the subscription to the base class's
        // disposable.
        binding.btnSetting.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                FragmentNavigator.showCategoryManagerFragment(
                    parentFragmentManager,
                    binding.btnSetting,
                    selectedMode
                )

            }.addTo(disposable)

        // Only a change to radioBtnAll is checked, and the toast shows only when
        // CategoryActivity's summary is null or blank. When the summary has text, isFirst stays
        // true and the check runs again on later selections.
        binding.radioGroupRule.setOnCheckedChangeListener {_, id ->
            if (id == R.id.radioBtnAll) {
                if (isFirst) {
                    val summary = (requireActivity() as CategoryActivity).summary
                    if (summary.isNullOrBlank()) {
                        showAppToast("此筆明細沒有描述，更改分類僅套用到此筆明細")
                        isFirst = !isFirst
                    }
                }
            }
        }
    }

    /**
     * With 4 spans, position 0 gets top 8dp, left 16dp and right 12dp. Position 7, in row 2 and
     * column 3, gets top 20dp, left 12dp and right 16dp. Only the last item gets a 40dp bottom
     * margin.
     */
    class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // The cast requires the RecyclerView to use a GridLayoutManager.
            val layoutManager = parent.layoutManager as GridLayoutManager
            val spanCount = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)

            // A view with no adapter position, such as one being removed, keeps the offsets left
            // by super.
            if (position == RecyclerView.NO_POSITION) return

            val spacing = DeviceUtils.dpToPx(12f, parent.context)
            val spacing2 = DeviceUtils.dpToPx(16f, parent.context)

            if (position < spanCount) {
                outRect.top = DeviceUtils.dpToPx(8f, parent.context)
            } else {
                outRect.top = DeviceUtils.dpToPx(20f, parent.context)
            }

            // position % spanCount gives the column only because every item spans one column.
            when (position % spanCount) {
                0 -> {
                    outRect.left = spacing2
                    outRect.right = spacing
                }
                3 -> {
                    outRect.left = spacing
                    outRect.right = spacing2
                }
                else -> {
                    outRect.left = spacing
                    outRect.right = spacing
                }
            }

            val totalItems = parent.adapter?.itemCount ?: 0

            if (position == totalItems - 1) {
                outRect.bottom = DeviceUtils.dpToPx(40f, parent.context)
            }
        }
    }

    /**
     * Two view types share the item_category layout. Type 0 shows a CategoryConfig, and any other
     * item shows the add tile.
     */
    class CategoryAdapter(
        val callback: CategoryClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        interface CategoryClickListener {
            fun onItemClick(view: View)
            fun onSchemaSelected(schema: Category)
        }

        class CategoryDiffCallback : DiffUtil.ItemCallback<CategoryItem>() {
            override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
                // Items match by type alone, so each CategoryConfig is compared in place by id,
                // order, name and color. A difference shows as a content change, not a move.
                return if (oldItem is CategoryConfig && newItem is CategoryConfig) {
                    oldItem.schema.id == newItem.schema.id &&
                            oldItem.schema.order == newItem.schema.order &&
                            oldItem.schema.name == newItem.schema.name &&
                            oldItem.schema.color == newItem.schema.color
                } else if (oldItem is EmptyTitleItem && newItem is EmptyTitleItem) {
                    true
                } else {
                    false
                }
            }

            /**
             * Any two CategoryConfig items count as the same item, as do any two EmptyTitleItem
             * items; a mixed pair does not.
             */
            override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
                return oldItem is CategoryConfig && newItem is CategoryConfig ||
                        oldItem is EmptyTitleItem && newItem is EmptyTitleItem
            }

            /**
             * Every changed pair gets a payload, so a content change reaches the payload overload
             * of onBindViewHolder with a non-empty list.
             */
            override fun getChangePayload(oldItem: CategoryItem, newItem: CategoryItem): Any? = changePayload()
        }

        private val diffCallback = CategoryDiffCallback()
        /**
         * Passing this makes the differ dispatch its updates to this adapter. currentList is the
         * list after the last finished diff, and count, type and binding all read it.
         */
        private val differ = AsyncListDiffer(this, diffCallback)

        /**
         * A list submitted while a diff is still running replaces that pending diff.
         */
        fun submitList(data: List<CategoryItem>) = differ.submitList(data)

        override fun getItemCount(): Int = differ.currentList.size

        // 0: category item, 1: "add" button
        override fun getItemViewType(position: Int): Int =
            if (differ.currentList[position] is CategoryConfig) 0 else 1

        inner class CategoryViewHolder(private val binding: ItemCategoryBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            @SuppressLint("CheckResult")
            fun bind(
                schema: Category
            ) = binding.apply {

                imgCategory.apply {
                    // MerchantColors turns schema.color into the background colour, and AppUtil
                    // turns schema.icon into a drawable resource.
                    background = ColorDrawable(MerchantColors.getMerchantColor(schema.color))
                    setImageResource(AppUtil.getCategoryIconRes(schema.icon))
                    elevation = 6f
                }
                tvName.text = schema.name

                // Clicks are throttled to one per second and pass the schema bound here to
                // onSchemaSelected.
                root.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        callback.onSchemaSelected(schema)
                    }
            }
        }

        inner class AddCategoryViewHolder(private val binding: ItemCategoryBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            @SuppressLint("CheckResult")
            fun bindAddButton() = binding.apply {
                imgCategory.apply {
                    backgroundColorResource = R.color.white
                    setImageResource(R.drawable.ic_add_category)
                    elevation = 2f
                    // The view id as a string becomes the transition name that onItemClick passes
                    // on as the shared element's name.
                    transitionName = imgCategory.id.toString()
                }
                tvName.text = "新增"

                root.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        callback.onItemClick(imgCategory)
                    }
            }
        }

        /**
         * Shared by both bind overloads. It rebinds the whole holder from currentList at the given
         * position.
         */
        private fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is CategoryViewHolder) {
                // This cast holds because view type 0, and so CategoryViewHolder, is only given to
                // CategoryConfig items.
                val item = differ.currentList[position] as CategoryConfig
                holder.bind(item.schema)
            } else {
                (holder as AddCategoryViewHolder).bindAddButton()
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindHolder(holder, position)
        }

        /**
         * Both branches end in bindHolder, so a payload bind redraws the same content as a full
         * bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) onBindViewHolder(holder, position) else bindHolder(holder, position)
        }

        /**
         * viewType 0 gets a CategoryViewHolder, and every other value gets an
         * AddCategoryViewHolder. Both inflate the same binding without attaching it, since
         * RecyclerView adds the view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == 0) {
            CategoryViewHolder(
                ItemCategoryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        } else {
            AddCategoryViewHolder(
                ItemCategoryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
