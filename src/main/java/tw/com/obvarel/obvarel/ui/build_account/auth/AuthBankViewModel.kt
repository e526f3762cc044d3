/*
 * Drives the bank-authorization screens' network calls through MerchantRepository and publishes
 * each result to a LiveData that the UI reads through the getter methods. Every request subscribes
 * on the io scheduler and delivers on the main thread, and all but confirmPolicy are added to the
 * shared disposable so that clearDisposables can cancel them. checkBank polls the trace status and
 * retries status 1001. The disable, status and enable calls unwrap a response envelope and switch
 * the shared loadStatus between Loading and Completed.
 */
package tw.com.obvarel.obvarel.ui.build_account.auth

import androidx.lifecycle.LiveData
import app.extensions.AppUtils
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import data.repository.MerchantRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.ErrorMessages
import app.model2.AccountIdRequest2
import app.model2.BankAccountRequest
import app.model2.BankAuthResultsDetail
import app.model2.EmptyDetail
import app.model2.FailedDetail
import app.model2.ItemPage
import app.model2.MerchantAgentDetail
import app.model2.MerchantPolicyDetail
import app.model2.MerchantRequest
import app.model2.OpenApiStatusDetail
import app.model2.ResponseBase

class AuthBankViewModel(private val bankRepository: MerchantRepository) : BaseViewModel() {

    /**
     * Holds the enabled open-banking data on success, or a FailedDetail with status 999 when
     * requestOpenApiUrl fails, so observers must check which kind arrives.
     */
    private val apiUrl = MutableLiveDataKtx<ResponseBase>()
    private val openApiStatus = MutableLiveDataKtx<OpenApiStatusDetail>()
    private val disableOpenBankStatus = MutableLiveDataKtx<EmptyDetail>()
    /**
     * Holds either the BankAuthResultsDetail from checkBank or a FailedDetail, and a failure that
     * is not an ApiException is reported as status 2000.
     */
    private val bankAuthResult = MutableLiveDataKtx<ResponseBase>()
    private val _dataProtectionDetail = MutableLiveDataKtx<EmptyDetail>()
    /**
     * The first value is the policy id and the second is the agent's isProvideIid flag, both
     * filled by loadPolicyAndIid.
     */
    private val policyAndIsProvideIid = MutableLiveDataKtx<Pair<Int, Boolean>>()

    fun clearDisposables() {
        // clear() disposes the current subscriptions but leaves the container usable, so later
        // requests can still be added to it.
        disposable.clear()
    }

    fun getApiUrl() = apiUrl

    fun checkBank(merId: String) {
        // The 180-second limit is measured from this instant, not from each attempt, so it covers
        // the whole polling session.
        val startTime = Date()
        // Each retry subscribes to this call again, and checkBankResponse turns a statusCode other
        // than 0000 into an ApiException so that the retry logic can inspect it.
        bankRepository.getOpenBankingTraceStatus(merId)
            .flatMap { itemPage: ItemPage ->
                checkBankResponse(itemPage)
            }
            .retryWhen { singleResponse: Flowable<Throwable> -> handleCheckBankError(merId, startTime, singleResponse) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { e ->
                if (e is ApiException) {
                    // Only ApiExceptions with codes other than 1001 reach this branch, because a
                    // 1001 is retried until the limit and then replaced by a plain Exception.
                    bankAuthResult.postValue(FailedDetail(e))
                } else {
                    // This branch also receives the 180-second timeout Exception and a
                    // NumberFormatException from a non-numeric statusCode, so observers see status
                    // 2000 while the toast shows the real message.
                    bankAuthResult.postValue(FailedDetail(ApiException(Status(2000))))
                    AppUtils.showAppToast(ErrorMessages.getErrorMessage(e))
                }
            }) { item: BankAuthResultsDetail ->
                bankAuthResult.postValue(item)
            }
            .addTo(disposable)
    }

    fun getBankAuthResult() = bankAuthResult

    fun getDataProtectionDetail(): LiveData<EmptyDetail> = _dataProtectionDetail

    /**
     * The flag is sent as a one-element list, success is published nowhere, and only a failure
     * produces a toast.
     */
    fun confirmPolicy(isProvideIid: Int) {
        bankRepository.confirmPolicy(MerchantRequest(listOf(isProvideIid)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
            })
    }

