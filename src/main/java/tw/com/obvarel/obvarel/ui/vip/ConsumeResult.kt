/*
 * Outcome of consuming a purchase; both cases carry the purchase, and a failure adds an error
 * message.
 */
package tw.com.obvarel.obvarel.ui.vip

import com.android.billingclient.api.Purchase

sealed class ConsumeResult {
  data class ConsumeSuccess(val purchase: Purchase) : ConsumeResult()

  data class ConsumeFail(
    val errorMessage: String,
    val purchase: Purchase
  ) : ConsumeResult()
}
