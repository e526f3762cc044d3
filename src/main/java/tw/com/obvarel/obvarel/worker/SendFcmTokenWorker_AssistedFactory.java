package tw.com.obvarel.obvarel.worker;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Typed WorkerAssistedFactory that builds SendFcmTokenWorker from a context and worker parameters.
 */
public interface SendFcmTokenWorker_AssistedFactory extends WorkerAssistedFactory<SendFcmTokenWorker> {
}
