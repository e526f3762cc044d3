package workerfactory;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Factory for workers, given the {@link Context} and {@link WorkerParameters} of the worker.
 */
public interface ChildWorkerFactory<T extends ListenableWorker> {
    /**
     * Receives the context and parameters WorkManager passes when it starts the worker.
     */
    T createWorker(Context appContext, WorkerParameters params);
}
