package tw.com.obvarel.obvarel.ui.transaction

import androidx.lifecycle.g0_2
import app.extensions.AppUtils
import app.model2.FailedDetail
import app.model2.GetSplitTransactionDetail
import app.model2.SplitTransactionRequest
import app.model2.UserDefinedTransaction
import app.model2.ModifiedSplitTransaction
import app.model2.SplitTransaction
import app.model2.TransactionDetail
import app.model2.CashAssetDetailResponse
import app.model2.DeResponse
import app.model2.ListResponseI7
import app.model2.CashAssetDetail
import app.model2.CashAsset
import app.model2.AddCashRequest
import model.DataSourceRequest
import app.model2.EmptyDetail
import app.model2.FourthDataPageResponse
import app.model2.ResponseBase
import app.vo.SplitEmptyItem
import app.vo.SplitItem
import app.vo.SplitTransactionItem
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import data.repository.CreditCardRepository
import data.repository.StatisticsRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.m_2
import io.reactivex.rxjava3.core.q_2
import io.reactivex.rxjava3.disposables.Disposable
import java.math.BigDecimal
import rx.addTo
import rx.subscribeBy
import tw.com.obvarel.obvarel.singleton.AssetListManager
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.subtractAmount

class TransactionDetailViewModel(
        private val networkDataSource: AssetListManager,
        private val assetRepository: CreditCardRepository,
        private val transactionRepository: StatisticsRepository
) : BaseViewModel() {

    val edit = MutableLiveDataKtx<Boolean>()

    val userDefineAmount: g0_2<Double> = g0_2()

    val transaction: g0_2<ResponseBase> = g0_2()

    val splitTransaction: g0_2<List<SplitItem>> = g0_2()

    val splitOriginTransaction: g0_2<SplitTransaction> = g0_2()

    val updateSplitTransaction: g0_2<Boolean> = g0_2()

    private val mResponse: MutableLiveDataKtx<EmptyDetail> = MutableLiveDataKtx()

    /**
     * Add, delete and update all publish to this one stream, so an observer cannot tell which of
     * the three calls produced a value.
     */
    val response: MutableLiveDataKtx<EmptyDetail>
        get() {
            return mResponse
        }

    fun addTransaction(request : AddCashRequest) {

        // An empty tag list is replaced with null, so an empty tag list is never sent in the
        // request.
        if(request.tags.isNullOrEmpty())request.tags = null

        transactionRepository.addTransaction(request)
                .i(this::showAddLoading)
                .g(this::hideAddLoading)
                .C(io.reactivex.rxjava3.schedulers.a_2.c())
                .m(this::unwrapAddResponse)
                .r(AndroidSchedulers.mainThread())
                .subscribeBy(ShowTransactionError::showError) {
                    mResponse.o(it)
                }
                .addTo(compositeDisposable)
    }

    fun addSplitItem(item: ModifiedSplitTransaction) {
        val list = splitTransaction.e()?.toMutableList()

        // At least the remainder item and the trailing SplitEmptyItem must exist, or size - 2
        // would not be a valid position.
        if (list == null || list.size < 2) return

        // Inserting at size - 2 puts the new item just before the remainder slot. The remainder
        // item and the trailing SplitEmptyItem stay last, which recalculateSplitAmounts relies on.
        val position = list.size - 2
        list.add(position, SplitTransactionItem(item))

        splitTransaction.l(recalculateSplitAmounts(list))
    }

    fun updateSplitItem(item: ModifiedSplitTransaction, listPosition: Int) {
        // A position of -1 means no item is selected. Nothing is changed.
        if (listPosition == -1) return

        val list = splitTransaction.e()?.toMutableList()

        if (list == null || list.size < 2) return

        // fall back to the original summary when the item has none

        val splitTransaction = if (item.summary.isEmpty()) {
            item.copy(
                    summary = splitOriginTransaction.e()?.summary?:""
            )
        } else item


        // This replaces the item in place, then recalculates. If the position is the remainder
        // slot, the edited amount is replaced by the recomputed remainder.
        list[listPosition] = SplitTransactionItem(
                splitTransaction
        )

        this.splitTransaction.l(recalculateSplitAmounts(list))
    }

    fun removeSplitItem(listPosition: Int) {
        val list = splitTransaction.e()?.toMutableList()

        // After a removal, whichever split item now sits at size - 2 becomes the remainder slot
        // and absorbs the removed amount.
        if (listPosition == -1 || list == null || list.size < 2) return

        list.removeAt(listPosition)

        splitTransaction.l(recalculateSplitAmounts(list))
    }

    /**
     * Keeps the split list's amounts consistent with the original total. The layout is the split
     * items, then one trailing SplitEmptyItem. The item at size - 2, the last split item, always
     * gets whatever the earlier items leave. For example, a total of 1000 with items of 300 and
     * 200 before it sets that item to 500. With no original transaction loaded, the total is zero.
     */
    private fun recalculateSplitAmounts(list: MutableList<SplitItem>): List<SplitItem> {
        // 取得原始交易總金額
        val totalAmount: BigDecimal = splitOriginTransaction.e()?.amount?:BigDecimal.ZERO


        var accumulatedAmount = totalAmount
        list.forEachIndexed { index, item ->
            if (item is SplitTransactionItem) {
                when {
                    // Only items before the remainder slot are subtracted. The trailing
                    // SplitEmptyItem at size - 1 matches neither branch and is left untouched.
                    index < list.size - 2 -> {
                        // 這是一般項目，扣除其金額
                        accumulatedAmount = accumulatedAmount.subtractAmount(item.splitTransaction.amount)
                    }
                    // Any amount the user typed for this slot is overwritten here, so editing the
                    // last split item has no lasting effect on its amount.
                    index == list.size - 2 -> {
                        // 這是倒數第二項，將剩餘金額分配給它
                        list[index] = item.copy(
                                splitTransaction = item.splitTransaction.copy(
                                        amount = accumulatedAmount
                                )
                        )

                    }
                }
            }
        }
        return list
    }

    fun loadSplitTransactions(id: Int) {
        transactionRepository.getSplitTransaction(id)
                .i(this::showSplitLoading)
                .g(this::hideSplitLoading)
                .C(io.reactivex.rxjava3.schedulers.a_2.c())
                .m(this::unwrapTransactionResponse)
                .m(this::buildSplitTransactions)
                .r(AndroidSchedulers.mainThread())
                .subscribeBy(LogAndShowSplitError::showError) {
                    splitTransaction.o(it)
                }
                .addTo(compositeDisposable)
    }

    private fun buildSplitTransactions(detail: GetSplitTransactionDetail): q_2<List<SplitItem>> {

        val split = mutableListOf<SplitItem>()
        val origin = detail.originTransaction

        // This must be set before the list is published, because every later recalculation reads
        // the total from splitOriginTransaction.
        splitOriginTransaction.l(origin)


        detail.originTransaction.transactions.forEach { child ->
            val transaction = ModifiedSplitTransaction(
                id = child.id,
                summary = child.summary,
                amount = child.amount,
                categoryId = child.category.id,
                typeId = child.typeId,
                categoryName = child.category.name,
                currencyCode = origin.currency.code
            )
            split.add(
                SplitTransactionItem(transaction)
            )
        }

        // With no existing children, two items are built: a first item at zero, and a last item
        // holding the full original amount. Together they sum to the total.
        if (split.size == 0) {
                val transaction = ModifiedSplitTransaction(
                    id = null,
                    summary = origin.summary,
                    amount = BigDecimal.ZERO,
                    categoryId = origin.category.id,
                    typeId = origin.typeId,
                    categoryName = origin.category.name,
                    currencyCode = origin.currency.code
                )

                // 建立第一個項目
                split.add(
                    SplitTransactionItem(transaction)
                )

            val lastItem = ModifiedSplitTransaction(
                id = null,
                summary = origin.summary,
                amount = origin.amount,
                categoryId = origin.category.id,
                typeId = origin.typeId,
                categoryName = origin.category.name,
                currencyCode = origin.currency.code
            )

            split.add(
                SplitTransactionItem(lastItem)

            )

        } else if (split.size == 1) {
            // With one existing child, a zero item is put in front. The existing child moves into
            // the remainder slot at size - 2.
            val transaction = ModifiedSplitTransaction(
                id = null,
                summary = origin.summary,
                amount = BigDecimal.ZERO,
                categoryId = origin.category.id,
                typeId = origin.typeId,
                categoryName = origin.category.name,
                currencyCode = origin.currency.code
            )

            split.add(0,
                SplitTransactionItem(transaction)
            )
        }
        // The trailing placeholder is always appended, so every list built here has at least three
        // entries.
        split.add(SplitEmptyItem)

        return m_2.p(split)
    }

    fun deleteTransaction(id: Int) {
        transactionRepository.deleteTransaction(id)
                .i(this::showDeleteLoading)
                .g(this::hideDeleteLoading)
                .C(io.reactivex.rxjava3.schedulers.a_2.c())
                .m(this::unwrapDeleteResponse)
                .r(AndroidSchedulers.mainThread())
                .subscribeBy(ShowDeleteError::showError) {
                    mResponse.o(it)
                }
                .addTo(compositeDisposable)
    }

    val cashAssets: MutableLiveDataKtx<List<CashAsset>> = MutableLiveDataKtx()

    fun loadCashAssets() {
        assetRepository.getCashAssets()
                .i(this::showCashAssetsLoading)
                .g(this::hideCashAssetsLoading)
                .C(io.reactivex.rxjava3.schedulers.a_2.c())
                .m(this::unwrapCashAssetsResponse)
                .r(AndroidSchedulers.mainThread())
                .subscribeBy(ShowCashAssetsError::showError) {
                    cashAssets.o(it.cashList)
                }
                .addTo(compositeDisposable)
    }

    /**
     * A response that is not successful becomes an ApiException carrying the server code and
     * message. This routes it to the error handler instead of the success handler.
     */
    private fun unwrapCashAssetsResponse(response: CashAssetDetailResponse): q_2<CashAssetDetail> {
        if (response.isSuccess) {
            return m_2.p(response.data)
        } else {
            throw ApiException(
                    Status(
                            response.code,
                            response.message

                    )
            )
        }
    }

    /**
     * Each request type has its own pair of loading hooks, but all of them write Loading and
     * Completed to the same state.
     */
    private fun showCashAssetsLoading(disposable: Disposable) {
        state.l(
                Loading
        )
    }

    private fun hideCashAssetsLoading() {
        state.l(
                Completed
        )
    }

    fun setUserDefineAmount(amount: Double) {
        userDefineAmount.o(amount)
    }

    fun sendRequest(request: DataSourceRequest) {
        networkDataSource.send(request)
    }

    private fun showDeleteLoading(disposable: Disposable) {
        state.l(
                Loading
        )
    }

    private fun hideDeleteLoading() {
        state.l(
                Completed
        )
    }

    private fun showUpdateLoading(disposable: Disposable) {
        state.l(
                Loading
        )
    }

    private fun hideUpdateLoading() {
        state.l(
                Completed
        )
    }

    private fun showUpdateSplitLoading(disposable: Disposable) {
        state.l(
                Loading
        )
    }

    private fun hideUpdateSplitLoading() {
        state.l(
                Completed
        )
    }

    private fun showSplitLoading(disposable: Disposable) {
        state.l(
                Loading
        )
    }

    private fun hideSplitLoading() {
        state.l(
                Completed
        )
    }

    private fun showAddLoading(disposable: Disposable) {
        state.l(
                Loading
        )
    }

    private fun hideAddLoading() {
        state.l(
                Completed
        )
    }

    fun loadTransactionDetail(id: Int) {
        transactionRepository.getTransactionDetail(id)
                .i(this::showDetailLoading)
                .g(this::hideDetailLoading)
                .C(io.reactivex.rxjava3.schedulers.a_2.c())
                .m(this::unwrapDetailResponse)
                .r(AndroidSchedulers.mainThread())
                .subscribeBy({
                    // A server-side failure from unwrapDetailResponse is delivered as a
                    // FailedDetail through transaction, so the screen can react to it. Any other
                    // error only shows a toast and leaves transaction unchanged.
                    if (it is ApiException) {
                        transaction.o(
                                FailedDetail(
                                        it

                                )
                        )
                    } else {
                        AppUtils.showAppToast(
                                ErrorMessages.getErrorMessage(
                                        it

                                )
                        )
                    }
                }) {
                    transaction.o(
                            it
                    )
                }
                .addTo(compositeDisposable)
    }

    private fun showDetailLoading(disposable: Disposable) {
        state.l(
                Loading
        )
    }

    private fun hideDetailLoading() {
        state.l(
                Completed
        )
    }

    fun setEdit(bool: Boolean) {
        edit.o(
                bool
        )
    }

    fun updateSplitTransactions(id: Int) {
        // Only SplitTransactionItem entries are sent, so the trailing SplitEmptyItem never reaches
        // the request. Nothing is sent when no split items exist.
        val items = splitTransaction.e()?.filterIsInstance<SplitTransactionItem>()?.map { it.splitTransaction }?.toMutableList()

        if (items.isNullOrEmpty()) return

        transactionRepository.updateSplitTransaction(id, SplitTransactionRequest(items))
                .i(this::showUpdateSplitLoading)
                .g(this::hideUpdateSplitLoading)
                .C(io.reactivex.rxjava3.schedulers.a_2.c())
                .r(AndroidSchedulers.mainThread())
                .subscribeBy(ShowUpdateSplitError::showError) {
                    // This response is not unwrapped into an ApiException. A code outside 200..299
                    // shows the server message and does not signal success.
                    if (it.code !in 200..299) {
                        AppUtils.showAppToast(it.message)
                    } else
                        updateSplitTransaction.o(true)
                }
                .addTo(compositeDisposable)

    }

    fun updateTransaction(id: Int, request: UserDefinedTransaction) {
        transactionRepository.updateTransaction(request, id)
                .i(this::showUpdateLoading)
                .g(this::hideUpdateLoading)
                .C(io.reactivex.rxjava3.schedulers.a_2.c())
                .m(this::unwrapUpdateResponse)
                .r(AndroidSchedulers.mainThread())
                .subscribeBy(ShowUpdateError::showError) {
                    mResponse.o(it)
                }
                .addTo(compositeDisposable)
    }

    /**
     * This follows the same rule as the other unwrap functions. A successful response yields its
     * data, and any other response throws an ApiException with the server code and message.
     */
    private fun unwrapAddResponse(response: FourthDataPageResponse): q_2<EmptyDetail> {
        if (response.isSuccess) {
            return m_2.p(response.data)
        } else {
            throw ApiException(Status(response.code, response.message))
        }
    }

    private fun unwrapDetailResponse(response: DeResponse): q_2<TransactionDetail> {
        if (response.isSuccess) {
            return m_2.p(response.data)
        } else {
            throw ApiException(Status(response.code, response.message))
        }
    }

    private fun unwrapDeleteResponse(response: FourthDataPageResponse): q_2<EmptyDetail> {
        if (response.isSuccess) {
            return m_2.p(response.data)
        } else {
            throw ApiException(
                    Status(
                            response.code,
                            response.message

                    )
            )
        }
    }

    private fun unwrapTransactionResponse(response: ListResponseI7): q_2<GetSplitTransactionDetail> {
        if (response.isSuccess) {
            return m_2.p(response.data)
        } else {
            throw ApiException(
                    Status(
                            response.code,
                            response.message

                    )
            )
        }
    }

    private fun unwrapUpdateResponse(response: FourthDataPageResponse): q_2<EmptyDetail> {
        if (response.isSuccess) {
            return m_2.p(response.data)
        } else {
            throw ApiException(
                    Status(
                            response.code,
                            response.message

                    )
            )
        }
    }

    private object ShowUpdateSplitError {
        fun showError(it: Throwable) {
            AppUtils.showErrorToast(it)
        }

    }

    private object ShowUpdateError {
        fun showError(it: Throwable) {
            AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
        }

    }

    /**
     * This is the only error handler that also prints the stack trace before showing the message.
     */
    private object LogAndShowSplitError {

        fun showError(it: Throwable) {
            it.printStackTrace()
            AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
        }
    }

    private object ShowCashAssetsError {
        fun showError(it: Throwable) {
            AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
        }
    }

    private object ShowDeleteError {
        fun showError(it: Throwable) {
            AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
        }

    }

    private object ShowTransactionError {

        fun showError(it: Throwable) {
            AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
        }
    }
}
