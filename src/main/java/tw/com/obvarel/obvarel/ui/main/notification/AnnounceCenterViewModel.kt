/*
 * Backs the announcement and sync-record screens with two paged streams and several one-shot
 * requests whose results land in LiveData fields. Each request subscribes on the io scheduler and
 * unwraps the response envelope: a response that is not a success is thrown as an ApiException
 * built from its code and message, so it reaches onError, which shows a toast. Otherwise the data
 * is published on the main thread. Every subscription is added to the inherited disposable, and
 * onCleared also disposes both paging sources.
 */
package tw.com.obvarel.obvarel.ui.main.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.shopify.livedataktx.MutableLiveDataKtx
import app.extensions.AppUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model2.AccountSchema
import app.model2.AnnounceSchema
import app.model2.EmptyDetail
import app.model2.ResponseBase
import data.repository.AuthRepository
import data.repository.MerchantRepository
import data.repository.NormalRepository
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.Event
import app.vo.AnnounceVO
import app.vo.Resource

class AnnounceCenterViewModel(
    private val normalRepository: NormalRepository,
    private val bankRepository: MerchantRepository,
    private val authRepository: AuthRepository
) : BaseViewModel() {

    /**
     * Each paging source is built on the first call of its getter and reused by every later call.
     */
    private val announceListDataSource by lazy { MainNotificationPagingSource(normalRepository) }
    private val syncRecordsDataSource by lazy { SyncNotificationPagingSource(normalRepository) }

    /**
     * Mutable backing field kept private, and fetchUrlWithToken is the only writer; observers get
     * the read-only view and see Loading first, then Success or Error.
     */
    private val _urlWithToken = MutableLiveData<Event<Resource<String>>>()
    val urlWithToken: LiveData<Event<Resource<String>>> = _urlWithToken

    /**
     * Written only through setRefreshAll; nothing in this class reads it.
     */
    val refreshAll = MutableLiveDataKtx<Boolean>()

    /**
     * Shared by loadAllAnnounces and readAnnounce, so an observer cannot tell which of the two
     * calls produced a value.
     */
    val responseSuccess = MutableLiveDataKtx<ResponseBase>()
    val gaResponse = MutableLiveDataKtx<EmptyDetail>()
    val accountDetail = MutableLiveDataKtx<AccountSchema>()

    fun getSyncRecords(): LiveData<PagingData<AnnounceSchema>> {
        return makePagedList(syncRecordsDataSource)
    }

    fun getAnnounceList(): LiveData<PagingData<AnnounceVO>> {
        return makePagedList(announceListDataSource)
    }

    fun loadGlanceAnnounces() {
        // Throwing inside flatMap turns a failed envelope into an error signal. For example,
        // isSuccess false with code 401 becomes ApiException(Status(401, message)) and is shown as
        // a toast, and the field is left untouched.
        normalRepository.glanceAnnounces(true)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if(!response.isSuccess) { throw ApiException(Status(response.code,response.message)) } else { Single.just(response.data) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError ={
                    AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
                },
                onSuccess = {
                    gaResponse.value = it
                }
            )
            .addTo(disposable)
    }

    fun loadAllAnnounces() {
        normalRepository.readAllAnnounces()
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if(!response.isSuccess) { throw ApiException(Status(response.code,response.message)) } else { Single.just(response.data) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError ={
                    AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
                },
                onSuccess = {
                    responseSuccess.value = it
                }
            ).addTo(disposable)
    }

    /**
     * Marks one announcement using the id of the schema wrapped in the view object.
     */
    fun readAnnounce(vo: AnnounceVO) {
        normalRepository.readAnnounce(vo.announce.id)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if(!response.isSuccess) { throw ApiException(Status(response.code,response.message)) } else { Single.just(response.data) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError ={
                    AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
                },
                onSuccess = {
                    responseSuccess.value = it
                }
            ).addTo(disposable)
    }

    fun setRefreshAll(refresh: Boolean) {
        refreshAll.value = refresh
    }

    override fun onCleared() {
        super.onCleared()
        // Called after the base cleanup. This forces creation of a lazy source that was never
        // requested, so it can be disposed.
        announceListDataSource.dispose()
        syncRecordsDataSource.dispose()
    }

    /**
     * Goes through the merchant repository and publishes only the nested accountDetail of the
     * response data, not the whole payload.
     */
    fun loadAccount(id: String) {
        bankRepository.getAccountDetail(id)
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
            if(!response.isSuccess) { throw ApiException(Status(response.code,response.message)) } else { Single.just(response.data) }  }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError ={
                    AppUtils.showAppToast(ErrorMessages.getErrorMessage(it))
                },
                onSuccess = {
                    accountDetail.value = it.accountDetail
                }
            )
            .addTo(disposable)
    }

    fun fetchUrlWithToken(url: String) {
        // Loading is set synchronously before the request starts, so observers see it before any
        // result.
        _urlWithToken.value = Event(Resource.Loading())
        authRepository.getAuthToken()
            .subscribeOn(Schedulers.io())
            .map { authToken ->
                return@map url + "?token=" + authToken.token
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    _urlWithToken.value = Event(Resource.Error(null, "請確認已登入並再試一次"))
                },
                onSuccess = {
                    _urlWithToken.value = Event(Resource.Success(it))
                }
            )
            .addTo(disposable)
    }
}
