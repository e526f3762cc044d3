/*
 * Loads and edits an account's settings through the repositories. Each public method builds an
 * RxJava Single, subscribes on the io scheduler, and uses a private unwrap helper to turn an
 * unsuccessful response into an ApiException. It then delivers the result on the main thread. A
 * failure shows a toast with the mapped error message. A success fills a LiveData field or posts
 * an UPDATE action to the StateHolder. Three of the four calls post Loading and then Completed to
 * the shared loadStatus around the request, and every subscription is added to disposable.
 */
package tw.com.obvarel.obvarel.ui.main.account

import app.model.ActionRequest
import app.model.ActionType
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import app.extensions.AppUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model2.AccountDetailResponse
import app.model2.AccountIdRequest
import app.model2.AccountIdRequest2
import app.model2.AccountSchema
import app.model2.AssetListResponse2
import app.model2.AutoWithholdingSyncRequest
import app.model2.InvoiceCarriersApiResponse
import app.model2.EmptyDetail
import app.model2.FourthDataPageResponse
import app.model2.InvoiceCarrier
import app.model2.InvoiceCarriersResponse
import app.model2.ResponseBase
import data.repository.AssetRepository
import data.repository.MerchantRepository
import data.repository.InvoiceRepository
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.singleton.AssetListManager
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.ErrorMessages

/**
 * bankRepository is a MerchantRepository and serves both the account detail and the bank deletion
 * calls.
 */
