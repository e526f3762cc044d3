package tw.com.obvarel.obvarel.worker;

import workerfactory.ChildWorkerFactory;

/**
 * Typed ChildWorkerFactory that builds BaseRunWorker from a context and worker parameters.
 */
public interface BaseRunWorkerFactory extends ChildWorkerFactory<BaseRunWorker> {
}
