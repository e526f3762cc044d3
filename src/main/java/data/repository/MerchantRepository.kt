/*
 * Wraps merchant, cash account and open banking calls. Most methods return the service's Single
 * unchecked, but five map through private unwrap functions that fail when isSuccess is false and
 * otherwise emit the payload. Three of those throw ApiException with the response code and
 * message, while unwrapMerchantTypes and unwrapMerchants throw a plain Exception carrying only the
 * message. unwrapMerchants also hands the list to MerchantRegistry.replaceMerchants, so a
 * successful getMerchants touches that shared registry before the list reaches the subscriber.
 */
package data.repository

import app.api.ApiService
import app.model.MerchantRegistry
import app.model2.AccountAmountRequest
import app.model2.AccountIdRequest2
import app.model2.AccountListResponse
import app.model2.AssetCreditResponse
import app.model2.AssetListResponse2
import app.model2.BankAccountRequest
import app.model2.BankServiceSupport
import app.model2.FourthDataPageResponse
import app.model2.InvoiceResponse
import app.model2.ItemPage
import app.model2.CashInfoDetailResponse
import app.model2.MerchantAgentDetail
import app.model2.MerchantAgentDetailList
import app.model2.MerchantCrawlerAgentDetail
import app.model2.MerchantPolicyDetail
import app.model2.MerchantRequest
import app.model2.MerchantResult
import app.model2.KmsKeyDetailPage
import app.model2.ModifyMerchantInfoRequest
import app.model2.NoticeListResponse
import app.model2.SchemaPageList
import app.model2.GetMerchantTypesDetailPage
import app.model2.UserExistResponse
import asset.AssetIcon
import app.model.MerchantType
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import io.reactivex.rxjava3.core.Single

class MerchantRepository(private val service: ApiService) {

    fun modifyMerchantInfo(id: Int, request: ModifyMerchantInfoRequest): Single<FourthDataPageResponse> =
        service.updateAccountMerchant(id, request)

    /**
     * Returns the cash account response unchecked.
     */
    fun createCashAccount(request: AccountAmountRequest): Single<CashInfoDetailResponse> =
        service.createCashAccount(request)

    fun getOpenBankingTraceStatus(id: String): Single<ItemPage> =
        service.getOpenBankingTraceStatus(id)

    fun confirmPolicy(request: MerchantRequest): Single<FourthDataPageResponse> =
        service.confirmPolicy(request)

    fun createMerchantAccount(request: BankServiceSupport): Single<FourthDataPageResponse> =
        service.createAccountMerchant(request)

    /**
     * Only accountId is sent, while disableOpenBanking below passes the whole request.
     */
    fun deleteEBank(request: AccountIdRequest2): Single<FourthDataPageResponse> =
        service.deleteEbankAccount(request.accountId)

    fun disableOpenBanking(request: AccountIdRequest2): Single<FourthDataPageResponse> =
        service.disableOpenBanking(request)

    fun getAccountDetail(id: String): Single<AssetListResponse2> =
        service.getAccountDetailPage(id)

    fun getOpenBankingAccountStatus(id: Int): Single<InvoiceResponse> =
        service.getOpenBankingAccountStatus(id)

    fun getKMSKey(): Single<KmsKeyDetailPage> =
        service.getKmsKey()

    fun getMerchantAgent(code: String): Single<MerchantAgentDetail> =
        service.getMerchantAgent(code)
            .map(::unwrapMerchantAgent)

    /**
     * Both merchantCode and id go to the crawler endpoint; a failure surfaces as ApiException.
     */
    fun getMerchantCrawl(merchantCode: String, id: Int): Single<MerchantCrawlerAgentDetail> =
        service.getMerchantAgentCrawler(merchantCode, id)
            .map(::unwrapMerchantCrawl)

    fun getMerchantDetail(id: Int): Single<NoticeListResponse> =
        service.getMerchantByAccount(id)

    /**
     * Failure here is a plain Exception, so code that inspects ApiException status codes will not
     * find one from this call.
     */
    fun getMerchantTypes(): Single<List<MerchantType>> =
        service.getMerchantTypeList()
            .map(::unwrapMerchantTypes)

    /**
     * Success calls MerchantRegistry.replaceMerchants before emitting, so the registry is written
     * each time the mapping runs, even if the subscriber then ignores the list.
     */
    fun getMerchants(): Single<List<AssetIcon>> =
        service.getMerchantList()
            .map(::unwrapMerchants)

    fun enableOpenBanking(request: BankAccountRequest): Single<AssetCreditResponse> =
        service.enableOpenBanking(request)

    fun getObOauthPolicy(code: String): Single<UserExistResponse> =
        service.getObOauthPolicy(code)

    fun getOpenBankingScope(id: Int): Single<AccountListResponse> =
        service.getAccountObScope(id)

    /**
     * getObOauthPolicy returns this same call's raw wrapper. This one emits only the
     * policy data or fails.
     */
    fun getProvideIidPolicy(code: String): Single<MerchantPolicyDetail> =
        service.getProvideIidPolicy(code)
            .map(::unwrapProvideIidPolicy)

    /**
     * Throws inside map, so RxJava delivers the ApiException as onError with the response code and
     * message in its status.
     */
    private fun unwrapProvideIidPolicy(response: UserExistResponse): MerchantPolicyDetail {
        if (!response.isSuccess) {
            throw ApiException(Status(response.code, response.message))
        }
        return response.data
    }

    private fun unwrapMerchantAgent(response: MerchantAgentDetailList): MerchantAgentDetail {
        if (!response.isSuccess) {
            throw ApiException(Status(response.code, response.message))
        }
        return response.data
    }

    private fun unwrapMerchantCrawl(response: MerchantResult): MerchantCrawlerAgentDetail {
        if (!response.isSuccess) {
            throw ApiException(Status(response.code, response.message))
        }
        return response.data
    }

    private fun unwrapMerchantTypes(response: GetMerchantTypesDetailPage): List<MerchantType> {
        if (!response.isSuccess) {
            // Only the message is kept; the response code is dropped, unlike in the ApiException
            // unwrappers above.
            throw Exception(response.message)
        }
        return response.data.merchantTypes
    }

    private fun unwrapMerchants(response: SchemaPageList): List<AssetIcon> {
        if (!response.isSuccess) {
            throw Exception(response.message)
        }
        // A null merchant list becomes empty, so replaceMerchants receives an empty list rather
        // than null, and the subscriber gets that same list.
        val responseData = response.data.merchants.orEmpty()
        // Runs before the return, so the registry has already been given the new list when the
        // subscriber receives it.
        MerchantRegistry.replaceMerchants(responseData)
        return responseData
    }
}
