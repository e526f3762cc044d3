/*
 * A TextView that finds URLs with the http, https, ftp or file scheme in any text it is given and
 * wraps each one in a URLSpan. It handles touches itself: a touch on a clickable span selects that
 * span on press and runs its click on release.
 */
package tw.com.obvarel.obvarel.ui.custom

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import java.util.regex.Pattern

class LinkTextView : TextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The superclass is never called, and any touch that misses a span returns false, so the view
     * does not consume it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val text = text
        if (text is Spanned) {
            val buffer = text as Spannable
            val action = event?.action
            if (event != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)) {
                var x = event.x.toInt()
                var y = event.y.toInt()
                // Converts the touch point into text-layout coordinates by removing the padding
                // and adding the scroll offset.
                x -= totalPaddingLeft
                y -= totalPaddingTop
                x += scrollX
                y += scrollY
                val layout = layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                // A zero-length range returns every clickable span covering that character; when
                // spans overlap, only the first one is used.
                val link = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (link.isNotEmpty()) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(this)
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0])
                        )
                    }
                    return true
                }
            }

        }
        return false
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Converting to a plain String drops any spans already present in the incoming text.
        val content = text?.toString() ?: ""
        val spannableString = SpannableString(content)
        // A match is a scheme and "://" followed by URL characters. The last character cannot be
        // ., ,, ;, :, !, or ?, so sentence punctuation after a link stays outside the span.
        val mMatcher = Pattern.compile(
            "(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]",
            Pattern.CASE_INSENSITIVE
        ).matcher(content)
        while (mMatcher.find()) {
            val url = mMatcher.group()
            val start = mMatcher.start()
            val end = mMatcher.end()
            val urlSpan = URLSpan(url)
            spannableString.setSpan(urlSpan, start, end, 0)
        }
        super.setText(spannableString, type)
        // A new LinkMovementMethod is installed on every setText call.
        super.setMovementMethod(LinkMovementMethod())
    }
}
