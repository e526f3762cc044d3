/*
 * Lets the user browse, reorder and delete categories of the type picked in a three-button radio
 * group. Buttons map to types 1, 2 and 3, and each pick calls loadManagerList. The view model's
 * managerList then reaches CategoryAdapter through an AsyncListDiffer. The sort button turns on
 * edit mode: items whose isSort is set wiggle and start a drag on touch. CustomItemTouchHelper
 * passes each accepted move through the adapter to moveManagerItem and sets isMove, so confirm
 * saves the order only after a real move. Tapping a category or the add cell opens the edit screen
 * with the tapped icon as shared element.
 */
package tw.com.obvarel.obvarel.ui.category

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import androidx.transition.TransitionSet
import com.google.android.material.shape.MaterialShapeDrawable
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.createColoredShape
import app.extensions.createStrokedShape
import app.extensions.setVisibleOrGone
import io.reactivex.rxjava3.kotlin.addTo
import java.util.Date
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.alert
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.sdk27.coroutines.onTouch
import tw.com.obvarel.obvarel.R
import app.vo.CategoryConfig
import app.vo.CategoryItem
import app.vo.CategoryTitleVO
import app.vo.EmptyTitleItem
import tw.com.obvarel.obvarel.databinding.FragmentCategoryManagerBinding
import tw.com.obvarel.obvarel.databinding.ItemCategoryBinding
import tw.com.obvarel.obvarel.databinding.ItemCategoryTitleGroupBinding
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class CategoryManagerFragment :
    Hilt_CategoryManagerFragment(R.layout.fragment_category_manager) {

    /**
     * EXTRA_MODE is the argument key read by ExtraArgDelegateFactory into mode; TAG is the class's
     * full name.
     */
    companion object {
        const val EXTRA_MODE = "EXTRA_MODE"
        val TAG: String = CategoryManagerFragment::class.java.name
    }

    /**
     * Assigned in setupRecyclerView; the adapter's dragCallback reads it on touch, so drags can
     * only start once setupRecyclerView has run.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    private val viewModel: CategoryViewModel by activityViewModels()
    private val binding by FragmentViewBindingProperty(FragmentCategoryManagerBinding::class.java, this)
    /**
     * Read lazily from the fragment arguments; null when no mode was passed, which
     * setupRecyclerView treats the same as 1.
     */
    private val mode: Int? by ExtraArgDelegateFactory(
        EXTRA_MODE
    )

    /**
     * Starts at 0 and becomes 1, 2 or 3 from the radio group listener; onAddClick hands it to the
     * edit screen as the type for a new category.
     */
    private var selectedType: Int = 0

    /**
     * Set by the adapter's moveCallback after every accepted drag step and cleared by the confirm
     * button, so an edit session with no moves skips saveManagerOrder.
     */
    private var isMove: Boolean = false

    /**
     * White fill with a stroke in the given color and four 16f corner values, used as the
     * unchecked layer of stateDrawable.
     */
    private val unCheckedDrawer: MaterialShapeDrawable by lazy {
        val fillColor = ColorStateList.valueOf(Color.WHITE)
        // 外框颜色控制
        val strokeState = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                R.color.mb_c4cdcf
            )
        )
        requireContext().createStrokedShape(fillColor, 1.0f to strokeState, 16.0f, 16.0f, 16.0f, 16.0f)
    }
    /**
     * Checked state draws the filled shape and unchecked the stroked one; styleRadioButton gives
     * each button its own mutated copy, because one Drawable instance can hold only one view
     * callback and state.
     */
    private val stateDrawable: StateListDrawable by lazy {
        val checkedShape = requireContext().createColoredShape(
            ContextCompat.getColor(
                requireContext(),
                R.color.mb_e6f2ff
            ), 16.0f, 16.0f, 16.0f, 16.0f
        )
        val selector = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), checkedShape)
            addState(intArrayOf(-android.R.attr.state_checked), unCheckedDrawer)
        }
        selector
    }
    /**
     * The first matching state set wins, so the checked entry must stay ahead of the unchecked
     * one.
     */
    private val stateColor: ColorStateList by lazy {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            // Selected 字體顏色
            ContextCompat.getColor(requireContext(), R.color.mb_467fcc),
            // Unselected 字體顏色
            ContextCompat.getColor(requireContext(), R.color.mb_e6000000)
        )

        ColorStateList(states, colors)
    }
    /**
     * Created on first use inside setupRecyclerView; each drag step is mirrored into the view
     * model's list and marked in isMove.
     */
    private val mAdapter: CategoryAdapter by lazy {
        CategoryAdapter(dragCallback = {
            itemTouchHelper.startDrag(it)
        }, moveCallback = { from, to ->
            viewModel.moveManagerItem(from, to)
            isMove = true
        })
    }

    /**
     * Sets the fade used when this fragment leaves and the shared-element transition used when it
     * enters. Both branches paint the status bar the same dark color; from API 23 the
     * light-status-bar flag is also cleared so the icons stay readable on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setExitTransition(com.google.android.material.transition.MaterialFade())
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext())
                .inflateTransition(R.transition.transition_category_shared_element)

        val activity = requireActivity()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 此頁statusBar為深色 所以關閉淺色模式
            MerchantColors.applyStatusBarColor(activity, R.color.mb_4a4a4a)
            val newUiVisibility =
                activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            activity.window.decorView.systemUiVisibility = newUiVisibility
        } else {
            MerchantColors.applyStatusBarColor(activity, R.color.mb_4a4a4a)
        }
    }

    /**
     * When a mode argument exists the view model reloads the type list for it; the adapter is
     * detached before the view is torn down.
     */
    override fun onDestroyView() {
        mode?.let {
            viewModel.loadTypeList(it)
        }
        binding.rcv.adapter = null
        super.onDestroyView()
    }

    /**
     * bindListeners must run before setupRecyclerView so that the radio group listener is already
     * attached when setupRecyclerView checks the starting button, which fires the first
     * loadManagerList when that check changes the group.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        observeViewModel()
        setupRecyclerView()
    }

    override fun getScreenName() = "CategoryManagerFragment"

    private fun setupRecyclerView() {
        // 等列表繪製後才開始共享元素轉場
        postponeEnterTransition()
        binding.btnExpand.styleRadioButton()
        binding.btnIncome.styleRadioButton()
        binding.btnTransfer.styleRadioButton()
        // Mode 2 or 3 checks the matching button; null or 1 checks the first; any other value
        // leaves the group as the layout set it.
        when (mode) {
            null, 1 -> {
                binding.btnExpand.isChecked = true
            }

            2 -> {
                binding.btnIncome.isChecked = true
            }

            3 -> {
                binding.btnTransfer.isChecked = true
            }
        }
        // Four columns: view type 0 (a title) fills a whole row, every other item takes one cell,
        // so a title followed by six categories lays out as one full row, a row of four and a row
        // of two.
        val layoutManager = GridLayoutManager(requireContext(), 4).apply {
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val itemType = mAdapter.getItemViewType(position)
                    return if (itemType == 0) 4 else 1
                }
            })
        }
        with(binding.rcv) {
            this.layoutManager = layoutManager
            adapter = mAdapter
            itemAnimator = null
            // The default index is read through a lambda on every offset pass, so spacing follows
            // the view model's current value instead of a copy taken here.
            addItemDecoration(CategorySpacingDecoration {
                viewModel.defaultIndex
            })
        }

        mAdapter.setOnItemClickListener(object : CategoryAdapter.OnItemClickListener {
            // Time of the last accepted category click; a click within 1000 ms of it is ignored,
            // e.g. clicks at 5000, 5600 and 6100 ms navigate on the first and third only.
            private var time: Long = 0

            // Deletion happens only from the positive button; cancel just closes the dialog.
            override fun onDeleteClick(categoryId: Int) {
                requireActivity().alert {
                    title = "要刪除分類嗎？"
                    message = "刪除分類後該分類的明細將歸入尚未分類的明細。"
                    positiveButton(R.string.delete) {
                        viewModel.deleteCategory(categoryId)
                    }
                    negativeButton(R.string.cancel) { }
                }.show()
            }

            @SuppressLint("CheckResult")
            override fun onCategoryClick(position: Int, view: View, vo: CategoryConfig) {
                val time = Date().time
                if (time - this.time > 1000L) {
                    (sharedElementEnterTransition as TransitionSet).excludeTarget(view.transitionName, true)
                    FragmentNavigator.replaceWithCategoryEditFragment(
                        parentFragmentManager,
                        view,
                        view.transitionName,
                        position,
                        null
                    )
                    this.time = time
                }
            }

            override fun onAddClick(view: View) {
                (sharedElementEnterTransition as TransitionSet).excludeTarget(view.transitionName, true)
                // Adding passes no position and the current selectedType; the throttling for this
                // path sits in AddViewHolder rather than here.
                FragmentNavigator.replaceWithCategoryEditFragment(
                    parentFragmentManager,
                    view,
                    view.transitionName,
                    null,
                    selectedType
                )
            }
        })
        // 创建一个 ItemTouchHelper 的实例
        val itemTouchHelperCallback: ItemTouchHelper.Callback =
            CustomItemTouchHelper()
        // Long-press dragging is disabled in the callback, so drags begin only through startDrag
        // from CategoryVH's touch handler.
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding.rcv)
        // Releases the transition postponed at the top of this method once the list is about to
        // draw its first frame.
        binding.rcv.doOnPreDraw {
            startPostponedEnterTransition()
        }

        // The confirm icon is tinted white on a mutated copy, so the tint does not reach other
        // drawables that share the same constant state.
        val temp =
            binding.btnConfirm.drawable?.constantState?.newDrawable()?.mutate()
        temp?.apply {
            colorFilter = PorterDuffColorFilter(
                Color.WHITE,
                PorterDuff.Mode.SRC_ATOP
            )
        }
        binding.btnConfirm.setImageDrawable(temp)
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle so the observer stops with the view; a null list is shown as
        // empty.
        viewModel.managerList.observe(viewLifecycleOwner, Observer {
            mAdapter.submitList(it.orEmpty())
        })
    }

    private fun setMaskVisible(visibility: Boolean) {
        binding.vMask.setVisibleOrGone(visibility)
    }

    /**
     * Each button gets its own copy of stateDrawable, plus the shared text colors.
     */
    private fun RadioButton.styleRadioButton() {
        val drawable: Drawable? =
            stateDrawable.constantState
                ?.newDrawable()
                ?.mutate()
        background = drawable
        setTextColor(stateColor)
    }

    private fun bindListeners() {
        // Pops this screen if the back stack has entries; otherwise it closes the hosting
        // activity.
        binding.toolbar.setNavigationOnClickListener {
            if (parentFragmentManager.backStackEntryCount > 0) {
                parentFragmentManager.popBackStack()
            } else {
                requireActivity().finish()
            }
        }
        // 分類排序
        binding.btnSort.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Only the first click in any one-second window enters sort mode and shows the
                // mask; the subscription is held in disposable.
                setEditing(true)
                setMaskVisible(true)
            }.addTo(disposable)
        binding.btnConfirm.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Leaving sort mode saves the order only when at least one move happened since the
                // last save.
                if (isMove) {
                    viewModel.saveManagerOrder()
                    isMove = false
                }
                setEditing(false)
                setMaskVisible(false)
            }.addTo(disposable)

        // Any id other than the first two maps to 3, including the -1 a RadioGroup reports when
        // its check is cleared.
        binding.radioGroup.setOnCheckedChangeListener { _, id ->
            selectedType = when (id) {
                R.id.btnExpand -> 1
                R.id.btnIncome -> 2
                else -> {
                    3
                }
            }
            // 載入Manager分類
            viewModel.loadManagerList(selectedType)
        }
    }

    /**
     * 排序狀態
     */
    private fun setEditing(isEditing: Boolean) {
        // The edit flag itself lives in the view model; here only the sort and confirm buttons
        // swap visibility.
        viewModel.setEditMode(isEditing)
        binding.btnSort.setVisibleOrGone(!isEditing)
        binding.btnConfirm.setVisibleOrGone(isEditing)
    }

    /**
     * Drag-only ItemTouchHelper callback: swiping and long-press start are off, only category
     * cells may move, and onMove vetoes swaps across view types, across the default/non-default
     * boundary, or for items not in sort state.
     */
    class CustomItemTouchHelper : ItemTouchHelper.Callback() {

        /**
         * Lift state for the dragged item. picked arms the raise to translationZ 10. clearView
         * lowers the dropped item to 0 and re-arms picked.
         */
        private var picked: Boolean = true

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.animate().run {
                translationZ(0f)
                duration = 100
                start()
            }
            picked = true
        }

        // 修改 getMovementFlags 方法以限制允许拖拽的 ViewHolder 类型
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // 只允许拖拽特定类型的 ViewHolder
            val dragFlags = if (viewHolder is CategoryAdapter.CategoryVH) {
                // Category cells may move in all four directions across the grid; titles and the
                // add cell get no flags and cannot be dragged.
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            } else {
                0
            }
            val swipeFlags = 0 // 不允许滑动
            return makeMovementFlags(dragFlags, swipeFlags)
        }

        // 自定义拖拽过程的视觉变化
        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // 选中item
            if (picked) {
                // onChildDraw runs on every frame of a drag, so the picked check keeps the raise
                // animation to the first frame only.
                viewHolder.itemView.animate().run {
                    translationZ(10f) // Set the desired Z value
                    duration = 100 // Duration of the animation in milliseconds
                    start() // Start the animation
                }
                picked = false
            }
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }

        // 修改 onMove 方法以限制拖拽只能在同一类型的 ViewHolder 之间发生
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // 如果两个 ViewHolder 不是同一类型，拒绝拖拽
            if (viewHolder.itemViewType != target.itemViewType) {
                // Refuses drops onto a title or the add cell, since those have a different view
                // type from a category.
                return false
            }

            // isDefault不同時不能互相交換
            val adapter = recyclerView.adapter as CategoryAdapter
            // Both items are looked up in the adapter's current list by binding position, so the
            // two positions must match that list.
            val list = adapter.getCurrentList()
            val item1 = list[viewHolder.bindingAdapterPosition]
            val item2 = list[target.bindingAdapterPosition]
            if (item1 is CategoryConfig && item2 is CategoryConfig
                && item1.isDefault != item2.isDefault
            ) {
                // For example, dragging a non-default item over a default one returns false and
                // the dragged item stays where it was.
                return false
            }
            // Only an item in sort state may be moved, whatever the target is.
            if (item1 is CategoryConfig && !item1.isSort) {
                return false
            }

            // 执行拖拽操作的逻辑
            if (recyclerView.adapter is CategoryAdapter) {
                // onItemMove animates the move in the adapter and forwards the same two positions
                // to moveCallback; the differ's list is not reordered here.
                val sourcePosition = viewHolder.bindingAdapterPosition
                val destPosition = target.bindingAdapterPosition
                (recyclerView.adapter as OnItemMoveListener).onItemMove(sourcePosition, destPosition)
            }
            return true
        }

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        // 定义一个接口来处理拖拽事件
        interface OnItemMoveListener {
            fun onItemMove(fromPosition: Int, toPosition: Int)
        }

    }

    /**
     * Adds item spacing based on whether an item is a title, where it sits relative to the default
     * index, and its column.
     */
    class CategorySpacingDecoration(private val getDefaultIndex: () -> Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val layoutManager = parent.layoutManager as GridLayoutManager
            val spanCount = layoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            // Read on every call, since the default index can change with the list.
            val defaultStartPos: Int = getDefaultIndex()
            val itemType = (parent.adapter as CategoryAdapter).getItemViewType(position)
            when {
                // The first title at position 0 gets no extra space.
                itemType == 0 && position == 0 -> {

                }

                itemType == 0 -> {
                    // 其他位置的标题
                    outRect.top = DeviceUtils.dpToPx(20f, parent.context)
                }

                // Items right after the first title: subtracting 1 skips that title, so position 1
                // becomes index 0, the top row's first column.
                position in 1..defaultStartPos -> {
                    // 排除标题，计算实际的 item 位置
                    setSpacing(outRect, parent, position - 1, spanCount)
                }

                else -> {
                    // 根据默认item奇偶 調整位置邊距
                    if (defaultStartPos % 2 == 0) {
                        setSpacing(outRect, parent, position, spanCount)
                    } else {
                        setSpacing(outRect, parent, position - 1, spanCount)
                    }
                    if (position == (parent
                            .adapter as CategoryAdapter
                            ).itemCount
                        - 1
                    ) {
                        // The last item in the list also gets 36 dp below it.
                        outRect.bottom = DeviceUtils.dpToPx(36f, parent.context)
                    }
                }
            }
        }

        /**
         * The first row (index below spanCount) gets 8 dp on top and later rows 20 dp. Edge
         * columns get 16 dp on their outer side and 12 dp inside; middle columns get 12 dp on both
         * sides. With 4 spans, index 5 is row 2, column 1: top 20, left and right 12. Index 7 is
         * column 3: left 12, right 16.
         */
        private fun setSpacing(rect: Rect, parent: RecyclerView, index: Int, spanCount: Int) {
            val leftRightOffset = DeviceUtils.dpToPx(12f, parent.context)
            val maxRowInt = DeviceUtils.dpToPx(16f, parent.context)
            // 周圍邊界加大
            if (index < spanCount) {
                rect.top = DeviceUtils.dpToPx(8f, parent.context)
            } else {
                rect.top = DeviceUtils.dpToPx(20f, parent.context)
            }

            when (index % spanCount) {
                0 -> {
                    rect.left = maxRowInt
                    rect.right = leftRightOffset
                }

                spanCount - 1 -> {
                    rect.left = leftRightOffset
                    rect.right = maxRowInt
                }

                else -> {
                    rect.left = leftRightOffset
                    rect.right = leftRightOffset
                }
            }
        }
    }

    /**
     * Holds a list of CategoryItem in an AsyncListDiffer and shows titles, category cells and add
     * cells; drag and move events leave through the two constructor lambdas, clicks through
     * callback.
     */
    class CategoryAdapter(
        val dragCallback: (RecyclerView.ViewHolder) -> Unit,
        private val moveCallback: (Int, Int) -> Unit
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        CustomItemTouchHelper.OnItemMoveListener {

        /**
         * One wiggle animator per adapter position, created once and reused, and pointed at
         * whichever view is bound at that position.
         */
        private val animMap = mutableMapOf<Int, ObjectAnimator>()
        /**
         * Must be set through setOnItemClickListener before any delete, category or add click
         * fires, since the click handlers read it.
         */
        lateinit var callback: OnItemClickListener

        interface OnItemClickListener {
            fun onDeleteClick(categoryId: Int)

            fun onCategoryClick(position: Int, view: View, vo: CategoryConfig)
            fun onAddClick(view: View)
        }

        fun setOnItemClickListener(callback: OnItemClickListener) {
            this.callback = callback
        }

        override fun onItemMove(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
            moveCallback.invoke(fromPosition, toPosition)
        }

        private val differ =
            AsyncListDiffer(
                this,
                CategoryDiffCallback()
            )

        fun getCurrentList(): List<CategoryItem> = differ.currentList

        /**
         * A fresh ArrayList is handed over because AsyncListDiffer does nothing when given the
         * same list instance it already holds.
         */
        fun submitList(list: List<CategoryItem>) {
            differ.submitList(ArrayList(list))
        }

        override fun getItemCount(): Int {
            return differ.currentList.size
        }

        /**
         * Any item other than a title or a category gets 3, which onCreateViewHolder turns into an
         * AddViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            val currentItem = differ.currentList[position]
            return when (currentItem) {
                is CategoryTitleVO -> {
                    0
                }

                is CategoryConfig -> {
                    1
                }

                else -> {
                    3
                }
            }
        }

        /**
         * The holder's class picks the cast, so each position's item must be of the kind its view
         * type was made for.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is TitleViewHolder -> {
                    holder.bind(differ.currentList[position] as CategoryTitleVO)
                }

                is CategoryVH -> {
                    holder.onBind(differ.currentList[position] as CategoryConfig, position)
                }

                is AddViewHolder -> {
                    holder.bind()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> {
                    TitleViewHolder(
                        ItemCategoryTitleGroupBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }

                1 -> {
                    CategoryVH(
                        ItemCategoryBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }

                else -> {
                    AddViewHolder(
                        ItemCategoryBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
            }
        }

        inner class TitleViewHolder(private val binding: ItemCategoryTitleGroupBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(vo: CategoryTitleVO) = binding.apply {
                tvTitle.text = vo.title
                tvSubTitle.text = vo.subTitle
            }
        }

        inner class CategoryVH(private val binding: ItemCategoryBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Builds an endlessly restarting rotation of the view between +1 and -1 degrees, five
             * swings per cycle; the cycle duration is left at the ObjectAnimator default.
             */
            private fun prepareWiggleAnimator(position: Int) {
                if (animMap[position] == null) {
                    val pvh: PropertyValuesHolder =
                        PropertyValuesHolder.ofKeyframe(
                            View.ROTATION,
                            Keyframe.ofFloat(0f, 0f),
                            Keyframe.ofFloat(0.1f, 1f),
                            Keyframe.ofFloat(0.2f, 0f),
                            Keyframe.ofFloat(0.3f, -1f),
                            Keyframe.ofFloat(0.4f, 0f),
                            Keyframe.ofFloat(0.5f, 1f),
                            Keyframe.ofFloat(0.6f, 0f),
                            Keyframe.ofFloat(0.7f, -1f),
                            Keyframe.ofFloat(0.8f, 0f),
                            Keyframe.ofFloat(0.9f, 1f),
                            Keyframe.ofFloat(1f, 0f)
                        )
                    animMap[position] =
                        ObjectAnimator().apply {
                            repeatCount = ValueAnimator.INFINITE
                            repeatMode = ValueAnimator.RESTART
                            setValues(pvh)
                        }
                }
            }

            /**
             * Every bind redraws the cell and its touch and delete handlers for the item now at
             * this position.
             */
            fun onBind(vo: CategoryConfig, position: Int) = binding.apply {
                prepareWiggleAnimator(position)

                tvName.text = vo.schema.name
                imgCategory.backgroundColor =
                    MerchantColors.getMerchantColor(
                        vo.schema.color
                    )
                imgCategory.setImageResource(
                    AppUtil.getCategoryIconRes(vo.schema.icon)
                )
                imgCategory.transitionName = vo.schema.id.toString()

                // A default item outside sort state is shown faded and flat; every other cell is
                // full opacity and raised.
                if (vo.isDefault && !vo.isSort) {
                    imgCategory.alpha = 0.5f
                    imgCategory.elevation = 0f
                } else {
                    imgCategory.alpha = 1f
                    imgCategory.elevation = 6f
                    btnDelete.elevation = 6f
                }
                // In sort state the wiggle is retargeted to this view and started. Otherwise it is
                // cancelled and the rotation is reset, because cancelling leaves the view at
                // whatever angle it had reached.
                if (vo.isSort) {
                    animMap[position]?.setTarget(itemView)
                    animMap[position]?.start()
                } else {
                    animMap[position]?.cancel()
                    itemView.rotation = 0f
                }

                // The delete button shows only for non-default items in sort state; each click
                // stream passes at most one click per second.
                btnDelete.setVisibleOrGone(!vo.isDefault && vo.isSort)
                btnDelete.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        callback.onDeleteClick(vo.schema.id)
                    }

                // Reacts on ACTION_DOWN rather than on click, so a drag begins as soon as a
                // sortable item is pressed. A non-default item outside sort state opens its
                // editor; a default item outside sort state does nothing.
                root.onTouch { _, event ->
                    when (event.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            if (vo.isSort) {
                                dragCallback(this@CategoryVH)
                            } else if (!vo.isSort && !vo.isDefault) {
                                callback.onCategoryClick(position, imgCategory, vo)
                            }
                        }
                    }
                }
            }
        }

        inner class AddViewHolder(private val binding: ItemCategoryBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * A white add cell whose transition name comes from the icon view's id.
             */
            fun bind() = binding.apply {
                imgCategory.backgroundColorResource = R.color.white
                imgCategory.setImageResource(R.drawable.ic_add_category)
                imgCategory.elevation = 2f
                imgCategory.transitionName = binding.imgCategory.id.toString()
                tvName.text = "新增"

                itemView.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        // Adding opens only when no item in the list is in sort state, so the add
                        // cell does nothing during sorting.
                        val index = differ.currentList.indexOfFirst {
                            it is CategoryConfig && it.isSort
                        }
                        if (index == -1) {
                            callback.onAddClick(binding.imgCategory)
                        }
                    }
            }
        }

        /**
         * Only titles, categories and empty titles are compared; any mixed pair is treated as
         * different. Titles compare only their title text.
         */
        inner class CategoryDiffCallback : DiffUtil.ItemCallback<CategoryItem>() {
            override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
                return when {
                    oldItem is CategoryTitleVO && newItem is CategoryTitleVO -> {
                        oldItem.title == newItem.title
                    }

                    oldItem is CategoryConfig && newItem is CategoryConfig -> {
                        oldItem.isDefault == newItem.isDefault &&
                                oldItem.isSort == newItem.isSort &&
                                oldItem.schema == newItem.schema
                    }

                    oldItem is EmptyTitleItem && newItem is EmptyTitleItem -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
            }

            /**
             * Any two items of the same kind count as the same item, so identity depends on kind
             * alone and every field difference is left to areContentsTheSame.
             */
            override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
                return when {
                    oldItem is CategoryTitleVO && newItem is CategoryTitleVO -> {
                        true
                    }

                    oldItem is CategoryConfig && newItem is CategoryConfig -> {
                        true
                    }

                    oldItem is EmptyTitleItem && newItem is EmptyTitleItem -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
        }
    }
}
