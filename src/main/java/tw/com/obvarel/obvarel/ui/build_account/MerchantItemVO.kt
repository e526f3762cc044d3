/*
 * Sealed set of list row models: a separator, a type title, a merchant type and a merchant. The
 * merchant selection list binds only the MerchantVO variant.
 */
package tw.com.obvarel.obvarel.ui.build_account

sealed class MerchantItemVO {

  object Separator:MerchantItemVO()
  data class MerchantTypeTitle (
    val title:String
  ):MerchantItemVO()

  data class MerchantType (
    val id:Int,
    val name:String,
    val description:String?,
    val iconUrl:String
  ):MerchantItemVO()

  data class MerchantVO (
    val code:String,
    val name:String,
    val engName:String?,
    val iconUrl:String,
    val isCodeVisible:Boolean,
    val color:String,
    val fontColor:String,
    val typeId:Int
  ):MerchantItemVO()
}
