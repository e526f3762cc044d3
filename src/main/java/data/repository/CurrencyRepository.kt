/*
 * Thin layer of currency, reminder, time-deposit, loan-apply and user-config calls over
 * ApiService. Each method returns the service's Single as given, without checking isSuccess or
 * mapping errors, so subscribers handle failed replies. Several methods unpack a request object
 * into separate service arguments.
 */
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
import app.model2.TDBalancePage
import app.model2.OtpDetailPage
import app.model2.ModelWrapperOne
import app.model2.OtherListResponse
import app.model2.UserConfigListResponse
import app.model2.SettingsResult
import app.model2.TdRateDetailResponse
import app.model2.TokenModeRequest
import model.AverageCurrencyRateResponse
import io.reactivex.rxjava3.core.Single

class CurrencyRepository(private val service: ApiService) {

    /**
     * Creation takes a CurrencyReminder2 body, while updateCurrencyReminder takes a
     * CurrencyReminder plus the id of the reminder to change.
     */
    fun createCurrencyReminder(request: CurrencyReminder2): Single<ModelWrapperOne> =
        service.createCurrencyReminder(request)

    fun deleteCurrencyReminder(id: Int): Single<ModelWrapperOne> =
        service.deleteCurrencyReminder(id)

    fun getAverageCurrencyRate(): Single<AverageCurrencyRateResponse> =
        service.getAverageCurrencyRate()

    /**
     * Only from and to of the DateRangeRequest reach the service, as two separate arguments.
     */
    fun getBankCurrencies(request: DateRangeRequest): Single<AccountListResult> =
        service.getBankCurrencies(request.from, request.to)

    /**
     * The !! throws NullPointerException as soon as this method is called with a null currency,
     * before any request Single exists.
     */
    fun getCurrencyHistory(request: CurrencyRequest): Single<OtherListResponse> =
        service.getCurrencyHistory(request.currency!!)

    fun getCurrencyReminders(): Single<BillListResponse> =
        service.getCurrencyReminders()

    /**
     * Only tokenMode is forwarded from the request.
     */
    fun getKgiLoanApply(request: TokenModeRequest): Single<OtpDetailPage> =
        service.getKgiLoanApply(request.tokenMode)

    /**
     * Only currency and assetType are sent from the request.
     */
    fun getTdBalances(request: CurrencyAssetRequest): Single<TDBalancePage> =
        service.getFinProductBalance(request.currency, request.assetType)

    /**
     * Here currency is passed without the !! check that getCurrencyHistory applies.
     */
    fun getTdRates(request: CurrencyRequest): Single<TdRateDetailResponse> =
        service.getTimeDepositRate(request.currency)

    fun getTdSupportedCurrencies(): Single<SettingsResult> =
        service.getTimeDepositSupport()

    fun getUserConfig(): Single<UserConfigListResponse> =
        service.getUserConfig()

    fun updateCurrencyReminder(id: Int, request: CurrencyReminder): Single<ModelWrapperOne> =
        service.updateCurrencyReminder(id, request)

    /**
     * Same result type as getUserConfig, but here the whole request object is forwarded.
     */
    fun putUserConfigRecord(request: FavoriteCurrencyRequest): Single<UserConfigListResponse> =
        service.putUserConfigRecord(request)
}
