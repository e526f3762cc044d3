/*
 * Reads a Fragment's Int argument by key lazily, on first property access, and caches the value
 * for later reads.
 */
package tw.com.obvarel.obvarel.ui.main.transaction

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class IntArgumentDelegate(private val key: String) {
    operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> =
        lazy(IntArgumentProvider(thisRef, key))

    class IntArgumentProvider(
        private val thisRef: Any?,
        private val key: String,
    ) : () -> Int {
        // Fails with a cast exception when thisRef isn't a Fragment or the key is absent, since
        // null can't be cast to Int.
        override fun invoke(): Int =
            (thisRef as Fragment).arguments?.get(key) as Int
    }
}
