/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation at runtime, and the RxJava 3 adapter returns each call as a Single that emits the
 * decoded body or an error. Method annotations pick the verb and path. @Path values fill the
 * braces, @Query values become query parameters, and @Body objects go through the Retrofit
 * instance's converter. Paths that begin with a slash resolve against the host root, while paths
 * without one resolve against the base URL's own path, so the two forms can reach different URLs.
 * The interface keeps no state, and several paths are shared by more than one method with
 * different verbs, bodies or response types.
 */
package app.api

import annotations.MutatingRequest
import io.reactivex.rxjava3.core.Single
import app.model2.AccountAmountRequest
import app.model2.AssetListResponse2
import app.model2.BankServiceSupport
import app.model2.AccountListResponse
import app.model2.ProductListResponse
import app.model2.AddCashRequest
import app.model2.AnnounceConfigResponse
import model.AnnounceListResponse
import app.model2.ApiResult
import app.model2.ApplyInstallmentRequest
import app.model2.HomeListResponse
import app.model2.BankItemList
import app.model2.AssetListDetailPage
import model.AssetListV2Response
import app.model2.AssetSettingsDetailPage
import app.model2.InstallmentListResponse
import model.AssetTrendResponse
import app.model2.AuthcodeStatusDetailPage
import app.model2.AuthRequest
import app.model2.AuthTokenPage
import app.model2.AutoSyncSetting2
import app.model2.ItemListResponse
import app.model2.AutoWithholdingSyncRequest
import model.AverageCurrencyRateResponse
import app.model2.AccountItemList
import app.model2.BankAccountRequest
import app.model2.ActiveProductsResponse
import app.model2.AccountListResult
import app.model2.CategoryListResponse
import app.model2.ResultList
import app.model2.BillPaymentRequest
import app.model2.CalInstallmentRequest
import app.model2.CashInfoDetailResponse
import app.model2.CashAssetDetailResponse
import app.model2.BankAccountList
import app.model2.CategoryOrderRequest
import model.ChatMessageList
import app.model2.CategoryResult
import app.model2.CreateBudgetRequest
import app.model2.CreateCategoryRequest
import app.model2.CreateCategoryDetailPage
import app.model2.CurrencyReminder2
import app.model2.ModelWrapperOne
import app.model2.CreateManualAssetRequest
import app.model2.CreateRuleRequest
import app.model2.TransactionList
import app.model2.BankTdRateResult
import app.model2.AssetSettingsResponse
import app.model2.CreditCardDetailPage
import app.model2.TransactionPageList
import app.model2.TypedImageInfo
import model.CreditCardTypeTagListResponse
import app.model2.OtherListResponse
import app.model2.GetCurrencyListPage
import app.model2.CurrencyReminder
import app.model2.BillListResponse
import app.model2.TransactionDetailList
import app.model2.DeleteTagsRequest
import app.model2.CurrencyListResponse
import app.model2.DataPageResponse
import app.model2.EnableFlag
import app.model2.ExtraUserInfoData
import app.model2.FavoriteCurrencyRequest
import app.model2.TDBalancePage
import app.model2.InstallmentPageDetailPage
import app.model2.AssetItemList
import app.model2.InstallmentPageResult
import app.model2.AutoSyncSetting
import app.model2.AccountListResponse2
import app.model2.OptionListResponse
import app.model2.AssetPageList
import app.model2.InstallmentIgnoreRequest
import app.model2.RateListResponse
import app.model2.AssetPageResult
import app.model2.PaymentResponse
import app.model2.InvoiceAssignRequest
import app.model2.InvoiceCarriersApiResponse
import app.model2.BudgetList
import app.model2.InvoiceMemberAuth
import app.model2.InvoiceReviewDetailPage
import app.model2.KeyRequest
import app.model2.OtpDetailPage
import app.model2.KmsKeyDetailPage
import app.model2.LastMonthExpenseRequest
import app.model2.ReminderPageList
import app.model2.LoginRequest
import app.model2.MerchantAgentDetailList
import app.model2.NoticeListResponse
import app.model2.SchemaPageList
import app.model2.UserExistResponse
import app.model2.MerchantResult
import app.model2.GetMerchantTypesDetailPage
import app.model2.ModifyAssetSettingRequest
import app.model2.ModifyMerchantInfoRequest
import app.model2.NormalSettingRequest
import app.model2.NotifierSettings
import app.model2.NotifierSyncState
import app.model2.ItemPage
import app.model2.AccountIdRequest2
import app.model2.InvoiceResponse
import app.model2.AssetCreditResponse
import app.model2.OtpStatusResult
import app.model2.PasswordRequest
import app.model2.MessageResponse
import app.model2.SchemaListResponse
import app.model2.TransferResponse
import model.PaymentInfoDetailResponse
import model.PaymentTypeListResponse
import model.InstallmentContractResponse
import model.KgiPayResponse
import app.model2.AssetGroupList
import model.PaymentManagementAccountList
import app.model2.PaymentNotifierSettings
import app.model2.PaymentParamsRequest
import app.model2.PaymentRequest
import app.model2.PaymentResult
import app.model2.TogglePinRequest
import app.model2.MerchantRequest
import app.model2.PaymentRecordList
import app.model2.PostbackMessage
import app.model2.ProductRequest
import app.model2.RedemptionRequest
import app.model2.PushTokenRequest
import app.model2.ReadAnnounceListResponse
import app.model2.TransactionPageResult
import app.model2.AccountStatementList
import app.model2.SecuritiesHoldingDetailResponse
import app.model2.TransactionResponse
import app.model2.SecuritiesTransactionDetailPage
import app.model2.TagPageList
import app.model2.SendAuthCodePage
import app.model2.SessionAuthRequest
import app.model2.SignedData
import app.model2.CardInstallmentList
import app.model2.CategoryItemList
import app.model2.AccountBalanceList
import app.model2.SplitTransactionRequest
import app.model2.SwitchWeeklySyncRequest
import app.model2.SyncAllDetailPage
import app.model2.SyncEnableRequest
import app.model2.InvoiceCarrierResponse
import app.model2.TdRateDetailResponse
import app.model2.TextMessageRequest
import app.model2.SettingsResult
import app.model2.UndecidedTransferPage
import app.model2.TransactionCheckStatusRequest
import app.model2.TransactionDetailResponse
import app.model2.TransactionEdgeTimeDetailPage
import app.model2.AssetListResponse
import app.model2.SplitTransactionResponse
import app.model2.MerchantList
import app.model2.UpdateBudgetRequest
import app.model2.UpdateCategoryRequest
import app.model2.UserAccountRequest
import app.model2.UserConfigListResponse
import app.model2.UserEventPropertyResponse
import app.model2.UserDefinedTransaction
import app.model2.AccountList
import app.model2.UserIdentityRequest
import app.model2.HistoryInResult
import app.model2.PurchaseVerifyRequest
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import tw.com.obvarel.obvarel.data.dto.InvestmentAssetResponse
import tw.com.obvarel.obvarel.data.dto.InvestmentFxAssetResponse

