/*
 * Creates, for each delegated property, a lazy String value that is taken from the fragment's
 * arguments the first time it is read.
 */
package tw.com.obvarel.obvarel.ui.main.account

import kotlin.reflect.KProperty
import tw.com.obvarel.obvarel.util.extension.delegate.BindingDelegateFactory

class OptionsStringArgumentDelegate(private val key: String) : BindingDelegateFactory<Any?, String> {

	override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> {
		return lazy(OptionsStringArgumentGetter(thisRef, key))
	}
}
