package app.api

import annotations.MutatingRequest
import io.reactivex.rxjava3.core.m_2
import app.model2.AccountAmountRequest
import model.AccountDetailPage
import model.AccountMerchantRequest
import model.AccountObScopeResponse
import model.AccountPageResponse
import app.model2.AddCashRequest
import app.model2.AnnounceConfigResponse
import model.AnnounceListResponse
import model.ApiResult
import app.model2.ApplyInstallmentRequest
import model.ApplyInstallmentResponse
import model.AssetDetailPage
import app.model2.AssetListResponse
import model.AssetListV2Response
import app.model2.AssetSettingsResponse
import model.AssetTrendDetailResponse
import model.AssetTrendResponse
import model.AuthCodeStatusResponse
import app.model2.AuthRequest
import model.AuthTokenResponse
import model.AutoSyncConfigRequest
import model.AutoSyncConfigResponse
import app.model2.AutoWithholdingSyncRequest
import model.AverageCurrencyRateResponse
import model.BalanceSheetResponse
import app.model2.BankAccountRequest
import model.BankAccountStatusResponse
import model.BankCurrencyResponse
import model.BillDetailPage
import app.model2.BillListResponse
import app.model2.BillPaymentRequest
import app.model2.CalInstallmentRequest
import model.CashAccountResponse
import model.CashAssetListResponse
import app.model2.CategoryListResponse
import app.model2.CategoryOrderRequest
import model.ChatMessageList
import model.ChatRoomResponse
import app.model2.CreateBudgetRequest
import app.model2.CreateCategoryRequest
import model.CreateCategoryResponse
import model.CreateCurrencyReminderRequest
import model.CreateCurrencyReminderResponse
import app.model2.CreateManualAssetRequest
import app.model2.CreateRuleRequest
import model.CreateRuleResponse
import model.CreditCardBannerListResponse
import model.CreditCardListResponse
import model.CreditCardRecommendationResponse
import model.CreditCardTypeListResponse
import model.CreditCardTypeRequest
import model.CreditCardTypeTagListResponse
import model.CurrencyHistoryResponse
import app.model2.CurrencyListResponse
import app.model2.CurrencyReminder
import model.CurrencyReminderListResponse
import app.model2.DashboardResponse
import model.DeleteCurrencyReminderResponse
import model.DeleteTagRequest
import model.DeleteTagResponse
import model.DeviceInfoResponse
import app.model2.EnableFlag
import app.model2.ExtraUserInfoData
import app.model2.FavoriteCurrencyRequest
import model.FinProductBalanceResponse
import model.FutureInstallmentResponse
import model.IapProductResponse
import model.IapReceiptInitResponse
import model.IapUserConfigRequest
import model.IapUserConfigResponse
import model.IapUserInfoResponse
import model.InAppNotifyResponse
import model.InstallmentCalculateResponse
import model.InstallmentContractResponse
import app.model2.InstallmentIgnoreRequest
import model.InstallmentInfoResponse
import model.InsuranceDetailPage
import model.InvestmentPageResponse
import app.model2.InvoiceAssignRequest
import app.model2.InvoiceCarrierResponse
import model.InvoiceListResponse
import app.model2.InvoiceMemberAuth
import model.InvoiceReviewResponse
import app.model2.KeyRequest
import model.KgiLoanApplyResponse
import model.KgiPayResponse
import model.KmsKeyResponse
import app.model2.LastMonthExpenseRequest
import model.LastMonthExpenseResponse
import app.model2.LoginRequest
import app.model2.MerchantAgentDetailList
import model.MerchantByAccountResponse
import model.MerchantListResponse
import model.MerchantPolicyResponse
import app.model2.MerchantResult
import model.MerchantTypeListResponse
import app.model2.ModifyAssetSettingRequest
import app.model2.ModifyMerchantInfoRequest
import app.model2.NotifierSettings
import app.model2.NotifierSyncState
import model.OauthTraceStatusResponse
import model.OpenBankingAccountRequest
import model.OpenBankingAccountStatusResponse
import model.OpenBankingEnableResponse
import model.OtpSendResponse
import app.model2.OtpStatusResult
import model.OtpVerifyResponse
import app.model2.PasswordRequest
import model.PasswordStatusResponse
import model.PaymentAvailableAssetResponse
import model.PaymentDetailPage
import model.PaymentInfoDetailResponse
import model.PaymentListPage
import model.PaymentManagementAccountList
import app.model2.PaymentNotifierSettings
import app.model2.PaymentParamsRequest
import app.model2.PaymentRequest
import app.model2.PaymentResult
import model.PaymentTypeListResponse
import model.PinSpentPlanRequest
import model.PolicyConfirmRequest
import model.PolicyResponse
import app.model2.PostbackMessage
import app.model2.ProductRequest
import app.model2.PushTokenRequest
import app.model2.ReadAnnounceListResponse
import model.RsaPublicKeyResponse
import model.RuleListResponse
import model.SecuritiesHoldingResponse
import model.SecuritiesHoldingStatisticResponse
import model.SecuritiesTransactionResponse
import model.SecuritiesTransactionStatisticResponse
import app.model2.SendAuthCodePage
import app.model2.SessionAuthRequest
import app.model2.SignedData
import model.SpentOptionsAssetListResponse
import model.SpentPlanDetailResponse
import model.SpentPlanListResponse
import app.model2.SplitTransactionRequest
import app.model2.SwitchWeeklySyncRequest
import model.SyncAccountResponse
import app.model2.SyncEnableRequest
import model.TagUsageResponse
import app.model2.TdRateDetailResponse
import app.model2.TextMessageRequest
import model.TimeDepositSupportResponse
import model.TransactionCheckPageResponse
import app.model2.TransactionCheckStatusRequest
import model.TransactionDetailPage
import model.TransactionEdgeTimeResponse
import model.TransactionPageResponse
import model.TransactionSplitResponse
import model.UnreadAnnounceCountResponse
import app.model2.UpdateBudgetRequest
import app.model2.UpdateCategoryRequest
import model.UpdateCurrencyReminderResponse
import app.model2.UserAccountRequest
import model.UserConfigResponse
import app.model2.UserDefinedTransaction
import model.UserEventPropertyResponse
import app.model2.UserExistResponse
import app.model2.UserIdentityRequest
import model.UserInfoResponse
import model.VerifyReceiptRequest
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
 * Paths that start with "/" resolve from the host root and drop any path part of the base URL.
 * Paths without the slash are appended to the base URL's path. The two forms reach the same URL
 * only when the base URL has no path, so keep the existing form when editing a route.
 */
