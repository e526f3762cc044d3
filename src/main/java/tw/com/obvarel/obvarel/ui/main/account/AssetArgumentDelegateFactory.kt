/*
 * Supplies a property delegate that lazily reads an AssetSchema from the owning Fragment's
 * arguments under key, once, on first access.
 */
package tw.com.obvarel.obvarel.ui.main.account

import kotlin.reflect.KProperty
import tw.com.obvarel.obvarel.util.extension.delegate.BindingDelegateFactory
import app.model2.AssetSchema

internal class AssetArgumentDelegateFactory(private val key: String): BindingDelegateFactory<Any?, AssetSchema?> {
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<AssetSchema?> {
        return lazy(AssetArgumentProvider(thisRef, key))
    }
}
