/*
 * Connects the auto-sync settings layout to an AutoSyncSettingViewModel that is shared with the
 * host activity. Clicks on the switch pass its new state to the view model. Clicks on the account
 * or time-slot rows open another screen, and every click records a tracking event. LiveData
 * observers turn save events into progress and error toasts, and write the switch state, time-slot
 * text and account count into the views. Both loads start only after all listeners and observers
 * are registered, so their results reach the views.
 */
package tw.com.obvarel.obvarel.ui.autosync

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAutoSyncSettingBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

@AndroidEntryPoint
class AutoSyncSettingFragment: HiltAutoSyncSettingFragment(R.layout.fragment_auto_sync_setting) {

    /**
     * activityViewModels scopes the instance to the host activity, so the fragment and its dialogs
     * share one view model.
     */
    private val viewModel: AutoSyncSettingViewModel by activityViewModels()
    private val binding by FragmentViewBindingProperty(FragmentAutoSyncSettingBinding::class.java, this)

    override fun getScreenName(): String = "AutoSyncSettingFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            switchAutoSync.setOnClickListener {
                // The click listener runs after the switch has toggled, so isChecked already holds
                // the new value.
                viewModel.toggleAutoSync(switchAutoSync.isChecked)

                if (switchAutoSync.isChecked) {
                    trackEvent("autoSyncSetting_autoSync_on")
                } else {
                    trackEvent("autoSyncSetting_autoSync_off")
                }
            }

            autoSyncAccount.setOnClickListener {
                // The cast requires the host to be AutoSyncSettingActivity; another host would
                // throw ClassCastException.
                val activity = this@AutoSyncSettingFragment.requireActivity() as AutoSyncSettingActivity
                FragmentNavigator.showAutoSyncFragment(activity.supportFragmentManager)
                this@AutoSyncSettingFragment.trackEvent("autoSyncSetting_autoSyncAcc_click")
            }

            autoSyncTimeSlot.setOnClickListener {
                // The dialog is shown on the parent fragment manager under the tag
                // "AutoSyncTimeSlot".
                AutoSyncTimeSlotFragment().show(this@AutoSyncSettingFragment.parentFragmentManager, "AutoSyncTimeSlot")
                this@AutoSyncSettingFragment.trackEvent("autoSyncSetting_timeSlot_click")
            }
        }

        // Saved shows progress and Dismissed hides it. Failed hides it and shows a short toast
        // from ErrorMessages, and other events are ignored. The same class key is used to show and
        // hide the progress.
        viewModel.enableAutoSyncState.observe(viewLifecycleOwner) { syncEvent ->
            when (syncEvent) {
                SyncEvent.Saved -> showProgress(this::class)
                SyncEvent.Dismissed -> hideProgress(this::class)
                is SyncEvent.Failed -> {
                    hideProgress(this::class)
                    Toast.makeText(context, ErrorMessages.getErrorMessage(syncEvent.throwable), Toast.LENGTH_SHORT).show()
                }
                else -> Unit
            }
        }

        // Time-slot saves are handled exactly like the auto-sync toggle above.
        viewModel.timeSlotAutoSyncState.observe(viewLifecycleOwner) { syncEvent ->
            when (syncEvent) {
                SyncEvent.Saved -> showProgress(this::class)
                SyncEvent.Dismissed -> hideProgress(this::class)
                is SyncEvent.Failed -> {
                    hideProgress(this::class)
                    Toast.makeText(context, ErrorMessages.getErrorMessage(syncEvent.throwable), Toast.LENGTH_SHORT).show()
                }
                else -> Unit
            }
        }

        viewModel.iabConfig.observe(viewLifecycleOwner) {
            // Setting isChecked from code does not fire the click listener, so loading the config
            // does not call toggleAutoSync again.
            binding.switchAutoSync.isChecked = it.isEnableAutoSync
        }

        viewModel.currentTimeSlotText.observe(viewLifecycleOwner) {
            binding.autoSyncTimeSlotContent.text = it
        }

        viewModel.enableAutoSyncCount.observe(viewLifecycleOwner) {
            // The count is converted to text and inserted into the auto_sync_account_count string
            // template.
            binding.autoSyncAccountCount.text = getString(R.string.auto_sync_account_count, it.toString())
        }

        // These calls come after the observe calls so that any values they post are delivered to
        // the views.
        viewModel.loadIabConfig()
        viewModel.loadAccountAutoSyncList()

        this.trackEvent("autoSyncSetting_pageview")
    }
}
