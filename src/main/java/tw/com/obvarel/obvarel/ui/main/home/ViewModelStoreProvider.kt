/*
 * Calls the owner producer on each invocation and returns its ViewModelStore; a result that is not
 * a ViewModelStoreOwner throws ClassCastException.
 */
package tw.com.obvarel.obvarel.ui.main.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 從 [ownerProducer] 取出 [ViewModelStore] 的 Provider。
 */
class ViewModelStoreProvider(
    private val ownerProducer: Function0<*>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
