package tw.com.obvarel.obvarel.util.extension.delegate

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Inflate binding on first access and set its root as the activity's content view
 *
 * @param VB binding type
 * @param bindingClass binding class to generate `inflate` invocation
 */
@Suppress("unused")
class ActivityViewBindingProperty<VB : ViewBinding>(
    private val bindingClass: Class<VB>
) {
    private var binding: VB? = null

    /**
     * Only the first access calls setContentView; later reads return the cached binding, which
     * nothing here ever clears.
     */
    operator fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): VB {
        return binding ?: run {
            bindingClass.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, thisRef.layoutInflater).let {
                    thisRef.setContentView((it as VB).root)
                    @Suppress("UNCHECKED_CAST")
                    binding = it as VB
                    it
                }
        }
    }
}
