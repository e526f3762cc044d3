/*
 * Holds the state of a transaction detail screen and runs its remote calls: load, add, update and
 * delete a transaction, load cash assets, and load, edit and save how a transaction is split. Each
 * remote call has the same RxJava shape. It subscribes on the IO scheduler, posts Loading and
 * Completed to the shared loadStatus, unwraps the response envelope into its data or an
 * ApiException, and publishes the result to a LiveData on the main thread. The subscription is
 * then added to disposable. The split list always ends with SplitEmptyItem, and its entry at size
 * - 2 takes whatever part of the original amount the earlier entries leave. Each add, update or
 * remove recomputes that entry. loadSplitTransactions must run first: it sets
 * splitOriginTransaction, whose amount and summary the edit methods read, and it builds the list
 * they guard on.
 */
package tw.com.obvarel.obvarel.ui.transaction

import androidx.lifecycle.MutableLiveData
import app.extensions.AppUtils
import app.model2.FailedDetail
import app.model2.GetSplitTransactionDetail
import app.model2.SplitTransactionRequest
import app.model2.UserDefinedTransaction
import app.model2.ModifiedSplitTransaction
import app.model2.SplitTransaction
import app.model2.TransactionDetail
import app.model2.CashAssetDetailResponse
import app.model2.TransactionDetailResponse
import app.model2.SplitTransactionResponse
import app.model2.CashAssetDetail
import app.model2.CashAsset
import app.model2.AddCashRequest
import app.model2.DetailMarker
import app.model2.EmptyDetail
import app.model2.FourthDataPageResponse
import app.model2.ResponseBase
import app.vo.SplitEmptyItem
import app.vo.SplitItem
import app.vo.SplitTransactionVO
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import data.repository.AssetRepository
import data.repository.TransactionRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import java.math.BigDecimal
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import tw.com.obvarel.obvarel.singleton.AssetListManager
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.NumberFormatter

