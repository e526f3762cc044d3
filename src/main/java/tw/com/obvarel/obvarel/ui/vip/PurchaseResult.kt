/*
 * Outcome of a purchase or a purchase query, mapped from a billing response code.
 */
package tw.com.obvarel.obvarel.ui.vip

import com.android.billingclient.api.Purchase

sealed class PurchaseResult {
  data class PurchaseSuccess(val purchases: List<Purchase>?) :
    PurchaseResult()

  data class PurchaseFail(val errorMessage: String) : PurchaseResult()
  object PurchaseCanceled : PurchaseResult()
}
