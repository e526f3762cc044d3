/*
 * Holds the state behind the invoice screen. It pages invoices for one account, records the user's
 * selection edits in changeList, and submits the selected invoices and items to a cash account's
 * transaction. It also creates and lists cash accounts and loads the review list. Every network
 * call runs on the io scheduler and is observed on the main thread, with loadStatus moved to
 * Loading and then Completed, and its subscription added to disposable. setAccountId must be
 * called before dataSource is first touched, and setCashAssetId before requestCashAddition.
 */
package tw.com.obvarel.obvarel.ui.invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import app.extensions.AppUtils
import app.model2.AccountAmountRequest
import app.model2.ApiResponse
import app.model2.ResponseBase
import app.model2.AssetTypeRequest
import app.model2.CashInfoDetail
import app.model2.FourthDataPageResponse
import app.model2.InvoiceAssignRequest
import app.model2.InvoiceReview
import app.model2.InvoiceReviewDetail
import app.model2.SelectInvoice
import app.vo.AssetItem
import app.vo.EditableItem
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import data.repository.AssetRepository
import data.repository.MerchantRepository
import data.repository.InvoiceRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import model.EditMode
import model.SelectMode
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.ErrorMessages

class InvoiceViewModel(
    private val invoiceRepository: InvoiceRepository,
    private val assetRepository: AssetRepository,
    private val bankRepository: MerchantRepository
) : BaseViewModel() {

    /**
     * Read only once, when dataSource is lazily built.
     */
    private var accountId: Int? = null
    
    /**
     * Target account for requestCashAddition. If it is unset, an empty list is passed on, and
     * submission fails with code 9999.
     */
    private val cashAssetId = MutableLiveData<Int>()
    
    private val isShowCash = MutableLiveData<Boolean>()
    
    // 現金帳戶清單
    val cashAssetInfoList = MutableLiveData<List<app.vo.AssetItem>>()

    /**
     * Both lists are reused buffers: requestCashAddition clears them and submitInvoices fills
     * them. The request is built from these same list objects.
     */
    private val invoiceItemList = ArrayList<Int>()
    private val invoiceList = ArrayList<Int>()

    private val mEditMode = MutableLiveData<EditMode>().apply { setValue(EditMode.NORMAL) }

    /**
     * Built on first access and captures accountId at that moment. A later setAccountId does not
     * reach it.
     */
    private val dataSource: InvoicePagingSource by lazy {
        InvoicePagingSource(invoiceRepository, accountId)
    }
    
    // 勾選變更的發票列表
    val changeList = MutableLiveData<MutableList<EditableItem<SelectInvoice>>>().apply { setValue(ArrayList()) }

    /**
     * Receives the result of a successful requestCashAddition.
     */
    val copyResponse = MutableLiveData<FourthDataPageResponse>()
    
    // 新增的現金資訊
    private val addCashInfo = MutableLiveData<CashInfoDetail>()
    
    // 發票審核列表資料
    val invoiceReviewList = com.shopify.livedataktx.MutableLiveDataKtx<List<InvoiceReview>>()

//***********************************************************************************************
//  Main Methods
//***********************************************************************************************

    val pagedChangeList: LiveData<PagingData<EditableItem<SelectInvoice>>> get() = makePagedList(dataSource)
    
    val editModeLiveData: MutableLiveData<EditMode> get() = mEditMode

    val editMode get(): EditMode? = mEditMode.value
    
    val isNormalMode get() = mEditMode.value == EditMode.NORMAL
    
    val isShowCashLiveData get() = isShowCash
    
    val addCashInfoLiveData get() = addCashInfo
    
    fun setAccountId(accountId: Int?) {
        this.accountId = accountId
    }

    fun setCashAssetId(id: Int) {
        cashAssetId.setValue(id)
    }

    /**
     * Example: group A is FULL with id 5, and group B is partial with item 11 FULL and item 12
     * NONE. This gives invoiceList [5] and invoiceItemList [11]. Items of a FULL group are not
     * added separately.
     */
    fun requestCashAddition() {
        invoiceList.clear()
        invoiceItemList.clear()
        // 提交選取的發票
        loadStatus.postValue(Loading)
        
        // The flatMap comes after observeOn, so submitInvoices reads changeList on the main
        // thread. doFinally posts Completed on success and on error alike.
        cashAssetId.value.let { Single.just(listOfNotNull(it)) }
            .doFinally { onCashRequestEnd() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { submitInvoices(it.firstOrNull()) }
            .subscribeBy(
                onError = { CashSubmitErrorHandler.printAndShowError(it) },
                onSuccess = {
                    this.copyResponse.postValue(it)
                }
            ).addTo(disposable)
    }
    
    /**
     * Leaving edit mode clears the select modes of every tracked invoice and its items. The
     * entries themselves, and showDetail, stay in changeList.
     */
    fun setEditMode(mode: EditMode) {
        if (mode == EditMode.NORMAL) {
            changeList.value?.forEach {
                it.dto.selectMode = SelectMode.NONE
                it.dto.items.forEach { sub ->
                    sub.selectMode = SelectMode.NONE
                }
            }
        }

        // Set after the reset so observers of the mode see the flags already cleared.
        mEditMode.setValue(mode)
    }

//***********************************************************************************************
//  Setter | Getter
//***********************************************************************************************

    fun setShowCash(value: Boolean) {
        isShowCash.setValue(value)
    }

    fun setCashAssetInfoList(value: List<app.vo.AssetItem>) {
        cashAssetInfoList.setValue(value)
    }
    
    // 更新勾選變更
    fun updateChange(vo: EditableItem<SelectInvoice>, isClosed: Boolean) {
        changeList.value?.let { list ->
            val obj = list.find { it.dto.invoiceNum == vo.dto.invoiceNum }
            // An existing entry copies the new selection, items and showDetail. An entry that has
            // neither detail shown nor any selection is removed, since it holds nothing beyond the
            // paged data.
            if (obj != null) {
                if (vo.dto.showDetail || vo.dto.selectMode != SelectMode.NONE) {
                    obj.dto.selectMode = vo.dto.selectMode
                    obj.dto.items = vo.dto.items
                    obj.dto.showDetail = vo.dto.showDetail
                } else if (!vo.dto.showDetail && vo.dto.selectMode == SelectMode.NONE) {
                    list.remove(obj)
                }
            } else {
                // The passed object itself is stored, not a copy.
                list.add(vo)
            }
            
            if (isClosed) {
                changeList.setValue(list)
            }
        }
    }
    

//***********************************************************************************************
//  Lifecycle
//***********************************************************************************************

    override fun onCleared() {
        super.onCleared()
        dataSource.dispose()
        // Leaves an empty list so nothing is left selected if changeList is observed after the
        // clear.
        changeList.setValue(ArrayList())
    }



//***********************************************************************************************
//  Repository/Network
//***********************************************************************************************

    /**
     * 設定現金帳戶
     * 成功後 setShowCash(false)，失敗透過 BankErrorHandler 顯示錯誤
     */
    fun setCashAccount(name: String) {
        // New cash accounts always start with an amount of 0.0.
        bankRepository.createCashAccount(AccountAmountRequest(name, 0.0))
            .doOnSubscribe { onBankSetStart(it) }
            .doFinally { onBankSetEnd() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { BankErrorHandler.showError(it) },
                onSuccess = {
                    addCashInfo.setValue(it.data)
                    setShowCash(false)
                }
            ).addTo(disposable)
    }

    private fun onBankSetStart(d: Disposable) { loadStatus.postValue(Loading) }

    private fun onBankSetEnd() { loadStatus.postValue(Completed) }

    /**
     * createCashAccount 的錯誤處理
     */
    private object BankErrorHandler {
        fun showError(it: Throwable) {
            AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
        }
    }

    /**
     * 清除 changeList
     */
    fun clearChangeList() {
        changeList.setValue(ArrayList())
    }

    /**
     * 清除勾選狀態
     */
    fun clearChangeFlags() {
        // Entries stay in changeList after this. Only their flags are reset, and setValue with the
        // same list notifies observers.
        val list = changeList.value

        list?.forEach {
            it.dto.items.forEach { sub ->
                if (sub.selectMode == SelectMode.FULL) { // 已提交，標記為已加入交易
                    sub.invoiceItem.isAddedToTransaction = true
                }
                sub.selectMode = SelectMode.NONE   // 清除 selectMode
            }

            if (it.dto.selectMode == SelectMode.FULL) { // 已提交
                it.dto.isAddedToTransaction = true
            }
            it.dto.selectMode = SelectMode.NONE       // 清除 selectMode
            it.dto.showDetail = false                  // 清除 showDetail
            it.editMode = EditMode.NORMAL              // 重設 editMode
        }
        changeList.setValue(list)
    }

    /**
     * 載入現金帳戶清單（資產類型 3）
     * 成功後呼叫 setCashAssetInfoList 更新 cashAssetInfoList
     */
    fun loadCashAssets() {
        // unwrapResponse runs inside flatMap on the io thread. Its ApiException becomes an error
        // event, which is swallowed here, so cashAssetInfoList keeps its previous value.
        assetRepository.getAssetSummary(AssetTypeRequest(3))
            .subscribeOn(Schedulers.io())
            .flatMap { unwrapResponse(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                // 錯誤靜默處理
                onError = { },
                onSuccess = {
                    val cashList = ArrayList<app.vo.AssetItem>()
                    it.assets.forEach { asset ->
                        cashList.add(app.vo.AssetItem(asset.asset.getAssetId(), asset.asset.getAssetName()))
                    }
                    setCashAssetInfoList(cashList)
                }
            ).addTo(disposable)
    }

    /**
     * 載入發票清單
     * 成功後將 reviewList 更新到 invoiceReviewList
     */
    fun loadInvoices() {
        invoiceRepository.getInvoiceReview()
            .doOnSubscribe { onInvoiceFetchStart(it) }
            .doFinally { onInvoiceFetchEnd() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { InvoiceLoadErrorHandler.showError(it) },
                onSuccess = { invoiceReviewList.setValue((it.data as InvoiceReviewDetail).reviewList) }
            ).addTo(disposable)
    }

    /**
     * 解包 ApiResponse，失敗時拋出 ApiException
     */
    private fun <T : ResponseBase> unwrapResponse(response: ApiResponse<T>): Single<T> {
        // Throwing instead of returning Single.error still works, because callers invoke this
        // inside flatMap, where RxJava turns the throw into onError.
        if (!response.isSuccess) {
            throw ApiException(Status(response.code, response.message))
        }
        return Single.just(response.data)
    }

    private fun onInvoiceFetchStart(it: Disposable) { loadStatus.postValue(Loading) }

    private fun onInvoiceFetchEnd() {
        loadStatus.postValue(Completed)
    }

    /**
     * 發票載入相關的錯誤處理
     */
    private object InvoiceLoadErrorHandler {
        fun showError(it: Throwable) {
            AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
        }
    }

    /**
     * 現金發票提交的錯誤處理：印出錯誤並顯示訊息
     */
    private object CashSubmitErrorHandler {
        fun printAndShowError(it: Throwable) {
            it.printStackTrace()
            AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
        }
    }

    /**
     * 提交發票至交易
     * 從 changeList 中收集選取的發票/商品至 invoiceItemList/invoiceList
     */
    private fun submitInvoices(accountId: Int?) = accountId?.run {
        changeList.value?.forEach { selectItem ->
            if (selectItem.dto.selectMode == SelectMode.FULL) {
                invoiceList.add(selectItem.dto.id)
            } else {
                selectItem.dto.items.forEach { obj ->
                    if (obj.selectMode == SelectMode.FULL) {
                        invoiceItemList.add(obj.invoiceItem.id)
                    }
                }
            }
        }

        // The Single returned here is what requestCashAddition's flatMap continues with, so its
        // value is what copyResponse receives.
        invoiceRepository.copyInvoiceTransaction(
            InvoiceAssignRequest(this, invoiceItemList, invoiceList)
        )
    } ?: throw ApiException(Status(9999, "沒有現金帳戶，請先新增一個獻金帳戶。"))

    /**
     * 現金附加結束
     */
    private fun onCashRequestEnd() {
        loadStatus.postValue(Completed)
    }
}
