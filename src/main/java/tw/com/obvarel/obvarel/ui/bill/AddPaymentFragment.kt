/*
 * Lets the user record a payment on a bill, new or edited, by choosing a date and, for bills whose
 * typeId is 1, one of three amount options. The screen reads the bill and any payment being edited
 * from a BillViewModel shared with the activity. It keeps the chosen option, the custom amount and
 * the date in fields. The toolbar check sends addPayment or modifyPayment with the resolved amount
 * and the date in milliseconds, and the screen leaves when addPaymentSuc emits. The nested bottom
 * sheet collects a custom amount and passes it back through a callback.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.AppUtils
import io.reactivex.rxjava3.kotlin.addTo
import org.jetbrains.anko.backgroundColor
import java.math.BigDecimal
import java.util.Calendar
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.DialogOutpayBinding
import tw.com.obvarel.obvarel.databinding.FragmentAddPaymentBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.StatusBarUtils
import tw.com.obvarel.obvarel.util.extension.delegate.DialogFragmentViewBindingProperty
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * Must be hosted inside a BaseFragment, because navigateBack casts parentFragment to it.
 */
class AddPaymentFragment : Hilt_AddPaymentFragment(R.layout.fragment_add_payment) {
    override fun getScreenName(): String
        = "AddPaymentFragment"

    /**
     * Scoped to the activity, so sBillInfo and curPaymentRecord are whatever the previous screen
     * left in the shared view model.
     */
    private val viewModel by activityViewModels<BillViewModel>()
    private val binding by FragmentViewBindingProperty(FragmentAddPaymentBinding::class.java, this)
    /**
     * The arguments must carry EXTRA_IS_EDIT as a Boolean, or the cast throws on first read.
     */
    private val isEditMode by lazy {
        arguments?.get(EXTRA_IS_EDIT) as Boolean
    }

    /**
     * allPay, minPay and otherPay are the option ids used by selectPayWay, setPayWaySelected and
     * getSelectedAmount.
     */
    private val allPay = 1//全部繳清
    private val minPay = 2//最低應繳
    private val otherPay = 3//其他
    /**
     * Zero matches none of the options, so no option counts as selected until selectPayWay runs.
     */
    private var curWay = 0
    /**
     * Holds the last amount entered in OutPayDialog. It is read only when curWay is otherPay.
     */
    private var otherAmount = BigDecimal.ZERO
    /**
     * Starts at the current time. In edit mode onViewCreated overwrites it with the record's
     * paidAt.
     */
    private var curCalendar = Calendar.getInstance().apply {
        timeInMillis = System.currentTimeMillis()
    }

    /**
     * Built once and reused on every "其他" click. The callback stores the amount, then dismisses
     * the sheet.
     */
    private val bsDialog by lazy {
        OutPayDialog { amount ->
            onOutPayAmountEntered(amount)
            onOutPayDialogDismissed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (childFragmentManager.findFragmentByTag("dialog") as? OutPayDialog)?.dismiss()
        requireActivity().let { activity ->
            activity.setTheme(R.style.AppTheme)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtils.applyStatusBarColor(activity, R.color.mb_f5f5f5)
                var flags = activity.window.decorView.systemUiVisibility // get current flag
                // Setting this flag makes the status bar icons draw dark. Both branches apply
                // the same colour, and only M and above have the flag.
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // set LIGHT_STATUS_BAR in flags
                activity.window.decorView.systemUiVisibility = flags
            } else {
                StatusBarUtils.applyStatusBarColor(activity, R.color.mb_f5f5f5)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isEditMode) {
            viewModel.curPaymentRecord?.let {
                // paidAt is in seconds and is multiplied into milliseconds. Saving later sends
                // curCalendar.timeInMillis, which is in milliseconds.
                curCalendar.timeInMillis = it.paidAt * 1000L
            }
        }
        setupToolbar()
        observeViewModel()
    }

    @SuppressLint("SetTextI18n")
    private fun setupToolbar() {
        binding.toolBar.run {
            val title = if (isEditMode) {
                "編輯"
            } else {
                "新增"
            }
            setTitle("${title}繳費記錄")
            // The toolbar menu must have at least one item. Item 0 becomes the save button, and
            // throttleFirst drops repeat taps within one second, so one burst of taps calls
            // saveBill once.
            menu.getItem(0).run {
                setIcon(R.drawable.ic_check_black)
                clicks()
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe { saveBill() }
                    .addTo(disposable)
            }
            setNavigationOnClickListener {
                onNavigationClick()
            }
        }

        // Only typeId 1 offers the all, minimum or other choice, and it starts on allPay. Any
        // other type, or a null bill, shows the single payment amount.
        when (viewModel.sBillInfo?.typeId) {
            1 -> {
                binding.gPayWay.visibility = View.VISIBLE
                binding.tvMBAmount.visibility = View.GONE
                setupPaymentOptions()
                selectPayWay(allPay)
            }
            else -> {
                binding.gPayWay.visibility = View.GONE
                binding.tvMBAmount.visibility = View.VISIBLE
                binding.tvMBAmount.text = "$ ${viewModel.sBillInfo?.payment?.let { AppUtils.formatPlainDecimal(it) }}"
            }
        }
        binding.run {
            calendarContainer
                .clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    showDatePicker()
                }
                .addTo(disposable)
        }
        // Fills the date label from curCalendar, which already holds the edited record's date when
        // editing.
        updateDateText()
    }

