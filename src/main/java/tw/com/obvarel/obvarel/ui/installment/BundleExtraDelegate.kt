/*
 * Provides a lazy property delegate that, on first read, treats the owner as a Fragment and
 * returns the InstallmentBean stored in its arguments under the given key.
 */
package tw.com.obvarel.obvarel.ui.installment

import androidx.fragment.app.Fragment
import app.model2.InstallmentBean
import kotlin.reflect.KProperty
import tw.com.obvarel.obvarel.util.extension.delegate.LazyDelegateProvider

class BundleExtraDelegate(private val key: String) : LazyDelegateProvider<Any?, InstallmentBean> {
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<InstallmentBean> = lazy {
        (thisRef as Fragment).arguments?.get(key) as InstallmentBean
    }
}
