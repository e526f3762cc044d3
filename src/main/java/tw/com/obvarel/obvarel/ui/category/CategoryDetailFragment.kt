/*
 * Shows a screen for creating or editing a category, with a name field, fourteen colour buttons
 * and a five-column grid of icons. The fragment arguments choose the mode: an edit position loads
 * an existing category from the activity-scoped view model, while an add type sets the title and
 * the type of the new category. The chosen colour lives in colorBtnObservable, and the chosen icon
 * lives in imgCustom's tag and viewModel.selectedCategoryIconIndex; the imgCustom preview shows
 * both. Saving checks the input, then calls updateCategory or createCategory, and any modifyStatus
 * event that follows closes the screen.
 */
package tw.com.obvarel.obvarel.ui.category

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.utils.widget.ImageFilterButton
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import app.model2.Category
import app.model2.ResponseBase
import app.extensions.createColoredShape
import app.extensions.createStrokedShape
import app.extensions.hideKeyboard
import app.extensions.AppUtils.showAppToast
import kotlin.properties.Delegates
import model.CategoryIcon
import model.ThemeColor
import org.jetbrains.anko.sdk27.coroutines.onClick
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentCategoryDetailBinding
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class CategoryDetailFragment : Hilt_CategoryDetailFragment(R.layout.fragment_category_detail) {

    companion object {
        @JvmField
        val TAG = CategoryDetailFragment::class.java.name
        /**
         * Argument keys. The transition name must be present, because transitionName casts it to a
         * non-null String.
         */
        const val EXTRA_TRANSITION_NAME = "EXTRA_TRANSITION_NAME"
        const val EXTRA_EDIT_POS = "EXTRA_EDIT_POS"
        const val EXTRA_ADD_TYPE = "EXTRA_ADD_TYPE"
    }

    private val binding by FragmentViewBindingProperty(FragmentCategoryDetailBinding::class.java, this)
    private val colors: Array<ThemeColor> by lazy { ThemeColor.values() }
    private val icons: Array<CategoryIcon> by lazy { CategoryIcon.values() }
    private var category: Category? = null
    /**
     * Background shared by the colour buttons: a white shape whose stroke turns translucent black
     * when the button is selected. Each button gets its own mutated copy in setupColorButton.
     */
    private val stateDrawable by lazy {
        requireContext().createStrokedShape(
            ColorStateList.valueOf(Color.WHITE),
            3f to ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)), intArrayOf(Color.parseColor("#26000000"), Color.WHITE)),
            20f, 20f, 20f, 20f
        )
    }
    /**
     * A button's index in this list is also its index into colors, and setupColorButton stores it
     * as the button's tag.
     */
    private val colorButtons by lazy {
        listOf(
            binding.btnColor1, binding.btnColor2, binding.btnColor3, binding.btnColor4, binding.btnColor5,
            binding.btnColor6, binding.btnColor7, binding.btnColor8, binding.btnColor9, binding.btnColor10,
            binding.btnColor11, binding.btnColor12, binding.btnColor13, binding.btnColor14
        )
    }
    /**
     * Setting this moves the selected state from the old button to the new one and paints the
     * preview background in the colour its tag indexes. Setting null deselects the old button but
     * leaves the background as it was; handleSaveClick treats null as no colour chosen.
     */
    private var colorBtnObservable: ImageFilterButton? by Delegates.observable<ImageFilterButton?>(null) { _, oldValue, newValue ->
        oldValue?.isSelected = false
        newValue?.isSelected = true
        newValue?.let { binding.imgCustom.background = ColorDrawable(MerchantColors.getMerchantColor(colors[it.tag.toString().toInt()].code)) }
    }
    private val viewModel: CategoryViewModel by activityViewModels()
    private val mAdapter: CustomIconAdapter by lazy {
        // The grid offers every icon except the last. Because the list is a prefix of icons, an
        // adapter position is also an index into icons, so the callback can store it directly as
        // imgCustom's tag.
        CustomIconAdapter(icons.toList().subList(0, icons.size - 1), viewModel) {
            binding.imgCustom.setImageResource(icons[it].drawable)
            binding.imgCustom.tag = it
        }
    }
    private val size16 by lazy { DeviceUtils.dpToPx(16F, requireContext()) }
    /**
     * editPos selects edit mode and type selects add mode. Both are null when the argument is
     * missing.
     */
    private val transitionName by lazy { arguments?.get(EXTRA_TRANSITION_NAME) as String }
    private val editPos by lazy { arguments?.get(EXTRA_EDIT_POS) as Int? }
    private val type by lazy { arguments?.get(EXTRA_ADD_TYPE) as Int? }

    override fun getScreenName(): String
        = "CategoryDetailFragment"

    /**
     * Spacing for a five-column grid: column 0 gets 16dp outside and 12dp inside, column 4 the
     * reverse, and the middle columns 12dp on both sides. The first row gets 8dp on top and later
     * rows 20dp.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val gridLayoutManager = parent.layoutManager as GridLayoutManager
            val spanCount = gridLayoutManager.spanCount
            val itemPosition = parent.getChildAdapterPosition(view)
            // The view has no adapter position, for example while it is being removed, so no
            // offsets are set.
            if (itemPosition == -1) return
            val horizontalSpacing = DeviceUtils.dpToPx(12F, parent.context)
            val leftRightSpacing = DeviceUtils.dpToPx(16F, parent.context)
            outRect.top = if (itemPosition < spanCount) DeviceUtils.dpToPx(8F, parent.context) else DeviceUtils.dpToPx(20F, parent.context)
            when (itemPosition % spanCount) {
                0 -> {
                    outRect.left = leftRightSpacing
                    outRect.right = horizontalSpacing
                }
                4 -> {
                    outRect.left = horizontalSpacing
                    outRect.right = leftRightSpacing
                }
                else -> {
                    outRect.left = horizontalSpacing
                    outRect.right = horizontalSpacing
                }
            }
            // Index of the last row. For example, with 12 items and 5 columns, (12 - 1) / 5 = 2,
            // so positions 10 and 11 get the 40dp bottom gap.
            val rest = ((parent.adapter?.itemCount ?: 0) - 1) / spanCount
            // Extra bottom space for items whose row index equals (itemCount - 1) / spanCount
            if (itemPosition / spanCount == rest) {
                outRect.bottom = DeviceUtils.dpToPx(40F, parent.context)
            }
        }
    }

    class CustomIconAdapter(private val list: List<CategoryIcon>, val viewModel: CategoryViewModel, private val callback: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Holder whose icon was selected last, so that the next click can deselect it.
         */
        private var tempVH: CustomIconViewHolder? = null

        inner class CustomIconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            fun bindItem(iconId: Int, position: Int, callback: (Int) -> Unit) = (itemView as ImageFilterView).apply {
                val backgroundDrawable = StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(Color.parseColor("#7e898c")))
                    addState(intArrayOf(-android.R.attr.state_selected), ColorDrawable(Color.parseColor("#ecf0f1")))
                }
                roundPercent = 1f
                background = backgroundDrawable
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageResource(iconId)
                imageTintList = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)), intArrayOf(Color.WHITE, Color.parseColor("#7e898c")))
                // A click moves the selection to this holder, records the position in the shared
                // view model so that rebinding restores it, and tells the fragment to update the
                // preview.
                onClick {
                    tempVH?.applySelectedState(false)
                    applySelectedState(true)
                    tempVH = this@CustomIconViewHolder
                    viewModel.selectedCategoryIconIndex = position
                    callback(position)
                }
                // Rebinding the selected position runs the click handler above, which marks the
                // icon selected and sends the image to the preview. This is how add mode, which
                // only sets index 0, gets its preview image.
                if (viewModel.selectedCategoryIconIndex == position) {
                    performClick()
                } else {
                    isSelected = false
                }
            }

            private fun applySelectedState(state: Boolean) = (itemView as ImageFilterView).apply { isSelected = state }
        }

        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = CustomIconViewHolder(ImageFilterView(parent.context).apply {
            val size = DeviceUtils.dpToPx(48F, parent.context)
            layoutParams = LinearLayout.LayoutParams(size, size)
        })

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as CustomIconViewHolder).bindItem(list[position].drawable, position, callback)
        }
    }

    private fun setupColorButton(btn: ImageFilterButton, position: Int) {
        // Draws the colour as a 16dp bitmap for the button image, using the colour indexed by the
        // button's position.
        val colorBitmap = requireContext().createColoredShape(MerchantColors.getMerchantColor(colors[position].code), 50f, 50f, 50f, 50f).toBitmap(size16, size16)
        val colorDrawable = BitmapDrawable(resources, colorBitmap)
        // Copies and mutates the shared state drawable, so that each button's selected state draws
        // on its own instance.
        btn.background = stateDrawable.constantState?.newDrawable()?.mutate()
        btn.setImageDrawable(colorDrawable)
        btn.tag = position
        btn.onClick { setSelectedColorButton(btn) }
    }

    private fun setupViews() = with(binding) {
        toolbar.title = if (editPos != null) {
            // If no category exists at that position, a toast is shown and the screen is popped.
            // The title is still set, and setup continues with category null.
            category = viewModel.getCategoryAt(editPos!!)
            if (category == null) {
                showAppToast("資料錯誤")
                parentFragmentManager.popBackStack()
            }
            "修改分類"
        } else {
            "新增${when (type) {
                1 -> getString(R.string.income)
                2 -> getString(R.string.expense)
                3 -> getString(R.string.transfer)
                else -> ""
            }}分類"
        }
        // The check icon is mutated before it is tinted white, so the shared drawable from
        // resources keeps its colour.
        toolbar.menu.getItem(0).icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_black)?.apply { mutate().setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)) }
        colorButtons.forEachIndexed { index, button -> setupColorButton(button, index) }
        category?.apply {
            edtCustom.setText(name)
            setSelectedColorButton(
                colorButtons.getOrNull(colors.indexOfFirst { it.code.equals(color, ignoreCase = true) })
            )
        } ?: kotlin.run {
            setSelectedColorButton(colorButtons[0])
        }
        if (category != null) {
            // An unknown icon code gives -1. That tag blocks saving, and no grid item matches it,
            // while the preview falls back to the first icon.
            val iconPosition = icons.indexOfFirst { it.code == category?.icon }
            viewModel.selectedCategoryIconIndex = iconPosition
            imgCustom.tag = iconPosition
            if (iconPosition != -1) {
                imgCustom.setImageResource(icons[iconPosition].drawable)
                imgCustom.tag = iconPosition
            } else imgCustom.setImageResource(icons.first().drawable)
        } else {
            viewModel.selectedCategoryIconIndex = 0
            imgCustom.tag = 0
        }
        rcv.apply {
            setHasFixedSize(true)
            // The column count of 5 must agree with the column 0 and column 4 cases in
            // SpacingDecoration.
            layoutManager = GridLayoutManager(requireContext(), 5)
            adapter = mAdapter
            addItemDecoration(SpacingDecoration())
        }
        imgCustom.elevation = 6F
        // Must match the name used by the opening screen for the shared-element transition set up
        // in onCreate.
        imgCustom.transitionName = transitionName
    }

    private fun observeEvents() {
        // Any value emitted by modifyStatus closes the screen, whatever the response contains.
        viewModel.modifyStatus.observe(viewLifecycleOwner, ::popBackOnEvent)
    }

    private fun popBackOnEvent(response: ResponseBase?) {
        parentFragmentManager.popBackStack()
    }

    private fun setSelectedColorButton(selectedColorButton: ImageFilterButton?) {
        colorBtnObservable = selectedColorButton
    }

    private fun setupListeners() = with(binding) {
        toolbar.setNavigationOnClickListener { handleNavigationClick() }
        toolbar.menu.getItem(0).setOnMenuItemClickListener { handleSaveClick(); true }
    }

    private fun handleSaveClick() = with(binding) {
        edtCustom.hideKeyboard()
        // Checks run in order: name, then colour, then icon. Only the first failure shows a toast.
        if (edtCustom.text.isNullOrBlank()) {
            showAppToast("請輸入分類名稱")
            return@with
        }
        if (colorBtnObservable == null) {
            showAppToast("請選擇類別顏色")
            return@with
        }
        if (imgCustom.tag == -1) {
            showAppToast("請選擇類別圖示")
            return@with
        }
        // Edit mode needs both the loaded category and its position. Otherwise a type is needed to
        // create a category. With neither, saving does nothing.
        if (category != null && editPos != null) {
            category = category!!.copy(
                name = edtCustom.text.toString(),
                color = colors[(colorBtnObservable!!.tag as Int)].code,
                icon = icons[(imgCustom.tag as Int)].code
            )
            viewModel.updateCategory(category!!, editPos!!)
        } else if (type != null) {
            viewModel.createCategory(
                type = type!!,
                name = edtCustom.text.toString(),
                color = colors[(colorBtnObservable!!.tag as Int)].code,
                icon = icons[(imgCustom.tag as Int)].code
            )
        }
    }

    private fun handleNavigationClick() {
        parentFragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(R.transition.transition_category_shared_element)
    }

    override fun onDestroyView() {
        // mAdapter is lazy, so it lives as long as the fragment and outlives its view. Detaching
        // it releases the RecyclerView's reference to it before the view is destroyed.
        binding.rcv.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before the listeners, so selecting the initial colour and icon does not
        // depend on the toolbar handlers.
        setupViews()
        setupListeners()
        observeEvents()
    }
}
