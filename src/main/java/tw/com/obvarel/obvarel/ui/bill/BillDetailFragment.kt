/*
 * Shows one bill's detail as a single RecyclerView holding a header card, section titles, payment
 * records, credit usage, installments, insurance items and card transactions, each row type bound
 * by its own view holder. On view creation the fragment wires the toolbar and list, observes the
 * activity-scoped BillViewModel and StateHolder, then asks the view model to load the bill whose
 * id came in the arguments. Each list the view model publishes replaces the adapter's rows
 * wholesale. Row taps go through a listener back to the fragment, which navigates or calls the
 * view model. Some navigation only happens later, when a view model flag emits.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ActionType
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.createStrokedShape
import app.extensions.createColoredShape
import app.extensions.formatDate
import app.extensions.formatPlainDecimal
import app.extensions.setVisibleOrGone
import app.extensions.setVisibleOrInvisible
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import app.vo.BillCardVO
import app.vo.BillCreditUseVO
import app.vo.BillPaymentInsuranceVO as BillInsuranceItem
import app.vo.BillInstallmentVO
import app.vo.BillItem
import app.vo.BillPaymentVO as BillPaymentItem
import app.vo.BillTransactionVO
import app.vo.UnpaidTitleVO
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentBillDetailBinding
import tw.com.obvarel.obvarel.databinding.ItemBillDetailCardBinding
import tw.com.obvarel.obvarel.databinding.ItemBillDetailCreditInfoBinding
import tw.com.obvarel.obvarel.databinding.ItemBillDetailTitleBinding
import tw.com.obvarel.obvarel.databinding.ItemBillInstallmentBinding
import tw.com.obvarel.obvarel.databinding.ItemPaymentRecordContentBinding
import tw.com.obvarel.obvarel.databinding.ItemTransactionV3Binding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * The parent fragment must be a BaseFragment: both back navigation and closing after a delete cast
 * parentFragment to it.
 */
class BillDetailFragment : Hilt_BillDetailFragment(R.layout.fragment_bill_detail) {

    override fun getScreenName(): String = "BillDetailFragment"

    /**
     * Activity scoped, so one instance is shared by every fragment of the activity that obtains
     * BillViewModel with activityViewModels, and values set here, such as curPaymentRecord,
     * outlive this fragment.
     */
    private val viewModel: BillViewModel by activityViewModels()

    private val binding by FragmentViewBindingProperty(FragmentBillDetailBinding::class.java, this)

    /**
     * Read once, on first access. The cast fails if the argument is missing or is not an Int, so
     * every caller must supply it. isUnpaid below has the same requirement for a Boolean.
     */
    private val billId: Int by lazy { arguments?.get(EXTRA_BILL_ID) as Int }

    private val isUnpaid by lazy { arguments?.get(EXTRA_IS_UNPAID) as Boolean }