/**
 * The Singles are cold: nothing is sent until subscription, and each new subscription sends the
 * request again. For these Single<T> methods, a non-2xx status reaches the subscriber as an error
 * rather than as a decoded body.
 */
interface ApiService {

    /**
     * A wrong password shows up as an ApiResult only when the server still answers with a 2xx
     * status; any other status goes to onError instead.
     */
    @POST("/mb-v2/v2/auth/check/password")
    fun checkPassword(@Body body: PasswordRequest): Single<ApiResult>

    /**
     * time_type is a non-null String, so it is always sent. Compare getTransactionEdgeTime, whose
     * nullable timeType is dropped from the URL when null.
     */
    @GET("/mb-v2/v1/pages/transaction-check-page")
    fun getTransactionCheckPage(@Query("time_type") timeType: String
    ): Single<UndecidedTransferPage>

    @GET("/mb-v3/v1/merchant/{code}/agent")
    fun getMerchantAgent(@Path("code") code: String
    ): Single<MerchantAgentDetailList>

    /**
     * A raw RequestBody bypasses the converter, so the caller decides the content type and bytes
     * of the upload.
     */
    @POST("/mb-crm/message/screenshot")
    fun uploadScreenshot(@Body body: RequestBody
    ): Single<ApiResult>

    // The path suffix is inserted without URL encoding
    @POST("/mb-crm/postback{url}")
    fun postbackNotification(
        @Path(value = "url", encoded = true) path: String,
        @Body postbackMessage: PostbackMessage
    ): Single<ApiResult>

    /**
     * An Int path value is written in decimal, so categoryId 42 gives /mb-v2/v1/category/42.
     * deleteCategory targets the same URL with DELETE.
     */
    @PATCH("/mb-v2/v1/category/{category_id}")
    fun updateCategory(@Path("category_id") categoryId: Int,
                       @Body request: UpdateCategoryRequest
    ): Single<ApiResult>

    @GET("/mb-v3/v1/credit-card/type/tag/list")
    fun getCreditCardTypeTagList(
    ): Single<CreditCardTypeTagListResponse>

    /**
     * merchant_code is non-null here. getProvideIidPolicy takes the same kind of code as nullable
     * but returns the same UserExistResponse type.
     */
    @GET("/mb-v3/v1/policy/ob-oauth/{merchant_code}")
    fun getObOauthPolicy(
        @Path("merchant_code") merchantCode: String
    ): Single<UserExistResponse>

    /**
     * Takes no parameters, so nothing in this call names the session being ended.
     */
    @GET("/mb-v2/v1/auth/logout")
    fun logout(): Single<ApiResult>

    /**
     * A GET with no parameters that still changes state on the server; the caller gets back only
     * an ApiResult.
     */
    @GET("/mb-v2/v1/announce/readall")
    fun markAllAnnouncementsRead(
    ): Single<ApiResult>

    @PATCH("/mb-v2/v1/future/installment/ignore")
    fun ignoreFutureInstallment(@Body request: InstallmentIgnoreRequest
    ): Single<ApiResult>

    /**
     * The IDs travel as one string value, so the caller must join them itself. A null ruleIds
     * drops the parameter entirely, because Retrofit skips null query values.
     */
    @GET("/mb-v2/v1/rule/list")
    fun getRuleList(@Query("rule_id_list") ruleIds: String?
    ): Single<AccountStatementList>

    /**
     * Same URL as updateCategory, but with DELETE and no body.
     */
    @DELETE("/mb-v2/v1/category/{category_id}")
    fun deleteCategory(@Path("category_id") categoryId: Int
    ): Single<ApiResult>

    /**
     * Retrofit ignores the MutatingRequest annotation when it builds the request. The annotation
     * can still be read from the request's Invocation tag.
     */
    @MutatingRequest
    @POST("/mb-v2/v1/open-banking/enable")
    fun enableOpenBanking(@Body bankAccountRequest: BankAccountRequest
    ): Single<AssetCreditResponse>

    @GET("/mb-v2/v1/auth/user/info")
    fun getUserInfo(
    ): Single<HistoryInResult>

    /**
     * Has no leading slash, so it resolves under the base URL's path. A null source sends
     * /sync/account with no query string.
     */
    @GET("mb-v2/v1/sync/account")
    fun getSyncAccount(@Query("source") source: String?
    ): Single<SyncAllDetailPage>

    @POST("/mb-v2/v1/auth/fast/login")
    fun fastLogin(@Body request: SignedData?
    ): Single<ApiResult>

    /**
     * Uses a host-root path. createCurrencyReminder uses the relative "currency/reminder", so the
     * two can hit different URLs if the base URL has a path.
     */
    @DELETE("/currency/reminder/{currency_reminder_id}")
    fun deleteCurrencyReminder(@Path("currency_reminder_id") currencyReminderId: Int
    ): Single<ModelWrapperOne>

    /**
     * The configID is placed in the path, and the EnableFlag goes out as the PUT body.
     */
    @PUT("/mb-v2/v1/announce/config/{config_id}")
    fun updateAnnounceConfig(@Path("config_id") configID: Int,
        @Body enableFlag: EnableFlag
    ): Single<ApiResult>

    /**
     * The body is nullable in the signature, but a null still fails request building.
     */
    @PUT("/mb-v2/v1/transaction/check-status")
    fun updateTransactionCheckStatus(@Body request: TransactionCheckStatusRequest?
    ): Single<ApiResult>

    /**
     * Each nullable parameter that is null is left out. For example, roomId "r1" with offset and
     * messageID null gives ?roomID=r1. The camel-case key names differ from the snake_case keys
     * used elsewhere.
     */
    @GET("/mb-crm/message")
    fun getChatMessages(@Query("roomID") roomId: String?, @Query("offset") offset: Int?, @Query("messageID") messageID: String?
    ): Single<ChatMessageList>

    /**
     * Looks up a status with POST so that the UserAccountRequest can travel in the body; the reply
     * is decoded as ActiveProductsResponse.
     */
    @POST("/mb-v2/v1/auth/check/bank-account/status")
    fun getBankAccountStatus(@Body request: UserAccountRequest?
    ): Single<ActiveProductsResponse>

    @POST("/mb-crm/message")
    fun sendChatMessage(@Body message: TextMessageRequest
    ): Single<ApiResult>

    /**
     * Reads the split of one transaction. updateTransactionSplit writes to a matching path with
     * POST.
     */
    @GET("/mb-v2/v1/transaction/split/{transaction_id}")
    fun getTransactionSplit(@Path("transaction_id") transactionId: Int
    ): Single<SplitTransactionResponse>