interface ApiService {

    @POST("/mb-v2/v2/auth/check/password")
    fun checkPassword(@Body body: PasswordRequest): m_2<ApiResult>

    @GET("/mb-v2/v1/pages/transaction-check-page")
    fun getTransactionCheckPage(@Query("time_type") timeType: String
    ): m_2<TransactionCheckPageResponse>

    @GET("/mb-v3/v1/merchant/{code}/agent")
    fun getMerchantAgent(@Path("code") code: String
    ): m_2<MerchantAgentDetailList>

    /**
     * The raw RequestBody skips the converter, so the caller sets the content type and encoding.
     */
    @POST("/mb-crm/message/screenshot")
    fun uploadScreenshot(@Body body: RequestBody
    ): m_2<ApiResult>

    // The path suffix is inserted without URL encoding
    @POST("/mb-crm/postback{url}")
    fun postbackNotification(
        @Path(value = "url", encoded = true) path: String,
        @Body postbackMessage: PostbackMessage
    ): m_2<ApiResult>

    @PATCH("/mb-v2/v1/category/{category_id}")
    fun updateCategory(@Path("category_id") categoryId: Int,
                       @Body request: UpdateCategoryRequest
    ): m_2<ApiResult>

    @GET("/mb-v3/v1/credit-card/type/tag/list")
    fun getCreditCardTypeTagList(
    ): m_2<CreditCardTypeTagListResponse>

    @GET("/mb-v3/v1/policy/ob-oauth/{merchant_code}")
    fun getObOauthPolicy(
        @Path("merchant_code") merchantCode: String
    ): m_2<MerchantPolicyResponse>

    @GET("/mb-v2/v1/auth/logout")
    fun logout(): m_2<ApiResult>

    @GET("/mb-v2/v1/announce/readall")
    fun markAllAnnouncementsRead(
    ): m_2<ApiResult>

    @PATCH("/mb-v2/v1/future/installment/ignore")
    fun ignoreFutureInstallment(@Body request: InstallmentIgnoreRequest
    ): m_2<ApiResult>

    /**
     * A null list leaves the query key out and requests no filter. The string's format is up to
     * the caller.
     */
    @GET("/mb-v2/v1/rule/list")
    fun getRuleList(@Query("rule_id_list") ruleIds: String?
    ): m_2<RuleListResponse>

    @DELETE("/mb-v2/v1/category/{category_id}")
    fun deleteCategory(@Path("category_id") categoryId: Int
    ): m_2<ApiResult>

    @MutatingRequest
    @POST("/mb-v2/v1/open-banking/enable")
    fun enableOpenBanking(@Body bankAccountRequest: BankAccountRequest
    ): m_2<OpenBankingEnableResponse>

    @GET("/mb-v2/v1/auth/user/info")
    fun getUserInfo(
    ): m_2<UserInfoResponse>

    /**
     * Relative path, unlike most routes here. A null source leaves the query out.
     */
    @GET("mb-v2/v1/sync/account")
    fun getSyncAccount(@Query("source") source: String?
    ): m_2<SyncAccountResponse>

    @POST("/mb-v2/v1/auth/fast/login")
    fun fastLogin(@Body request: SignedData?
    ): m_2<ApiResult>

    /**
     * Absolute path, while createCurrencyReminder uses the relative "currency/reminder". With a
     * base URL that has a path, the two hit different prefixes.
     */
    @DELETE("/currency/reminder/{currency_reminder_id}")
    fun deleteCurrencyReminder(@Path("currency_reminder_id") currencyReminderId: Int
    ): m_2<DeleteCurrencyReminderResponse>

    @PUT("/mb-v2/v1/announce/config/{config_id}")
    fun updateAnnounceConfig(@Path("config_id") configID: Int,
        @Body enableFlag: EnableFlag
    ): m_2<ApiResult>

    @PUT("/mb-v2/v1/transaction/check-status")
    fun updateTransactionCheckStatus(@Body request: TransactionCheckStatusRequest?
    ): m_2<ApiResult>

    /**
     * Each null argument drops its query key. Passing all nulls sends a bare request.
     */
    @GET("/mb-crm/message")
    fun getChatMessages(@Query("roomID") roomId: String?, @Query("offset") offset: Int?, @Query("messageID") messageID: String?
    ): m_2<ChatMessageList?>

