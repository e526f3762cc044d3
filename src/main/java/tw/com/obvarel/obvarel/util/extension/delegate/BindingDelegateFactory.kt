package tw.com.obvarel.obvarel.util.extension.delegate

import kotlin.reflect.KProperty

/**
 * Creates the delegate value for a property.
 *
 * @param R thisRef receiver type
 * @param T delegated value type
 */
@JvmSuppressWildcards
fun interface BindingDelegateFactory<in R, T> {
    /**
     * Receives the owner and the delegated property; returns a Lazy of T. As an operator it lets
     * a property delegate with `by`.
     */
    operator fun provideDelegate(thisRef: R, property: KProperty<*>): Lazy<T>
}