    /**
     * A relative path, resolved under the base URL.
     */
    @POST("account/cash")
    fun createCashAccount(@Body request: AccountAmountRequest?
    ): Single<CashInfoDetailResponse>

    @GET("/mb-v2/v1/pages/insurance-detail/{id}")
    fun getInsuranceDetailPage(@Path("id") id: Int
    ): Single<AssetPageResult>

    /**
     * Shares its body and response types with sendAuthCode and differs only in the call/authcode
     * path segment.
     */
    @POST("/mb-v2/v2/auth/call/authcode")
    fun requestAuthCode(@Body userAccountRequest: UserAccountRequest
    ): Single<SendAuthCodePage>

    /**
     * A relative path, so it resolves under the base URL rather than the host root.
     */
    @POST("mb-v2/v1/account/merchant")
    fun createAccountMerchant(@Body request: BankServiceSupport
    ): Single<ApiResult>

    /**
     * Each null is omitted. pageSize 20 with pageLoaded 40 sends limit=20&offset=40, and a null
     * selectedId sends no account_id.
     */
    @GET("invoice/invoice-list")
    fun getInvoiceList(
        @Query("account_id") selectedId: Int?,
        @Query("limit") pageSize: Int?,
        @Query("offset") pageLoaded: Int?
    ): Single<BudgetList>

    @GET("invoice/invoice-review")
    fun getInvoiceReview(): Single<InvoiceReviewDetailPage>

    /**
     * The TogglePinRequest body is sent with PATCH; the reply is only an ApiResult.
     */
    @PATCH("/mb-v2/v1/spent/plan/pin")
    fun pinSpentPlan(@Body request: TogglePinRequest): Single<ApiResult>

    @GET("/mb-v2/v1/category/list")
    fun getCategoryList(
    ): Single<BankAccountList>

    /**
     * transactionId fills the last path segment, for example 7 gives /pages/transaction-detail/7.
     */
    @GET("/mb-v2/v1/pages/transaction-detail/{transaction_id}")
    fun getTransactionDetailPage(@Path("transaction_id") transactionId: Int
    ): Single<TransactionDetailResponse>

    /**
     * Relative path. A null from or to drops that bound from the query.
     */
    @GET("currency/bank")
    fun getBankCurrencies(@Query("from") from: String?,
        @Query("to") to: String?
    ): Single<AccountListResult>

    /**
     * The time strings are sent exactly as given, so the caller chooses their format. A null
     * removes that limit.
     */
    @GET("/mb-v3/v1/asset/trend")
    fun getAssetTrend(@Query("timeFrom") timeFrom: String?,
        @Query("timeTo") timeTo: String?
    ): Single<AssetTrendResponse>

    @GET("/mb-v2/v1/tag/usage")
    fun getTagUsage(): Single<InvoiceCarrierResponse>

    /**
     * The Int bill type becomes a path segment; the reply is decoded as SchemaListResponse.
     */
    @GET("/mb-v2/v1/payment/available/withholding/asset/{bill_type_id}")
    fun getWithholdingAssets(@Path("bill_type_id") billTypeId: Int
    ): Single<SchemaListResponse>

    /**
     * getInvestmentFxAssetList requests the same URL but decodes the reply as
     * InvestmentFxAssetResponse. The caller picks the method whose type fits the asset type it
     * passes.
     */
    @GET("/mb-v2/v1/investment/asset-type/{asset_type_id}/list")
    fun getInvestmentAssetList(@Path("asset_type_id") assetTypeId: Int
    ): Single<InvestmentAssetResponse>

    @GET("/mb-v2/v1/payment/type/list")
    fun getPaymentTypeList(): Single<PaymentTypeListResponse>

    /**
     * A null currency sends the request with no currency parameter.
     */
    @GET("/fin-product/time-deposit/rate")
    fun getTimeDepositRate(@Query("currency") currency: String?
    ): Single<TdRateDetailResponse>

    /**
     * A null selectedId omits account_id.
     */
    @GET("invoice/invoice-carrier")
    fun getInvoiceCarrier(
        @Query("account_id") selectedId: Int?
    ): Single<InvoiceCarriersApiResponse>

    @HTTP(hasBody = true, method = "DELETE", path = "/mb-v2/v1/tag")
    fun deleteTag(@Body request: DeleteTagsRequest): Single<CurrencyListResponse>

    /**
     * Takes no parameters; the reply is decoded as GetCurrencyListPage.
     */
    @GET("/mb-v3/v1/currency/list")
    fun getCurrencyList(): Single<GetCurrencyListPage>

    /**
     * One of several PATCH methods on the relative "user/config". Each sends a different body
     * class and all of them decode UserConfigListResponse. getUserConfig reads the same path.
     */
    @PATCH("user/config")
    fun putUserConfig(@Body request: SyncEnableRequest): Single<UserConfigListResponse>

    /**
     * The currency_reminder_id selects the record and the body replaces it. A null body fails
     * request building.
     */
    @PUT("/currency/reminder/{currency_reminder_id}")
    fun updateCurrencyReminder(@Path("currency_reminder_id") currencyReminderId: Int,
        @Body currencyReminder: CurrencyReminder?
    ): Single<ModelWrapperOne>

    /**
     * The unread count is decoded as MerchantList.
     */
    @GET("/mb-v2/v1/announce/unread/count")
    fun getUnreadAnnouncementCount(
    ): Single<MerchantList>

    /**
     * Carries the MutatingRequest marker and uses a relative path.
     */
    @MutatingRequest
    @POST("mb-v2/v1/transaction/cash")
    fun createCashTransaction(@Body request: AddCashRequest
    ): Single<ApiResult>

    /**
     * A null timeType is left out of the URL, unlike the required time_type of
     * getTransactionCheckPage.
     */
    @GET("/mb-v2/v1/transaction/edge/time")
    fun getTransactionEdgeTime(@Query("time_type") timeType: String?
    ): Single<TransactionEdgeTimeDetailPage>

    /**
     * A POST with no body; the bill ID in the path is all the request carries.
     */
    @POST("/mb-v2/v1/payment/kgi/query/bybill/{bill_id}")
    fun queryKgiByBill(@Path("bill_id") billId: Int
    ): Single<PaymentResult>

    /**
     * Carries the MutatingRequest marker; the ID of the original transaction goes in the path and
     * the split details in the body.
     */
    @MutatingRequest
    @POST("/mb-v2/v1/transaction/split/{origin_transaction_id}")
    fun updateTransactionSplit(@Path("origin_transaction_id") originTransactionId: Int,
        @Body request: SplitTransactionRequest
    ): Single<ApiResult>

    /**
     * Looks payment details up by bill, while getPaymentInfoDetail uses a payment_info_id for the
     * same response type.
     */
    @GET("/mb-v2/v1/payment/type/info/detail-bybill/{bill_id}")
    fun getPaymentDetailByBill(@Path("bill_id") billId: Int
    ): Single<PaymentInfoDetailResponse>

