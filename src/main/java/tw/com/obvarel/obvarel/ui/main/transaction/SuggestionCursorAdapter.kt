/*
 * Shows search suggestions as one-line list rows, each with a history icon before its text; rows
 * come from a cursor supplied later through changeCursor.
 */
package tw.com.obvarel.obvarel.ui.main.transaction

import android.content.Context
import android.database.Cursor
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.cursoradapter.widget.SimpleCursorAdapter
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.util.DeviceUtils

/**
 * Starts with a null cursor and flags 0, so no content observer is registered and rows appear only
 * once changeCursor supplies a cursor.
 */
class SuggestionCursorAdapter(
    context: Context,
    from: Array<String>,
    to: IntArray
) : SimpleCursorAdapter(
    context,
    android.R.layout.simple_list_item_1,
    null,
    from,
    to,
    0
) {
    /**
     * swapCursor replaces the cursor and returns the previous one, which is closed here as the
     * default changeCursor would do.
     */
    override fun changeCursor(cursor: Cursor?) {
        super.swapCursor(cursor)?.close()
    }

    override fun bindView(view: View?, context: Context?, cursor: Cursor?) {
        // Styling is set again on every bind because row views are recycled; the icon sits left of
        // the text with 16dp padding, converted to pixels for this device.
        view?.findViewById<TextView>(android.R.id.text1)?.apply {
            setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this.context, R.drawable.ic_history), null, null, null)
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = DeviceUtils.dpToPx(16f, this.context)
            includeFontPadding = false
        }
        // The base bindView then copies the mapped cursor column into text1.
        super.bindView(view, context, cursor)
    }
}
