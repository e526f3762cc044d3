/*
 * Mapper: a KProperty and Function1 from T to V, with chainable Step.
 */
package app.function2

import app.function.Function1
import kotlin.reflect.KProperty

interface Mapper<T, V> : KProperty<V>, Function1<T, V> {
    fun get(input: T): V
    fun chain(): Step<T, V>

    interface Step<T, V> : Provider<Any?>, Function1<T, V>
}
