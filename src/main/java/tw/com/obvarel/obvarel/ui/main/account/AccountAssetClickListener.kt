/*
 * Handles an asset tap in AccountListFragment: it logs a tracking event carrying the asset's type
 * ID, then opens that asset's settings screen through SettingsNavigator.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.os.Bundle
import app.model2.AssetSchema
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.settings.SettingsNavigator
import tw.com.obvarel.obvarel.ui.support.SupportActivity

class AccountAssetClickListener(
    private val fragment: AccountListFragment
) : AccountListFragment.AssetPicker.AssetSelectListener {
    override fun onAssetClick(asset: AssetSchema) {
        fragment.trackEvent(
            "accSetting_assetSetting_click",
            Bundle().apply { putString("assetTypeID", asset.assetTypeId.toString()) }
        )
        SettingsNavigator.navigate(
            asset.assetId,
            asset.assetTypeId,
            fragment.parentFragmentManager,
            if (fragment.requireActivity() is SupportActivity) {
                R.id.container
            } else {
                R.id.tabContainer
            }
        )
    }
}
