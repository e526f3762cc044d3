/*
 * Shows the error message as an app toast; the settings value passed with it is ignored.
 */
package tw.com.obvarel.obvarel.ui.main.account

import app.extensions.showAppToast
import tw.com.obvarel.obvarel.ui.settings.AssetSettingVO

object ErrorToastHandler : (AssetSettingVO?, String) -> Unit {
    override fun invoke(p1: AssetSettingVO?, errorMsg: String) {
        errorMsg.showAppToast()
    }

}
