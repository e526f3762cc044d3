/*
 * Shows the view model's error message as a toast; the accompanying data list is ignored.
 */
package tw.com.obvarel.obvarel.ui.main.home

import app.extensions.AppUtils.showAppToast

/**
 * 錯誤訊息 Observer：當 ViewModel 發出錯誤時顯示 Toast。
 */
object HomeErrorObserver : Function2<List<HomeSummary>?, String, Unit> {
    override fun invoke(data: List<HomeSummary>?, error: String) {
        showAppToast(error)
    }
}
