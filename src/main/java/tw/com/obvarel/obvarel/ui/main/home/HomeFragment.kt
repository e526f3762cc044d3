/*
 * Shows the home dashboard as a RecyclerView of cards and drives it from two view models.
 * homeViewModel loads the dashboard, reports sync progress and owns a timer that onDestroy
 * cancels, while viewModel only turns the sync button into a refresh request that this fragment
 * forwards to homeViewModel.syncBankData. Dashboard results reach HomeAdapter through the
 * observers passed to dispatch, and HomeAdapter maps each HomeSummary subclass to a view type and
 * a binding layout. Sync messages fill a flipper that runs together with the animation and a
 * disabled sync button.
 */
package tw.com.obvarel.obvarel.ui.main.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.extensions.setVisibleOrGone
import app.model2.Budget
import app.model2.CategorySummaryDetailBean
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import kotlin.jvm.internal.Ref
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentHomeV2Binding
import tw.com.obvarel.obvarel.databinding.ItemCreditCardBannerBinding
import tw.com.obvarel.obvarel.databinding.ItemHomeBalanceSheetBinding
import tw.com.obvarel.obvarel.databinding.ItemHomeBillBoardBinding
import tw.com.obvarel.obvarel.databinding.ItemHomeBudgetBinding
import tw.com.obvarel.obvarel.databinding.ItemHomeBudgetPreviewBinding
import tw.com.obvarel.obvarel.databinding.ItemHomeCategoryBoardBinding
import tw.com.obvarel.obvarel.databinding.ItemHomeEmptyAccountBinding
import tw.com.obvarel.obvarel.databinding.ItemHomeInstallmentBinding
import tw.com.obvarel.obvarel.databinding.ItemHomeInvestmentBinding
import tw.com.obvarel.obvarel.databinding.ItemHomeInvoiceBoardBinding
import tw.com.obvarel.obvarel.databinding.ItemHomeMonthBalanceBinding
import tw.com.obvarel.obvarel.databinding.ViewHomeCategoryLegendBinding
import tw.com.obvarel.obvarel.databinding.ViewHomeUndaterminedItemBinding
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountActivity
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.recommendation.RecommendationDetailActivity
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * Tab 0, the dashboard: one card per HomeSummary that HomeViewModel builds from the dashboard, the
 * balance sheet and the banners; a sync of every account from the button, or by itself when the
 * data is more than two minutes old (HomeDataObserver); the notification center from the notice.
 */
class HomeFragment : Hilt_HomeFragment(R.layout.fragment_home_v2) {

    companion object {
        /**
         * JvmField exposes TAG to Java as a plain static field instead of a companion getter.
         */
        @JvmField
        val TAG: String = HomeFragment::class.java.name
    }

    /**
     * Set by injection during onAttach, so anything that reads it, including the lazy adapter,
     * must not run before the fragment attaches.
     */
    lateinit var eventTracker: AnalyticsLogger

    val binding by FragmentViewBindingProperty(FragmentHomeV2Binding::class.java, this)

    /**
     * No factory producer is passed, so the view model is built by the fragment's default factory,
     * which Hilt_HomeFragment wraps for Hilt.
     */
    private val homeViewModel: HomeViewModel by createViewModelLazy(
        HomeViewModel::class, ViewModelStoreProvider(FragmentProvider(this))
    )

    val viewModel by lazy(HomeViewModelFactory)

    /**
     * Lazy because eventTracker is not injected yet when the fragment is constructed; the first
     * access in onViewCreated comes after attach.
     */
    val adapter by lazy { HomeAdapter(eventTracker, parentFragmentManager) }

    /**
     * The home's sync requests: refresh() asks for a sync of every account, which HomeFragment runs
     * through HomeViewModel.syncBankData.
     */
    class HomeViewModel2 {
        /**
         * Carries no data; each assignment is delivered to active observers as a new event, even
         * though the value is always Unit.
         */
        val refreshRequests = MutableLiveData<Unit>()

