/*
 * Events for the VIP screen's purchase, restore, consume and connection progress, plus failures
 * with their cause. Object events carry no data; data classes carry an exception, a message or a
 * flag.
 */
package tw.com.obvarel.obvarel.ui.vip

sealed class VipEvent {
  object Idle : VipEvent()

  // region state changes
  object Loading : VipEvent()
  object Restoring : VipEvent()
  object RestoreComplete : VipEvent()
  /**
   * shouldShowAlert defaults to false, so a plain RestorePurchaseSuccess() requests no alert.
   */
  data class RestorePurchaseSuccess(val shouldShowAlert: Boolean = false) : VipEvent()
  object ShowingStore : VipEvent()
  object StoreOpened : VipEvent()
  object Purchasing : VipEvent()
  object Purchased : VipEvent()
  object Consuming : VipEvent()
  object Consumed : VipEvent()
  object Checking : VipEvent()
  object ProductNotMatched : VipEvent()
  object StartPurchase : VipEvent()
  // endregion

  // region network changes
  data class NetworkUnavailable(val exception: Exception) : VipEvent()
  object Ready : VipEvent()
  object Disconnected : VipEvent()
  // endregion

  // region error hanldling
  data class InitIabReceiptFail(val throwable: Throwable) : VipEvent()
  /**
   * t holds a message string, not a throwable as the other failure events do.
   */
  data class ConsumeReceiptFail(val t: String) : VipEvent()
  object RestorePurchaseFail : VipEvent()
  data class CheckIsVipFail(val throwable: Throwable) : VipEvent()
  // endregion
}
