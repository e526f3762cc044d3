package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The LiveData that liveData() returns: block runs on the main thread once the LiveData gets an
 * observer, and is cancelled timeoutInMs after the last observer leaves. A block that finished is
 * not run again.
 */
class CoroutineLiveData<T>(
    context: CoroutineContext,
    private val timeoutInMs: Long,
    private val block: suspend LiveDataScope<T>.() -> Unit
) : MediatorLiveData<T>() {
    private val scope = CoroutineScope(Dispatchers.Main.immediate + context + SupervisorJob(context[Job]))
    private var runningJob: Job? = null
    private var cancellationJob: Job? = null
    private var completed = false

    override fun onActive() {
        super.onActive()
        cancellationJob?.cancel()
        cancellationJob = null
        if (completed || runningJob != null) return
        runningJob = scope.launch {
            LiveDataScopeImpl(this@CoroutineLiveData, coroutineContext).block()
            completed = true
        }
    }

    override fun onInactive() {
        super.onInactive()
        if (runningJob == null) return
        cancellationJob = scope.launch {
            delay(timeoutInMs)
            if (!hasActiveObservers()) {
                runningJob?.cancel()
                runningJob = null
            }
        }
    }

    /**
     * LiveDataScope here has only emit, so no source is ever added and none needs removing.
     */
    fun clearSource() {}
}
