/*
 * Runs an income and expense statement screen: a horizontal strip of date periods, income and
 * expense totals that double as a toggle filter, removable tag chips, a search-driven summary
 * filter, and two pages for category rates and the transaction list. The screen state sits in an
 * IncomeStatementViewModel scoped to the parent fragment. UI actions call its setters and loaders,
 * and the observers registered in observeViewModel redraw the totals, chips, date strip and
 * progress from what it emits. When the parent is a HomeTabContainerFragment, the toolbar, tabs
 * and add button switch to an embedded layout chosen by the flag argument. Adding a transaction
 * goes through loading cash assets, optionally creating one in a dialog, picking a category in
 * another activity and finally opening the detail activity.
 */
package tw.com.obvarel.obvarel.ui.main.transaction

import android.annotation.SuppressLint
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding4.view.clicks

import dagger.hilt.android.AndroidEntryPoint

import app.model2.Category
import app.model2.DateRange
import app.model.ActionType
import app.extensions.createColoredShape
import app.extensions.getBackIconDrawable
import app.extensions.setVisibleOrGone

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import model.PeriodType
import model.RecordFilter

import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.textColorResource

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.CashAddDialogBinding
import tw.com.obvarel.obvarel.databinding.FragmentIncomeStatementBinding
import tw.com.obvarel.obvarel.databinding.PopDateFilterBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.category.CategoryActivity
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.home.HomeTabContainerFragment
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivity
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.StatusBarUtils
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * 收支表 Fragment。
 *
 * 以「分類」與「明細」兩個頁籤呈現收支，並透過與父 Fragment 共用的 [IncomeStatementViewModel]
 * 管理時間區間、篩選條件、分類過濾與收支統計等狀態。
 */
