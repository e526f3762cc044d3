package tw.com.obvarel.obvarel.ui.main.account

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModel 儲存供應器
 *
 * Takes any owner producer, () -> Any, () -> Any? or () -> ViewModelStoreOwner; the owner is
 * fetched on every call, so the store is resolved at access time.
 */
class ViewModelStoreProvider(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStore {
    /**
     * The producer's result must implement ViewModelStoreOwner, or this cast throws
     * ClassCastException.
     */
    override operator fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
