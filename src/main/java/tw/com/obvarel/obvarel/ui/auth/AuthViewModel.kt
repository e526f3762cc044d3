/*
 * Drives the account screens: each public method starts one RxJava chain against AuthRepository,
 * and its outcome lands in a LiveData field that the UI observes, while most chains also post
 * Loading and Completed to the inherited loadStatus. Every chain turns a response whose isSuccess
 * is false into an ApiException carrying the server's code and message, so server failures and
 * local checks share one onError path, which then stores a FailedDetail, shows a toast, or both,
 * depending on the method. Several flows are sequential: fetch the RSA key, then encrypt the
 * password, then send the request; or check auth-code status, then expiry, then look up the user;
 * or sign with, or create, a keystore key, then call fast login. Each subscription is added to the
 * inherited disposable. A string-keyed map holds values between screens through putRecordInfo and
 * getRecordInfo.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.shopify.livedataktx.MutableLiveDataKtx
import app.extensions.showAppToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.model2.AuthRequest
import app.model2.DeviceBean
import app.model2.ExtraUserInfoData
import app.model2.FailedDetail
import app.model2.GetUserInfoDetail
import app.model2.KeyRequest
import app.model2.LoginRequest
import app.model2.PasswordRequest
import app.model2.PasswordStatusDetail
import app.model2.ResponseBase
import app.model2.SendAuthCodeDetail
import app.model2.SignedData
import app.model2.UserAccountRequest
import app.model2.UserIdentityRequest
import data.repository.AuthRepository
import app.model.UserSession
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.ApiClientProvider
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.Event
import tw.com.obvarel.obvarel.util.KeyStoreCrypto
import java.util.Date

/**
 * Only AuthRepository is injected; KeyStoreCrypto, ApiClientProvider, ErrorMessages and
 * UserSession are used through their names, with no instance held here.
 */
