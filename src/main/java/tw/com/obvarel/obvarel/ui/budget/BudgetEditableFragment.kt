/*
 * A screen for creating or editing a budget, covering its name, amount, account, category and tag
 * scope, repeat mode, start and end dates and notification switch. Form state lives in observable
 * delegates whose callbacks refresh the labels on each assignment, and every setter and getter
 * goes through those delegates. The view model is shared with the parent fragment, so budget
 * detail loaded there prefills the form in edit mode. onViewCreated wires observers, then
 * listeners, then fills the views. The complete button sends a create or update request, and the
 * matching result LiveData posts a BUDGET_UPDATE action and pops the back stack.
 */
package tw.com.obvarel.obvarel.ui.budget

import app.model.ActionRequest
import app.model.ActionType
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.PopupMenu
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.vo.ThirdStateAssetVO
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.getBackIconDrawable
import app.extensions.postStackValue
import app.extensions.setVisibleOrGone
import app.extensions.showAppToast
import io.reactivex.rxjava3.kotlin.addTo
import kotlin.properties.Delegates.observable
import app.model2.CreateBudgetRequest
import app.model2.PlanDetailInfo
import app.model2.UpdateBudgetRequest
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.onTouch
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentBudgetEditableBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.custom.dialog.RulePickerDialog
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

class BudgetEditableFragment : Hilt_BudgetEditableFragment(R.layout.fragment_budget_editable) {

    /**
     * Counts assignments to the asset, category and tag selections. The last-month expense is only
     * requested from the second assignment onward.
     */
    private var sendLastMonthExpenseCount = 0
    override fun getScreenName(): String = "BudgetEditableFragment"
    /**
     * Scoped to the parent fragment's viewModelStore, so this fragment must be hosted inside a
     * parent fragment and sees the budget detail the parent already holds.
     */
    val viewModel: BudgetViewModel by createViewModelLazy(BudgetViewModel::class, { requireParentFragment().viewModelStore })
    private val binding by FragmentViewBindingProperty(FragmentBudgetEditableBinding::class.java, this)
    /**
     * Index 0 is monthly and 1 is no repeat. repeatObservable indexes this list directly and gets
     * its value from the popup menu item order.
     */
    private val repeatLabs = listOf("每月", "不重複")
    /**
     * Drops the last three entries of the string array. A monthly start value is used as an index
     * into what remains.
     */
    private val dateLabs: Array<String> by lazy { resources.getStringArray(R.array.rule_day_of_month_array).let { it.copyOfRange(0, it.size - 3) } }
    /**
     * Sorted ids of every loaded account. The selection is compared against it to decide whether
     * to show the "all" label.
     */
    private var assetList: List<Int> = emptyList()
    private var categoryList: List<Int> = emptyList()
    /**
     * The argument must be supplied by the caller, because a missing value fails the cast to
     * Boolean.
     */
    private val isEdit: Boolean by lazy { arguments?.get(EXTRA_IS_EDIT) as Boolean }