    /**
     * Reads one plan, while getSpentPlans lists all of them.
     */
    @GET("/mb-v2/v1/spent/plan/{spent_plan_id}")
    fun getSpentPlan(@Path("spent_plan_id") spentPlanId: Int
    ): Single<CategoryItemList>

    /**
     * The Kotlin name page is sent as offset, unchanged. For example, page 2 with limit 20 gives
     * offset=2&limit=20.
     */
    @GET("/mb-v2/v1/announce/list/sync-history")
    fun getAnnounceSyncHistory(@Query("offset") page: Int, @Query("limit") limit: Int
    ): Single<AnnounceListResponse>

    /**
     * The nullable LoginRequest must still be non-null at call time.
     */
    @POST("/mb-v2/v2/auth/register")
    fun register(@Body request: LoginRequest?
    ): Single<ApiResult>

    /**
     * The bill ID is placed in the "bill/bill" path, and the request is sent with DELETE.
     */
    @DELETE("/mb-v2/v1/bill/bill/{bill_id}")
    fun deleteBill(@Path("bill_id") billId: Int
    ): Single<ApiResult>

    /**
     * Sent while logged in. updatePasswordNotLogin covers the logged-out path with a LoginRequest
     * body.
     */
    @POST("/mb-v2/v2/auth/password")
    fun updatePassword(@Body request: PasswordRequest
    ): Single<ApiResult>

    /**
     * A null request fails request building. The result is decoded as AssetPageList.
     */
    @POST("/mb-v2/v1/bill/installment/calculate")
    fun calculateInstallment(@Body request: CalInstallmentRequest?
    ): Single<AssetPageList>

    /**
     * One of several policy endpoints decoded as PaymentRecordList, alongside getMyPagePolicy and
     * getPolicyRegister.
     */
    @GET("/mb-v3/v1/policy/announce")
    fun getPolicyAnnounce(
    ): Single<PaymentRecordList>

    /**
     * Sends a KeyRequest body; compare fastLogin, which sends SignedData.
     */
    @POST("/mb-v2/v1/auth/fast/login/enable")
    fun enableFastLogin(@Body request: KeyRequest
    ): Single<ApiResult>

    /**
     * Same URL as getInvestmentAssetList, read with a different response type.
     */
    @GET("/mb-v2/v1/investment/asset-type/{asset_type_id}/list")
    fun getInvestmentFxAssetList(@Path("asset_type_id") assetTypeId: Int
    ): Single<InvestmentFxAssetResponse>

    /**
     * Carries the MutatingRequest marker. createSpentPlan posts to the same path, while this
     * method updates with PUT.
     */
    @MutatingRequest
    @PUT("/mb-v2/v1/spent/plan")
    fun updateSpentPlan(@Body request: UpdateBudgetRequest
    ): Single<ApiResult>

    /**
     * Takes no parameters; the reply uses the PaymentRecordList type shared with the other policy
     * endpoints.
     */
    @GET("/mb-v3/v1/policy/my-page")
    fun getMyPagePolicy(
    ): Single<PaymentRecordList>

    /**
     * A host-root path. updateAssetSettings writes to the relative "mb-v3/..." form of the same
     * route.
     */
    @GET("/mb-v3/v1/asset/{assetID}/settings")
    fun getAssetSettings(@Path("assetID") id: Int
    ): Single<AssetSettingsDetailPage>

    /**
     * Takes no parameters; the balance sheet is decoded as AccountItemList.
     */
    @GET("/mb-v3/v1/dashboard/balance-sheet")
    fun getBalanceSheet(
    ): Single<AccountItemList>

    /**
     * The AuthRequest body is nullable in the signature but must be present when the call is made.
     */
    @POST("/mb-v2/v2/auth/verify/authcode")
    fun verifyAuthCode(@Body auth: AuthRequest?
    ): Single<AuthcodeStatusDetailPage>

    /**
     * Both values are non-null Ints, so both are always sent, zero included.
     */
    @GET("/mb-v2/v1/announce/list/main")
    fun getMainAnnouncements(@Query("offset") offset: Int, @Query("limit") limit: Int
    ): Single<AnnounceListResponse>

    @GET("/mb-v2/v3/pages/account-page")
    fun getAccountPage(): Single<ProductListResponse>

    /**
     * A null time omits the only parameter.
     */
    @GET("/mb-v3/v1/asset/trend/detail")
    fun getAssetTrendDetail(@Query("time") time: String?
    ): Single<InstallmentListResponse>

    /**
     * Another "user/config" PATCH, this one with a nullable body.
     */
    @PATCH("user/config")
    fun putUserConfigRecord(@Body request: FavoriteCurrencyRequest?
    ): Single<UserConfigListResponse>

    /**
     * Same path as checkPasswordStatus. This GET has no body, while that POST sends a
     * UserAccountRequest.
     */
    @GET("/mb-v2/v1/auth/password/status")
    fun getPasswordStatus(
    ): Single<MessageResponse>

    @GET("/mb-v3/v1/recommendation/credit-card/{productID}")
    fun getRecommendedCreditCard(@Path("productID") productID: Int
    ): Single<CreditCardDetailPage>

    /**
     * The read side of the "user/config" route that the PATCH methods update.
     */
    @GET("user/config")
    fun getUserConfig(): Single<UserConfigListResponse>

    /**
     * The trailing slash is part of the path string and goes out as written.
     */
    @GET("/mb-v3/v1/auth/token/")
    fun getAuthToken(
    ): Single<AuthTokenPage>

    /**
     * Either ID can be null, and a null one is dropped from the query.
     */
    @GET("/mb-v2/v1/payment/management/account")
    fun getPaymentManagementAccount(@Query("payment_info_id") paymentInfoId: Int?,
        @Query("payment_bill_type") paymentBillType: Int?
    ): Single<PaymentManagementAccountList>

    /**
     * Relative IAP path. verifyIapReceipt and redeemCode use the same relative prefix.
     */
    @POST("mb-v2/v1/iap/receipt/init")
    fun initIapReceipt(@Body product: ProductRequest
    ): Single<InstallmentPageResult>

    /**
     * Relative "currency/reminder", while update and delete use the host-root form.
     */
    @POST("currency/reminder")
    fun createCurrencyReminder(@Body request: CurrencyReminder2?
    ): Single<ModelWrapperOne>

    /**
     * Binds the account with PUT and returns only an ApiResult.
     */
    @PUT("/mb-v2/v1/auth/user-account")
    fun bindUserAccount(@Body request: UserAccountRequest
    ): Single<ApiResult>

    /**
     * A null tradeType is left out, so only the asset path stays fixed.
     */
    @GET("/mb-v3/v1/asset/{assetID}/securities/holding/statistic")
    fun getSecuritiesHoldingStatistic(@Path("assetID") assetId: Int,
        @Query("tradeType") tradeType: Int?
    ): Single<TransactionResponse>

