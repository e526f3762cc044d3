package tw.com.obvarel.obvarel.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model2.EmptyDetail
import app.model2.FailedDetail
import app.model2.PolicyBean
import app.model2.ResponseBase
import app.model2.SyncEnableRequest
import app.model2.UserEventProperty
import app.push.PushMessage
import app.vo.Resource
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import data.repository.AuthRepository
import data.repository.IabRepository
import data.repository.NormalRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import tw.com.obvarel.obvarel.data.dto.PolicyUpdateBean
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.util.Event

/**
 * State of the main screen (bottom navigation badge, policies to accept, analytics user properties,
 * deep-link URLs that need a token, consent for the receipt app) and of the member tab (logout,
 * VIP status, policy links). Results are set on the main thread.
 */
class MainViewModel(
    private val normalRepository: NormalRepository,
    private val authRepository: AuthRepository,
    private val billingRepository: IabRepository
) : BaseViewModel() {

    /** Errors and one-off messages of the main screen. */
    val mainViewState = MutableLiveData<MainState>()

    /** Loading while a consent request runs, Completed when it ends. */
    val navigationEvent = MutableLiveData<MainState>()

    /** True once the receipt app may read this month's totals, so the user is sent back to it. */
    val linkInvoiceApp = MutableLiveData<Boolean>()

    /** Unread announcements; the first tab shows a badge unless it is 0. */
    val unreadAnnounceCountState = MutableLiveData<Int?>()

    /** Updated policies the user has not accepted yet; never posted for an empty list. */
    val updatedPolicyList = MutableLiveData<Event<List<PolicyUpdateBean>>>()

    val userEventPropertyList = MutableLiveData<Event<List<UserEventProperty>>>()

    /** An announcement to show as a local notification. */
    val pushMessage = MutableLiveData<Event<PushMessage>>()

    /** The deep-link URL with the session token appended, e.g. "/help" gives "/help?token=abc". */
    val authUrlResult = MutableLiveData<Event<Resource<String>>>()

    private val logoutState = MutableLiveData<ResponseBase>()
    private val logoutEvent = MutableLiveData<Boolean?>()
    private val vipStatus = MutableLiveData<Boolean>()
    private val policyList = MutableLiveData<List<PolicyBean>>()

    fun getLogoutState(): LiveData<ResponseBase> = logoutState

    fun getLogoutEvent(): LiveData<Boolean?> = logoutEvent

    fun getVipStatus(): LiveData<Boolean> = vipStatus

    fun getPolicyList(): LiveData<List<PolicyBean>> = policyList

    fun loadUnreadAnnounceCount() {
        normalRepository.getUnreadAnnounceCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { },
                onSuccess = { if (it.isSuccess) unreadAnnounceCountState.value = it.data.unreadCount }
            ).addTo(disposable)
    }

    /**
     * Posts the policies that changed since the user last accepted them; MainActivity then opens
     * the policy screen.
     */
    fun loadPolicies() {
        authRepository.getPolicyAnnounce()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { },
                onSuccess = { response ->
                    val policies = if (response.isSuccess) response.data.policies else emptyList()
                    if (policies.isNotEmpty()) {
                        updatedPolicyList.value = Event(policies.map { PolicyUpdateBean(it.id, it.name, it.url, it.content) })
                    }
                }
            ).addTo(disposable)
    }

    fun loadUserEventProperty() {
        normalRepository.getUserEventProperties()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { },
                onSuccess = { if (it.isSuccess) userEventPropertyList.value = Event(it.data.properties) }
            ).addTo(disposable)
    }

    fun loadAuthUrl(url: String) {
        authUrlResult.value = Event(Resource.Loading())
        authRepository.getAuthToken()
            .subscribeOn(Schedulers.io())
            .map { authToken -> url + "?token=" + authToken.token }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { authUrlResult.value = Event(Resource.Error(null, "請確認已登入並再試一次")) },
                onSuccess = { authUrlResult.value = Event(Resource.Success(it)) }
            ).addTo(disposable)
    }

    /**
     * Lets the receipt app read this month's income and spending; on success the user is sent
     * back to it.
     */
    fun updateSyncEnable(request: SyncEnableRequest) {
        normalRepository.updateUserConfig(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { navigationEvent.value = Loading }
            .doFinally { navigationEvent.value = Completed }
            .subscribeBy(
                onError = { mainViewState.value = ApiError(it) },
                onSuccess = {
                    if (it.isSuccess) linkInvoiceApp.value = true
                    else mainViewState.value = ApiError(ApiException(Status(it.code, it.message)))
                }
            ).addTo(disposable)
    }

    /** The VIP flag and the policy links of the member tab. */
    fun loadProfileData() {
        billingRepository.getIabUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { vipStatus.value = false },
                onSuccess = { vipStatus.value = it.iabInfo.isVIP }
            ).addTo(disposable)
        authRepository.getMyPagePolicy()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { },
                onSuccess = { if (it.isSuccess) policyList.value = it.data.policies }
            ).addTo(disposable)
    }

    /** EmptyDetail once the server ended the session, FailedDetail with its code otherwise. */
    fun logout() {
        authRepository.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { logoutState.value = FailedDetail(it as? ApiException ?: ApiException(Status.RESULT_INTERNAL_ERROR)) },
                onSuccess = {
                    logoutState.value = if (it.isSuccess) EmptyDetail else FailedDetail(ApiException(Status(it.code, it.message)))
                }
            ).addTo(disposable)
    }

    /** A logout confirmation is not replayed when the member tab comes back. */
    fun onFragmentPaused() {
        logoutEvent.value = null
    }
}
