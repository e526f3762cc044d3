/*
 * Holds a merchant's account-creation form: its code, fields, optional notice and asset types.
 */
package tw.com.obvarel.obvarel.ui.build_account

data class CreateAccountVO(
    val merchantId : Int,
    val code: String,
    val fields : List<FormField>,
    val notice : String?,
    val assetTypes : List<AssetType>
)