    /**
     * POST counterpart of getPasswordStatus, which reads the same path without a body.
     */
    @POST("/mb-v2/v1/auth/password/status")
    fun checkPasswordStatus(@Body request: UserAccountRequest
    ): Single<MessageResponse>

    /**
     * Takes no parameters; the rate is decoded as AverageCurrencyRateResponse.
     */
    @GET("/currency/avg/rate/v2")
    fun getAverageCurrencyRate(
    ): Single<AverageCurrencyRateResponse>

    /**
     * A null request fails request building. The new category is returned as
     * CreateCategoryDetailPage.
     */
    @POST("/mb-v2/v1/category")
    fun createCategory(@Body request: CreateCategoryRequest?
    ): Single<CreateCategoryDetailPage>

    /**
     * A null merchantCode makes Retrofit reject the path parameter, so the Single errors.
     */
    @GET("/mb-v2/v1/open-banking/otp/status/{merchant_code}")
    fun getOpenBankingOtpStatus(
        @Path("merchant_code") merchantCode: String?
    ): Single<OtpStatusResult>

    /**
     * Relative path. The receipt body is serialized by the converter.
     */
    @POST("mb-v2/v1/iap/receipt/verify")
    fun verifyIapReceipt(@Body receipt: PurchaseVerifyRequest
    ): Single<ApiResult>

    /**
     * Relative path with a RedemptionRequest body; the reply is only an ApiResult.
     */
    @POST("mb-v2/v1/iap/redemption")
    fun redeemCode(@Body request: RedemptionRequest
    ): Single<ApiResult>

    /**
     * checkKgiPay sends the same PaymentRequest to the check-pay path and decodes the same
     * KgiPayResponse.
     */
    @POST("/mb-v2/v1/payment/kgi/query/pay")
    fun queryKgiPay(@Body request: PaymentRequest): Single<KgiPayResponse>

    /**
     * The account ID is a String path value here. A null accountId is rejected while the request
     * is built.
     */
    @GET("/mb-v2/v1/pages/account-detail/{account_id}")
    fun getAccountDetailPage(@Path("account_id") accountId: String?
    ): Single<AssetListResponse2>

    /**
     * The bill detail page is decoded as CategoryListResponse.
     */
    @GET("/mb-v2/v1/pages/bill-detail/{bill_id}")
    fun getBillDetailPage(@Path("bill_id") billId: Int
    ): Single<CategoryListResponse>

    /**
     * Kotlin callers that omit includeHistory send includeHistory=true. Passing false sends
     * includeHistory=false rather than dropping the parameter.
     */
    @GET("/mb-v3/v1/asset/{assetID}/securities/holding")
    fun getSecuritiesHoldingList(
        @Path("assetID") assetId: Int, @Query("includeHistory") includeHistory: Boolean = true
    ): Single<SecuritiesHoldingDetailResponse>

    /**
     * Relative path. The nullable source and noWait are omitted when null, so noWait 1 gives
     * ?nowait=1.
     */
    @GET("mb-v2/v1/sync/account/{account_id}")
    fun syncAccount(@Path("account_id") accountId: Int, @Query("source") source: String?,
        @Query("nowait") noWait: Int?
    ): Single<ApiResult>

    /**
     * The status comes back decoded as InvoiceResponse.
     */
    @GET("/mb-v2/v1/open-banking/account/status/{account_id}")
    fun getOpenBankingAccountStatus(
        @Path("account_id") accountId: Int
    ): Single<InvoiceResponse>

    /**
     * The installment info for the bill is decoded as RateListResponse.
     */
    @GET("/mb-v2/v1/bill/installment/info/{bill_id}")
    fun getInstallmentInfo(@Path("bill_id") billId: Int
    ): Single<RateListResponse>

    /**
     * start and end are always sent as Longs, and symbolIDList is one joined string.
     * getSecuritiesTransactionStatistic takes the same parameters but decodes TagPageList.
     */
    @GET("/mb-v3/v1/asset/{assetID}/securities/transaction")
    fun getSecuritiesTransactions(@Path("assetID") assetId: Int,
        @Query("tradeType") tradeType: Int?,
        @Query("start") start: Long,
        @Query("end") end: Long,
        @Query("symbolIDList") symbolIDList: String?
    ): Single<SecuritiesTransactionDetailPage>

    /**
     * Relative invoice path with an InvoiceAssignRequest body.
     */
    @POST("invoice/copy/transaction")
    fun copyInvoiceTransaction(@Body request: InvoiceAssignRequest
    ): Single<ApiResult>

    /**
     * A relative path. Its verb and body differ from getAssetSettings, which reads the host-root
     * form.
     */
    @PUT("mb-v3/v1/asset/{assetID}/settings")
    fun updateAssetSettings(@Path("assetID") assetId: Int,
        @Body request: ModifyAssetSettingRequest
    ): Single<ApiResult>

    /**
     * The banner list is decoded as BankTdRateResult.
     */
    @GET("/mb-v3/v1/recommendation/credit-card/banner-list")
    fun getCreditCardBannerList(
    ): Single<BankTdRateResult>

    /**
     * verifyOpenBankingOtp posts to the matching verify path with a SessionAuthRequest.
     */
    @POST("/mb-v2/v1/open-banking/otp/send")
    fun sendOpenBankingOtp(@Body request: AccountIdRequest2
    ): Single<OtpDetailPage>

    /**
     * The CreateManualAssetRequest is posted to the host-root path.
     */
    @POST("/mb-v3/v1/asset/manual")
    fun createManualAsset(@Body request: CreateManualAssetRequest
    ): Single<ApiResult>

    /**
     * Carries the MutatingRequest marker and PATCHes the settings of the account given in the
     * path.
     */
    @MutatingRequest
    @PATCH("/mb-v2/v1/account/settings/{account_id}")
    fun updateAccountSettings(@Path("account_id") accountId: Int,
        @Body request: AutoWithholdingSyncRequest
    ): Single<ApiResult>

    /**
     * Writes device info with PUT. getDeviceInfo reads the same path with GET.
     */
    @PUT("/mb-v2/v1/device/info")
    fun updateDeviceInfo(@Body request: PushTokenRequest
    ): Single<ApiResult>

    /**
     * Sends DELETE to the transaction path that updateTransaction sends PATCH to.
     */
    @DELETE("/mb-v2/v1/transaction/{transaction_id}")
    fun deleteTransaction(@Path("transaction_id") transactionId: Int
    ): Single<ApiResult>

    /**
     * Retrofit matches parameters by annotation, so having the body before the path is harmless. A
     * null body still fails request building.
     */
    @PATCH("/mb-v2/v1/transaction/{transaction_id}")
    fun updateTransaction(@Body request: UserDefinedTransaction?,
        @Path("transaction_id") transactionId: Int
    ): Single<ApiResult>

