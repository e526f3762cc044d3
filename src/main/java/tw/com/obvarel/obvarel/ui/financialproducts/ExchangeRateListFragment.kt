/*
 * Shows exchange rates in a list split into a favourites section and an other-currencies section,
 * and offers a bottom-sheet calculator that converts an amount typed for one currency into all the
 * others. The view model is shared with the activity. Its isUpdateData signal makes
 * FavouriteAdapter re-read and sort the view model's two lists, and its updateCalculateRate
 * results are fed into the calculator's adapter. In the calculator, typing in the focused row goes
 * through CalculatorValueWatcher, which updates that row's value and asks the view model to
 * recalculate. The result comes back through submitList. focusIndex is the state they share: it
 * decides which row is being edited, which watcher may start a calculation and which row the diff
 * leaves alone.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.PopupWindow
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.createColoredShape
import io.reactivex.rxjava3.kotlin.addTo
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import app.vo.CalculateCurrencyItemVO
import app.vo.FavoriteCurrencyRateItemVO
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.sdk27.coroutines.onTouch
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentExchangeRateListBinding
import tw.com.obvarel.obvarel.databinding.ItemDialogCalculatorRateBinding
import tw.com.obvarel.obvarel.databinding.ItemExchangeRateBinding
import tw.com.obvarel.obvarel.databinding.ItemExchangeRateGroupBinding
import tw.com.obvarel.obvarel.databinding.ItemExchangeRateHeadBinding
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.calculateExchange
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import tw.com.obvarel.obvarel.util.formatAmount

class ExchangeRateListFragment : Hilt_ExchangeRateListFragment(R.layout.fragment_exchange_rate_list) {

    companion object {
        /**
         * Fragment tag built from the class name, so it is the same every time.
         */
        @JvmField
        val TAG : String = ExchangeRateListFragment::class.java.name
    }

    /**
     * Scoped to the activity, so this list and the calculator dialog it creates work on the same
     * view model instance.
     */
    private val viewModel by activityViewModels<FinancialProductsViewModel>()

    private val binding by FragmentViewBindingProperty(FragmentExchangeRateListBinding::class.java, this)

    /**
     * The notice popup is inflated once, on first touch of the head row's note, and is reused
     * after that.
     */
    private val popupWindow by lazy {
        LayoutInflater.from(context).inflate(R.layout.pop_exchange_rate_notice, null) . let {
            PopupWindow(it, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * A single dialog instance is reused for every tap on the floating button. The
     * updateCalculateRate observer also creates it if a result arrives before the first tap.
     */
    private val calWindow by lazy { CalculatorDialogFragment(viewModel) }

    private val favoriteAdapter by lazy {
        FavouriteAdapter(
            viewModel = viewModel,
            clickListener = object : FavouriteAdapter.ClickListener {
                override fun onCurrencySelected(currencyId: String) {
                    trackEvent("currency_choose", Bundle().apply {
                        putString("currency_id", currencyId)
                    })

                    // The row's currency id is logged first and then opens that currency's
                    // products screen.
                    FragmentNavigator.showCurrencyProductsFragment(parentFragmentManager, currencyId)
                }
            },
            touchListener = object : FavouriteAdapter.TouchListener {
                override fun onNoticeTouch(event: MotionEvent, view: View) {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        if (!popupWindow.isShowing) {
                            // Anchored to the note image and shifted 400 px left and 20 px down
                            // from its end edge. A touch while the popup is already open does not
                            // reopen it.
                            PopupWindowCompat.showAsDropDown(popupWindow, view, -400, 20, Gravity.END)
                        }
                        // Each touch-down schedules its own dismissal 2500 ms later, and earlier
                        // pending ones are not cancelled. A touch at 0 s and another at 2 s
                        // therefore close the popup at 2.5 s, not at 4.5 s.
                        Handler(Looper.getMainLooper()).run {
                            postDelayed({
                                if (popupWindow.isShowing) {
                                    popupWindow.dismiss()
                                }
                            }, 2500)
                        }
                    }
                }
            }
        )
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            setHasFixedSize(true)
            val rcvLayoutManager = LinearLayoutManager(context)
            layoutManager = rcvLayoutManager
            adapter = favoriteAdapter
            // Pull to refresh only starts a reload of the user config. The spinner is hidden
            // straight away instead of waiting for the data.
            binding.swipeRefreshLayout.run {
                setColorSchemeResources(R.color.mb_blue)
                setOnRefreshListener {
                    viewModel.loadUserConfig()
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
            // throttleFirst passes only the first click in each one-second window, so a double tap
            // cannot show the same dialog twice.
            binding.fab.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    trackEvent("currency_calculator")
                    calWindow.show(parentFragmentManager, "fab")
                }.addTo(disposable)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // The emitted value is ignored. Any emission only tells the adapter to pull fresh lists
        // from the view model.
        viewModel.isUpdateData.observe(viewLifecycleOwner) { areFavoriteSetsEqualState ->
            favoriteAdapter.refreshLists()
        }
        // Recalculated rates are pushed into the dialog's adapter. This works even while the
        // dialog is closed, because the adapter lives as long as the lazily created dialog.
        viewModel.updateCalculateRate.observe(viewLifecycleOwner) {
            calWindow.calculatorAdapter.submitList( it )
        }
        // The observers are registered before the loads start, so results that arrive from these
        // calls reach the list and the calculator.
        viewModel.loadUserConfig()
        viewModel.loadCurrencyInfo()
    }

    override fun getScreenName(): String = "ExchangeRateListFragment"

    /**
     * Flattens two lists into one sequence of rows. With favourites it is head, favourites group,
     * favourites, other group, others; without favourites it is head, group, others. getItemCount,
     * getItemViewType and onBindViewHolder must all use this same layout, or an index will point
     * at the wrong list.
     */
    class FavouriteAdapter(
        private var favList: MutableList<FavoriteCurrencyRateItemVO> = mutableListOf(),
        private var otherList: MutableList<FavoriteCurrencyRateItemVO> = mutableListOf(),
        private val viewModel: FinancialProductsViewModel,
        private val clickListener: ClickListener,
        private val touchListener: TouchListener
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            private const val ITEM_HEAD = 0
            private const val ITEM_GROUP = 1
            private const val ITEM_CURRENCY = 2

            /**
             * Neither property is assigned in this class. Rows call the constructor's
             * clickListener and touchListener instead.
             */
            var listener : ClickListener? = null
                private set

            var noticeListener : TouchListener? = null
                private set
        }

        inner class ExchangeRateViewHolder(private val binding: ItemExchangeRateBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * The returned binding is not used by onBindViewHolder.
             */
            fun bind(vo: FavoriteCurrencyRateItemVO) : ItemExchangeRateBinding {
                val exchangeRateObj = vo.detail
                with(binding) {
                    // The star's selected state mirrors isFavorite. The click handler below asks
                    // the view model for the opposite of the current state.
                    vStarImage.isSelected = vo.isFavorite
                    when(vo.isNotify) {
                        true -> imgBell.visibility = View.VISIBLE
                        else -> imgBell.visibility = View.GONE
                    }
                    imgFlag.setCountryCode(exchangeRateObj.flagCode)
                    tvCurrencyName.text = exchangeRateObj.name
                    tvCurrencyCode.text = exchangeRateObj.id
                    // avgValue is converted to Double before formatting, so the text shows the
                    // Double form of the value.
                    tvAvgValue.text = formatAmount(exchangeRateObj.avgValue.toDouble())
                    vStarImage.setOnClickListener {
                        viewModel.toggleFavorite(vo, !it.isSelected)
                    }
                    root.setOnClickListener {
                        clickListener.onCurrencySelected(vo.detail.id)
                    }
                }
                return binding
            }
        }

        inner class ExchangeRateHeadViewHolder(private val binding: ItemExchangeRateHeadBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bindNote() : ItemExchangeRateHeadBinding {
                with(binding) {
                    // Touching either the image or the text reports imgNote as the view, so the
                    // popup always hangs from the image.
                    imgNote.onTouch { view, event ->
                        touchListener.onNoticeTouch(event, imgNote)
                    }
                    tvNote.onTouch { view, event ->
                        touchListener.onNoticeTouch(event, imgNote)
                    }
                }
                return binding
            }
        }

        inner class ExchangeRateGroupViewHolder(private val binding: ItemExchangeRateGroupBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * The label depends only on position and on whether favourites exist. With favourites,
             * position 1 reads "my favourite" and the second group row reads "other currency".
             * Without favourites, the single group row at 1 reads "other currency".
             */
            fun bindGroup(position : Int) : ItemExchangeRateGroupBinding {
                with(binding) {
                    // the first group row (position 1) heads the favourites when there are any
                    if (favList.size != 0 && position == 1) {
                        tvOtherCurrencyLab.text = root.resources.getString(R.string.my_favourite_lab)
                    } else {
                        tvOtherCurrencyLab.text = root.resources.getString(R.string.other_currency_lab)
                    }
                }
                return binding
            }
        }

        interface ClickListener {
            fun onCurrencySelected(currencyId: String)
        }

        interface TouchListener {
            fun onNoticeTouch(event: MotionEvent, view: View)
        }

        /**
         * Sorts the view model's own favourite and other lists in place by currency id. It then
         * copies them into this adapter's lists, so later changes to the view model lists do not
         * reach the rows until the next refresh.
         */
        fun refreshLists() {
            val swiftFavList = viewModel.favRateList
            if (swiftFavList.size > 1) {
                swiftFavList.sortBy { it.detail.id }
            }

            val swiftOtherList = viewModel.otherRateList
            if (swiftOtherList.size > 1) {
                swiftOtherList.sortBy { it.detail.id }
            }

            // Clearing and refilling keeps the adapter's own list objects. notifyDataSetChanged
            // then rebinds every row, including the group labels that depend on favList's size.
            favList.clear()
            favList.addAll(swiftFavList)
            otherList.clear()
            otherList.addAll(swiftOtherList)
            notifyDataSetChanged()
        }

        override fun getItemCount():Int {
            // Example: 3 favourites and 5 others give 2 + 4 + 5 = 11 rows (head, group, 3
            // favourites, group, 5 others). 0 favourites and 5 others give 7 rows. Both lists
            // empty gives no rows at all, not even the head.
            return when {
                favList.size == 0 && otherList.size == 0 -> 0
                favList.size == 0 -> 2 + otherList.size
                else -> 2 + (favList.size + 1) + otherList.size
            }
        }

        /**
         * Position favList.size + 2 is the second group row when favourites exist. With no
         * favourites it is 2, which is already the first currency row.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> ITEM_HEAD
                1 -> ITEM_GROUP
                (favList.size + 2) -> {
                    when (favList.size) {
                        0 -> ITEM_CURRENCY
                        else -> ITEM_GROUP
                    }
                }
                else -> ITEM_CURRENCY
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The view holders use this adapter's own listeners, so each row calls back to the
            // adapter that bound it.
            when (holder) {
                is ExchangeRateHeadViewHolder -> holder.bindNote()
                is ExchangeRateGroupViewHolder -> holder.bindGroup(position)
                is ExchangeRateViewHolder -> {
                    // Without favourites, currency rows begin at position 2, so position 2 maps to
                    // otherList[0].
                    when (favList.size) {
                        0 -> {
                            holder.bind(otherList[position-2])
                        }
                        else -> {
                            // Favourite rows sit at positions 2 to favList.size + 1. Example with
                            // 3 favourites: positions 2 to 4 map to favList[0..2], position 5 is
                            // the group row, and position 6 maps to otherList[6 - 3 - 3] =
                            // otherList[0].
                            when (position) {
                                in 0..favList.size + 1 -> {
                                    holder.bind(favList[position-2])
                                }
                                else -> holder.bind(otherList[position-favList.size-3])
                            }
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                ITEM_HEAD -> {
                    val binding = ItemExchangeRateHeadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return ExchangeRateHeadViewHolder(binding)
                }
                ITEM_GROUP -> {
                    val binding = ItemExchangeRateGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    return ExchangeRateGroupViewHolder(binding)
                }
                else -> {
                    val binding = ItemExchangeRateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    ExchangeRateViewHolder(binding)
                }
            }
        }
    }

    /**
     * The no-argument constructor is the one the fragment manager uses when it re-creates the
     * dialog. Only the secondary constructor fills viewModel.
     */
    class CalculatorDialogFragment()
        :BottomSheetDialogFragment () {

        /**
         * Must be set before calAdapter is first read. Reading it unset throws
         * UninitializedPropertyAccessException, which is why onCreate closes a restored instance.
         */
        lateinit var viewModel: FinancialProductsViewModel

        constructor(viewModel: FinancialProductsViewModel) : this() {
            this.viewModel = viewModel
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Re-created by the fragment manager after a turn or a restore, the sheet has lost
            // its view model, so it closes.
            if (savedInstanceState != null) dismissAllowingStateLoss()
        }

        private lateinit var mBehavior : BottomSheetBehavior<View>

        /**
         * Called from onCreateDialog with the inflated content. It wires the close button and the
         * currency list to calAdapter.
         */
        fun setupView(v: View) {
            val context = v.context
            // The white shape shows at its edges because onCreateDialog makes the sheet's own
            // container transparent.
            v.background = context.createColoredShape(Color.WHITE, 20f, 20f, 0f, 0f)
            val btCancel = v.findViewById<ImageButton>(R.id.btCancel)
            val rvCalculatorCurrency = v.findViewById<RecyclerView>(R.id.rvCalculatorCurrency)

            btCancel.setOnClickListener { dismiss() }
            with(rvCalculatorCurrency) {
                setHasFixedSize(true)
                val rcvLayoutManager = LinearLayoutManager(rvCalculatorCurrency.context)
                layoutManager = rcvLayoutManager
                adapter = calAdapter

                // override the list's maximum fling velocity
                try {
                    // The lookup runs on the list's runtime class, and any failure is printed and
                    // ignored, leaving the list's default fling speed.
                    val field = rvCalculatorCurrency.javaClass.getDeclaredField("mMaxFlingVelocity")
                    field.isAccessible = true
                    field.set(rvCalculatorCurrency, 2000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Detaching the focused row's watcher during a scroll keeps text set on recycled
                // or rebound rows from starting a calculation.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // State 0 is RecyclerView.SCROLL_STATE_IDLE. Once scrolling stops, the
                        // watcher is put back only if the stored holder is still bound at
                        // focusIndex. If focus was lost (-1) or the holder now shows another row,
                        // nothing is added.
                        if(newState == 0) {
                            calAdapter.focusVH?.takeIf {
                                calAdapter.focusIndex != -1 && it.bindingAdapterPosition == calAdapter.focusIndex
                            }?.addWatcher()
                        }else{
                            calAdapter.focusVH?.removeWatcher()
                        }
                        super.onScrollStateChanged(recyclerView, newState)
                    }
                })
            }
        }
        /**
         * Created on first access, which reads viewModel, so viewModel has to be set by then.
         */
        private val calAdapter by lazy {
            CalculatorAdapter(
                viewModel = viewModel)
        }

        /**
         * Lets the enclosing fragment submit recalculated lists without reaching the private
         * property.
         */
        val calculatorAdapter: CalculatorAdapter
            get() = calAdapter

        override fun onStart() {
            super.onStart()
            val d: Dialog? = dialog
            if (d != null) {
                // Each time the sheet starts, row 0 becomes the edited row and the list is rebuilt
                // from the view model. bind and restoreFocus then give row 0's field the focus.
                calAdapter.focusIndex = 0
                calAdapter.submitList( viewModel.buildCalculatedRates() )
                // Both the sheet height and the peek height are 90% of the screen height. Example:
                // 2000 px gives 1800 px, so the sheet opens fully at that height.
                d.findViewById<View>(R.id.design_bottom_sheet).layoutParams.height = (resources
                    .displayMetrics.heightPixels * 0.9).toInt()
                mBehavior.setPeekHeight((resources.displayMetrics.heightPixels * 0.9).toInt())
                view?.requestLayout()
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog =  super.onCreateDialog(savedInstanceState)

            // Inflated without a parent. setContentView below places it in the dialog's
            // bottom-sheet container, which the two parent casts further down rely on.
            val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_calculator_rate, null)
            dialog.setContentView(contentView)
            dialog.setOnShowListener {
                // Clears the outside-tap handler the dialog sets up, so a tap outside the sheet
                // does not close it.
                dialog.window?.findViewById<View>(R.id.touch_outside)?.setOnClickListener(null)
                (dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams
                        as CoordinatorLayout.LayoutParams).run {
                    gravity = Gravity.BOTTOM
                    // Once the dialog is shown, the sheet's layout params lose their behavior. The
                    // coordinator then no longer drags or collapses the sheet, and it sits at the
                    // bottom.
                    behavior = null
                }
            }
            // Taken before the dialog is shown, while the behavior is still attached to the
            // container's layout params.
            mBehavior = BottomSheetBehavior.from(contentView.parent as View)
            (contentView.parent as View).backgroundColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.window?.run {
                    val drawable = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(Color.WHITE)
                    }
                    setBackgroundDrawable(
                        LayerDrawable(arrayOf(GradientDrawable(), drawable)).apply {
                            // The white layer starts one full screen height down, so within the
                            // screen the window background is the empty first layer.
                            setLayerInsetTop(1, resources.displayMetrics.heightPixels)
                        })
                }
            }
            setupView(contentView)

            return dialog
        }

        /**
         * Holds one amount row per currency. focusIndex and focusVH track the row being typed in,
         * and the inner watcher and diff callback read them directly.
         */
        class CalculatorAdapter(private var adapterList:ArrayList<CalculateCurrencyItemVO> = arrayListOf() ,
                                private val viewModel: FinancialProductsViewModel
        ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            /**
             * Adapter position of the row being edited, or -1 when no field has focus. The watcher
             * returns early and the diff compares every row while it is -1.
             */
            var focusIndex = 0
            var focusVH : CalculatorViewHolder? = null

            fun submitList(newList: ArrayList<CalculateCurrencyItemVO>) {
                // Posting runs the diff on the main thread after the current callback returns. A
                // list produced during a text change is therefore applied after that change
                // finishes, not in the middle of it.
                Handler(Looper.getMainLooper()).post {
                    DiffUtil.calculateDiff( CalculatorDiffCallback( adapterList, (newList) )).run {
                        // adapterList is replaced by copies of newList's items. The caller's list
                        // and the adapter's rows do not share item objects.
                        adapterList = arrayListOf<CalculateCurrencyItemVO>().run {
                            newList.forEach {
                                add( it.copy() )
                            }
                            ArrayList(this)
                        }
                        // The update is dispatched after adapterList has been replaced, so the
                        // rebinds it triggers read the new items.
                        dispatchUpdatesTo(this@CalculatorAdapter)
                    }
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalculatorViewHolder {
                val binding = ItemDialogCalculatorRateBinding.inflate( LayoutInflater.from(parent.context), parent, false )
                return CalculatorViewHolder(binding)
            }

            /**
             * When the edited row scrolls back into view, its field takes focus again with the
             * cursor at the end.
             */
            override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = (holder as CalculatorViewHolder).run {
                restoreFocus()
                super.onViewAttachedToWindow(holder)
            }

            override fun getItemCount(): Int = adapterList.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val vo = adapterList[position]
                (holder as CalculatorViewHolder).bind(vo)
            }

            /**
             * Each holder owns a watcher for the row it last bound. It is attached only while its
             * field has focus and the list is not scrolling.
             */
            inner class CalculatorViewHolder (private val binding: ItemDialogCalculatorRateBinding)
                : RecyclerView.ViewHolder(binding.root) {

                fun restoreFocus() {
                    if (focusIndex == bindingAdapterPosition) {
                        binding.etValue.requestFocus()
                        binding.etValue.setSelection(binding.etValue.text.length)
                    }
                }

                fun addWatcher() {
                    binding.etValue.run {
                        addTextChangedListener(changedListener)
                    }
                }

                fun removeWatcher() {
                    binding.etValue.run {
                        removeTextChangedListener(changedListener)
                    }
                }

                /**
                 * Replaced on every bind, so addWatcher and removeWatcher act on the watcher for
                 * the row currently shown.
                 */
                private lateinit var changedListener: CalculatorValueWatcher

                fun bind(vo: CalculateCurrencyItemVO) : ItemDialogCalculatorRateBinding {
                    with(binding) {
                        imgFlag.setCountryCode(vo.detail.flagCode)
                        tvCurrencyName.setText(vo.detail.name)
                        tvCurrencyCode.setText(vo.detail.id)
                        etValue.run {
                            // The formatted value lives in the hint. The text stays empty until
                            // the field is focused, so unfocused rows show the hint.
                            setHint(formatAmount(vo.value.toDouble()))
                            changedListener = CalculatorValueWatcher(this, bindingAdapterPosition, vo)
                            setOnFocusChangeListener { v, hasFocus ->
                                if (hasFocus) {
                                    focusIndex = bindingAdapterPosition
                                    focusVH = this@CalculatorViewHolder
                                    this.run {
                                        // The hint is copied into the text before the watcher is
                                        // attached, so this setText does not start a calculation.
                                        setText(hint)
                                        setSelection(text.length)
                                        addTextChangedListener(changedListener)
                                    }
                                } else {
                                    this.run {
                                        // The watcher is removed before the text is cleared. An
                                        // empty text reaching it would otherwise set the value to
                                        // zero.
                                        removeTextChangedListener(changedListener)
                                    }
                                    focusIndex = -1
                                    setText("")
                                }
                            }
                        }
                        // On a rebind of the edited row, for example after onStart sets focusIndex
                        // to 0, focus moves to this field with the cursor at the end.
                        if (focusIndex == bindingAdapterPosition) {
                            binding.etValue.requestFocus()
                            binding.etValue.setSelection(binding.etValue.text.length)
                        }

                    }
                    return binding
                }
            }

            /**
             * Parses the focused field's text into itemVO.value and rewrites the text and hint. If
             * pos is still the focused row, it asks the view model to recalculate every row from
             * this amount.
             */
            inner class CalculatorValueWatcher(
                var view: EditText,
                private val pos: Int,
                private var itemVO: CalculateCurrencyItemVO
            )
                : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // No focused row means the change came from code, such as a rebind, not from
                    // typing.
                    if (focusIndex == -1) return
                    var curPos: Int
                    // The watcher detaches itself while it rewrites the text, so its own setText
                    // calls do not re-enter this method. It re-attaches further down.
                    view.removeTextChangedListener(this)
                    view.run {
                        when {
                            // Text ending in a digit is parsed with its commas removed. If its
                            // last two characters contain ".0", the raw text is kept. Example:
                            // "5.0" stays "5.0" instead of being shortened by formatting, while
                            // "5.05" is reformatted.
                            s!!.isNotEmpty() && s.last().isDigit() -> {
                                itemVO.value = BigDecimal(s.toString().replace(",",""))
                                var str = formatAmount(itemVO.value.toDouble())
                                when {
                                    s.takeLast(2).toString().contains(".0") -> str = s.toString()
                                }
                                setText(str.replace(",",""))
                                setHint(str)
                            }
                            // A trailing comma is stripped from both the text and the hint, and
                            // the value is left as it was.
                            s.isNotEmpty() && s.last().toString() == "," -> {
                                val str = s.toString().replace(",","")
                                setText( str )
                                setHint( str )
                            }
                            // Emptying the field sets the value to zero and shows "0". Text ending
                            // in another character, such as "5.", is left as typed, and the value
                            // is unchanged.
                            s.isEmpty() -> {
                                itemVO.value = BigDecimal.ZERO
                                setText("0")
                                setHint("0")
                            }

                        }
                        try {
                            when {
                                // After an insertion the cursor goes one past the edit start, if
                                // the text is long enough. Example: typing "3" at the end of "12"
                                // gives start 2 and length 3, so the cursor goes to 3. After a
                                // deletion the cursor goes to the edit start.
                                before < count -> {
                                    curPos = view.text.length
                                    when {
                                        curPos >= start + 1 -> setSelection(start+1)
                                        else -> setSelection(start)
                                    }
                                }
                                else -> setSelection(start)
                            }
                        } catch (e: Exception) {
                            // If reformatting made the text shorter than the chosen cursor
                            // position, the cursor goes to the start.
                            setSelection(0)
                        }
                    }

                    view.addTextChangedListener(this)
                    if (pos == focusIndex) {
                        // The current adapterList is passed along with the converted amount. The
                        // result comes back through the updateCalculateRate observer into
                        // submitList.
                        viewModel.calculateRates(calculateExchange(itemVO.value, itemVO.detail.avgValue), adapterList )
                    }
                }

                override fun afterTextChanged(s: Editable?) {}

            }

            /**
             * Inner, so it can read the adapter's focusIndex when comparing rows.
             */
            inner class CalculatorDiffCallback(
                private val oldList: List<CalculateCurrencyItemVO>,
                private val newList: List<CalculateCurrencyItemVO>,
            ) : DiffUtil.Callback() {

                override fun getOldListSize(): Int = oldList.size

                override fun getNewListSize(): Int = newList.size

                /**
                 * Every row counts as the same item, so no row is removed or moved. The focused row's
                 * contents always compare equal, so the row being typed in is never rebound; any
                 * other row is rebound only when its value changed.
                 */
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = true

                /**
                 * Values are BigDecimal and compared with equals, which also compares scale. 1.0
                 * and 1.00 therefore count as different, and the row is rebound.
                 */
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when (focusIndex) {
                    newItemPosition -> true
                    else -> oldList[oldItemPosition].value == newList[newItemPosition].value
                }
            }
        }
    }

}
