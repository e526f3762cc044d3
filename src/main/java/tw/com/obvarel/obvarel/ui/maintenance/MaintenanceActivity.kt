/*
 * Shows one of three maintenance screens, chosen from an AppMaintenanceBean that arrives as an
 * intent extra at launch or through onNewIntent. The bean is stored first so hosted fragments can
 * read it through currentMaintenanceBean. It is then checked in priority order: forced app update,
 * then policy update, then server status 500. Anything else, or a missing bean, finishes the
 * activity. If a fragment of the matching type is already showing, it is refreshed in place
 * instead of replaced. The activity also closes when the view model reports the policy as
 * confirmed.
 */
package tw.com.obvarel.obvarel.ui.maintenance

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlin.system.exitProcess
import tw.com.obvarel.obvarel.data.dto.AppMaintenanceBean
import tw.com.obvarel.obvarel.databinding.ActivityMaintenanceBinding
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty

@AndroidEntryPoint
class MaintenanceActivity : Hilt_MaintenanceActivity() {

    private val binding: ActivityMaintenanceBinding by ActivityViewBindingProperty(ActivityMaintenanceBinding::class.java)
    private val viewModel by viewModels<MaintenanceViewModel>()

    private var maintenanceBean: AppMaintenanceBean? = null

    /**
     * Never null for fragments: when no bean is stored it returns a bean built from two nulls, so
     * the screens show empty text.
     */
    val currentMaintenanceBean: AppMaintenanceBean
        get() = maintenanceBean ?: AppMaintenanceBean(null, null)

    override fun getScreenName(): String
        = "MaintenanceActivity"

    private fun handleMaintenanceIntent(intent: Intent) {
        // The extra is stored before it is checked, so a null extra also clears any earlier bean
        // before the activity finishes.
        intent.getParcelableExtra<AppMaintenanceBean>(EXTRA_BEAN).also { maintenanceBean = it }
            ?.also { bean ->
                when {
                    // The upgrade case wins even when policyUpdated or a 500 status is present in
                    // the same bean.
                    bean.appUpdate?.needUpdate == true -> {
                        supportFragmentManager.fragments.lastOrNull()
                            .let { lastFragment ->
                                when (lastFragment) {
                                    is AppUpgradeFragment -> lastFragment.refresh()
                                    else -> FragmentNavigator.replaceWithAppUpgradeFragment(
                                        supportFragmentManager
                                    )
                                }
                            }
                    }
                    !bean.policyUpdated.isNullOrEmpty() -> {
                        // The policy screen is added only when no fragment is showing; a later
                        // policy bean updates the stored bean but switches no screen.
                        if (supportFragmentManager.fragments.lastOrNull() == null) {
                            FragmentNavigator.showPolicyUpdatedFragment(supportFragmentManager)
                        }
                    }
                    // Server reports it is under maintenance
                    bean.serverStatus?.status == 500 -> {
                        supportFragmentManager.fragments.lastOrNull().let { lastFragment ->
                            when (lastFragment) {
                                is MaintenanceFragment -> lastFragment.refresh()
                                else -> FragmentNavigator.showMaintenanceFragment(
                                    supportFragmentManager
                                )
                            }
                        }
                    }
                    else -> finish()
                }
            } ?: finish()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the fade pair replaces the default exit transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    // Back closes every task of the app and ends the process
    override fun onBackPressed() {
        (getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager).appTasks.forEach { it.finishAndRemoveTask() }
        exitProcess(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        intent.also { handleMaintenanceIntent(it) }

        // A false value, which the view model posts on error, leaves the activity open.
        viewModel.policyConfirmed.observe(this) { if (it) finish() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        when {
            // Intents without the extra leave the current screen and the stored bean unchanged.
            intent.hasExtra(EXTRA_BEAN) -> handleMaintenanceIntent(intent)
            else -> Unit
        }
    }

    companion object {
        const val EXTRA_BEAN = "EXTRA_BEAN"
    }
}