    /**
     * Takes no parameters and uses the fin-product prefix at the host root.
     */
    @GET("/fin-product/time-deposit/support")
    fun getTimeDepositSupport(
    ): Single<SettingsResult>

    /**
     * The body is nullable in the signature but must be present at call time.
     */
    @POST("/mb-v2/v2/auth/authcode/status")
    fun getAuthCodeStatus(@Body request: UserAccountRequest?
    ): Single<AuthcodeStatusDetailPage>

    /**
     * Posts the LoginRequest; a null value fails request building.
     */
    @POST("/mb-v2/v2/auth/login")
    fun login(@Body request: LoginRequest?
    ): Single<ApiResult>

    /**
     * Deletes the spent plan at the same path that getSpentPlan reads with GET.
     */
    @DELETE("/mb-v2/v1/spent/plan/{spent_plan_id}")
    fun deleteSpentPlan(@Path("spent_plan_id") spentPlanId: Int
    ): Single<ApiResult>

    /**
     * The public key response is decoded as TransactionPageResult.
     */
    @GET("/mb-v2/v1/secure/rsa/pub")
    fun getRsaPublicKey(): Single<TransactionPageResult>

    /**
     * Takes no parameters; the chat room is decoded as CategoryResult.
     */
    @GET("/mb-crm/chatroom")
    fun getChatRoom(): Single<CategoryResult>

    /**
     * Relative path under the base URL.
     */
    @GET("mb-v2/v1/asset/cash-asset-list")
    fun getCashAssetList(): Single<CashAssetDetailResponse>

    /**
     * updatePayment and deletePayment share this path. A null paymentUuid is rejected while the
     * request is built.
     */
    @PUT("/mb-v2/v1/payment/payment/{payment_uuid}")
    fun updatePayment(@Path("payment_uuid") paymentUuid: String?, @Body request: BillPaymentRequest?
    ): Single<ApiResult>

    @POST("/mb-v2/v1/open-banking/otp/verify")
    fun verifyOpenBankingOtp(@Body request: SessionAuthRequest
    ): Single<ModelWrapperOne>

    /**
     * The trailing slash after installment is sent as written.
     */
    @GET("/mb-v2/v1/future/installment/")
    fun getFutureInstallment(
    ): Single<InstallmentPageDetailPage>

    /**
     * Sends the body plus a required Int flag, so isCardBind 1 gives ?bind=1.
     */
    @POST("/mb-v2/v1/payment/kgi/query")
    fun queryKgiPayment(@Body request: PaymentParamsRequest, @Query("bind") isCardBind: Int
    ): Single<PaymentResult>

    /**
     * Both IDs fill separate path segments. For example, asset 5 and card 9 give
     * /asset/5/credit-card/9/type.
     */
    @PATCH("/mb-v3/v1/asset/{assetID}/credit-card/{cardID}/type")
    fun updateCreditCardType(@Path("assetID") assetId: Int,
        @Path("cardID") creditCardId: Int,
        @Body request: TypedImageInfo
    ): Single<ApiResult>

    /**
     * currency may be null and is then left out. asset_type is always sent.
     */
    @GET("/fin-product/balance")
    fun getFinProductBalance(@Query("currency") currency: String?, @Query("asset_type") assetType: Int
    ): Single<TDBalancePage>

    /**
     * A relative path, unlike the host-root "/mb-v2/v1/account/account/{account_id}" used by
     * deleteAccount.
     */
    @DELETE("account/ebank/{account_id}")
    fun deleteEbankAccount(@Path("account_id") accountID: Int
    ): Single<ApiResult>

    /**
     * Takes no parameters; the payment pages are decoded as AssetGroupList.
     */
    @GET("/mb-v2/v1/pages/payment/list")
    fun getPaymentPages(): Single<AssetGroupList>

    /**
     * A null data body fails request building.
     */
    @POST("/mb-v2/v1/auth/check/bank-account")
    fun checkBankAccount(@Body data: UserIdentityRequest?
    ): Single<ApiResult>

    /**
     * Sends a SwitchWeeklySyncRequest body with PATCH.
     */
    @PATCH("/mb-v2/v1/spent/options/sync")
    fun syncSpentOptions(@Body request: SwitchWeeklySyncRequest
    ): Single<ApiResult>

    /**
     * Carries the MutatingRequest marker and decodes its reply as TransactionList.
     */
    @MutatingRequest
    @POST("/mb-v2/v1/rule")
    fun createRule(@Body request: CreateRuleRequest
    ): Single<TransactionList>

    /**
     * Relative path; the merchant list is decoded as SchemaPageList.
     */
    @GET("mb-v3/v1/merchant/list")
    fun getMerchantList(
    ): Single<SchemaPageList>

    /**
     * Returns the same AccountListResponse2 type that getIapUserInfo reads.
     */
    @PUT("mb-v2/v1/iap/user/config")
    fun updateIapUserConfig(@Body body: AutoSyncSetting): Single<AccountListResponse2>

    /**
     * The contract for the bill is decoded as InstallmentContractResponse.
     */
    @GET("/mb-v2/v1/bill/installment/contract/{bill_id}")
    fun getBillInstallmentContract(@Path("bill_id") billId: Int
    ): Single<InstallmentContractResponse>

    /**
     * Takes no parameters; the investment page is decoded as PaymentResponse.
     */
    @GET("/mb-v2/v2/pages/investment")
    fun getInvestmentPage(
    ): Single<PaymentResponse>

    /**
     * Uses GET with only the announce ID in the path; the reply is decoded as
     * ReadAnnounceListResponse.
     */
    @GET("/mb-v2/v1/announce/read/{announce_id}")
    fun getAnnouncementRead(@Path("announce_id") announceId: Int
    ): Single<ReadAnnounceListResponse>

    /**
     * Relative IAP path with no parameters.
     */
    @GET("mb-v2/v1/iap/product")
    fun getIapProducts(
    ): Single<AssetItemList>

    /**
     * Carries the MutatingRequest marker. The body is nullable in the signature but must be
     * present at call time.
     */
    @MutatingRequest
    @PATCH("/mb-v2/v1/auth/user/info/extra")
    fun updateUserInfoExtra(@Body request: ExtraUserInfoData?
    ): Single<ApiResult>

    /**
     * The request body is named userId but is a full UserAccountRequest.
     */
    @POST("/mb-v2/v2/auth/user/is-exist")
    fun checkUserExists(@Body userId: UserAccountRequest
    ): Single<AccountList>

    /**
     * Takes no parameters; the key page is decoded as KmsKeyDetailPage.
     */
    @GET("/mb-v2/v1/kms/key")
    fun getKmsKey(
    ): Single<KmsKeyDetailPage>

    /**
     * Relative path. asset_type_id is always sent, unlike getAssetList, which takes no parameters.
     */
    @GET("asset/asset-list/v2")
    fun getAssetListV2(@Query("asset_type_id") assetTypeId: Int
    ): Single<AssetListV2Response>

