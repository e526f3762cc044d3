/*
 * Static helper that assigns the given HiltWorkerFactory to the application's workerFactory field;
 * a null argument is stored as it is.
 */
package tw.com.obvarel.obvarel.application;

import javax.inject.Provider;

public final class WorkerFactoryInjector {

    private Provider<androidx.hilt.work.HiltWorkerFactory> workerFactoryProvider;

    public static void injectWorkerFactory(final BasicApplication app, final androidx.hilt.work.HiltWorkerFactory workerFactory) {
        app.workerFactory = workerFactory;
    }

}
