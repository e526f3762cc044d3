/*
 * Shows the given error message as an app toast; the first argument is ignored.
 */
package tw.com.obvarel.obvarel.ui.main.account

import app.extensions.showAppToast

/**
 * 錯誤處理器 - 顯示錯誤訊息
 *
 * 職責：當發生錯誤時提供使用者回饋
 *
 */
object ErrorMessageHandler : (Unit?, String) -> Unit {
    override fun invoke(p1: Unit?, errorMsg: String) {
        errorMsg.showAppToast()

    }

}
