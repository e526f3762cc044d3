/*
 * Lets the user pick phone or e-mail, prefills the account cached by login, enables Next only for
 * a valid entry, and routes on the server's answer. mode, set by showMode from the tab position,
 * decides which input is visible and how the account is read and validated. onNext writes the
 * account into the shared AuthViewModel record before requesting a code, and the
 * checkForgotPwdFlow observer reads that record back to pick the next screen.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.model2.CheckShowIdentityDetail
import app.model2.FailedDetail
import com.google.android.material.tabs.TabLayout
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentForgotPasswordBinding
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * Forgot password, reached from login: the account (phone or e-mail tab) is checked, then the
 * flow goes on to the verify-code screen, the national-ID check or the new password.
 */
class ForgotPasswordFragment : Hilt_ForgotPasswordFragment(R.layout.fragment_forgot_password) {

    /**
     * activityViewModels shares this AuthViewModel with the other fragments of the activity, so
     * record values written there are readable here.
     */
    private val viewModel: AuthViewModel by activityViewModels()
    private val binding by FragmentViewBindingProperty(FragmentForgotPasswordBinding::class.java, this)
    /** 0: phone, 1: e-mail, as in login. */
    private var mode = 0

    override fun getScreenName(): String = "ForgotPasswordFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Links the phone field to the country picker, so isValidFullNumber and fullNumberWithPlus
        // reflect what is typed.
        binding.vPhoneInput.countryPicker.registerCarrierNumberEditText(binding.vPhoneInput.edtPhone)
        binding.vEmailInput.tvInputLab.text = getString(R.string.emailLab)
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.phone_number))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.emailLab))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showMode(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Login cached the account it had typed, so the same one is offered here.
        val cachedMode = viewModel.getRecordInfo<Int>("KEY_ACCOUNT_MODE")
        val cached = viewModel.getRecordInfo<String>("KEY_ACCOUNT_CACHE")
        binding.tabLayout.getTabAt(cachedMode)?.select()
        // Called directly because the first added tab is already selected, so selecting it again
        // fires no onTabSelected and would leave the inputs unset.
        showMode(cachedMode)
        if (cachedMode == 0) {
            // Strips the stored "+country code" prefix so only the local part goes into the phone
            // field. For example, "+15551234" with code "1" becomes "5551234".
            binding.vPhoneInput.edtPhone.setText(cached.replace("+${viewModel.getRecordInfo<String>("KEY_COUNTRY_CODE")}", ""))
        } else {
            binding.vEmailInput.edtInput.setText(cached)
        }
        binding.vPhoneInput.edtPhone.textChangedListener { afterTextChanged { updateNext() } }
        binding.vEmailInput.edtInput.textChangedListener { afterTextChanged { updateNext() } }
        // Evaluated once after prefilling, since setText ran before the text listeners were added.
        updateNext()
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnNext.setOnClickListener { onNext() }
        viewModel.checkForgotPwdFlow.observe(viewLifecycleOwner) { result ->
            val account = viewModel.getRecordInfo<String>("KEY_ACCOUNT_CACHE")
            when {
                // No verified code yet: verify the account first.
                result is FailedDetail && result.exception.statusCode == 4012 ->
                    FragmentNavigator.showVerificationSendFragment(parentFragmentManager, R.id.container, mode, account)
                // Status 9999 shows the unregistered dialog; the host must be an
                // AuthenticationActivity or the cast fails.
                result is FailedDetail && result.exception.statusCode == 9999 ->
                    (requireActivity() as AuthenticationActivity).showUnregisteredDialog(mode)
                result is CheckShowIdentityDetail && result.needCheck ->
                    FragmentNavigator.showAuthIdentityFragment(parentFragmentManager, account)
                // A CheckShowIdentityDetail without needCheck goes straight to the register
                // screen. Any other result changes no screen.
                result is CheckShowIdentityDetail -> FragmentNavigator.showAuthRegisterFragment(parentFragmentManager)
            }
        }
    }

    private fun showMode(position: Int) {
        mode = position
        binding.vPhoneInput.root.isVisible = position == 0
        binding.vEmailInput.root.isVisible = position != 0
        updateNext()
    }

    private fun account(): String = if (mode == 0)
        binding.vPhoneInput.countryPicker.fullNumberWithPlus
    else
        binding.vEmailInput.edtInput.text.toString()

    private fun updateNext() {
        // Phone mode relies on the country picker's validation, while e-mail mode needs a full
        // match of Android's e-mail pattern.
        binding.btnNext.isEnabled = if (mode == 0) binding.vPhoneInput.countryPicker.isValidFullNumber
        else Patterns.EMAIL_ADDRESS.matcher(binding.vEmailInput.edtInput.text.toString()).matches()
    }

    private fun onNext() {
        // The record is written before the request so the observer, reading KEY_ACCOUNT_CACHE,
        // sees this account. The country code is stored empty in e-mail mode.
        viewModel.putRecordInfo("KEY_IS_FORGET_PWD", true)
        viewModel.putRecordInfo("KEY_ACCOUNT_MODE", mode)
        viewModel.putRecordInfo("KEY_ACCOUNT_CACHE", account())
        viewModel.putRecordInfo("KEY_COUNTRY_CODE", if (mode == 0) binding.vPhoneInput.countryPicker.selectedCountryCode else "")
        viewModel.requestAuthCode(account())
    }

    companion object {
        @JvmField
        val TAG: String = ForgotPasswordFragment::class.java.name
    }
}
