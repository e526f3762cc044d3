/*
 * Returns the hosting activity's ViewModelStore, so ViewModels resolved through it are shared with
 * that activity.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
