/*
 * Models the rows of an auto-sync account list as a sealed hierarchy. It has two account row types
 * that both implement AutoSyncAccountInfo, plus Header, Footer and NoAccount rows that each carry
 * only isObAccount. Because the class is sealed, a when over its subclasses can be exhaustive.
 */
package tw.com.obvarel.obvarel.ui.autosync

sealed class AutoSyncListItem {
    /**
     * isEnable is a var here, although the interface declares a val, so the flag can be flipped in
     * place; as a constructor property it also takes part in equals and hashCode.
     */
    data class ObAutoSyncAccountItem(
        override val accountId: Int,
        override val accountName: String,
        override val bankAka: String,
        override val bankCode: String,
        override val iid: String,
        override var isEnable: Boolean,

        var imageUrl: String = ""
    ) : AutoSyncListItem(), AutoSyncAccountInfo

    data class AutoSyncAccountItem(
        override val accountId: Int,
        override val accountName: String,
        override val bankAka: String,
        override val bankCode: String,
        override val iid: String,
        override var isEnable: Boolean
    ) : AutoSyncListItem(), AutoSyncAccountInfo


    /**
     * With only isObAccount as state, two rows of the same kind with the same flag compare equal.
     */
    data class Header(
        val isObAccount: Boolean
    ) : AutoSyncListItem()

    data class Footer(
        val isObAccount: Boolean
    ) : AutoSyncListItem()

    data class NoAccount(
        val isObAccount: Boolean
    ) : AutoSyncListItem()
}
