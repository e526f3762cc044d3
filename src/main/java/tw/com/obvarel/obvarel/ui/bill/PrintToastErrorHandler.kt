/*
 * Error handler that prints the Throwable's stack trace first, then shows its ErrorMessages text
 * as an app toast.
 */
package tw.com.obvarel.obvarel.ui.bill

import app.extensions.showAppToast
import tw.com.obvarel.obvarel.util.ErrorMessages

internal object PrintToastErrorHandler :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        ErrorMessages.getErrorMessage(it).showAppToast()
    }
}