        fun refresh() {
            // Uses setValue, so it must be called on the main thread; the sync button's click
            // handler is.
            refreshRequests.value = Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh layout manager each time the view is created, because a RecyclerView cannot
        // share one with an earlier view.
        binding.rcv.layoutManager = LinearLayoutManager(requireContext())
        binding.rcv.adapter = adapter
        // Pull-to-refresh only reloads the dashboard; it does not start an account sync.
        binding.refreshLayout.setOnRefreshListener { homeViewModel.loadDashboard() }
        binding.fabSync.setOnClickListener {
            eventTracker.logEvent("db_sync_click")
            // Goes through viewModel's refreshRequests, observed below, instead of calling
            // syncBankData directly.
            viewModel.refresh()
        }
        binding.notice.root.setOnClickListener {
            FragmentNavigator.showNotificationDetailFragment(parentFragmentManager)
        }
        // The plain label is set first so the badge reads correctly if the activity is not a
        // MainActivity or its badge data has no value yet; the observer then shows the bare label
        // for a null or zero count and appends any other count.
        binding.notice.badge.text = "通知"
        (activity as? MainActivity)?.getNavBadgeData()?.observe(viewLifecycleOwner) { count ->
            binding.notice.badge.text = if (count == null || count == 0) "通知" else "通知 $count"
        }
        // Observed with the view lifecycle, so requests made while the view is destroyed are not
        // acted on until a new view observes again.
        viewModel.refreshRequests.observe(viewLifecycleOwner) { homeViewModel.syncBankData() }
        homeViewModel.syncStatic.observe(viewLifecycleOwner) { showSyncMessages(it) }
        // A null success payload is skipped, leaving the current cards in place.
        homeViewModel.dashboardData.observe(viewLifecycleOwner) { resource ->
            resource.dispatch(
                onLoading = HomeRefreshObserver(this),
                onSuccess = { data -> data?.let(HomeDataObserver(this)) },
                onError = HomeErrorObserver
            )
        }
        // Runs on every view creation, so returning from the back stack reloads the dashboard.
        homeViewModel.loadDashboard()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy, while the fragment is still in a normal destroying
        // state.
        homeViewModel.cancelTimer()
        super.onDestroy()
    }

    /** The sync has started: its message and one line per synced asset type flip in turn. */
    private fun showSyncMessages(message: String) {
        // Cleared first so a second sync does not stack its lines on top of the first one's.
        binding.flipSync.removeAllViews()
        (listOf(message) + homeViewModel.syncInfoList.map { "${it.count} 筆資產同步中" }).forEach { text ->
            binding.flipSync.addView(TextView(requireContext()).apply { this.text = text })
        }
        // For a message and two syncInfoList entries the flipper holds three TextViews, then the
        // animation shows and the sync button is disabled.
        updateSyncState(true)
        setFlipping(true)
    }

    /** While a sync runs the animation shows and the sync button waits. */
    fun updateSyncState(syncing: Boolean) {
        binding.lav.setVisibleOrGone(syncing)
        binding.fabSync.isEnabled = !syncing
    }

    fun setFlipping(flipping: Boolean) {
        binding.flipSync.setVisibleOrGone(flipping)
        // The flipper is hidden as well as stopped when flipping ends, so no stale sync line stays
        // on screen.
        if (flipping) binding.flipSync.startFlipping() else binding.flipSync.stopFlipping()
    }

    override fun getScreenName(): String = "HomeFragment"

