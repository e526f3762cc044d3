/*
 * One process-wide LiveData of ActionRequest, reached through getInstance; the holder class builds
 * it on the first call, and JVM class initialization ensures there is one instance.
 */
package tw.com.obvarel.obvarel.data.adaptation;

import app.model.ActionRequest;

import com.shopify.livedataktx.MutableLiveDataKtx;

public final class StateHolder extends MutableLiveDataKtx<ActionRequest> {

    public static StateHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final StateHolder INSTANCE = new StateHolder();
    }

    private StateHolder() { }
}