    @POST("/mb-v2/v1/auth/check/bank-account/status")
    fun getBankAccountStatus(@Body request: UserAccountRequest?
    ): m_2<BankAccountStatusResponse>

    @POST("/mb-crm/message")
    fun sendChatMessage(@Body message: TextMessageRequest
    ): m_2<ApiResult>

    @GET("/mb-v2/v1/transaction/split/{transaction_id}")
    fun getTransactionSplit(@Path("transaction_id") transactionId: Int
    ): m_2<TransactionSplitResponse>

    /**
     * Relative path, resolved against the base URL's path.
     */
    @POST("account/cash")
    fun createCashAccount(@Body request: AccountAmountRequest?
    ): m_2<CashAccountResponse>

    @GET("/mb-v2/v1/pages/insurance-detail/{id}")
    fun getInsuranceDetailPage(@Path("id") id: Int
    ): m_2<InsuranceDetailPage>

    @POST("/mb-v2/v2/auth/call/authcode")
    fun requestAuthCode(@Body userAccountRequest: UserAccountRequest
    ): m_2<SendAuthCodePage?>

    @POST("mb-v2/v1/account/merchant")
    fun createAccountMerchant(@Body request: AccountMerchantRequest
    ): m_2<ApiResult>

    /**
     * pageLoaded is sent as the offset, so it counts items already loaded, not pages.
     */
    @GET("invoice/invoice-list")
    fun getInvoiceList(
        @Query("account_id") selectedId: Int?,
        @Query("limit") pageSize: Int?,
        @Query("offset") pageLoaded: Int?
    ): m_2<InvoiceListResponse>

    @GET("invoice/invoice-review")
    fun getInvoiceReview(): m_2<InvoiceReviewResponse>

    @PATCH("/mb-v2/v1/spent/plan/pin")
    fun pinSpentPlan(@Body request: PinSpentPlanRequest): m_2<ApiResult>

    @GET("/mb-v2/v1/category/list")
    fun getCategoryList(
    ): m_2<CategoryListResponse>

    @GET("/mb-v2/v1/pages/transaction-detail/{transaction_id}")
    fun getTransactionDetailPage(@Path("transaction_id") transactionId: Int
    ): m_2<TransactionDetailPage>

    @GET("currency/bank")
    fun getBankCurrencies(@Query("from") from: String?,
        @Query("to") to: String?
    ): m_2<BankCurrencyResponse>

    @GET("/mb-v3/v1/asset/trend")
    fun getAssetTrend(@Query("timeFrom") timeFrom: String?,
        @Query("timeTo") timeTo: String?
    ): m_2<AssetTrendResponse>

    @GET("/mb-v2/v1/tag/usage")
    fun getTagUsage(): m_2<TagUsageResponse>

    /**
     * Same response type as getPaymentAvailableAssets, narrowed to one bill type.
     */
    @GET("/mb-v2/v1/payment/available/withholding/asset/{bill_type_id}")
    fun getWithholdingAssets(@Path("bill_type_id") billTypeId: Int
    ): m_2<PaymentAvailableAssetResponse>

    /**
     * The same route is declared again as getInvestmentFxAssetList with a different response type.
     * The caller picks the method that matches the asset type it asks for.
     */
    @GET("/mb-v2/v1/investment/asset-type/{asset_type_id}/list")
    fun getInvestmentAssetList(@Path("asset_type_id") assetTypeId: Int
    ): m_2<InvestmentAssetResponse>

    @GET("/mb-v2/v1/payment/type/list")
    fun getPaymentTypeList(): m_2<PaymentTypeListResponse>

    @GET("/fin-product/time-deposit/rate")
    fun getTimeDepositRate(@Query("currency") currency: String?
    ): m_2<TdRateDetailResponse>

    @GET("invoice/invoice-carrier")
    fun getInvoiceCarrier(
        @Query("account_id") selectedId: Int?
    ): m_2<InvoiceCarrierResponse>

    @HTTP(hasBody = true, method = "DELETE", path = "/mb-v2/v1/tag")
    fun deleteTag(@Body request: DeleteTagRequest): m_2<DeleteTagResponse>

    @GET("/mb-v3/v1/currency/list")
    fun getCurrencyList(): m_2<CurrencyListResponse>

    /**
     * Several methods PATCH "user/config", each with its own body type. The JSON sent is whatever
     * the converter produces for that type.
     */
    @PATCH("user/config")
    fun putUserConfig(@Body request: SyncEnableRequest): m_2<UserConfigResponse>

    @PUT("/currency/reminder/{currency_reminder_id}")
    fun updateCurrencyReminder(@Path("currency_reminder_id") currencyReminderId: Int,
        @Body currencyReminder: CurrencyReminder?
    ): m_2<UpdateCurrencyReminderResponse>

    @GET("/mb-v2/v1/announce/unread/count")
    fun getUnreadAnnouncementCount(
    ): m_2<UnreadAnnounceCountResponse>

    /**
     * Relative path, with a leading-slash-free form like createAccountMerchant.
     */
    @MutatingRequest
    @POST("mb-v2/v1/transaction/cash")
    fun createCashTransaction(@Body request: AddCashRequest
    ): m_2<ApiResult>

