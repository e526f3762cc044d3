package tw.com.obvarel.obvarel.util.extension.delegate

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Inflate binding on first access and
 * - clear references when the fragment is destroyed
 * - clear bindings *after* the fragment's view is destroyed
 *
 * @param VB binding type
 * @param bindingClass binding class to generate `inflate` invocation
 * @param fragment `Fragment` to which binding belongs to
 */
@Suppress("unused")
class DialogFragmentViewBindingProperty<VB: ViewBinding>(
    private val bindingClass: Class<VB>,
    val fragment: DialogFragment
) {
    private var binding: VB? = null
    private var observing = false

    /**
     * Register a lifecycle observer on the [fragment] to remove the reference to [VB].
     * When the fragment is destroyed the reference is removed synchronously. When the fragment
     * is created, an observer is added to each view lifecycle owner that removes the reference
     * after the view is destroyed.
     */
    private fun lifecycleObserve() {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Removes itself before clearing, so the fragment's lifecycle keeps no reference
                // to this delegate afterwards.
                fragment.lifecycle.removeObserver(this)
                binding = null
            }

            override fun onCreate(owner: LifecycleOwner) {
                // Each emitted view lifecycle owner gets its own observer, which removes itself
                // once it fires.
                fragment.viewLifecycleOwnerLiveData.observe(fragment, Observer { viewLifecycleOwner ->
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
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

    /**
     * Inflates with the fragment's inflater on first access and caches the result until an
     * observer clears it; a later access inflates a fresh binding.
     */
    operator fun getValue(thisRef: DialogFragment, property: KProperty<*>): VB {
        if (!observing) {
            observing = true
            lifecycleObserve()
        }
        return binding ?: run {
            // invoke gets null as its target, so the binding class needs a static
            // inflate(LayoutInflater).
            bindingClass.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, thisRef.layoutInflater).let {
                    @Suppress("UNCHECKED_CAST")
                    binding = it as VB
                    it
                }
        }
    }
}
