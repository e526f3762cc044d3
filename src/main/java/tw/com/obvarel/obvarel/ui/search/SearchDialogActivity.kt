/*
 * Activity with a floating action button that opens the system search dialog; its layout comes
 * from a view-binding delegate built from the binding class.
 */
package tw.com.obvarel.obvarel.ui.search

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import tw.com.obvarel.obvarel.databinding.ActivitySearchDialogBinding
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty

class SearchDialogActivity : AppCompatActivity() {
    private val binding by ActivityViewBindingProperty(ActivitySearchDialogBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is read here, after super.onCreate, so the delegate supplies the root view
        // that becomes the content.
        setContentView(binding.root)

        binding.fab.setOnClickListener { onSearchRequested() }
    }
}
