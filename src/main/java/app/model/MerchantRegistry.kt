/*
 * Looks up merchants by code; replaceMerchants swaps in a whole new map, and when codes repeat the
 * later entry wins.
 */
package app.model

import asset.AssetIcon

object MerchantRegistry {
    private var merchants: Map<String, AssetIcon> = emptyMap()

    fun findMerchant(merchantCode: String): AssetIcon? {
        return merchants[merchantCode]
    }

    fun replaceMerchants(merchants: List<AssetIcon>) {
        this.merchants = merchants.associateBy(AssetIcon::code)
    }
}
