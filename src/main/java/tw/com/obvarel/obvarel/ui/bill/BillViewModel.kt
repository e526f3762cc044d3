/*
 * Holds the bill screens' state and turns repository responses into the row lists the screens
 * observe. Each public action starts one Rx call through load(), which runs it on the io
 * scheduler, posts Loading and Completed to loadStatus, and hands the result back on the main
 * thread. One-shot results go out through EventLiveData, and lists through plain MutableLiveData.
 * Later steps read the state that earlier steps left: curType, curSPI, sBillInfo, bill,
 * queryPaymentInfo, payInfo and the two field-value maps. So a step such as payByKgi, modifyAsset
 * or applyInstallment does nothing, or sends less, when the loading step before it has not
 * succeeded.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.graphics.Color
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.model.ActionRequest
import app.model.ActionType
import app.model2.ApplyInstallmentBean
import app.model2.ApplyInstallmentRequest
import app.model2.AutoWithholdingSyncRequest
import app.model2.AvailableAssetDetail
import app.model2.Banner
import app.model2.BillInstallmentDetail
import app.model2.BillListDetail
import app.model2.BillPayment
import app.model2.BillPaymentRequest
import app.model2.BillSchema
import app.model2.CalInstallmentBean
import app.model2.CalInstallmentRequest
import app.model2.ContractBean
import app.model2.GetPaymentInfoDetail
import app.model2.GetTransactionPageDetail
import app.model2.PaymentDetail
import app.model2.PaymentInfo
import app.model2.PaymentKGIResultSchema
import app.model2.PaymentParamsRequest
import app.model2.PaymentParamsSchema
import app.model2.PaymentRequest
import app.model2.PaymentType
import app.model2.QueryByKgiDetail
import app.model2.SessionAuthRequest
import app.vo.BillAssetVO
import app.vo.BillBindAccountVO
import app.vo.BillCardVO
import app.vo.BillCreditUseVO
import app.vo.BillFee
import app.vo.BillInstallmentCard
import app.vo.BillInstallmentResult
import app.vo.BillInstallmentVO
import app.vo.BillItem
import app.vo.BillItemTitleVO
import app.vo.BillItemVO
import app.vo.BillOption
import app.vo.BillPaymentInsuranceVO
import app.vo.BillPaymentRecordItemVO
import app.vo.BillPaymentVO
import app.vo.BillSelectVO
import app.vo.BillSimpleVO
import app.vo.BillTransactionVO
import app.vo.BindTitleItem
import app.vo.EmptyBill
import app.vo.EmptyBillItem
import app.vo.PaymentChart
import app.vo.PaymentFilterVO
import app.vo.PaymentListVO
import app.vo.UnpaidTitleVO
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import data.repository.BillRepository
import data.repository.AssetRepository
import data.repository.RecommendationRepository
import data.repository.TransactionRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import model.SelectMode
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.PrefUtil
import vo.TypeListItem

/**
 * The bill screens' shared view model (one per activity): unpaid bills and payment history,
 * a bill's detail and its payment records, paying through the partner bank, bound payment items,
 * the auto-withholding asset, and applying for a card-bill installment.
 */
