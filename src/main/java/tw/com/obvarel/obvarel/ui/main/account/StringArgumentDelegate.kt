/*
 * On first access, caches the String stored under key in the host Fragment's arguments; a missing
 * or non-String entry throws at that first read.
 */
package tw.com.obvarel.obvarel.ui.main.account

import kotlin.reflect.KProperty
import tw.com.obvarel.obvarel.util.extension.delegate.BindingDelegateFactory

/**
 * Fragment 引數委派建立器 (String 參數)
 *
 * 此類別負責處理字串類型參數的延遲初始化
 */
class StringArgumentDelegate(private val key: String) : BindingDelegateFactory<Any?, String> {
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<String> {
        return lazy(StringArgumentProvider(thisRef = thisRef, key = key)::invoke)
    }
}
