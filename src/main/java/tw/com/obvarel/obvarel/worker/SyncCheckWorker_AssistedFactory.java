package tw.com.obvarel.obvarel.worker;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Typed WorkerAssistedFactory that builds SyncCheckWorker from a context and worker parameters.
 */
public interface SyncCheckWorker_AssistedFactory extends WorkerAssistedFactory<SyncCheckWorker> {
}
