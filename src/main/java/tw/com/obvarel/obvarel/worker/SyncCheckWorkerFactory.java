package tw.com.obvarel.obvarel.worker;

import workerfactory.ChildWorkerFactory;

/**
 * Typed ChildWorkerFactory that builds SyncCheckWorker from a context and worker parameters.
 */
public interface SyncCheckWorkerFactory extends ChildWorkerFactory<SyncCheckWorker> {
}