    /**
     * The dashboard's cards, one view type per HomeSummary class in [TYPES].
     */
    class HomeAdapter(
        val eventTracker: AnalyticsLogger,
        val fragmentManager: FragmentManager
    ) : RecyclerView.Adapter<HomeAdapter.CardHolder>() {

        /**
         * The adapter keeps its own copy, so later changes to the list passed to submitItems do
         * not show until it is called again.
         */
        private val items = mutableListOf<HomeSummary>()

        class CardHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

        fun submitItems(data: List<HomeSummary>) {
            items.clear()
            items.addAll(data)
            // Rebinds every card, since the new list is not compared with the old one.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        /**
         * Matches the exact runtime class, so a subclass of one of the TYPES entries is not found
         * by indexOf.
         */
        override fun getItemViewType(position: Int) = TYPES.indexOf(items[position]::class)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
            val inflater = LayoutInflater.from(parent.context)
            return CardHolder(
                when (TYPES[viewType]) {
                    HomeNetAssetBalanceSheet::class -> ItemHomeBalanceSheetBinding.inflate(inflater, parent, false)
                    HomeMonthBalance::class -> ItemHomeMonthBalanceBinding.inflate(inflater, parent, false)
                    HomeBillVO::class -> ItemHomeBillBoardBinding.inflate(inflater, parent, false)
                    HomeInstallmentVO::class -> ItemHomeInstallmentBinding.inflate(inflater, parent, false)
                    HomeBudgetVO::class -> ItemHomeBudgetBinding.inflate(inflater, parent, false)
                    HomeInvestmentVO::class -> ItemHomeInvestmentBinding.inflate(inflater, parent, false)
                    HomeCategoryVO::class -> ItemHomeCategoryBoardBinding.inflate(inflater, parent, false)
                    HomeInvoiceVO::class -> ItemHomeInvoiceBoardBinding.inflate(inflater, parent, false)
                    HomeBannerVO::class -> ItemCreditCardBannerBinding.inflate(inflater, parent, false)
                    else -> ItemHomeEmptyAccountBinding.inflate(inflater, parent, false)
                }
            )
        }

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            // The casts rely on onCreateViewHolder having chosen the binding from the same class;
            // any item with no branch, HomeDividerVO included, is bound as the empty-account card.
            when (val item = items[position]) {
                is HomeNetAssetBalanceSheet -> bindBalanceSheet(holder.binding as ItemHomeBalanceSheetBinding, item)
                is HomeMonthBalance -> bindMonthBalance(holder.binding as ItemHomeMonthBalanceBinding, item)
                is HomeBillVO -> (holder.binding as ItemHomeBillBoardBinding).apply {
                    tvTitle.text = "帳單"
                    tvUnPaidLab.text = "未繳金額"
                    tvUnPaidAmount.text = NumberFormatter.formatCurrency(item.billAmount)
                    tvCreditCardLab.text = "信用卡未出帳"
                    tvCreditCardAmount.text = NumberFormatter.formatCurrency(item.checkoutAmount)
                    // fragmentManager is the fragment's parent manager, so the bill screen is
                    // shown by whoever hosts this fragment.
                    root.setOnClickListener { FragmentNavigator.showBillFragment(fragmentManager) }
                }
                is HomeInstallmentVO -> (holder.binding as ItemHomeInstallmentBinding).apply {
                    tvInstallmentTitle.text = "信用卡分期"
                    barChart.xAxis.valueFormatter = MonthAxisFormatter()
                    // The listener is set before data and highlight so it receives the highlight
                    // made below.
                    barChart.setOnChartValueSelectedListener(InstallmentChartListener(this))
                    barChart.data = item.barData
                    // Highlights x = 0 in data set 0 and, with the last argument true, calls the
                    // selection listener, so the card opens with that entry's details filled in.
                    barChart.highlightValue(0f, 0, true)
                    root.setOnClickListener { FragmentNavigator.showInstallmentOverviewFragment(fragmentManager) }
                }
                is HomeBudgetVO -> bindBudget(holder.binding as ItemHomeBudgetBinding, item)
                is HomeInvestmentVO -> (holder.binding as ItemHomeInvestmentBinding).apply {
                    tvInvestmentTitle.text = "投資"
                    tvTotalAmount.text = NumberFormatter.formatCurrency(item.total)
                    tvUnrealizedValue.text = NumberFormatter.formatCurrency(item.unrealizedValue)
                    // toPlainString avoids exponent notation, so a rate of 1E+1 prints as 10%.
                    tvUnrealizedRate.text = "${item.unrealizedRate.toPlainString()}%"
                    root.setOnClickListener { FragmentNavigator.showInvestmentOverviewFragment(fragmentManager) }
                }
                is HomeCategoryVO -> bindCategory(holder.binding as ItemHomeCategoryBoardBinding, item)
                is HomeInvoiceVO -> (holder.binding as ItemHomeInvoiceBoardBinding).apply {
                    tvTitle.text = "發票"
                    tvMonthLab.text = item.currentTerm
                    tvMonthAmount.text = NumberFormatter.formatCurrency(item.currentTermAmount)
                }
                is HomeBannerVO -> (holder.binding as ItemCreditCardBannerBinding).apply {
                    banner.title.text = item.title
                    banner.description.text = item.description
                    root.setOnClickListener {
                        // Uses the clicked view's context, so the adapter needs no reference to
                        // the fragment.
                        it.context.startActivity(
                            RecommendationDetailActivity.createIntent(it.context, item.productId, item.contentId)
                        )
                    }
                }
                else -> (holder.binding as ItemHomeEmptyAccountBinding).apply {
                    tvDesc1.text = "還沒有帳戶"
                    tvDesc2.text = "新增帳戶後即可在首頁看到資產與收支"
                    btnCreateAccount.text = "新增帳戶"
                    btnCreateAccount.setOnClickListener {
                        it.context.startActivity(Intent(it.context, BuildAccountActivity::class.java))
                    }
                }
            }
        }