    /**
     * The views and observers are set up before the load is requested, so the rows it produces
     * reach an adapter that is already attached to the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        observeBillUpdates()
        viewModel.loadBillDetail(billId)
    }

    override fun onDestroyView() {
        // Dismissing here keeps a dialog that is still showing from outliving the view it was
        // opened over.
        if (deleteDialog.isShowing) deleteDialog.dismiss()
        super.onDestroyView()
    }

    fun setupViews() {
        with(binding) {
            // Back navigation is delegated to the parent, which pops this fragment or finishes the
            // activity.
            toolBar.setNavigationOnClickListener { (parentFragment as BaseFragment).popFragmentOrFinish() }
            // The first toolbar menu item is the delete action. throttleFirst lets one tap per
            // second through, so a double tap opens the dialog only once.
            toolBar.menu.getItem(0).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { deleteDialog.show() }.addTo(disposable)
            rcv.apply {
                // mutate() gives this background its own drawable state, so the white tint does
                // not spread to other views sharing the same resource.
                DrawableCompat.setTint(background.mutate(), ContextCompat.getColor(context, R.color.white))
                layoutManager = LinearLayoutManager(context)
                adapter = transactionAdapter
                addItemDecoration(TransactionSpacingDecoration())
                // Shows the toolbar title only once the card's main title has scrolled out of
                // sight.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        (this@apply.layoutManager as LinearLayoutManager)
                            .apply {
                                val firstCompletelyVisiblePos = findFirstVisibleItemPosition()
                                // Only position 0, the header card, is checked. Once that card
                                // leaves the screen, the title keeps whatever visibility it was
                                // last given.
                                if (firstCompletelyVisiblePos == 0) {
                                    val view = findViewByPosition(firstCompletelyVisiblePos)
                                    view?.let {
                                        val tvMainTitle = it.findViewById<TextView>(R.id.tvMainTitle)
                                        // Example: with tvMainTitle.bottom at 120px inside the
                                        // card, scrolling the card to top -130 gives 130 ≥ 120, so
                                        // the title appears. At top -50 it stays invisible.
                                        binding.toolBarTitle.setVisibleOrInvisible(abs(it.top) >= tvMainTitle.bottom)
                                    }
                                }
                            }
                    }
                })
            }
        }
    }

    /**
     * Created on first use in setupViews, starting from initBillDetailPageData. Every later list
     * arrives through submitList.
     */
    private val transactionAdapter: TransactionAdapter by lazy {
        TransactionAdapter(isUnpaid, viewModel.initBillDetailPageData,
                object : TransactionAdapter.TransactionActionListener {

                    override fun onPayClick() {
                        // A billPayFlow of 2 opens the pay screen at once. Any other value, or a
                        // null sBillInfo, queries payment fields first and leaves navigation to
                        // the isQuerySuccess observer.
                        if (viewModel.sBillInfo?.billPayFlow == 2) {
                            FragmentNavigator.showBillPayFragment(parentFragmentManager)
                        } else {
                            viewModel.queryPaymentFields()
                        }
                    }

                    override fun onAddPaymentClick() {
                        FragmentNavigator.showAddPaymentFragment(parentFragmentManager, false)
                    }

                    override fun onAddRecordClick() {
                        FragmentNavigator.showWithholdingListFragment(parentFragmentManager)
                    }

                    override fun onItemClick(vo: BillPaymentItem) {
                        // The tapped record is copied into the shared view model before
                        // navigating, so the record screen can read it from there.
                        viewModel.curPaymentRecord = BillViewModel.PaymentRecord(vo.id, vo.amount, vo.paidAt, vo.paidBy)
                        FragmentNavigator.showBillRecordFragment(parentFragmentManager)
                    }

                    override fun onInstallmentClick(vo: BillInstallmentVO) {
                        // Only the actions "detail" and "apply" do anything; any other value is
                        // ignored. For "detail", navigation is left to the getInstallmentSuc
                        // observer.
                        when (vo.action) {
                            "detail" -> {
                                viewModel.loadBillInfo()
                            }
                            "apply" -> {
                                FragmentNavigator.showInstallmentTrialCalFragment(parentFragmentManager)
                            }
                        }
                    }
                },
                disposable)
    }

    /**
     * Built lazily and reused. Confirming deletes this bill; closing the screen waits for
     * deleteBillSuc to emit true.
     */
    private val deleteDialog: AlertDialog by lazy {
        AlertDialog.Builder(context)
                .setTitle("確定是否刪除？")
                .setMessage("提醒您，刪除此帳單後將無法復原與重新新增，請確認是否刪除？")
                .setPositiveButton("刪除") { _, _ ->
                    viewModel.deleteBill(billId) }
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .create()
    }

