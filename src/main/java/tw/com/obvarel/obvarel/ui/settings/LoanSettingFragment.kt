/*
 * Shows one loan's settings and sends edits back through AssetSettingsViewModel. onViewCreated
 * sets up the toolbar and fields, observes the loaded settings and the update result, then asks
 * the view model to load the asset id from the arguments. The check menu item calls save, which
 * reads the form, sends an update and logs an analytics event. A successful update pops the
 * fragment off the back stack.
 */
package tw.com.obvarel.obvarel.ui.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.extensions.AppUtils.showAppToast
import app.vo.Resource
import com.google.android.material.datepicker.MaterialDatePicker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAssetSettingBinding
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * The settings of a loan: its name and account number are shown as the bank reports them; the
 * note, the disable date and whether it counts in the statistics can be changed.
 */
@AndroidEntryPoint
class LoanSettingFragment : Hilt_LoanSettingFragment(R.layout.fragment_asset_setting) {

    @Inject
    lateinit var eventTracker: AnalyticsLogger

    private val binding by FragmentViewBindingProperty(FragmentAssetSettingBinding::class.java, this)
    private val viewModel by viewModels<AssetSettingsViewModel>()
    /**
     * requireArguments throws if no arguments were set, so the fragment must be built through
     * newInstance.
     */
    private val assetId by lazy { requireArguments().getInt(ARG_ASSET_ID) }
    /**
     * Replaced by the loaded settings' type id; save sends it back and logs it.
     */
    private var assetTypeId = 5
    /**
     * Only the date picker sets this, not the loaded settings, so the picker opens on the current
     * time until a date is chosen.
     */
    private var disableTime = System.currentTimeMillis()

    companion object {
        private const val ARG_ASSET_ID = "ASSET_ID"

        fun newInstance(assetId: Int) = LoanSettingFragment().apply { arguments = bundleOf(ARG_ASSET_ID to assetId) }
    }

    override fun getScreenName(): String = "LoanSettingFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolBar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener { parentFragmentManager.popBackStack() }
            inflateMenu(R.menu.check)
            // The first item of the inflated check menu saves; returning true consumes the click.
            menu.getItem(0).setOnMenuItemClickListener { save(); true }
        }
        binding.nameInputField.edtInput.isEnabled = false
        binding.accountInputField.edtInput.isEnabled = false
        binding.disableTimeInputField.edtInput.apply {
            // No keyboard appears on focus; gaining focus opens the date picker instead.
            showSoftInputOnFocus = false
            setOnFocusChangeListener { _, hasFocus -> if (hasFocus) pickDisableTime() }
        }
        // Loading toggles the progress indicator, success fills the form, and an error shows a
        // toast.
        viewModel.assetSettingVO.observe(viewLifecycleOwner) { resource ->
            resource.dispatch({ loading, _ -> if (loading) showProgress(this::class) else hideProgress(this::class) }, { vo ->
                vo ?: return@dispatch
                assetTypeId = vo.assetTypeId
                binding.toolBar.title = vo.name
                binding.nameInputField.edtInput.setText(vo.name)
                // A missing account number is shown as "-".
                binding.accountInputField.edtInput.setText(vo.accountNumber ?: "-")
                binding.noteInputField.edtInput.setText(vo.note)
                binding.disableTimeInputField.edtInput.setText(vo.disableTime)
                binding.excludeNetAssetSwitch.isChecked = vo.statisticSetting.isExcludeNetAssets
                binding.excludeBalanceSheetSwitch.isChecked = vo.statisticSetting.isExcludeBalanceSheet
            }, { _, message -> showAppToast(message) })
        }
        viewModel.modifyAssetSettings.observe(viewLifecycleOwner) { resource ->
            resource.dispatch({ loading, _ -> if (loading) showProgress(this::class) else hideProgress(this::class) },
                { parentFragmentManager.popBackStack() }, { _, message -> showAppToast(message) })
        }
        // Runs on every view creation, so the form reloads when the view is rebuilt.
        viewModel.loadAssetSetting(assetId)
    }

    private fun pickDisableTime() {
        MaterialDatePicker.Builder.datePicker().setSelection(disableTime).build().apply {
            addOnPositiveButtonClickListener {
                disableTime = it
                binding.disableTimeInputField.edtInput.setText(DateUtil.formatDate(it))
            }
            // Clearing focus on every dismiss lets the next tap focus the field and open the
            // picker again.
            addOnDismissListener { binding.disableTimeInputField.edtInput.clearFocus() }
        }.show(childFragmentManager, null)
    }

    private fun save() {
        val net = binding.excludeNetAssetSwitch.isChecked
        val sheet = binding.excludeBalanceSheetSwitch.isChecked
        // The saved date comes from the field text, so it can be either the loaded text or a
        // picked date.
        val date = binding.disableTimeInputField.edtInput.text?.toString().orEmpty()
        // An empty field sends null; otherwise the text is parsed as yyyy/MM/dd and the
        // milliseconds are divided by 1000, so 1,700,000,000,000 becomes 1,700,000,000. If parsing
        // returns null, null is sent.
        viewModel.updateAssetSettings(assetId, null, null, assetTypeId, binding.noteInputField.edtInput.text?.toString(),
            if (date.isEmpty()) null else DateUtil.parseDate(date, "yyyy/MM/dd")?.div(1000), null,
            if (net) (if (sheet) 2 else 4) else (if (sheet) 5 else 1))
        // Logged when the request is sent, before the update result arrives.
        eventTracker.logEvent("assetSetting_done_click", Bundle().apply { putString("assetTypeID", assetTypeId.toString()) })
    }
}