class AuthViewModel(
        private val authRepository: AuthRepository,
) : BaseViewModel() {

    /**
     * Set only by loadUserInfo, after the UserSession fields are filled, so an observer that reads
     * UserSession already sees the new values.
     */
    val userData: MutableLiveDataKtx<GetUserInfoDetail> = MutableLiveDataKtx()
    /**
     * Set from the response's isExist in checkUserExist; on error it keeps its last value and only
     * a toast appears.
     */
    val userExist: MutableLiveDataKtx<Boolean> = MutableLiveDataKtx()

    private val _authCodeDetail: MutableLiveDataKtx<SendAuthCodeDetail> = MutableLiveDataKtx()
    /**
     * The public side is read-only LiveData, so views cannot write it. The getters further down
     * instead hand out the mutable instance itself.
     */
    val authCodeDetail: LiveData<SendAuthCodeDetail> get() = _authCodeDetail

    /**
     * Receives either the verifyAuthCode payload or a FailedDetail, so observers have to tell the
     * two apart by type.
     */
    val codeVerify: MutableLiveDataKtx<ResponseBase> = MutableLiveDataKtx()
    /**
     * Holds needCheck from the bank account status call in checkShowIdentity; errors leave it
     * unchanged.
     */
    val showIdentity: MutableLiveDataKtx<Boolean> = MutableLiveDataKtx()
    /**
     * Fed by checkAuthCode with the payload, or with a FailedDetail when the error is an
     * ApiException.
     */
    val checkIdentity: MutableLiveDataKtx<ResponseBase> = MutableLiveDataKtx()
    /**
     * Fed by bindUserAccount; ApiException failures arrive here as FailedDetail and also show a
     * toast.
     */
    val bindUser: MutableLiveDataKtx<ResponseBase> = MutableLiveDataKtx()
    /**
     * Shares its name with the modifyExtraInfo method, which Kotlin allows because one is a
     * property and the other a function; it is set only on success.
     */
    val modifyExtraInfo: MutableLiveDataKtx<ResponseBase> = MutableLiveDataKtx()
    /**
     * Set only by requestEnableFastLogin, which runs only after requestRsaPublicKey has built the
     * public key locally.
     */
    val enableFastLogin: MutableLiveDataKtx<ResponseBase> = MutableLiveDataKtx()
    /**
     * Written from two places: prepareSignatureKey stores a FailedDetail with code 999 when
     * signing fails, and requestFastLogin stores the server result or its ApiException.
     */
    val fastLoginStatus: MutableLiveDataKtx<ResponseBase> = MutableLiveDataKtx()
    /**
     * Holds the deviceList of the response payload, not the payload itself.
     */
    val deviceList: MutableLiveDataKtx<List<DeviceBean>> = MutableLiveDataKtx()
    /**
     * Set by loadPasswordStatus; failures there are only printed, so no error value ever arrives
     * here.
     */
    val passwordStatus: MutableLiveDataKtx<PasswordStatusDetail> = MutableLiveDataKtx()

    /**
     * Result of verifyBindAuthCode; of its failures, only status 9999 is stored here.
     */
    private val _loginFlow: MutableLiveDataKtx<ResponseBase> = MutableLiveDataKtx()
    /**
     * Result of requestRegisterAuthCode; of its failures, only status 9999 is stored here.
     */
    private val _registerFlow: MutableLiveDataKtx<ResponseBase> = MutableLiveDataKtx()
    /**
     * Result of login; every ApiException is stored here, including 4012, which gets no toast.
     */
    private val _loginStatus: MutableLiveDataKtx<ResponseBase> = MutableLiveDataKtx()
    /**
     * Unlike the other fields, this is a plain MutableLiveData holding Event wrappers around a map
     * from policy type to url.
     */
    private val _policyList: MutableLiveData<Event<Map<String, String>>> = MutableLiveData()
    /**
     * Result of registerAccount; of its failures, only status 4012 is stored here.
     */
    private val _registerStatus: MutableLiveDataKtx<ResponseBase> = MutableLiveDataKtx()
    /**
     * Result of requestAuthCode; failures with status 4012 or 9999 are stored here, and all others
     * become toasts.
     */
    private val _checkForgotPwdFlow: MutableLiveDataKtx<ResponseBase> = MutableLiveDataKtx()
    /**
     * Result of resetPassword, exposed below as resetPasswordResult.
     */
    private val _resetPassword: MutableLiveDataKtx<ResponseBase> = MutableLiveDataKtx()
    /**
     * Result of changePasswordWithOld; failures are posted rather than set.
     */
    private val _oldPasswordStatus: MutableLiveDataKtx<ResponseBase> = MutableLiveDataKtx()
    /**
     * Result of setNewPassword; failures are posted rather than set.
     */
    private val _newPasswordStatus: MutableLiveDataKtx<ResponseBase> = MutableLiveDataKtx()

    /**
     * These getters return the same mutable instance as their backing field, so code outside can
     * still assign values. The underscore fields differ only in name.
     */
    val loginStatus: MutableLiveDataKtx<ResponseBase> get() = _loginStatus
    val newPasswordStatus: MutableLiveDataKtx<ResponseBase> get() = _newPasswordStatus
    val oldPasswordStatus: MutableLiveDataKtx<ResponseBase> get() = _oldPasswordStatus
    val policyList: MutableLiveData<Event<Map<String, String>>> get() = _policyList
    val registerFlow: MutableLiveDataKtx<ResponseBase> get() = _registerFlow
    val checkForgotPwdFlow: MutableLiveDataKtx<ResponseBase> get() = _checkForgotPwdFlow
    val loginFlow: MutableLiveDataKtx<ResponseBase> get() = _loginFlow
    val registerStatus: MutableLiveDataKtx<ResponseBase> get() = _registerStatus
    val resetPasswordResult: MutableLiveDataKtx<ResponseBase> get() = _resetPassword

    /**
     * Starts with fixed keys and default values of mixed types (Boolean, String, Int), held as
     * Any. A reader must ask getRecordInfo for the type that was stored, e.g.
     * getRecordInfo<Int>("KEY_ACCOUNT_MODE") yields 0 until changed.
     */
    private val _recordInfo: MutableMap<String, Any> = mutableMapOf(
            "KEY_RECORD_TO_REGISTER" to false,
            "KEY_RECORD_TO_LOGIN" to false,
            "KEY_COUNTRY_CODE" to "",
            "KEY_ACCOUNT_CACHE" to "",
            "KEY_ACCOUNT_MODE" to 0,
            "KEY_IS_FORGET_PWD" to false,
            "KEY_PWD" to "",
    )

    /**
     * Loading is posted from doOnSubscribe, which sits above subscribeOn and so runs on the io
     * thread, and Completed from doFinally upstream of observeOn. Both can run off the main
     * thread, which is why postValue is used instead of value.
     */
    fun checkUserExist(account: String) {
        authRepository.checkUserExist(UserAccountRequest(account))
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // Throwing inside flatMap ends the chain with onError and skips onSuccess; the
                    // Status keeps the server code, so handlers can branch on statusCode.
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    // Passes only the payload downstream, so onSuccess gets data rather than the
                    // response wrapper.
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { ErrorMessages.getErrorMessage(it).showAppToast() },
                        onSuccess = { userExist.value = it.isExist }
                ).addTo(disposable)
    }

    /**
     * Runs four checks in order (auth-code status, expiry, user existence, bank account status)
     * and delivers the last payload to _checkForgotPwdFlow. This chain posts no loadStatus.
     */
    fun requestAuthCode(account: String) {
        authRepository.getAuthCodeStatus(UserAccountRequest(account))
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    // passedExpiredAt is compared in seconds, so the current time in milliseconds
                    // is divided by 1000. Example: an expiry of 1,700,000,100 and a clock of
                    // 1,700,000,000,000 ms give 1,700,000,000 s, so 100 s remain and the chain
                    // continues.
                    val expiredAt = it.data.passedExpiredAt
                    // A null expiry, or one equal to or before now, takes the else branch; the
                    // boundary matches the >= checks in verifyBindAuthCode and
                    // requestRegisterAuthCode.
                    if (expiredAt != null && expiredAt.toLong() > Date().time / 1000) {
                        authRepository.checkUserExist(UserAccountRequest(account))
                    } else {
                        // Raised locally with code 4012, which onError routes to
                        // _checkForgotPwdFlow and not to a toast.
                        throw ApiException(Status(4012, "auth code time out"))
                    }
                }
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    // A successful lookup that reports no such user still fails, using the local
                    // code 9999.
                    if (!it.data.isExist) {
                        throw ApiException(Status(9999, "user is not exist"))
                    }
                    // Only an existing user with a live auth code reaches the bank account status
                    // request.
                    authRepository.getBankAccountStatus(UserAccountRequest(account))
                }
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            when (it) {
                                is ApiException -> {
                                    // Codes are matched however they arose: a 4012 or 9999
                                    // returned by the server from any of the steps is routed to
                                    // _checkForgotPwdFlow just like the locally thrown ones.
                                    when (it.statusCode) {
                                        4012, 9999 -> _checkForgotPwdFlow.value = FailedDetail(it)
                                        else -> ErrorMessages.getErrorMessage(it).showAppToast()
                                    }
                                }
                                else -> ErrorMessages.getErrorMessage(it).showAppToast()
                            }
                            it.printStackTrace()
                        },
                        onSuccess = { _checkForgotPwdFlow.value = it }
                ).addTo(disposable)
    }

    /**
     * Signs with the stored keystore key on the computation scheduler and passes the signature to
     * requestFastLogin. If signing fails, the exception goes to Crashlytics and fastLoginStatus
     * gets a FailedDetail with code 999, with no toast.
     */
    fun prepareSignatureKey() {
        // fromCallable turns an exception thrown by sign into onError instead of throwing to the
        // caller.
        Single.fromCallable { KeyStoreCrypto.sign() }
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            FirebaseCrashlytics.getInstance().recordException(it)
                            fastLoginStatus.value = FailedDetail(ApiException(Status(999, "快速登入發生錯誤，請再試一次或重新登入")))
                            it.printStackTrace()
                        },
                        onSuccess = { requestFastLogin(it) }
                ).addTo(disposable)
    }

    /**
     * Loading is posted again here after prepareSignatureKey's own Completed. Errors that are not
     * ApiException only show a toast and leave fastLoginStatus unchanged.
     */
    private fun requestFastLogin(signature: String) {
        // The signature string is wrapped in SignedData and sent. Its result, or an ApiException
        // failure, goes to fastLoginStatus.
        authRepository.fastLogin(SignedData(signature))
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.computation())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (it is ApiException) {
                                fastLoginStatus.value = FailedDetail(it)
                            }
                            ErrorMessages.getErrorMessage(it).showAppToast()
                        },
                        onSuccess = { fastLoginStatus.value = it }
                ).addTo(disposable)
    }

    /**
     * If building the key fails, the error goes to Crashlytics, the key under the alias
     * OBVAREL_SIGNATURE_KEYSTORE is deleted, and a fixed toast appears. On success, the encoded
     * key goes to requestEnableFastLogin.
     */
    fun requestRsaPublicKey() {
        // Creates the signature key pair and sends its public key as a Base64-encoded PEM
        Single.fromCallable {
            // encoded is the key's standard encoded form; Base64.DEFAULT breaks its output into
            // 76-character lines.
            val publicKeyStr = Base64.encodeToString(KeyStoreCrypto.generateSignatureKeyPair().public.encoded, Base64.DEFAULT)
            // The line breaks are removed before wrapping in PEM markers. Example: a 294-byte
            // encoding gives 392 Base64 characters, which DEFAULT splits into six lines, and they
            // are joined back into one.
            val pem = "-----BEGIN PUBLIC KEY-----\n${publicKeyStr.replace("\n", "")}\n-----END PUBLIC KEY-----"
            // The whole PEM text is Base64-encoded a second time and made single-line, so the
            // request carries one unbroken string.
            Base64.encodeToString(pem.toByteArray(Charsets.UTF_8), Base64.DEFAULT).replace("\n", "")
        }
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            FirebaseCrashlytics.getInstance().recordException(it)
                            KeyStoreCrypto.deleteKey("OBVAREL_SIGNATURE_KEYSTORE")
                            "開啟快速登入異常，請再重新試一次".showAppToast()
                            it.printStackTrace()
                        },
                        onSuccess = { requestEnableFastLogin(it) }
                ).addTo(disposable)
    }

    /**
     * Sends the prepared public key in a KeyRequest. The result, or an ApiException failure, goes
     * to enableFastLogin, and every failure shows a toast.
     */
    private fun requestEnableFastLogin(publicKey: String) {
        authRepository.enableFastLogin(KeyRequest(publicKey))
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.computation())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (it is ApiException) {
                                enableFastLogin.value = FailedDetail(it)
                            }
                            ErrorMessages.getErrorMessage(it).showAppToast()
                        },
                        onSuccess = { enableFastLogin.value = it }
                ).addTo(disposable)
    }

    /**
     * iid_is_editable is always sent as false. A null identityNumber is passed through unchanged.
     */
    fun modifyExtraInfo(identityNumber: String?) {
        // Failures only toast; the modifyExtraInfo field changes only on success.
        authRepository.modifyExtraInfo(ExtraUserInfoData(editableIID = false, identityNumber = identityNumber))
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { ErrorMessages.getErrorMessage(it).showAppToast() },
                        onSuccess = { modifyExtraInfo.value = it }
                ).addTo(disposable)
    }

    /**
     * Fetches the RSA public key on every call, encrypts the password with it, and sends the
     * account with the ciphertext.
     */
    fun login(account: String, pwd: String) {
        authRepository.getRsaKey()
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    val key = it.data.publicKey
                    // encryptRsa runs inside flatMap on the io thread; if it throws, the chain
                    // ends with a non-ApiException error.
                    val encrypted = KeyStoreCrypto.encryptRsa(pwd, key)
                    authRepository.login(LoginRequest(account, encrypted))
                }
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (it is ApiException) {
                                // Every ApiException is stored, but a toast is shown only when its
                                // status is not 4012. Any other error type is only printed, so
                                // neither _loginStatus nor a toast tells the UI.
                                _loginStatus.value = FailedDetail(it)
                            }
                            if (it is ApiException && it.statusCode != 4012) {
                                ErrorMessages.getErrorMessage(it).showAppToast()
                            }
                            it.printStackTrace()
                        },
                        onSuccess = { _loginStatus.value = it }
                ).addTo(disposable)
    }

    /**
     * Uses the same fetch-key-then-encrypt sequence as login, but sends to register.
     */
    fun registerAccount(account: String, pwd: String) {
        authRepository.getRsaKey()
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    val key = it.data.publicKey
                    val encrypted = KeyStoreCrypto.encryptRsa(pwd, key)
                    authRepository.register(LoginRequest(account, encrypted))
                }
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (it is ApiException && it.statusCode == 4012) {
                                _registerStatus.value = FailedDetail(it)
                            } else {
                                ErrorMessages.getErrorMessage(it).showAppToast()
                            }
                            it.printStackTrace()
                        },
                        onSuccess = { _registerStatus.value = it }
                ).addTo(disposable)
    }

    /**
     * Runs on the computation scheduler; failures only toast, and deviceList keeps its last value.
     */
    fun loadDeviceList() {
        authRepository.getDeviceList()
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.computation())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { ErrorMessages.getErrorMessage(it).showAppToast() },
                        onSuccess = { deviceList.value = it.deviceList }
                ).addTo(disposable)
    }

    /**
     * No subscribeOn is set, so the chain is subscribed on the thread that calls this method. Any
     * switch of threads comes from the repository's Single, and observeOn moves the results to the
     * main thread.
     */
    fun setNewPassword(newPwd: String) {
        authRepository.getRsaKey()
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    val key = it.data.publicKey
                    val encrypted = KeyStoreCrypto.encryptRsa(newPwd, key)
                    authRepository.changeNewPassword(PasswordRequest(encrypted))
                }
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (it is ApiException) {
                                // postValue delivers the failure on a later main-loop pass, while
                                // success is set directly.
                                _newPasswordStatus.postValue(FailedDetail(it))
                            }
                            ErrorMessages.getErrorMessage(it).showAppToast()
                        },
                        onSuccess = { _newPasswordStatus.value = it }
                ).addTo(disposable)
    }

    /**
     * Sends the account with the encrypted new password in a LoginRequest; like setNewPassword, it
     * sets no subscribeOn.
     */
    fun resetPassword(account: String, newPwd: String) {
        authRepository.getRsaKey()
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    val key = it.data.publicKey
                    val encrypted = KeyStoreCrypto.encryptRsa(newPwd, key)
                    authRepository.resetPassword(LoginRequest(account, encrypted))
                }
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (it is ApiException) {
                                // ApiException failures are stored and also toasted; other errors
                                // only toast.
                                _resetPassword.value = FailedDetail(it)
                            }
                            ErrorMessages.getErrorMessage(it).showAppToast()
                            it.printStackTrace()
                        },
                        onSuccess = { _resetPassword.value = it }
                ).addTo(disposable)
    }

    /**
     * Checks auth-code status, applies the expiry rule for unbound devices, then looks up the user
     * and stores the lookup payload in _loginFlow.
     */
    fun verifyBindAuthCode(acc: String) {
        authRepository.getAuthCodeStatus(UserAccountRequest(acc))
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    val detail = it.data
                    // A device that is not bound yet needs an auth code that has not expired
                    if (detail.deviceAlreadyBind != true) {
                        val now = Date().time / 1000
                        // A null expiry becomes 0, and any current time is at least 0, so an
                        // unbound device with no expiry always fails with 9999.
                        if (now >= (detail.passedExpiredAt ?: 0)) {
                            throw ApiException(Status(9999, "未綁定或驗證碼超時。"))
                        }
                    }
                    authRepository.checkUserExist(UserAccountRequest(acc))
                }
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (it is ApiException && it.statusCode == 9999) {
                                // Only 9999, whether thrown here or returned by the server,
                                // reaches _loginFlow; everything else becomes a toast.
                                _loginFlow.value = FailedDetail(it)
                            } else {
                                ErrorMessages.getErrorMessage(it).showAppToast()
                            }
                            it.printStackTrace()
                        },
                        onSuccess = { _loginFlow.value = it }
                ).addTo(disposable)
    }

    /**
     * Sends the account to bindUserAccount; the result, or an ApiException failure, goes to
     * bindUser, and every failure shows a toast.
     */
    fun bindUserAccount(acc: String) {
        authRepository.bindUserAccount(UserAccountRequest(acc))
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (it is ApiException) {
                                bindUser.value = FailedDetail(it)
                            }
                            ErrorMessages.getErrorMessage(it).showAppToast()
                        },
                        onSuccess = { bindUser.value = it }
                ).addTo(disposable)
    }

    /**
     * Overwrites an existing key or adds a new one; nothing checks that the value keeps the type
     * of the default.
     */
    fun putRecordInfo(key: String, value: Any) {
        _recordInfo[key] = value
    }

    fun requestAuthCodeByMode(acc: String, mode: Int) {
        // Only mode 0 selects the phone code; any other value, such as 1 or -1, sends by email.
        val single = if (mode == 0) {
            authRepository.sendPhoneAuthCode(UserAccountRequest(acc))
        } else {
            authRepository.sendEmailAuthCode(UserAccountRequest(acc))
        }
        // The chain is built after choosing the Single, so both modes share the same loading,
        // error and result handling.
        single.doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { ErrorMessages.getErrorMessage(it).showAppToast() },
                        onSuccess = { _authCodeDetail.value = it }
                ).addTo(disposable)
    }

    /**
     * Sends acc and iid in a UserIdentityRequest to checkBankAccount; the result, or an
     * ApiException failure, goes to checkIdentity.
     */
    fun checkAuthCode(acc: String, iid: String) {
        authRepository.checkBankAccount(UserIdentityRequest(acc, iid))
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (it is ApiException) {
                                checkIdentity.value = FailedDetail(it)
                            }
                            ErrorMessages.getErrorMessage(it).showAppToast()
                        },
                        onSuccess = { checkIdentity.value = it }
                ).addTo(disposable)
    }

    fun loadPasswordStatus(account: String?) {
        // A null account selects the request without an account, which takes no argument here.
        val ob = if (account != null) {
            authRepository.getPasswordStatusByAccount(UserAccountRequest(account))
        } else {
            authRepository.getPasswordStatus()
        }
        // Posts no loadStatus and shows no toast; failures are only printed.
        ob.subscribeOn(Schedulers.io())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { it.printStackTrace() },
                        onSuccess = { passwordStatus.value = it }
                ).addTo(disposable)
    }

    /**
     * Encrypts the old password with a freshly fetched RSA key and sends it to checkOldPassword;
     * like setNewPassword, it sets no subscribeOn.
     */
    fun changePasswordWithOld(oldPwd: String) {
        authRepository.getRsaKey()
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    val key = it.data.publicKey
                    val encrypted = KeyStoreCrypto.encryptRsa(oldPwd, key)
                    authRepository.checkOldPassword(PasswordRequest(encrypted))
                }
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (it is ApiException) {
                                // postValue delivers the failure on a later main-loop pass, while
                                // success is set directly.
                                _oldPasswordStatus.postValue(FailedDetail(it))
                            }
                            ErrorMessages.getErrorMessage(it).showAppToast()
                        },
                        onSuccess = { _oldPasswordStatus.value = it }
                ).addTo(disposable)
    }

    /**
     * Because T is erased, the cast is not checked here. A wrong type fails with
     * ClassCastException where the caller uses the value, and a key that was never put returns
     * null even for a non-null T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getRecordInfo(key: String): T {
        return _recordInfo[key] as T
    }

    /**
     * Sends the account and code in an AuthRequest; the payload or an ApiException failure goes to
     * codeVerify, and every failure shows a toast.
     */
    fun verifyAuthCode(code: String, acc: String) {
        authRepository.verifyAuthCode(AuthRequest(acc, code))
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    when {
                        it.isSuccess -> Single.just(it.data)
                        // Only code 4011 has its server message replaced by a fixed text; other
                        // codes keep the server's message.
                        it.code == 4011 -> throw ApiException(Status(it.code, "你輸入的驗證碼不符"))
                        else -> throw ApiException(Status(it.code, it.message))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (it is ApiException) {
                                codeVerify.value = FailedDetail(it)
                            }
                            ErrorMessages.getErrorMessage(it).showAppToast()
                        },
                        onSuccess = { codeVerify.value = it }
                ).addTo(disposable)
    }

    /**
     * Unlike verifyBindAuthCode, the expiry is checked whatever the binding state is. A null expiry is
     * treated as 0 and fails with 9999.
     */
    fun requestRegisterAuthCode(acc: String) {
        authRepository.getAuthCodeStatus(UserAccountRequest(acc))
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    val detail = it.data
                    val now = Date().time / 1000
                    if (now >= (detail.passedExpiredAt ?: 0)) {
                        throw ApiException(Status(9999, "驗證碼超時。"))
                    }
                    // After the expiry check, the user lookup payload goes to _registerFlow
                    // unchanged; unlike requestAuthCode, a payload saying the user does not exist
                    // is not turned into an error, so observers must read it.
                    authRepository.checkUserExist(UserAccountRequest(acc))
                }
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (it is ApiException && it.statusCode == 9999) {
                                _registerFlow.value = FailedDetail(it)
                            } else {
                                ErrorMessages.getErrorMessage(it).showAppToast()
                            }
                            it.printStackTrace()
                        },
                        onSuccess = { _registerFlow.value = it }
                ).addTo(disposable)
    }

    fun checkShowIdentity(acc: String) {
        // Failures only toast; on success, showIdentity receives only needCheck.
        authRepository.getBankAccountStatus(UserAccountRequest(acc))
                .doOnSubscribe { loadStatus.postValue(Loading) }
                .doFinally { loadStatus.postValue(Completed) }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { ErrorMessages.getErrorMessage(it).showAppToast() },
                        onSuccess = { showIdentity.value = it.needCheck }
                ).addTo(disposable)
    }

    /**
     * Fetches the policies, confirms that each link answers successfully, and publishes a map from
     * type to url wrapped in Event. Posts no loadStatus.
     */
    fun loadRegistrationPolicies() {
        authRepository.getRegisterPolicy()
                .subscribeOn(Schedulers.io())
                .map {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    it.data.policies
                }
                .map { policies ->
                    // Every policy link has to be reachable before the list is shown
                    val service = ApiClientProvider.getNormalService()
                    // execute() makes blocking calls, one per policy, in sequence on the io
                    // thread; the first unsuccessful link aborts the whole list with a generic
                    // Exception.
                    for (policy in policies) {
                        if (!service.checkPolicyLink(policy.url).execute().isSuccessful) {
                            throw Exception("error")
                        }
                    }
                    // An empty policy list yields an empty map. With duplicate types the last url
                    // wins, e.g. A→u1, B→u2, A→u3 gives {A=u3, B=u2}.
                    policies.map { it.type to it.url }.toMap()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            ErrorMessages.getErrorMessage(it).showAppToast()
                        },
                        onSuccess = { _policyList.value = Event(it) }
                ).addTo(disposable)
    }

    /**
     * Fills UserSession from the payload before setting userData. Posts no loadStatus; failures
     * only toast and leave both unchanged.
     */
    fun loadUserInfo() {
        authRepository.getUserInfo()
                .subscribeOn(Schedulers.io())
                .flatMap {
                    if (!it.isSuccess) {
                        throw ApiException(Status(it.code, it.message))
                    }
                    Single.just(it.data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { ErrorMessages.getErrorMessage(it).showAppToast() },
                        onSuccess = {
                            UserSession.id = it.userBean.userId
                            UserSession.mail = it.userBean.email
                            UserSession.phone = it.userBean.phoneNumber
                            UserSession.identity = it.userBean.extraInfo.identityNumber
                            UserSession.isIdentityEditable = it.userBean.extraInfo.editableIID
                            userData.value = it
                        }
                ).addTo(disposable)
    }
}
