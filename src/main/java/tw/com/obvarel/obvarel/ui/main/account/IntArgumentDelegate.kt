/*
 * On first access, reads the Int stored under key in the host Fragment's arguments and caches it;
 * a missing or non-Int entry throws at that read.
 */
package tw.com.obvarel.obvarel.ui.main.account

import kotlin.reflect.KProperty
import tw.com.obvarel.obvarel.util.extension.delegate.BindingDelegateFactory

/**
 * Fragment 引數委派建立器 (Int 參數)
 *
 * 此類別負責處理整數類型參數的延遲初始化
 */
class IntArgumentDelegate(private val key: String) : BindingDelegateFactory<Any?, Int> {
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> {
        return lazy(IntArgumentProvider(thisRef = thisRef, key = key)::invoke)
    }
}
