/*
 * Maps an asset type code to the fragment that edits that asset's settings, passing along the
 * asset id and usually the container id.
 */
package tw.com.obvarel.obvarel.ui.settings

import androidx.fragment.app.FragmentManager
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.util.FragmentNavigator

object SettingsNavigator {
    // Opens the settings screen that fits the given asset type
    fun navigate(id: Int, type: Int, fragmentManager: FragmentManager, containerId: Int = R.id.tabContainer, tag: String? = null) {
        // Type codes not listed here, such as 8, 9, 12 or 13, match no branch and nothing is
        // shown.
        when (type) {
            1, 7 -> FragmentNavigator.showDemandDepositSettingFragment(fragmentManager, id, containerId)
            2 -> FragmentNavigator.showCreditCardSettingFragment(fragmentManager, id, containerId)
            3, 17, 19, 20, 21, 22, 23, 24 -> FragmentNavigator.showManualAssetSettingFragment(fragmentManager, id, containerId)
            // Type 4 needs a tag; with a null tag, nothing is shown.
            4 -> tag?.let { FragmentNavigator.showAccountFragment(fragmentManager, containerId, it, id) }
            5 -> FragmentNavigator.showLoanSettingFragment(fragmentManager, id, containerId)
            // This branch does not pass containerId, so any container given by the caller has no
            // effect for types 6 and 10.
            6, 10 -> FragmentNavigator.showTimeDepositSettingFragment(fragmentManager, id)
            11, 15, 16, 18 -> FragmentNavigator.showInvestmentSettingsFragment(fragmentManager, containerId, id)
            14 -> FragmentNavigator.showInsuranceSettingFragment(fragmentManager, id, containerId)
        }
    }
}
