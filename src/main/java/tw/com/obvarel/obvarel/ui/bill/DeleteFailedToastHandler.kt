/*
 * Error handler that ignores the Throwable and always shows the same fixed delete-failed toast.
 */
package tw.com.obvarel.obvarel.ui.bill

import app.extensions.showAppToast

internal object DeleteFailedToastHandler :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        "刪除失敗，請稍後再試".showAppToast()
    }
}
