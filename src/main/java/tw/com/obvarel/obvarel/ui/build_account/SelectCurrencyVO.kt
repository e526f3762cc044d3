/*
 * Holds a currency's id, with an optional Chinese name and flag code.
 */
package tw.com.obvarel.obvarel.ui.build_account

data class SelectCurrencyVO (
  val id:String,
  val chineseName:String?,
  val flagCode:String?
)