    @GET("/mb-v2/v1/transaction/edge/time")
    fun getTransactionEdgeTime(@Query("time_type") timeType: String?
    ): m_2<TransactionEdgeTimeResponse>

    @POST("/mb-v2/v1/payment/kgi/query/bybill/{bill_id}")
    fun queryKgiByBill(@Path("bill_id") billId: Int
    ): m_2<PaymentResult>

    /**
     * POST, not PUT, replaces the split of the original transaction named in the path.
     */
    @MutatingRequest
    @POST("/mb-v2/v1/transaction/split/{origin_transaction_id}")
    fun updateTransactionSplit(@Path("origin_transaction_id") originTransactionId: Int,
        @Body request: SplitTransactionRequest
    ): m_2<ApiResult>

    @GET("/mb-v2/v1/payment/type/info/detail-bybill/{bill_id}")
    fun getPaymentDetailByBill(@Path("bill_id") billId: Int
    ): m_2<PaymentInfoDetailResponse>

    @GET("/mb-v2/v1/spent/plan/{spent_plan_id}")
    fun getSpentPlan(@Path("spent_plan_id") spentPlanId: Int
    ): m_2<SpentPlanDetailResponse>

    /**
     * The page argument is sent as the offset, so callers pass an item offset here.
     */
    @GET("/mb-v2/v1/announce/list/sync-history")
    fun getAnnounceSyncHistory(@Query("offset") page: Int, @Query("limit") limit: Int
    ): m_2<AnnounceListResponse>

    @POST("/mb-v2/v2/auth/register")
    fun register(@Body request: LoginRequest?
    ): m_2<ApiResult>

    @DELETE("/mb-v2/v1/bill/bill/{bill_id}")
    fun deleteBill(@Path("bill_id") billId: Int
    ): m_2<ApiResult>

    @POST("/mb-v2/v2/auth/password")
    fun updatePassword(@Body request: PasswordRequest
    ): m_2<ApiResult>

    @POST("/mb-v2/v1/bill/installment/calculate")
    fun calculateInstallment(@Body request: CalInstallmentRequest?
    ): m_2<InstallmentCalculateResponse>

    @GET("/mb-v3/v1/policy/announce")
    fun getPolicyAnnounce(
    ): m_2<PolicyResponse>

    @POST("/mb-v2/v1/auth/fast/login/enable")
    fun enableFastLogin(@Body request: KeyRequest
    ): m_2<ApiResult>

    /**
     * Same route as getInvestmentAssetList, parsed as a different response type.
     */
    @GET("/mb-v2/v1/investment/asset-type/{asset_type_id}/list")
    fun getInvestmentFxAssetList(@Path("asset_type_id") assetTypeId: Int
    ): m_2<InvestmentFxAssetResponse>

    @MutatingRequest
    @PUT("/mb-v2/v1/spent/plan")
    fun updateSpentPlan(@Body request: UpdateBudgetRequest
    ): m_2<ApiResult>

    @GET("/mb-v3/v1/policy/my-page")
    fun getMyPagePolicy(
    ): m_2<PolicyResponse>

    /**
     * The GET uses an absolute path, while updateAssetSettings PUTs to the relative
     * "mb-v3/v1/asset/{assetID}/settings".
     */
    @GET("/mb-v3/v1/asset/{assetID}/settings")
    fun getAssetSettings(@Path("assetID") id: Int
    ): m_2<AssetSettingsResponse>

    @GET("/mb-v3/v1/dashboard/balance-sheet")
    fun getBalanceSheet(
    ): m_2<BalanceSheetResponse>

    /**
     * Both the body and the emitted result are declared nullable. A null body is still rejected by
     * Retrofit.
     */
    @POST("/mb-v2/v2/auth/verify/authcode")
    fun verifyAuthCode(@Body auth: AuthRequest?
    ): m_2<AuthCodeStatusResponse?>

    @GET("/mb-v2/v1/announce/list/main")
    fun getMainAnnouncements(@Query("offset") offset: Int, @Query("limit") limit: Int
    ): m_2<AnnounceListResponse>

    @GET("/mb-v2/v3/pages/account-page")
    fun getAccountPage(): m_2<AccountPageResponse>

    @GET("/mb-v3/v1/asset/trend/detail")
    fun getAssetTrendDetail(@Query("time") time: String?
    ): m_2<AssetTrendDetailResponse>

    /**
     * Same "user/config" PATCH as putUserConfig, with a favourite-currency body.
     */
    @PATCH("user/config")
    fun putUserConfigRecord(@Body request: FavoriteCurrencyRequest?
    ): m_2<UserConfigResponse>

    @GET("/mb-v2/v1/auth/password/status")
    fun getPasswordStatus(
    ): m_2<PasswordStatusResponse>

    @GET("/mb-v3/v1/recommendation/credit-card/{productID}")
    fun getRecommendedCreditCard(@Path("productID") productID: Int
    ): m_2<CreditCardRecommendationResponse>

    @GET("user/config")
    fun getUserConfig(): m_2<UserConfigResponse>

    /**
     * The trailing slash is sent as part of the path.
     */
    @GET("/mb-v3/v1/auth/token/")
    fun getAuthToken(
    ): m_2<AuthTokenResponse>

    @GET("/mb-v2/v1/payment/management/account")
    fun getPaymentManagementAccount(@Query("payment_info_id") paymentInfoId: Int?,
        @Query("payment_bill_type") paymentBillType: Int?
    ): m_2<PaymentManagementAccountList>