@AndroidEntryPoint
class IncomeStatementFragment : Hilt_IncomeStatementFragment(R.layout.fragment_income_statement) {
    /** 與父 Fragment 共用的 ViewModel，管理收支篩選與統計資料。 */
    private val viewModel: IncomeStatementViewModel by viewModels({ requireParentFragment() })
    /**
     * Resolved through FragmentViewBindingProperty, so it is only usable while the fragment's view
     * exists, from onViewCreated on.
     */
    private val binding: FragmentIncomeStatementBinding by FragmentViewBindingProperty(FragmentIncomeStatementBinding::class.java, this)
    /**
     * Inflated once against binding.root for layout parameters but not attached, so the same view
     * is reused each time cashDialog is shown.
     */
    private val dialogBinding by lazy { CashAddDialogBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false) }

    /**
     * Built on first use only, from openDateRangePicker.
     */
    private val dateFilterWindow by lazy {
        DateFilterPopup(requireContext(), disposable, viewModel).apply {
            // Measures the content at creation, with UNSPECIFIED specs because both sizes are
            // WRAP_CONTENT, so contentView.measuredWidth is already known when the horizontal
            // offset is computed before the first show.
            contentView.measure(makeMeasureSpec(width), makeMeasureSpec(height))
        }
    }
    private val dateRangeAdapter by lazy { DateRangeAdapter(viewModel) }
    private val scroller by lazy { CenterSmoothScroller(requireContext()) }
    /**
     * Asset id and name of the cash asset the next transaction is created for; set from the loaded
     * asset list or from a newly added asset, and read when the category picker returns.
     */
    private var cashAsset: Pair<Int, String>? = null
    private val textColor by lazy { ContextCompat.getColor(requireContext(), R.color.mb_333333) }
    private val incomeColor by lazy { ContextCompat.getColor(requireContext(), R.color.mb_00b33c) }
    private val expendColor by lazy { ContextCompat.getColor(requireContext(), R.color.mb_ff3333) }
    private val grayColor by lazy { ContextCompat.getColor(requireContext(), R.color.mb_999999) }
    /**
     * Read from the fragment arguments under EXTRA_FLAG; in the embedded layout a value of 3
     * selects the detail page, the statement title and the filter and search menu items.
     */
    private val flag: Int by IntArgumentDelegate(EXTRA_FLAG)
    /**
     * The positive button is given a null listener so that pressing it does not close the dialog;
     * its click is handled in the show listener instead, and the dialog is closed only by
     * showCashDialog(false) once the new asset is reported back.
     */
    private val cashDialog: AlertDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.add, null)
            .setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                dialogBinding.edtContainer.error = ""
                dialogInterface.dismiss()
            }
            .setCancelable(false)
            .create()
            .apply {
                // Runs on every show: clears the name field and subscribes to the positive button
                // again.
                setOnShowListener {
                    dialogBinding.etName.setText("")
                    // throttleFirst passes only the first click in each one-second window, so a
                    // double tap cannot add the same asset twice.
                    getButton(AlertDialog.BUTTON_POSITIVE).clicks()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            // An empty name only shows an error on the input container and keeps
                            // the dialog open.
                            if (dialogBinding.etName.text.toString().isEmpty()) {
                                dialogBinding.edtContainer.error = getString(R.string.data_error)
                            } else {
                                // The result arrives through getAddCashInfo, whose observer
                                // records the asset, closes this dialog and opens the category
                                // picker.
                                viewModel.addCashAsset(dialogBinding.etName.text.toString())
                            }
                        }
                        .addTo(disposable)
                }
            }
    }

    /**
     * Registered as a field initializer because activity-result launchers have to be registered
     * before the fragment is created; the launcher is handed to CategoryActivity in
     * showCategoryPicker.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Only a successful result that carries a "category" extra opens the detail activity;
            // a cancel or a missing extra does nothing.
            it.data?.getParcelableExtra<Category>("category")?.let { category ->
                TransactionDetailActivity.start(requireContext(), null, 0, cashAsset, category)
            }
        }
    }
    /**
     * Mirrors the latest set from getTagFilterSet so the chip-removal listener can tell when the
     * last tag is gone.
     */
    private var tagSet: Set<String> = mutableSetOf()

    /** 畫面名稱。 */
    override fun getScreenName(): String {
        return "IncomeStatementFragment"
    }

    /** 設定主題與狀態列顏色。 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied to the host activity, not only to this fragment.
        val safeContext = requireActivity()
        safeContext.setTheme(R.style.AppTheme)
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setStatusBarColor(safeContext, R.color.mb_blue)
            // 清除淺色狀態列旗標，讓狀態列圖示維持淺色
            val decorView = safeContext.window.decorView
            var flags = decorView.systemUiVisibility
            // Masking with inv() clears just the light-status-bar bit and keeps all other system
            // UI flags.
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            decorView.systemUiVisibility = flags
        } else {
            StatusBarUtils.setStatusBarColor(safeContext, R.color.mb_blue)
        }
    }

    /**
     * Order matters here: initToolbar resets the filters from flag before initViews colors the
     * totals from the selected filter, and the date RecyclerView gets its adapter before the
     * day-range observer can fill it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initViews()
        setupDateRecyclerView()

        initListeners()
        observeViewModel()
        observeTransactionUpdates()
        // Starts on a monthly period once the listeners and observers are in place.
        viewModel.setDateFilter(PeriodType.MONTH)
    }

    /**
     * Two pages: index 0 for category rates, index 1 for the transaction list; getPageTitle
     * supplies the labels that setupAddButton attaches to the tab layout.
     */
    private fun initViewPager() {
        // Keeps both pages alive when switching, and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets
        // only the visible page reach the resumed state.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return 2
            }

            override fun getItem(position: Int): BaseFragment {
                return when (position) {
                    0 -> {
                        CategoryRateFragment.newInstance()
                    }

                    1 -> {
                        TransactionListFragment.newInstance()
                    }

                    else -> {
                        CategoryRateFragment.newInstance()
                    }
                }
            }

            override fun getPageTitle(position: Int): CharSequence {
                return when (position) {
                    0 -> {
                        getString(R.string.category)
                    }

                    1 -> {
                        getString(R.string.detail)
                    }

                    else -> {
                        ""
                    }
                }
            }
        }
    }

    /**
     * The embedded block below must run before the click subscriptions, since it changes which
     * menu items are visible.
     */
    private fun initToolbar() {
        binding.toolbar.inflateMenu(R.menu.income_statement_menu)
        // Embedded mode: filters are reset from flag, the indicator is moved to match, the
        // highlight is hidden unless flag is 3, and the date filter item is always hidden.
        if (parentFragment is HomeTabContainerFragment) {
            viewModel.resetFilters(flag)
            updateIndicator()
            binding.bgSelected.setVisibleOrGone(flag != 3)
            binding.toolbar.navigationIcon = binding.toolbar.context.getBackIconDrawable(Color.WHITE)
            binding.toolbar.setNavigationOnClickListener { this.onNavigationClick(it) }
            binding.toolbar.title = if (flag == 3) getString(R.string.income_statement_lab) else "類別收支表"
            binding.toolbar.menu.findItem(R.id.dateFilter).isVisible = false
            binding.toolbar.menu.findItem(R.id.displayFilter).isVisible = flag == 3
            binding.toolbar.menu.findItem(R.id.search).isVisible = flag == 3
        }

        // Each menu click stream is throttled to one event per second and added to disposable so
        // it is released with the fragment.
        binding.toolbar.menu.findItem(R.id.dateFilter).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                this.openDateRangePicker(it)
            }
            .addTo(disposable)

        binding.toolbar.menu.findItem(R.id.displayFilter).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                this.openDisplayFilter(it)
            }
            .addTo(disposable)

        // Expanding search checks the first menu item and collapsing unchecks it; see
        // TransactionSearchExpandListener.
        binding.toolbar.menu.findItem(R.id.search).setOnActionExpandListener(tw.com.obvarel.obvarel.ui.main.transaction.TransactionSearchExpandListener(binding.toolbar, this))
        (binding.toolbar.menu.findItem(R.id.search).actionView as? SearchView)?.let {
            // Lets the expanded SearchView use the full toolbar width instead of its default cap.
            it.maxWidth = Int.MAX_VALUE
            val searchView = it
            val searchManager = searchView.context.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            // Takes the searchable configuration from the host activity's component, so that
            // activity has to be declared searchable for suggestions to apply.
            searchView.setSearchableInfo(searchManager.getSearchableInfo((activity as Activity).componentName))
            val suggestionAdapter =
                tw.com.obvarel.obvarel.ui.main.transaction.SuggestionCursorAdapter(searchView.context, arrayOf(SearchManager.SUGGEST_COLUMN_TEXT_1), intArrayOf(android.R.id.text1))
            searchView.suggestionsAdapter = suggestionAdapter
            // Suggestion clicks are consumed without further action, while selection falls back to
            // SearchView's default handling.
            searchView.setOnSuggestionListener(tw.com.obvarel.obvarel.ui.main.transaction.SearchSuggestionClickListener(searchView, suggestionAdapter, this))
            // Submitting a query goes to showSummaryFilter; clearing the text empties the
            // suggestion cursor.
            searchView.setOnQueryTextListener(tw.com.obvarel.obvarel.ui.main.transaction.SearchQueryListener(searchView, this, suggestionAdapter))
            val searchEditText = searchView.findViewById<AutoCompleteTextView>(R.id.search_src_text)
            // Hides the bottom navigation while the search field has focus and shows it again on
            // focus loss; this casts the activity to MainActivity without a check.
            searchEditText.onFocusChange { _, hasFocus ->
                (activity as MainActivity).setBottomNavVisible(!hasFocus)
            }
        }
    }

    /**
     * Asks the parent fragment to pop itself or finish; the cast assumes the parent is a
     * BaseFragment.
     */
    private fun onNavigationClick(view: View) {
        (parentFragment as BaseFragment).popFragmentOrFinish()
    }

    /**
     * Only opens when not already showing, so repeated clicks do not stack popups.
     */
    private fun openDateRangePicker(r: Any) {
        if (!dateFilterWindow.isShowing) {
            val anchor = binding.toolbar.findViewById<View>(R.id.dateFilter)
            // Shifts the popup left by its own measured width plus 12dp; for example a 400px popup
            // on a 3x screen gives -(400 + 36) = -436px relative to the anchor's end edge.
            val xOffset = -(dateFilterWindow.contentView.measuredWidth + DeviceUtils.dpToPx(12f, requireContext()))
            PopupWindowCompat.showAsDropDown(dateFilterWindow, anchor, xOffset, 0, Gravity.END)
            trackEvent("transaction_calender_section")
        }
    }

    /**
     * Hides the bottom navigation only when hosted by MainActivity, then opens the filter fragment
     * in the parent fragment manager.
     */
    private fun openDisplayFilter(r: Any) {
        trackEvent("transaction_filter")
        if (requireActivity() is MainActivity) {
            (activity as MainActivity).setBottomNavVisible(false)
        }
        FragmentNavigator.showIncomeStatementFilterFragment(parentFragmentManager)
    }

    /**
     * Builds the rounded background of the income/expense highlight, then colors the totals, sets
     * up the pager and tabs and decides whether the add button shows.
     */
    private fun initViews() {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = DeviceUtils.dpToPx(8f, requireContext()).toFloat()
        drawable.setColor(ContextCompat.getColor(requireContext(), R.color.mb_e6ffffff))
        binding.bgSelected.background = drawable
        updateSummaryColors()
        initViewPager()
        setupAddButton()
        updateFabVisibility()
    }

    /**
     * All tap streams here except the summary cancel button and tabs are throttled to one event
     * per second.
     */
    private fun initListeners() {
        binding.vIncome.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                this.onIncomeClicked(it)
            }
            .addTo(disposable)

        binding.vExpense.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                this.onExpendClicked(it)
            }
            .addTo(disposable)

        binding.btnSummaryCancel.setOnClickListener { this.clearSummaryFilter(it) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Picks the loader from the tab now selected: 0 reloads category data, any other
                // index reloads the transaction list.
                if (binding.tabLayout.selectedTabPosition == 0) {
                    viewModel.loadCategoryList()
                    trackEvent("transaction_segment_category")
                } else {
                    viewModel.loadTransactionList()
                    trackEvent("transaction_segment_transaction")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Handles a tap on a date cell: stores the range, restyles the previously selected cell,
        // records the new index and scrolls the tapped cell to the centre.
        dateRangeAdapter.setCallback(object : DateRangeAdapter.OnDateSelectedListener {
            override fun onDateSelected(position: Int, dateRange: DateRange) {
                viewModel.setCurrentDayRange(dateRange)
                // notifyItemChanged on the old index rebinds that cell, and since its range no
                // longer equals the current range it is drawn unselected.
                dateRangeAdapter.notifyItemChanged(dateRangeAdapter.getSelectedIndex())
                dateRangeAdapter.setSelectedIndex(position)
                scroller.targetPosition = position
                binding.dateRcv.layoutManager?.startSmoothScroll(scroller)
            }
        })
        // Fires for every chip removed, whether through its close icon or through removeAllViews
        // when the tag set is re-emitted, and each time it refilters the transactions.
        binding.chipGroup.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {}
            override fun onChildViewRemoved(parent: View?, child: View?) {
                // The scroll area is hidden only once tagSet is empty; tagSet sees removals made
                // through the close icon only while it is the same set object as the view model's
                // current value.
                if (tagSet.isEmpty()) {
                    binding.scrollView.visibility = View.GONE
                }
                viewModel.filterTransactions()
            }
        })
        binding.fabEdit.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                this.onAddClicked(it)
            }
            .addTo(disposable)
    }

    /**
     * Inside with(viewModel) the receiver is the view model, so this::class in the load-status
     * observer is the view model's class, not the fragment's.
     */
    private fun observeViewModel() = with(viewModel) {
        getDayRanges().observe(viewLifecycleOwner) { dateRangeList ->
            updateDateList(dateRangeList)
        }

        // Any update signal reloads only the data of the tab currently selected.
        getUpdateData().observe(viewLifecycleOwner) {
            if (binding.tabLayout.selectedTabPosition == 0) {
                viewModel.loadCategoryList()
            } else {
                viewModel.loadTransactionList()
            }
        }

        // abs drops the sign before formatting, so a negative total is shown as its magnitude in
        // both the income and expense views.
        getIncomeTotal().observe(viewLifecycleOwner) { total ->
            binding.tvIncome.text = NumberFormatter.formatWithPattern(abs(total.toDouble()), "$ #,###")
        }

        getExpendTotal().observe(viewLifecycleOwner) { total ->
            binding.tvExpense.text = NumberFormatter.formatWithPattern(abs(total.toDouble()), "$ #,###")
        }

        loadStatus.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Loading -> showProgress(this::class)
                is Completed -> hideProgress(this::class)
                else -> {}
            }
        }

        // Rebuilds all chips from scratch on each emission: clears the group and adds one entry
        // chip per tag with a tinted close icon.
        getTagFilterSet().observe(viewLifecycleOwner) { set ->
            tagSet = set
            binding.scrollView.setVisibleOrGone(set.isNotEmpty())
            binding.chipGroup.removeAllViews()
            set.forEach { content ->
                binding.chipGroup.addView(Chip(this@IncomeStatementFragment.context).apply {
                    setChipDrawable(ChipDrawable.createFromAttributes(context, null, 0, R.style.Widget_MaterialComponents_Chip_Entry))
                    text = content
                    textColorResource = R.color.mb_477fcc
                    setChipBackgroundColorResource(R.color.mb_e6f2ff)
                    shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(DeviceUtils.dpToPx(16f, context).toFloat())
                    textEndPadding = DeviceUtils.dpToPx(12f, context).toFloat()
                    textStartPadding = DeviceUtils.dpToPx(12f, context).toFloat()
                    iconStartPadding = 8f
                    setRippleColorResource(R.color.mb_e6ffffff)
                    // mutate() gives this chip its own copy of the drawable so the colour filter
                    // does not spread to other users of the same resource.
                    closeIcon = ContextCompat.getDrawable(context, R.drawable.ic_circle_cancel)?.mutate()?.apply {
                        colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.mb_477fcc), PorterDuff.Mode.SRC_ATOP)
                    }
                    // Removes the tag from the view model's current set in place, when that value
                    // is a mutable set, and removes the chip; the hierarchy listener then
                    // refilters.
                    setOnCloseIconClickListener {
                        (getTagFilterSet().value as? MutableSet<String>)?.remove(content)
                        binding.chipGroup.removeView(it)
                    }
                })
            }
        }

        // Reply to loadCashAssets from the add button: with no asset the creation dialog is shown,
        // otherwise the first asset in the list is used and the category picker opens.
        getCashAssetInfoList().observe(viewLifecycleOwner) { bankInfo ->
            if (bankInfo.isEmpty()) {
                cashAsset = null
                showCashDialog(true)
            } else {
                cashAsset = Pair(bankInfo[0].assetId, bankInfo[0].name)
                showCategoryPicker()
            }
        }
        // The asset name is taken from the dialog's text field because only the asset id comes
        // back from the view model.
        getAddCashInfo().observe(viewLifecycleOwner) { cashInfo ->
            cashAsset = Pair(cashInfo.assetId, dialogBinding.etName.text?.toString() ?: "")
            showCashDialog(false)
            showCategoryPicker()
        }
    }

    /** 依目前的收入／支出篩選，移動選取背景的位置。 */
    private fun updateIndicator() {
        // Moves the bgSelected highlight between the left half (guidelineLeft to guidelineCenter)
        // for income and the right half (guidelineCenter to guidelineRight) for expense; any other
        // filter leaves the constraints as they are.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clLayout)
        when (viewModel.getSelectedFlag()) {
            RecordFilter.INCOME -> {
                constraintSet.connect(R.id.bgSelected, ConstraintSet.START, R.id.guidelineLeft, ConstraintSet.START)
                constraintSet.connect(R.id.bgSelected, ConstraintSet.END, R.id.guidelineCenter, ConstraintSet.START)
            }

            RecordFilter.EXPEND -> {
                constraintSet.connect(R.id.bgSelected, ConstraintSet.START, R.id.guidelineCenter, ConstraintSet.END)
                constraintSet.connect(R.id.bgSelected, ConstraintSet.END, R.id.guidelineRight, ConstraintSet.END)
            }

            else -> {}
        }
        constraintSet.applyTo(binding.clLayout)
        val changeBounds = ChangeBounds()
        changeBounds.interpolator = AccelerateDecelerateInterpolator()
        TransitionManager.beginDelayedTransition(binding.clLayout, changeBounds)
    }

    /**
     * Replaces the strip's items, then scrolls after the next layout pass, when the new items can
     * be positioned.
     */
    private fun updateDateList(dateRangeList: List<DateRange>) {
        dateRangeAdapter.setDateList(dateRangeList)
        binding.dateRcv.post {
            // Targets the cell after today's index, clamped to the last cell; for example with
            // today's index 4 and 5 ranges, 5 is not less than 5, so position 4 is used.
            val todayIndex = viewModel.getTodayIndex() + 1
            val i = if (todayIndex >= dateRangeList.size) dateRangeList.size - 1 else todayIndex
            val layoutManager = binding.dateRcv.layoutManager as LinearLayoutManager
            layoutManager.scrollToPosition(i)
        }
    }

    /**
     * Opens a Material date-range picker without constraints; on confirm the chosen days are
     * widened to whole days and sent as a custom range.
     */
    private fun showDateRangePicker() {
        val it = MaterialDatePicker.Builder.dateRangePicker()
        it.setCalendarConstraints(CalendarConstraints.Builder().build())
        it.setTheme(R.style.ThemeMaterialCalendar)
        it.build().run {
            addOnPositiveButtonClickListener {
                // When a selection bound is null the calendar keeps the current time before being
                // truncated to midnight.
                val startDate = Calendar.getInstance().apply {
                    it.first?.let { timeInMillis = it }
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // The end bound is pushed to 23:59:59 of the chosen day, with the millisecond
                // field set to 59 as written.
                val endDate = Calendar.getInstance().apply {
                    it.second?.let { timeInMillis = it }
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 59)
                }

                viewModel.setCustomDayRange(startDate.timeInMillis, endDate.timeInMillis)
            }
            // Uses the picker's own toString as the fragment tag.
            show(parentFragmentManager, this@run.toString())
        }
    }

    /**
     * Called with the submitted search query: shows the summary bar only for a non-empty query,
     * highlights it, pushes it to the view model and collapses the search view.
     */
    fun showSummaryFilter(filter: String?) {
        binding.summaryFilterGroup.setVisibleOrGone(!filter.isNullOrEmpty())
        if (filter != null) {
            val resultText = getString(R.string.filter_summary_lab).format(filter)
            // The highlighted range runs from index 2 to 4 plus the query length; for a 3-letter
            // query that is characters 2 to 6, which depends on how the filter_summary_lab text
            // places its argument.
            val spannable = SpannableString(resultText)
            // 將篩選字詞的部分改為內文顏色
            spannable.setSpan(
                ForegroundColorSpan(textColor),
                2,
                4 + filter.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvSummaryFilter.text = spannable
            viewModel.setSummaryFilter(filter)
        }
        // Collapsing the action view also triggers onMenuItemActionCollapse, which unchecks the
        // first menu item.
        binding.toolbar.collapseActionView()
    }

    /**
     * Resets the view model's summary filter and hides the summary bar; the search view is not
     * touched.
     */
    private fun clearSummaryFilter(v: View) {
        viewModel.setSummaryFilter("")
        binding.summaryFilterGroup.visibility = View.GONE
    }

    /**
     * Toggles the income filter: tapping while income is selected returns to FULL and hides the
     * highlight, otherwise income is selected and the highlight slides over; the analytics event
     * reflects the previous state.
     */
    private fun onIncomeClicked(r: Any) {
        when (viewModel.getSelectedFlag()) {
            RecordFilter.INCOME -> {
                binding.bgSelected.visibility = View.GONE
                viewModel.setSelectedFlag(RecordFilter.FULL)
                trackEvent("transaction_income_state_selected_income")
            }

            else -> {
                when (viewModel.getSelectedFlag()) {
                    RecordFilter.FULL -> trackEvent("transaction_income_state_allselect")
                    RecordFilter.EXPEND -> trackEvent("transaction_income_state_selected_expend")
                    else -> {}
                }
                binding.bgSelected.visibility = View.VISIBLE
                viewModel.setSelectedFlag(RecordFilter.INCOME)
                updateIndicator()
            }
        }
        updateSummaryColors()
    }

    /**
     * Mirror of onIncomeClicked for expenses: a second tap clears to FULL, any other state
     * switches to EXPEND.
     */
    private fun onExpendClicked(r: Any) {
        when (viewModel.getSelectedFlag()) {
            RecordFilter.EXPEND -> {
                binding.bgSelected.visibility = View.GONE
                viewModel.setSelectedFlag(RecordFilter.FULL)
                trackEvent("transaction_expend_state_selected_expend")
            }

            else -> {
                when (viewModel.getSelectedFlag()) {
                    RecordFilter.INCOME -> trackEvent("transaction_expend_state_selected_income")
                    RecordFilter.FULL -> trackEvent("transaction_expend_state_allselect")
                    else -> {}
                }
                binding.bgSelected.visibility = View.VISIBLE
                viewModel.setSelectedFlag(RecordFilter.EXPEND)
                updateIndicator()
            }
        }
        updateSummaryColors()
    }

    // search ............................................................................................................

    private class TransactionSearchExpandListener constructor(private val toolbar: Toolbar, private val fragment: IncomeStatementFragment) : MenuItem.OnActionExpandListener {
        /**
         * Returning true lets the search item expand; the same applies to collapse below.
         */
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            fragment.trackEvent("transaction_search")
            // Uses the first menu item as a checked marker while search is open.
            toolbar.menu.getItem(0).isChecked = true
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            toolbar.menu.getItem(0).isChecked = false
            return true
        }
    }

    // DateRangeAdapter ....................................................................................................

    /**
     * 日期列表適配器，負責處理日期選項的顯示邏輯。
     * 根據不同的時間篩選類型（週/月/年/自訂）來調整顯示格式與選取狀態的樣式。
     */
    class DateRangeAdapter(private val viewModel: IncomeStatementViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /** 日期點擊回調 */
        private var callback: OnDateSelectedListener? = null

        /**
         * Index of the cell whose range equals the view model's current range; updated while
         * binding and when a cell is tapped, and used to rebind the old cell on the next tap.
         */
        private var selectedIndex: Int = 0

        private val list: MutableList<DateRange> = ArrayList()

        /** 日期選中事件回調介面 */
        interface OnDateSelectedListener {
            fun onDateSelected(position: Int, dateRange: DateRange)
        }

        /**
         * 設置日期點擊回調
         * @param onDateSelectedListener 日期選擇監聽器
         */
        fun setCallback(onDateSelectedListener: OnDateSelectedListener) {
            callback = onDateSelectedListener
        }

        /**
         * 更新日期列表
         * @param date 新的日期範圍列表
         */
        fun setDateList(date: List<DateRange>) {
            // Copies the entries into the adapter's own list, so later changes to the caller's
            // list do not reach it.
            list.clear()
            list.addAll(date)
            // Rebinds every cell, which also recomputes selectedIndex from the view model's
            // current range.
            notifyDataSetChanged()
        }

        /**
         * 取得／設置當前選中項的索引
         * @param index 選中項的位置
         */
        fun getSelectedIndex() = selectedIndex
        fun setSelectedIndex(index: Int) {
            selectedIndex = index
        }

        /**
         * 日期項視圖持有者
         * 負責管理單個日期項的視圖和狀態
         */
        inner class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            /**
             * 綁定數據到視圖
             * @param item 要顯示的日期範圍
             * @return 配置好的視圖
             */
            @SuppressLint("SetTextI18n")
            fun bindItem(item: DateRange): View {
                // Sets the cell's width, builds its label from the current period type, styles it
                // as selected or not and installs the tap handler.
                val itemView = itemView
                // 根據時間篩選類型調整項目寬度
                val params = when (viewModel.getDateFilter()) {
                    PeriodType.CUSTOM -> {
                        // 自訂: match_parent
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }.apply { itemView.setPadding(0, 0, 0, 0) }
                    }

                    else -> {
                        // 非自訂: 寬度為螢幕的 1/3
                        val itemWidth = DeviceUtils.getScreenWidth(itemView.context) / 3
                        // Non-custom periods make each cell a third of the screen width, so about
                        // three periods are visible and the centred one sits in the middle.
                        LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                            gravity = Gravity.CENTER
                        }.apply { itemView.setPadding(0, 0, 0, 0) }
                    }
                }

                itemView.layoutParams = params
                val tvDate = itemView.findViewById<TextView>(android.R.id.text1)
                val dateFilter = viewModel.getDateFilter()
                // Week and month cells show day and month, year cells show the start year, custom
                // cells show full dates.
                val dateSdf = when (dateFilter) {
                    PeriodType.WEEK, PeriodType.MONTH -> SimpleDateFormat("M/d", Locale.TAIWAN)
                    PeriodType.YEAR -> SimpleDateFormat("yyyy年", Locale.TAIWAN)
                    else -> SimpleDateFormat("yyyy/M/d", Locale.TAIWAN)
                }
                // Year cells show only the start date; custom cells show start and end on one
                // line.
                val text = if (dateFilter == PeriodType.YEAR) {
                    DateUtil.formatDate(item.start, dateSdf)
                } else if (dateFilter == PeriodType.CUSTOM) {
                    DateUtil.formatDate(item.start, dateSdf) + " - " + DateUtil.formatDate(item.end, dateSdf)
                } else {
                    // Week and month cells get two lines: the year, or "start year - end year"
                    // when the range crosses a year, and then the start and end day.
                    val stringBuilder = StringBuilder()
                    val startYear = with(Calendar.getInstance()) {
                        this.time = Date(item.start)
                        this.get(Calendar.YEAR)
                    }
                    val endYear = with(Calendar.getInstance()) {
                        this.time = Date(item.end)
                        this.get(Calendar.YEAR)
                    }
                    if (startYear != endYear) {
                        val formattedStartYear = DateUtil.formatDate(item.start, SimpleDateFormat("yyyy", Locale.TAIWAN))
                        val formattedEndYear = DateUtil.formatDate(item.end, SimpleDateFormat("yyyy", Locale.TAIWAN))
                        stringBuilder.append("$formattedStartYear - $formattedEndYear\n")
                    } else {
                        val formattedStartYear = DateUtil.formatDate(item.start, SimpleDateFormat("yyyy", Locale.TAIWAN))
                        stringBuilder.append("$formattedStartYear\n")
                    }
                    val formattedStart = DateUtil.formatDate(item.start, dateSdf)
                    val formattedEnd = DateUtil.formatDate(item.end, dateSdf)
                    stringBuilder.append("$formattedStart - $formattedEnd")
                    stringBuilder.toString()
                }
                tvDate.text = text
                // The selected cell is found by comparing the bound range with the view model's
                // current range, so the highlight follows the view model and not the tap position.
                styleDateText(tvDate, item == viewModel.getCurrentDayRange())
                if (item == viewModel.getCurrentDayRange()) {
                    selectedIndex = adapterPosition
                }
                tvDate.includeFontPadding = false
                tvDate.setPadding(0, 0, 0, 0)
                tvDate.gravity = Gravity.CENTER
                // On tap the callback runs first and the cell is then restyled at once, without
                // waiting for a rebind.
                itemView.setOnClickListener {
                    callback?.onDateSelected(adapterPosition, item)
                    styleDateText(itemView.findViewById(android.R.id.text1), true)
                }
                return itemView
            }
        }

        /** 更新日期顯示的文字樣式 */
        fun styleDateText(view: TextView, isSelected: Boolean) {
            // Selected text is bold with the part before the first newline at 16sp and the rest at
            // 14sp; with no newline the first span is empty and the whole label is 14sp.
            if (isSelected) {
                val spannable = SpannableString(view.text)
                // For a two-line week label the year line gets 16sp and the newline plus date line
                // get 14sp, since the second span starts at the newline.
                val startIndex = view.text.indexOf("\n").let { if (it == -1) 0 else it }
                spannable.setSpan(AbsoluteSizeSpan(16, true), 0, startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.setSpan(AbsoluteSizeSpan(14, true), startIndex, view.text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                view.text = spannable
                view.setTextColor(ContextCompat.getColor(view.context, R.color.mb_e6ffffff))
                view.typeface = Typeface.create("sans-serif", Typeface.BOLD)
            } else {
                // Unselected text is 12sp, regular weight and a translucent light colour.
                val spannable = SpannableString(view.text)
                spannable.setSpan(AbsoluteSizeSpan(12, true), 0, view.text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                view.text = spannable
                view.setTextColor(Color.parseColor("#73f5f7f7"))
                view.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            }
        }

        override fun getItemCount(): Int = list.size

        /**
         * Uses the platform single-line list item, whose TextView is android.R.id.text1, as read
         * in bindItem.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return DateViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as DateViewHolder).bindItem(list[position])
        }
    }

    // CenterSmoothScroller ................................................................................................

    /**
     * 居中平滑滾動器
     * 確保選中的日期項能夠平滑地滾動到 RecyclerView 的中心位置
     */
    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Replaces the default snap-to-edge target with a centring offset; when the computed time
         * is not positive, as when the cell is already centred, the action is left unchanged.
         */
        override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
            // dx is how far the cell's centre lies from the list's centre.
            val dx = calculateDtToFit(layoutManager!!, targetView, getOrientationHelper(layoutManager!!))
            val time = calculateTimeForDeceleration(dx).let { if (it > 0) it else return }
            // Applies the offset along the layout's scroll axis only.
            if (layoutManager!!.canScrollVertically()) {
                action.update(0, dx, time, mDecelerateInterpolator)
            } else {
                action.update(dx, 0, time, mDecelerateInterpolator)
            }
        }

        /**
         * Returns child centre minus parent centre: a 120px child starting at 300px has its centre
         * at 360px, and with no padding and 1080px of space the parent centre is 540px, so dx is
         * -180 and the list scrolls back by 180px to centre the child.
         */
        private fun calculateDtToFit(layoutManager: RecyclerView.LayoutManager, child: View, helper: OrientationHelper): Int {
            val childStart = helper.getDecoratedStart(child)
            val childMeasurement = helper.getDecoratedMeasurement(child)
            // With clipToPadding the centre is measured inside the padded area; without it, half
            // of the helper's end position is used.
            return childStart + childMeasurement / 2 - if (layoutManager.clipToPadding) helper.startAfterPadding + helper.totalSpace / 2
            else helper.end / 2
        }

        /**
         * Picks a vertical or horizontal helper so the offsets are taken along the layout's scroll
         * axis.
         */
        private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
            return if (layoutManager.canScrollVertically()) OrientationHelper.createVerticalHelper(layoutManager)
            else OrientationHelper.createHorizontalHelper(layoutManager)
        }
    }

    // DateFilterPopup .......................................................................................................

    /**
     * 日期篩選彈出視窗
     * 提供週/月/年/自訂等不同時間範圍的選項
     */
    inner class DateFilterPopup(context: Context, disposable: CompositeDisposable, private val viewModel: IncomeStatementViewModel) : PopupWindow(context) {

        /**
         * Focusable plus outside-touchable lets a tap outside close the popup; the background
         * drawable is set to null and the rounded white shape is drawn by the content view
         * instead.
         */
        init {
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = WindowManager.LayoutParams.WRAP_CONTENT
            isFocusable = true
            isOutsideTouchable = true
            // Inflated against the fragment's root for layout parameters, which is why this is an
            // inner class of the fragment.
            val popupBinding = PopDateFilterBinding.inflate(LayoutInflater.from(context), binding.root, false)
            contentView = popupBinding.root
            contentView.background = requireContext().createColoredShape(Color.WHITE, 4f, 4f, 4f, 4f)
            elevation = DeviceUtils.dpToPx(4f, context).toFloat()
            setBackgroundDrawable(null)
            // Each option is throttled to one tap per second and tied to the fragment's
            // disposable, so the subscriptions outlive the popup's dismissal.
            popupBinding.filterWeek.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { this.selectWeek(it) }
                .addTo(disposable)
            popupBinding.filterMonth.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { this.selectMonth(it) }
                .addTo(disposable)
            popupBinding.filterYear.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { this.selectYear(it) }
                .addTo(disposable)
            popupBinding.filterCustom.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { this.selectCustom(it) }
                .addTo(disposable)
        }

        private fun selectWeek(r: Any) {
            viewModel.setDateFilter(PeriodType.WEEK)
            this.dismiss()
        }

        private fun selectMonth(r: Any) {
            viewModel.setDateFilter(PeriodType.MONTH)
            this.dismiss()
        }

        private fun selectYear(r: Any) {
            viewModel.setDateFilter(PeriodType.YEAR)
            this.dismiss()
        }

        /**
         * The custom option does not change the period here; the range picker sets the custom
         * range only when the user confirms.
         */
        private fun selectCustom(r: Any) {
            this@IncomeStatementFragment.showDateRangePicker()
            this@DateFilterPopup.dismiss()
        }

        /**
         * Turns a popup size into a measure spec: WRAP_CONTENT measures unbounded, and any other
         * size is taken as an exact pixel size.
         */
        fun makeMeasureSpec(size: Int): Int {
            val mode: Int = if (size == WindowManager.LayoutParams.WRAP_CONTENT) {
                View.MeasureSpec.UNSPECIFIED
            } else {
                View.MeasureSpec.EXACTLY
            }
            return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode)
        }
    }

    // SearchSuggestionClickListener..........................................................................................

    private class SearchSuggestionClickListener constructor(
        private val view: SearchView,
        private val adapter: SuggestionCursorAdapter,
        private val fragment: IncomeStatementFragment
    ) : SearchView.OnSuggestionListener {
        /**
         * Returning false leaves suggestion selection to SearchView's default handling.
         */
        override fun onSuggestionSelect(position: Int): Boolean {
            return false
        }

        /**
         * Returning true marks the click as handled, so SearchView neither rewrites the query nor
         * fires its default intent.
         */
        override fun onSuggestionClick(position: Int): Boolean {
            return true
        }
    }

    // SuggestionCursorAdapter ...............................................................................................

    private class SuggestionCursorAdapter constructor(
        context: Context,
        from: Array<String>,
        to: IntArray
    ) : SimpleCursorAdapter(context, android.R.layout.simple_list_item_1, null, from, to, 0)

    // QueryTextListener ...........................................................................................................

    private class SearchQueryListener constructor(private val view: SearchView, private val fragment: IncomeStatementFragment, private val adapter: SuggestionCursorAdapter) :
        SearchView.OnQueryTextListener {

        /**
         * Returning true keeps SearchView from running its default search action after the summary
         * filter is applied.
         */
        override fun onQueryTextSubmit(query: String?): Boolean {
            fragment.showSummaryFilter(query)
            return true
        }

        /**
         * Clears the suggestions whenever the query text becomes empty; non-empty text leaves the
         * cursor unchanged.
         */
        override fun onQueryTextChange(newText: String?): Boolean {
            if (view.query.isNullOrEmpty()) {
                adapter.swapCursor(null)
            }
            return true
        }
    }

    /**
     * Starts the add flow; the next step comes from the getCashAssetInfoList observer.
     */
    private fun onAddClicked(r: Any) {
        trackEvent("add_transaction")
        viewModel.loadCashAssets()
    }

    /**
     * Result comes back through resultLauncher, which opens the detail activity with the chosen
     * category and cashAsset.
     */
    private fun showCategoryPicker() {
        CategoryActivity.startWithExtras(requireContext(), resultLauncher, null, false, "", "選擇分類", true)
    }

    /**
     * false only dismisses a dialog that is currently showing, so calling it when the dialog was
     * never shown does nothing.
     */
    private fun showCashDialog(show: Boolean) {
        if (show) {
            cashDialog.show()
        } else if (cashDialog.isShowing) {
            cashDialog.dismiss()
        }
    }

    /**
     * Income highlighted: income in its colour, expense greyed. Expense highlighted: the reverse.
     * Any other filter, such as FULL: both in their own colours.
     */
    private fun updateSummaryColors() {
        when (viewModel.getSelectedFlag()) {
            RecordFilter.INCOME -> {
                binding.tvIncome.setTextColor(incomeColor)
                binding.tvIncomeLab.setTextColor(textColor)
                binding.tvExpense.setTextColor(grayColor)
                binding.tvExpenseLab.setTextColor(grayColor)
            }

            RecordFilter.EXPEND -> {
                binding.tvIncome.setTextColor(grayColor)
                binding.tvIncomeLab.setTextColor(grayColor)
                binding.tvExpense.setTextColor(expendColor)
                binding.tvExpenseLab.setTextColor(textColor)
            }

            else -> {
                binding.tvIncome.setTextColor(incomeColor)
                binding.tvIncomeLab.setTextColor(textColor)
                binding.tvExpense.setTextColor(expendColor)
                binding.tvExpenseLab.setTextColor(textColor)
            }
        }
    }

    /**
     * The add button is hidden in the embedded layout and shown otherwise.
     */
    private fun updateFabVisibility() {
        binding.fabEdit.visibility = if (parentFragment is HomeTabContainerFragment) View.GONE else View.VISIBLE
    }

    /**
     * Horizontal strip with fixed size; LinearSnapHelper settles the nearest cell at the centre
     * after a fling.
     */
    private fun setupDateRecyclerView() {
        binding.dateRcv.setHasFixedSize(true)
        binding.dateRcv.layoutManager = LinearLayoutManager(binding.dateRcv.context, LinearLayoutManager.HORIZONTAL, false)
        binding.dateRcv.adapter = dateRangeAdapter
        LinearSnapHelper().attachToRecyclerView(binding.dateRcv)
    }

    /**
     * Attaches tabs to the pager first, then picks the starting page: in the embedded layout the
     * tabs are hidden and its strip shrunk to 8dp, with the detail page only when flag is 3;
     * otherwise the detail page is always shown.
     */
    private fun setupAddButton() {
        binding.bgTabLayout.background = binding.bgTabLayout.context.createColoredShape(Color.WHITE, 16f, 16f, 0f, 0f)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        if (parentFragment is HomeTabContainerFragment) {
            binding.tabLayout.setVisibility(View.GONE)
            // Otherwise the pager stays on page 0, category rates.
            if (flag == 3) {
                binding.viewPager.setCurrentItem(1)
            }
            // Re-constrains the tab background's height to 8dp.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.clLayout)
            constraintSet.constrainHeight(R.id.bgTabLayout, DeviceUtils.dpToPx(8f, requireContext()))
            constraintSet.applyTo(binding.clLayout)
            val myChangeBounds = ChangeBounds()
            myChangeBounds.interpolator = AccelerateDecelerateInterpolator()
            TransitionManager.beginDelayedTransition(binding.clLayout, null)
        } else {
            binding.viewPager.setCurrentItem(1)
        }
    }

    /**
     * Reloads transactions whenever the shared StateHolder reports an UPDATE action; other actions
     * are ignored.
     */
    private fun observeTransactionUpdates() {
        StateHolder.getInstance().observe(viewLifecycleOwner) { event ->
            if (event.name == ActionType.UPDATE) {
                viewModel.loadTransactions()
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = IncomeStatementFragment::class.java.name

        /**
         * Argument key read by the flag delegate.
         */
        const val EXTRA_FLAG = "EXTRA_FLAG"
    }
}
