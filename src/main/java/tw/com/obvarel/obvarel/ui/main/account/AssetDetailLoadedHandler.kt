/*
 * Applies a loaded asset page to the fragment. A disabled asset also pops the back stack, but
 * binding and storing fragment.asset still run afterwards.
 */
package tw.com.obvarel.obvarel.ui.main.account

import app.model2.AssetPageDetail

internal class AssetDetailLoadedHandler(private val fragment: CreditCardAssetDetailFragment) :
    (AssetPageDetail) -> Unit {
    override fun invoke(pageDetail: AssetPageDetail) {
        if (pageDetail.assetDetail.isDisable) {
            fragment.parentFragmentManager.popBackStack()
        }
        fragment.bindAsset(pageDetail.assetDetail, pageDetail.extraInfo)
        fragment.asset = pageDetail.assetDetail
    }
}
