/*
 * Supplies a property that reads an Int from the hosting Activity's intent extras under a fixed
 * key, on first access.
 */
package tw.com.obvarel.obvarel.ui.undecided

import android.app.Activity
import kotlin.reflect.KProperty
import tw.com.obvarel.obvarel.util.extension.delegate.BindingDelegateFactory

class ExtraDelegate(private val key: String) : BindingDelegateFactory<Any?, Int> {

    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> = lazy {
        // Precondition: the owner is an Activity whose intent carries an Int under key; the result
        // is then cached by lazy.
        val intent = (thisRef as Activity).intent
        val bundle = intent?.extras
        bundle?.get(key) as Int
    }

}
