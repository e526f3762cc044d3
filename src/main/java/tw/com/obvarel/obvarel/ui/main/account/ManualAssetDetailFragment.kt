/*
 * Shows one manually kept asset: a header with its balance and note, and a list of its
 * transactions grouped by month under floating month headers. The asset comes from the fragment
 * arguments in onCreate. onViewCreated builds the views, subscribes to the AssetViewModel LiveData
 * and the shared StateHolder, and requests transactions. Results come back through observers that
 * swap the list or replace the shown asset. A successful modify response posts an UPDATE to
 * StateHolder, and that UPDATE reloads both transactions and detail. The FAB opens a category
 * picker whose result starts a new transaction, and DividerDecoration reads the adapter's
 * currentList to draw dividers and headers.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import app.extensions.AppUtils
import app.extensions.ViewExtensions
import app.model.ActionRequest
import app.model.ActionType
import app.model2.AssetPageDetail
import app.model2.AssetSchema
import app.model2.Category
import app.model2.FourthDataPageResponse
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import app.vo.TransactionVO
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentManualAssetDetailBinding
import tw.com.obvarel.obvarel.databinding.ItemTransactionV3Binding
import tw.com.obvarel.obvarel.databinding.ViewCreditCardAssetDetailGroupBinding
import tw.com.obvarel.obvarel.ui.asset.AssetDetailFragment
import tw.com.obvarel.obvarel.ui.asset.AssetViewModel
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.category.CategoryActivity
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Idle
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivity
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.formatWithPattern
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * Passes the layout resource up to the generated Hilt base class, which the binding delegate below
 * relies on for the inflated view.
 */
class ManualAssetDetailFragment : Hilt_ManualAssetDetailFragment(R.layout.fragment_manual_asset_detail) {

