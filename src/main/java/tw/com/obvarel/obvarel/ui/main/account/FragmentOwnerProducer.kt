/*
 * Returns the same Fragment given at construction on every call, wherever a Fragment producer is
 * expected.
 */
package tw.com.obvarel.obvarel.ui.main.account

import androidx.fragment.app.Fragment

/**
 * ViewModel 擁有者供應器 - 將 Fragment 作為擁有者
 *
 */
class FragmentOwnerProducer(val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
