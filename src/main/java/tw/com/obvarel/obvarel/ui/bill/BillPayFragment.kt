/*
 * Builds a bill payment form at runtime from the shared BillViewModel. It inflates one row per
 * BillItem into binding.ll, then adds a notice, an agreement checkbox, an optional
 * remember-account checkbox and the pay button. Rows are found again by view tag (field ids, or
 * FEE, SAVE and CARD), so values come from the view model through getFieldValue or are parsed back
 * from the text the rows display. Typed values are checked and saved to the view model when a
 * field loses focus or a bank is picked. The pay button collects amount, fee, bank and account
 * into a confirm dialog whose confirm calls payByKgi, and isPayByKgiSuc then decides between the
 * success screen and popping back.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.AppUtils
import app.extensions.ViewExtensions
import io.reactivex.rxjava3.kotlin.addTo
import app.model2.PaymentOption
import app.vo.BillAssetVO
import app.vo.BillCardVO
import app.vo.BillFee
import app.vo.BillItem
import app.vo.BillOption
import app.vo.BillSimpleVO
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.DialogBankListBinding
import tw.com.obvarel.obvarel.databinding.DialogPaymentConfirmBinding
import tw.com.obvarel.obvarel.databinding.FragmentBillPayBinding
import tw.com.obvarel.obvarel.databinding.ItemBillActionBinding
import tw.com.obvarel.obvarel.databinding.ItemBillCardBinding
import tw.com.obvarel.obvarel.databinding.ItemBillCheckNoticeBinding
import tw.com.obvarel.obvarel.databinding.ItemBillFeeBinding
import tw.com.obvarel.obvarel.databinding.ItemBillNoticeBinding
import tw.com.obvarel.obvarel.databinding.ItemBillOutBankBinding
import tw.com.obvarel.obvarel.databinding.ItemBillSimpleBinding
import tw.com.obvarel.obvarel.databinding.ItemCompanyBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.ui.main.home.HomeFragment
import tw.com.obvarel.obvarel.ui.main.notification.AnnounceCenterFragment
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.TaiwanIdValidator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * The view model is scoped to the activity, so the chosen bill, type and field values set on
 * earlier screens are visible here and outlive this fragment's view.
 */
class BillPayFragment : Hilt_BillPayFragment(R.layout.fragment_bill_pay) {

    companion object {
        /**
         * TAG names this fragment; FEE, SAVE and CARD below are view tags that readFieldValue and
         * the pay button use to find the fee row, the remember-account checkbox row and the bill
         * card.
         */
        @JvmField
        val TAG: String = BillPayFragment::class.java.name

        // 手續費
        const val FEE = "FEE"

        // 儲存帳號
        const val SAVE = "SAVE"

        // 信用卡
        const val CARD = "CARD"

        // 計算逾期天數，_date為截止日的時間戳記
        @SuppressLint("SetTextI18n", "SimpleDateFormat")
        private fun overdueText(_date: Int): String {
            // Current epoch time in whole seconds, as Int to match the deadline, which is also in
            // seconds.
            val time = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toInt()
            val secPerDay = 24 * 60 * 60
            // The diff is measured from the last second of the deadline day, so the whole deadline
            // day still counts as on time. Example: deadline 1,000,000 and now 1,086,400 gives
            // diff 1 and "逾期1天"; now 1,086,399 gives diff 0 and an empty string; diff 86,401 gives
            // 86,401/86,400+1 = 2 days.
            val diff = time - (_date + secPerDay - 1)
            val overdue = if (diff > 0) "逾期${diff / secPerDay + 1}天" else ""

            return overdue
        }
    }

    private val viewModel: BillViewModel by activityViewModels()

    // 視圖
    private val binding by FragmentViewBindingProperty(FragmentBillPayBinding::class.java, this)

    // 確認同意完整注意事項
    private val noticeDialog: AlertDialog by lazy {
        // Lazy, so the dialog is built on the first tap of the notice link. startIndex marks where
        // the resource text ends, so only the appended sentence is bold.
        val msg = SpannableStringBuilder(resources.getString(R.string.payment_notice))
        val startIndex = msg.length

        msg.append("\n\n本繳費服務不適用疫情期間免ATM跨行轉帳手續費，如有手續費仍須自行負擔。")
        msg.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            msg.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        // The positive button has an empty listener; tapping it only closes the dialog.
        AlertDialog.Builder(context)
            .setMessage(msg)
            .setPositiveButton("確定") { _, _ -> }
            .create()
    }

