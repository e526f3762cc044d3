/*
 * Handles the save result: true calls the fragment's onSuccess, false navigates back, and the
 * returned settings value is ignored.
 */
package tw.com.obvarel.obvarel.ui.main.account

import tw.com.obvarel.obvarel.ui.settings.AssetSettingVO

class SaveResultHandler(private val fragment: AccountFragment) :
    (Boolean, AssetSettingVO?) -> Unit {
    override fun invoke(p1: Boolean, p2: AssetSettingVO?) {
        if (p1) {
            fragment.onSuccess(fragment::class)
        } else {
            fragment.navigateBack(fragment::class)
        }
    }
}