class BillViewModel(
    private val billRepository: BillRepository,
    private val assetRepository: AssetRepository,
    private val transactionRepository: TransactionRepository,
    private val recommendationRepository: RecommendationRepository,
    private val prefUtil: PrefUtil
) : BaseViewModel() {

    /** A payment record as the record screens show it; paidBy 1 is a record the user added. */
    class PaymentRecord(val uuid: String, val amount: BigDecimal, val paidAt: Int, val paidBy: Int)

    /** The bill whose detail was opened last. billPayFlow 2: paid from the bill's own fields. */
    class BillInfo(val billId: Int, val typeId: Int, val payment: BigDecimal, val minPayment: BigDecimal,
                   val billPayFlow: Int?, val accountId: Int, val merchantCode: String)

    /** The installment plan picked from the trial. */
    class InstallmentInfo(val amount: BigDecimal?, val times: Int?, val rate: BigDecimal?, val firstAmount: BigDecimal?,
                          val secondAmount: BigDecimal?, val fee: BigDecimal?)

    /**
     * When no bar is selected, getHighlightInfo returns this with time "-" and a null value.
     */
    class HighlightInfo(val time: String, val value: BigDecimal?)

    /** sortType 0 orders card transactions by their transaction time, any other by posting time. */
    class FilterState(private val prefUtil: PrefUtil) {
        /**
         * This is read from prefUtil on every access, so a changed preference applies to the next
         * card-transaction load without rebuilding anything.
         */
        val sortType get() = prefUtil.getTransactionSort()
    }

    /** Hands a value only to observers that were there when it was set, so a result is acted on once. */
    class EventLiveData<T> : MutableLiveData<T>() {
        /**
         * This counts every setValue call. postValue also ends in setValue on the main thread, so
         * it is counted too.
         */
        private var count = 0
        override fun setValue(value: T?) {
            count++
            super.setValue(value)
        }

        /**
         * Each registration records the count it started at. LiveData replays the current value to
         * a new observer, but that replay is dropped because count has not grown. Example: with
         * two values set so far, seen is 2. The replay is skipped, and the next setValue raises
         * count to 3, which is delivered.
         */
        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val seen = count
            super.observe(owner) { if (count > seen) observer.onChanged(it) }
        }
    }

    /**
     * valid false marks text that failed its format. paramsOf leaves such a field out of the
     * request, but getFieldValue still shows its text.
     */
    private class FieldValue(val text: String, val code: String, val valid: Boolean)

    /**
     * This is shared with BillDetailComparator through this, and with loadCardTransactions for the
     * sort parameter.
     */
    val filterState = FilterState(prefUtil)

    // Unpaid bills
    val paymentTypes = MutableLiveData<List<PaymentType>>()
    val billPageList = MutableLiveData<List<BillItem>>()
    /**
     * This holds the last page from loadBillList. buildBillPage rebuilds from it when a title is
     * toggled, without reloading.
     */
    private var billPage: BillListDetail? = null
    /**
     * If the banner request fails, this stays empty, because loadBillList replaces the error with
     * an empty list.
     */
    private var banners: List<Banner> = emptyList()
    @set:JvmName("assignCurType")
    var curType: PaymentType? = null
    @set:JvmName("assignCurSPI")
    var curSPI: PaymentInfo? = null
    @set:JvmName("assignCurFunction")
    var curFunction = 0

    // Payment history
    val initPaymentPageData: List<BillItem> = emptyList()
    val finalPaymentPageData = MutableLiveData<List<BillItem>>()
    private var payments: List<PaymentDetail> = emptyList()
    /**
     * This is replaced by loadPaymentTypes. It is the first row of the history list, and it maps
     * each type key to its merchant options.
     */
    private var filter = PaymentFilterVO(emptyMap(), -1)
    /**
     * 0 means every type. An empty filterSub means every merchant.
     */
    private var filterType = 0
    private var filterSub = ""
    /**
     * This holds one (yyyy/MM, total) pair per chart bar, with the oldest first. The indices match
     * the BarEntry x values.
     */
    private var months: List<Pair<String, BigDecimal>> = emptyList()
    /**
     * This is null only when there are no bars. buildChart selects the newest bar each time it
     * runs.
     */
    private var selectedTime: Int? = null
    var chartData = BarData()
        private set
    /**
     * This is -1 when there are no bars.
     */
    val maxTimeIndex get() = months.size - 1
    var averageAmount: BigDecimal = BigDecimal.ZERO
        private set

    // Bill detail and payment records
    val initBillDetailPageData: List<BillItem> = emptyList()
    val finalBillDetailPageData = MutableLiveData<List<BillItem>>()
    var sBillInfo: BillInfo? = null
    /**
     * This is the bill detail from the last loadBillDetail. loadPaymentsByBill needs it to pay the
     * bill under its card.
     */
    private var bill: BillPayment? = null
    val deleteBillSuc = EventLiveData<Boolean>()
    @set:JvmName("assignCurPaymentRecord")
    var curPaymentRecord: PaymentRecord? = null
    val addPaymentSuc = EventLiveData<Boolean>()
    val deletePaymentSuc = EventLiveData<Boolean>()
    val paymentRecordList = MutableLiveData<List<BillPaymentRecordItemVO>>()

    // Querying, binding and paying through the partner bank
    val paymentFields = EventLiveData<List<BillItem>>()
    val queryPaymentField = MutableLiveData<List<BillItem>>()
    val isQuerySuccess = EventLiveData<Boolean>()
    @get:JvmName("queryInfo")
    var queryPaymentInfo: QueryByKgiDetail? = null
        private set
    private var payInfo: GetPaymentInfoDetail? = null
    /**
     * These map a field id to its entered value. The query or bind form and the pay form each keep
     * their own map, so one flow does not overwrite the other. Each map is cleared when its form
     * is loaded again.
     */
    private val queryValues = mutableMapOf<String, FieldValue>()
    private val payValues = mutableMapOf<String, FieldValue>()
    val selectBills = MutableLiveData<List<BillSelectVO>>()
    /**
     * These are the bank bills chosen for payment, each a map with bill_no, deadline, desc and
     * amount. They start as every queried bill.
     */
    private var wantPayBills: List<Map<String, String>> = emptyList()
    val avaAssets = MutableLiveData<List<BillAssetVO>>()
    val billAsset = EventLiveData<BillAssetVO>()
    val isPayByKgiSuc = EventLiveData<Boolean>()
    var payByKgiResult: PaymentKGIResultSchema? = null
        private set

    // Bound items and auto-withholding
    val bindAccountList = MutableLiveData<List<BillItem>>()
    val isCanBindDelete = MutableLiveData<Boolean>()
    private var bindTotalMode = false
    val withHoldingAssets = MutableLiveData<List<BillItem>>()
    val withHoldingAsset = EventLiveData<String>()

    // Card-bill installment
    val getInstallmentSuc = EventLiveData<BillInstallmentDetail>()
    var billInstallment: BillInstallmentDetail? = null
        private set
    val calInstallment = MutableLiveData<List<BillItem>>()
    val isCalInstallmentFail = EventLiveData<Boolean>()
    private var trialAmount: BigDecimal? = null
    var installmentInfo: InstallmentInfo? = null
        private set
    val contract = EventLiveData<ContractBean>()
    val closeLoadContract = EventLiveData<Boolean>()
    private var contractVersion = ""
    /**
     * This is the pending 30-second contract timer. Only one is kept at a time.
     */
    private var counter: Disposable? = null
    val needOtp = EventLiveData<Boolean>()
    var otpLength = 6
        private set
    /**
     * This comes from the last loadOtp. verifyOtp sends it together with the code. Before any send
     * it is empty.
     */
    private var otpSessionPrefix = ""
    private var applyResult: ApplyInstallmentBean? = null
    val isApplyFinish = EventLiveData<Boolean>()

    /**
     * load() is the single place where threads and loading state are handled. Loading is posted on
     * subscribe and Completed in doFinally, so the spinner stops on success, on error and on
     * disposal. The subscription joins disposable, so it ends together with the view model's other
     * calls.
     */
    private fun <T : Any> Single<T>.load(onError: (Throwable) -> Unit = SingleLoadErrorHandler, onSuccess: (T) -> Unit) {
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadStatus.postValue(Loading) }
            .doFinally { loadStatus.postValue(Completed) }
            .subscribeBy(onError, onSuccess)
            .addTo(disposable)
    }

    /**
     * toSingleDefault(Unit) turns completion into a Unit value. That lets Completable calls share
     * the Single pipeline and its loading-state handling.
     */
    private fun Completable.load(onError: (Throwable) -> Unit = CompletableLoadErrorHandler, onComplete: () -> Unit) =
        toSingleDefault(Unit).load(onError) { onComplete() }

    private fun notifyBillUpdate() =
        StateHolder.getInstance().postValue(ActionRequest(BillViewModel::class.java, ActionType.BILL_UPDATE))

    /** Entering a payment type starts a new flow: the bill and the query of an earlier one no longer apply. */
    fun setCurType(type: PaymentType) {
        // The bill and query of an earlier flow are cleared, so isBillPay and isQueryPay report
        // false until the new flow loads its own.
        curType = type
        sBillInfo = null
        queryPaymentInfo = null
    }

    fun setCurSPI(info: PaymentInfo) {
        curSPI = info
    }

    fun setCurFunction(function: Int) {
        curFunction = function
    }

    fun loadPaymentTypeOptions() {
        billRepository.getPaymentTypes().load { paymentTypes.value = it }
    }

    fun loadBillList() {
        // zipWith waits for both calls and emits once. A page error fails the whole load, while a
        // banner error only leaves the banner rows out.
        billRepository.getBillPage()
            .zipWith(recommendationRepository.getBanners().onErrorReturnItem(emptyList())) { page, list -> page to list }
            .load {
                billPage = it.first
                banners = it.second
                buildBillPage()
            }
    }

    fun toggleTitle(position: Int) {
        // Any row that is not a title is ignored. The stored flag becomes the opposite of the
        // tapped title's isExpand.
        val title = billPageList.value?.getOrNull(position) as? BillItemTitleVO ?: return
        prefUtil.setBillListExpand(!title.isExpand)
        buildBillPage()
    }

    private fun buildBillPage() {
        val page = billPage ?: return
        val banks = page.support_banks.associateBy { it.id }
        // Remaining is payment minus alreadyPayment. Example: a payment of 1000 with 400 paid
        // leaves 600. If more than the payment was paid, the remainder is negative.
        fun item(bill: BillSchema, unpaid: Boolean) = BillItemVO(
            bill.id, banks[bill.bankID]?.name ?: "", bill.billName, bill.billType, bill.payment,
            bill.payment.subtract(bill.alreadyPayment), isEnoughMin(bill.alreadyPayment, bill.minPayment),
            bill.deadLine, bill.isInstallment, unpaid)
        // Unpaid bills come soonest deadline first, and history bills latest deadline first.
        val unpaid = page.unpaidList.sortedBy { it.deadLine }.map { item(it, true) }
        // The type row takes whatever paymentTypes holds right now. A later loadPaymentTypeOptions
        // result does not rebuild this page.
        val list = mutableListOf<BillItem>(TypeListItem(paymentTypes.value.orEmpty()))
        list += banners
        // Negative remainders count as zero in the unpaid total. Example: remainders 300 and -50
        // give 300, not 250.
        list += BillItemTitleVO("待繳帳單", unpaid.fold(BigDecimal.ZERO) { sum, it -> sum.add(it.remainAmount.max(BigDecimal.ZERO)) }, true)
        // An empty unpaid list still shows its title, followed by one EmptyBillItem.
        list += unpaid.ifEmpty { listOf(EmptyBillItem) }
        val isExpand = prefUtil.isBillListExpand()
        list += BillItemTitleVO("歷史帳單", null, isExpand)
        // The history title is always present, but its bills are only added while the stored flag
        // is expanded.
        if (isExpand) list += page.historyList.sortedByDescending { it.deadLine }.map { item(it, false) }
        billPageList.value = list
    }

    fun loadPaymentTypes() {
        billRepository.getPaymentTypes()
            .zipWith(billRepository.getPayments()) { types, list -> types to list }
            .load { (types, list) ->
                payments = list.sortedWith(BillItemDescComparator())
                // Each bill type gets a list of distinct merchants, with the all option first.
                // filterPayments maps that option back to an empty filter.
                val subs = list.groupBy { it.paymentBillType }.mapValues { (_, l) -> listOf("全部") + l.map { it.merchant }.distinct() }
                // Only types that have payments remain, plus 0 in front. Example: types 3, 1 and 5
                // with payments of types 1 and 7 give keys 0, 1 and 7. A fresh load resets the
                // filter to every type and merchant.
                val keys = listOf(0) + (types.map { it.typeID } + subs.keys).distinct().filter { it in subs }.sorted()
                filter = PaymentFilterVO(keys.associateWith { subs[it].orEmpty() }, -1)
                filterType = 0
                filterSub = ""
                buildPaymentPage()
            }
    }

    fun filterPayments(type: Int, sub: String) {
        filterType = type
        // The all option and an empty string both select every merchant.
        filterSub = if (sub == "全部") "" else sub
        buildPaymentPage()
    }

    /** The shown payments: of the chosen type (0 all) and merchant ("" all), newest first. */
    private fun filteredPayments() = payments.filter {
        (filterType == 0 || it.paymentBillType == filterType) && (filterSub.isEmpty() || it.merchant == filterSub)
    }

    private fun buildPaymentPage() {
        val shown = filteredPayments()
        buildChart(shown)
        // The filter row and the chart row are always present, even when nothing matches. The
        // chart is rebuilt from the same filtered list.
        val list = mutableListOf<BillItem>(filter, PaymentChart(shown))
        if (shown.isEmpty()) {
            list += EmptyBillItem
        } else {
            // The total is the sum of the shown amounts. Title kind 0 marks the history list,
            // while buildBillDetail uses 1 to 3 for its sections.
            list += UnpaidTitleVO(0, shown.fold(BigDecimal.ZERO) { sum, it -> sum.add(it.amount) })
            list += shown.map {
                PaymentListVO(it.uuid, it.billId, it.paymentBillType, it.merchant, it.paymentName, it.amount, it.paidAt, it.paidBy)
            }
        }
        finalPaymentPageData.value = list
    }

    /** One bar a month, from the month of the oldest shown payment to the current month. */
    private fun buildChart(shown: List<PaymentDetail>) {
        val format = SimpleDateFormat("yyyy/MM", Locale.TAIWAN)
        // paidAt is in seconds and is turned into milliseconds before formatting.
        val sums = shown.groupBy { format.format(it.paidAt * 1000L) }.mapValues { (_, l) -> l.fold(BigDecimal.ZERO) { s, it -> s.add(it.amount) } }
        val list = mutableListOf<Pair<String, BigDecimal>>()
        shown.minOfOrNull { it.paidAt }?.let { first ->
            val month = Calendar.getInstance().apply { timeInMillis = first * 1000L; set(Calendar.DAY_OF_MONTH, 1) }
            // The last bar is the later of the current month and the newest payment's month.
            // Zero-padded yyyy/MM strings compare in date order, so plain string comparison works.
            val last = format.format(System.currentTimeMillis()).let { now -> maxOf(now, sums.keys.max()) }
            while (true) {
                val key = format.format(month.time)
                // A month with no payments still gets a bar, with the value zero.
                list += key to (sums[key] ?: BigDecimal.ZERO)
                if (key >= last) break
                month.add(Calendar.MONTH, 1)
            }
        }
        months = list
        selectedTime = list.indices.lastOrNull()
        // The average runs over every bar, empty months included, rounded half up to a whole
        // number. Example: bars of 100, 0 and 251 give 351 / 3 = 117. With no bars it is zero.
        averageAmount = if (list.isEmpty()) BigDecimal.ZERO
        else list.fold(BigDecimal.ZERO) { s, it -> s.add(it.second) }.divide(BigDecimal(list.size), 0, RoundingMode.HALF_UP)
        // Bar x positions are the list indices, so getTimeByIndex and getHighlightInfo read months
        // using the same index that the chart reports.
        chartData = BarData(BarDataSet(list.mapIndexed { i, it -> BarEntry(i.toFloat(), it.second.toFloat()) }, "payment").apply {
            color = Color.parseColor("#C4E3F2")
            highLightColor = Color.parseColor("#389FB6")
            highLightAlpha = 255
            setDrawValues(false)
        })
    }

    /**
     * Out-of-range indices give an empty string.
     */
    fun getTimeByIndex(index: Int): String = months.getOrNull(index)?.first ?: ""

    fun selectTime(index: Int?) {
        selectedTime = index
    }

    /**
     * -1 means no bar is selected.
     */
    fun indexOfSelectedTime(): Int = selectedTime ?: -1

    fun getHighlightInfo(): HighlightInfo =
        selectedTime?.let { months.getOrNull(it) }?.let { HighlightInfo(it.first, it.second) } ?: HighlightInfo("-", null)

    /**
     * Example: bars from the first month to the third give "first - third" in yyyy/MM form. It is
     * empty when there are no bars.
     */
    fun getTimeRangeText(): String = if (months.isEmpty()) "" else "${months.first().first} - ${months.last().first}"

    fun loadBillDetail(billId: Int) {
        // queryPaymentInfo is cleared at once, so paying from this detail is treated as paying a
        // bill, not a queried payment.
        queryPaymentInfo = null
        billRepository.getBillDetail(billId)
            .flatMap { bill -> loadCardTransactions(bill).map { bill to it } }
            .load { (detail, transactions) ->
                bill = detail
                // This snapshot is what the later payment, withholding, installment and OTP steps
                // read. billPayFlow takes canPayByMBFlow.
                sBillInfo = BillInfo(detail.billId, detail.billTypeId, detail.payment, detail.minPayment, detail.canPayByMBFlow,
                    detail.accountId, detail.merchantCode)
                finalBillDetailPageData.value = buildBillDetail(detail, transactions)
            }
    }

    /** A card bill lists the card's transactions of the month before its deadline. */
    private fun loadCardTransactions(bill: BillPayment): Single<List<BillTransactionVO>> {
        // A bill without a card asset id skips the transaction request and gets no transaction
        // section.
        val assetId = bill.billContext.creditInfo?.assetId ?: return Single.just(emptyList())
        // The window runs from one month before the deadline up to the deadline, both in seconds.
        val from = Calendar.getInstance().apply { timeInMillis = bill.deadLine * 1000L; add(Calendar.MONTH, -1) }
        // A failed or empty transaction request gives an empty list, so the bill detail still
        // shows.
        return transactionRepository.getStatistics((from.timeInMillis / 1000).toInt(), bill.deadLine,
            if (filterState.sortType == 0) "itime" else "ptime", assetId, null)
            .map { page -> page.data?.let { toTransactions(it) } ?: emptyList() }
            .onErrorReturnItem(emptyList())
    }

    private fun toTransactions(page: GetTransactionPageDetail): List<BillTransactionVO> {
        val banks = page.accounts.associateBy { it.id }
        val categories = page.categories.associateBy { it.id }
        // Transactions whose bank or category is missing from the page are dropped.
        return page.transactions.sortedWith(BillDetailComparator(this)).mapNotNull { tx ->
            val bank = banks[tx.bankId] ?: return@mapNotNull null
            val category = categories[tx.categoryId] ?: return@mapNotNull null
            BillTransactionVO(bank, category, tx)
        }
    }

    private fun cardOf(detail: BillPayment) = BillCardVO(detail.merchantName, detail.billName, detail.deadLine, detail.billTypeId,
        detail.payment, detail.minPayment, paidOf(detail), detail.autoWithHolding, detail.canPayByMB, detail.canPayBySelf)

    /**
     * Every recorded payment is summed, so the card's paid amount and the section total agree.
     */
    private fun paidOf(detail: BillPayment) = detail.payments.fold(BigDecimal.ZERO) { sum, it -> sum.add(it.paidAmount) }

    /**
     * Rows come in a fixed order. The card comes first, then credit use when the card has a
     * creditInfo, then the installment. After that come three titled sections: payments (1),
     * insurance (2) and transactions (3). Each section is added only when it has entries.
     */
    private fun buildBillDetail(detail: BillPayment, transactions: List<BillTransactionVO>): List<BillItem> {
        val list = mutableListOf<BillItem>(cardOf(detail))
        detail.billContext.creditInfo?.let { list += BillCreditUseVO(it.avaLine, it.creditLine) }
        detail.installment?.let { list += BillInstallmentVO(it.status, it.info, it.action ?: "") }
        if (detail.payments.isNotEmpty()) {
            list += UnpaidTitleVO(1, paidOf(detail))
            list += detail.payments.sortedByDescending { it.paidAt }
                .map { BillPaymentVO(it.paymentId, it.paidAt, it.paidDesc, it.paidAmount, it.paidBy) }
        }
        detail.billContext.insurancePaymentInfo?.takeIf { it.isNotEmpty() }?.let { info ->
            list += UnpaidTitleVO(2, info.fold(BigDecimal.ZERO) { sum, it -> sum.add(it.amount) })
            list += info.map { BillPaymentInsuranceVO(it.type, it.name, it.amount) }
        }
        if (transactions.isNotEmpty()) {
            // The transaction total adds twdAmount.
            list += UnpaidTitleVO(3, transactions.fold(BigDecimal.ZERO) { sum, it -> sum.add(it.transaction.twdAmount) })
            list += transactions
        }
        return list
    }

    fun deleteBill(billId: Int) {
        // The bill is not removed locally. deleteBillSuc and notifyBillUpdate leave the refresh to
        // their observers.
        billRepository.deleteBill(billId).load(DeleteFailedToastHandler) {
            deleteBillSuc.value = true
            notifyBillUpdate()
        }
    }

    fun setCurPaymentRecord(record: PaymentRecord) {
        curPaymentRecord = record
    }

    fun addPayment(amount: BigDecimal, paidAtMillis: Long) {
        val info = sBillInfo ?: return
        // paidAtMillis is truncated to whole seconds.
        billRepository.addPayment(BillPaymentRequest(info.billId, amount, (paidAtMillis / 1000).toInt())).load {
            addPaymentSuc.value = true
            notifyBillUpdate()
        }
    }

    fun modifyPayment(amount: BigDecimal, paidAtMillis: Long) {
        val info = sBillInfo ?: return
        val record = curPaymentRecord ?: return
        billRepository.modifyPayment(record.uuid, BillPaymentRequest(info.billId, amount, (paidAtMillis / 1000).toInt())).load {
            // The local record gets the new amount and time, but keeps its uuid and paidBy, so the
            // record screen matches without a reload.
            curPaymentRecord = PaymentRecord(record.uuid, amount, (paidAtMillis / 1000).toInt(), record.paidBy)
            // An edit reports success through the same event as an add.
            addPaymentSuc.value = true
            notifyBillUpdate()
        }
    }

    fun deletePayment() {
        val record = curPaymentRecord ?: return
        billRepository.deletePayment(record.uuid).load(DeleteFailedToastHandler) {
            // The record is cleared, so a later modifyPayment, deletePayment or loadPaymentRecords
            // does nothing.
            curPaymentRecord = null
            deletePaymentSuc.value = true
            notifyBillUpdate()
        }
    }

    fun loadPaymentRecords() {
        val record = curPaymentRecord ?: return
        // Each returned map adds its entries as label and value rows, in the order the maps
        // arrive.
        billRepository.getPaymentRecord(record.uuid).load(PaymentRecordErrorHandler) { fields ->
            paymentRecordList.value = fields.flatMap { it.entries }.map { BillPaymentRecordItemVO(it.key, it.value) }
        }
    }

    /**
     * Both flags are read by the pay screens. A set sBillInfo means paying an opened bill, and a
     * set queryPaymentInfo means paying what a query returned.
     */
    fun isBillPay(): Boolean = sBillInfo != null

    fun isQueryPay(): Boolean = queryPaymentInfo != null

    /** The fields of a payment (isForQuery true: the query or bind form) from the payee chosen, with the bank's fee when paying. */
    fun loadPaymentInfo(isForQuery: Boolean) {
        // Without a chosen payee nothing loads. The chosen map is emptied before the request, so
        // values from an earlier payee are not sent.
        val info = curSPI ?: return
        (if (isForQuery) queryValues else payValues).clear()
        billRepository.getPaymentInfo(info.id).load(PaymentInfoErrorHandler) { detail ->
            if (isForQuery) {
                paymentFields.value = fieldsOf(detail.fieldParams, queryValues)
            } else {
                payInfo = detail
                // payInfo is kept only when paying. payByKgi falls back to its id when there is no
                // query.
                paymentFields.value = fieldsOf(detail.fieldParams, payValues) + BillFee(detail.fee)
            }
        }
    }

    /** The fields of paying the opened bill, under its card. */
    fun loadPaymentsByBill() {
        val detail = bill ?: return
        payValues.clear()
        // payInfo is replaced here as well, so payByKgi uses the id of the bill's payment.
        billRepository.getPaymentInfoByBill(detail.billId).load(BillPaymentInfoErrorHandler) {
            payInfo = it
            paymentFields.value = listOf(cardOf(detail)) + fieldsOf(it.fieldParams, payValues) + BillFee(it.fee)
        }
    }

    /** A field with options is picked from a list; a preset value counts as entered. */
    private fun fieldsOf(params: List<PaymentParamsSchema>, values: MutableMap<String, FieldValue>): List<BillItem> = params.map { p ->
        val options = p.options.orEmpty()
        // A preset value is stored as valid before the user edits anything. Its code is taken from
        // the option with the same key. Example: the preset "A" with option A→1 is stored as text
        // "A", code "1". With no matching option the code is empty.
        p.value?.takeIf { it.isNotEmpty() }?.let { v ->
            values[p.id] = FieldValue(v, options.firstOrNull { it.key == v }?.value ?: "", true)
        }
        // A field with no options becomes free text, and any other field becomes a picker.
        if (options.isEmpty()) BillSimpleVO(p.id, p.name, p.desc, p.keyboard, p.regular, p.value, p.placeholder)
        else BillOption(p.id, p.name, p.desc, p.keyboard, p.regular, p.value, p.placeholder, options)
    }

    /** value is (text shown, code sent); isSimpleBillField is false while the text fails its format. */
    fun updateFieldValue(isForPay: Boolean, type: String, value: Pair<String, String>, isSimpleBillField: Boolean) {
        (if (isForPay) queryValues else payValues)[type] = FieldValue(value.first, value.second, isSimpleBillField)
    }

    /**
     * When nothing has been entered, the value sent in the last query is returned, and "" when
     * there is none.
     */
    fun getFieldValue(isForPay: Boolean, type: String): String =
        (if (isForPay) queryValues else payValues)[type]?.text ?: queryPaymentInfo?.lastReqParams?.get(type).orEmpty()

    /**
     * Invalid fields are left out. A field sends its code, or its text when the code is empty.
     * Example: ("A","1") sends "1", and ("12","") sends "12".
     */
    private fun paramsOf(values: Map<String, FieldValue>) =
        values.filterValues { it.valid }.mapValues { it.value.code.ifEmpty { it.value.text } }

    /** Queries (curFunction 1) or binds (2) the item the form names. */
    fun submitForm() {
        val info = curSPI ?: return
        // Binding sends 1 as the second argument and only announces a bill update. A query sends 0
        // and keeps the result for paying.
        val bind = curFunction == 2
        billRepository.queryPayment(PaymentParamsRequest(paramsOf(queryValues), info.id), if (bind) 1 else 0).load(QueryPaymentErrorHandler) {
            if (bind) notifyBillUpdate() else onQueried(it)
            isQuerySuccess.value = true
        }
    }

    fun queryPaymentFields() {
        val info = sBillInfo ?: return
        // This queries by the opened bill instead of form fields. The result moves the flow into
        // query paying while sBillInfo stays set.
        billRepository.queryPaymentByBill(info.billId).load(QueryPaymentByBillErrorHandler) {
            onQueried(it)
            isQuerySuccess.value = true
        }
    }

    private fun onQueried(result: QueryByKgiDetail) {
        queryPaymentInfo = result
        payValues.clear()
        // The first row is the "all" header. Every bill starts selected, which matches
        // wantPayBills being every bill.
        selectBills.value = listOf(BillSelectVO("all", "繳費期限", "停車日期", "金額", SelectMode.FULL)) +
            result.kgiBills.map { BillSelectVO(it["bill_no"].orEmpty(), it["deadline"].orEmpty(), it["desc"].orEmpty(), it["amount"].orEmpty(), SelectMode.FULL) }
        wantPayBills = result.kgiBills
        buildQueryPayFields()
    }

    private fun buildQueryPayFields() {
        val q = queryPaymentInfo ?: return
        // Amounts that do not parse count as zero. Example: "100", "x" and "50" give 150.
        val amount = wantPayBills.fold(BigDecimal.ZERO) { sum, it -> sum.add(it["amount"]?.toBigDecimalOrNull() ?: BigDecimal.ZERO) }
        // The card shows the wanted total as both its payment and its minimum, with nothing paid.
        // A changed selection rebuilds the card.
        queryPaymentField.value = listOf(BillCardVO(q.paymentInfoName, q.lastReqParams.values.firstOrNull().orEmpty(), q.deadLine,
            q.paymentInfoType, amount, amount, BigDecimal.ZERO, null, true, false)) + fieldsOf(q.fieldParams, payValues) + BillFee(q.handlingFee)
    }

    fun getQueryPaymentInfo(): QueryByKgiDetail? = queryPaymentInfo

    /** "all" selects or clears every bill; the "all" row is full, partly (HAS) or not selected. */
    fun updateSelectState(id: String, state: SelectMode) {
        val rows = selectBills.value ?: return
        // Row 0 is the header and is rebuilt separately. The other rows are copied, so the list
        // set below is a new list of new objects.
        val bills = rows.drop(1).map { if (id == "all" || it.id == id) it.copy(state = state) else it.copy() }
        // Example: with two of three bills selected the header becomes HAS. With no bills at all,
        // the count 0 equals size 0, and the first branch gives FULL.
        val all = when (bills.count { it.state == SelectMode.FULL }) {
            bills.size -> SelectMode.FULL
            0 -> SelectMode.NONE
            else -> SelectMode.HAS
        }
        selectBills.value = listOf(rows[0].copy(state = all)) + bills
    }

    fun updateWantPayBills() {
        // Bills are matched by bill_no. Two bills with the same number are chosen or left out
        // together.
        val chosen = selectBills.value.orEmpty().drop(1).filter { it.state == SelectMode.FULL }.map { it.id }.toSet()
        wantPayBills = queryPaymentInfo?.kgiBills.orEmpty().filter { it["bill_no"] in chosen }
        buildQueryPayFields()
    }

    fun loadAvailableAssets() {
        // Only bank accounts (kind 1) are offered here. Credit cards are shown only among the
        // withholding assets.
        billRepository.getAvailableAssets().load { avaAssets.value = assetsOf(it).filter { a -> a.second == 1 }.map { a -> a.first } }
    }

    /** The assets with their kind: 1 a bank account, 2 a credit card. */
    private fun assetsOf(detail: AvailableAssetDetail): List<Pair<BillAssetVO, Int>> {
        val banks = detail.bankList.orEmpty().associateBy { it.id }
        // An asset whose bank is missing from bankList is dropped. Any assetTypeId other than 2
        // counts as a bank account.
        return detail.simpleAssetList.orEmpty().sortedWith(BillEntryAscComparator()).mapNotNull { a ->
            val bank = banks[a.bankId] ?: return@mapNotNull null
            BillAssetVO(bank.code, bank.groupName, bank.akaName, a.assetId, a.assetName, a.bankAccount, a.balance, a.utime) to
                if (a.assetTypeId == 2) 2 else 1
        }
    }

    fun setBillAsset(asset: BillAssetVO) {
        billAsset.value = asset
    }

    /** Pays the bills or the payment on screen from the account entered, then keeps the bank's result. */
    fun payByKgi(saveAccount: Boolean) {
        val q = queryPaymentInfo
        val params = paramsOf(payValues).toMutableMap()
        if (q != null) {
            // For a queried payment the chosen bill numbers are joined by commas. A form amount is
            // kept. Without one the sum is sent. Example: A1 for 100 and B2 for 50 send BILL_NO
            // "A1,B2" and TXN_AMOUNT "150".
            params["BILL_NO"] = wantPayBills.joinToString(",") { it["bill_no"].orEmpty() }
            if ("TXN_AMOUNT" !in params) {
                params["TXN_AMOUNT"] = wantPayBills.fold(BigDecimal.ZERO) { s, it -> s.add(it["amount"]?.toBigDecimalOrNull() ?: BigDecimal.ZERO) }.toPlainString()
            }
        }
        // The payment id comes from the query, else from the loaded payment info, else from the
        // chosen payee. If none is set, no request is made.
        val infoId = q?.paymentInfoId ?: payInfo?.id ?: curSPI?.id ?: return
        val request = PaymentRequest(params, infoId, q?.uuid.orEmpty(), q?.accountId ?: sBillInfo?.accountId, saveAccount,
            sBillInfo?.billId)
        // On failure the toast handler runs first, then the false result, so the screen can leave
        // its waiting state.
        billRepository.pay(request).load({
            PrintToastErrorHandler(it)
            isPayByKgiSuc.value = false
        }) {
            payByKgiResult = it
            isPayByKgiSuc.value = true
        }
    }

    fun loadBindAccounts(paymentInfoId: Int?, isTotalMode: Boolean) {
        bindTotalMode = isTotalMode
        // In total mode no type filter is sent and each group gets a title row. Otherwise the
        // current type filters the list. Every item starts unchecked, so delete is disabled.
        billRepository.getBindAccounts(paymentInfoId, if (isTotalMode) null else curType?.typeID).load(BindAccountsErrorHandler) { groups ->
            bindAccountList.value = groups.flatMap { g ->
                (if (isTotalMode) listOf(BindTitleItem(g.title, g.type)) else emptyList()) + g.accounts.map { BillBindAccountVO(it, g.type, false) }
            }
            isCanBindDelete.value = false
        }
    }

    fun updateBindDeletable() {
        isCanBindDelete.value = bindAccountList.value.orEmpty().any { it is BillBindAccountVO && it.state }
    }

    /** Unbinds the checked items. */
    fun verifyBindAccounts(isTotalMode: Boolean) {
        // Concat runs the unbinds one after another. The first failure skips the rest and goes to
        // the delete handler, and the list is not reloaded then. With nothing checked the chain
        // completes at once and only reloads.
        val checked = bindAccountList.value.orEmpty().filterIsInstance<BillBindAccountVO>().filter { it.state }
        Completable.concat(checked.map { billRepository.deleteBindAccount(it.accountInfo.id) }).load(DeleteFailedToastHandler) {
            // The reload passes a null paymentInfoId.
            loadBindAccounts(null, isTotalMode)
            notifyBillUpdate()
        }
    }

    fun loadWithHoldingAssets() {
        val info = sBillInfo ?: return
        billRepository.getWithholdingAssets(info.typeId).load(WithholdingAssetsErrorHandler) { detail ->
            val assets = assetsOf(detail)
            // EmptyBill is always the first row. Accounts then cards follow, each under its title,
            // and a kind with no assets gets no title.
            withHoldingAssets.value = listOf<BillItem>(EmptyBill) + listOf(1 to "帳戶", 2 to "信用卡").flatMap { (kind, title) ->
                assets.filter { it.second == kind }.map { it.first }.let { l -> if (l.isEmpty()) l else listOf(BindTitleItem(title, kind)) + l }
            }
        }
    }

    /** Marks the bill's account as paid from the asset (0: none). */
    fun modifyAsset(assetId: Int, assetName: String) {
        val info = sBillInfo ?: return
        // defer makes the repository call at subscription, on the io thread. A response that is
        // not a success is rethrown as an ApiException carrying its code and message, so it
        // reaches the error handler and not onSuccess.
        Single.defer { assetRepository.modifyAccount(info.accountId, AutoWithholdingSyncRequest(assetId = assetId)) }
            .map { if (!it.isSuccess) throw com.google.android.gms.common.api.ApiException(com.google.android.gms.common.api.Status(it.code, it.message)) }
            .load(ModifyAssetErrorHandler) {
                // The chosen asset's name is emitted for the screen, and other observers are told
                // the bill changed.
                withHoldingAsset.value = assetName
                notifyBillUpdate()
            }
    }

    fun loadBillInfo() {
        val info = sBillInfo ?: return
        billRepository.getInstallmentInfo(info.billId).load(InstallmentInfoErrorHandler) {
            billInstallment = it
            getInstallmentSuc.value = it
        }
    }

    fun loadInstallmentTrial() {
        // The first trial sends no amount. onCalculated then shows the largest allowed amount.
        trialAmount = null
        calculate(null)
    }

    fun calculateAmount(value: BigDecimal) {
        calculate(value)
    }

    private fun calculate(amount: BigDecimal?) {
        val info = sBillInfo ?: return
        billRepository.calculateInstallment(CalInstallmentRequest(info.billId, amount)).load({
            CalculateInstallmentErrorHandler(it)
            // Only a failed first trial raises isCalInstallmentFail. A failed recalculation for a
            // typed amount only runs the handler, and the earlier trial stays on screen.
            if (amount == null) isCalInstallmentFail.value = true
        }) { onCalculated(amount, it) }
    }

    /** The trial: the amount asked (the most allowed at first) over one result per plan. */
    private fun onCalculated(amount: BigDecimal?, bean: CalInstallmentBean) {
        // This is the amount asked for, else maxAmount, else zero. It is kept so that
        // selectInstallment pairs a plan with the amount the plan was computed for.
        val cur = amount ?: bean.maxAmount ?: BigDecimal.ZERO
        trialAmount = cur
        calInstallment.value = listOf<BillItem>(BillInstallmentCard(cur, bean.minAmount, bean.maxAmount)) + bean.planList.map {
            BillInstallmentResult(it.times, it.rate, it.firstMonthRange, it.firstAmount, it.firstRate, it.lastMonthRange, it.lastAmount,
                it.lastRate, it.fee)
        }
    }

    fun selectInstallment(result: BillInstallmentResult) {
        // A plan's lastAmount is stored as secondAmount.
        installmentInfo = InstallmentInfo(trialAmount, result.times, result.rate, result.firstAmount, result.lastAmount, result.fee)
    }

    /** Loads the contract; if the page has not shown within 30 seconds, closeLoadContract stops it. */
    fun loadInstallment() {
        val info = sBillInfo ?: return
        billRepository.getContract(info.billId).load(ContractErrorHandler) {
            contractVersion = it.version.orEmpty()
            contract.value = it
            // Any earlier timer is disposed before a new one starts, so only one close can be
            // pending.
            cancelCounter()
            counter = Completable.timer(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe { closeLoadContract.value = true }.addTo(disposable)
        }
    }

    fun cancelCounter() {
        // This does nothing when no timer was started, and disposing an already finished timer has
        // no effect.
        counter?.dispose()
    }

    fun getOtpStatus() {
        val info = sBillInfo ?: return
        billRepository.getOtpStatus(info.merchantCode).load(OtpStatusErrorHandler) {
            // The length is kept even when needOtp is false. It stays 6 until a status arrives.
            otpLength = it.otpLength
            needOtp.value = it.needOtp
        }
    }

    fun loadOtp() {
        val info = sBillInfo ?: return
        billRepository.sendOtp(info.accountId).load(SendOtpErrorHandler) { otpSessionPrefix = it.sessionKeyPrefix.orEmpty() }
    }

    fun verifyOtp(code: String) {
        val info = sBillInfo ?: return
        // This uses the prefix from the last loadOtp. Success goes straight on to applyInstallment
        // with no separate event.
        billRepository.verifyOtp(SessionAuthRequest(info.accountId, otpSessionPrefix, code)).load(VerifyOtpErrorHandler) { applyInstallment() }
    }

    fun applyInstallment() {
        val info = sBillInfo ?: return
        val plan = installmentInfo ?: return
        // A missing plan times or amount is sent as 0. The contract version is the one from the
        // last loadInstallment, or empty if none loaded.
        billRepository.applyInstallment(ApplyInstallmentRequest(info.billId, plan.times ?: 0, contractVersion, plan.amount ?: BigDecimal.ZERO))
            .load(ApplyInstallmentErrorHandler) {
                applyResult = it
                isApplyFinish.value = true
            }
    }

    fun getApplyInstallment(): ApplyInstallmentBean? = applyResult

    /**
     * Nothing paid never counts, even when the minimum is zero. Example: paid 500 with minimum 300
     * is true, and paid 0 with minimum 0 is false.
     */
    private fun isEnoughMin(paid: BigDecimal, min: BigDecimal) = paid > BigDecimal.ZERO && paid >= min
}
