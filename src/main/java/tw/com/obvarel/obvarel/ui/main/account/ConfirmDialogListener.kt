/*
 * When the password dialog is confirmed, asks the settings view model to delete the e-bank entry
 * for the fragment's current account ID.
 */
package tw.com.obvarel.obvarel.ui.main.account

import app.model2.AccountIdRequest2
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog

class ConfirmDialogListener(private val fragment: AccountFragment) : PasswordDialog.ConfirmListener {
    override fun onConfirm() {
        fragment.settingsViewModel.deleteEBank(
            AccountIdRequest2(
                fragment.account.accountID
            )
        )
    }
}
