/*
 * Provides a delegated property whose AccountSchema value is read lazily from the owning
 * fragment's arguments.
 */
package tw.com.obvarel.obvarel.ui.main.account

import kotlin.reflect.KProperty
import app.model2.AccountSchema
import tw.com.obvarel.obvarel.util.extension.delegate.BindingDelegateFactory

class AccountArgumentDelegate(private val key: String) : BindingDelegateFactory<Any?, AccountSchema> {

	override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<AccountSchema> {
		// The getter runs on first read, and its result is then cached.
		return lazy(AccountArgumentGetter(thisRef, key))
	}
}
