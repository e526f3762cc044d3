/*
 * Always yields the fragment given at construction, so nothing is created per call.
 */
package tw.com.obvarel.obvarel.ui.main.account

import androidx.fragment.app.Fragment

class ListFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override operator fun invoke() = fragment
}