    @POST("mb-v2/v1/iap/receipt/init")
    fun initIapReceipt(@Body product: ProductRequest
    ): m_2<IapReceiptInitResponse>

    @POST("currency/reminder")
    fun createCurrencyReminder(@Body request: CreateCurrencyReminderRequest?
    ): m_2<CreateCurrencyReminderResponse>

    @PUT("/mb-v2/v1/auth/user-account")
    fun unlinkUserAccount(@Body request: UserAccountRequest
    ): m_2<ApiResult>

    /**
     * A null tradeType omits the filter from the query.
     */
    @GET("/mb-v3/v1/asset/{assetID}/securities/holding/statistic")
    fun getSecuritiesHoldingStatistic(@Path("assetID") assetId: Int,
        @Query("tradeType") tradeType: Int?
    ): m_2<SecuritiesHoldingStatisticResponse>

    @POST("/mb-v2/v1/auth/password/status")
    fun checkPasswordStatus(@Body request: UserAccountRequest
    ): m_2<PasswordStatusResponse>

    @GET("/currency/avg/rate/v2")
    fun getAverageCurrencyRate(
    ): m_2<AverageCurrencyRateResponse>

    @POST("/mb-v2/v1/category")
    fun createCategory(@Body request: CreateCategoryRequest?
    ): m_2<CreateCategoryResponse>

    @GET("/mb-v2/v1/open-banking/otp/status/{merchant_code}")
    fun getOpenBankingOtpStatus(
        @Path("merchant_code") merchantCode: String?
    ): m_2<OtpStatusResult>

    @POST("mb-v2/v1/iap/receipt/verify")
    fun verifyIapReceipt(@Body receipt: VerifyReceiptRequest
    ): m_2<ApiResult>

    @POST("/mb-v2/v1/payment/kgi/query/pay")
    fun queryKgiPay(@Body request: PaymentRequest): m_2<KgiPayResponse>

    @GET("/mb-v2/v1/pages/account-detail/{account_id}")
    fun getAccountDetailPage(@Path("account_id") accountId: String?
    ): m_2<AccountDetailPage>

    @GET("/mb-v2/v1/pages/bill-detail/{bill_id}")
    fun getBillDetailPage(@Path("bill_id") billId: Int
    ): m_2<BillDetailPage>

    /**
     * The Kotlin default applies only to Kotlin callers that omit the argument. Retrofit always
     * sends includeHistory=true or includeHistory=false.
     */
    @GET("/mb-v3/v1/asset/{assetID}/securities/holding")
    fun getSecuritiesHoldingList(
        @Path("assetID") assetId: Int, @Query("includeHistory") includeHistory: Boolean = true
    ): m_2<SecuritiesHoldingResponse>

    /**
     * A null source or noWait drops that query key.
     */
    @GET("mb-v2/v1/sync/account/{account_id}")
    fun syncAccount(@Path("account_id") accountId: Int, @Query("source") source: String?,
        @Query("nowait") noWait: Int?
    ): m_2<ApiResult>

    @GET("/mb-v2/v1/open-banking/account/status/{account_id}")
    fun getOpenBankingAccountStatus(
        @Path("account_id") accountId: Int
    ): m_2<OpenBankingAccountStatusResponse>

    @GET("/mb-v2/v1/bill/installment/info/{bill_id}")
    fun getInstallmentInfo(@Path("bill_id") billId: Int
    ): m_2<InstallmentInfoResponse>

    /**
     * start and end are Long, unlike the Int timestamps of getTransactionPage. A null symbolIDList
     * omits the symbol filter.
     */
    @GET("/mb-v3/v1/asset/{assetID}/securities/transaction")
    fun getSecuritiesTransactions(@Path("assetID") assetId: Int,
        @Query("tradeType") tradeType: Int?,
        @Query("start") start: Long,
        @Query("end") end: Long,
        @Query("symbolIDList") symbolIDList: String?
    ): m_2<SecuritiesTransactionResponse>

    @POST("invoice/copy/transaction")
    fun copyInvoiceTransaction(@Body request: InvoiceAssignRequest
    ): m_2<ApiResult>

    /**
     * Relative path, unlike getAssetSettings for the same resource.
     */
    @PUT("mb-v3/v1/asset/{assetID}/settings")
    fun updateAssetSettings(@Path("assetID") assetId: Int,
        @Body request: ModifyAssetSettingRequest
    ): m_2<ApiResult>

    @GET("/mb-v3/v1/recommendation/credit-card/banner-list")
    fun getCreditCardBannerList(
    ): m_2<CreditCardBannerListResponse>

    @POST("/mb-v2/v1/open-banking/otp/send")
    fun sendOpenBankingOtp(@Body request: OpenBankingAccountRequest
    ): m_2<OtpSendResponse>

    @POST("/mb-v3/v1/asset/manual")
    fun createManualAsset(@Body request: CreateManualAssetRequest
    ): m_2<ApiResult>

    @MutatingRequest
    @PATCH("/mb-v2/v1/account/settings/{account_id}")
    fun updateAccountSettings(@Path("account_id") accountId: Int,
        @Body request: AutoWithholdingSyncRequest
    ): m_2<ApiResult>

    @PUT("/mb-v2/v1/device/info")
    fun updateDeviceInfo(@Body request: PushTokenRequest
    ): m_2<ApiResult>

