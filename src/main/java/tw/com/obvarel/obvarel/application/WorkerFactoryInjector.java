package tw.com.obvarel.obvarel.application;

import s5.a_2;

public final class WorkerFactoryInjector {

    private a_2<u.a_2> workerFactoryProvider;

    /**
     * Overwrites app.workerFactory on every call, and stores null as given.
     */
    public static void injectWorkerFactory(final BasicApplication app, final u.a_2 workerFactory) {
        app.workerFactory = workerFactory;
    }

}