    /**
     * Observers are registered before any load starts, so the loaded list reaches addItemViews. In
     * query-pay mode nothing is loaded here, and the rows come from queryPaymentField.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent("bill_pay_view")

        // 初始化標題
        setupToolbar()

        // 監聽資料變化
        observeViewModel()

        // 初始化項目，僅限繳費資訊
        if (!viewModel.isQueryPay()) {
            // Bill-pay mode loads payments for the selected bill; otherwise the payment info for
            // the current type is loaded.
            if (viewModel.isBillPay()) {
                viewModel.loadPaymentsByBill()
            } else {
                viewModel.loadPaymentInfo(false)
            }
        }
    }

    override fun getScreenName(): String {
        return "PayDetailFragment"
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // loadStatus drives the progress indicator, keyed by the view model's class.
        viewModel.loadStatus.observe(viewLifecycleOwner, ::handleBillNavEvent)
        // Only one of the two field sources is observed, chosen by query mode; both lead to
        // addItemViews.
        if (!viewModel.isQueryPay()) {
            viewModel.paymentFields.observe(viewLifecycleOwner, ::onItemsChanged)
        } else {
            viewModel.queryPaymentField.observe(viewLifecycleOwner, ::onDefaultItemsChanged)
        }
        viewModel.billAsset.observe(viewLifecycleOwner, ::applyTransferInfo)
        viewModel.isPayByKgiSuc.observe(viewLifecycleOwner, ::handleRedirect)
    }

    /**
     * Only Loading and Completed change the UI; every other MainState is ignored.
     */
    private fun handleBillNavEvent(event: MainState) {
        when (event) {
            is Loading -> showProgress(viewModel::class)
            is Completed -> hideProgress(viewModel::class)
            else -> {}
        }
    }

    private fun onItemsChanged(fields: List<BillItem>) {
        addItemViews(fields)
    }

    private fun onDefaultItemsChanged(fields: List<BillItem>) {
        addItemViews(fields)
    }

    /**
     * Rows are added in list order, and a BillItem of any other type adds no view. A fixed tail
     * follows: notice, agreement checkbox, the remember-account checkbox only in bill-pay or query
     * mode, then the pay button. The agreement checkbox looks up btnAction by id when tapped,
     * which works because the button is added in this same pass.
     */
    private fun addItemViews(fields: List<BillItem>) {
        fields.forEach { field ->
            when (field) {
                is BillSimpleVO -> {
                    createSimpleFieldView(field)
                }
                is BillOption -> {
                    createOutBankView(field)
                }
                is BillFee -> {
                    createFeeView(field)
                }
                is BillCardVO -> {
                    createCardView(field)
                }
                else -> null
            }?.let {
                binding.ll.addView(it)
            }
        }
        binding.ll.addView(createNoticeView())
        binding.ll.addView(createCheckNotice(true))
        if (viewModel.isBillPay() || viewModel.isQueryPay()) {
            binding.ll.addView(createCheckNotice(false))
        }
        binding.ll.addView(createActionButton())
    }

    /**
     * Every save goes with isForPay = false. The pair is (shown text, code); for a bank it is the
     * label plus the bank code. Typed fields pass their validation result as isSimple, while bank
     * picks and transfer prefill pass true.
     */
    private fun saveInput(type: String, value: Pair<String, String>, isSimple: Boolean) {
        viewModel.updateFieldValue(
            isForPay = false,
            type = type,
            value = value,
            isSimpleBillField = isSimple,
        )
    }

