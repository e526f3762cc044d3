/*
 * A WorkManager worker factory that looks up a ChildWorkerFactory provider by worker class name
 * and builds the worker through it.
 */
package workerfactory;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

public final class MapWorkerFactory extends WorkerFactory {
    private final Map<String, Provider<ChildWorkerFactory<? extends ListenableWorker>>>
            mWorkerFactories;

    MapWorkerFactory(Map<String, Provider<ChildWorkerFactory<? extends ListenableWorker>>> workerFactories) {
        mWorkerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        Provider<ChildWorkerFactory<? extends ListenableWorker>> factoryProvider =
                mWorkerFactories.get(workerClassName);
        // For a name with no entry it returns null, which lets WorkManager fall back to its
        // default factory.
        if (factoryProvider == null) {
            return null;
        }
        // The provider is queried on every call, so each worker gets whatever factory it returns
        // at that moment.
        return factoryProvider.get().createWorker(appContext, workerParameters);
    }
}
