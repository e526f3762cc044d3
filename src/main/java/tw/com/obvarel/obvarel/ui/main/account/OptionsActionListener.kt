/*
 * Routes options-dialog choices to AccountCodeFragment: report starts SupportActivity,
 * update_login_info calls updateLoginInfo, and every other string goes to handleOtherAction.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.content.Intent
import tw.com.obvarel.obvarel.ui.support.SupportActivity

class OptionsActionListener(
    private val fragment: AccountCodeFragment
) : AccountCodeFragment.OptionsDialog.OptionActionListener {
    override fun onAction(action: String) {
        // Matching is exact and case-sensitive, so any other spelling reaches the last branch.
        if (action == "report") {
            fragment.startActivity(Intent(fragment.context, SupportActivity::class.java))
        } else if (action == "update_login_info") {
            fragment.updateLoginInfo()
        } else {
            fragment.handleOtherAction()
        }
    }

    override fun onCancel() {
        fragment.cancelAction()
    }
}
