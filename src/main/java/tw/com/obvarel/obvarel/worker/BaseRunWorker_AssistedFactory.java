package tw.com.obvarel.obvarel.worker;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Typed WorkerAssistedFactory that builds BaseRunWorker from a context and worker parameters.
 */
public interface BaseRunWorker_AssistedFactory extends WorkerAssistedFactory<BaseRunWorker> {
}
