/*
 * Passes each Event's content to the lambda only on its first handling. Null events, events
 * already handled and null content are skipped.
 */
package tw.com.obvarel.obvarel.util

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>> {
    override fun onChanged(event: Event<out T>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