    /**
     * Fills the transfer rows from the chosen asset. The bank row shows "code groupName" and saves
     * (that label, bankCode), and the account row gets the account number and is saved with an
     * empty code. A row with no matching tag is skipped.
     */
    private fun applyTransferInfo(asset: BillAssetVO) {
        binding.ll.findViewWithTag<View>("TRA_BANK_ID")?.let { v ->
            // 依 assets 中資料填入資訊
            val tvOB = v.findViewById<TextView>(R.id.tvOB)
            tvOB?.text = asset.bankCode + " " + asset.groupName
            saveInput("TRA_BANK_ID", Pair(tvOB?.text.toString(), asset.bankCode), true)
        }

        binding.ll.findViewWithTag<View>("TRA_ACCOUNT")?.let { v ->
            val tvAcc = v.findViewById<TextView>(R.id.edtSim)
            tvAcc?.text = asset.bankAccount
            // With a null field, only the border and title colour are reset, and no IDN_BAN
            // handling runs.
            clearInputError(v, null, false)
            saveInput("TRA_ACCOUNT", Pair(tvAcc?.text.toString(), ""), true)
        }
    }

    // 重定向
    private fun handleRedirect(success: Boolean) {
        // On success the success screen opens. On failure the stack is popped back to the first
        // screen found, in this order: announce centre, bill list, home. Because announce centre
        // is checked first, entry from notifications returns there even when a BillFragment is
        // also on the stack.
        if (success) {
            FragmentNavigator.showPaySuccessFragment(parentFragmentManager)
        } else {
            parentFragmentManager.let {
                when {
                    FragmentNavigator.hasFragmentWithTag(it, AnnounceCenterFragment.TAG) -> {
                        // 消息中心
                        FragmentNavigator.popBackStackImmediateByTag(it, AnnounceCenterFragment.TAG)
                    }
                    FragmentNavigator.hasFragmentWithTag(it, BillFragment.TAG) -> {
                        // 帳單
                        FragmentNavigator.popBackStackImmediateByTag(it, BillFragment.TAG)
                    }
                    else -> {
                        // 首頁
                        FragmentNavigator.popBackStackImmediateByTag(it, HomeFragment.TAG)
                    }
                }
            }
        }
    }

    // 輸入框邊框
    private fun setBorderStyle(view: View, resId: Int, focused: Boolean) {
        // mutate() keeps the stroke change off other views that share the drawable's state. The
        // cast needs a GradientDrawable background, which createBorderDrawable gives each edtSim.
        // The stroke is 2dp when focused and 1dp otherwise.
        val border = view.background.mutate() as GradientDrawable
        val strokeWidth = if (focused) 2f else 1f // dp
        border.setStroke(DeviceUtils.dpToPx(strokeWidth, view.context), ContextCompat.getColor(view.context, resId))
    }

    // 轉出銀行欄位背景
    private fun setBankBackground(focused: Boolean) {
        // The bank row is highlighted while its list dialog is opening, and reset when a text
        // field takes focus or focus is cleared by the buttons.
        val background = ContextCompat.getDrawable(
            requireContext(),
            if (focused) R.drawable.bg_bill_option_f else R.drawable.bg_bill_option_n,
        )
        binding.ll.findViewWithTag<View>("TRA_BANK_ID")?.let { v ->
            v.findViewById<TextView>(R.id.tvOB)?.background = background
        }
    }

    // 描述文字
    private fun setDescText(view: View?, desc: String, field: BillSimpleVO, color: Int, isError: Boolean) {
        // For IDN_BAN the description is INVISIBLE, keeping its space, unless an error is shown;
        // for other fields it is always visible, even when empty.
        view?.findViewById<TextView>(R.id.tvDescSim)?.let {
            it.text = desc
            it.setTextColor(ContextCompat.getColor(it.context, color))

            // 身分證或統一編號有格式的
            if (field.id == "IDN_BAN" && !isError) {
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
            }
        }
    }

    // 抬頭文字
    private fun setNameColor(view: View?, color: Int) {
        view?.findViewById<TextView>(R.id.tvNameSim)?.let {
            it.setTextColor(ContextCompat.getColor(requireContext(), color))
        }
    }

    // 使輸入框失去焦點
    private fun dismissInputFocus(v: View) {
        clearChildFocus()
        setBankBackground(false)
        ViewExtensions.hideKeyboard(v)
    }

