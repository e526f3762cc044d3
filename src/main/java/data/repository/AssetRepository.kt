package data.repository

import app.api.ApiService
import app.model2.AccountListResult
import app.model2.BillListResponse
import app.model2.CurrencyAssetRequest
import app.model2.CurrencyReminder
import app.model2.CurrencyReminder2
import app.model2.CurrencyRequest
import app.model2.DateRangeRequest
import app.model2.FavoriteCurrencyRequest
import app.model2.ReportResult
import app.model2.ItemResult
import app.model2.ModifyCardResult
import app.model2.ModelWrapperOne
import app.model2.OtherListResponse
import app.model2.SeListResponse
import app.model2.SettingsResult
import app.model2.TdRateDetailResponse
import app.model2.TokenModeRequest
import app.model2.TypedResultWrapperA
import app.model2.TypedResultWrapperC
import io.reactivex.rxjava3.core.Single

/**
 * Every method forwards the service result unchanged. No isSuccess check is made here, so a failed
 * response reaches callers as a normal emission.
 */
class AssetRepository(private val service: ApiService) {

    fun queryAssets(request: CurrencyReminder2): Single<TypedResultWrapperA> =
        service.queryAssets(request)

    fun getAssetInfo(id: Int): Single<ModelWrapperOne> =
        service.getAssetInfo(id)

    fun getAssetList(): Single<TypedResultWrapperC> =
        service.getAssetList()

    /**
     * The request is split into its start and end dates. No other field is sent.
     */
    fun getStatements(request: DateRangeRequest): Single<AccountListResult> =
        service.getStatements(request.startDate, request.endDate)

    fun getIdResult(request: CurrencyRequest): Single<OtherListResponse> =
        service.getIdResult(request.id)

    fun getAssetStatus(): Single<BillListResponse> =
        service.getAssetStatus()

    fun getItem(request: TokenModeRequest): Single<ItemResult> =
        service.getItem(request.id)

    /**
     * Only year and typeCode are sent from the request.
     */
    fun getReport(request: CurrencyAssetRequest): Single<ReportResult> =
        service.getReport(request.year, request.typeCode)

    fun getIdDetail(request: CurrencyRequest): Single<TdRateDetailResponse> =
        service.getIdDetail(request.id)

    fun getTypes(): Single<SettingsResult> =
        service.getTypes()

    fun getTypeList(): Single<SeListResponse> =
        service.getTypeList()

    fun modifyCard(id: Int, request: CurrencyReminder): Single<ModifyCardResult> =
        service.modifyCard(id, request)

    /**
     * Same result type as getTypeList, but here the whole request object is forwarded.
     */
    fun getTypeListByRequest(request: FavoriteCurrencyRequest): Single<SeListResponse> =
        service.getTypeListByRequest(request)
}
