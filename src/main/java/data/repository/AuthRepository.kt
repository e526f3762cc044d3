/*
 * Collects the authentication and account calls: auth codes, login, registration, passwords, fast
 * login, devices, policy pages, the RSA key and user info. Every method but one returns the
 * service's Single unchanged and leaves success checks to the caller. getAuthToken is the
 * exception: it maps through unwrapAuthToken, which throws an ApiException with the response code
 * and message on failure and otherwise emits the token.
 */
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
import app.model2.AuthcodeStatusDetailPage
import app.model2.KeyRequest
import app.model2.LoginRequest
import app.model2.MessageResponse
import app.model2.PasswordRequest
import app.model2.PaymentRecordList
import app.model2.AuthTokenPage
import app.model2.SendAuthCodePage
import app.model2.SignedData
import app.model2.TransactionPageResult
import app.model2.UserAccountRequest
import app.model2.UserIdentityRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import io.reactivex.rxjava3.core.Single

class AuthRepository(private val service: ApiService) {

    /**
     * Phone and email codes (sendEmailAuthCode below) take the same request type but go to
     * different service methods, sendAuthCode and requestAuthCode.
     */
    fun sendPhoneAuthCode(request: UserAccountRequest): Single<SendAuthCodePage> =
        service.sendAuthCode(request)

    fun verifyAuthCode(request: AuthRequest): Single<AuthcodeStatusDetailPage> =
        service.verifyAuthCode(request)

    fun bindUserAccount(request: UserAccountRequest): Single<FourthDataPageResponse> =
        service.bindUserAccount(request)

    fun checkBankAccount(request: UserIdentityRequest): Single<FourthDataPageResponse> =
        service.checkBankAccount(request)

    fun changeNewPassword(request: PasswordRequest): Single<FourthDataPageResponse> =
        service.updatePassword(request)

    fun getBankAccountStatus(request: UserAccountRequest): Single<ActiveProductsResponse> =
        service.getBankAccountStatus(request)

    fun checkUserExist(request: UserAccountRequest): Single<AccountList> =
        service.checkUserExists(request)

    fun enableFastLogin(request: KeyRequest): Single<FourthDataPageResponse> =
        service.enableFastLogin(request)

    fun fastLogin(request: SignedData): Single<FourthDataPageResponse> =
        service.fastLogin(request)

    fun getAuthCodeStatus(request: UserAccountRequest): Single<AuthcodeStatusDetailPage> =
        service.getAuthCodeStatus(request)

    /**
     * The only call in this class whose failure reaches subscribers as an error rather than as a
     * value to inspect.
     */
    fun getAuthToken(): Single<AuthToken> =
        service.getAuthToken()
            .map(::unwrapAuthToken)

    fun getDeviceList(): Single<DataPageResponse> =
        service.getDeviceInfo()

    fun getPasswordStatus(): Single<MessageResponse> =
        service.getPasswordStatus()

    /**
     * Unlike getPasswordStatus, which takes no argument, this sends the account request to
     * checkPasswordStatus.
     */
    fun getPasswordStatusByAccount(request: UserAccountRequest): Single<MessageResponse> =
        service.checkPasswordStatus(request)

    /**
     * The three policy getters share a return type and differ only in the endpoint called.
     */
    fun getRegisterPolicy(): Single<PaymentRecordList> =
        service.getPolicyRegister()

    fun getMyPagePolicy(): Single<PaymentRecordList> =
        service.getMyPagePolicy()

    fun getPolicyAnnounce(): Single<PaymentRecordList> =
        service.getPolicyAnnounce()

    fun getRsaKey(): Single<TransactionPageResult> =
        service.getRsaPublicKey()

    fun getUserInfo(): Single<HistoryInResult> =
        service.getUserInfo()

    /**
     * login, register and resetPassword take the same LoginRequest type but call different
     * endpoints.
     */
    fun login(request: LoginRequest): Single<FourthDataPageResponse> =
        service.login(request)

    /**
     * Returned unchecked, so a failed logout is not signaled as an error by this class.
     */
    fun logout(): Single<FourthDataPageResponse> =
        service.logout()

    fun modifyExtraInfo(request: ExtraUserInfoData): Single<FourthDataPageResponse> =
        service.updateUserInfoExtra(request)

    fun register(authRequest: LoginRequest): Single<FourthDataPageResponse> =
        service.register(authRequest)

    /**
     * changeNewPassword and checkOldPassword both take PasswordRequest yet call separate service
     * methods.
     */
    fun checkOldPassword(request: PasswordRequest): Single<FourthDataPageResponse> =
        service.checkPassword(request)

    /**
     * Goes to updatePasswordNotLogin, whereas changeNewPassword goes to updatePassword with a
     * PasswordRequest.
     */
    fun resetPassword(request: LoginRequest): Single<FourthDataPageResponse> =
        service.updatePasswordNotLogin(request)

    fun sendEmailAuthCode(request: UserAccountRequest): Single<SendAuthCodePage> =
        service.requestAuthCode(request)

    /**
     * Emits result.data only when isSuccess is true; otherwise the ApiException thrown inside map
     * ends the stream with the server's code and message.
     */
    private fun unwrapAuthToken(result: AuthTokenPage): AuthToken {
        if (!result.isSuccess) {
            throw ApiException(Status(result.code, result.message))
        }
        return result.data
    }
}
