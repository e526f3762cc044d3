/*
 * Error handler that passes the received Throwable straight to showErrorToast for display.
 */
package tw.com.obvarel.obvarel.ui.bill

import app.extensions.showErrorToast

internal object ApplyInstallmentErrorHandler :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.showErrorToast()

    }
}
