/*
 * Declares the read-only account fields that account list rows expose.
 */
package tw.com.obvarel.obvarel.ui.autosync

interface AutoSyncAccountInfo {
    val accountId: Int
    val accountName: String
    val bankAka: String
    val bankCode: String
    val iid: String
    val isEnable: Boolean
}