    /**
     * The callback runs after every assignment and compares the sorted selection with the full
     * sorted list. For example, with all ids [1,2,3], a selection [3,1,2] shows all accounts,
     * while [1,2] shows a count of 2.
     */
    private var assetObservable by observable<List<Int>>(emptyList()) { _, _, newValue ->
        if (assetList == newValue.sorted()) {
            binding.tvAccountValue.text = "所有帳戶"
        } else {
            binding.tvAccountValue.text = "${newValue.size}個帳戶"
        }
        trackBudgetView()
    }
    /**
     * Same rule as the asset selection, applied to categories.
     */
    private var categoryObservable by observable<List<Int>>(emptyList()) { _, _, newValue ->
        if (categoryList == newValue.sorted()) {
            binding.tvCategoryValue.text = "所有分類"
        } else {
            binding.tvCategoryValue.text = "${newValue.size}個分類"
        }
        trackBudgetView()
    }
    /**
     * There is no "all" state for tags: an empty list means no tag filter, otherwise the count is
     * shown.
     */
    private var tagObservable by observable<List<String>>(arrayListOf()) { _, _, newValue ->
        if (newValue.isNotEmpty()) {
            binding.tvTagValue.text = "${newValue.size}個標籤"
        } else {
            binding.tvTagValue.text = "不篩選標籤"
        }
        trackBudgetView()
    }
    /**
     * Only 0 or 1 are valid because the value indexes repeatLabs. Monthly hides the end date and
     * resets start to day index 0. The other mode starts today and ends one month later minus a
     * day, so Mar 10 gives Apr 9. The start is set before the end so the end written here wins
     * over the clamp in the start callback.
     */
    private var repeatObservable by observable(-1) { _, _, newValue ->
        binding.vRepeat.tvBudgetSpinnerValue.text = repeatLabs[newValue]
        val isShow = newValue == 1
        binding.vEndTime.root.setVisibleOrGone(isShow)
        if (newValue == 0) {
            setStartTime(0L)
        } else {
            setStartTime(Date().time)
            setEndTime(
                Calendar.getInstance().apply {
                    add(Calendar.MONTH, 1)
                    add(Calendar.DAY_OF_MONTH, -1)
                }.timeInMillis
            )
        }
    }
    // Values 0..28 are day-of-month indexes for monthly budgets, anything else is a timestamp.
    private var startTimeObservable by observable(-1L) { _, _, newValue ->
        if (newValue in 0..28) {
            binding.vStartTime.tvBudgetSpinnerValue.text = getDateLabels()[newValue.toInt()]
        } else {
            binding.vStartTime.tvBudgetSpinnerValue.text = DateUtil.formatDate(newValue)
            // Keeps a concrete range from inverting: a start after the current end pulls the end
            // up to the same instant. The initial end of -1 is always below a real start.
            if (newValue > getEndTime()) {
                setEndTime(newValue)
            }
        }
    }
    /**
     * Only ever holds a timestamp, because the end date is hidden for monthly budgets.
     */
    private var endTimeObservable by observable(-1L) { _, _, newValue ->
        binding.vEndTime.tvBudgetSpinnerValue.text = DateUtil.formatDate(newValue)
    }

