/*
 * Supplies a lazily read Int? fragment argument under the given key, null when the fragment has no
 * arguments or no value for the key.
 */
package tw.com.obvarel.obvarel.ui.category

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty
import tw.com.obvarel.obvarel.util.extension.delegate.BindingDelegateFactory

class ExtraArgDelegateFactory(private val key: String) : BindingDelegateFactory<Any?, Int?> {
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int?> {
        return lazy {
            (thisRef as Fragment).arguments?.get(key) as Int?
        }
    }
}
