/*
 * Collects an identity number and submits it through AuthViewModel.modifyExtraInfo after the user
 * confirms themselves with a biometric prompt or a password dialog. onViewCreated configures the
 * input field, then wires the listeners, then observes the view model. The Next button starts
 * biometric authentication when canUseBiometric allows it and otherwise shows the password dialog.
 * Biometric results are posted to the main-thread handler: message 0 (error) falls back to the
 * password dialog and message 1 (success) submits the text. When modifyExtraInfo emits, the
 * UserInfoEditFragment found by its tag reloads its user info and this fragment leaves the back
 * stack.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.getBackIconDrawable
import app.extensions.hideKeyboard
import app.extensions.setMaxLength
import app.extensions.showKeyboard
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.singleLine
import app.model.UserSession
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.databinding.FragmentAuthIdentityBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.profile.UserInfoEditFragment
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class BindIdentificationFragment : Hilt_BindIdentificationFragment(R.layout.fragment_auth_identity) {

    /**
     * Accepts only uppercase Latin letters and digits, so other characters such as lowercase
     * letters or spaces are filtered out as they are typed.
     */
    private class IdentityKeyListener : DigitsKeyListener() {
        override fun getAcceptedChars(): CharArray {
            return "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray()
        }

        override fun getInputType(): Int {
            // Asks the keyboard for capital letters, so the typed characters match the accepted
            // set.
            return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
    }

    private val viewModel: AuthViewModel by viewModels()

    override fun getScreenName(): String {
        return "BindIdentificationFragment"
    }

    private val binding by FragmentViewBindingProperty(FragmentAuthIdentityBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEvent("resetID_pageview")

        setupViews()
        setupListeners()
        observeViewModel()
    }

    private fun setupViews() = binding.run {
        toolbar.navigationIcon =
            requireContext().getBackIconDrawable(
                ContextCompat.getColor(requireContext(), R.color.mb_blue)
            )
        tvTitle.setText(R.string.bind_identity)
        tvSubTitle.visibility = View.GONE
        btnNext.setText(R.string.action_complete)
        vIDInput.tvInputLab.setText(R.string.lab_identification)
        vIDInput.inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
        vIDInput.edtInput.singleLine = true
        vIDInput.edtInput.setHint(R.string.lab_identity_hint)
        // Caps the field at 16 characters, so a longer paste is cut to its first 16.
        vIDInput.edtInput.setMaxLength(16)
        // Setting the key listener also gives the field this listener's input type, which is why
        // the transformation method is set afterwards so the characters are shown as typed.
        vIDInput.edtInput.keyListener = IdentityKeyListener()
        vIDInput.edtInput.transformationMethod = HideReturnsTransformationMethod.getInstance()


        // Focus comes first so the keyboard opens for this field.
        vIDInput.edtInput.requestFocus()
        vIDInput.edtInput.showKeyboard()
    }

    private fun observeViewModel() = with(viewModel) {
        // The reload runs only when the fragment registered under UserInfoEditFragment.TAG really
        // is a UserInfoEditFragment. If it is missing, the chain yields null and the reload is
        // skipped, but the pop still runs.
        modifyExtraInfo.observe(viewLifecycleOwner) {
            parentFragmentManager.findFragmentByTag(UserInfoEditFragment.TAG)
                .takeIf { it is UserInfoEditFragment }
                ?.let { it as UserInfoEditFragment }
                ?.loadUserInfo()
            parentFragmentManager.popBackStackImmediate()
        }

        loadStatus.observe(viewLifecycleOwner) {
            // Loading shows the progress indicator, Completed closes it, and other states leave it
            // unchanged.
            when (it) {
                is Loading -> showProgress(this@BindIdentificationFragment::class)
                is Completed -> hideProgress(this@BindIdentificationFragment::class)
                else -> {
                }
            }
        }
    }

    // Biometric callbacks run on the main executor; their results are handled through this main-thread handler.
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Message 0 adds the password dialog with commitAllowingStateLoss, so the add does not
        // throw if the activity state has already been saved. Message 1 reads the field at that
        // moment and sends nothing if it is empty. Any other code is ignored.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    parentFragmentManager.beginTransaction().add(passwordDialog, "").commitAllowingStateLoss()
                }
                1 -> {
                    val text = binding.vIDInput.edtInput.text.toString()
                    if (text.isNotEmpty()) {
                        viewModel.modifyExtraInfo(text)
                    }
                }
            }
        }
    }

    private fun setupListeners() = binding.run {

        toolbar.setNavigationOnClickListener {
            binding.vIDInput.edtInput.hideKeyboard()
            parentFragmentManager.popBackStackImmediate()
        }

        vIDInput.edtInput.onFocusChange { _, hasFocus ->
            if (isAdded) {
                binding.vIDInput.tvInputLab.textColorResource =
                    if (hasFocus) R.color.mb_blue else R.color.mb_333333
            }
        }

        vIDInput.edtInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Next is enabled only while the field has text. For example, deleting the last
                // character disables it again.
                if (isAdded) {
                    val isEnable = !s.isNullOrEmpty()
                    binding.btnNext.isEnabled = isEnable
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // throttleFirst lets only the first tap in each one-second window through, so a double tap
        // cannot open two prompts.
        btnNext.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                trackEvent("resetID_next_click")
                startBiometricAuth()
            }
            .addTo(disposable)

        // Tapping anywhere on the root view closes the keyboard, throttled the same way.
        root.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            binding.vIDInput.edtInput.hideKeyboard()
        }.addTo(disposable)
    }


    private fun startBiometricAuth() {
        if (canUseBiometric()) {
            val executor = ContextCompat.getMainExecutor(requireContext())
            val biometricPrompt = BiometricPrompt(requireActivity(), executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    // Every error, including a press on the negative button, sends message 0,
                    // which replaces the prompt with the password dialog.
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        handler.sendEmptyMessage(0)
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        handler.sendEmptyMessage(1)
                    }

                    // A single unmatched biometric attempt sends nothing; the prompt stays open
                    // for another try.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                    }
                }
            )

            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometric_lab))
                .setDescription(getString(R.string.fingerprint_description_profile))
                .setNegativeButtonText(requireActivity().getString(R.string.cancel))
                .build()

            biometricPrompt.authenticate(promptInfo)
        } else {
            passwordDialog.show(parentFragmentManager, "")
        }
    }

    /**
     * The dialog is built once, on first use, and reused for later falls back to it. The account
     * prefers the phone number over the mail: a blank phone with a set mail gives the mail, and if
     * both are blank it gives an empty string.
     */
    private val passwordDialog: PasswordDialog by lazy {
        val account = when {
            !UserSession.phone.isNullOrBlank() -> UserSession.phone!!
            !UserSession.mail.isNullOrBlank() -> UserSession.mail!!
            else -> ""
        }
        PasswordDialog.newInstance(
            account,
            listener = object : PasswordDialog.ConfirmListener {
                override fun onConfirm() {
                    (requireActivity() as BaseActivity).hideSoftKeyboard()
                    val text = binding.vIDInput.edtInput.text.toString()
                    if (text.isNotEmpty()) {
                        viewModel.modifyExtraInfo(text)
                    }
                }
            })
    }

    private fun canUseBiometric(): Boolean {
        // All three conditions must hold, so a device below API 23 always uses the password
        // dialog.
        val isSystemReady = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

        val biometricManager = BiometricManager.from(BasicApplication.getInstance())
        // Only BIOMETRIC_SUCCESS counts; any other result, such as no hardware or nothing
        // enrolled, falls back to the password dialog.
        val isBiometricAvailable = biometricManager.canAuthenticate() ==
                BiometricManager.BIOMETRIC_SUCCESS

        // The fast-login preference must also be on; if it is off, biometrics are skipped even on
        // capable devices.
        val isFastLoginEnable = prefUtil.isFastLogin()

        return isSystemReady && isBiometricAvailable && isFastLoginEnable
    }

    override fun onPause() {
        (requireActivity() as BaseActivity).hideSoftKeyboard()
        super.onPause()
    }

    companion object {
        @JvmField
        val TAG: String = BindIdentificationFragment::class.java.name
    }

}