    fun disableOpenBank(accountId: Int) {
        // Loading is posted on subscribe and Completed in doFinally, which runs after success,
        // error or disposal.
        bankRepository.disableOpenBanking(AccountIdRequest2(accountId))
            .doOnSubscribe { showDisableOpenBankLoading() }
            .doFinally { hideDisableOpenBankLoading() }
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (response.isSuccess) {
                    // A failed envelope becomes an ApiException with the server code and message,
                    // which only shows a toast and leaves disableOpenBankStatus unchanged.
                    Single.just(response.data)
                } else {
                    throw ApiException(Status(response.code, response.message))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
            }) {
                disableOpenBankStatus.postValue(it)
            }
            .addTo(disposable)
    }

    fun getDisableOpenBankStatus() = disableOpenBankStatus

    fun getOpenApiStatus() = openApiStatus

    fun getAccountStatus(unifiedId: Int) {
        // Uses the same envelope and loading handling as disableOpenBank and publishes the detail
        // to openApiStatus.
        bankRepository.getOpenBankingAccountStatus(unifiedId)
            .doOnSubscribe { showAccountStatusLoading() }
            .doFinally { hideAccountStatusLoading() }
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (response.isSuccess) {
                    Single.just(response.data)
                } else {
                    throw ApiException(Status(response.code, response.message))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
            }) {
                openApiStatus.postValue(it)
            }
            .addTo(disposable)
    }

    fun loadPolicyAndIid(uid: String) {
        // zip waits for both requests and fails as a whole if either one fails, and setValue is
        // used because delivery is already on the main thread.
        Single.zip(
            bankRepository.getProvideIidPolicy(uid),
            bankRepository.getMerchantAgent(uid),
            { policy: MerchantPolicyDetail, iid: MerchantAgentDetail -> Pair(policy, iid) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
                }) { pair ->
                    policyAndIsProvideIid.setValue(
                        Pair(
                            pair.first.policy.id,
                            pair.second.obAgent.isProvideIid
                        )
                    )
                }
            .addTo(disposable)
    }

    fun getPolicyAndIsProvideIid() = policyAndIsProvideIid

    fun requestOpenApiUrl(isTest: Int?, bankCode: String) {
        // delaySubscription starts the request and the Loading post one second after this call, so
        // disposing within that second cancels it before anything is sent.
        bankRepository.enableOpenBanking(BankAccountRequest(isTest, bankCode))
            .doOnSubscribe { showOpenApiLoading() }
            .doFinally { hideOpenApiLoading() }
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (response.isSuccess) {
                    Single.just(response.data)
                } else {
                    throw ApiException(Status(response.code, response.message))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .delaySubscription(1, TimeUnit.SECONDS)
            .subscribeBy(
                { throwable ->
                    apiUrl.setValue(FailedDetail(ApiException(Status(999))))
                    // Observers get status 999 whatever the cause, while the toast carries the
                    // actual message.
                    AppUtils.showAppToast(ErrorMessages.getErrorMessage(throwable))
                }) {
                apiUrl.setValue(it)
            }
            .addTo(disposable)
    }

    companion object {
        /**
         * Each upstream failure is mapped through retryCheckBank, where an emitted value triggers
         * a resubscription and an error ends the chain.
         */
        private fun handleCheckBankError(merId: String, startTime: Date, single: Flowable<Throwable>) =
            single.flatMap { e ->
                retryCheckBank(merId, startTime, e)
            }

        // Status 1001 retries after a second for up to 180 seconds; other errors, and 1001 after that, fail, with a timeout message once 180 seconds have passed.
        private fun retryCheckBank(merId: String, startTime: Date, e: Throwable): Publisher<String> {
            return if (e is ApiException && e.statusCode == 1001 && (Date().time - startTime.time) / 1000 < 180) {
                Flowable.just(merId).delay(1, TimeUnit.SECONDS)
            } else {
                // Status 1001 past 180 seconds ends here too. Example: started at 10:00:00, failing
                // at 10:03:05 gives 185 s, so the timeout message replaces the original error.
                if ((Date().time - startTime.time) / 1000 >= 180) {
                    Flowable.error(Exception("連線預期，請重新再試。"))
                } else {
                    Flowable.error(e)
                }
            }
        }

        /**
         * For example, a successful page with statusCode 1001 throws ApiException(1001,
         * "title;msg"), which checkBank retries, while 0000 passes the data through.
         */
        private fun checkBankResponse(itemPage: ItemPage): SingleSource<BankAuthResultsDetail> {
            return if (itemPage.isSuccess) {
                if (itemPage.data.statusCode == "0000") {
                    Single.just(itemPage.data)
                } else {
                    throw ApiException(
                        Status(
                            itemPage.data.statusCode.toInt(),
                            itemPage.data.statusTitle + ";" + itemPage.data.statusMsg
                        )
                    )
                }
            } else {
                throw ApiException(Status(itemPage.code, itemPage.message))
            }
        }
    }

    /**
     * The three show/hide pairs all post to the same loadStatus, so overlapping requests share one
     * indicator and the first one to finish posts Completed.
     */
    private fun showAccountStatusLoading() {
        loadStatus.postValue(Loading)
    }

    private fun hideAccountStatusLoading() {
        loadStatus.postValue(Completed)
    }

    private fun showDisableOpenBankLoading() {
        loadStatus.postValue(Loading)
    }

    private fun hideDisableOpenBankLoading() {
        loadStatus.postValue(Completed)
    }

    private fun showOpenApiLoading() {
        loadStatus.postValue(Loading)
    }

    private fun hideOpenApiLoading() {
        loadStatus.postValue(Completed)
    }
}
