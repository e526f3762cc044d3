/*
 * Builds a MapWorkerFactory from the map of factory providers keyed by worker class name, passing
 * the map straight through.
 */
package workerfactory;

import androidx.work.ListenableWorker;

import java.util.Map;

import javax.inject.Provider;

abstract class WorkerFactoryModule {
    static MapWorkerFactory createFactory(
            Map<String, Provider<ChildWorkerFactory<? extends ListenableWorker>>> workerFactories) {
        return new MapWorkerFactory(workerFactories);
    }
}
