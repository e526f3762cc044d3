package log

import timber.log.Timber

/**
 * Debug and error lines of one context, written through Timber under the context's name.
 */
class AppLogger private constructor(private val tag: String) {

    fun debug(message: String) = Timber.tag(tag).d(message)

    fun error(throwable: Throwable) = Timber.tag(tag).e(throwable)

    companion object {
        fun forContext(context: Any): AppLogger = AppLogger(context.javaClass.simpleName)
    }
}
