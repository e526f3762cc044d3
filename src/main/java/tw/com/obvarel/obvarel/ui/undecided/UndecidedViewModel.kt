/*
 * Loads today's transactions, totals their income and expense per category, and publishes the
 * list, a per-tab filtered list and pie chart data as LiveData. It also loads undecided transfers,
 * and sends category, rule and normal-setting updates that mark a batch of ids with status 3.
 * loadTransactions resets the lateinit totals and maps, fetches today's statistics, and lets
 * mapCategoriesToTransactions fill them while building the list. filterTabTransactions reads those
 * maps through updatePieChart, so it must run after loadTransactions has initialised them, or a
 * lateinit access throws. Every request pairs a posted Loading with a posted Completed on
 * loadStatus, and failures go to one of the companion error handlers.
 */
package tw.com.obvarel.obvarel.ui.undecided

import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import app.extensions.showAppToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.vo.TransactionVO
import app.model2.ApiResponse
import app.model2.ApiResult
import app.model2.ResponseBase
import app.model2.TransactionCheckStatusRequest
import app.model2.EmptyDetail
import app.model2.Category
import app.model2.CreateRuleRequest
import app.model2.TransactionList
import app.model2.GetTransactionPageDetail
import app.model2.AssetListResponse
import app.model2.UserDefinedTransaction
import app.model2.UndecidedTransferDetail
import app.model2.UndecidedTransferPage
import data.repository.NormalRepository
import data.repository.RuleRepository
import data.repository.TransactionRepository
import data.repository.UndecidedRepository
import timber.log.Timber
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import android.graphics.Color
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.PrefUtil
import tw.com.obvarel.obvarel.util.NumberFormatter
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar

/**
 * Its repositories supply the network calls, and spUtil supplies the sort preference that both
 * load methods turn into an order string.
 */
