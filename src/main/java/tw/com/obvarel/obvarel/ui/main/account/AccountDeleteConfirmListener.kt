/*
 * After the password dialog is confirmed, asks the list fragment's view model to delete the
 * current account by its ID.
 */
package tw.com.obvarel.obvarel.ui.main.account

import app.model2.AccountIdRequest2
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog

class AccountDeleteConfirmListener(
    private val fragment: AccountListFragment
) : PasswordDialog.ConfirmListener {
    override fun onConfirm() {
        fragment.viewModel.deleteBank(AccountIdRequest2(fragment.account.accountID))
    }
}
