/*
 * Each emit switches to the given context plus the main immediate dispatcher, then clears the
 * target's source before setting its value.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveDataScopeImpl<T>(
    val target: CoroutineLiveData<T>,
    context: CoroutineContext
) : LiveDataScope<T> {

    override suspend fun emit(value: T) {
        return withContext(coroutineContext) {
            target.clearSource()
            target.setValue(value)
        }
    }

    private val coroutineContext = context + Dispatchers.Main.immediate
}
