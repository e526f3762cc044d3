package tw.com.obvarel.obvarel.ui.main.account

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModel 儲存供應器
 *
 */
class ViewModelStoreProvider(val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The owner is produced on every call, so the store is resolved at access time.
        return ownerProducer().viewModelStore
    }
}
