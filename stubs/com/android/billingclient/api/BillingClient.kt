/*
 * Stand-in for Play Billing 4.0's client (com.android.billingclient:billing), written from
 * ui/vip/PlayBillingManager's calls and the tests'. The served client only talks to the Play Store's
 * billing service, which this host lacks, so nothing after startConnection ever ran. This answers
 * in Play's place, unpaid: it connects, answers the SKU query from PlayStore.catalogue (set by the
 * host), reports the purchases in PlayStore.purchases (none unless a test adds one), and ends every
 * purchase flow with USER_CANCELED. As Play's client does, a client not yet connected answers
 * SERVICE_DISCONNECTED at once; a connected one answers on the main thread, and consumes on a
 * background thread.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.json.JSONObject

/** The Play Store behind every client: its products, and what the user owns. */
object PlayStore {
    @Volatile
    var catalogue: List<SkuDetails> = emptyList()

    /** Owned purchases; consuming one removes it. */
    val purchases: MutableList<Purchase> = CopyOnWriteArrayList()

    /** Opens the store with these products and no purchases (the host, before each test). */
    fun open(productIds: List<String>) {
        catalogue = productIds.map { SkuDetails("""{"productId":"$it"}""") }
        purchases.clear()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    object FeatureType {
        const val IN_APP_ITEMS_ON_VR = "inAppItemsOnVr"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(listener!!)
    }

    private val main = Handler(Looper.getMainLooper())

    @Volatile
    private var ready = false

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
    private val disconnected get() = result(BillingResponseCode.SERVICE_DISCONNECTED)

    fun startConnection(listener: BillingClientStateListener) {
        main.post { ready = true; listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
    }

    fun endConnection() {
        ready = false
    }

    fun isFeatureSupported(feature: String): BillingResult = if (ready) result(BillingResponseCode.OK) else disconnected

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        if (!ready) return listener.onSkuDetailsResponse(disconnected, null)
        main.post { listener.onSkuDetailsResponse(result(BillingResponseCode.OK), PlayStore.catalogue.filter { it.sku in params.skus }.toMutableList()) }
    }

    fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) {
        if (!ready) return listener.onQueryPurchasesResponse(disconnected, mutableListOf())
        main.post { listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), PlayStore.purchases.toMutableList()) }
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        if (!ready) return listener.onConsumeResponse(disconnected, params.purchaseToken)
        thread {
            val owned = PlayStore.purchases.removeIf { it.purchaseToken == params.purchaseToken }
            listener.onConsumeResponse(result(if (owned) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
        }
    }

    /** Play's purchase screen, which the user leaves without buying. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!ready) return disconnected
        main.post { listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null) }
        return result(BillingResponseCode.OK)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

class BillingResult private constructor(val responseCode: Int) {
    val debugMessage = ""

    class Builder internal constructor() {
        private var code = 0
        fun setResponseCode(code: Int) = apply { this.code = code }
        fun build() = BillingResult(code)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** A product as Play lists it, from Play's JSON ("productId"). */
class SkuDetails(json: String) {
    val sku: String = JSONObject(json).getString("productId")
}

/** A purchase as Play reports it, from Play's JSON; a "purchaseState" of 4 is pending (2). */
class Purchase(json: String, signature: String) {
    private val data = JSONObject(json)
    val orderId: String = data.optString("orderId")
    val skus: ArrayList<String> = arrayListOf(data.getString("productId"))
    val purchaseToken: String = data.getString("purchaseToken")
    val purchaseState: Int = if (data.optInt("purchaseState") == 4) 2 else PurchaseState.PURCHASED

    object PurchaseState {
        const val PURCHASED = 1
    }
}

class SkuDetailsParams private constructor(internal val skus: List<String>) {
    class Builder internal constructor() {
        private var skus = emptyList<String>()
        fun setType(type: String) = this
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun build() = SkuDetailsParams(skus)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor() {
    class Builder internal constructor() {
        fun setSkuDetails(details: SkuDetails) = this
        fun build() = BillingFlowParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = ConsumeParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}