class UndecidedViewModel(private val undecidedRepository: UndecidedRepository,
                         private val transactionRepository: TransactionRepository,
                         private val ruleRepository: RuleRepository,
                         private val normalRepository: NormalRepository,
                         private val spUtil: PrefUtil
): BaseViewModel() {

    /**
     * Six handlers, each printing the stack trace; all but PrintErrorHandler also toast the
     * message that ErrorMessages derives from the throwable.
     */
    companion object {
        private object TransactionsErrorHandler: (Throwable) -> Unit {
            override fun invoke(it: Throwable) {
                it.printStackTrace()
                ErrorMessages.getErrorMessage(it).showAppToast()
            }
        }

        private object UpdateErrorHandler: (Throwable) -> Unit {
            override fun invoke(it: Throwable) {
                it.printStackTrace()
                ErrorMessages.getErrorMessage(it).showAppToast()
            }
        }

        private object UndecidedErrorHandler: (Throwable) -> Unit {
            override fun invoke(it: Throwable) {
                it.printStackTrace()
                ErrorMessages.getErrorMessage(it).showAppToast()
            }
        }

        /**
         * Only prints, so failures of updateNormalSetting never reach the user.
         */
        private object PrintErrorHandler: (Throwable) -> Unit {
            override fun invoke(it: Throwable) {
                it.printStackTrace()
            }
        }

        private object SummaryErrorHandler: (Throwable) -> Unit {
            override fun invoke(it: Throwable) {
                it.printStackTrace()
                ErrorMessages.getErrorMessage(it).showAppToast()
            }
        }

        private object TransferErrorHandler: (Throwable) -> Unit {
            override fun invoke(it: Throwable) {
                it.printStackTrace()
                ErrorMessages.getErrorMessage(it).showAppToast()
            }
        }
    }

    /**
     * Set on the main thread from loadUndecided after the response has been unwrapped.
     */
    private val undecidedData = MutableLiveDataKtx<UndecidedTransferDetail>()

    /**
     * The two category setters put their combined success flag here, while
     * updateTransactionsAndNotify always puts true on success.
     */
    private val updateTransfer = MutableLiveDataKtx<Boolean>()
    /**
     * Posted as true while no kept transaction has category id 1 or 2, and as false from the first
     * one that does.
     */
    private val isEmptyStatus = MutableLiveDataKtx<Boolean>()
    private val transactions = MutableLiveDataKtx<List<TransactionVO>>()
    private val tabSelectedTransactions = MutableLiveDataKtx<List<TransactionVO>>()
    private val pieChartData = MutableLiveDataKtx<PieData>()

    /**
     * Reset by each loadTransactions call and filled in mapCategoriesToTransactions; expense
     * values add up amounts that are zero or negative.
     */
    private lateinit var expenseMap: MutableMap<Category, BigDecimal>
    private lateinit var expenseTotal: BigDecimal
    private lateinit var incomeMap: MutableMap<Category, BigDecimal>
    private lateinit var incomeTotal: BigDecimal
    /**
     * Kept so the next loadTransactions can remove this subscription from the composite.
     */
    private var transactionsDisposable: Disposable? = null


    fun getTransactions() = transactions
    fun getEmptyStatus() = isEmptyStatus
    fun getPieChartData() = pieChartData
    fun getTabSelectedTransactions() = tabSelectedTransactions

    fun getUndecidedData() = undecidedData

    fun getUpdateTransfer() = updateTransfer

    /**
     * Handles one or two transactions. A size of 1 zips two calls; any other size updates only
     * indices 0 and 1, and an empty array throws while the calls are being built. The zipped
     * result is true only if every response reports isSuccess, and an error from any source goes
     * to TransferErrorHandler.
     */
    fun setTransactionsCategory(categoryId: Int, transactionIds: IntArray, ids: List<Int>) {
        val categorySingle: Single<Boolean>
        categorySingle = if (transactionIds.size == 1) {
            Single.zip(transactionRepository.updateTransaction(
                UserDefinedTransaction(categoryId = categoryId), transactionIds[0]),
                transactionRepository.updateBatch(
                    TransactionCheckStatusRequest(ids = ids,
                        status = 3)),
                { rsp_t, rsp_u -> areBothSuccessful(rsp_t, rsp_u) }
            )
        } else {
            Single.zip(transactionRepository.updateTransaction(
                UserDefinedTransaction(categoryId = categoryId), transactionIds[0]),
                transactionRepository.updateTransaction(
                    UserDefinedTransaction(categoryId = categoryId), transactionIds[1]),
                transactionRepository.updateBatch(
                    TransactionCheckStatusRequest(ids = ids,
                        status = 3)),
                {rsp_t, rsp_u, rsp_v -> areAllThreeSuccessful(rsp_t, rsp_u, rsp_v)}
            )
        }

        // Loading is posted on subscribe and Completed in doFinally, so the indicator clears on
        // success, error and dispose alike.
        categorySingle
            .doOnSubscribe { d: Disposable -> showLoadingForTransfer(d) }
            .doFinally { hideLoadingForTransfer() }
            .subscribeOn(Schedulers.io()) // 讓流程在背景執行緒執行
            .observeOn(AndroidSchedulers.mainThread()) // 回到主執行緒執行
            .subscribeBy(TransferErrorHandler) { b ->
                updateTransfer.value = b
            }

    }

    /**
     * Like setTransactionsCategory, but each summary also creates a rule whose title and equalTo
     * are that summary. summaries needs as many entries as the transactions it updates, one or
     * two.
     */
    fun setTransactionsSummaryRule(categoryId: Int, transactionIds: IntArray, summaries: Array<String>, ids: List<Int>) {
        val categorySingle: Single<Boolean>
        categorySingle = if (transactionIds.size == 1) {
            Single.zip(transactionRepository.updateTransaction(
                UserDefinedTransaction(categoryId = categoryId), transactionIds[0]),
                ruleRepository.createRule(
                    CreateRuleRequest(categoryId = categoryId,
                        title = summaries[0],
                       equalTo = summaries[0])),
                transactionRepository.updateBatch(
                    TransactionCheckStatusRequest(ids = ids,
                        status = 3)),
                { rsp_t, rsp_u, rsp_v -> areRuleAndTransferSuccessful(rsp_t, rsp_u, rsp_v) }
            )
        } else {
            Single.zip(transactionRepository.updateTransaction(
                UserDefinedTransaction(categoryId = categoryId), transactionIds[0]),
                transactionRepository.updateTransaction(
                        UserDefinedTransaction(categoryId = categoryId), transactionIds[1]),
                ruleRepository.createRule(
                        CreateRuleRequest(categoryId = categoryId,
                            title = summaries[0],
                            equalTo = summaries[0])),
                ruleRepository.createRule(
                        CreateRuleRequest(categoryId = categoryId,
                            title = summaries[1],
                            equalTo = summaries[1])),
                transactionRepository.updateBatch(
                        TransactionCheckStatusRequest(ids = ids,
                            status = 3)),
                {rsp_t, rsp_u, rsp_v, rsp_w, rsp_x -> areAllFiveSuccessful(rsp_t, rsp_u, rsp_v, rsp_w, rsp_x)}
            )
        }

        categorySingle
            .doOnSubscribe { d: Disposable -> showLoadingForSummary(d) }
            .doFinally { hideLoadingForSummary() }
            .subscribeOn(Schedulers.io()) // 讓流程在背景執行緒執行
            .observeOn(AndroidSchedulers.mainThread()) // 回到主執行緒執行
            .subscribeBy(SummaryErrorHandler) { b ->
                updateTransfer.value = b
            }
    }

    /**
     * postValue lets these helpers run from whatever thread the subscription starts on.
     */
    private fun showLoadingForSummary(d: Disposable) {
        loadStatus.postValue(
            Loading
        )
    }

    private fun hideLoadingForSummary() {
        loadStatus.postValue(
            Completed
        )
    }

    private fun showLoadingForTransfer(d: Disposable) {
        loadStatus.postValue(
            Loading
        )
    }

    private fun hideLoadingForTransfer() {
        loadStatus.postValue(
            Completed
        )
    }

    /**
     * CompositeDisposable.remove disposes the previous load, so a late response cannot add into
     * the maps reset below.
     */
    fun loadTransactions() {
        transactionsDisposable?.let { disposable.remove(it) }
        incomeTotal = BigDecimal.ZERO
        expenseTotal = BigDecimal.ZERO
        incomeMap = mutableMapOf()
        expenseMap = mutableMapOf()

        // Today's start and end from DateUtil, divided by 1000 and narrowed to Int for the
        // request.
        val startTime = (DateUtil.startOfDay(Calendar.getInstance()) / 1000).toInt()
        val endTime = (DateUtil.endOfDay(Calendar.getInstance()) / 1000).toInt()
        // A stored sort value of 0 selects "itime", and any other value selects "ptime".
        val order = if (spUtil.getTransactionSort() == 0) {
            "itime"
        } else {
            "ptime"
        }

        // observeOn comes before flatMap, so mapCategoriesToTransactions runs on the main thread,
        // and the maps and totals are only written there.
        transactionsDisposable = transactionRepository.getStatistics(
            startTime,
            endTime,
            order,
            null,
            null
        ).doOnSubscribe { d: Disposable -> showLoadingForTransactions(d) }
            .doFinally { hideLoadingForTransactions() }
            .subscribeOn(Schedulers.io()) // 讓流程在背景執行緒執行
            .observeOn(AndroidSchedulers.mainThread()) // 回到主執行緒執行
            .flatMap { response: AssetListResponse -> mapCategoriesToTransactions(response) }
            .subscribeBy(
                TransactionsErrorHandler
            ) { l ->
                transactions.value = l
            }
            .addTo(disposable)
    }

    private fun showLoadingForTransactions(d: Disposable) {
        loadStatus.postValue(
            Loading
        )
    }

    private fun hideLoadingForTransactions() {
        loadStatus.postValue(
            Completed
        )
    }

    /**
     * Tab 1 keeps positive amounts, and any other tab keeps zero or negative ones; both then keep
     * only category ids 1 and 2. For example, amounts 300, 0 and -50 in category 2 give 300 to tab
     * 1 and 0 and -50 to tab 0. Without loaded transactions the list is empty, but the pie chart
     * is still rebuilt.
     */
    fun filterTabTransactions(tabPosition: Int) {
        val filterTransactions = transactions.value?.filter { w ->
            val isInTab: Boolean
            if (tabPosition == 1) {
                isInTab = w.transaction.twdAmount > BigDecimal.ZERO
            } else {
                isInTab = w.transaction.twdAmount <= BigDecimal.ZERO
            }

            isInTab && (w.category?.id == 1 || w.category?.id == 2)
        }


        updatePieChart(tabPosition)

        tabSelectedTransactions.value = filterTransactions ?: emptyList()
    }

    /**
     * Builds TransactionVO items and accumulates per-category totals into the maps reset by
     * loadTransactions. It skips transactions of type 3 and those whose categoryId is absent from
     * the response's categories.
     */
    private fun mapCategoriesToTransactions(response: AssetListResponse) : SingleSource<List<TransactionVO>> {
        if (response.isSuccess) {
            val appList = ArrayList<TransactionVO>()

            // A data object of another type throws ClassCastException here, which flatMap routes
            // to TransactionsErrorHandler.
            val metaData = response.data as GetTransactionPageDetail

            // associateBy keeps the last element for a repeated id.
            val keyMapper =
                metaData.accounts.associateBy { it.id } // key: account.id, value: account
            val catMapper = metaData.categories.associateBy { it.id } // key: category.id, value: category

            var isEmptyCategory = true
            metaData.transactions.forEach { transaction ->
                if (transaction.transactionType == 3) return@forEach

                val category = catMapper[transaction.categoryId]
                if (category == null) {
                    return@forEach
                }

                // A zero amount counts as expense, matching the non-income tab in
                // filterTabTransactions.
                val isIncome = transaction.twdAmount > BigDecimal.ZERO
                if (isIncome) {
                    incomeTotal = NumberFormatter.add(incomeTotal, transaction.twdAmount)
                    val mapValue = incomeMap.get(category)
                    incomeMap.put(category, NumberFormatter.add(
                        mapValue ?: BigDecimal.ZERO, transaction.twdAmount))
                } else {
                    expenseTotal =  NumberFormatter.add(expenseTotal, transaction.twdAmount)
                    val mapValue =  expenseMap.get(category)
                    expenseMap.put(category,  NumberFormatter.add(
                        mapValue ?: BigDecimal.ZERO, transaction.twdAmount))
                }

                // The flag can only change from true to false, so one id-1 or id-2 transaction is
                // enough to mark the list as not empty.
                if ((category.id == 1 || category.id == 2) && isEmptyCategory) {
                    isEmptyCategory = false
                }

                // The value is set with postValue. It is posted per
                // transaction, so the last value covers all kept ones. If nothing is kept, nothing
                // is posted.
                isEmptyStatus.postValue(isEmptyCategory)

                // bank is null when bankId has no matching account.
                val item = TransactionVO(
                    transaction = transaction,
                    category = category,
                    bank = keyMapper[transaction.bankId],
                )
                appList.add(item)
            }

            return Single.just(appList)
        } else {
            // Thrown inside flatMap, so RxJava delivers it to onError instead of crashing.
            throw ApiException(Status(response.code, response.message))
        }
    }

    /**
     * Unlike loadTransactions, earlier undecided requests are not cancelled. Here flatMap runs
     * before observeOn, so the unwrap happens on the io thread.
     */
    fun loadUndecided() {
        val order = if (spUtil.getTransactionSort() == 0) {
            "itime"
        } else {
            "ptime"
        }

        val undecidedSingle = undecidedRepository.getUndecided(order)
        undecidedSingle.doOnSubscribe { d: Disposable -> showLoadingForUndecided(d)}
            .doFinally { hideLoadingForUndecided() }
            .subscribeOn(Schedulers.io()) // 讓流程在背景執行緒執行
            .flatMap { response: UndecidedTransferPage -> unwrapUndecidedResponse(response) }
            .observeOn(AndroidSchedulers.mainThread()) // 回到主執行緒執行
            .subscribeBy(
                UndecidedErrorHandler
            ) { undecidedItem ->
                undecidedData.value = undecidedItem
            }
            .addTo(disposable)
    }

    /**
     * Tab 0 sets expenseSetting and any other tab sets incomeSetting. A successful result is
     * ignored, and failures are only printed.
     */
    fun updateNormalSetting(tabPosition: Int) {
        val updateSingle = if (tabPosition == 0) {
            normalRepository.updateNormal(
                expenseSetting = true
            )

        } else {
            normalRepository.updateNormal(
                incomeSetting = true
            )
        }
        updateSingle
            .subscribeOn(Schedulers.io()) // 讓流程在背景執行緒執行
            .flatMap { response -> unwrapNormalResponse(response) }
            .observeOn(AndroidSchedulers.mainThread()) // 回到主執行緒執行
            .subscribeBy(onError = PrintErrorHandler)
            .addTo(disposable)
    }

    /**
     * Marks the ids with status 3. On success it sets updateTransfer to true without looking at
     * the returned detail.
     */
    fun updateTransactionsAndNotify(ids: List<Int>) {
        val updateSingle: Single<ApiResult> = transactionRepository.updateBatch(
            TransactionCheckStatusRequest(
                ids = ids,
                status = 3
            )
        )

        updateSingle
            .doOnSubscribe { d -> showLoadingForUpdate(d) }
            .doFinally { hideLoadingForUpdate() }
            .subscribeOn(Schedulers.io()) // 讓流程在背景執行緒執行
            .flatMap { response: ApiResult -> unwrapBatchResponse(response) }
            .observeOn(AndroidSchedulers.mainThread()) // 回到主執行緒執行
            .subscribeBy(UpdateErrorHandler) { b -> updateTransfer.value = true
            }
    }

    private fun showLoadingForUpdate(d: Disposable) {
        loadStatus.postValue(
            Loading
        )
    }

    private fun hideLoadingForUpdate() {
        loadStatus.postValue(
            Completed
        )
    }

    /**
     * This helper and the next two turn a failed response into an ApiException carrying its code
     * and message. Because they run inside flatMap, that exception reaches the subscriber's error
     * handler.
     */
    private fun unwrapUndecidedResponse(response: UndecidedTransferPage): SingleSource<UndecidedTransferDetail> {
        if (response.isSuccess) {
            return Single.just(response.data)
        } else {
            // 如果回應不成功，则创建一个包含错误信息的 Status，并用它创建一个 ApiException
            throw ApiException(
                Status(
                    response.code, response.message
                )
            )
        }
    }

    private fun unwrapBatchResponse(response: ApiResult): SingleSource<EmptyDetail> {
        if (response.isSuccess) {
            return Single.just(response.data)
        } else {
            throw ApiException(
                Status(
                    response.code, response.message
                )
            )
        }
    }

    private fun <T : ResponseBase> unwrapNormalResponse(response: ApiResponse<T>): SingleSource<T> {
        if (response.isSuccess) {
            return Single.just(response.data)
        } else {
            throw ApiException(
                Status(
                    response.code, response.message
                )
            )
        }
    }

    private fun showLoadingForUndecided(d: Disposable) {
        loadStatus.postValue(
            Loading
        )
    }

    private fun hideLoadingForUndecided() {
        loadStatus.postValue(
            Completed
        )
    }

    /**
     * Uses the same tab split as filterTabTransactions: tab 1 charts income and every other tab
     * charts expense.
     */
    private fun updatePieChart(tabPosition: Int) {
        val pieEntries = ArrayList<PieEntry>()
        var colors = ArrayList<Int>()

        var list: MutableMap<Category, BigDecimal>
        var total: BigDecimal
        if (tabPosition == 1) {
            list = incomeMap
            total = incomeTotal
        } else {
            list = expenseMap
            total = expenseTotal
        }

        // A zero total cannot be divided, so a single grey slice with value 100 and the
        // placeholder label stands in for the chart.
        if (total.signum() == 0) {
            pieEntries.add(PieEntry(100f, Pair("尚未分類", 0f)))
            val dataSet = PieDataSet(pieEntries, "")

            dataSet.setColor(ContextCompat.getColor(BasicApplication.getAppContext(), R.color.mb_999999))
            dataSet.setDrawValues(false)

            dataSet.setSliceSpace(0f)
            val data = PieData(dataSet)
            pieChartData.value = data
            return
        }

        // Each slice value is the category's absolute amount over the absolute total, with 3
        // passed to NumberFormatter.divide. Categories 1 and 2 are inserted at index 0, so with
        // map order X(id 5), A(id 1), B(id 2) the slices become B, A, X.
        list.forEach { (category, value) ->
            val percent = NumberFormatter.divide(value.abs(), total.abs(),3)
            Timber.e("test_> name: ${category.name}, color: ${category.color}, percent: $percent")

            if (category.id == 1 || category.id == 2) {

                // id 為 1、2 的分類放在最前面
                colors.add(0, Color.parseColor(category.color))

                val pieEntry = PieEntry(percent.toFloat(), Pair(category.name, percent.toFloat()))
                // Colors and entries get the same insert position, so each color stays at the
                // index of its slice.
                pieEntries.add(0, pieEntry)
            } else {
                colors.add(Color.parseColor(category.color))

                val pieEntry = PieEntry(percent.toFloat(), Pair(category.name, percent.toFloat()))
                pieEntries.add(pieEntry)
            }
        }
            // 圓餅圖
        val dataSet = PieDataSet(pieEntries, "")
        // Colors match slices by index, which the paired inserts above keep in step.
        dataSet.setColors(colors) // 使用 colors 設置顏色

        dataSet.setDrawValues(false)

        dataSet.setSliceSpace(0f)
        val data = PieData(dataSet)

        pieChartData.value = data
    }

    // 處理「轉帳」更新回應的函數
    private fun areRuleAndTransferSuccessful(rsp_t: ApiResponse<*>, rsp_u: TransactionList, rsp_v: ApiResponse<*>): Boolean {
        // The arguments follow the zip order: the transaction update, the rule creation and the
        // status-3 batch.
        return rsp_t.isSuccess && rsp_u.isSuccess && rsp_v.isSuccess
    }

    /**
     * The first two arguments are the transaction updates, the next two are the rule creations
     * typed as TransactionList, and the last is the batch. This matches the order of the zip
     * sources in setTransactionsSummaryRule.
     */
    private fun areAllFiveSuccessful(rsp_t: ApiResponse<*>, rsp_u: ApiResponse<*>, rsp_v: TransactionList, rsp_w: TransactionList,
                                     rsp_x: ApiResponse<*>): Boolean {
        return rsp_t.isSuccess && rsp_u.isSuccess && rsp_v.isSuccess && rsp_w.isSuccess && rsp_x.isSuccess
    }

    /**
     * Used by setTransactionsCategory for two transaction updates plus the batch.
     */
    private fun areAllThreeSuccessful(rsp_t: ApiResponse<*>, rsp_u: ApiResponse<*>, rsp_v: ApiResponse<*>): Boolean {
        return rsp_t.isSuccess && rsp_u.isSuccess && rsp_v.isSuccess
    }

    /**
     * Used by setTransactionsCategory for one transaction update plus the batch.
     */
    private fun areBothSuccessful(rsp_t: ApiResponse<*>, rsp_u: ApiResponse<*>): Boolean {
        return rsp_t.isSuccess && rsp_u.isSuccess
    }
}
