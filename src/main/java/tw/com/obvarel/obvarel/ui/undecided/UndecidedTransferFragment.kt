package tw.com.obvarel.obvarel.ui.undecided

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.ViewExtensions
import app.extensions.AppUtils.showAppToast
import app.model2.UndecidedTransferDetail
import app.model2.UndeterminedTransaction
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentUndecidedTransferBinding
import tw.com.obvarel.obvarel.databinding.ItemUndecidedTransferBinding
import tw.com.obvarel.obvarel.databinding.ItemUndecidedTransferCategoryBinding
import tw.com.obvarel.obvarel.databinding.ItemUndecidedTransferEmptyBinding
import tw.com.obvarel.obvarel.databinding.ItemUndecidedTransferSingleBinding
import tw.com.obvarel.obvarel.databinding.ViewUndecidedTransferItemBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.EmptyUndecidedItem
import app.vo.PaymentMarker
import app.vo.UndecidedCategory
import app.vo.UndecidedTransfer
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class UndecidedTransferFragment : Hilt_UndecidedTransferFragment(R.layout.fragment_undecided_transfer) {

    private val binding by FragmentViewBindingProperty(FragmentUndecidedTransferBinding::class.java, this)
    /**
     * The callback runs from the category card's button and replaces this screen with the
     * undecided fragment.
     */
    private val mAdapter: UndecidedAdapter by lazy {
        UndecidedAdapter(viewModel) {
            trackEvent("transferDone_next")
            FragmentNavigator.replaceWithUndecidedFragment(
                parentFragmentManager
            )
        }
    }
    private var undecidedTransferData: UndecidedTransferDetail? = null
    /**
     * Both sub-patterns put "$ " first and the negative one adds the minus after it, so -12345
     * shows as "$ -12,345". Callers pass toLong(), which drops fractions, so 1234.56 shows as "$
     * 1,234".
     */
    private val numberFormat = DecimalFormat("$ #,###,###;$ -#,###,###")

    override fun getScreenName(): String {
        return "UndecidedTransferFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)

            // This clears only the light-status-bar bit so the icons draw light on the blue bar.
            // Other flags are kept. The flag exists from API 23, which is why this is inside the
            // version check.
            val flag =
                activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            activity.window.decorView.systemUiVisibility = flag
        } else {
            MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
        }
    }

    override fun onDestroy() {
        trackEvent("transfer_close")
        super.onDestroy()
    }

    /**
     * viewModels() is lazy, so mAdapter can refer to viewModel even though it is declared above
     * it. Both are first read in onViewCreated.
     */
    val viewModel: UndecidedViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be attached before observeViewModel, so that the first data submitted
        // has a RecyclerView to land in.
        setupRecyclerView()
        setupToolbar()
        observeViewModel()
        viewModel.loadUndecided()
        viewModel.updateNormalSetting(0)
        trackEvent("transfer")
    }

    private fun setupRecyclerView() {
        binding.rcv.apply {
            val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            layoutManager = linearLayoutManager
            adapter = mAdapter
            addItemDecoration(ItemSpacingDecoration())
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(binding.rcv)
            addOnScrollListener(SnapScrollListener(snapHelper, linearLayoutManager))
        }
    }

    private fun observeViewModel() {
        viewModel.loadStatus.observe(viewLifecycleOwner) {
            handleNavigation(it)
        }
        viewModel.getUndecidedData().observe(viewLifecycleOwner) {
            onDataChanged(it)
        }
        viewModel.getUpdateTransfer().observe(viewLifecycleOwner) {
            handleRefreshResult(it)
        }
    }

    private fun handleNavigation(event: MainState) {
        when (event) {
            Loading -> showProgress(this::class)
            Completed -> hideProgress(this::class)
            else -> {}
        }
    }

    private fun onDataChanged(it: UndecidedTransferDetail) {
        undecidedTransferData = it
        setAmountText(it.total)
        setMonthlyProgress(it.income, it.expense)
        setCountText(it.transferCount)

        // There are three display states. With no transfers and no uncategorised items, only the
        // empty card is shown. With no transfers but some uncategorised items, a single card
        // offers to go and categorise them. Otherwise there is one card per transfer.
        if(it.transferCount == 0 && it.categoryCount == 0) {
            trackEvent("transferEmpty")
            mAdapter.submitList(listOf(EmptyUndecidedItem))
        }
        else if(it.transferCount == 0 && it.categoryCount != 0) {
            trackEvent("transferDone")
            mAdapter.submitList(listOf(UndecidedCategory(it.categoryCount)))
        }
        else {
            mAdapter.submitList(it.transferList.map { UndecidedTransfer(bean = it) }.toList())
        }
    }

    private fun handleRefreshResult(success: Boolean) {
        if(success) {
            // After a successful update the summary is reloaded, which resubmits the list and
            // refreshes the totals.
            viewModel.loadUndecided()
        } else {
            showAppToast("資料意外錯誤，請重新再試")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setCountText(count: Int) {
        binding.tvCount.text = "${count} 筆"
    }

    private fun setMonthlyProgress(income: BigDecimal, expense: BigDecimal) {
        val incomeValue = income.abs()
        val expendValue = expense.abs()
        binding.vMonth.tvIncome.text = numberFormat.format(incomeValue.toLong())
        binding.vMonth.tvCost.text = numberFormat.format(expendValue.toLong())

        // Both bars get a floor of 0.01 so neither disappears. The larger side is full and the
        // smaller side gets its share. For example, income 1000 and expense 250 gives pCost 0.25
        // and pIncome 1. Equal non-zero totals give 0.5 each.
        val (p1, p2) = if(incomeValue.signum() == 0 && expendValue.signum() == 0) {
            Pair(0.01f, 0.01f)
        } else if(incomeValue > expendValue) {
            Pair(run {
                val p1 = NumberFormatter.divide(expendValue, incomeValue, 2).toFloat()
                if(p1 <= 0f) 0.01f else p1
            }, 1f)
        } else if(incomeValue < expendValue) {
            Pair(1f, run {
                val p2 = NumberFormatter.divide(incomeValue, expendValue, 2).toFloat()
                if(p2 <= 0f) 0.01f else p2
            })
        }
        else {
            Pair(0.5f,0.5f)
        }

        // p1 drives the cost bar and p2 the income bar. When income is larger, only the cost bar
        // is scaled down.
        binding.vMonth.pCost.setPercent(p1)
        binding.vMonth.pIncome.setPercent(p2)
    }

    private fun setAmountText(amount: BigDecimal) {
        // A positive total is shown in the dark colour, and zero or a negative total in green.
        // Transaction rows use the opposite rule.
        binding.vMonth.tvAmount.textColorResource =
            if(amount > BigDecimal.ZERO) R.color.mb_e6000000
            else R.color.mb_00b33c
        binding.vMonth.tvAmount.text = numberFormat.format(amount.toLong())
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun onNavigationClick(view: View) {
        requireActivity().finish()
    }

    inner class SnapScrollListener(private val snapHelper: LinearSnapHelper, private val manager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // RecyclerView calls onScrolled with dx and dy both 0 after a layout pass that moved
            // nothing, such as a new list. Scrolling to the snap view then re-centres the card
            // that is showing.
            if (dx == 0 && dy == 0) {
                val out = snapHelper.findSnapView(manager)
                out?.let {
                    binding.rcv.smoothScrollToPosition(manager.getPosition(it))
                }
            } else {
                super.onScrolled(recyclerView, dx, dy)
            }
        }
    }

    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The cast means this decoration works only on a RecyclerView whose adapter is
            // UndecidedAdapter.
            val count = (parent.adapter as UndecidedAdapter).itemCount
            val pos = parent.getChildAdapterPosition(view)
            // Views that are being removed have no adapter position, and they get no offsets.
            if(pos == RecyclerView.NO_POSITION) return
            val type = (parent.adapter as UndecidedAdapter).getItemViewType(pos)
            // Only the transfer cards (types 0 and 1) are spaced. The category and empty cards
            // keep zero offsets.
            if(type in 0..1) {
                when (pos) {
                    // With a single item, this branch wins, so that item gets 20dp left and 5dp
                    // right.
                    0 -> { // Add left margin for the first item
                        outRect.left = DeviceUtils.dpToPx(20f, parent.context)
                        outRect.right = DeviceUtils.dpToPx(5f, parent.context)
                    }
                    count - 1 -> { // Add right margin for the last item
                        outRect.left = DeviceUtils.dpToPx(5f, parent.context)
                        outRect.right = DeviceUtils.dpToPx(20f, parent.context)
                    }
                    else -> {
                        outRect.left = DeviceUtils.dpToPx(5f, parent.context)
                        outRect.right = DeviceUtils.dpToPx(5f, parent.context)
                    }
                }
                outRect.bottom = DeviceUtils.dpToPx(24f, parent.context)
            }
        }
    }

    class UndecidedAdapter(private val viewModel: UndecidedViewModel, private val goCategoryListener: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val list = mutableListOf<PaymentMarker>()

        fun submitList(newList: List<PaymentMarker>) {
            // The diff must be calculated before `list` is cleared, because DiffCallBack holds a
            // reference to this same list as its old list.
            val diffResult = DiffUtil.calculateDiff(DiffCallBack(list, newList))
            list.clear()
            list.addAll(newList)
            diffResult.dispatchUpdatesTo(this)
        }

        inner class DiffCallBack(private val oldList: List<PaymentMarker>, private val newList: List<PaymentMarker>) : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            /**
             * Non-transfer items (the empty and category placeholders) never match, so switching
             * between states replaces them with a remove and insert.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                if(oldList[oldItemPosition] is UndecidedTransfer && newList[newItemPosition] is UndecidedTransfer) {
                    val oldBean = (oldList[oldItemPosition] as UndecidedTransfer).bean
                    val newBean = (newList[newItemPosition] as UndecidedTransfer).bean
                    return oldBean == newBean
                }
                return false
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return if(oldList[oldItemPosition] is UndecidedTransfer && newList[newItemPosition] is UndecidedTransfer) {
                    val oldBean = (oldList[oldItemPosition] as UndecidedTransfer).bean
                    val newBean = (newList[newItemPosition] as UndecidedTransfer).bean
                    oldBean == newBean
                } else {
                    false
                }
            }

        }
        override fun getItemCount(): Int {
            return list.size
        }
        override fun getItemViewType(position: Int): Int {
            return when(list[position]) {
                is UndecidedTransfer -> {
                    // Cards holding more than one transaction get type 0 (two-row layout), all
                    // other transfers get type 1. ItemSpacingDecoration relies on 0 and 1 being
                    // the transfer cards, so keep these numbers in step with it.
                    if ((list[position] as UndecidedTransfer).bean.transactionList.size > 1) 0 else 1
                }
                is UndecidedCategory -> 2
                else -> 3
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(viewType) {
                0 -> {
                    val binding = ItemUndecidedTransferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    // Transfer cards take 90% of the RecyclerView width, so the next card peeks in
                    // at the edge. The snap helper centres one card at a time.
                    binding.root.layoutParams = binding.root.layoutParams.apply { width = (parent.width * 0.9).toInt() }
                    NormalViewHolder(binding, viewModel)
                }
                1 -> {
                    val binding = ItemUndecidedTransferSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    binding.root.layoutParams = binding.root.layoutParams.apply { width = (parent.width * 0.9).toInt() }
                    SingleViewHolder(binding, viewModel)
                }
                2 -> {
                    val binding = ItemUndecidedTransferCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    CategoryViewHolder(binding)
                }
                else -> {
                    val binding = ItemUndecidedTransferEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    EmptyViewHolder(binding)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each holder casts the item at this position to the type that getItemViewType picked
            // for it, so the two must stay consistent.
            when(holder) {
                is NormalViewHolder -> {
                    (holder).bind(list[position] as UndecidedTransfer)
                }
                is SingleViewHolder -> {
                    (holder).bind(list[position] as UndecidedTransfer)
                }
                is CategoryViewHolder -> {
                    (holder).bind((list[position] as UndecidedCategory).count, goCategoryListener)
                }
            }
        }

        class NormalViewHolder(
            private val binding: ItemUndecidedTransferBinding,
            val viewModel: UndecidedViewModel
        ) : RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(vo: UndecidedTransfer): ItemUndecidedTransferBinding {
                binding.checkbox.isChecked = vo.isCheck
                // The checked state is kept on the item, so the checkbox shows the right state
                // when the card is bound again.
                binding.checkbox.onCheckedChange { buttonView, isChecked ->
                    vo.isCheck = isChecked
                }
                val bean = vo.bean
                binding.imgCategory.setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, AppUtil.getCategoryIconRes(bean.category.icon))?.mutate()?.apply {
                        val size = DeviceUtils.dpToPx(36f, binding.root.context)
                        setBounds(0, 0, size, size)
                    })
                binding.imgCategory.backgroundColor = MerchantColors.getMerchantColor(bean.category.color)
                binding.tvTitle.text = "這兩筆可能為${bean.category.name}的明細，要套用該分類嗎？"
                binding.tvCategory.text = bean.category.name
                binding.tvAction.background = ViewExtensions.createStrokedShape(binding.root.context,
                    ColorStateList.valueOf(Color.WHITE),
                    Pair(1f, ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.mb_26000000))),
                    topLeft = 8f,
                    topRight = 8f,
                    bottomLeft = 8f,
                    bottomRight = 8f
                )
                binding.tvAction.text = bean.action ?: ""

                // Only type 0 cards reach this holder, and those have at least two transactions,
                // so index 1 exists. Transactions after the second are not shown.
                val item1 = bean.transactionList[0]
                bindTransferItem(item1, binding.vFrom)

                val item2 = bean.transactionList[1]
                bindTransferItem(item2, binding.vTo)

                // throttleFirst ignores repeat taps within one second, so a double tap sends the
                // request once.
                binding
                    .btnTransferSet
                    .clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        // When the box is checked, a rule is built from the transaction
                        // descriptions, and both descriptions must be non-empty. Otherwise a toast
                        // is shown and nothing is sent. When unchecked, only these two
                        // transactions get the category.
                        if(binding.checkbox.isChecked) {
                            if (bean.transactionList[0].summary.isNotEmpty() && bean.transactionList[1].summary.isNotEmpty()) {
                                viewModel.setTransactionsSummaryRule(
                                    bean.category.id,
                                    intArrayOf(bean.transactionList[0].id, bean.transactionList[1].id),
                                    arrayOf(bean.transactionList[0].summary, bean.transactionList[1].summary),
                                    listOf(bean.transactionList[0].id, bean.transactionList[1].id)
                                )
                            }
                            else {
                                showAppToast("沒有交易明細描述，請先編輯交易明細。")
                            }
                        } else {
                            viewModel.setTransactionsCategory(
                                bean.category.id,
                                intArrayOf(bean.transactionList[0].id, bean.transactionList[1].id),
                                listOf(bean.transactionList[0].id, bean.transactionList[1].id)
                            )
                        }
                    }
                binding
                    .btnTransferCancel
                    .clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        // Only the ids are sent. The refreshed list arrives through the observers
                        // in the fragment.
                        viewModel.updateTransactionsAndNotify(
                            listOf(bean.transactionList[0].id, bean.transactionList[1].id)
                        )
                    }
                return binding
            }

            fun bindTransferItem(bean: UndeterminedTransaction, view: ViewUndecidedTransferItemBinding) {
                view.tvBank.background = ViewExtensions.createColoredShape(view.root.context,
                    ContextCompat.getColor(view.root.context, MerchantColors.getMerchantBgColorRes(bean.bankCode)), 3f, 3f, 3f, 3f)
                view.tvBank.text = bean.bankName
                view.tvAssetName.text = bean.assetName
                view.tvSummary.text = bean.summary
                view.tvAmount.text = DecimalFormat("$ #,###,###;$ -#,###,###").format(bean.amount.toLong())
                // A positive amount is shown in green, and zero or a negative amount in the dark
                // colour.
                view.tvAmount.textColorResource =
                    if(bean.amount > BigDecimal.ZERO) R.color.mb_00b33c
                    else R.color.mb_e6000000
                // The time is in seconds, and multiplying by 1000 turns it into the milliseconds
                // that SimpleDateFormat expects.
                view.tvDate.text = SimpleDateFormat("M月d日", Locale.TAIWAN).format(bean.time.times(1000L))
            }
        }

        class SingleViewHolder(private val binding: ItemUndecidedTransferSingleBinding, val viewModel: UndecidedViewModel) : RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(vo: UndecidedTransfer): ItemUndecidedTransferSingleBinding {
                binding.checkbox.isChecked = vo.isCheck
                binding.checkbox.onCheckedChange { buttonView, isChecked ->
                    vo.isCheck = isChecked
                }
                val bean = vo.bean
                binding.tvTitle.text = "這可能為${bean.category.name}的明細，要套用該分類嗎？"
                binding.tvCategory.text = bean.category.name
                binding.imgCategorySingle.setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, AppUtil.getCategoryIconRes(bean.category.icon))?.mutate()?.apply {
                        val size = DeviceUtils.dpToPx(36f, binding.root.context)
                        setBounds(0, 0, size, size)
                    })
                binding.imgCategorySingle.backgroundColor = MerchantColors.getMerchantColor(bean.category.color)
                val item = bean.transactionList[0]
                binding.vItem.tvBank.background = ViewExtensions.createColoredShape(binding.root.context,
                    ContextCompat.getColor(binding.root.context,MerchantColors.getMerchantBgColorRes(item.bankCode)), 3f, 3f, 3f, 3f)
                binding.vItem.tvBank.text = item.bankName
                binding.vItem.tvAssetName.text = item.assetName
                binding.vItem.tvSummary.text = item.summary
                binding.vItem.tvAmount.text = DecimalFormat("$ #,###,###;$ -#,###,###").format(item.amount.toLong())
                binding.vItem.tvAmount.textColorResource =
                    if(item.amount > BigDecimal.ZERO) R.color.mb_00b33c
                    else R.color.mb_e6000000
                binding.vItem.tvDate.text = SimpleDateFormat("M月d日", Locale.TAIWAN).format(item.time.times(1000L))
                binding
                    .btnTransferSet
                    .clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        if(binding.checkbox.isChecked) {
                            // As in the two-row card, the checked path needs a description. An
                            // empty one stops the request and shows a toast.
                            if(bean.transactionList[0].summary.isEmpty()) {
                                showAppToast("沒有交易明細描述，請先編輯交易明細。")
                            }
                            else {
                                viewModel.setTransactionsSummaryRule(
                                    bean.category.id,
                                    intArrayOf(bean.transactionList[0].id),
                                    arrayOf(bean.transactionList[0].summary),
                                    listOf(bean.transactionList[0].id)
                                )
                            }
                        }
                        else {
                            viewModel.setTransactionsCategory(
                                bean.category.id,
                                intArrayOf(bean.transactionList[0].id),
                                listOf(bean.transactionList[0].id)
                            )
                        }
                    }
                binding
                    .btnTransferCancel
                    .clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        viewModel.updateTransactionsAndNotify(
                            listOf(bean.transactionList[0].id)
                        )
                    }
                return binding
            }
        }

        class CategoryViewHolder(private val binding: ItemUndecidedTransferCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(transCount: Int, listener: () -> Unit): ItemUndecidedTransferCategoryBinding {
                binding.tvTransferSubTitle.text = "沒有需確認的移轉明細了，但您還有 ${transCount} 筆明細未分類，要前往分類嗎？"
                binding
                    .btnGoCategory
                    .clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        listener.invoke()
                    }
                return binding
            }
        }

        /**
         * This holder has no bind step, and onBindViewHolder has no branch for it.
         */
        class EmptyViewHolder(binding: ItemUndecidedTransferEmptyBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        @JvmField
        val TAG: String = UndecidedTransferFragment::class.java.name
    }
}
