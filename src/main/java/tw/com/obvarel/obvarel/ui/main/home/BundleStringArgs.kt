package tw.com.obvarel.obvarel.ui.main.home

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty
import tw.com.obvarel.obvarel.util.extension.delegate.LazyDelegateProvider

/**
 * A fragment's string argument under key, read on first access; null when it was not given.
 */
class BundleStringArgs(private val key: String) : LazyDelegateProvider<Fragment, String?> {
    override fun provideDelegate(thisRef: Fragment, prop: KProperty<*>): Lazy<String?> =
        lazy { thisRef.arguments?.getString(key) }
}