    // 查找子視圖並清除焦點
    private fun clearChildFocus() {
        // Skips the bank row and stops at the first focused edtSim, since only one view holds
        // focus. Clearing focus fires that field's listener, which validates and saves its value.
        val parent = binding.ll
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (child.tag == "TRA_BANK_ID") continue

            // 找到有焦點的輸入框並清除焦點，找到後直接跳出
            child.findViewById<View>(R.id.edtSim)?.let { edt ->
                if (edt.hasFocus()) {
                    edt.clearFocus()
                    return
                }
            }
        }
    }

    /**
     * Cancel only dismisses and sends nothing. Confirm calls payByKgi with the save-account
     * choice, and its result comes back through isPayByKgiSuc to handleRedirect.
     */
    private fun showPaymentConfirm(
        pay: String,
        fee: String,
        outBankName: String,
        outAccountNo: String,
        saveAccount: Boolean,
    ) {
        val dBinding = DialogPaymentConfirmBinding.inflate(
            LayoutInflater.from(requireContext()),
            binding.root,
            false,
        )
        val dialog = AlertDialog.Builder(context)
            .setView(dBinding.root)
            .create()

        dBinding.run {
            tvValue.text = pay
            tvFeeValue.text = fee
            tvOutBank.text = outBankName
            tvOutAccount.text = outAccountNo

            tvCancel.setOnClickListener {
                dialog.dismiss()
            }

            tvConfirm.setOnClickListener {
                viewModel.payByKgi(saveAccount)
                dialog.dismiss()
            }
        }

        dialog.show()

        // Width is set after show(), when the window and decor view exist. It is 280dp plus the
        // decor's left and right padding, so the content itself gets 280dp. At 3 px per dp with 48
        // px padding per side, that is 840 + 96 = 936 px.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window?.attributes)
        val dw = 280
        val perDW = dialog.window?.decorView
        params.width = DeviceUtils.dpToPx(dw.toFloat(), requireContext()) + (perDW?.paddingLeft ?: 0) + (perDW?.paddingRight ?: 0)
        dialog.window?.attributes = params
    }

    /**
     * A new drawable for each field, 1dp grey stroke and 4dp corners, so setBorderStyle's mutate
     * changes only that field's border.
     */
    private fun createBorderDrawable(view: View): GradientDrawable {
        return GradientDrawable().apply {
            val strokeWidth = 1f // dp
            setStroke(DeviceUtils.dpToPx(strokeWidth, view.context), ContextCompat.getColor(view.context, R.color.mb_999999))
            cornerRadius = DeviceUtils.dpToPx(4f, view.context).toFloat()
        }
    }

    /**
     * Full-width pay button 32dp below the checkboxes, with 8dp corners. The colour list gives
     * blue when enabled and the translucent colour when disabled, so the agreement checkbox's
     * toggle shows on the button.
     */
    private fun createActionButton(): View {
        val dBinding = ItemBillActionBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false)
        dBinding.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            topMargin = DeviceUtils.dpToPx(32f, dBinding.root.context)
        }

        dBinding.btnAction.run {
            text = "繳費"
            background = ViewExtensions.createColorListShape(
                dBinding.root.context,
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled),
                    ),
                    intArrayOf(
                        ContextCompat.getColor(dBinding.root.context, R.color.mb_blue),
                        ContextCompat.getColor(dBinding.root.context, R.color.mb_59389fb6),
                    ),
                ),
                8f,
                8f,
                8f,
                8f,
            )

            // throttleFirst drops further taps within a second, so a quick double tap opens one
            // confirm dialog. The subscription is added to disposable.
            clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // 收起鍵盤並使輸入框失去焦點
                    dismissInputFocus(this@run)
                    // dismissInputFocus runs first so the field still being edited loses focus and
                    // its listener saves the value before readInput reads the view model. The type
                    // id comes from the selected bill in bill-pay mode and from the current type
                    // otherwise.
                    val billInfoID = if (viewModel.isBillPay()) {
                        viewModel.sBillInfo?.typeId
                    } else {
                        viewModel.curType?.typeID
                    }

                    // Types 2, 4 and 6 take the amount shown on the bill card. Other types use the
                    // saved TXN_AMOUNT: empty gives "0", and any other value is parsed as
                    // BigDecimal and formatted by formatPlainDecimal.
                    val pay = when (billInfoID) {
                        2, 4, 6 -> readFieldValue(CARD)
                        else -> {
                            val value = readInput("TXN_AMOUNT")
                            if (value.isEmpty()) {
                                BigDecimal.ZERO.toString()
                            } else {
                                AppUtils.formatPlainDecimal(BigDecimal(value))
                            }
                        }
                    }

                    val fee = readFieldValue(FEE)
                    val bankName = readInput("TRA_BANK_ID")
                    val accountNo = readInput("TRA_ACCOUNT")
                    val cLayout = binding.ll.findViewWithTag<View>(SAVE)
                    // When there is no SAVE row (not bill-pay or query mode), or it has no
                    // checkbox, the account is not saved.
                    val isSaveAccount = cLayout?.findViewById<ImageView>(R.id.ivCheck)?.isSelected ?: false
                    showPaymentConfirm(
                        pay = "NT$ $pay",
                        fee = fee,
                        outBankName = bankName,
                        outAccountNo = accountNo,
                        saveAccount = isSaveAccount,
                    )
                }.addTo(disposable)
        }
        return dBinding.root
    }

    @SuppressLint("SetTextI18n")
    private fun createCardView(field: BillCardVO): View {
        val dBinding = ItemBillCardBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false)
        // The CARD tag lets readFieldValue find this row for the pay amount.
        dBinding.root.tag = CARD
        // Logo by bill type id; any id not listed gets the fuel icon.
        dBinding.ivLogo.setImageResource(when (field.billTypeId) {
            1 -> R.drawable.ic_creditcard_64
            7 -> R.drawable.ic_etag_64
            2 -> R.drawable.ic_telecom_64
            4 -> R.drawable.ic_water_64
            6 -> R.drawable.ic_parking_64
            else -> R.drawable.ic_fuel_64
        })
        // Only type 1 (credit card) gets the card suffix on the title; type 6 labels the date as a
        // parking date.
        dBinding.tvMainTitle.text = if (field.billTypeId == 1) "${field.title} 信用卡" else field.title
        dBinding.tvSubTitle.text = field.subTitle
        dBinding.tvDescDL.text = if (field.billTypeId == 6) "停車日期" else "截止日期"
        // The deadline is in epoch seconds, so it is multiplied by 1000 for Date. It is formatted
        // as yyyyMMdd in the default time zone, then split so toInt drops leading zeros: text
        // ending in 0305 gives month 3 and day 5. A null deadline shows the "-年-月-日" placeholder.
        dBinding.tvDate.text = field.deadline?.let {
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.TAIWAN)
            val date = sdf.format(Date(it.toLong() * 1000))
            val year = date.substring(0, 4)
            val month = date.substring(4, 6).toInt()
            val day = date.substring(6).toInt()
            "${year}年${month}月${day}日"
        } ?: "-年-月-日"

        if (viewModel.isBillPay()) {
            dBinding.tvExpired.let {
                // The minimum counts as reached only when something has been paid and that is at
                // least the minimum. With minimum 1000 and 1000 paid, the grey reached label
                // shows. With 0 paid, the overdue text shows, red when non-empty.
                val alrMin = field.alreadyPayment > BigDecimal.ZERO && field.alreadyPayment >= field.minPayment
                val msg = when {
                    alrMin -> "已達最低應繳"
                    field.deadline != null -> overdueText(field.deadline.toInt())
                    else -> ""
                }
                it.text = msg
                it.setTextColor(
                    ContextCompat.getColor(
                        it.context,
                        if (!alrMin && msg.isNotEmpty()) R.color.mb_ff3333 else R.color.mb_999999,
                    ),
                )
            }
        }

        dBinding.tvDescValue.text =
            when (field.billTypeId) {
                7 -> "目前餘額"
                1 -> "剩餘待繳金額"
                else -> "帳單金額"
            }

        // Shows what is still owed, payment minus alreadyPayment, and clamps negatives to 0: 1500
        // − 2000 gives "$ 0". The "$ " prefix matters because readFieldValue(CARD) cuts at the
        // first space.
        field.payment.subtract(field.alreadyPayment).let { value ->
            dBinding.tvValue.text = "$ ${ if (value >= BigDecimal.ZERO) AppUtils.formatPlainDecimal(value) else "0" }"
        }
        // The minimum-payment line is filled only for credit cards; other types get empty text.
        dBinding.tvTotalAmount.text = if (field.billTypeId == 1) "最低應繳 $ ${AppUtils.formatPlainDecimal(field.minPayment)}" else ""
        return dBinding.root
    }

    /**
     * firstLoad = true builds the agreement checkbox, whose toggle enables or disables the pay
     * button. false builds the remember-account checkbox, tagged SAVE, whose selected state the
     * pay button reads. Top margins are 36dp and 20dp.
     */
    private fun createCheckNotice(firstLoad: Boolean): View {
        val dBinding = ItemBillCheckNoticeBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false)
        if (!firstLoad) dBinding.root.tag = SAVE
        dBinding.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            topMargin = DeviceUtils.dpToPx(if (firstLoad) 36f else 20f, dBinding.root.context)
        }

        dBinding.ivCheck.run {
            clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // 收起鍵盤並使輸入框失去焦點
                    dismissInputFocus(this)
                    // The ImageView's selected state is the only record of whether the box is
                    // ticked.
                    isSelected = !isSelected
                    if (firstLoad) {
                        binding.ll.findViewById<MaterialButton>(R.id.btnAction).isEnabled = dBinding.ivCheck.isSelected
                    }
                }.addTo(disposable)
        }

        dBinding.tvCheck.run {
            if (firstLoad) {
                // 確認同意完整注意事項連結
                val text = "我已確認並同意 完整注意事項"
                // The span runs from the link words to the end of the text. LinkMovementMethod is
                // what lets the ClickableSpan receive taps.
                val start = text.indexOf("完整注意事項")
                val end = text.length
                val span = SpannableStringBuilder(text)
                span.setSpan(ForegroundColorSpan(ContextCompat.getColor(dBinding.root.context, R.color.mb_467fcc)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(NoticeLinkSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.text = span

                movementMethod = LinkMovementMethod.getInstance()
            } else {
                // 記住轉出帳號，下次自動帶入
                text = "記住轉出帳號，下次自動帶入"
            }
        }

        return dBinding.root
    }

    /**
     * Inner class so a tap can open the fragment's lazy noticeDialog. updateDrawState removes the
     * default underline, keeping the colour.
     */
    inner class NoticeLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            noticeDialog.show()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun createFeeView(fee: BillFee): View {
        // Inside this initializer, binding still means the fragment's binding, so the row is
        // inflated against the fragment root. From here on, binding is the fee row.
        val binding = ItemBillFeeBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false)
        binding.root.tag = FEE
        binding.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )
        // The fee is the text after the last space, which is how readFieldValue(FEE) gets
        // fee.value back.
        binding.tvContent.text = "銀行轉出手續費 NT$ ${fee.value}"
        return binding.root
    }

    /**
     * Parses values back from displayed text. CARD takes what follows the first space ("$ 1500" →
     * "1500"). FEE takes what follows the last space, or "0" if the text view is missing. A
     * missing row, a missing card value view or any other type gives "unknown field".
     */
    private fun readFieldValue(type: String): String {
        return binding.ll.findViewWithTag<View>(type)?.let {
            when (type) {
                CARD -> {
                    (it.findViewById<TextView>(R.id.tvValue))?.text?.let { text ->
                        text.subSequence(text.indexOf(" ") + 1, text.length).toString()
                    }
                }
                FEE -> {
                    (it.findViewById<TextView>(R.id.tvContent))?.text?.let { text ->
                        text.subSequence(text.lastIndexOf(" ") + 1, text.length).toString()
                    } ?: "0"
                }
                else -> null
            }
        } ?: "unknown field"
    }

    /**
     * Reads the value last saved to the view model, not the view's current text, so unsaved edits
     * are not seen.
     */
    private fun readInput(type: String): String {
        return viewModel.getFieldValue(
            isForPay = false,
            type = type,
        )
    }

    /**
     * Static notice block 40dp below the last field row, with text from a string resource.
     */
    private fun createNoticeView(): View {
        val dBinding = ItemBillNoticeBinding.inflate(
            LayoutInflater.from(requireContext()),
            binding.root,
            false,
        )

        dBinding.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            topMargin = DeviceUtils.dpToPx(40f, dBinding.root.context)
        }

        dBinding.tvNotice.text = getString(R.string.service_pay_and_kgi)

        return dBinding.root
    }

    /**
     * The row is tagged with field.id, which is how applyTransferInfo and setBankBackground find
     * the TRA_BANK_ID row. tvMBAccount opens the available-asset list screen.
     */
    private fun createOutBankView(field: BillOption): View {
        binding.run {
            val dBinding = ItemBillOutBankBinding.inflate(LayoutInflater.from(requireContext()), this.root, false)
            dBinding.root.tag = field.id
            dBinding.root.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )

            dBinding.tvNameOB.text = field.name

            dBinding.tvMBAccount.run {
                clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        openAccountHelp()
                    }.addTo(disposable)
            }

            dBinding.tvDescOB.run {
                text = field.desc
                // The description is GONE, taking no space, when null or empty.
                this.visibility = if (field.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // tvOB is filled from field.value and changed by picking from the list dialog; a
            // throttled tap opens that dialog.
            dBinding.tvOB.run {
                // 輸入框
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_bill_option_n)
                inputType = InputType.TYPE_CLASS_NUMBER
                hint = field.placeholder ?: ""
                text = field.value ?: ""
                // 展開收合銀行選單
                clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        showBankListDialog(field, this)
                    }
                    .addTo(disposable)
            }

            return dBinding.root
        }
    }

    private fun openAccountHelp() {
        FragmentNavigator.showAvailableAssetListFragment(parentFragmentManager)
    }

    /**
     * Clears focus so any field being edited saves first, and highlights the bank row. The adapter
     * callback writes the bank key into tv, saves (key, value) under vo.id, then dismisses. The
     * dialog is fixed at 280×420dp once shown.
     */
    private fun showBankListDialog(vo: BillOption, tv: TextView) {
        // 將焦點收起
        clearChildFocus()
        setBankBackground(true)
        DialogBankListBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false).run {
            val bankListDialog = AlertDialog.Builder(requireContext())
                .setView(root)
                .create()

            rcv.run {
                layoutManager = LinearLayoutManager(context)
                this.adapter = BankListAdapter(vo.options) { selected ->
                    tv.text = selected.key
                    // 儲存選擇的銀行
                    saveInput(
                        type = vo.id,
                        value = Pair(selected.key, selected.value),
                        isSimple = true,
                    )
                    bankListDialog.dismiss()
                }
            }

            bankListDialog.show()

            // 設定長寬
            val params = WindowManager.LayoutParams()
            params.copyFrom(bankListDialog.window?.attributes)
            val dw = 280
            val dh = 420
            params.width = DeviceUtils.dpToPx(dw.toFloat(), requireContext())
            params.height = DeviceUtils.dpToPx(dh.toFloat(), requireContext())
            bankListDialog.window?.attributes = params
        }
    }

    /**
     * Inflated with no parent, so LinearLayout params are set explicitly. The tag is field.id so
     * clearChildFocus and applyTransferInfo can find the row.
     */
    private fun createSimpleFieldView(field: BillSimpleVO): View {
        // 單純輸入框 + 抬頭 + 描述
        val dBinding = ItemBillSimpleBinding.inflate(LayoutInflater.from(requireContext()))
        dBinding.root.tag = field.id
        dBinding.root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )

        dBinding.tvNameSim.text = field.name

        dBinding.edtSim.run {
            background = createBorderDrawable(this)
            inputType = if (field.keyboard == "num") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
            hint = field.placeholder ?: ""
            setText(field.value ?: "")
            // The isAdded guard matters because setBankBackground and setNameColor call
            // requireContext, which throws once the fragment is detached and a late focus change
            // fires.
            onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
                if (!isAdded) {
                    return@OnFocusChangeListener // Fragment 未附加时直接返回
                }
                if (focused) {
                    clearInputError(dBinding.root, field, true)
                    setBankBackground(false)
                } else {
                    ViewExtensions.hideKeyboard(this)
                    // An empty field is never an error. Otherwise the text must fully match
                    // field.regular, and for IDN_BAN also pass an ID check. The value is saved
                    // either way, with isSimple false when invalid.
                    val isError = !text.isNullOrEmpty() && !isValidInput(field.id, field.regular, text.toString())
                    if (isError) {
                        showInputError(dBinding.root, field)
                    } else {
                        clearInputError(dBinding.root, field, false)
                    }
                    // 任意輸入皆可儲存資料
                    saveInput(
                        type = field.id,
                        value = Pair(dBinding.edtSim.text.toString(), ""),
                        isSimple = !isError,
                    )
                }
            }
        }

        // Starts with the grey description; for IDN_BAN it stays hidden until an error shows.
        setDescText(dBinding.root, field.desc ?: "", field, R.color.mb_666666, false)

        return dBinding.root
    }

    /**
     * In bill-pay mode the layout's own title is kept; otherwise the current item's name is used,
     * or "unknown" if it is null.
     */
    private fun setupToolbar() {
        binding.toolBar.run {
            setNavigationOnClickListener { onNavigateBack() }
            if (!viewModel.isBillPay()) {
                title = viewModel.curSPI?.name ?: "unknown"
            }
        }
    }

    /**
     * The cast throws if the parent fragment is missing or not a BaseFragment.
     */
    private fun onNavigateBack() {
        (parentFragment as BaseFragment).popFragmentOrFinish()
    }

    /**
     * A null regex passes every input. matches() needs the whole input to match: with "\\d{8}",
     * "1234567a" fails. IDN_BAN must also pass one of the three validators: national ID, foreign
     * ID or business number.
     */
    private fun isValidInput(type: String, regex: String?, input: String): Boolean {
        var valid = regex?.let {
            val pattern = Pattern.compile(it)
            val matcher = pattern.matcher(input)
            matcher.matches()
        } ?: true

        // 身分證字號或統一編號需再驗證
        if (valid && type == "IDN_BAN") {
            valid = input.let {
                TaiwanIdValidator.isNationalId(it) ||
                    TaiwanIdValidator.isForeignId(it) ||
                    TaiwanIdValidator.isUnifiedBusinessNumber(it)
            }
        }

        return valid
    }

    /**
     * Any field gets a red 2dp border and red title. IDN_BAN also gets the warning icon and a red
     * "格式有誤" description.
     */
    private fun showInputError(view: View?, param: BillSimpleVO?) {
        view ?: return

        val edt = view.findViewById<TextView>(R.id.edtSim)?.also {
            setBorderStyle(it, R.color.mb_ff3333, true)
        }
        setNameColor(view, R.color.mb_ff3333)

        if (param?.id == "IDN_BAN") {
            edt?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_warning, 0)
            setDescText(view, "格式有誤", param, R.color.mb_ff3333, true)
        }
    }

    /**
     * The border is blue at 2dp when focused and grey at 1dp otherwise, and the title is reset.
     * IDN_BAN also loses the warning icon and gets its own description back, which setDescText
     * hides.
     */
    private fun clearInputError(view: View?, param: BillSimpleVO?, focused: Boolean) {
        view ?: return

        val edt = view.findViewById<EditText>(R.id.edtSim)?.also {
            setBorderStyle(it, if (focused) R.color.mb_blue else R.color.mb_999999, focused)
        }
        setNameColor(view, R.color.mb_333333)

        if (param?.id == "IDN_BAN") {
            edt?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            setDescText(view, param.desc ?: "", param, R.color.mb_666666, false)
        }
    }

    /**
     * Bank list with a single view type. Each row shows the option's key, and a tap passes the
     * PaymentOption to listener.
     */
    private class BankListAdapter(
        private val bankList: List<PaymentOption>,
        val listener: (PaymentOption) -> Unit,
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BankViewHolder(
                ItemCompanyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        }

        override fun getItemCount(): Int = bankList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is BankViewHolder -> holder.bindBank(bankList[position])
            }
        }

        inner class BankViewHolder(private val binding: ItemCompanyBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bindBank(bean: PaymentOption): ItemCompanyBinding {
                // 置中
                val set = ConstraintSet()
                set.clone(binding.bankCL)
                set.connect(
                    binding.tvName.id,
                    ConstraintSet.START,
                    binding.bankCL.id,
                    ConstraintSet.START,
                    DeviceUtils.dpToPx(24f, binding.root.context),
                )
                set.connect(
                    binding.tvName.id,
                    ConstraintSet.END,
                    binding.bankCL.id,
                    ConstraintSet.END,
                    DeviceUtils.dpToPx(24f, binding.root.context),
                )
                set.applyTo(binding.bankCL)

                binding.tvName.text = bean.key
                binding.root.run {
                    // A throttled tap calls listener with the bound option.
                    clicks()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            listener(bean)
                        }
                }

                return binding
            }
        }
    }
}
