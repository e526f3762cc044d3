package tw.com.obvarel.obvarel.util.extension.delegate

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.util.TrackerUtil
import kotlin.reflect.KProperty

/**
 * Bind binding on first access and
 * - track the fragment's view creation and destruction
 * - clear bindings *after* the fragment's view is destroyed
 *
 * @param VB binding type
 * @param bindingClass binding class to generate `bind` invocation
 * @param fragment `Fragment` to which binding belongs to
 */
@Suppress("unused")
class FragmentViewBindingProperty<VB: ViewBinding>(
    bindingClass: Class<VB>,
    val fragment: Fragment) {

    private var binding: VB? = null
    /**
     * Looked up once at construction, so a binding class without a static bind(View) fails when
     * the delegate is created, not on first access.
     */
    private val bindMethod = bindingClass.getMethod("bind", View::class.java)

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The fragment must be a BaseFragment or this cast throws; the screen name is read once
                // and reused in every event logged for later views.
                val className = (fragment as BaseFragment).getScreenName()
                fragment.viewLifecycleOwnerLiveData.observe(fragment,
                    Observer { viewLifecycleOwner ->
                        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onCreate(owner: LifecycleOwner) {
                                super.onCreate(owner)
                                TrackerUtil.setCurrentFragmentName(className)
                                TrackerUtil.logEvent("$className onCreate")
                            }

                            override fun onDestroy(owner: LifecycleOwner) {
                                TrackerUtil.logEvent("$className onDestroy")
                                // Removing the observer first keeps a finished view lifecycle from
                                // holding this delegate.
                                viewLifecycleOwner.lifecycle.removeObserver(this)
                                // Clear the binding on the next main loop pass, after the view is destroyed
                                Handler(Looper.getMainLooper()).post {
                                    binding = null
                                }
                            }
                        })
                    })
            }
        })
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): VB {

        return binding ?: run {
            val viewLifecycleOwner = fragment.viewLifecycleOwner.lifecycle
            // check throws IllegalStateException with the message below when false, and nothing is
            // cached.
            check(viewLifecycleOwner.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                "Should not attempt to get bindings when Fragment views are destroyed."
            }
            // Binds to the fragment's existing view rather than inflating; the result stays cached
            // until the posted clear runs.
            bindMethod.invoke(null, thisRef.requireView()).let {
                @Suppress("UNCHECKED_CAST")
                binding = it as VB
                it
            }
        }
    }
}