class TransactionDetailViewModel(
        private val networkDataSource: AssetListManager,
        private val assetRepository: AssetRepository,
        private val transactionRepository: TransactionRepository
) : BaseViewModel() {

    /**
     * Edit-mode flag, written only through setEdit.
     */
    val edit = MutableLiveDataKtx<Boolean>()

    /**
     * Set with setValue, so setUserDefineAmount must be called on the main thread.
     */
    val userDefineAmount: MutableLiveData<Double> = MutableLiveData()

    /**
     * Receives either the TransactionDetail from loadTransactionDetail or, when that call fails
     * with an ApiException, a FailedDetail wrapping it; observers must check which ResponseBase
     * they got.
     */
    val transaction: MutableLiveData<ResponseBase> = MutableLiveData()

    /**
     * Split editor list: SplitTransactionVO entries followed by one SplitEmptyItem; the
     * SplitTransactionVO at index size - 2 holds the remainder of the original amount.
     */
    val splitTransaction: MutableLiveData<List<SplitItem>> = MutableLiveData()

    /**
     * Parent transaction whose amount the split entries must add up to; posted by
     * buildSplitTransactions.
     */
    val splitOriginTransaction: MutableLiveData<SplitTransaction> = MutableLiveData()

    /**
     * Set to true only when updateSplitTransactions gets a response code in 200..299.
     */
    val updateSplitTransaction: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Shared result for add, delete and update, so an observer cannot tell which of the three
     * produced a value.
     */
    private val mResponse: MutableLiveDataKtx<EmptyDetail> = MutableLiveDataKtx()

    /**
     * Returns the same instance as mResponse, not a read-only view.
     */
    val response: MutableLiveDataKtx<EmptyDetail>
        get() {
            return mResponse
        }

    fun addTransaction(request : AddCashRequest) {

        // Replaces an empty tag list with null, so the request never carries an empty list.
        if(request.tags.isNullOrEmpty())request.tags = null

        // A non-success envelope becomes an ApiException in unwrapAddResponse and reaches
        // ShowTransactionError as a toast; only successful data reaches mResponse.
        transactionRepository.addTransaction(request)
                .doOnSubscribe(this::showAddLoading)
                .doFinally(this::hideAddLoading)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .flatMap(this::unwrapAddResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(ShowTransactionError::showError) {
                    mResponse.setValue(it)
                }
                .addTo(disposable)
    }

    /**
     * Inserts the new entry just before the remainder entry. For example, [A, R, Empty] has size
     * 3, so the insert goes at index 1 and gives [A, X, R, Empty]; then X is subtracted and R is
     * recomputed.
     */
    fun addSplitItem(item: ModifiedSplitTransaction) {
        val list = splitTransaction.value?.toMutableList()

        // A list built by buildSplitTransactions starts with at least three entries; with fewer
        // than two there is no remainder slot to insert before.
        if (list == null || list.size < 2) return

        val position = list.size - 2
        list.add(position, SplitTransactionVO(item))

        // postValue applies the list asynchronously, so splitTransaction.value still holds the old
        // list right after this call.
        splitTransaction.postValue(recalculateSplitAmounts(list))
    }

    fun updateSplitItem(item: ModifiedSplitTransaction, listPosition: Int) {
        // -1 is treated as no selected position.
        if (listPosition == -1) return

        val list = splitTransaction.value?.toMutableList()

        if (list == null || list.size < 2) return

        // fall back to the original summary when the item has none

        val splitTransaction = if (item.summary.isEmpty()) {
            // Only the summary changes; amount, category and id stay as the caller set them.
            item.copy(
                    summary = splitOriginTransaction.value?.summary?:""
            )
        } else item


        // If listPosition is the remainder slot at size - 2, the recalculation below overwrites
        // the amount just set with the leftover.
        list[listPosition] = SplitTransactionVO(
                splitTransaction
        )

        // The local val shadows the property, hence the explicit this.
        this.splitTransaction.postValue(recalculateSplitAmounts(list))
    }

    /**
     * Any entry can be removed. The freed amount then flows into whichever entry now sits at size
     * - 2. With total 1000, removing A=300 from [A, B=200, R, Empty] gives [B, R, Empty] and R =
     * 1000 - 200 = 800.
     */
    fun removeSplitItem(listPosition: Int) {
        val list = splitTransaction.value?.toMutableList()

        // Checks -1 and list size only; listPosition itself is passed straight to removeAt.
        if (listPosition == -1 || list == null || list.size < 2) return

        list.removeAt(listPosition)

        splitTransaction.postValue(recalculateSplitAmounts(list))
    }

    /**
     * One ordered pass carries what is left of the original amount. Each SplitTransactionVO before
     * index size - 2 is subtracted, the one at size - 2 is replaced by a copy holding the
     * leftover, and the last index (SplitEmptyItem) matches no branch. Example: total 1000 with
     * [300, 200, R, Empty] gives 1000 - 300 - 200 = 500 for R. The list passed in is changed in
     * place and also returned.
     */
    private fun recalculateSplitAmounts(list: MutableList<SplitItem>): List<SplitItem> {
        // 取得原始交易總金額
        val totalAmount: BigDecimal = splitOriginTransaction.value?.amount?:BigDecimal.ZERO


        var accumulatedAmount = totalAmount
        list.forEachIndexed { index, item ->
            if (item is SplitTransactionVO) {
                when {
                    index < list.size - 2 -> {
                        // 這是一般項目，扣除其金額
                        accumulatedAmount = NumberFormatter.subtract(accumulatedAmount, item.splitTransaction.amount)
                    }
                    // Replacing by index inside forEachIndexed keeps the size unchanged, so the
                    // iteration is unaffected.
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

    /**
     * Fetches the split for transaction id, shapes it into the editor list and publishes it as
     * built, without running recalculateSplitAmounts.
     */
    fun loadSplitTransactions(id: Int) {
        transactionRepository.getSplitTransaction(id)
                .doOnSubscribe(this::showSplitLoading)
                .doFinally(this::hideSplitLoading)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .flatMap(this::unwrapTransactionResponse)
                .flatMap(this::buildSplitTransactions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(LogAndShowSplitError::showError) {
                    splitTransaction.setValue(it)
                }
                .addTo(disposable)
    }

    /**
     * The list's shape depends on how many children the origin has. With none, it is [zero-amount
     * entry, entry with the full origin amount, SplitEmptyItem]. With one, it is [zero-amount
     * entry, the child, SplitEmptyItem]. With two or more, it is the children in received order,
     * then SplitEmptyItem. Each entry takes its currency from the origin, and added entries have a
     * null id and copy the origin's summary, category and type.
     */
    private fun buildSplitTransactions(detail: GetSplitTransactionDetail): SingleSource<List<SplitItem>> {

        val split = mutableListOf<SplitItem>()
        val origin = detail.originTransaction

        // Runs on the IO thread inside flatMap, so postValue is used rather than setValue.
        splitOriginTransaction.postValue(origin)


        detail.originTransaction.transactions.forEach { child ->
            val transaction = ModifiedSplitTransaction(
                id = child.id,
                summary = child.summary,
                amount = child.amount,
                categoryId = child.category.id,
                typeId = child.typeId,
                categoryName = child.category.name,
                currency = origin.currency.englishName
            )
            split.add(
                SplitTransactionVO(transaction)
            )
        }

        if (split.size == 0) {
                val transaction = ModifiedSplitTransaction(
                    id = null,
                    summary = origin.summary,
                    amount = BigDecimal.ZERO,
                    categoryId = origin.category.id,
                    typeId = origin.typeId,
                    categoryName = origin.category.name,
                    currency = origin.currency.englishName
                )

                // 建立第一個項目
                split.add(
                    SplitTransactionVO(transaction)
                )

            // Ends up at size - 2 once SplitEmptyItem is appended, making it the remainder slot;
            // it starts with the whole amount.
            val lastItem = ModifiedSplitTransaction(
                id = null,
                summary = origin.summary,
                amount = origin.amount,
                categoryId = origin.category.id,
                typeId = origin.typeId,
                categoryName = origin.category.name,
                currency = origin.currency.englishName
            )

            split.add(
                SplitTransactionVO(lastItem)

            )

        } else if (split.size == 1) {
            val transaction = ModifiedSplitTransaction(
                id = null,
                summary = origin.summary,
                amount = BigDecimal.ZERO,
                categoryId = origin.category.id,
                typeId = origin.typeId,
                categoryName = origin.category.name,
                currency = origin.currency.englishName
            )

            // Inserted at the front so the single existing child moves into the remainder slot at
            // size - 2.
            split.add(0,
                SplitTransactionVO(transaction)
            )
        }
        // Appended last in every case; addSplitItem and recalculateSplitAmounts count positions
        // from this final entry.
        split.add(SplitEmptyItem)

        // The work above has already run synchronously; Single.just only wraps the result for
        // flatMap.
        return Single.just(split)
    }

    /**
     * Deletes transaction id; the unwrapped data goes to the same mResponse as add and update.
     */
    fun deleteTransaction(id: Int) {
        transactionRepository.deleteTransaction(id)
                .doOnSubscribe(this::showDeleteLoading)
                .doFinally(this::hideDeleteLoading)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .flatMap(this::unwrapDeleteResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(ShowDeleteError::showError) {
                    mResponse.setValue(it)
                }
                .addTo(disposable)
    }

    /**
     * Holds only the cashList of the unwrapped CashAssetDetail.
     */
    val cashAssets: MutableLiveDataKtx<List<CashAsset>> = MutableLiveDataKtx()

    fun loadCashAssets() {
        assetRepository.getCashAssets()
                .doOnSubscribe(this::showCashAssetsLoading)
                .doFinally(this::hideCashAssetsLoading)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .flatMap(this::unwrapCashAssetsResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(ShowCashAssetsError::showError) {
                    cashAssets.setValue(it.cashList)
                }
                .addTo(disposable)
    }

    /**
     * An exception thrown inside an RxJava flatMap mapper is delivered to onError. A non-success
     * envelope therefore reaches the subscriber's error handler as an ApiException carrying the
     * server code and message.
     */
    private fun unwrapCashAssetsResponse(response: CashAssetDetailResponse): SingleSource<CashAssetDetail> {
        if (response.isSuccess) {
            return Single.just(response.data)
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
     * Every loading hook posts to the same loadStatus, so when requests overlap, whichever
     * finishes first posts Completed while the others still run. postValue works from whatever
     * thread the hook runs on.
     */
    private fun showCashAssetsLoading(disposable: Disposable) {
        loadStatus.postValue(
                Loading
        )
    }

    private fun hideCashAssetsLoading() {
        loadStatus.postValue(
                Completed
        )
    }

    fun setUserDefineAmount(amount: Double) {
        userDefineAmount.setValue(amount)
    }

    /**
     * Delegates to AssetListManager.loadAssets; none of this view model's LiveData is updated by
     * it.
     */
    fun sendRequest(request: DetailMarker) {
        networkDataSource.loadAssets(request)
    }

    private fun showDeleteLoading(disposable: Disposable) {
        loadStatus.postValue(
                Loading
        )
    }

    private fun hideDeleteLoading() {
        loadStatus.postValue(
                Completed
        )
    }

    private fun showUpdateLoading(disposable: Disposable) {
        loadStatus.postValue(
                Loading
        )
    }

    private fun hideUpdateLoading() {
        loadStatus.postValue(
                Completed
        )
    }

    private fun showUpdateSplitLoading(disposable: Disposable) {
        loadStatus.postValue(
                Loading
        )
    }

    private fun hideUpdateSplitLoading() {
        loadStatus.postValue(
                Completed
        )
    }

    private fun showSplitLoading(disposable: Disposable) {
        loadStatus.postValue(
                Loading
        )
    }

    private fun hideSplitLoading() {
        loadStatus.postValue(
                Completed
        )
    }

    private fun showAddLoading(disposable: Disposable) {
        loadStatus.postValue(
                Loading
        )
    }

    private fun hideAddLoading() {
        loadStatus.postValue(
                Completed
        )
    }

    /**
     * Loads one transaction and publishes it to transaction, or a FailedDetail on a server-side
     * failure.
     */
    fun loadTransactionDetail(id: Int) {
        transactionRepository.getTransactionDetail(id)
                .doOnSubscribe(this::showDetailLoading)
                .doFinally(this::hideDetailLoading)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .flatMap(this::unwrapDetailResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy({
                    // An ApiException here comes from unwrapDetailResponse rejecting a non-success
                    // envelope and is published as FailedDetail so the screen can react; other
                    // errors, such as network ones, only show a toast.
                    if (it is ApiException) {
                        transaction.setValue(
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
                    transaction.setValue(
                            it
                    )
                }
                .addTo(disposable)
    }

    private fun showDetailLoading(disposable: Disposable) {
        loadStatus.postValue(
                Loading
        )
    }

    private fun hideDetailLoading() {
        loadStatus.postValue(
                Completed
        )
    }

    /**
     * Written with setValue, so it must be called on the main thread.
     */
    fun setEdit(bool: Boolean) {
        edit.setValue(
                bool
        )
    }

    fun updateSplitTransactions(id: Int) {
        // Only SplitTransactionVO entries are sent, so the trailing SplitEmptyItem never reaches
        // the request. Nothing is sent when no split items exist.
        val items = splitTransaction.value?.filterIsInstance<SplitTransactionVO>()?.map { it.splitTransaction }?.toMutableList()

        // Covers both a list never loaded and one holding no SplitTransactionVO.
        if (items.isNullOrEmpty()) return

        // This response is not unwrapped through isSuccess; the status code below decides the
        // outcome.
        transactionRepository.updateSplitTransaction(id, SplitTransactionRequest(items))
                .doOnSubscribe(this::showUpdateSplitLoading)
                .doFinally(this::hideUpdateSplitLoading)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(ShowUpdateSplitError::showError) {
                    // A code outside 200..299 shows the server message, or an empty toast when it
                    // is null, and leaves updateSplitTransaction unchanged.
                    if (it.code !in 200..299) {
                        AppUtils.showAppToast(it.message.orEmpty())
                    } else
                        updateSplitTransaction.setValue(true)
                }
                .addTo(disposable)

    }

    /**
     * The repository takes the request first and the id second.
     */
    fun updateTransaction(id: Int, request: UserDefinedTransaction) {
        transactionRepository.updateTransaction(request, id)
                .doOnSubscribe(this::showUpdateLoading)
                .doFinally(this::hideUpdateLoading)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .flatMap(this::unwrapUpdateResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(ShowUpdateError::showError) {
                    mResponse.setValue(it)
                }
                .addTo(disposable)
    }

    /**
     * Add, delete and update all unwrap a FourthDataPageResponse into EmptyDetail with the same
     * isSuccess check.
     */
    private fun unwrapAddResponse(response: FourthDataPageResponse): SingleSource<EmptyDetail> {
        if (response.isSuccess) {
            return Single.just(response.data)
        } else {
            throw ApiException(Status(response.code, response.message))
        }
    }

    /**
     * Its ApiException is the case loadTransactionDetail turns into FailedDetail.
     */
    private fun unwrapDetailResponse(response: TransactionDetailResponse): SingleSource<TransactionDetail> {
        if (response.isSuccess) {
            return Single.just(response.data)
        } else {
            throw ApiException(Status(response.code, response.message))
        }
    }

    private fun unwrapDeleteResponse(response: FourthDataPageResponse): SingleSource<EmptyDetail> {
        if (response.isSuccess) {
            return Single.just(response.data)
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
     * Feeds buildSplitTransactions only on success; a failure skips it and reaches
     * LogAndShowSplitError.
     */
    private fun unwrapTransactionResponse(response: SplitTransactionResponse): SingleSource<GetSplitTransactionDetail> {
        if (response.isSuccess) {
            return Single.just(response.data)
        } else {
            throw ApiException(
                    Status(
                            response.code,
                            response.message

                    )
            )
        }
    }

    private fun unwrapUpdateResponse(response: FourthDataPageResponse): SingleSource<EmptyDetail> {
        if (response.isSuccess) {
            return Single.just(response.data)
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
     * Unlike the other handlers, passes the Throwable straight to AppUtils.showErrorToast instead
     * of mapping it through ErrorMessages.
     */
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
     * Handler for loadSplitTransactions failures, including exceptions thrown while building the
     * list.
     */
    private object LogAndShowSplitError {

        fun showError(it: Throwable) {
            // Prints the stack trace before showing the mapped message.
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

    /**
     * Handler for addTransaction failures, mapped through ErrorMessages like the delete, update
     * and cash-asset handlers.
     */
    private object ShowTransactionError {

        fun showError(it: Throwable) {
            AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
        }
    }
}
