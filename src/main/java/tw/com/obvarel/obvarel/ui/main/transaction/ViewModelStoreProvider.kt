/*
 * Returns the ViewModelStore of whatever the producer yields, resolved on each invoke; it throws
 * if that object isn't a ViewModelStoreOwner.
 */
package tw.com.obvarel.obvarel.ui.main.transaction

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
