package app.function2

import kotlin.reflect.KClass

/**
 * Names a pending call in a progress pool. Callers pass the class of the screen or view model that
 * started the call, e.g. showProgress(this::class).
 */
typealias ApiCall<T> = KClass<out T>
