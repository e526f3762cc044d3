/*
 * Two purchasable plans, each tied to one product id that PlayBillingManager queries and
 * purchases.
 */
package tw.com.obvarel.obvarel.ui.vip

sealed class SubscriptionProduct(val playProductId: String) {
  object MonthlyProduct : SubscriptionProduct(
      playProductId = PlayBillingManager.PRODUCT_AUTO_SYNC_ID
  )

  object YearlyProduct : SubscriptionProduct(
      playProductId = PlayBillingManager.PRODUCT_AUTO_SYNC_YEAR_ID
  )
}