        /** Net assets; the asset and liability tabs list their fields (BalanceSheetTabListener). */
        private fun bindBalanceSheet(binding: ItemHomeBalanceSheetBinding, item: HomeNetAssetBalanceSheet) {
            // Built once per bind and shared with the tab listener so the net figure and the tab
            // figures use the same colour rule.
            val balanceColor = BalanceColorResolver(binding)
            binding.title.text = "淨資產"
            binding.netAssetBalance.text = NumberFormatter.formatCurrency(item.balance)
            binding.netAssetBalance.setTextColor(balanceColor(item.balance.toDouble()))
            // Holders are recycled, so old listeners and tabs are removed first; otherwise a
            // listener bound to an earlier item would still fire and tabs would pile up.
            binding.cardTabLayout.clearOnTabSelectedListeners()
            binding.cardTabLayout.removeAllTabs()
            // Registered before the tabs are added, because TabLayout selects the first tab added
            // to an empty layout and the listener must receive that selection.
            binding.cardTabLayout.addOnTabSelectedListener(BalanceSheetTabListener(binding, this, item, balanceColor))
            binding.cardTabLayout.addTab(binding.cardTabLayout.newTab().setText("資產"))
            binding.cardTabLayout.addTab(binding.cardTabLayout.newTab().setText("負債"))
        }

        private fun bindMonthBalance(binding: ItemHomeMonthBalanceBinding, item: HomeMonthBalance) {
            binding.tvLab.text = "本月收支"
            binding.tvAmount.text = NumberFormatter.formatCurrency(item.monthTotal)
            binding.tvCostLab.text = "支出"
            // Spending is shown as a magnitude, whatever sign the value carries.
            binding.tvCost.text = NumberFormatter.formatCurrency(item.monthExpand.abs())
            binding.tvIncomeLab.text = "收入"
            binding.tvIncome.text = NumberFormatter.formatCurrency(item.monthIncome)
            // Both bars scale to the larger side: spending -3000 and income 5000 give most 5000, a
            // cost bar of 0.6 and an income bar of 1.0.
            val most = maxOf(item.monthExpand.abs(), item.monthIncome.abs()).toFloat()
            // When both sides are zero, both bars are empty instead of dividing by zero.
            binding.pCost.setPercent(if (most == 0f) 0f else item.monthExpand.abs().toFloat() / most)
            binding.pIncome.setPercent(if (most == 0f) 0f else item.monthIncome.abs().toFloat() / most)
            bindUndetermined(binding.vUndaterminedTransfer, "待確認轉帳", item.transferCount, item.isNewTransfer)
            bindUndetermined(binding.vUndaterminedCategory, "待分類交易", item.categoryCount, item.isNewCategory)
        }

        private fun bindUndetermined(binding: ViewHomeUndaterminedItemBinding, label: String, count: Int, isNew: Boolean) {
            binding.tvUndaterminedLab.text = label
            binding.tvUndaterminedCount.text = count.toString()
            // The dot shows only while the count is marked new.
            binding.tvUndaterminedPoint.setVisibleOrGone(isNew)
        }

        /** Each budget with its spending against its target; the server's message when there is none. */
        private fun bindBudget(binding: ItemHomeBudgetBinding, item: HomeBudgetVO) {
            // A null budget list is treated as empty.
            val budgets = item.bean.budgets.orEmpty()
            binding.tvBudgetTitle.text = "預算"
            binding.tvEmptyInfo.text = item.bean.message ?: ""
            // The server's message shows only when there are no budgets, and an absent message
            // shows as blank text.
            binding.tvEmptyInfo.setVisibleOrGone(budgets.isEmpty())
            // A new layout manager and adapter on every bind, so a recycled card never keeps the
            // previous item's budgets.
            binding.budgetList.layoutManager = LinearLayoutManager(binding.root.context)
            binding.budgetList.adapter = BudgetPreviewAdapter(budgets)
            binding.root.setOnClickListener { FragmentNavigator.showBudgetListFragment(fragmentManager) }
        }

