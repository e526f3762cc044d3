/*
 * Whether the user is VIP and, if so, how many days remain.
 */
package tw.com.obvarel.obvarel.ui.vip

sealed class VipStatus {
  object NotVip : VipStatus()
  data class Vip(val remainDays: Int) : VipStatus()
}
