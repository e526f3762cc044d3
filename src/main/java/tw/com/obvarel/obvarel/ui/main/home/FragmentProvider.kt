package tw.com.obvarel.obvarel.ui.main.home

import androidx.fragment.app.Fragment

/**
 * 將一個 Fragment 實例包裝為 Function0<Fragment>，
 * 供 viewModels 取得 owner 時使用。
 */
class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Always returns the fragment given at construction.
     */
    override fun invoke(): Fragment = fragment
}