    @SuppressLint("SetTextI18n")
    private fun setupPaymentOptions() {
        binding.inAll.run {
            tvDesc.text = "全部繳清"
            tvAmount.text = "$ ${viewModel.sBillInfo?.payment?.let { AppUtils.formatPlainDecimal(it) } ?: 0}"
            root.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    onAllPayClicked()
                }
                .addTo(disposable)
        }
        binding.inMin.run {
            tvDesc.text = "最低應繳"
            tvAmount.text = "$ ${viewModel.sBillInfo?.minPayment?.let { AppUtils.formatPlainDecimal(it) } ?: 0}"
            root.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    onMinPayClicked()
                }
                .addTo(disposable)
        }
        binding.inOther.run {
            tvDesc.text = "其他"
            // Starts at zero, because no custom amount exists until setOtherAmount fills it.
            tvAmount.text = "$ 0"
            root.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    onOtherPayClicked()
                }
        }
    }

    private fun onAllPayClicked() {
        selectPayWay(allPay)
    }

    private fun onMinPayClicked() {
        selectPayWay(minPay)
    }

    private fun onOtherPayClicked() {
        selectPayWay(otherPay)
        // The sheet opens even if otherPay was already selected. In that case selectPayWay changes
        // nothing and only the amount can change.
        bsDialog.show(childFragmentManager, "dialog")
    }

    private fun onOutPayDialogDismissed() {
        dismissOutPayDialog()
    }

    private fun onOutPayAmountEntered(amount: BigDecimal) {
        setOtherAmount(amount)
    }

    private fun showDatePicker() {
        val currentYear = curCalendar.get(Calendar.YEAR)
        val currentMonth = curCalendar.get(Calendar.MONTH)
        val currentDayOfMonth = curCalendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                onDateSet(year, month, dayOfMonth)
            },
            currentYear,
            currentMonth,
            currentDayOfMonth
        )

        // 獲取 DatePicker 的最大日期，例如未來的某一天
        val maxCalendar = Calendar.getInstance().apply {
            // The cap is the largest second count that fits in an Int, turned into milliseconds,
            // so any chosen date can still be stored in whole seconds in an Int.
            timeInMillis = Integer.MAX_VALUE * 1000L
        }
        val maxYear = maxCalendar.get(Calendar.YEAR)
        val maxMonth = maxCalendar.get(Calendar.MONTH)
        val maxDayOfMonth = maxCalendar.get(Calendar.DAY_OF_MONTH)

        // 限制可選的日期範圍
        datePickerDialog.datePicker.minDate = 0
        datePickerDialog.datePicker.maxDate = maxCalendar.timeInMillis

        // 初始化 DatePicker 時進行處理
        datePickerDialog.datePicker.init(currentYear, currentMonth, currentDayOfMonth) { _, year, monthOfYear, dayOfMonth ->
            if (year == maxYear && (monthOfYear > maxMonth || (monthOfYear == maxMonth && dayOfMonth > maxDayOfMonth))) {
                // 如果選擇的日期超過最大日期，則將日期更新為最大日期
                datePickerDialog.datePicker.updateDate(maxYear, maxMonth, maxDayOfMonth)
            }
        }

        datePickerDialog.show()
    }

    private fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        // month is zero-based, as the picker supplies it. The time of day already in curCalendar
        // is kept.
        curCalendar.set(year, month, dayOfMonth)
        updateDateText()
    }

    private fun saveBill() {
        // Both branches send the amount from getSelectedAmount and the date as epoch milliseconds.
        // Which record is changed in edit mode is left to the view model.
        when (isEditMode) {
            true -> {
                viewModel.modifyPayment(getSelectedAmount(), curCalendar.timeInMillis)
            }
            else -> {
                viewModel.addPayment(getSelectedAmount(), curCalendar.timeInMillis)
            }
        }
    }

    private fun onNavigationClick() {
        navigateBack()
    }

    private fun observeViewModel() {
        viewModel.run {
            loadStatus.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is Loading -> showProgress(this::class)
                    is Completed -> hideProgress(this::class)
                    else -> {}
                }
            }

            // Each emission leaves the screen. When editing, the back stack pops to the
            // BillDetailFragment entry. Otherwise the parent pops or finishes.
            addPaymentSuc.observe(viewLifecycleOwner) { suc ->
                if (isEditMode) {
                    FragmentNavigator.popBackStackImmediateByTag(parentFragmentManager, BillDetailFragment.TAG)
                } else {
                    navigateBack()
                }
            }
        }
    }

    /**
     * An id outside the three options, such as the initial 0, matches no branch and changes
     * nothing.
     */
    private fun setPayWaySelected(payWay: Int, selected: Boolean) {
        when (payWay) {
            allPay -> binding.inAll.ivCheck.isSelected = selected
            minPay -> binding.inMin.ivCheck.isSelected = selected
            otherPay -> binding.inOther.ivCheck.isSelected = selected
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateDateText() {
        // Reads the year from characters 0 to 3, the month from 5 to 6 and the day from 8 on, so
        // formatDate must return a fixed-width year, month and day with single separators. The
        // month goes through toInt, so "03" becomes 3, while the day keeps its leading zero.
        DateUtil.formatDate(curCalendar.timeInMillis)
            .let { date ->
                binding.tvDate.text = date.substring(0, 4).toInt().let { year ->
                    date.substring(5, 7).toInt().let { month ->
                        date.substring(8).let { day ->
                            "${year}年${month}月${day}"
                        }
                    }
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun setOtherAmount(amount: BigDecimal) {
        binding.inOther.tvAmount.text = "$ ${AppUtils.formatPlainDecimal(amount)}"
        otherAmount = amount
    }

    private fun getSelectedAmount(): BigDecimal {
        // For typeId 1 the amount follows curWay: all gives payment, min gives minPayment, other
        // gives otherAmount, and an unset way falls back to payment. Other types always use
        // payment. Any null along the way yields ZERO.
        return when (viewModel.sBillInfo?.typeId) {
            1 -> {
                viewModel.sBillInfo?.run {
                    when (curWay) {
                        allPay -> payment
                        minPay -> minPayment
                        otherPay -> otherAmount
                        else -> payment
                    }
                }
            }

            else -> viewModel.sBillInfo?.payment
        } ?: BigDecimal.ZERO
    }

    private fun selectPayWay(payWay: Int) {
        // Skipping an unchanged choice avoids clearing and re-setting the same check. From the
        // initial state, picking allPay clears id 0, which does nothing, and checks inAll.
        if (payWay != curWay) {
            setPayWaySelected(curWay, false)
            setPayWaySelected(payWay, true)
            curWay = payWay
        }
    }

    private fun navigateBack() {
        (parentFragment as BaseFragment).popFragmentOrFinish()
    }

    private fun dismissOutPayDialog() {
        bsDialog.dismiss()
    }

    /**
     * The callback defaults to a no-op so the sheet has a no-argument constructor for restoration.
     * A restored instance reports nothing, which is why onCreate dismisses it.
     */
    class OutPayDialog(
        val callback: (BigDecimal) -> Unit = {}
    ) : BottomSheetDialogFragment() {
        val binding by DialogFragmentViewBindingProperty(DialogOutpayBinding::class.java, this)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            return binding.root
        }

        override fun onStart() {
            super.onStart()
            // Assumes the sheet's root sits directly in a FrameLayout. Making that container
            // transparent lets the rounded corners of the root's own background show.
            val containerView = binding.root.parent as FrameLayout
            containerView.backgroundColor = 0
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            with (binding) {
                root.background = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(root.context, R.color.white))
                    DeviceUtils.dpToPx(12f, root.context).toFloat().let {
                        // The eight values are x and y radius pairs for each corner in turn. The
                        // first four round the two top corners by 12dp, and the bottom corners
                        // stay square.
                        cornerRadii = floatArrayOf(
                            it,
                            it,
                            it,
                            it,
                            0F, // bottom-right
                            0F, // bottom-right
                            0F, // bottom-left
                            0F  // bottom-left
                        )
                    }
                }

                tvComplete.run {
                    background = GradientDrawable().apply {
                        setColor(ContextCompat.getColor(context, R.color.mb_blue))
                        cornerRadius = DeviceUtils.dpToPx(8f, context).toFloat()
                    }

                    // Tapping only reports the amount. The host's callback closes the sheet.
                    setOnClickListener {
                        val text = edtAmount.text
                        val amount = if (text.isNullOrEmpty()) {
                            "0"
                        } else {
                            text.toString()
                        }
                        // Empty input becomes "0". Any other text that is not a plain number is
                        // taken as zero.
                        callback.invoke(amount.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                    }
                }
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)

            // Only on Android O and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog.window?.let { window ->
                    val backgroundLayer1 = GradientDrawable()

                    val backgroundLayer2 =
                        GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            setColor(Color.WHITE)
                        }

                    val layers =
                        arrayOf(backgroundLayer1, backgroundLayer2)

                    // Layer 0 is an empty drawable and paints nothing. Layer 1 is white but inset
                    // from the top by the full screen height, so within that height only the empty
                    // layer shows and white paints only below it.
                    val layerDrawable = LayerDrawable(layers)

                    layerDrawable.setLayerInsetTop(
                        1,
                        binding.root.context.resources.displayMetrics.heightPixels
                    )

                    window.setBackgroundDrawable(layerDrawable)
                }
            }
            return dialog
        }
    }

    companion object {
        /**
         * Uses the class name, so the tag stays the same for every instance of this fragment.
         */
        val TAG: String = AddPaymentFragment::class.java.name

        /**
         * Argument key read by isEditMode. It must hold a Boolean.
         */
        const val EXTRA_IS_EDIT = "EXTRA_IS_EDIT"
    }
}
