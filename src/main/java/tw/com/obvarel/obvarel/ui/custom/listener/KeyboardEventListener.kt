package tw.com.obvarel.obvarel.ui.custom.listener

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reports when the soft keyboard opens (true) or closes (false) over the activity's content. The
 * keyboard counts as open when it covers more than 15% of the window height. Only changes are
 * reported; the listener is removed when the activity is destroyed.
 */
class KeyboardEventListener(
    private val activity: FragmentActivity,
    private val callback: (isKeyboardVisible: Boolean) -> Unit
) : DefaultLifecycleObserver {

    private val contentView: View = activity.window.decorView
    private var keyboardVisible = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val visibleFrame = Rect()
        contentView.getWindowVisibleDisplayFrame(visibleFrame)
        val windowHeight = contentView.rootView.height
        val visible = windowHeight - visibleFrame.bottom > windowHeight * 0.15
        if (visible != keyboardVisible) {
            keyboardVisible = visible
            callback(visible)
        }
    }

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        activity.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
