/*
 * Error handler that converts any Throwable to text through ErrorMessages.getErrorMessage and
 * shows it as an app toast.
 */
package tw.com.obvarel.obvarel.ui.bill

import app.extensions.showAppToast
import tw.com.obvarel.obvarel.util.ErrorMessages

internal object BillPaymentInfoErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable) {
            ErrorMessages.getErrorMessage(it).showAppToast()
        }
    }