class AccountSettingViewModel(
    private val networkDataSource: AssetListManager,
    private val assetRepository: AssetRepository,
    private val bankRepository: MerchantRepository,
    private val invoiceRepository: InvoiceRepository
) : BaseViewModel() {
    /**
     * Plain LiveData, set on the main thread with the carrier list from a successful response.
     */
    val invoiceCarriersResponse = MutableLiveData<List<InvoiceCarrier>>()
    private val assetSaved = MutableLiveDataKtx<ResponseBase>()
    /**
     * Receives the empty payload of a successful deletion, posted after the UPDATE action.
     */
    val deleteEBankState = MutableLiveDataKtx<EmptyDetail>()
    val accountDetail = MutableLiveDataKtx<AccountSchema>()
    private val _achUrl = MutableLiveDataKtx<String>()
    private val insuranceSetting = MutableLiveDataKtx<Any>()

    fun getAccountDetail(id: String) {
        // doOnSubscribe and doFinally sit above subscribeOn, so they run on the io thread.
        // doFinally fires when the repository Single ends, so Completed can be posted before the
        // unwrapped result reaches the main thread.
        bankRepository.getAccountDetail(id).doOnSubscribe { showLoading() }.doFinally { hideLoading() }
                    .subscribeOn(Schedulers.io()).flatMap { unwrapAccountDetail(it) }.observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribeBy(
                { AppUtils.showAppToast(ErrorMessages.getErrorMessage(it)) }, {
                    // Runs on the main thread after observeOn, so the value is set directly.
                    accountDetail.value = it.accountDetail
                }
            ).addTo(disposable)
    }

    // Passes the payload on, or fails with the server's status code and message.
    private fun unwrapAccountDetail(response: AssetListResponse2): SingleSource<out AccountDetailResponse> {
        // The throw happens inside flatMap, so RxJava routes it to onError and the toast. For
        // example, code 500 becomes Status(500, message).
        if (response.isSuccess) {
            // RxJava's Single.just rejects null, so a successful response with null data also ends
            // in the error toast.
            return Single.just(response.data)
        } else {
            throw ApiException(Status(response.code, response.message))
        }
    }

    private fun showLoading() {
        // Uses postValue because this runs on the io thread. If Completed is posted before the
        // main thread runs, LiveData delivers only Completed.
        loadStatus.postValue(Loading)
    }

    private fun hideLoading() {
        loadStatus.postValue(Completed)
    }

    /**
     * keyid is sent wrapped in an AccountIdRequest.
     */
    fun getInvoiceCarriers(keyid: Int) {
        invoiceRepository.getInvoiceCarriers(AccountIdRequest(keyid)).doOnSubscribe { showLoadingInvoice() }
                    .doFinally { hideLoadingInvoice() }
                    .subscribeOn(Schedulers.io()).flatMap { unwrapInvoiceResponse(it) }.observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribeBy(
                { AppUtils.showAppToast(ErrorMessages.getErrorMessage(it)) }, {
                    invoiceCarriersResponse.value = it.invoiceCarriers
                }
            ).addTo(disposable)
    }

    // Passes the payload on, or fails with the server's status code and message.
    private fun unwrapInvoiceResponse(response: InvoiceCarriersApiResponse): SingleSource<out InvoiceCarriersResponse> {
        if (response.isSuccess) {
            return Single.just(response.data)
        } else {
            throw ApiException(Status(response.code, response.message))
        }
    }

    /**
     * Shares loadStatus with the account-detail call, so overlapping requests overwrite each
     * other's state.
     */
    private fun showLoadingInvoice() {
        loadStatus.postValue(Loading)
    }

    private fun hideLoadingInvoice() {
        loadStatus.postValue(Completed)
    }

    /**
     * Posts no loading state. On success, the only effect is an UPDATE action tagged with this
     * class.
     */
    fun updateAssetSetting(key: Int, isAutoSyncWithholding: Boolean) {
        assetRepository.modifyAccount(key, AutoWithholdingSyncRequest(isAutoSyncWithholding)).subscribeOn(
                Schedulers.io()
            ).flatMap { unwrapAssetResponse(it) }.observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeBy(
            {
                AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
            },
            {
                // Posted to the shared StateHolder rather than to a field of this view model.
                StateHolder.getInstance().postValue(ActionRequest(AccountSettingViewModel::class.java, ActionType.UPDATE))
            }
        ).addTo(disposable)
    }

    // Passes the payload on, or fails with the server's status code and message.
    private fun unwrapAssetResponse(response: FourthDataPageResponse): SingleSource<out EmptyDetail> {
        if (response.isSuccess) {
            return Single.just(response.data)
        } else {
            throw ApiException(Status(response.code, response.message))
        }
    }

    /**
     * Gets the subscription's Disposable from doOnSubscribe but only posts Loading.
     */
    private fun showLoadingDelete(d: Disposable) {
        loadStatus.postValue(Loading)
    }

    private fun hideLoadingDelete() {
        loadStatus.postValue(Completed)
    }

    fun deleteBank(request: AccountIdRequest2) {
        bankRepository.deleteEBank(request).doOnSubscribe { showLoadingDelete(it) }.doFinally { hideLoadingDelete() }
                    .subscribeOn(Schedulers.io()).flatMap { unwrapDeleteBankResponse(it) }.observeOn(
                        AndroidSchedulers.mainThread()
                    ).subscribeBy(
                { AppUtils.showAppToast(ErrorMessages.getErrorMessage(it)) }) {
                // The UPDATE action is posted before deleteEBankState, so StateHolder observers
                // are queued first.
                StateHolder.getInstance()
                    .postValue(ActionRequest(AccountSettingViewModel::class.java, ActionType.UPDATE))
                // Uses postValue even on the main thread, so observers get it on a later main-loop
                // pass.
                deleteEBankState.postValue(it)
            }.addTo(disposable)
    }

    // Passes the payload on, or fails with the server's status code and message.
    private fun unwrapDeleteBankResponse(response: FourthDataPageResponse): SingleSource<out EmptyDetail> {
        // Same rule as the other unwrap helpers: an unsuccessful response becomes an ApiException
        // carrying the server's code and message.
        if (response.isSuccess) {
            return Single.just(response.data)
        } else {
            throw ApiException(Status(response.code, response.message))
        }
    }
}
