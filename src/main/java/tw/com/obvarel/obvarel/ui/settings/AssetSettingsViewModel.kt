/*
 * Backs the asset settings screens. Each public method starts one RxJava request on the io
 * scheduler against AssetRepository or MerchantRepository. It delivers the outcome on the main
 * thread through a LiveData that the view observes. Some calls report progress and errors as
 * Resource states; others use the inherited loadStatus and show errors as a toast. Successful
 * writes also post an UPDATE ActionRequest to the shared StateHolder, and every subscription is
 * added to the BaseViewModel disposable container.
 */
package tw.com.obvarel.obvarel.ui.settings

import app.model.ActionRequest
import app.model.ActionType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import app.extensions.AppUtils.showAppToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model2.AccountIdRequest2
import app.model2.AccountSchema
import app.model2.AutoWithholdingSyncRequest
import app.model2.EmptyDetail
import app.model2.ModifyAssetSettingRequest
import data.repository.AssetRepository
import data.repository.MerchantRepository
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.ErrorMessages
import app.vo.Resource

class AssetSettingsViewModel(
    private val assetRepository: AssetRepository,
    private val bankRepository: MerchantRepository,
) : BaseViewModel() {
    /**
     * Moves from Loading to Success or Error on each loadAssetSetting call; no other method writes
     * it.
     */
    private val _assetSettingVO = MutableLiveData<Resource<AssetSettingVO>>()
    val assetSettingVO: LiveData<Resource<AssetSettingVO>> = _assetSettingVO

    /**
     * Written only by updateAssetSettings: Loading first, then Success(Unit) or Error.
     */
    private val _modifyAssetSettings = MutableLiveData<Resource<Unit>>()
    val modifyAssetSettings: LiveData<Resource<Unit>> = _modifyAssetSettings

    /**
     * Set only when the account detail request succeeds; failures produce a toast and leave the
     * old value in place.
     */
    private val _accountDetail = MutableLiveData<AccountSchema>()
    val accountDetail: LiveData<AccountSchema> = _accountDetail

    /**
     * Receives the unwrapped response data after a successful e-bank deletion; on failure it is
     * not touched.
     */
    private val _deleteEBankState = MutableLiveData<EmptyDetail>()
    val deleteEBankState: LiveData<EmptyDetail> = _deleteEBankState

    private val _deleteManualAsset = MutableLiveData<Resource<EmptyDetail>>()
    val deleteManualAsset: LiveData<Resource<EmptyDetail>> = _deleteManualAsset

    /**
     * Reports through a Resource rather than loadStatus, so no Loading state is emitted here; on
     * success it broadcasts UPDATE before publishing the data.
     */
    fun deleteManualAsset(assetId: Int) {
        assetRepository.deleteManualAsset(assetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    _deleteManualAsset.value = Resource.Error(
                        message = ErrorMessages.getErrorMessage(error)
                    )
                },
                onSuccess = {
                    StateHolder.getInstance().postValue(ActionRequest(this.javaClass, ActionType.UPDATE))
                    _deleteManualAsset.value = Resource.Success(it.data)
                }
            ).addTo(disposable)
    }

    /**
     * doOnSubscribe sits above subscribeOn, so it runs on the io thread; that is why loadStatus
     * uses postValue here. doFinally posts Completed after success, error or disposal alike. The
     * flatMap unwraps a successful response and throws an ApiException built from the response
     * code and message otherwise, and RxJava routes that to onError.
     */
    fun loadAccountDetail(id: String) {
        bankRepository.getAccountDetail(id)
            .doOnSubscribe { loadStatus.postValue(Loading) }.doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(Schedulers.io()).flatMap { if (it.isSuccess) Single.just(it.data) else throw ApiException(Status(it.code, it.message)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error -> showAppToast(ErrorMessages.getErrorMessage(error)) },
                onSuccess = {
                    _accountDetail.value = it.accountDetail
                }
            ).addTo(disposable)
    }

    /**
     * Sets Loading synchronously before subscribing, so the view sees it even if the request fails
     * at once.
     */
    fun loadAssetSetting(assetId: Int) {
        _assetSettingVO.value = Resource.Loading()
        assetRepository.getAssetSettings(assetId)
            .subscribeOn(Schedulers.io())
            .map {
                // The response is turned into the view object on the io thread. A null disableAt
                // gives a null disableTime; otherwise the value is multiplied by 1000 before
                // formatting, so 2 becomes 2000.
                AssetSettingVO(
                    merchantCode = it.merchantCode,
                    assetTypeId = it.assetTypeID,
                    name = it.name,
                    accountNumber = it.accountNo,
                    note = it.note,
                    disableTime = it.disableAt?.run { DateUtil.formatDateTime(this * 1000L) },
                    balance = it.balance,
                    currency = it.currency,
                    statisticSetting = toStatisticSetting(it.status)
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    error.printStackTrace()
                    _assetSettingVO.value = Resource.Error(message = ErrorMessages.getErrorMessage(error))
                },
                onSuccess = { _assetSettingVO.value = Resource.Success(it) }
            ).addTo(disposable)
    }

    /**
     * Only the auto-deduct flag is sent. Nothing is published to a LiveData, so callers learn of
     * success only through the StateHolder UPDATE broadcast; errors are shown as a toast.
     */
    fun modifyAccount(assetId: Int, isAutoDeduct: Boolean) {
        assetRepository.modifyAccount(assetId, AutoWithholdingSyncRequest(isAutoDeduct)).subscribeOn(Schedulers.io()).flatMap { if (it.isSuccess) Single.just(it.data) else throw ApiException(Status(it.code, it.message)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error -> showAppToast(ErrorMessages.getErrorMessage(error)) },
                onSuccess = {
                    StateHolder.getInstance().postValue(ActionRequest(this.javaClass, ActionType.UPDATE))
                }
            ).addTo(disposable)
    }

    fun updateAssetSettings(
        assetId: Int,
        name: String?,
        accountNumber: String?,
        assetTypeId: Int,
        note: String?,
        disableAt: Long?,
        balance: Double?,
        status: Int,
    ) {
        // A null name is sent as "" and a null balance as 0.0; a null accountNo, note or disableAt
        // is sent as null. status is passed as the raw code.
        _modifyAssetSettings.value = Resource.Loading()
        // On success, Success(Unit) is set before the UPDATE broadcast.
        assetRepository.modifyAssetSettings(
            assetId,
            ModifyAssetSettingRequest(
                name = name ?: "",
                accountNo = accountNumber,
                assetTypeID = assetTypeId,
                note = note,
                disableAt = disableAt,
                balance = balance ?: 0.0,
                status = status
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    _modifyAssetSettings.value = Resource.Error(message = ErrorMessages.getErrorMessage(error))
                },
                onSuccess = {
                    _modifyAssetSettings.value = Resource.Success(Unit)
                    StateHolder.getInstance().postValue(ActionRequest(this.javaClass, ActionType.UPDATE))
                }
            ).addTo(disposable)
    }

    /**
     * Follows the same pattern as loadAccountDetail: loadStatus brackets the call, non-success
     * responses become ApiException, and errors are toasted. A success both broadcasts UPDATE and
     * emits the unwrapped data.
     */
    fun deleteEBank(request: AccountIdRequest2) {
        bankRepository.deleteEBank(request).doOnSubscribe { loadStatus.postValue(Loading) }.doFinally { loadStatus.postValue(Completed) }
            .subscribeOn(Schedulers.io()).flatMap { if (it.isSuccess) Single.just(it.data) else throw ApiException(Status(it.code, it.message)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error -> showAppToast(ErrorMessages.getErrorMessage(error)) },
                onSuccess = {
                    StateHolder.getInstance().postValue(ActionRequest(this.javaClass, ActionType.UPDATE))
                    _deleteEBankState.value = it
                }
            ).addTo(disposable)
    }

    /**
     * Maps the raw status code to two exclusion flags. Unlisted codes, such as 3 or 0, fall to
     * else and exclude nothing, exactly like 1. For example, 4 excludes the asset from net assets
     * but keeps it in the balance sheet, and 5 does the reverse.
     */
    private fun toStatisticSetting(status: Int): StatisticSetting {
        return when (status) {
            1 -> StatisticSetting(
                isExcludeNetAssets = false,
                isExcludeBalanceSheet = false
            )
            2 -> StatisticSetting(
                isExcludeNetAssets = true,
                isExcludeBalanceSheet = true
            )
            4 -> StatisticSetting(
                isExcludeNetAssets = true,
                isExcludeBalanceSheet = false
            )
            5 -> StatisticSetting(
                isExcludeNetAssets = false,
                isExcludeBalanceSheet = true
            )
            else -> StatisticSetting(
                isExcludeNetAssets = false,
                isExcludeBalanceSheet = false
            )
        }
    }
}
