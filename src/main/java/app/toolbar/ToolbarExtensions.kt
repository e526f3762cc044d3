package app.toolbar

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar

/**
 * Toolbar helpers called object-style.
 */
object ToolbarExtensions {
    /** Shows [icon] as the navigation icon, e.g. a close mark on a flow's last step. */
    fun setCloseIcon(toolbar: Toolbar, @DrawableRes icon: Int) {
        toolbar.setNavigationIcon(icon)
    }
}