    @DELETE("/mb-v2/v1/transaction/{transaction_id}")
    fun deleteTransaction(@Path("transaction_id") transactionId: Int
    ): m_2<ApiResult>

    /**
     * Retrofit binds by annotation, so the body coming before the path argument does not matter. A
     * null body is rejected.
     */
    @PATCH("/mb-v2/v1/transaction/{transaction_id}")
    fun updateTransaction(@Body request: UserDefinedTransaction?,
        @Path("transaction_id") transactionId: Int
    ): m_2<ApiResult>

    @GET("/fin-product/time-deposit/support")
    fun getTimeDepositSupport(
    ): m_2<TimeDepositSupportResponse>

    @POST("/mb-v2/v2/auth/authcode/status")
    fun getAuthCodeStatus(@Body request: UserAccountRequest?
    ): m_2<AuthCodeStatusResponse>

    @POST("/mb-v2/v2/auth/login")
    fun login(@Body request: LoginRequest?
    ): m_2<ApiResult>

    @DELETE("/mb-v2/v1/spent/plan/{spent_plan_id}")
    fun deleteSpentPlan(@Path("spent_plan_id") spentPlanId: Int
    ): m_2<ApiResult>

    @GET("/mb-v2/v1/secure/rsa/pub")
    fun getRsaPublicKey(): m_2<RsaPublicKeyResponse>

    @GET("/mb-crm/chatroom")
    fun getChatRoom(): m_2<ChatRoomResponse>

    @GET("mb-v2/v1/asset/cash-asset-list")
    fun getCashAssetList(): m_2<CashAssetListResponse>

    /**
     * Both the UUID and the body must be non-null when the call is made, even though both are
     * typed nullable.
     */
    @PUT("/mb-v2/v1/payment/payment/{payment_uuid}")
    fun updatePayment(@Path("payment_uuid") paymentUuid: String?, @Body request: BillPaymentRequest?
    ): m_2<ApiResult>

    @POST("/mb-v2/v1/open-banking/otp/verify")
    fun verifyOpenBankingOtp(@Body request: SessionAuthRequest
    ): m_2<OtpVerifyResponse>

    /**
     * The trailing slash is sent as part of the path.
     */
    @GET("/mb-v2/v1/future/installment/")
    fun getFutureInstallment(
    ): m_2<FutureInstallmentResponse>

    /**
     * The bind flag is an Int query, not a Boolean, so the caller passes the numeric value the
     * server expects.
     */
    @POST("/mb-v2/v1/payment/kgi/query")
    fun queryKgiPayment(@Body request: PaymentParamsRequest, @Query("bind") isCardBind: Int
    ): m_2<PaymentResult>

    @PATCH("/mb-v3/v1/asset/{assetID}/credit-card/{cardID}/type")
    fun updateCreditCardType(@Path("assetID") assetId: Int,
        @Path("cardID") creditCardId: Int,
        @Body request: CreditCardTypeRequest
    ): m_2<ApiResult>

    /**
     * currency may be null and is then omitted. assetType is always sent.
     */
    @GET("/fin-product/balance")
    fun getFinProductBalance(@Query("currency") currency: String?, @Query("asset_type") assetType: Int
    ): m_2<FinProductBalanceResponse>

    /**
     * Relative path, unlike deleteAccount, which uses an absolute route.
     */
    @DELETE("account/ebank/{account_id}")
    fun deleteEbankAccount(@Path("account_id") accountID: Int
    ): m_2<ApiResult>

    @GET("/mb-v2/v1/pages/payment/list")
    fun getPaymentPages(): m_2<PaymentListPage>

    @POST("/mb-v2/v1/auth/check/bank-account")
    fun checkBankAccount(@Body data: UserIdentityRequest?
    ): m_2<ApiResult>

    @PATCH("/mb-v2/v1/spent/options/sync")
    fun syncSpentOptions(@Body request: SwitchWeeklySyncRequest
    ): m_2<ApiResult>

    @MutatingRequest
    @POST("/mb-v2/v1/rule")
    fun createRule(@Body request: CreateRuleRequest
    ): m_2<CreateRuleResponse>

    @GET("mb-v3/v1/merchant/list")
    fun getMerchantList(
    ): m_2<MerchantListResponse>

    @PUT("mb-v2/v1/iap/user/config")
    fun updateIapUserConfig(@Body body: IapUserConfigRequest): m_2<IapUserConfigResponse>

    @GET("/mb-v2/v1/bill/installment/contract/{bill_id}")
    fun getBillInstallmentContract(@Path("bill_id") billId: Int
    ): m_2<InstallmentContractResponse>

    @GET("/mb-v2/v2/pages/investment")
    fun getInvestmentPage(
    ): m_2<InvestmentPageResponse>

    @GET("/mb-v2/v1/announce/read/{announce_id}")
    fun getAnnouncementRead(@Path("announce_id") announceId: Int
    ): m_2<ReadAnnounceListResponse>

    @GET("mb-v2/v1/iap/product")
    fun getIapProducts(
    ): m_2<IapProductResponse>

    @MutatingRequest
    @PATCH("/mb-v2/v1/auth/user/info/extra")
    fun updateUserInfoExtra(@Body request: ExtraUserInfoData?
    ): m_2<ApiResult>

    @POST("/mb-v2/v2/auth/user/is-exist")
    fun checkUserExists(@Body userId: UserAccountRequest
    ): m_2<UserExistResponse>

