package tw.com.obvarel.obvarel.ui.main.account

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerProducer: () -> Any?): () -> ViewModelStore {
    /**
     * The owner is fetched on every call and must be a ViewModelStoreOwner, else the cast throws.
     */
    override fun invoke(): ViewModelStore {
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
