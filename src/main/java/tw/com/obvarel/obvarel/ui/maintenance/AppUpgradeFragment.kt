/*
 * Shows the app-upgrade screen hosted by MaintenanceActivity, filling its title and body from the
 * host's current maintenance bean. When the view is created, the layout is adjusted and the
 * upgrade button wired first, then the text is filled. The host calls refresh to refill the text
 * when a newer bean arrives, so the fragment does not need to be recreated.
 */
package tw.com.obvarel.obvarel.ui.maintenance

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAppUpgradeBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

@AndroidEntryPoint
class AppUpgradeFragment : BaseFragment(R.layout.fragment_app_upgrade) {

    private val binding: FragmentAppUpgradeBinding by FragmentViewBindingProperty(FragmentAppUpgradeBinding::class.java, this)

    private fun setupViews() {
        // Clones the layout's constraints, sets the sky background's top margin to the status bar
        // height, and applies the set back; edits to the set have no effect until applyTo runs.
        ConstraintSet().apply {
            clone(binding.clLayout)
            setMargin(
                binding.vSkyBg.id,
                ConstraintSet.TOP,
                requireContext().run { DeviceUtils.getStatusBarHeight(this) })
        }.applyTo(binding.clLayout)

        // throttleFirst keeps only the first tap in each one-second window, so a double tap opens
        // the store once; the cast requires the host to extend BaseActivity.
        binding.btnUpgrade.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { (requireActivity() as BaseActivity).openPlayStore() }
            .addTo(disposable)
    }

    /**
     * The cast throws unless the host is MaintenanceActivity; a missing appUpdate or field is
     * shown as empty text.
     */
    private fun populateContent() {
        (requireActivity() as MaintenanceActivity).currentMaintenanceBean.also { bean ->
            binding.tvUpgradeTitle.text = bean.appUpdate?.title.orEmpty()
            binding.tvUpgradeContent.text = bean.appUpdate?.info.orEmpty()
        }
    }

    fun refresh() {
        populateContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        populateContent()
    }

    override fun getScreenName(): String
        = "AppUpgradeFragment"

    companion object {
        @JvmField
        val TAG: String = AppUpgradeFragment::class.java.name
    }
}