    @GET("/mb-v2/v1/kms/key")
    fun getKmsKey(
    ): m_2<KmsKeyResponse>

    @GET("asset/asset-list/v2")
    fun getAssetListV2(@Query("asset_type_id") assetTypeId: Int
    ): m_2<AssetListV2Response>

    @POST("/mb-v2/v1/payment/payment")
    fun createPayment(@Body request: BillPaymentRequest
    ): m_2<ApiResult>

    @GET("/mb-v3/v1/announce/in-app-notify")
    fun getInAppNotify(@Query("read") read: Int
    ): m_2<InAppNotifyResponse>

    @POST("/mb-crm/message/menu")
    fun sendChatMenuMessage(@Body message: TextMessageRequest
    ): m_2<ApiResult>

    @GET("/mb-v2/v1/spent/plan")
    fun getSpentPlans(): m_2<SpentPlanListResponse>

    @GET("/mb-v2/v1/account/auto-sync/config")
    fun getAutoSyncConfig(): m_2<AutoSyncConfigResponse>

    @DELETE("/mb-v2/v1/payment/payment/{payment_uuid}")
    fun deletePayment(@Path("payment_uuid") paymentUuid: String
    ): m_2<ApiResult>

    /**
     * noToken is always sent because it is a non-null Int.
     */
    @GET("fin-product/loan/apply/kgi")
    fun getKgiLoanApply(@Query("notoken") noToken: Int
    ): m_2<KgiLoanApplyResponse>

    @POST("/mb-v2/v1/spent/plan")
    fun createSpentPlan(@Body request: CreateBudgetRequest
    ): m_2<ApiResult>

    @GET("mb-v3/v1/merchant/type/list")
    fun getMerchantTypeList(
    ): m_2<MerchantTypeListResponse>

    @GET("/mb-v2/v1/pages/payment/detail/{uuid}")
    fun getPaymentDetail(@Path("uuid") uuid: String?
    ): m_2<PaymentDetailPage>

    @GET("/mb-v2/v1/pages/dashboard")
    fun getDashboard(@Query("time_type") timeType: String?
    ): m_2<DashboardResponse>

    @GET("/mb-v2/v1/pages/bill-page/list")
    fun getBillPageList(): m_2<BillListResponse>

    @POST("/mb-v2/v1/payment/kgi/check-pay")
    fun checkKgiPay(@Body request: PaymentRequest
    ): m_2<KgiPayResponse>

    @POST("/mb-v2/v1/open-banking/disable")
    fun disableOpenBanking(@Body request: OpenBankingAccountRequest
    ): m_2<ApiResult>

    @POST("/mb-v2/v1/bill/installment/apply")
    fun applyBillInstallment(@Body request: ApplyInstallmentRequest
    ): m_2<ApplyInstallmentResponse>

    @POST("/mb-v2/v2/auth/send/authcode")
    fun sendAuthCode(@Body userAccountRequest: UserAccountRequest
    ): m_2<SendAuthCodePage?>

    /**
     * Same parameters as getSecuritiesTransactions, returning statistics instead of rows.
     */
    @GET("/mb-v3/v1/asset/{assetID}/securities/transaction/statistic")
    fun getSecuritiesTransactionStatistic(@Path("assetID") assetId: Int,
        @Query("tradeType") tradeType: Int?,
        @Query("start") start: Long,
        @Query("end") end: Long,
        @Query("symbolIDList") symbolIDList: String?
    ): m_2<SecuritiesTransactionStatisticResponse>

    @POST("/mb-v2/v2/auth/password/not-login")
    fun updatePasswordNotLogin(@Body request: LoginRequest
    ): m_2<ApiResult>

    @PUT("/mb-v2/v1/account/merchant/{account_id}")
    fun updateAccountMerchant(@Path("account_id") accountId: Int,
        @Body request: ModifyMerchantInfoRequest
    ): m_2<ApiResult>

    @GET("/mb-v3/v1/merchant/{code}/agent/crawler/{id}")
    fun getMerchantAgentCrawler(@Path("code") code: String?, @Path("id") id: Int
    ): m_2<MerchantResult>

    @DELETE("/mb-v3/v1/asset/{assetID}")
    fun deleteAsset(@Path("assetID") assetId: Int
    ): m_2<ApiResult>

    @DELETE("/mb-v2/v1/rule/{rule_id}")
    fun deleteRule(@Path("rule_id") ruleId: Int
    ): m_2<ApiResult>

    @GET("/mb-v3/v1/credit-card/type/list")
    fun getCreditCardTypeList(@Query("merchantCode") issuerCode: String?
    ): m_2<CreditCardTypeListResponse>

    @POST("invoice/register")
    fun registerInvoice(@Body memberAuth: InvoiceMemberAuth
    ): m_2<ApiResult>

    /**
     * Each null flag drops its query key. Booleans go out as "true" or "false".
     */
    @GET("/mb-v2/v1/announce/glance")
    fun getAnnounceGlance(@Query("check_announce") checkAnnounce: Boolean?,
        @Query("check_undetermined_transfer") checkUndeterminedTransfer: Boolean?,
        @Query("check_undetermined_category") checkUndeterminedCategory: Boolean?
    ): m_2<ApiResult>

    @PUT("/mb-v2/v1/account/auto-sync/config")
    fun updateAutoSyncConfig(@Body autoSync: AutoSyncConfigRequest
    ): m_2<ApiResult>

