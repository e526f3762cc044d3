/*
 * Runs when the auth-failure alert's button is tapped and logs the addBankAuthPolicyFail_click
 * event with the bundle it was built with.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.content.DialogInterface
import android.os.Bundle

internal class AuthFailDismissListener(
    private val fragment: AccountListFragment,
    private val bundle: Bundle
) : (DialogInterface) -> Unit {
    override operator fun invoke(dialog: DialogInterface) {
        fragment.trackEvent("addBankAuthPolicyFail_click", bundle)
    }
}
