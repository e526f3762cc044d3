package data.repository

import app.api.ApiService
import app.model2.ActiveProductsResponse
import app.model2.AccountList
import app.model2.AuthRequest
import app.model2.AuthToken
import app.model2.DataPageResponse
import app.model2.ExtraUserInfoData
import app.model2.FourthDataPageResponse
import app.model2.HistoryInResult
import app.model2.AccountDetailResult
import app.model2.KeyRequest
import app.model2.LoginRequest
import app.model2.MessageResponse
import app.model2.PasswordRequest
import app.model2.PaymentRecordList
import app.model2.SecondDataPageResponse
import app.model2.SendAuthCodePage
import app.model2.SignedData
import app.model2.TransactionPageResult
import app.model2.UserAccountRequest
import app.model2.UserIdentityRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import io.reactivex.rxjava3.core.Single

/**
 * Only getAuthToken unwraps its response. Every other method returns the raw wrapper, so a failed
 * isSuccess must be handled by the caller.
 */
class AccountRepository(private val service: ApiService) {

    fun getAccountList(request: UserAccountRequest): Single<SendAuthCodePage> =
        service.getAccountList(request)

    fun getAccountDetail(request: AuthRequest): Single<AccountDetailResult> =
        service.getAccountDetail(request)

    fun createAccount(request: UserAccountRequest): Single<FourthDataPageResponse> =
        service.createAccount(request)

    fun login(request: UserIdentityRequest): Single<FourthDataPageResponse> =
        service.login(request)

    fun register(request: PasswordRequest): Single<FourthDataPageResponse> =
        service.register(request)

    fun getProfile(request: UserAccountRequest): Single<ActiveProductsResponse> =
        service.getProfile(request)

    fun getProfileDetail(request: UserAccountRequest): Single<AccountList> =
        service.getProfileDetail(request)

    fun changePassword(request: KeyRequest): Single<FourthDataPageResponse> =
        service.changePassword(request)

    fun changeAccount(request: SignedData): Single<FourthDataPageResponse> =
        service.changeAccount(request)

    fun getAccountInfo(request: UserAccountRequest): Single<AccountDetailResult> =
        service.getAccountInfo(request)

    /**
     * Emits the token itself, or fails with ApiException when the response is not successful.
     */
    fun getAuthToken(): Single<AuthToken> =
        service.getAuthToken()
            .map(::unwrapAuthToken)

    fun getAccountSettings(): Single<DataPageResponse> =
        service.getAccountSettings()

    fun getAccountStatus(): Single<MessageResponse> =
        service.getAccountStatus()

    fun getAccountStatusByRequest(request: UserAccountRequest): Single<MessageResponse> =
        service.getAccountStatusByRequest(request)

    fun getContactInfo(): Single<PaymentRecordList> =
        service.getContactInfo()

    fun getContactInfoList(): Single<PaymentRecordList> =
        service.getContactInfoList()

    fun getContactInfoDetail(): Single<PaymentRecordList> =
        service.getContactInfoDetail()

    fun getBankInfo(): Single<TransactionPageResult> =
        service.getBankInfo()

    fun getCountryInfo(): Single<HistoryInResult> =
        service.getCountryInfo()

    /**
     * updateAuth, bindAuth and unbindAuth take the same LoginRequest type but call different
     * endpoints.
     */
    fun updateAuth(request: LoginRequest): Single<FourthDataPageResponse> =
        service.updateAuth(request)

    fun logout(): Single<FourthDataPageResponse> =
        service.logout()

    fun verifyPin(request: ExtraUserInfoData): Single<FourthDataPageResponse> =
        service.verifyPin(request)

    fun bindAuth(authRequest: LoginRequest): Single<FourthDataPageResponse> =
        service.bindAuth(authRequest)

    /**
     * register and registerAccount both take PasswordRequest yet call separate service methods.
     */
    fun registerAccount(request: PasswordRequest): Single<FourthDataPageResponse> =
        service.registerAccount(request)

    fun unbindAuth(request: LoginRequest): Single<FourthDataPageResponse> =
        service.unbindAuth(request)

    fun getAccountListByRequest(request: UserAccountRequest): Single<SendAuthCodePage> =
        service.getAccountListByRequest(request)

    /**
     * Used from map, so the thrown ApiException becomes the Single's onError instead of escaping
     * to the caller.
     */
    private fun unwrapAuthToken(result: SecondDataPageResponse): AuthToken {
        if (!result.isSuccess) {
            // Keeps the server code and message so callers can read them from the ApiException.
            throw ApiException(Status(result.code, result.message))
        }
        return result.data
    }
}