    @PUT("/mb-v2/v1/category/order")
    fun updateCategoryOrder(@Body request: CategoryOrderRequest?
    ): m_2<ApiResult>

    @GET("/mb-v2/v1/payment/available/asset")
    fun getPaymentAvailableAssets(
    ): m_2<PaymentAvailableAssetResponse>

    /**
     * Relative path. currency is non-null, so the key is always present.
     */
    @GET("currency/history")
    fun getCurrencyHistory(@Query("currency") currency: String
    ): m_2<CurrencyHistoryResponse>

    /**
     * A POST that reads data, carrying its parameters in the body.
     */
    @POST("/mb-v2/v1/spent/options/lastMonthExpense")
    fun getLastMonthExpense(@Body request: LastMonthExpenseRequest
    ): m_2<LastMonthExpenseResponse>

    @GET("/mb-v3/v1/account/{accountID}/setting/ob/scope")
    fun getAccountObScope(@Path("accountID") id: Int
    ): m_2<AccountObScopeResponse>

    @GET("/mb-v2/v1/open-banking/oauth/trace/status/{trace_id}")
    fun getOpenBankingTraceStatus(
        @Path("trace_id") traceId: String?
    ): m_2<OauthTraceStatusResponse>

    @GET("/mb-v2/v1/merchant/by-account/{merchant_id}")
    fun getMerchantByAccount(@Path("merchant_id") id: Int
    ): m_2<MerchantByAccountResponse>

    @GET("/mb-v3/v1/asset/{assetID}/credit-card/list")
    fun getCreditCardList(@Path("assetID") id: Int
    ): m_2<CreditCardListResponse>

    @POST("/mb-v3/v1/policy/confirm")
    fun confirmPolicy(@Body request: PolicyConfirmRequest
    ): m_2<ApiResult>

    /**
     * A third "user/config" PATCH, with NotifierSyncState as the body.
     */
    @PATCH("user/config")
    fun putUserConfigFlags(@Body settings: NotifierSyncState
    ): m_2<UserConfigResponse>

    @GET("/mb-v2/v1/pages/asset-detail/{assetId}")
    fun getAssetDetailPage(@Path("assetId") assetId: Int
    ): m_2<AssetDetailPage>

    @GET("/currency/reminder")
    fun getCurrencyReminders(): m_2<CurrencyReminderListResponse>

    /**
     * A fourth "user/config" PATCH, with NotifierSettings.
     */
    @PATCH("user/config")
    fun putUserConfigValues(@Body settings: NotifierSettings
    ): m_2<UserConfigResponse>

    /**
     * A fifth "user/config" PATCH, with PaymentNotifierSettings.
     */
    @PATCH("user/config")
    fun putUserConfigSetting(@Body settings: PaymentNotifierSettings
    ): m_2<UserConfigResponse>

    @DELETE("/mb-v2/v1/account/account/{account_id}")
    fun deleteAccount(@Path("account_id") accountId: Int
    ): m_2<ApiResult>

    @GET("/mb-v2/v1/payment/type/info/detail/{payment_info_id}")
    fun getPaymentInfoDetail(@Path("payment_info_id") paymentInfoId: Int
    ): m_2<PaymentInfoDetailResponse>

    @GET("mb-v2/v1/iap/user/info")
    fun getIapUserInfo(): m_2<IapUserInfoResponse>

    @GET("invoice/invoice-sync")
    fun syncInvoice(): m_2<ApiResult>

    @GET("/mb-v2/v1/device/info")
    fun getDeviceInfo(): m_2<DeviceInfoResponse>

    @GET("/mb-v2/v1/user/event/property")
    fun getUserEventProperties(
    ): m_2<UserEventPropertyResponse>

    /**
     * fromTs and toTs are Int, so the values must fit in 32 bits. Each List is sent as a repeated
     * key, for example listOf(1, 3) becomes asset_type_id=1&asset_type_id=3. An empty list sends
     * no key at all.
     */
    @GET("/mb-v2/v1/pages/transaction-page")
    fun getTransactionPage(@Query("from_ts") fromTs: Int,
        @Query("to_ts") toTs: Int,
        @Query("time_type") timeType: String?,
        @Query("asset_id") assetID: Int?,
        @Query("card_number") cardNumber: String?,
        @Query("asset_type_id") assetTypeIDs: List<Int>,
        @Query("check_status") checkStatus: List<Int>
    ): m_2<TransactionPageResponse>

    /**
     * Retrofit rejects a null merchantCode when the call is built.
     */
    @GET("/mb-v3/v1/policy/provide-iid/{merchant_code}")
    fun getProvideIidPolicy(@Path("merchant_code") merchantCode: String?
    ): m_2<MerchantPolicyResponse>

    /**
     * Relative path. The v2 variant, getAssetListV2, takes an asset type filter.
     */
    @GET("asset/asset-list")
    fun getAssetList(): m_2<AssetListResponse>

    @GET("/mb-v3/v1/policy/register")
    fun getPolicyRegister(): m_2<PolicyResponse>

    @GET("/mb-v2/v1/announce/config")
    fun getAnnounceConfig(): m_2<AnnounceConfigResponse>

    @GET("/mb-v2/v1/spent/options/assetList")
    fun getSpentOptionsAssetList(): m_2<SpentOptionsAssetListResponse>
}