    @SuppressLint("SetTextI18n")
    private fun bindObservers() {
        viewModel.apply {
            // Every LiveData here is bound to viewLifecycleOwner, so updates stop when the view is
            // destroyed.
            getMonthExpense().observe(viewLifecycleOwner) {
                // The expense is formatted with a currency symbol and thousands separators, so
                // 12345 is shown as "$ 12,345".
                binding.tvAmountHint.text = "根據您所選取範圍上個月支出為 " + NumberFormatter.formatWithPattern(it.toDouble(), "$ #,###") + " 。"
            }
            getDefaultAssets().observe(viewLifecycleOwner) { assets ->
                val safeAssets: List<ThirdStateAssetVO> = assets.filterIsInstance<ThirdStateAssetVO>()
                assetList = safeAssets.map { it.bean.id }.sorted()
                // When creating, every account is selected. When editing, the budget's saved
                // account ids are used, falling back to all accounts if the detail is not loaded.
                setAssetSelection(if (!isEdit) assetList else viewModel.getBudgetDetail().value?.planDetailInfoBean?.assetIds ?: assetList)
            }
            getInitCategoryList().observe(viewLifecycleOwner) { categories ->
                categoryList = categories.map { it.id }.sorted()
                setCategorySelection(if (!isEdit) categoryList else viewModel.getBudgetDetail().value?.planDetailInfoBean?.categoryIds ?: categoryList)
            }
            // After a successful create, the BUDGET_UPDATE action is pushed onto the shared state
            // stack before leaving, so the screen underneath can refresh.
            getCreateBudgetState().observe(viewLifecycleOwner) {
                StateHolder.getInstance().postStackValue(
                    ActionRequest(
                        this@BudgetEditableFragment::class.java,
                        ActionType.BUDGET_UPDATE
                    )
                )
                parentFragmentManager.popBackStack()
            }
            getUpdateBudgetStatus().observe(viewLifecycleOwner) {
                StateHolder.getInstance().postStackValue(
                    ActionRequest(
                        this@BudgetEditableFragment::class.java,
                        ActionType.BUDGET_UPDATE
                    )
                )
                // Unlike create, an update also returns a fragment result so the detail screen
                // knows to reload.
                setFragmentResult(EXTRA_DETAIL_UPDATE_REQUEST, bundleOf(EXTRA_DETAIL_UPDATE_RESULT to true))
                parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Assigning the delegate runs its callback, which updates the label and may reload the expense
     * hint. The setters below work the same way.
     */
    private fun setAssetSelection(result: List<Int>) {
        assetObservable = result
    }

    private fun setCategorySelection(result: List<Int>) {
        categoryObservable = result
    }

    private fun setTagSelection(result: List<String>) {
        tagObservable = result
    }

    private fun setRepeat(index: Int) {
        repeatObservable = index
    }

    private fun setStartTime(time: Long) {
        startTimeObservable = time
    }

    private fun setEndTime(time: Long) {
        endTimeObservable = time
    }

    private fun setupListeners() {
        binding.apply {
            toolbar.setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }
            // A touch anywhere on the layout that is not an edit text hides the soft keyboard.
            clLayout.onTouch { v, _ ->
                if (v !is AppCompatEditText) {
                    (requireActivity() as BaseActivity).hideSoftKeyboard()
                }
            }
            // Analytics events in this method are only sent when creating, never when editing.
            edtBudgetName.onFocusChange { _, hasFocus ->
                if (!isEdit) {
                    if (hasFocus) {
                        trackEvent("eb_budget_name")
                    }
                }
            }
            edtBudgetName.textChangedListener {
                afterTextChanged {
                    updateCompleteButton()
                }
            }
            edtAmount.onFocusChange { _, hasFocus ->
                if (!isEdit) {
                    if (hasFocus) {
                        trackEvent("eb_budget_amount")
                    }
                }
            }
            edtAmount.textChangedListener {
                // Re-formats the amount with thousands separators while typing.
                onTextChanged { s, _, _, _ ->
                    if (s != null && s.isNotBlank()) {
                        // The listener is removed before setText, since setText would otherwise
                        // call onTextChanged again and recurse. It is re-added afterwards. Typing
                        // "12345" becomes "12,345" with the cursor moved to the end.
                        edtAmount.removeTextChangedListener(this@textChangedListener)
                        val value = s.toString().replace(",", "")
                        if (value.isNotEmpty()) {
                            val amountFormatted = NumberFormatter.formatWithPattern(value.toDouble(), "#,###")
                            edtAmount.setText(amountFormatted)
                            edtAmount.setSelection(amountFormatted.length)
                        }
                        edtAmount.addTextChangedListener(this@textChangedListener)
                    }
                }
                afterTextChanged {
                    updateCompleteButton()
                }
            }
            // throttleFirst drops repeat taps within one second. Each subscription is added to
            // disposable so it is released with the fragment.
            vAccountFg.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                if (!isEdit) {
                    trackEvent("eb_budget_range_acc")
                }
                // The current selection is passed to the picker, and the picker's choice comes
                // back through the FRAGMENT_REQUEST result listener below.
                FragmentNavigator.showSelectedAssetFragment(parentFragmentManager, getSelectedAssets())
                (requireActivity() as BaseActivity).hideSoftKeyboard()
            }.addTo(disposable)

            vCategoryFg.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                if (!isEdit) {
                    trackEvent("eb_budget_range_category")
                }
                FragmentNavigator.showSelectedCategoryFragment(parentFragmentManager, getSelectedCategories())
                (requireActivity() as BaseActivity).hideSoftKeyboard()
            }.addTo(disposable)

            vTagFg.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                if (!isEdit) {
                    trackEvent("eb_budget_range_tag")
                }
                // The tag picker is placed in tabContainer and given this fragment's TAG.
                FragmentNavigator.showTagSelectFragment(parentFragmentManager, R.id.tabContainer, getSelectedTags(), TAG)
                (requireActivity() as BaseActivity).hideSoftKeyboard()
            }.addTo(disposable)

            vRepeat.root.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                if (!isEdit) {
                    trackEvent("eb_budget_repeat")
                }
                // The chosen menu item's order becomes the repeat index, so the order of
                // menu_repeat must match repeatLabs.
                val menu = PopupMenu(requireContext(), vRepeat.divide)
                menu.menuInflater.inflate(R.menu.menu_repeat, menu.menu)
                menu.setOnMenuItemClickListener {
                    setRepeat(it.order)
                    true
                }
                menu.show()
                (requireActivity() as BaseActivity).hideSoftKeyboard()
            }.addTo(disposable)

