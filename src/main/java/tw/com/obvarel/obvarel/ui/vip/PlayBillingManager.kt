/*
 * Wraps a Play Billing client. It connects on construction, loads the two in-app products once
 * setup succeeds, and reconnects after a disconnect or a failed setup. Setup, product query,
 * purchase and consume results arrive through callbacks and are pushed to hot subjects, so
 * subscribers receive only what is emitted after they subscribe. launchPurchaseFlow reads the
 * cached skuDetails, so it can start a flow only for a product that has already been loaded.
 */
package tw.com.obvarel.obvarel.ui.vip

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class PlayBillingManager(context: Context) : PurchasesUpdatedListener, BillingClientStateListener {

  /**
   * Built on first access, which happens in the init block; this manager serves as the purchase
   * listener here and as the state listener through startConnection.
   */
  private val billingClient: BillingClient by lazy {
    BillingClient.newBuilder(context)
        .enablePendingPurchases()
        .setListener(this)
        .build()
  }

  private val _skuDetails = PublishSubject.create<List<SkuDetails>>()
  val playStoreSkuDetails: Observable<List<SkuDetails>> = _skuDetails

  private val _purchaseResult = PublishSubject.create<PurchaseResult>()
  val purchaseResult: Observable<PurchaseResult> = _purchaseResult

  private val _consumedResult = PublishSubject.create<ConsumeResult>()
  val consumedResult: Observable<ConsumeResult> = _consumedResult

  private val _billingUnavailable = PublishSubject.create<Boolean>()
  val billingUnavailable: Observable<Boolean> = _billingUnavailable

  /**
   * Holds the result of the last successful product query. It stays empty until setup and the
   * query both succeed, and launchPurchaseFlow searches it.
   */
  var skuDetails = emptyList<SkuDetails>()

  init {
    billingClient.startConnection(this)
  }

  /**
   * OK maps to success even when the list is null, and a user cancel maps to canceled. Every other
   * code, such as an already owned item, becomes a failure carrying the debug message.
   */
  private fun toPurchaseResult(billingResult: BillingResult, list: List<Purchase>?): PurchaseResult {
    return when (billingResult.responseCode) {
      BillingClient.BillingResponseCode.OK -> PurchaseResult.PurchaseSuccess(list)
      BillingClient.BillingResponseCode.USER_CANCELED -> PurchaseResult.PurchaseCanceled
      else -> PurchaseResult.PurchaseFail(billingResult.debugMessage)
    }
  }

  private fun onConsumeResponse(purchase: Purchase, billingResult: BillingResult, purchaseToken: String) {
    _consumedResult.onNext(
      if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        ConsumeResult.ConsumeSuccess(purchase)
      } else {
        ConsumeResult.ConsumeFail(billingResult.debugMessage, purchase)
      }
    )
  }

  /**
   * Non-OK responses emit nothing and keep the previous cache; a null list becomes empty.
   */
  private fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      _skuDetails.onNext(skuDetailsList ?: emptyList())
      skuDetails = skuDetailsList ?: emptyList()
    }
  }

  /**
   * Sends query results into the same stream as new purchases, so subscribers also see restored
   * purchases as PurchaseSuccess.
   */
  private fun onPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
    _purchaseResult.onNext(toPurchaseResult(billingResult, purchases))
  }

  override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
    _purchaseResult.onNext(toPurchaseResult(billingResult, list))
  }

  override fun onBillingSetupFinished(billingResult: BillingResult) {
    when (billingResult.responseCode) {
      // Billing unavailable only emits true; no reconnect is attempted in this case.
      BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> _billingUnavailable.onNext(true)

      BillingClient.BillingResponseCode.OK -> {
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.INAPP)
            .setSkusList(listOf(PRODUCT_AUTO_SYNC_ID, PRODUCT_AUTO_SYNC_YEAR_ID))
            .build()

        billingClient.querySkuDetailsAsync(skuDetailsParams) { responseCode, skuDetailsList ->
          onSkuDetailsResponse(responseCode, skuDetailsList)
        }
      }

      // any other result: try to connect again
      else -> billingClient.startConnection(this)
    }
  }

  /**
   * Reconnects at once; the new setup result comes back through onBillingSetupFinished, which
   * loads the products again.
   */
  override fun onBillingServiceDisconnected() {
    billingClient.startConnection(this)
  }

  /**
   * Returns true once the flow is launched; the purchase outcome arrives later on purchaseResult
   * through onPurchasesUpdated.
   */
  fun launchPurchaseFlow(activity: Activity, playProductId: String): Boolean {
    val featureSupportedCheck =
      billingClient.isFeatureSupported(BillingClient.FeatureType.IN_APP_ITEMS_ON_VR).responseCode
    if (featureSupportedCheck == BillingClient.BillingResponseCode.OK) {
      // An unknown id, or a call made before the product query has filled the cache, returns false
      // without starting a flow.
      val details = skuDetails.find { it.sku == playProductId } ?: return false
      val flowParams = BillingFlowParams.newBuilder()
          .setSkuDetails(details)
          .build()

      billingClient.launchBillingFlow(activity, flowParams)
      return true
    }
    return false
  }

  /**
   * Only purchased items are consumed; a purchase in a pending or other state emits nothing on
   * consumedResult.
   */
  fun consumePurchase(purchase: Purchase) {
    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
      val consumeParams = ConsumeParams.newBuilder()
          .setPurchaseToken(purchase.purchaseToken)
          .build()

      billingClient.consumeAsync(consumeParams) { responseCode, purchaseToken ->
        onConsumeResponse(purchase, responseCode, purchaseToken)
      }
    }
  }

  fun queryPurchases() {
    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { responseCode, purchases ->
      onPurchasesResponse(responseCode, purchases)
    }
  }

  fun endConnection() {
    billingClient.endConnection()
  }

  companion object {
    const val PRODUCT_AUTO_SYNC_ID = "com.obvarel.autosync"
    const val PRODUCT_AUTO_SYNC_YEAR_ID = "com.obvarel.autosync.year"
  }
}
