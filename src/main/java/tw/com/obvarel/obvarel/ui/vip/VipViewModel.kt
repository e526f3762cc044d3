/*
 * Connects Play Billing events to a backend and a local receipt store, and publishes purchase-flow
 * events in iabState and membership status in vipState. The init block subscribes to the billing
 * manager's streams. SKU details load the server products that match Play SKUs and then trigger a
 * purchase query. Each purchase result either reports the membership state, verifies a pending
 * purchase against stored receipts, or starts a new receipt. Consuming a purchase triggers token
 * verification. The mutable flags and notFinishedPurchase carry state between these asynchronous
 * callbacks and choose the branch each callback takes, so the order in which the flags are set
 * matters.
 */
package tw.com.obvarel.obvarel.ui.vip

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.extensions.AppUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import entity.IabReceipt
import app.model2.ApiResult
import app.model2.IabProduct
import app.model2.InstallmentItem
import data.repository.IabRepository
import app.model.UserSession
import timber.log.Timber
import tw.com.obvarel.obvarel.ui.base.BaseViewModel
import tw.com.obvarel.obvarel.util.NetworkChecker

class VipViewModel(
    private val billingRepository: IabRepository,
    private val iabManager: PlayBillingManager,
    private val networkManager: NetworkChecker,
    private val crashlytics: FirebaseCrashlytics
) : BaseViewModel() {

    /**
     * Billing callbacks use postValue because it works from any thread. Main-thread subscribers
     * set value directly.
     */
    private val _iabState: MutableLiveData<VipEvent> = MutableLiveData()
    val iabState: MutableLiveData<VipEvent>
        get() = _iabState

    /**
     * Compared by playProductId against comparedProducts in refreshIabState and getSelectedSku.
     */
    var selectedPlan: SubscriptionProduct = SubscriptionProduct.YearlyProduct

    fun selectProduct(product: SubscriptionProduct) {
        selectedPlan = product
    }

    /**
     * Set by launchPurchaseFlow and by a restore that finds no receipts. While it is true, a
     * successful purchase result skips queryVipStatus and restoreByToken ends with Checking. Only
     * a successful restoreByToken resets it.
     */
    private var isFromBillingFlow: Boolean = false

    private val _vipState = MutableLiveData<VipStatus>()
    val vipState: LiveData<VipStatus>
        get() = _vipState

    /**
     * True only after a restore finds no local receipts. It makes the next purchase result with an
     * empty list emit StoreOpened.
     */
    private var isRestorePurchase: Boolean = false

    private var notSupportBilling: Boolean = false

    /**
     * Stays empty until loadComparedProducts succeeds. Until then refreshIabState reports
     * ProductNotMatched and findProductId yields -1.
     */
    private var comparedProducts: List<IabProduct> = listOf()

    /**
     * Copy of the stored receipts. While it is non-empty, refreshIabState emits RestoreComplete
     * instead of StartPurchase. It is cleared after a successful verification.
     */
    private var notFinishedPurchase: MutableList<IabReceipt> = ArrayList()

    /**
     * Starts true so the first purchase result consults local receipts. The receipt lookups set it
     * false so later results reach the other branches, and restorePurchase sets it true again.
     */
    private var isQueryPurchase: Boolean = true

    init {
        iabManager.run {
            billingUnavailable.subscribeBy(onNext = {
                notSupportBilling = it
            }).addTo(disposable)

            playStoreSkuDetails.subscribeBy(
                onNext = ::loadComparedProducts,
                onError = {
                    // 錯誤不處理
                }
            ).addTo(disposable)

            // Branches run in order. For example, an empty list with isRestorePurchase true emits
            // StoreOpened. An empty list with only isQueryPurchase true runs queryPurchaseRecords.
            purchaseResult.subscribeBy(onNext = { result ->
                when (result) {
                    is PurchaseResult.PurchaseSuccess -> {
                        result.purchases?.let { list ->
                            if (list.isNotEmpty()) {
                                // Logs the user and the first order, then records a non-fatal
                                // exception so the log is uploaded.
                                crashlytics.log(
                                    "purchaseResult userID: ${UserSession.id} orderID: ${list[0].orderId}"
                                )
                                crashlytics.recordException(Throwable("purchase result"))
                            }

                            // A first purchase whose state passes isPurchaseStateOk emits Ready.
                            // Membership is re-queried only outside the billing flow.
                            if (list.isNotEmpty() && isPurchaseStateOk(list[0])) {
                                _iabState.postValue(VipEvent.Ready)
                                if (!isFromBillingFlow) queryVipStatus()
                            } else if (list.isNotEmpty() && isQueryPurchase) {
                                verifyPendingPurchase(list[0])
                            } else if (isRestorePurchase) {
                                isRestorePurchase = false
                                isQueryPurchase = false
                                _iabState.postValue(VipEvent.StoreOpened)
                            } else if (isQueryPurchase) { // 查詢資料庫購買紀錄
                                queryPurchaseRecords()
                            } else {
                                beginPurchase(list[0])
                            }
                        }
                        // A null list, unlike an empty one, skips the branches and goes straight
                        // to the membership query.
                        if (result.purchases == null) queryVipStatus()
                    }
                    else -> {}
                }
            }).addTo(disposable)

            // Consuming is the last step of both purchase paths. On success its token is verified
            // through restoreByToken.
            consumedResult.subscribeBy(onNext = { result ->
                when (result) {
                    is ConsumeResult.ConsumeSuccess -> restoreByToken(result.purchase.purchaseToken)
                    is ConsumeResult.ConsumeFail -> {
                        _iabState.value = VipEvent.ConsumeReceiptFail(result.errorMessage)
                    }
                }
            }).addTo(disposable)
        }
    }

    /**
     * The consume outcome does not return here but arrives through consumedResult.
     */
    private fun acknowledgePurchase(purchase: Purchase) =
        iabManager.consumePurchase(purchase)

    private fun endBillingConnection() = iabManager.endConnection()

    /**
     * Keeps the server products that pair with a Play SKU, using filterAnyMatching with
     * playProductID equal to sku. Only success calls queryPurchases, so purchase handling always
     * follows product loading. UnknownHostException is shown as a network event and other errors
     * are only logged.
     */
    private fun loadComparedProducts(products: List<SkuDetails>) {
        billingRepository.getIabActiveProducts()
            .map { it.products }
            .map { iabProducts ->
                AppUtils.filterAnyMatching(iabProducts, products) { iabProduct, skuDetails ->
                    iabProduct.playProductID == skuDetails.sku
                }
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                when (it) {
                    is UnknownHostException -> _iabState.value = VipEvent.NetworkUnavailable(it)
                    else -> Timber.d("get IAB active product: ${it.message}")
                }
            }, onSuccess = {
                comparedProducts = it
                iabManager.queryPurchases()
            }).addTo(disposable)
    }

    /**
     * Matches the purchase's first SKU. If no compared product matches, -1 is passed to
     * initIabReceipt.
     */
    private fun findProductId(purchase: Purchase): Int {
        return comparedProducts.firstOrNull {
            it.playProductID == purchase.skus[0]
        }?.id ?: -1
    }

    /**
     * Non-null only when comparedProducts contains selectedPlan, which refreshIabState checks
     * before the purchase flow.
     */
    private fun getSelectedSku(): String? {
        return comparedProducts.firstOrNull {
            it.playProductID == selectedPlan.playProductId
        }?.playProductID
    }

    /**
     * Creates a server receipt, saves it locally and then consumes the purchase. A failure to
     * create the receipt emits InitIabReceiptFail and skips consuming.
     */
    private fun beginPurchase(purchase: Purchase) {
        _iabState.value = VipEvent.Idle
        val productId: Int = findProductId(purchase)
        billingRepository.initIabReceipt(productId)
            .subscribeOn(Schedulers.io())
            .map { res ->
                submitPurchaseReceipt(purchase, res)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                _iabState.value = VipEvent.InitIabReceiptFail(it)
            }, onSuccess = {
                acknowledgePurchase(purchase)
            }).addTo(disposable)
    }

    /**
     * Runs inside map on the io thread. The receipt is saved unverified with the server uuid and
     * the purchase token, so verifyPendingPurchase can match it later.
     */
    private fun submitPurchaseReceipt(
        purchase: Purchase,
        res: InstallmentItem
    ) {
        billingRepository.saveIabReceipt( // 將 purchase token, uuid 存入 local DB
            IabReceipt(UserSession.id, res.uuid, purchase.purchaseToken, false)
        )
    }

    /**
     * Clearing isQueryPurchase first stops the next purchase result from re-entering this branch.
     */
    private fun queryPurchaseRecords() {
        _iabState.postValue(VipEvent.Idle)
        isQueryPurchase = false
        billingRepository.getIabReceipts(UserSession.id)
            .subscribeOn(Schedulers.io())
            .flatMap { list ->
                notFinishedPurchase = list.toMutableList()
                if (list.isNotEmpty()) {
                    crashlytics.log("getReceiptFromDB userID: ${UserSession.id} uuid: ${list[0].uuid}")
                }
                // Verifies only the first receipt. An empty list gives false, but onSuccess
                // ignores the value, so RestorePurchaseSuccess is emitted either way. Errors emit
                // Consuming.
                if (list.isNotEmpty()) {
                    verifyReceipt(list[0].uuid, list[0].purchaseToken)
                } else {
                    Single.just(false)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    crashlytics.recordException(it)
                    _iabState.value = VipEvent.Consuming
                },
                onSuccess = {
                    notFinishedPurchase.clear()
                    _iabState.value = VipEvent.RestorePurchaseSuccess()
                }
            )
    }

    // 當查詢購買不成功的處理流程
    private fun verifyPendingPurchase(purchase: Purchase) {
        // Consumes straight away when an unverified local receipt holds the same token. Otherwise
        // a new receipt is created first.
        _iabState.postValue(VipEvent.Idle)
        isQueryPurchase = false
        billingRepository.getIabReceipts(UserSession.id)
            .subscribeOn(Schedulers.io())
            .flatMap { list ->
                if (list.isNotEmpty()) {
                    crashlytics.log("getReceiptFromDB userID: ${UserSession.id} uuid: ${list[0].uuid}")
                }
                val result = list.firstOrNull { receipt ->
                    receipt.purchaseToken == purchase.purchaseToken && !receipt.isVerified
                }

                if (result != null) {
                    notFinishedPurchase = list.toMutableList()
                    Single.just(Unit)
                } else {
                    // Throwing inside flatMap turns into onError, which sends the purchase to
                    // beginPurchase.
                    throw Exception()
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                crashlytics.recordException(it)
                // 驗證商品失敗，直接購買
                beginPurchase(purchase)
            }, onSuccess = {
                acknowledgePurchase(purchase)
            }).addTo(disposable)
    }

    /**
     * True only when purchaseState equals 2.
     */
    private fun isPurchaseStateOk(purchase: Purchase): Boolean {
        return purchase.purchaseState == 2
    }

    // 依本地單據決定驗證或重新查詢購買
    private fun handleRestoreRecords(list: List<IabReceipt>) : Single<Boolean> {
        // The first receipt decides the path. If it is verified, it goes to the server again. If
        // it is unverified, the purchase query is repeated and false is returned. If there is no
        // receipt, the flags are set for the store-open path.
        return if (list.isNotEmpty()) {
            crashlytics.log("getReceiptFromDB userID: ${UserSession.id} uuid: ${list[0].uuid}")
            if (list[0].isVerified) {
                verifyReceipt(list[0].uuid, list[0].purchaseToken)
            } else {
                iabManager.queryPurchases()
                Single.just(false)
            }
        } else {
            // The next empty purchase result then emits StoreOpened, and a later restoreByToken
            // counts as a billing flow.
            isRestorePurchase = true
            isFromBillingFlow = true
            iabManager.queryPurchases()
            Single.just(false)
        }
    }

    /**
     * Marks the receipts, re-reads them and verifies the given token. Errors clear
     * isRestorePurchase. Outside the billing flow an error is always Consuming.
     */
    private fun restoreByToken(purchaseToken: String) {
        Single.fromCallable {
            syncBillingRestore()
        }.flatMap {
            fetchReceiptsForRestore(Unit)
        }.flatMap { list ->
            verifyRestoredToken(purchaseToken, list)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                crashlytics.recordException(it)
                isRestorePurchase = false
                if (!isFromBillingFlow) {
                    _iabState.postValue(VipEvent.Consuming)
                } else {
                    // Inside the billing flow, ApiException (a 403 code) emits Purchased, a
                    // timeout emits Restoring and anything else emits Consumed.
                    when (it) {
                        is ApiException -> {
                            _iabState.postValue(VipEvent.Purchased)
                        }
                        is SocketTimeoutException -> {
                            _iabState.value = VipEvent.Restoring
                        }
                        else -> {
                            _iabState.postValue(VipEvent.Consumed)
                        }
                    }
                }
            }, onSuccess = {
                notFinishedPurchase.clear()
                _iabState.value = if (isFromBillingFlow) {
                    VipEvent.Checking
                } else {
                    VipEvent.RestorePurchaseSuccess()
                }
                isFromBillingFlow = false
                isRestorePurchase = false
            }).addTo(disposable)
    }

    /**
     * Sets the flag on all of the user's receipts before they are re-read.
     */
    private fun syncBillingRestore() {
        billingRepository.updateReceiptFlag(UserSession.id, true)
    }

    private fun fetchReceiptsForRestore(voi: Unit) =
        billingRepository.getIabReceipts(UserSession.id)

    /**
     * Needs a non-empty list, otherwise list[0] throws into restoreByToken's onError. It pairs the
     * first receipt's uuid with the consumed purchase's token.
     */
    private fun verifyRestoredToken(
        purchaseToken: String,
        list: List<IabReceipt>
    ): Single<Boolean> {
        crashlytics.log("getReceiptFromDB userID: ${UserSession.id} uuid: ${list[0].uuid}")
        notFinishedPurchase = list.toMutableList()
        return verifyReceipt(list[0].uuid, purchaseToken)
    }

    /**
     * Either completes with true or fails. A false result only comes from paths that skip this
     * call.
     */
    private fun verifyReceipt(
        uuid: String,
        purchaseToken: String
    ) = billingRepository.verifyPurchase(uuid, purchaseToken)
        .map { response ->
            checkVerifyResponse(response)
        }.map {
            markVerified(it)
        }

    /**
     * For example, code 403 with message m becomes ApiException(Status(403, m)), which the restore
     * handlers map to Purchased. Codes other than 200, 211 and 403 throw a plain Exception.
     */
    private fun checkVerifyResponse(response: ApiResult): ApiResult {
        return when (response.code) {
            200, 211 -> response
            403 -> throw ApiException(Status(response.code, response.message))
            else -> throw Exception(response.message)
        }
    }

    /**
     * Deletes every local receipt of the user once the server accepts one. The response itself is
     * not read.
     */
    private fun markVerified(response: ApiResult): Boolean {
        billingRepository.deleteIabReceipt(UserSession.id)
        return true
    }

    /**
     * Checks are applied in order: network first, then product match, then unfinished receipts.
     * The purchase flow starts only if all three pass.
     */
    fun refreshIabState() {
        if (!networkManager.isNetworkAvailable()) {
            _iabState.value = VipEvent.NetworkUnavailable(UnknownHostException())
        } else {
            val isProductMatch: Boolean = comparedProducts.any {
                it.playProductID == selectedPlan.playProductId
            }
            if (!isProductMatch) {
                _iabState.value = VipEvent.ProductNotMatched
            } else {
                if (notFinishedPurchase.isNotEmpty()) {
                    _iabState.value = VipEvent.RestoreComplete
                } else {
                    // 無紀錄，進入購買流程
                    _iabState.value = VipEvent.StartPurchase
                }
            }
        }
    }

    /**
     * A result that is not UnknownHostException emits CheckIsVipFail.
     */
    fun queryVipStatus() {
        _iabState.postValue(VipEvent.Idle)
        billingRepository.getIabUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    when (it) {
                        is UnknownHostException -> {
                            _iabState.value = VipEvent.NetworkUnavailable(it)
                        }
                        else -> {
                            _iabState.value = VipEvent.CheckIsVipFail(it)
                        }
                    }
                },
                onSuccess = { user ->
                    user.iabInfo.run {
                        // Both outcomes end the iab flow with Disconnected after vipState is
                        // updated.
                        if (isVIP) {
                            _vipState.value = VipStatus.Vip(remainDays)
                            _iabState.value = VipEvent.Disconnected
                        } else {
                            _vipState.value = VipStatus.NotVip
                            _iabState.value = VipEvent.Disconnected
                        }
                    }
                }
            ).addTo(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the billing connection when the ViewModel is cleared.
        endBillingConnection()
    }

    fun launchPurchaseFlow(activity: Activity) {
        isFromBillingFlow = true
        // The launch is attempted first. Purchasing is emitted when it returns false or when
        // billing was reported unavailable.
        if (!iabManager.launchPurchaseFlow(activity, getSelectedSku()!!) ||
            notSupportBilling
            ) {
            _iabState.value = VipEvent.Purchasing
        }
    }

    /**
     * Re-arms isQueryPurchase so the purchase results it triggers consult local receipts again.
     */
    fun restorePurchase() {
        if (!networkManager.isNetworkAvailable()) {
            _iabState.value = VipEvent.NetworkUnavailable(UnknownHostException())
        } else {
            _iabState.value = VipEvent.Idle
            isQueryPurchase = true
            billingRepository.getIabReceipts(UserSession.id)
                .subscribeOn(Schedulers.io())
                .flatMap { list ->
                    handleRestoreRecords(list)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        crashlytics.recordException(it)
                        isRestorePurchase = false
                        when (it) {
                            is ApiException -> _iabState.value =
                                VipEvent.Purchased
                            is SocketTimeoutException -> _iabState.value =
                                VipEvent.Restoring // timeout
                            else -> _iabState.value =
                                VipEvent.Consuming
                        }
                    },
                    onSuccess = { isVerify ->
                        if (isVerify) {
                            // False means no verification ran. Further events then come from the
                            // repeated purchase query.
                            isRestorePurchase = false
                            notFinishedPurchase.clear()
                            _iabState.value = VipEvent.RestorePurchaseSuccess(true)
                        }
                    }
                ).addTo(disposable)
        }
    }
}