        /** The four largest categories and, when more follow, their rest as 其他. */
        private fun bindCategory(binding: ItemHomeCategoryBoardBinding, item: HomeCategoryVO) {
            // A tag of 1 titles the card as this month's expense categories; any other tag titles
            // it as income.
            binding.tvCategoryTitle.text = if (item.tag == 1) "本月支出分類" else "本月收入分類"
            // Filled by OtherPercentageAccumulator while the list is mapped, so it is read only
            // after mapIndexed has run.
            val other = Ref.FloatRef()
            val sorted = item.list.sortedWith(DescendingValueComparator<CategorySummaryDetailBean>())
                .mapIndexed(OtherPercentageAccumulator(other))
            val shown = sorted.filterIndexed(TopFourFilter).map { it.name to it.percent.toFloat() } +
                (if (sorted.size > 4) listOf("其他" to other.element) else emptyList())
            val dataSet = PieDataSet(shown.map { PieEntry(it.second, it.first) }, "")
            // There are five colours; a slice and its legend entry share the colour at the same
            // index.
            dataSet.setColors(CATEGORY_COLORS.take(shown.size))
            dataSet.setDrawValues(false)
            // Values are not drawn on the slices; the legend below carries the names and
            // percentages.
            binding.pieChart.data = PieData(dataSet)
            // Cleared so a recycled card does not keep the legend of the previous item.
            binding.legendLayout.removeAllViews()
            shown.forEachIndexed { i, (name, percent) ->
                val legend = ViewHomeCategoryLegendBinding.inflate(
                    LayoutInflater.from(binding.root.context), binding.legendLayout, false
                )
                // Same index as the slice colour, so each legend square matches its slice.
                legend.formView.setBackgroundColor(CATEGORY_COLORS[i])
                legend.legendLab.text = "$name ${percent}%"
                binding.legendLayout.addView(legend.root)
            }
        }

        private class BudgetPreviewAdapter(private val budgets: List<Budget>) :
            RecyclerView.Adapter<CardHolder>() {
            override fun getItemCount() = budgets.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardHolder(
                ItemHomeBudgetPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            override fun onBindViewHolder(holder: CardHolder, position: Int) {
                val budget = budgets[position]
                (holder.binding as ItemHomeBudgetPreviewBinding).apply {
                    tvBudgetName.text = budget.title
                    tvBudgetAmount.text = NumberFormatter.formatCurrency(budget.spendingAmount)
                    // Remaining amount is target minus spending, so overspending shows negative:
                    // 1200 spent of 1000 gives -200.
                    tvTargetAmount.text = "/ ${NumberFormatter.formatCurrency(budget.expectedAmount)}"
                    tvBudgetAmountInfo.text =
                        "剩餘 ${NumberFormatter.formatCurrency(budget.expectedAmount - budget.spendingAmount)}"
                    progress.setPercent(
                        if (budget.expectedAmount.signum() == 0) 1f
                        else budget.spendingAmount.toFloat() / budget.expectedAmount.toFloat()
                    )
                }
            }
        }

        companion object {
            /**
             * Order sets the view type numbers, so a change here changes how every card is typed
             * and inflated.
             */
            private val TYPES = listOf(
                HomeNetAssetBalanceSheet::class, HomeMonthBalance::class, HomeBillVO::class,
                HomeInstallmentVO::class, HomeBudgetVO::class, HomeInvestmentVO::class,
                HomeCategoryVO::class, HomeInvoiceVO::class, HomeBannerVO::class, HomeDividerVO::class
            )

            /**
             * Parsed once when the companion loads; Color.parseColor throws on a malformed entry.
             */
            private val CATEGORY_COLORS = listOf("#3D6AF2", "#F2973D", "#1DBF53", "#C758FF", "#979797")
                .map { Color.parseColor(it) }
        }
    }
}
