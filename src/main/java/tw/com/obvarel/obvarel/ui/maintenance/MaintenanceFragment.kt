/*
 * Shows the server-maintenance message, reading the serverStatus title and info from the host
 * MaintenanceActivity's current bean. The text is filled when the view is created, and again
 * whenever the host calls refresh after it receives a newer bean.
 */
package tw.com.obvarel.obvarel.ui.maintenance

import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentMaintenanceBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

@AndroidEntryPoint
class MaintenanceFragment : BaseFragment(R.layout.fragment_maintenance) {

    private val binding: FragmentMaintenanceBinding by FragmentViewBindingProperty(FragmentMaintenanceBinding::class.java, this)

    /**
     * The cast throws if the fragment is attached to any other activity; a null serverStatus or
     * field is shown as empty text.
     */
    private fun populateContent() {
        (requireActivity() as MaintenanceActivity).currentMaintenanceBean.also { bean ->
            binding.tvMaintenanceTitle.text = bean.serverStatus?.title.orEmpty()
            binding.tvMaintenanceContent.text = bean.serverStatus?.info.orEmpty()
        }
    }

    fun refresh() {
        populateContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populateContent()
    }

    override fun getScreenName(): String
        = "MaintenanceFragment"

    companion object {
        @JvmField
        val TAG: String = MaintenanceFragment::class.java.name
    }
}