    /**
     * Creates the payment that updatePayment and deletePayment later address by UUID.
     */
    @POST("/mb-v2/v1/payment/payment")
    fun createPayment(@Body request: BillPaymentRequest
    ): Single<ApiResult>

    /**
     * The Int read flag is always sent.
     */
    @GET("/mb-v3/v1/announce/in-app-notify")
    fun getInAppNotify(@Query("read") read: Int
    ): Single<OptionListResponse>

    /**
     * Uses the same TextMessageRequest body as sendChatMessage but posts to the menu sub-path.
     */
    @POST("/mb-crm/message/menu")
    fun sendChatMenuMessage(@Body message: TextMessageRequest
    ): Single<ApiResult>

    /**
     * Takes no parameters; the plans are decoded as AccountBalanceList.
     */
    @GET("/mb-v2/v1/spent/plan")
    fun getSpentPlans(): Single<AccountBalanceList>

    /**
     * updateAutoSyncConfig writes to this path with PUT and an AutoSyncSetting2 body.
     */
    @GET("/mb-v2/v1/account/auto-sync/config")
    fun getAutoSyncConfig(): Single<ItemListResponse>

    /**
     * The UUID is non-null here, unlike in updatePayment.
     */
    @DELETE("/mb-v2/v1/payment/payment/{payment_uuid}")
    fun deletePayment(@Path("payment_uuid") paymentUuid: String
    ): Single<ApiResult>

    /**
     * Relative path; the notoken value is always sent.
     */
    @GET("fin-product/loan/apply/kgi")
    fun getKgiLoanApply(@Query("notoken") noToken: Int
    ): Single<OtpDetailPage>

    /**
     * Creates a plan at the same path that updateSpentPlan sends PUT to.
     */
    @POST("/mb-v2/v1/spent/plan")
    fun createSpentPlan(@Body request: CreateBudgetRequest
    ): Single<ApiResult>

    /**
     * Relative path; the merchant types are decoded as GetMerchantTypesDetailPage.
     */
    @GET("mb-v3/v1/merchant/type/list")
    fun getMerchantTypeList(
    ): Single<GetMerchantTypesDetailPage>

    /**
     * A null uuid is rejected as a path value.
     */
    @GET("/mb-v2/v1/pages/payment/detail/{uuid}")
    fun getPaymentDetail(@Path("uuid") uuid: String?
    ): Single<TransferResponse>

    /**
     * A null timeType sends the request with no query string.
     */
    @GET("/mb-v2/v1/pages/dashboard")
    fun getDashboard(@Query("time_type") timeType: String?
    ): Single<TransactionDetailList>

    @GET("/mb-v2/v1/pages/bill-page/list")
    fun getBillPageList(): Single<ResultList>

    /**
     * Shares its request and response types with queryKgiPay.
     */
    @POST("/mb-v2/v1/payment/kgi/check-pay")
    fun checkKgiPay(@Body request: PaymentRequest
    ): Single<KgiPayResponse>

    /**
     * Sends the same AccountIdRequest2 body that sendOpenBankingOtp uses.
     */
    @POST("/mb-v2/v1/open-banking/disable")
    fun disableOpenBanking(@Body request: AccountIdRequest2
    ): Single<ApiResult>

    /**
     * The application result is decoded as HomeListResponse.
     */
    @POST("/mb-v2/v1/bill/installment/apply")
    fun applyBillInstallment(@Body request: ApplyInstallmentRequest
    ): Single<HomeListResponse>

    /**
     * Same body and response types as requestAuthCode, posted to the send/authcode path.
     */
    @POST("/mb-v2/v2/auth/send/authcode")
    fun sendAuthCode(@Body userAccountRequest: UserAccountRequest
    ): Single<SendAuthCodePage>

    /**
     * Same parameters as getSecuritiesTransactions, sent to the statistic sub-path.
     */
    @GET("/mb-v3/v1/asset/{assetID}/securities/transaction/statistic")
    fun getSecuritiesTransactionStatistic(@Path("assetID") assetId: Int,
        @Query("tradeType") tradeType: Int?,
        @Query("start") start: Long,
        @Query("end") end: Long,
        @Query("symbolIDList") symbolIDList: String?
    ): Single<TagPageList>

    /**
     * For the logged-out case; the body is a LoginRequest, not a PasswordRequest.
     */
    @POST("/mb-v2/v2/auth/password/not-login")
    fun updatePasswordNotLogin(@Body request: LoginRequest
    ): Single<ApiResult>

    /**
     * The account ID is in the path, and the new merchant info goes in the PUT body.
     */
    @PUT("/mb-v2/v1/account/merchant/{account_id}")
    fun updateAccountMerchant(@Path("account_id") accountId: Int,
        @Body request: ModifyMerchantInfoRequest
    ): Single<ApiResult>

    /**
     * A null code fails request building. id fills the second path segment.
     */
    @GET("/mb-v3/v1/merchant/{code}/agent/crawler/{id}")
    fun getMerchantAgentCrawler(@Path("code") code: String?, @Path("id") id: Int
    ): Single<MerchantResult>

    /**
     * Deletes the asset at the host-root path; the reply is only an ApiResult.
     */
    @DELETE("/mb-v3/v1/asset/{assetID}")
    fun deleteAsset(@Path("assetID") assetId: Int
    ): Single<ApiResult>

    /**
     * Deletes the rule given in the path; the reply is only an ApiResult.
     */
    @DELETE("/mb-v2/v1/rule/{rule_id}")
    fun deleteRule(@Path("rule_id") ruleId: Int
    ): Single<ApiResult>

    /**
     * The Kotlin name issuerCode goes out as merchantCode, and a null value drops it.
     */
    @GET("/mb-v3/v1/credit-card/type/list")
    fun getCreditCardTypeList(@Query("merchantCode") issuerCode: String?
    ): Single<TransactionPageList>

    /**
     * Posts the InvoiceMemberAuth body to a relative path.
     */
    @POST("invoice/register")
    fun registerInvoice(@Body memberAuth: InvoiceMemberAuth
    ): Single<ApiResult>

    /**
     * Booleans are written as true or false, and nulls are omitted. For example, (true, null,
     * false) gives check_announce=true&check_undetermined_category=false.
     */
    @GET("/mb-v2/v1/announce/glance")
    fun getAnnounceGlance(@Query("check_announce") checkAnnounce: Boolean?,
        @Query("check_undetermined_transfer") checkUndeterminedTransfer: Boolean?,
        @Query("check_undetermined_category") checkUndeterminedCategory: Boolean?
    ): Single<ApiResult>

    /**
     * Writes the config that getAutoSyncConfig reads.
     */
    @PUT("/mb-v2/v1/account/auto-sync/config")
    fun updateAutoSyncConfig(@Body autoSync: AutoSyncSetting2
    ): Single<ApiResult>

