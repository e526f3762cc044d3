package tw.com.obvarel.obvarel.util.extension.delegate

import kotlin.reflect.KProperty

/**
 * Supplies, per property, a Lazy that computes the value from thisRef on first access.
 */
interface LazyDelegateProvider<in R, T> {
    operator fun provideDelegate(thisRef: R, prop: KProperty<*>): Lazy<T>
}
