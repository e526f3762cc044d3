package data.repository

import app.api.ApiService
import app.model2.AccountItem
import app.model2.AnnounceConfigResponse
import app.model2.ApiResult
import app.model2.AccountWaitRequest
import app.model2.CurrencyListResponse
import app.model2.DashboardDetail
import app.model2.DeleteTagsRequest
import app.model2.EnableFlag
import app.model2.InvoiceCarrierResponse
import app.model2.MerchantList
import app.model2.NormalSettingRequest
import app.model2.PageRequest
import app.model2.PushTokenRequest
import app.model2.RedemptionRequest
import app.model2.ReadAnnounceListResponse
import app.model2.SyncAllDetailPage
import app.model2.SyncEnableRequest
import app.model2.UserConfigListResponse
import app.model2.UserEventPropertyResponse
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import io.reactivex.rxjava3.core.Single
import model.AnnounceListResponse

/**
 * The calls of the home, notification, tag, push-setting and sync screens that belong to no other
 * repository. getBalanceSheetDetail and getDashboardDetail unwrap their replies (a failed one
 * becomes an ApiException with the server's code and message); the others return the reply.
 */
class NormalRepository(private val service: ApiService) {

    fun getBalanceSheetDetail(): Single<AccountItem> =
        service.getBalanceSheet().map {
            if (!it.isSuccess) throw ApiException(Status(it.code, it.message))
            it.data
        }

    fun getDashboardDetail(timeType: String): Single<DashboardDetail> =
        service.getDashboard(timeType).map {
            if (!it.isSuccess) throw ApiException(Status(it.code, it.message))
            it.data
        }

    /**
     * Starts a sync of every account; the reply counts the accounts per asset type.
     */
    fun getSyncAllDetail(): Single<SyncAllDetailPage> =
        service.getSyncAccount(null)

    fun setSettings(): Single<SyncAllDetailPage> =
        service.getSyncAccount(null)

    /**
     * Syncs one account; noWait 1 asks the server not to wait for the bank.
     */
    fun setTaskSync(request: AccountWaitRequest): Single<ApiResult> =
        service.syncAccount(request.accountId, null, request.noWait)

    fun glanceAnnounces(
        checkAnnounce: Boolean?,
        checkUndeterminedTransfer: Boolean? = null,
        checkUndeterminedCategory: Boolean? = null
    ): Single<ApiResult> =
        service.getAnnounceGlance(checkAnnounce, checkUndeterminedTransfer, checkUndeterminedCategory)

    fun readAllAnnounces(): Single<ApiResult> =
        service.markAllAnnouncementsRead()

    fun readAnnounce(id: Int): Single<ReadAnnounceListResponse> =
        service.getAnnouncementRead(id)

    fun getMainAnnounces(request: PageRequest): Single<AnnounceListResponse> =
        service.getMainAnnouncements(request.offset, request.limit)

    fun getSyncAnnounces(request: PageRequest): Single<AnnounceListResponse> =
        service.getAnnounceSyncHistory(request.offset, request.limit)

    fun getAnnounceConfigs(): Single<AnnounceConfigResponse> =
        service.getAnnounceConfig()

    fun modifyAnnounceConfig(id: Int, enableFlag: EnableFlag): Single<ApiResult> =
        service.updateAnnounceConfig(id, enableFlag)

    fun getTagList(): Single<InvoiceCarrierResponse> =
        service.getTagUsage()

    fun deleteTags(request: DeleteTagsRequest): Single<CurrencyListResponse> =
        service.deleteTag(request)

    /**
     * Marks the expense or the income side of the undecided-transactions page as set.
     */
    fun updateNormal(expenseSetting: Boolean? = null, incomeSetting: Boolean? = null): Single<UserConfigListResponse> =
        service.putUserConfigNormal(NormalSettingRequest(expenseSetting, incomeSetting))

    fun sendPushToken(request: PushTokenRequest): Single<ApiResult> =
        service.updateDeviceInfo(request)

    fun getUnreadAnnounceCount(): Single<MerchantList> =
        service.getUnreadAnnouncementCount()

    fun getUserEventProperties(): Single<UserEventPropertyResponse> =
        service.getUserEventProperties()

    fun updateUserConfig(request: SyncEnableRequest): Single<UserConfigListResponse> =
        service.putUserConfig(request)

    fun redeemCode(code: String): Single<ApiResult> =
        service.redeemCode(RedemptionRequest(code))
}
