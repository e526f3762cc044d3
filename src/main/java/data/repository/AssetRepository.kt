/*
 * Fetches and updates asset, credit card, currency and trend data through the injected ApiService,
 * and holds no other state. Some methods pass the service's Single through untouched, so the
 * caller receives the response wrapper and must check its success itself. The others map the
 * wrapper: when isSuccess is false they throw an ApiException built from the response code and
 * message, which RxJava turns into an onError, and otherwise they emit only the payload or one
 * field of it. modifyCreditCard instead reduces the response to a Completable.
 */
package data.repository

import app.api.ApiService
import app.model2.AssetPageResult
import app.model2.AssetSettingsDetail
import app.model2.AssetTypeRequest
import app.model2.AutoWithholdingSyncRequest
import app.model2.BankItemList
import app.model2.CashAssetDetailResponse
import app.model2.CreateManualAssetRequest
import app.model2.CreditCardAsset
import app.model2.CreditCardType
import app.model2.EmptyDetail
import app.model2.FourthDataPageResponse
import app.model2.GetAssetTrendDetailDetail
import app.model2.GetCurrencyListDetail
import app.model2.AssetListDetailPage
import app.model2.ModifyAssetSettingRequest
import app.model2.ProductListResponse
import app.model2.GetAssetTrendDetail
import app.model2.TypedImageInfo
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import model.AssetListV2Response

class AssetRepository(private val service: ApiService) {

    /**
     * Emits only the tag list, so subscribers see a failed response as an error signal, not as a
     * value, and must handle it in onError.
     */
    fun getCreditCardTypes(): Single<List<String>> =
        service.getCreditCardTypeTagList()
            .map { response ->
                if (!response.isSuccess) {
                    throw ApiException(Status(response.code, response.message))
                }
                response.data.tagList
            }

    /**
     * Unwraps the same way as getCreditCardTypes, but returns the card types of one bank; bankCode
     * is forwarded unchanged.
     */
    fun getCreditCardTypesByBank(bankCode: String): Single<List<CreditCardType>> =
        service.getCreditCardTypeList(bankCode)
            .map { response ->
                if (!response.isSuccess) {
                    throw ApiException(Status(response.code, response.message))
                }
                response.data.typeList
            }

    fun getCurrencyList(): Single<GetCurrencyListDetail> =
        service.getCurrencyList()
            .map { response ->
                if (!response.isSuccess) {
                    throw ApiException(Status(response.code, response.message))
                }
                response.data
            }

    /**
     * Returned unchecked, so a response with isSuccess false still arrives as a normal value.
     */
    fun getInsurance(id: Int): Single<AssetPageResult> =
        service.getInsuranceDetailPage(id)

    fun modifyAccount(id: Int, request: AutoWithholdingSyncRequest): Single<FourthDataPageResponse> =
        service.updateAccountSettings(id, request)

    fun modifyAssetSettings(id: Int, settings: ModifyAssetSettingRequest): Single<FourthDataPageResponse> =
        service.updateAssetSettings(id, settings)

    /**
     * The payload is dropped: success completes, and failure becomes Completable.error with the
     * same ApiException the mapped methods throw, so subscribers see both kinds of failure alike.
     */
    fun modifyCreditCard(id: Int, cardNumber: Int, request: TypedImageInfo): Completable =
        service.updateCreditCardType(id, cardNumber, request)
            .flatMapCompletable { response ->
                if (response.isSuccess) {
                    Completable.complete()
                } else {
                    Completable.error(ApiException(Status(response.code, response.message)))
                }
            }

    fun createManualAsset(request: CreateManualAssetRequest): Single<EmptyDetail> =
        service.createManualAsset(request)
            .map { response ->
                if (!response.isSuccess) {
                    throw ApiException(Status(response.code, response.message))
                }
                response.data
            }

    /**
     * Unlike createManualAsset, a response with isSuccess false is not turned into an error here;
     * the caller must check the returned wrapper.
     */
    fun deleteManualAsset(id: Int): Single<FourthDataPageResponse> =
        service.deleteAsset(id)

    fun getAccountPage(): Single<ProductListResponse> =
        service.getAccountPage()

    /**
     * Calls the asset detail page and returns it unchecked; getAssetSettings is the variant that
     * unwraps.
     */
    fun getAssetSettingsDetail(id: Int): Single<BankItemList> =
        service.getAssetDetailPage(id)

    fun getAssetList(): Single<AssetListDetailPage> =
        service.getAssetList()

    /**
     * Only the asset type id from the request reaches the service.
     */
    fun getAssetSummary(request: AssetTypeRequest): Single<AssetListV2Response> =
        service.getAssetListV2(request.assetId)

    fun getAssetSettings(id: Int): Single<AssetSettingsDetail> =
        service.getAssetSettings(id)
            .map { response ->
                if (!response.isSuccess) {
                    throw ApiException(Status(response.code, response.message))
                }
                response.data
            }

    /**
     * Both arguments default to null and are forwarded as they are, so getAssetTrend() sends two
     * nulls to the service.
     */
    fun getAssetTrend(time: String? = null, period: String? = null): Single<GetAssetTrendDetail> =
        service.getAssetTrend(time, period)
            .map { response ->
                if (!response.isSuccess) {
                    throw ApiException(Status(response.code, response.message))
                }
                response.data
            }

    fun getAssetTrendDetail(time: String): Single<GetAssetTrendDetailDetail> =
        service.getAssetTrendDetail(time)
            .map { response ->
                if (!response.isSuccess) {
                    throw ApiException(Status(response.code, response.message))
                }
                response.data
            }

    fun getCashAssets(): Single<CashAssetDetailResponse> =
        service.getCashAssetList()

    /**
     * A null card list becomes an empty list, so success never emits null; a failed response still
     * errors.
     */
    fun getCreditCardAssociations(id: Int): Single<List<CreditCardAsset>> =
        service.getCreditCardList(id)
            .map { response ->
                if (!response.isSuccess) {
                    throw ApiException(Status(response.code, response.message))
                }
                response.data.cardList.orEmpty()
            }
}
