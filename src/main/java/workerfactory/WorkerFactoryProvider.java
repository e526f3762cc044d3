/*
 * Provider that fetches the worker factory map from its own provider on each get and wraps it in a
 * new MapWorkerFactory via WorkerFactoryModule.
 */
package workerfactory;

import androidx.work.ListenableWorker;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class WorkerFactoryProvider implements Provider {
    private Provider<Map<String, Provider<ChildWorkerFactory<? extends ListenableWorker>>>> workerFactoriesProvider;

  public WorkerFactoryProvider(Provider<Map<String, Provider<ChildWorkerFactory<? extends ListenableWorker>>>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public MapWorkerFactory get() {
    return provide(workerFactoriesProvider.get());
  }

  public static MapWorkerFactory provide(Map<String, Provider<ChildWorkerFactory<? extends ListenableWorker>>> workerFactories) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // factory.
    return Preconditions.checkNotNullFromProvides(WorkerFactoryModule.createFactory(workerFactories));
  }
}