    companion object {
        @JvmField
        val TAG: String = AssetDetailFragment::class.java.name
        /**
         * Bundle key that newInstance writes and assetArg reads, so both sides must keep using
         * this one constant.
         */
        const val ARG_ASSET = "ARG_ASSET"

        /**
         * The asset travels as a Parcelable argument, which onCreate requires, so the fragment
         * should be created through this factory or given the same argument.
         */
        fun newInstance(asset: AssetSchema): ManualAssetDetailFragment {
            return ManualAssetDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ASSET, asset)
                }
            }
        }
    }

    /**
     * Declared lateinit and assigned from outside this class; it must be set before onViewCreated
     * logs the page view, or the access throws UninitializedPropertyAccessException.
     */
    lateinit var eventTracker: AnalyticsLogger
    private val viewModel: AssetViewModel by viewModels()
    private val binding: FragmentManualAssetDetailBinding by FragmentViewBindingProperty(FragmentManualAssetDetailBinding::class.java, this)
    /**
     * Built lazily on first use in setupViews; a row tap logs an event and opens the transaction
     * detail screen with the tapped transaction id and the value 1.
     */
    private val transactionAdapter by lazy {
        TransactionAdapter { transactionId ->
            trackEvent("transaction_asset")
            TransactionDetailActivity.start(requireContext(), transactionId, 1)
        }
    }
    /**
     * The asset currently on screen; it starts as the argument and is replaced by setAsset
     * whenever the detail reloads, so later loads, menu actions and new transactions use the fresh
     * copy.
     */
    private lateinit var asset: AssetSchema

    /**
     * Unchecked cast: if the arguments or the key are missing, casting null to the non-null
     * AssetSchema type throws when this is first read in onCreate.
     */
    private val assetArg: AssetSchema by lazy {
        arguments?.get(ARG_ASSET) as AssetSchema
    }
    /**
     * Sent as a string in the page-view event logged by onViewCreated.
     */
    private var assetTypeId: Int? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED; results go to onCategoryResult.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCategoryResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copying here guarantees asset is initialized before onViewCreated and any observer reads
        // it.
        asset = assetArg
        applyStatusBarStyle()
    }

    /**
     * The isAdded and activity checks keep requireActivity from throwing if this runs while
     * detached; the activity theme is reset before the status bar color is applied.
     */
    private fun applyStatusBarStyle() {
        if (isAdded && activity != null) {
            val activity = requireActivity()
            activity.setTheme(R.style.AppTheme)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MerchantColors.applyStatusBarColor(activity, R.color.mb_4D4D4D)
                // Status bar icons are drawn light on the dark status bar color.
                var flags = activity.window.decorView.systemUiVisibility
                // Clearing just this one bit with an inverted mask leaves every other system UI
                // flag as it was.
                flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                activity.window.decorView.systemUiVisibility = flags
            } else {
                MerchantColors.applyStatusBarColor(activity, R.color.mb_4D4D4D)
            }
        }
    }

    private fun loadTransactions() {
        // A stored sort preference of 0 requests order by "itime"; any other value, for example 1,
        // requests "ptime".
        viewModel.loadTransactions(asset.assetId, if (prefUtil.getTransactionSort() == 0) "itime" else "ptime")
    }

    private fun setupViews() {
        // Local snapshot so the toolbar, label and FAB setup below all read the same asset even if
        // setAsset replaces the field later.
        val asset = this.asset
        with(binding) {
            toolbar.run {
                navigationIcon = ViewExtensions.getBackIconDrawable(requireContext(), ContextCompat.getColor(context, MerchantColors.getMerchantTextColorRes(asset.bankCode)))
                setToolbarTitle(asset.bankName, asset.assetName)
                setTitleTextColor(ContextCompat.getColor(context, MerchantColors.getMerchantTextColorRes(asset.bankCode)))
                // The menu is inflated here, and setupToolbar later reads menu item 0;
                // onViewCreated calls setupViews first, so that order must be kept.
                inflateMenu(R.menu.setting)
                val settingMenu = this.menu.getItem(0)
                // mutate gives this icon its own state, so the color filter does not tint other
                // users of the same drawable resource.
                val settingIcon: Drawable = this.menu.getItem(0).icon.mutate()
                settingIcon.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, MerchantColors.getMerchantTextColorRes(asset.bankCode)), PorterDuff.Mode.SRC_ATOP)
                settingMenu.icon = settingIcon
            }
            emptyStateText.run {
                text = "此帳戶為經常性收支嗎？\n可藉由下方 [ic_edit] 按鈕新增交易明細。"
                // The placeholder token in the text is replaced by the edit icon, so the token
                // must match the one in the string exactly.
                ViewExtensions.setImageAtText(this, "[ic_edit]", R.drawable.ic_edit)
            }
            bindAssetInfo()
            setupFab()
            fabAdd.run {
                // FAB visibility is set once here from the initial asset; setAsset does not
                // re-evaluate it.
                ViewExtensions.setVisibleOrGone(this, asset.assetTypeId == 3 || asset.bankId == 191)
            }
            transactionDetailList.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = transactionAdapter
                // DividerDecoration casts the list's adapter to TransactionAdapter, so this list
                // must keep that adapter.
                addItemDecoration(DividerDecoration())
            }
        }
    }

    private fun observeEvents() {
        // StateHolder is a shared singleton; observing with viewLifecycleOwner ends delivery when
        // the view is destroyed, and this fragment's own posts in handleResponse come back here
        // too.
        StateHolder.getInstance().observe(viewLifecycleOwner) { event: ActionRequest -> onUpdateEvent(event) }
    }

    /**
     * Only UPDATE events act, and each one triggers two loads: the transaction list and the asset
     * detail.
     */
    private fun onUpdateEvent(event: ActionRequest) {
        if (event.name == ActionType.UPDATE) {
            loadTransactions()
            viewModel.loadAssetDetail(asset.assetId)
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Each LiveData feeds exactly one handler below, and all are scoped to the view
            // lifecycle so callbacks never touch a destroyed binding.
            modifyAssetResponse.observe(viewLifecycleOwner) { response: FourthDataPageResponse -> handleResponse(response) }
            assetDetail.observe(viewLifecycleOwner) { pageDetail: AssetPageDetail -> onAssetUpdated(pageDetail) }
            loadStatus.observe(viewLifecycleOwner) { state: MainState -> handleNavigation(state) }
            transactions.observe(viewLifecycleOwner) { list: List<TransactionVO> -> updateTransactionList(list) }
        }
    }

    private fun handleResponse(response: FourthDataPageResponse) {
        val code = response.code
        // The range includes both ends, so codes 200 through 300 count as success. For example,
        // 204 posts an UPDATE, 404 shows the server message (or an empty toast when it is null),
        // and 500 does nothing.
        if (code in 200..300) {
            StateHolder.getInstance().postValue(ActionRequest(this::class.java, ActionType.UPDATE))
        } else if (code in 400..499) {
            AppUtils.showFragmentToast(this, requireContext(), response.message.orEmpty(), Toast.LENGTH_LONG)
        }
    }

    private fun onAssetUpdated(pageDetail: AssetPageDetail) {
        // Only the assetDetail part of the page detail is used.
        setAsset(pageDetail.assetDetail)
    }

    private fun handleNavigation(state: MainState) {
        when (state) {
            // Idle shows the progress indicator and Completed hides it; both are keyed by the host
            // activity's class, and any other MainState is ignored.
            Idle -> showProgress(requireActivity()::class)
            Completed -> hideProgress(requireActivity()::class)
            else -> {}
        }
    }

    private fun updateTransactionList(list: List<TransactionVO>) {
        // On an empty list the adapter is not resubmitted, so it keeps its previous rows while the
        // list view stays hidden.
        if (list.isEmpty()) {
            binding.run {
                ViewExtensions.setVisibleOrGone(
                    emptyStateGroup,
                    true
                )
                ViewExtensions.setVisibleOrGone(transactionDetailLabel, false)
                ViewExtensions.setVisibleOrGone(transactionDetailList, false)
            }
        } else {
            binding.run {
                ViewExtensions.setVisibleOrGone(
                    emptyStateGroup,
                    false
                )
                ViewExtensions.setVisibleOrGone(transactionDetailLabel, true)
                ViewExtensions.setVisibleOrGone(transactionDetailList, true)
            }
            // Visibility is switched before submitting, so the label and list are shown while the
            // diff is applied.
            transactionAdapter.submitList(list)
        }
    }

    private fun onCategoryResult(result: ActivityResult) {
        // A new transaction is started only when the picker returns RESULT_OK and its "category"
        // extra holds a Category; a cancel or a missing extra does nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            val category = result.data?.getParcelableExtra<Category>("category")
            category?.let {
                val context = requireContext()
                // Passes a null transaction id and the value 0, plus the current asset's id, name
                // and currency, so the new transaction is prefilled for this asset.
                TransactionDetailActivity.start(context, null, 0, Pair(asset.assetId, asset.assetName), it, asset.currencyId, true)
            }
        }
    }

    /**
     * Called on first setup and again from setAsset on every reload, so it must overwrite every
     * field it touches rather than append.
     */
    @SuppressLint("SetTextI18n")
    private fun bindAssetInfo() {
        val asset = this.asset
        binding.run {
            note.run {
                text = asset.note ?: ""
                // The note row is gone when the note is null or empty, and otherwise shows the
                // note text.
                ViewExtensions.setVisibleOrGone(this, !asset.note.isNullOrEmpty())
            }
            // Type ids 3, 17, 19, 22 and 25 share one label; 21, 24 and 23 each get their own; any
            // other id, such as 5, falls to the default label.
            tvBalanceLabel.text = when (asset.assetTypeId) {
                3, 17 -> "總額"
                19, 22, 25 -> "總額"
                21 -> "保險解約金"
                24 -> "尚須還款餘額"
                23 -> "已使用額度"
                else -> "總值"
            }
            // The balance is converted to Double and formatted without decimals. TWD gets a "$"
            // prefix and any other currency gets its code as prefix. The part after ";" is the
            // negative form, so a balance of -1200 in USD renders with the minus after "USD".
            tvBalanceValue.text = asset.balance.toDouble().formatWithPattern(if (asset.currencyId == "TWD") "$ #,###;$ -#,###" else "${asset.currencyId} #,###;${asset.currencyId} -#,###")
        }
    }

    private fun setupFab() {
        binding.fabAdd.setOnClickListener { view: View -> onFabClick(view) }
    }

    private fun onFabClick(view: View) {
        // The picker is launched through resultLauncher, so its answer is delivered to
        // onCategoryResult and not to the activity.
        CategoryActivity.startWithExtras(
            requireContext(),
            resultLauncher,
            null,
            false, "", "選擇分類",
            true
        )
        eventTracker.logEvent("assetDetailManual_addTx_click")
    }

    private fun setToolbarTitle(bankName: String?, assetName: String?) {
        // Joins the two names with a hyphen; for example, bank "A" and asset "B" give "A-B".
        binding.toolbar.run { title = "$bankName-$assetName" }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setNavigationOnClickListener { view: View -> onNavigationClick(view) }
            // Relies on the menu inflated in setupViews; calling this first would find no item 0.
            menu.getItem(0).setOnMenuItemClickListener { item: MenuItem -> onMenuItemClick(item) }
        }
    }

    /**
     * Assumes this fragment is hosted as a child of a BaseFragment; any other parent fails the
     * cast.
     */
    private fun onNavigationClick(view: View) {
        (parentFragment as BaseFragment).popFragmentOrFinish()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Opens the settings screen on the parent's fragment manager for the current asset id;
        // returning true marks the click as handled.
        FragmentNavigator.showManualAssetSettingFragment(parentFragmentManager, asset.assetId)
        return true
    }

    /**
     * Refreshes the title and balance info only; toolbar colors and FAB visibility keep the values
     * from setupViews.
     */
    private fun setAsset(asset: AssetSchema) {
        this.asset = asset
        setToolbarTitle(asset.bankName, asset.assetName)
        bindAssetInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run before setupToolbar because it inflates the menu that setupToolbar
        // reads.
        setupViews()
        observeViewModel()
        observeEvents()
        loadTransactions()
        setupToolbar()
        val event = Bundle().apply {
            putString("assetTypeID", assetTypeId.toString())
        }
        eventTracker.logEvent("assetDetailManual_pageview", event)
    }

    override fun getScreenName(): String {
        return "AssetDetailFragment"
    }

    /**
     * Item offsets leave 44 dp above the first row of each month group for a header, 1 dp below
     * other rows for the divider, and 24 dp below the last row. onDraw paints the dividers, and
     * onDrawOver paints headers that stick to the top.
     */
    private class DividerDecoration : RecyclerView.ItemDecoration() {
        /**
         * Cached from the adapter on each getItemOffsets call so the last-row check compares
         * against the current size.
         */
        private var itemCount = 0
        /**
         * Height in pixels of the most recently measured header; onDrawOver uses it as the lowest
         * position for a pinned header's bottom edge.
         */
        private var topGap = 0f
        /**
         * The header view is never attached to the list, so it is measured by hand. Width is
         * exactly the parent width minus horizontal padding, height is unconstrained, and it is
         * laid out at the origin so it can be drawn onto the canvas.
         */
        private fun measureAndLayout(parent: RecyclerView, view: View) {
            view.measure(
                ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(
                        parent.width,
                        View.MeasureSpec.EXACTLY
                    ),
                    parent.paddingLeft + parent.paddingRight,
                    view.layoutParams.width
                ),
                ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(
                        parent.height,
                        View.MeasureSpec.UNSPECIFIED
                    ),
                    parent.paddingTop + parent.paddingBottom,
                    view.layoutParams.height
                )
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            topGap = view.height.toFloat()
        }

        /**
         * Position 0 always starts a group. Otherwise a row starts one when its monthGroupText
         * differs from the row before it; for texts [A, A, B], position 1 gives false and position
         * 2 gives true, and positions past the item count give false.
         */
        private fun isFirstInGroup(pos: Int, adapter: TransactionAdapter): Boolean {
            return if (pos == 0) true
            else {
                pos < adapter.itemCount &&
                        adapter.currentList[pos - 1].monthGroupText != adapter.currentList[pos].monthGroupText
            }
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter as TransactionAdapter
            itemCount = adapter.itemCount
            // itemCount is cached before this early return, so rows without a position still
            // refresh it.
            if (pos == RecyclerView.NO_POSITION) return
            if (pos == 0) {
                outRect.top = DeviceUtils.dpToPx(44f, parent.context)
            } else if (pos > 0) {
                if (isFirstInGroup(pos, adapter)) {
                    outRect.top = DeviceUtils.dpToPx(44f, parent.context)
                    outRect.bottom = DeviceUtils.dpToPx(1f, parent.context)
                } else {
                    outRect.bottom = DeviceUtils.dpToPx(1f, parent.context)
                }
            }
            // Runs after the group rules, so the last row's 1 dp bottom becomes 24 dp. For groups
            // [A, A, B], position 2 ends with top 44 dp and bottom 24 dp, and a single-row list
            // gets top 44 dp and bottom 24 dp.
            if (pos == itemCount - 1) {
                outRect.bottom = DeviceUtils.dpToPx(24f, parent.context)
            }
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(canvas, parent, state)
            // A 1 dp divider is drawn under every visible row, starting 16 dp from the left edge.
            // A child that has no adapter position is skipped.
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                val pos = parent.getChildAdapterPosition(child)
                if (pos == RecyclerView.NO_POSITION) continue
                // A new drawable is created for each visible row on every frame; the divider fills
                // the 1 dp bottom offset left by getItemOffsets.
                val divider =
                    ColorDrawable(ContextCompat.getColor(parent.context, R.color.mb_1e000000))
                val left = DeviceUtils.dpToPx(16f, parent.context)
                val top = child.bottom
                val right = parent.width
                val bottom = child.bottom + DeviceUtils.dpToPx(1f, parent.context)
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }

        // Draws a header with the group title and total above the first visible item of each group.
        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(canvas, parent, state)
            // Starts empty so the first visible child with non-empty group text always gets a
            // header, even when it sits in the middle of its group; this is what makes the header
            // stick.
            var prevGroup: CharSequence = ""
            val adapter = parent.adapter as TransactionAdapter
            for (index in 0 until parent.childCount) {
                val child = parent.getChildAt(index)
                val pos = parent.getChildAdapterPosition(child)
                if (pos == RecyclerView.NO_POSITION) continue
                val adapterPosition = pos
                val groupText = adapter.currentList[adapterPosition].monthGroupText
                // Rows with empty group text never get a header, and a header is drawn only where
                // the group changes from the previous visible child.
                if (groupText.isNotEmpty() && groupText != prevGroup) {
                    // A fresh header view is inflated for each header on every draw pass and is
                    // never attached to the list (attachToRoot is false).
                    val binding = ViewCreditCardAssetDetailGroupBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    binding.tvTitle.backgroundDrawable = ViewExtensions.createColoredShape(
                        parent.context, ContextCompat.getColor(
                            parent.context, R.color.mb_f5f5f5
                        ), 8f, 0f, 8f, 0f
                    )
                    binding.tvTitle.text = groupText
                    binding.tvTitle.textColor = ContextCompat.getColor(
                        binding.root.context,
                        R.color.mb_e6000000
                    )
                    // The group total and the currency of the prefix come from the row that
                    // triggered this header, which is not always the group's first row once the
                    // list has scrolled.
                    val total = adapter.currentList[adapterPosition].total
                    val originCurrencyId =
                        adapter.currentList[adapterPosition].transaction.currencyId
                    binding.tvTotal.text = total.formatWithPattern(
                        if (originCurrencyId == "TWD") "總計 $ #,###;總計 $ -#,###"
                        else "總計 ${originCurrencyId} #,###;總計 ${originCurrencyId} -#,###"
                    )
                    binding.tvTotal.textColor = ContextCompat.getColor(
                        binding.root.context,
                        R.color.mb_e6000000
                    )
                    val layout = binding.root
                    measureAndLayout(parent, layout)
                    // translateY is where the header's bottom edge goes. With a header 120 px tall
                    // and child.top at 300, the header covers 180 to 300 in the gap above the row;
                    // if the row has scrolled to -50, the max keeps the header pinned at 0 to 120.
                    var translateY = maxOf(topGap, child.top.toFloat())
                    val next = pos + 1

                    // The next group's header pushes the current one up.
                    if (next < adapter.itemCount &&
                        adapter.currentList[next].monthGroupText != groupText &&
                        child.bottom < translateY
                    ) {
                        // For example, with topGap 120 and the row's bottom at 80, the header is
                        // drawn from -40 to 80, partly off the top, as the next group arrives.
                        translateY = child.bottom.toFloat()
                    }
                    // Save and restore keep the translation from shifting any drawing that happens
                    // after this header.
                    canvas.save()
                    canvas.translate(0f, translateY - topGap)
                    binding.root.draw(canvas)
                    canvas.restore()
                }

                // Updated for every positioned child, including rows that drew no header, so a
                // header appears only on the first visible row of each group.
                prevGroup = groupText
            }
        }
    }

    /**
     * Holds its own mutable list instead of using ListAdapter; callback receives the tapped row's
     * transaction id.
     */
    class TransactionAdapter(val callback: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val list = mutableListOf<TransactionVO>()

        /**
         * Exposes the backing list itself, not a copy, so the decoration always sees the contents
         * set by the latest submitList.
         */
        val currentList: List<TransactionVO>
            get() = list

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ItemTransactionV3Binding.inflate(layoutInflater, parent, false)
            return TransactionViewHolder(binding)
        }

        fun submitList(newList: List<TransactionVO>) {
            // The diff runs synchronously on the calling thread against the old contents, so it
            // has to be calculated before the list is cleared. Updates are dispatched only after
            // the new items are in place, so the binds they trigger read the new data.
            val diffResult = DiffUtil.calculateDiff(TransactionDiffCallback(list, newList))
            list.clear()
            list.addAll(newList)
            diffResult.dispatchUpdatesTo(this)
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as TransactionViewHolder).bind(list[position])
        }

        /**
         * Declared inner so the click listener can reach the adapter's callback.
         */
        inner class TransactionViewHolder(private val binding: ItemTransactionV3Binding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: TransactionVO): ItemTransactionV3Binding {
                val bank = item.bank
                val category = item.category
                val transaction = item.transaction
                val calendar = GregorianCalendar().apply {
                    // The stored time is treated as seconds. The Long literal makes the product a
                    // Long, so a value such as 1,700,000,000 seconds becomes 1,700,000,000,000 ms
                    // without overflowing Int.
                    timeInMillis = transaction.time * 1000L
                }
                return binding.apply {
                    tvCategory.text = category?.name ?: ""
                    // The calendar and both formatters use the device's default time zone, so the
                    // month and day shown follow the device setting.
                    tvMonth.text = SimpleDateFormat("M月", Locale.TAIWAN).format(calendar.time)
                    tvDay.text = SimpleDateFormat("d", Locale.TAIWAN).format(calendar.time)
                    tvSummary.text = transaction.summary
                    tvBank.run {
                        backgroundDrawable = GradientDrawable().apply {
                            // A missing bank falls back to an empty code for both background and
                            // text color, and a new rounded background is built on every bind.
                            setColor(ContextCompat.getColor(context, MerchantColors.getMerchantBgColorRes(bank?.code ?: "")))
                            tvBank.textColorResource = MerchantColors.getMerchantTextColorRes(bank?.code ?: "")
                            cornerRadius = DeviceUtils.dpToPx(3f, context).toFloat()
                        }
                        text = bank?.akaName ?: ""
                    }
                    tvAssetName.text = transaction.assetName
                    // TWD rows show twdAmount with a "$" prefix; other currencies show
                    // originAmount prefixed by the currency code, with up to two decimals.
                    tvAmount.text = if (transaction.currencyId == "TWD") {
                        transaction.twdAmount.toDouble().formatWithPattern("$ #,###.##;$ -#,###.##")
                    } else {
                        transaction.originAmount.toDouble().formatWithPattern("${transaction.currencyId} #,###.##;${transaction.currencyId} -#,###.##")
                    }
                    // Type 3 rows are dimmed in all four text fields; every other type uses the
                    // normal colors.
                    when (transaction.transactionType) {
                        3 -> {
                            tvCategory.textColorResource = R.color.mb_4c252829
                            tvSummary.textColorResource = R.color.mb_4c252829
                            tvAmount.textColorResource = R.color.mb_4c252829
                            tvAssetName.textColorResource = R.color.mb_4c252829
                        }
                        else -> {
                            tvCategory.textColorResource = R.color.mb_467fcc
                            tvSummary.textColorResource = R.color.mb_e6000000
                            tvAssetName.textColorResource = R.color.mb_99252829
                            // The > operator on BigDecimal uses compareTo, so scale is ignored.
                            // Only amounts strictly above zero get the separate color, and zero or
                            // negative amounts use the default text color.
                            tvAmount.textColorResource = if (transaction.originAmount > BigDecimal.ZERO) R.color.mb_00b33c else R.color.mb_e6000000
                        }
                    }
                    tvOtherInfo.run {
                        text = if (transaction.isNotCharged) "未出帳" else ""
                        textColorResource = if (transaction.transactionType == 3) R.color.mb_4c252829 else R.color.mb_99252829
                        // The row is shown when the transaction is not charged or is split; a
                        // split-only row shows just the icon with empty text.
                        ViewExtensions.setVisibleOrGone(this, transaction.isNotCharged || transaction.isSplit)
                        if (transaction.isSplit) {
                            // newDrawable().mutate() gives this row its own icon, so its color
                            // filter does not tint the icon in other rows. Explicit bounds are
                            // needed because setCompoundDrawables draws using the drawable's
                            // bounds.
                            val splitIcon = ContextCompat.getDrawable(context, R.drawable.ic_split)?.constantState?.newDrawable()?.mutate()?.apply {
                                if (transaction.transactionType == 3) colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.mb_4c252829), PorterDuff.Mode.MULTIPLY)
                                else colorFilter = PorterDuffColorFilter(Color.parseColor("#252829"), PorterDuff.Mode.MULTIPLY)
                                val pixel = DeviceUtils.dpToPx(20f, context)
                                setBounds(0, 0, pixel, pixel)
                            }
                            compoundDrawablePadding = DeviceUtils.dpToPx(4f, context)
                            setCompoundDrawables(splitIcon, null, null, null)
                        } else {
                            // Clearing is needed because holders are recycled, and a row reused
                            // from a split transaction would otherwise keep the icon.
                            setCompoundDrawables(null, null, null, null)
                        }
                    }
                    // The listener is replaced on each bind, so a recycled row always reports its
                    // current transaction id.
                    root.setOnClickListener { callback(transaction.id) }
                }
            }
        }

        /**
         * Two rows count as the same item when their TransactionVO objects are equal, and as
         * unchanged when their transaction ids match. The payload is the new item, but
         * onBindViewHolder takes no payloads and rebinds the whole row.
         */
        inner class TransactionDiffCallback(private val oldList: List<TransactionVO>, private val newList: List<TransactionVO>) : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].transaction.id == newList[newItemPosition].transaction.id
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                return newList[newItemPosition]
            }
        }
    }
}
