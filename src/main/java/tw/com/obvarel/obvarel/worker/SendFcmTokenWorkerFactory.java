package tw.com.obvarel.obvarel.worker;

import workerfactory.ChildWorkerFactory;

/**
 * Typed ChildWorkerFactory that builds SendFcmTokenWorker from a context and worker parameters.
 */
public interface SendFcmTokenWorkerFactory extends ChildWorkerFactory<SendFcmTokenWorker> {
}
