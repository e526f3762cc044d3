/*
 * Holds one asset type as an id, a type string and an enabled flag.
 */
package tw.com.obvarel.obvarel.ui.build_account

data class AssetType(
    val id: Int,
    val type: String,
    val isEnabled: Boolean
)
