/*
 * Holds a value that getContentIfNotHandled hands out only once, returning null after that.
 * peekContent always returns it.
 */
package tw.com.obvarel.obvarel.util

open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