    /**
     * A null request fails request building.
     */
    @PUT("/mb-v2/v1/category/order")
    fun updateCategoryOrder(@Body request: CategoryOrderRequest?
    ): Single<ApiResult>

    /**
     * Takes no parameters and shares the SchemaListResponse type with getWithholdingAssets.
     */
    @GET("/mb-v2/v1/payment/available/asset")
    fun getPaymentAvailableAssets(
    ): Single<SchemaListResponse>

    /**
     * Relative path; currency is required and always sent.
     */
    @GET("currency/history")
    fun getCurrencyHistory(@Query("currency") currency: String
    ): Single<OtherListResponse>

    /**
     * Fetches data with POST, and the reply is decoded as ReminderPageList.
     */
    @POST("/mb-v2/v1/spent/options/lastMonthExpense")
    fun getLastMonthExpense(@Body request: LastMonthExpenseRequest
    ): Single<ReminderPageList>

    /**
     * The Kotlin parameter id fills the accountID placeholder.
     */
    @GET("/mb-v3/v1/account/{accountID}/setting/ob/scope")
    fun getAccountObScope(@Path("accountID") id: Int
    ): Single<AccountListResponse>

    /**
     * A null traceId is rejected as a path value.
     */
    @GET("/mb-v2/v1/open-banking/oauth/trace/status/{trace_id}")
    fun getOpenBankingTraceStatus(
        @Path("trace_id") traceId: String?
    ): Single<ItemPage>

    /**
     * The Kotlin name id fills merchant_id.
     */
    @GET("/mb-v2/v1/merchant/by-account/{merchant_id}")
    fun getMerchantByAccount(@Path("merchant_id") id: Int
    ): Single<NoticeListResponse>

    /**
     * The card list of the asset is decoded as AssetSettingsResponse.
     */
    @GET("/mb-v3/v1/asset/{assetID}/credit-card/list")
    fun getCreditCardList(@Path("assetID") id: Int
    ): Single<AssetSettingsResponse>

    /**
     * Posts a MerchantRequest body to confirm a policy.
     */
    @POST("/mb-v3/v1/policy/confirm")
    fun confirmPolicy(@Body request: MerchantRequest
    ): Single<ApiResult>

    /**
     * A "user/config" PATCH that sends NotifierSyncState.
     */
    @PATCH("user/config")
    fun putUserConfigFlags(@Body settings: NotifierSyncState
    ): Single<UserConfigListResponse>

    /**
     * The Kotlin assetId fills the assetId placeholder; the page is decoded as BankItemList.
     */
    @GET("/mb-v2/v1/pages/asset-detail/{assetId}")
    fun getAssetDetailPage(@Path("assetId") assetId: Int
    ): Single<BankItemList>

    /**
     * Takes no parameters and reads from the host-root reminder path.
     */
    @GET("/currency/reminder")
    fun getCurrencyReminders(): Single<BillListResponse>

    /**
     * A "user/config" PATCH that sends NotifierSettings.
     */
    @PATCH("user/config")
    fun putUserConfigValues(@Body settings: NotifierSettings
    ): Single<UserConfigListResponse>

    /**
     * A sixth "user/config" PATCH, with the undecided page's expense and income flags.
     */
    @PATCH("user/config")
    fun putUserConfigNormal(@Body settings: NormalSettingRequest
    ): Single<UserConfigListResponse>

    /**
     * A "user/config" PATCH that sends PaymentNotifierSettings.
     */
    @PATCH("user/config")
    fun putUserConfigSetting(@Body settings: PaymentNotifierSettings
    ): Single<UserConfigListResponse>

    /**
     * The host-root path has a repeated "account" segment, unlike the relative ebank delete.
     */
    @DELETE("/mb-v2/v1/account/account/{account_id}")
    fun deleteAccount(@Path("account_id") accountId: Int
    ): Single<ApiResult>

    /**
     * Same response type as getPaymentDetailByBill, keyed by payment_info_id.
     */
    @GET("/mb-v2/v1/payment/type/info/detail/{payment_info_id}")
    fun getPaymentInfoDetail(@Path("payment_info_id") paymentInfoId: Int
    ): Single<PaymentInfoDetailResponse>

    /**
     * Read counterpart of updateIapUserConfig.
     */
    @GET("mb-v2/v1/iap/user/info")
    fun getIapUserInfo(): Single<AccountListResponse2>

    /**
     * Uses GET with no parameters; the reply is only an ApiResult.
     */
    @GET("invoice/invoice-sync")
    fun syncInvoice(): Single<ApiResult>

    /**
     * Read counterpart of updateDeviceInfo.
     */
    @GET("/mb-v2/v1/device/info")
    fun getDeviceInfo(): Single<DataPageResponse>

    /**
     * Takes no parameters; the properties are decoded as UserEventPropertyResponse.
     */
    @GET("/mb-v2/v1/user/event/property")
    fun getUserEventProperties(
    ): Single<UserEventPropertyResponse>

    /**
     * Each List<Int> repeats its key once per element. For example, assetTypeIDs [1, 3] gives
     * asset_type_id=1&asset_type_id=3, and an empty list sends no such key. from_ts and to_ts are
     * always sent, while null assetID and cardNumber are dropped.
     */
    @GET("/mb-v2/v1/pages/transaction-page")
    fun getTransactionPage(@Query("from_ts") fromTs: Int,
        @Query("to_ts") toTs: Int,
        @Query("time_type") timeType: String?,
        @Query("asset_id") assetID: Int?,
        @Query("card_number") cardNumber: String?,
        @Query("asset_type_id") assetTypeIDs: List<Int>,
        @Query("check_status") checkStatus: List<Int>
    ): Single<AssetListResponse>

    /**
     * The code is nullable in the signature but must be non-null for the path.
     */
    @GET("/mb-v3/v1/policy/provide-iid/{merchant_code}")
    fun getProvideIidPolicy(@Path("merchant_code") merchantCode: String?
    ): Single<UserExistResponse>

    /**
     * Takes no parameters, unlike getAssetListV2, which requires asset_type_id.
     */
    @GET("asset/asset-list")
    fun getAssetList(): Single<AssetListDetailPage>

    /**
     * A policy endpoint decoded as PaymentRecordList, like getPolicyAnnounce and getMyPagePolicy.
     */
    @GET("/mb-v3/v1/policy/register")
    fun getPolicyRegister(): Single<PaymentRecordList>

    /**
     * updateAnnounceConfig writes to one config under this path by ID.
     */
    @GET("/mb-v2/v1/announce/config")
    fun getAnnounceConfig(): Single<AnnounceConfigResponse>

    /**
     * Takes no parameters; the asset list is decoded as CardInstallmentList.
     */
    @GET("/mb-v2/v1/spent/options/assetList")
    fun getSpentOptionsAssetList(): Single<CardInstallmentList>
}
