/*
 * Fills an Anko alert, shown when loading a page fails, with a fixed title, a message and a single
 * acknowledge button.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.content.DialogInterface
import android.os.Bundle
import org.jetbrains.anko.AlertBuilder
import tw.com.obvarel.obvarel.R

internal class AuthFailAlertBuilder(
    private val fragment: AccountListFragment,
    private val bundle: Bundle
) : (AlertBuilder<out DialogInterface>) -> Unit {
    override operator fun invoke(alert: AlertBuilder<out DialogInterface>) {
        alert.title = "請稍後再試"
        alert.message = "載入頁面時發生錯誤。"
        // Tapping the button logs a tracking event with the supplied bundle.
        alert.positiveButton(R.string.got_it, AuthFailDismissListener(fragment, bundle))
    }
}