    private fun observeViewModel() {
        // Progress is shown and hidden under the view model's class as key. States other than
        // Loading and Completed leave it unchanged.
        viewModel.loadStatus.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Loading -> showProgress(viewModel::class)
                is Completed -> hideProgress(viewModel::class)
                else -> {
                    //do nothing
                }
            }
        })
        // Every emission replaces the whole adapter list. An empty list clears the rows but leaves
        // the previous toolbar title.
        viewModel.finalBillDetailPageData.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                // Assumes the first row is always a BillCardVO. Any other type at index 0 throws
                // ClassCastException.
                binding.toolBarTitle.text = (it[0] as BillCardVO).title
            }
            transactionAdapter.submitList(it)
        })
        // Only true opens the pay screen; false is ignored.
        viewModel.isQuerySuccess.observe(viewLifecycleOwner, Observer{
            if (it) {
                FragmentNavigator.showBillPayFragment(parentFragmentManager)
            }
        })
        viewModel.deleteBillSuc.observe(viewLifecycleOwner, Observer {
            if (it) {
                (parentFragment as BaseFragment).popFragmentOrFinish()
            }
        })
        // Opens the installment detail screen on any emitted value, whatever it is.
        viewModel.getInstallmentSuc.observe(viewLifecycleOwner, Observer {
            FragmentNavigator.showInstallmentDetailFragment(parentFragmentManager)
        })
    }

    private fun observeBillUpdates() {
        // App-wide events: a BILL_UPDATE reloads this same bill, and a null event or any other
        // name is ignored.
        StateHolder.getInstance().observe(viewLifecycleOwner) {
            when (it?.name) {
                ActionType.BILL_UPDATE -> viewModel.loadBillDetail(billId)
                else -> {

                }
            }
        }
    }

    /**
     * Keeps rows as a plain list and rebinds everything on each submit. isUnpaid switches the
     * header card between the unpaid layout with pay actions and the read-only one.
     */
    private class TransactionAdapter(private val isUnpaid: Boolean, private var list: List<BillItem>,
                                     private val listener: TransactionActionListener, private val disposable: CompositeDisposable)
                                     : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        interface TransactionActionListener {
            fun onPayClick()

            fun onAddPaymentClick()

            fun onAddRecordClick()

            fun onItemClick(vo: BillPaymentItem)

            fun onInstallmentClick(vo: BillInstallmentVO)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun submitList(l: List<BillItem>) {
            list = l
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = list.size

        /**
         * These codes match the companion constants CARD..INSURANCE_PAYMENT_INFO. BillTransactionVO
         * falls under else as 5, the type TransactionSpacingDecoration looks for.
         */
        override fun getItemViewType(position: Int): Int = when (list[position]) {
            is BillCardVO -> 1
            is UnpaidTitleVO -> 2
            is BillPaymentItem -> 3
            is BillCreditUseVO -> 4
            is BillInstallmentVO -> 6
            is BillInsuranceItem -> 7
            else -> 5
        }

        /**
         * The cases here must match getItemViewType and onCreateViewHolder. A row that matches
         * none of them gets a TransactionViewHolder but is never bound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = list[position]) {
                is BillCardVO -> {
                    (holder as CardViewHolder).bindCard(item)
                }
                is UnpaidTitleVO -> {
                    (holder as TitleViewHolder).bindTitle(item)
                }
                is BillPaymentItem -> {
                    (holder as PaymentRecordViewHolder).bindPaymentItem(item)
                }
                is BillCreditUseVO -> {
                    (holder as CreditInfoViewHolder).bindCreditInfo(item)
                }
                is BillTransactionVO -> {
                    (holder as TransactionViewHolder).bindTransaction(item)
                }
                is BillInstallmentVO -> {
                    (holder as InstallmentViewHolder).bindInstallment(item)
                }
                is BillInsuranceItem -> {
                    (holder as PaymentRecordContentViewHolder).bindPaymentRecord(item)
                }
            }

        }

        /**
         * Types 3 and 7 inflate the same layout but use different holders. Any other code,
         * including 5, builds a transaction row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                1 -> CardViewHolder(ItemBillDetailCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                2 -> TitleViewHolder(ItemBillDetailTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                3 -> PaymentRecordViewHolder(ItemPaymentRecordContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                4 -> CreditInfoViewHolder(ItemBillDetailCreditInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                6 -> InstallmentViewHolder(ItemBillInstallmentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                7 -> PaymentRecordContentViewHolder(ItemPaymentRecordContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                else -> TransactionViewHolder(ItemTransactionV3Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

        /**
         * Binds the header card: bill icon, due date, amounts, overdue notice, auto-withholding,
         * and the add-payment and pay buttons.
         */
        private inner class CardViewHolder(private val binding: ItemBillDetailCardBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Added to the adapter's disposable, so disposing that container also ends this
             * holder's click subscriptions.
             */
            private val clickDisposable = CompositeDisposable().apply { addTo(disposable) }

            @SuppressLint("SetTextI18n")
            fun bindCard(vo: BillCardVO) {
                // Recycled holders are rebound, so the three click subscriptions from the previous
                // bind are dropped before new ones are added.
                clickDisposable.clear()
                with(binding) {
                    root.apply {
                        context.run {
                            background = this.createColoredShape(
                                ContextCompat.getColor(root.context, R.color.white),
                                12f, 12f, 0f, 0f
                            )
                        }
                        // With more rows below the card, the card wraps its content. The bottom
                        // anchor (tvNotice when unpaid, tvTotalAmount otherwise) is pinned to the
                        // layout's bottom with a 28dp or 24dp margin, cloned from the current
                        // constraints so nothing else changes.
                        if (list.size > 1) {
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            val anchorId = (if (isUnpaid) tvNotice else tvTotalAmount).id
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(cardCL)
                            constraintSet.connect(anchorId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DeviceUtils.dpToPx(if (isUnpaid) 28f else 24f, context))
                            constraintSet.applyTo(cardCL)
                        }
                    }

                    DrawableCompat.setTint(ivLogo.background.mutate(), ContextCompat.getColor(root.context, R.color.mb_334f8fe6))
                    tvWithHolding.run {
                        text = "尚未設定"
                        clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { listener.onAddRecordClick() }.addTo(clickDisposable)
                    }
                    // A transparent fill with a 1px-wide stroke in mb_1e000000 gives the
                    // add-payment button an outline look.
                    tvAddPayment.background = root.context.createStrokedShape(ColorStateList.valueOf(ContextCompat.getColor(root.context, android.R.color.transparent)),
                    Pair(1f, ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.mb_1e000000))), 8f, 8f, 8f, 8f)
                    DrawableCompat.setTint(tvPay.background.mutate(), ContextCompat.getColor(root.context, R.color.mb_59389fb6))
                    // Pay, add-payment and related actions only show for unpaid bills.
                    gAction.visibility = if (isUnpaid) View.VISIBLE else View.GONE
                    // Any billTypeId not listed, including 3, 5 and 8, falls back to the fuel
                    // icon.
                    ivLogo.setImageResource(when(vo.billTypeId) {
                        1 -> R.drawable.ic_creditcard
                        2 -> R.drawable.ic_telecom
                        4 -> R.drawable.ic_water
                        9 -> R.drawable.ic_bill_insurance
                        6 -> R.drawable.ic_parking
                        7 -> R.drawable.ic_etag
                        else -> R.drawable.ic_fuel
                    })
                    tvMainTitle.text = vo.title
                    tvSubTitle.text = vo.subTitle
                    tvDescDL.text = "截止日期"
                    // deadline is in epoch seconds. Parsing month and day as ints drops leading
                    // zeros, so a month of "03" shows as 3. A null deadline shows placeholder
                    // dashes.
                    tvDate.text = vo.deadline?.run {
                        val dueDate = SimpleDateFormat("yyyyMMdd", Locale.TAIWAN).format(Date(this * 1000L))
                        val year = dueDate.subSequence(0, 4)
                        val month = dueDate.substring(4, 6).toInt()
                        val day = dueDate.substring(6).toInt()
                        "$year" + "年" + month + "月" + day + "日"
                    } ?: "-年-月-日"
                    // Bill types 1 and 9 always read as remaining to pay. Other types depend on
                    // isUnpaid.
                    tvDescValue.text = if (vo.billTypeId == 1 || vo.billTypeId == 9) {
                        "剩餘待繳金額"
                    } else {
                        if (isUnpaid) {
                            "帳單金額"
                        } else {
                            "剩餘帳單金額"
                        }
                    }
                    // Overpayment never shows as negative. Example: payment 1000 and
                    // alreadyPayment 1200 give -200, which displays as "$ 0".
                    val due = vo.payment.subtract(vo.alreadyPayment)
                    tvValue.text = "$ ${if (due >= BigDecimal.ZERO) due.formatPlainDecimal() else 0}"
                    var expiredColor = R.color.mb_999999
                    // Unpaid bills whose payment so far is above zero and at least minPayment show
                    // the minimum-met text in grey. Otherwise an overdue notice appears in red, or
                    // nothing appears when not overdue or with no deadline. Paid bills always show
                    // nothing.
                    val expiredInfo = if (isUnpaid) {
                        if (vo.alreadyPayment > BigDecimal.ZERO && vo.alreadyPayment >= vo.minPayment) {
                            "已達最低應繳"
                        } else {
                            vo.deadline?.run {
                                formatOverdueDays(this).apply {
                                    if (this.isNotEmpty()) {
                                        expiredColor = R.color.mb_ff3333
                                    }
                                }
                            } ?: ""
                        }
                    } else {
                        ""
                    }
                    tvExpired.text = expiredInfo
                    tvExpired.setTextColor(ContextCompat.getColor(tvExpired.context, expiredColor))
                    // Unpaid bills hide the total unless they are bill type 1.
                    tvTotalAmount.text = if (isUnpaid && vo.billTypeId != 1) {
                        ""
                    } else {
                       "帳單總金額 $ ${vo.payment.formatPlainDecimal()}"
                    }
                    // A null withholding or asset name becomes empty, which bindWithholding shows
                    // as the not-set text.
                    bindWithholding(vo.autoWithHolding?.assetName?:"")
                    tvAddPayment.setTextColor(ContextCompat.getColor(
                        tvAddPayment.context,
                        if (vo.isCanPayBySelf) R.color.mb_blue else R.color.mb_cccccc))
                    // The click is always subscribed, but it only reaches the listener when
                    // isCanPayBySelf is true. The grey text signals the disabled state.
                    tvAddPayment.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                        if (vo.isCanPayBySelf)listener.onAddPaymentClick() }.addTo(clickDisposable)
                    DrawableCompat.setTint(tvPay.background.mutate(), ContextCompat.getColor(
                        tvPay.context,
                        if (!vo.isCanPayByMB) R.color.mb_59389fb6 else R.color.mb_blue))
                    // Same gating for the pay button via isCanPayByMB: the pale tint marks it
                    // disabled, and taps then do nothing.
                    tvPay.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                        if (vo.isCanPayByMB)listener.onPayClick() }.addTo(clickDisposable)
                }
            }

            // Days past the end of the deadline day, counted from 1; empty when not overdue
            @SuppressLint("SimpleDateFormat", "SetTextI18n")
            private fun formatOverdueDays(deadline: Int?): String {
                // Measured from deadline + 86399, the last second of the deadline day when
                // deadline is that day's start. Example: 1s after that gives 1, and 1 floorDiv
                // 86400 is 0, plus 1 makes 逾期1天. 86400s after gives 2 days. A null deadline yields
                // 0, so the result is empty.
                val duration = deadline?.let { it0 ->
                    val now = (System.currentTimeMillis() / 1000).toInt()
                    now - (it0 + 86400 - 1) } ?: 0
                return if (duration > 0) {
                    "逾期" + (abs(duration).floorDiv(86400) + 1) + "天"
                } else {
                    ""
                }
            }

            /**
             * An empty name shows the not-set text in grey (mb_999999). Any other name is shown in
             * dark text (mb_333333).
             */
            private fun bindWithholding(text: String) {
                with(binding.tvWithHolding) {
                    val mText: String
                    val textColor: Int
                    if (text.isEmpty()) {
                        mText = "尚未設定"
                        textColor = R.color.mb_999999
                    } else {
                        mText = text
                        textColor = R.color.mb_333333
                    }
                    this.text = mText
                    setTextColor(ContextCompat.getColor(context, textColor))
                }
            }
        }

        /**
         * Section header row. The top-to-bottom gradient from mb_26000000 to mb_f5f5f5 draws a
         * shadow under the card above.
         */
        private inner class TitleViewHolder(private val binding: ItemBillDetailTitleBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindTitle(vo: UnpaidTitleVO) {
                with(binding) {
                    shadow.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(ContextCompat.getColor(root.context, R.color.mb_26000000),
                                    ContextCompat.getColor(root.context, R.color.mb_f5f5f5)))
                    // Section 1 is payment records and 2 is insurance premium details. Any other
                    // value is labelled as credit card transactions.
                    tvName.text = when (vo.section) {
                        1 -> {
                            "繳費紀錄"
                        }
                        2 -> {
                            "保費繳納明細"
                        }
                        else -> {
                            "信用卡交易明細"
                        }
                    }
                }
            }
        }

        /**
         * One payment record. Tapping it passes the record to onItemClick.
         */
        private inner class PaymentRecordViewHolder(private val binding: ItemPaymentRecordContentBinding) : RecyclerView.ViewHolder(binding.root) {
            private val clickDisposable = CompositeDisposable().apply { addTo(disposable) }
            @SuppressLint("SetTextI18n")
            fun bindPaymentItem(vo: BillPaymentItem) {
                with(binding) {
                    // paidAt is in epoch seconds. The substrings assume formatDate returns month
                    // at indexes 5–6 and day at 8–9, as in a yyyy-MM-dd prefix. A shorter string
                    // throws.
                    val paidAt = formatDate(vo.paidAt * 1000L)
                    val month = paidAt.substring(5, 7).toInt()
                    val day = paidAt.substring(8, 10).toInt()
                    tvDate.text = "${month}月${day}日"
                    tvDesc.text = vo.desc
                    tvAmount.text = "$ ${vo.amount.formatPlainDecimal()}"

                    // Subscriptions go into the holder's disposable, which is cleared on each bind.
                    clickDisposable.clear()
                    root.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { listener.onItemClick(vo) }.addTo(clickDisposable)
                }
            }
        }

        /**
         * Insurance items reuse the payment record layout: the date field holds the item name, and
         * type 0 is labelled as the main contract while any other type is labelled as a rider.
         */
        private inner class PaymentRecordContentViewHolder(private val binding: ItemPaymentRecordContentBinding) : RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bindPaymentRecord(vo: BillInsuranceItem) {
                with(binding) {
                    tvDate.text = vo.name
                    tvDesc.text = if (vo.type == 0) "主約" else "附約"
                    tvAmount.text = "$ ${vo.amount.formatPlainDecimal()}"
                }
            }
        }

        private inner class CreditInfoViewHolder(private val binding: ItemBillDetailCreditInfoBinding) : RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bindCreditInfo(vo: BillCreditUseVO) {
                with(binding) {
                    shadow.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(ContextCompat.getColor(root.context, R.color.mb_26000000),
                                    ContextCompat.getColor(root.context, R.color.mb_f5f5f5)))
                    // used is the credit limit minus the available amount, and tvAva shows this
                    // used amount, not the available one.
                    val used = vo.creditLine.subtract(vo.avaLine)
                    // Guards the divide. A zero limit of any scale shows 0 instead of
                    // throwing ArithmeticException.
                    val percent = if (vo.creditLine.signum() == 0) {
                        BigDecimal.ZERO
                    } else {
                        // Scale 2 with rounding mode 4 (ROUND_HALF_UP). Example: limit 10000,
                        // available 2500 gives used 7500, so 0.75 is passed to the progress bar.
                        used.divide(vo.creditLine, 2, 4)
                    }
                    progress.setPercent(percent.toFloat())
                    tvAva.text = "$ ${used.formatPlainDecimal()}"
                    tvCredit.text = "/ 總額度 $ ${vo.creditLine.formatPlainDecimal()}"
                }
            }
        }

        /**
         * One card transaction: date, category, bank badge, amount and the not-charged or split
         * markers.
         */
        private inner class TransactionViewHolder(private val binding: ItemTransactionV3Binding) : RecyclerView.ViewHolder(binding.root) {
            fun bindTransaction(vo: BillTransactionVO) {
                with(binding) {
                    // The row splits into its bank, category and transaction parts by position, so
                    // their order in BillTransactionVO matters. tx.time is in epoch seconds.
                    val (bank, category, tx) = vo
                    val calendar = GregorianCalendar().apply { timeInMillis = tx.time * 1000L }
                    tvCategory.text = category.name
                    tvMonth.text = SimpleDateFormat("M月", Locale.TAIWAN).format(calendar.time)
                    tvDay.text = SimpleDateFormat("d", Locale.TAIWAN).format(calendar.time)
                    tvSummary.text = tx.summary
                    // The badge drawable is set as the background before cornerRadius is applied.
                    // It is the same object, so the radius still takes effect.
                    GradientDrawable().apply {
                        setColor(ContextCompat.getColor(tvBank.context, MerchantColors.getMerchantBgColorRes(bank.code)))
                        tvBank.textColorResource = MerchantColors.getMerchantTextColorRes(bank.code)
                        tvBank.backgroundDrawable = this
                        cornerRadius = DeviceUtils.dpToPx(3f, tvBank.context).toFloat()
                        tvBank.text = bank.akaName
                    }
                    tvAssetName.text = tx.assetName
                    // TWD amounts get a "$" prefix; other currencies use their currency code. In
                    // DecimalFormat pattern syntax, the part after ";" formats negatives, which
                    // puts the minus after the prefix.
                    tvAmount.text = if (tx.currencyId.contentEquals("TWD")) {
                        NumberFormatter.formatWithPattern(tx.originAmount.toDouble(), "$ #,###.##;$ -#,###.##")
                    } else {
                        NumberFormatter.formatWithPattern(tx.originAmount.toDouble(), "${tx.currencyId} #,###.##;${tx.currencyId} -#,###.##")
                    }
                    // Type 3 greys out every text. Other types show positive amounts in green and
                    // zero or negative amounts in dark text.
                    when(tx.transactionType) {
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
                            tvAmount.textColorResource = if (tx.originAmount > BigDecimal.ZERO) R.color.mb_00b33c else R.color.mb_e6000000
                        }
                    }
                    tvOtherInfo.run {
                        text = if (tx.isNotCharged) "未出帳" else ""
                        textColorResource = if (tx.transactionType == 3) R.color.mb_4c252829 else R.color.mb_99252829
                        // The field shows when the transaction is not yet charged, split, or both.
                        // A split-only row shows just the icon.
                        setVisibleOrGone(tx.isNotCharged || tx.isSplit)
                        if (tx.isSplit) {
                            // A new mutated drawable from the constant state lets the colour
                            // filter tint this row's icon without changing the shared ic_split
                            // resource.
                            @SuppressLint("UseCompatLoadingForDrawables") val vector = ContextCompat.getDrawable(context, R.drawable.ic_split)?.constantState?.newDrawable()?.mutate()
                            vector?.apply {
                                if (tx.transactionType == 3) {
                                    colorFilter = PorterDuffColorFilter(ContextCompat.getColor(tvOtherInfo.context, R.color.mb_4c252829), PorterDuff.Mode.SRC_ATOP)
                                } else {
                                    colorFilter = PorterDuffColorFilter(Color.parseColor("#252829"), PorterDuff.Mode.SRC_ATOP)
                                }
                                val iconSize = DeviceUtils.dpToPx(20f, context)
                                // setCompoundDrawables draws with the bounds already set, so
                                // without these 20dp bounds the icon would have no size.
                                setBounds(0, 0, iconSize, iconSize)
                            }
                            compoundDrawablePadding = DeviceUtils.dpToPx(4f, context)
                            setCompoundDrawables(vector, null, null, null)
                        } else {
                            // Clears any icon left on a recycled holder by an earlier split row.
                            setCompoundDrawables(null, null, null, null)
                        }
                    }
                }
            }
        }

        /**
         * Installment row. A status from 1 to 3 shows the info in blue; any other status shows it
         * in grey.
         */
        private inner class InstallmentViewHolder(private val binding: ItemBillInstallmentBinding) : RecyclerView.ViewHolder(binding.root) {
            private val clickDisposable = CompositeDisposable().apply { addTo(disposable) }
            fun bindInstallment(vo: BillInstallmentVO) {
                with(binding) {
                    shadow.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(ContextCompat.getColor(root.context, R.color.mb_26000000),
                                    ContextCompat.getColor(root.context, R.color.mb_f5f5f5)))
                    tvAmount.run {
                        val colorRes = when (vo.status) {
                            in 1..3 -> R.color.mb_blue
                            else -> R.color.mb_999999
                        }
                        textColor = ContextCompat.getColor(context, colorRes)
                        text = vo.info
                    }

                    // Cleared on each bind so a recycled holder keeps a single click subscription.
                    clickDisposable.clear()
                    vClick.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { listener.onInstallmentClick(vo) }.addTo(clickDisposable)
                }
            }
        }

    }

    /**
     * Adds a 1dp gap below each transaction row (type 5) and paints an inset divider into it.
     */
    private class TransactionSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val pos = parent.getChildAdapterPosition(view)
            // A view that is being removed or has no adapter position yet gets no offset.
            if (pos == -1) {
                return
            }
            // The list's adapter must be TransactionAdapter, or this cast fails.
            val viewType = (parent.adapter as TransactionAdapter).getItemViewType(pos)
            if (viewType == 5) {//transaction item 5
                outRect.bottom = DeviceUtils.dpToPx(1f, parent.context)
            }
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(canvas, parent, state)
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)
                val pos = parent.getChildAdapterPosition(view)
                if (pos == -1) {
                    continue
                }
                val viewType = (parent.adapter as TransactionAdapter).getItemViewType(pos)
                if (viewType == 5) { // 1dp divider below transaction items
                    ColorDrawable(ContextCompat.getColor(parent.context, R.color.mb_1e000000)).apply {
                        // The divider starts 16dp from the left, runs to the full list width, and
                        // fills the 1dp reserved by getItemOffsets just under the row.
                        setBounds(DeviceUtils.dpToPx(16f, parent.context), view.bottom, parent.width, view.bottom + DeviceUtils.dpToPx(1f, parent.context))
                        draw(canvas)
                    }
                }
            }
        }
    }

    /**
     * Argument keys for the bill id and unpaid flag, read once in the lazy properties above, plus
     * named row-type codes.
     */
    companion object {
        val TAG: String = BillDetailFragment::class.java.name
        const val EXTRA_BILL_ID = "EXTRA_BILL_ID"
        const val EXTRA_IS_UNPAID = "EXTRA_IS_UNPAID"
        const val CARD = 1

        const val TITLE = 2

        const val PAYMENT = 3

        const val CREDIT_INFO = 4

        const val CREDIT_TRANSACTION = 5

        const val INSTALLMENT = 6

        const val INSURANCE_PAYMENT_INFO = 7
    }

}
