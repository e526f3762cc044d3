package androidx.lifecycle

/**
 * Receiver of a [liveData] block; [emit] sets the value of the backing [LiveData].
 */
public interface LiveDataScope<T> {

    /**
     * Suspends until the value is set on the backing LiveData.
     */
    suspend fun emit(value: T)
}
