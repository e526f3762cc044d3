/*
 * Collects a phone number for registration, checks it through the country picker, and asks the
 * shared AuthViewModel whether that number may register. The view model is scoped to the activity,
 * so its record-info entries (mode, cached number, country code, login and register flags) carry
 * state between this screen and the other auth screens. onViewCreated sets up the toolbar, the
 * listeners and the registerFlow observer, and then prefills a cached number. Next calls
 * requestRegisterAuthCode, and the registerFlow result picks a login prompt, the register screen
 * or the verification-send screen. onDestroy clears the register flag.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.google.android.material.transition.MaterialSharedAxis
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.kotlin.addTo

import app.extensions.getBackIconDrawable
import app.extensions.showKeyboard

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.alert
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.textColorResource

import app.model2.FailedDetail
import app.model2.UserExistDetail

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentRegisterPhoneBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class RegisterPhoneFragment : Hilt_RegisterPhoneFragment(R.layout.fragment_register_phone) {
    override fun getScreenName(): String
        = "RegisterPhoneFragment"

    /**
     * Scoped to the activity, so record-info values written here are still readable by other
     * fragments in the same activity.
     */
    private val viewModel: AuthViewModel by activityViewModels()
    private val binding: FragmentRegisterPhoneBinding by FragmentViewBindingProperty(FragmentRegisterPhoneBinding::class.java, this)

    /**
     * Evaluated once, on first access, so a later change to this record is not seen by this
     * instance; a missing value counts as false.
     */
    private val isRecorded: Boolean by lazy {
        viewModel.getRecordInfo("KEY_RECORD_TO_REGISTER") as Boolean? ?: false
    }

    /**
     * Mode 0 is the only mode that allows prefilling and that uses the phone wording in the exists
     * dialog; any other value uses the email wording.
     */
    private val mode: Int by lazy {
        viewModel.getRecordInfo("KEY_ACCOUNT_MODE") as Int?
            ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All four transitions slide along the X axis for 700 ms; forward is true for enter and
        // exit and false for reenter and return, so going back plays in reverse.
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 700L
        }
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
            .apply {
                duration = 700L
            }
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
            .apply {
                duration = 700L
            }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
            .apply {
                duration = 700L
            }
    }

    override fun onDestroy() {
        // Resets the flag so a later instance of this screen does not prefill unless the flag is
        // set again.
        viewModel.putRecordInfo("KEY_RECORD_TO_REGISTER", false)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupListeners()
        observeViewModel()

        // Prefill example: a cached number "+441234" with country code "44" sets the picker to 44
        // and puts "1234" in the edit text.
        if (isRecorded && mode == 0) {
            val number = (viewModel.getRecordInfo("KEY_ACCOUNT_CACHE") as String?) ?: ""
            val countryCode = viewModel.getRecordInfo("KEY_COUNTRY_CODE") as String?
            binding.vPhoneInput.countryPicker.setCountryForPhoneCode(countryCode?.toInt() ?: return)
            binding.vPhoneInput.edtPhone.setText(number.replace("+$countryCode", ""))
        }
    }

    private fun setupToolbar(): Unit = with(binding) {
        toolbar.navigationIcon = requireContext().getBackIconDrawable(
            ContextCompat.getColor(requireContext(), R.color.mb_blue)

        )
        vPhoneInput.edtPhone.imeOptions = EditorInfo.IME_ACTION_DONE
        vPhoneInput.edtPhone.showKeyboard()
        // Links the edit text to the picker so that isValidFullNumber and getFullNumberWithPlus
        // read its contents.
        vPhoneInput.countryPicker.registerCarrierNumberEditText(vPhoneInput.edtPhone)
    }

    private fun setupListeners(): Unit = with(binding) {
        toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        // A tap on the background hides the keyboard; only the first tap in each one-second window
        // counts, and the isAdded check stops requireActivity from throwing once the fragment is
        // detached.
        root.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (isAdded) {
                    (requireActivity() as BaseActivity).hideSoftKeyboard()
                }
            }
            .addTo(disposable)

        vPhoneInput.edtPhone.setOnFocusChangeListener { view, hasFocus ->
            vPhoneInput.tvPhoneLab.textColorResource =
                if (hasFocus) R.color.mb_blue
                else R.color.mb_333333
        }
        // Each text change checks the number again, so the Next button follows validity as the
        // user types.
        vPhoneInput.edtPhone.textChangedListener {
            onTextChanged { _, _, _, _ ->
                refreshNextButton()
            }
        }

        btnNext.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Sends the full number with its leading plus and country code.
                viewModel.requestRegisterAuthCode(binding.vPhoneInput.countryPicker.getFullNumberWithPlus())
            }
            .addTo(disposable)
    }

    private fun observeViewModel() = with(viewModel) {
        // Bound to the view lifecycle, so results stop arriving once the view is destroyed. The
        // mode, number and country code are recorded before the branch, whatever the outcome.
        registerFlow.observe(viewLifecycleOwner) {
            putRecordInfo("KEY_ACCOUNT_MODE", 0)
            putRecordInfo(
                "KEY_ACCOUNT_CACHE",
                binding.vPhoneInput.countryPicker.getFullNumberWithPlus()
            )
            putRecordInfo(
                "KEY_COUNTRY_CODE",
                binding.vPhoneInput.countryPicker.getSelectedCountryCode()
            )
            when (it) {
                is UserExistDetail -> {
                    if (it.isExist) {
                        // isCancelable is false, so the user must pick a button, and each button
                        // navigates away.
                        requireActivity().alert {
                            if (mode == 0) {
                                title = "\u624b\u6a5f\u5df2\u8a3b\u518a"
                                message = "\u6b64\u624b\u6a5f\u865f\u78bc\u5df2\u8a3b\u518a\uff0c\u8981\u7acb\u5373\u767b\u5165\u55ce\uff1f"
                            } else {
                                title = "email\u4ee5\u8a3b\u518a"
                                message = "\u6b64 email \u5df2\u8a3b\u518a\uff0c\u8981\u7acb\u5373\u767b\u5165\u55ce\uff1f"
                            }

                            negativeButton(R.string.cancel) {
                                FragmentNavigator.popBackToSecondFragment(parentFragmentManager)
                            }

                            positiveButton(R.string.login) {
                                // The login flag is true only in phone mode.
                                viewModel.putRecordInfo(
                                    "KEY_RECORD_TO_LOGIN",
                                    if (mode == 0) {
                                        true
                                    } else {
                                        false
                                    }
                                )
                                FragmentNavigator.replaceWithAuthStartFragment(parentFragmentManager)
                            }

                            isCancelable = false
                        }.show()
                    } else {
                        FragmentNavigator.showAuthRegisterFragment(parentFragmentManager)
                    }
                }
                is FailedDetail -> {
                    // Only status code 9999 leads to the verification-send screen; other failures
                    // get no reaction here.
                    if (it.exception.statusCode == 9999) {
                        FragmentNavigator.showVerificationSendFragment(
                            parentFragmentManager,
                            R.id.container,
                            0,
                            binding.vPhoneInput.countryPicker.getFullNumberWithPlus()
                        )
                    }
                }
            }
        }
    }

    /**
     * The button is enabled only when the picker judges the full number valid.
     */
    private fun refreshNextButton() = with(binding.btnNext) {
        isEnabled = binding.vPhoneInput.countryPicker.isValidFullNumber
    }

    companion object {
        /**
         * JvmField exposes TAG as a static field, so Java callers can read it without the
         * companion.
         */
        @JvmField
        val TAG: String = RegisterPhoneFragment::class.java.name
    }
}
