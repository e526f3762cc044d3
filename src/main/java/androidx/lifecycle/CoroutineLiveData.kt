package androidx.lifecycle

import kotlin.coroutines.CoroutineContext

/**
 * Timeout in milliseconds: 5000 means five seconds.
 */
const val DEFAULT_TIMEOUT = 5000L

/**
 * Builds a [CoroutineLiveData] that runs [block] in [context], with [timeoutInMs] as its timeout.
 */
fun <T> liveData(
    context: CoroutineContext,
    timeoutInMs: Long,
    block: suspend LiveDataScope<T>.() -> Unit
): LiveData<T> = CoroutineLiveData(context, timeoutInMs, block)