            vStartTime.root.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // A monthly budget picks a day label, and its index is stored as the start value.
                // Otherwise a date picker opens, where a minDate of 0 tells showDatePicker that a
                // start date is being chosen.
                if (getRepeatIndex() == 0) {
                    RulePickerDialog(object : RulePickerDialog.RulePickerListener {
                        override fun onValueSelected(str: String, value: Int) {
                            setStartTime(value.toLong())
                        }

                        override fun getData(): Array<String> {
                            return getDateLabels()
                        }
                    }).show(parentFragmentManager, null)
                } else {
                    showDatePicker(
                        Calendar.getInstance().apply { timeInMillis = getStartTime() },
                        0
                    )
                }
                (requireActivity() as BaseActivity).hideSoftKeyboard()
            }.addTo(disposable)

            vEndTime.root.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                val now = Date().time
                // Compares whole days since the epoch. If the start is today or later, the end
                // picker opens at the start and cannot go before it. Otherwise it opens today with
                // now as the minimum.
                if (TimeUnit.MILLISECONDS.toDays(getStartTime()) >= TimeUnit.MILLISECONDS.toDays(now)) {
                    showDatePicker(Calendar.getInstance().apply { timeInMillis = getStartTime() }, getStartTime())
                } else {
                    val currentDate = Calendar.getInstance()
                    showDatePicker(currentDate, now)
                }
                (requireActivity() as BaseActivity).hideSoftKeyboard()
            }.addTo(disposable)

            // Toggles the switch when its surrounding row is tapped. The event is only tracked
            // when the switch is being turned off during creation.
            vNotifyForeground.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
                if (swNotify.isChecked) {
                    if (!isEdit) {
                        trackEvent("eb_turn_off_announce")
                    }
                }
                swNotify.isChecked = !swNotify.isChecked
                (requireActivity() as BaseActivity).hideSoftKeyboard()
            }.addTo(disposable)

            btnComplete.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // Only rejects text that is exactly "0" after trimming and removing "$". Any other
                // value reaches the request builder.
                if (edtAmount.text.toString().trim().replace("$", "") == "0") {
                    "預算金額不可以為零".showAppToast()
                    return@subscribe
                }
                if (!isEdit) {
                    trackEvent("eb_budget_finished")
                }
                if (!isEdit) {
                    viewModel.createBudget(buildBudgetRequest())
                } else {
                    viewModel.updateBudget(buildBudgetUpdateRequest())
                }
                (requireActivity() as BaseActivity).hideSoftKeyboard()
            }.addTo(disposable)
            /*listen for fragment results.*/
            setFragmentResultListener("FRAGMENT_REQUEST") { _, bundle: Bundle ->
                when {
                    bundle["EXTRA_TAG_RESULT"] != null -> {
                        setTagSelection(bundle["EXTRA_TAG_RESULT"] as MutableList<String>)
                    }
                    bundle["EXTRA_SELECTED_ASSET_RESULT"] != null -> {
                        setAssetSelection(bundle["EXTRA_SELECTED_ASSET_RESULT"] as List<Int>)
                    }
                    bundle["EXTRA_SELECTED_CATEGORY_RESULT"] != null -> {
                        setCategorySelection(bundle["EXTRA_SELECTED_CATEGORY_RESULT"] as List<Int>)
                    }
                }
            }
        }
    }

    private fun getSelectedAssets(): List<Int> = assetObservable

    private fun getSelectedCategories(): List<Int> = categoryObservable

    private fun getSelectedTags(): List<String> = tagObservable

    private fun getRepeatIndex(): Int = repeatObservable

    private fun getStartTime(): Long = startTimeObservable

    private fun getEndTime(): Long = endTimeObservable

    private fun getDateLabels(): Array<String> = dateLabs

    private fun updateCompleteButton() {
        // Completion is only possible when both the name and the amount are non-blank.
        binding.btnComplete.isEnabled = !binding.edtBudgetName.text.isNullOrBlank() && !binding.edtAmount.text.isNullOrBlank()
    }

    /**
     * minDate doubles as a mode flag: 0 stores a start date at 00:00:00, and any other value
     * stores an end date at 23:59:59.
     */
    private fun showDatePicker(calendar: Calendar, minDate: Long) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(requireContext(), { _, selectedYear, selectedMonth, selectedDay ->
            val selectedDate = GregorianCalendar()
            selectedDate.set(selectedYear, selectedMonth, selectedDay)
            if (minDate == 0L) {
                selectedDate.set(Calendar.HOUR_OF_DAY, 0)
                selectedDate.set(Calendar.MINUTE, 0)
                selectedDate.set(Calendar.SECOND, 0)
                setStartTime(selectedDate.timeInMillis)
            } else {
                selectedDate.set(Calendar.HOUR_OF_DAY, 23)
                selectedDate.set(Calendar.MINUTE, 59)
                selectedDate.set(Calendar.SECOND, 59)
                setEndTime(selectedDate.timeInMillis)
            }
        }, year, month, day)

        // set date limitation.
        val maxDate = GregorianCalendar()
        // The limit is the largest second count that fits in an Int, expressed in milliseconds,
        // which keeps the (time / 1000).toInt() conversion in the request builders within range.
        maxDate.timeInMillis = Int.MAX_VALUE.toLong() * 1000L

        val yearEnd = maxDate.get(Calendar.YEAR)
        val monthEnd = maxDate.get(Calendar.MONTH)
        val dayEnd = maxDate.get(Calendar.DAY_OF_MONTH)

        datePickerDialog.datePicker.minDate = minDate
        datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
        // Within the final allowed year, any date past the limit is snapped back to the limit.
        datePickerDialog.datePicker.init(year, month, day) { _, year1, monthOfYear, dayOfMonth ->
            if (year1 == yearEnd) {
                if (monthOfYear > monthEnd || monthOfYear == monthEnd && dayOfMonth > dayEnd) {
                    datePickerDialog.datePicker.updateDate(yearEnd, monthEnd, dayEnd)
                }
            }
        }
        datePickerDialog.show()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API M onward the light-status-bar flag is added to the current flags. Older
        // versions only get the white colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MerchantColors.applyStatusBarColor(requireActivity(), R.color.white)
            val window: Window = requireActivity().window
            var flags: Int = window.decorView.systemUiVisibility
            // Setting the light-status-bar flag makes the status bar icons dark.
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            requireActivity().window.decorView.systemUiVisibility = flags
        } else {
            MerchantColors.applyStatusBarColor(requireActivity(), R.color.white)

        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before populateViews starts loading assets and categories, so
        // their LiveData results reach the selection setters.
        bindObservers()
        setupListeners()
        populateViews()
    }

    private fun populateViews() {
        binding.apply {
            toolbar.apply {
                navigationIcon = requireContext().getBackIconDrawable(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.mb_blue))
                // The toolbar title is only changed in edit mode; create mode keeps the layout's
                // title.
                if (isEdit) {
                    title = "編輯預算"
                }
            }

            // Style
            vRepeat.apply {
                tvBudgetSpinnerTitle.text = "重複"
                if (!isEdit) {
                    setRepeat(0)
                } else {
                    viewModel.getBudgetDetail().value?.let {
                        // A repeatable budget maps to index 0 (monthly). This runs before the
                        // start and end times below, so the saved values overwrite the defaults
                        // that setRepeat writes.
                        setRepeat(if (it.repeatable) 0 else 1)
                    }
                }
            }

            vStartTime.apply {
                tvBudgetSpinnerTitle.text = "起始日"
                imgDropdown.visibility = View.GONE
            }

            vEndTime.apply {
                tvBudgetSpinnerTitle.text = "結束日"
                imgDropdown.visibility = View.GONE
            }

            // The last-month expense hint is only shown when creating, which matches
            // trackBudgetView only loading it then.
            tvAmountHint.setVisibleOrGone(!isEdit)

            /*UI*/
            viewModel.loadAssets()
            // The results arrive through the getDefaultAssets and getInitCategoryList observers,
            // which set the initial selections.
            viewModel.loadCategories()
            if (isEdit) {
                viewModel.getBudgetDetail().value?.let {
                    edtBudgetName.setText(it.name)
                    if (it.repeatable) {
                        val startTime = Calendar.getInstance().apply { timeInMillis = it.startTime.toLong() * 1000L }
                        // The stored start is in seconds. For a monthly budget its day of month
                        // minus one becomes the label index, so a start on the 5th gives index 4.
                        setStartTime(startTime.get(Calendar.DAY_OF_MONTH) - 1L)
                    } else {
                        val startTime = Calendar.getInstance().apply {
                            timeInMillis = it.startTime.toLong() * 1000L
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                        }
                        // Normalized to 00:00:00 and, below, the end to 23:59:59, matching the
                        // times the date picker writes.
                        setStartTime(startTime.timeInMillis)
                        val endTime = Calendar.getInstance().apply {
                            timeInMillis = it.endTime.toLong() * 1000L
                            set(Calendar.HOUR_OF_DAY, 23)
                            set(Calendar.MINUTE, 59)
                            set(Calendar.SECOND, 59)
                        }
                        setEndTime(endTime.timeInMillis)
                    }
                    setTagSelection(it.planDetailInfoBean.tags.toMutableList())
                    // The integer amount is written as plain digits, and the amount text watcher
                    // then adds the separators.
                    edtAmount.setText("${it.targetAmount.toInt()}")
                    swNotify.isChecked = it.notifyEnabled
                }
            }
        }
    }

    /**
     * The initial asset and category loads each assign once, so when creating, the first
     * assignment only counts and each later one reloads the expense for the current scope.
     */
    private fun trackBudgetView() {
        sendLastMonthExpenseCount++
        if (!isEdit && sendLastMonthExpenseCount >= 2) {
            viewModel.loadMonthExpense(getSelectedAssets(), getSelectedCategories(), getSelectedTags())
        }
    }

    /**
     * For a monthly budget the start is sent as the day number (index + 1, so index 4 sends 5),
     * the end is null and repeatable is true. Otherwise both times are sent as seconds. The amount
     * has its commas stripped and is parsed as an Int, so "12,345" becomes 12345.
     */
    private fun buildBudgetRequest(): CreateBudgetRequest = CreateBudgetRequest(
        binding.edtBudgetName.text.toString(),
        if (getRepeatIndex() == 0) getStartTime().toInt() + 1 else (getStartTime() / 1000).toInt(),
        if (getRepeatIndex() == 0) null else (getEndTime() / 1000).toInt(),
        getRepeatIndex() == 0,
        BigDecimal(binding.edtAmount.text.toString().replace(",", "").toInt()),
        getSelectedAssets(),
        getSelectedCategories(),
        getSelectedTags(),
        binding.swNotify.isChecked
    )

    /**
     * Uses -1 as the id when no budget detail is loaded. The time and amount rules match
     * buildBudgetRequest, and the scope is wrapped in PlanDetailInfo.
     */
    private fun buildBudgetUpdateRequest(): UpdateBudgetRequest = UpdateBudgetRequest(
        viewModel.getBudgetDetail().value?.id ?: -1,
        binding.edtBudgetName.text.toString(),
        if (getRepeatIndex() == 0) getStartTime().toInt() + 1 else (getStartTime() / 1000).toInt(),
        if (getRepeatIndex() == 0) null else (getEndTime() / 1000).toInt(),
        getRepeatIndex() == 0,
        BigDecimal(binding.edtAmount.text.toString().replace(",", "").toInt()),
        true,
        binding.swNotify.isChecked,
        PlanDetailInfo(
            getSelectedAssets(),
            getSelectedCategories(),
            getSelectedTags()
        )
    )

    companion object {
        // EXTRA_IS_EDIT is read by isEdit. The two detail keys name the fragment result sent after
        // a successful update.
        const val EXTRA_IS_EDIT = "EXTRA_IS_EDIT"
        const val EXTRA_DETAIL_UPDATE_REQUEST = "EXTRA_DETAIL_UPDATE_REQUEST"
        const val EXTRA_DETAIL_UPDATE_RESULT = "EXTRA_DETAIL_UPDATE_RESULT"
        @JvmField
        val TAG: String = BudgetEditableFragment::class.java.name
    }
}
