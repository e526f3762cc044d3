// Stand-in for Anko's sdk27-coroutines listener helpers (org.jetbrains.anko.sdk27.coroutines),
// which the registry does not serve: each registers the platform listener, and each event runs
// its handler as a coroutine on the main dispatcher, started at once on the calling thread.
package org.jetbrains.anko.sdk27.coroutines

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Registers platform listeners that launch each event's suspend handler in GlobalScope on
 * Dispatchers.Main with UNDISPATCHED start, so the handler runs on the caller's thread until its
 * first suspension; the touch and editor-action listeners return returnValue at once, before a
 * suspended handler finishes.
 */
@OptIn(DelicateCoroutinesApi::class)
internal fun runHandler(block: suspend CoroutineScope.() -> Unit) {
    GlobalScope.launch(Dispatchers.Main, CoroutineStart.UNDISPATCHED, block)
}

fun View.onClick(handler: suspend CoroutineScope.(v: View?) -> Unit) {
    setOnClickListener { v -> runHandler { handler(v) } }
}

fun View.onTouch(
    returnValue: Boolean = false,
    handler: suspend CoroutineScope.(v: View, event: MotionEvent) -> Unit
) {
    setOnTouchListener { v, event ->
        runHandler { handler(v, event) }
        returnValue
    }
}

fun View.onLayoutChange(
    handler: suspend CoroutineScope.(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                     oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) -> Unit
) {
    addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        runHandler { handler(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) }
    }
}

fun View.onFocusChange(handler: suspend CoroutineScope.(v: View, hasFocus: Boolean) -> Unit) {
    setOnFocusChangeListener { v, hasFocus -> runHandler { handler(v, hasFocus) } }
}

fun RadioGroup.onCheckedChange(handler: suspend CoroutineScope.(group: RadioGroup?, checkedId: Int) -> Unit) {
    setOnCheckedChangeListener { group, checkedId -> runHandler { handler(group, checkedId) } }
}

fun CompoundButton.onCheckedChange(
    handler: suspend CoroutineScope.(buttonView: CompoundButton?, isChecked: Boolean) -> Unit
) {
    setOnCheckedChangeListener { buttonView, isChecked -> runHandler { handler(buttonView, isChecked) } }
}

fun TextView.onEditorAction(
    returnValue: Boolean = false,
    handler: suspend CoroutineScope.(v: TextView?, actionId: Int, event: KeyEvent?) -> Unit
) {
    setOnEditorActionListener { v, actionId, event ->
        runHandler { handler(v, actionId, event) }
        returnValue
    }
}

fun TextView.textChangedListener(init: __TextWatcher.() -> Unit) {
    addTextChangedListener(__TextWatcher().apply(init))
}

/** The TextWatcher that textChangedListener registers; its blocks choose the handlers. */
@Suppress("ClassName")
class __TextWatcher : TextWatcher {
    private var changed: (suspend CoroutineScope.(CharSequence?, Int, Int, Int) -> Unit)? = null
    private var after: (suspend CoroutineScope.(Editable?) -> Unit)? = null

    fun onTextChanged(listener: suspend CoroutineScope.(s: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
        changed = listener
    }

    fun afterTextChanged(listener: suspend CoroutineScope.(s: Editable?) -> Unit) {
        after = listener
    }

    /**
     * Unlike Anko's __TextWatcher, this one has no block for setting a handler for this event.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val handler = changed ?: return
        runHandler { handler(s, start, before, count) }
    }

    override fun afterTextChanged(s: Editable?) {
        val handler = after ?: return
        runHandler { handler(s) }
    }
}
