/*
 * Lets the user enter a phone number or an email address to bind, then confirms their identity
 * before opening the verification-send screen. The mode argument decides which input is shown.
 * Text changes re-evaluate the Next button, and a throttled Next tap runs checkIdentity. That
 * shows a biometric prompt when one is available and a password dialog otherwise; biometric
 * results are relayed through a main-looper handler. A successful prompt and a confirmed password
 * both end in navigateToVerification, which reads the current input. While the fragment is resumed
 * inside MainActivity, a global layout listener hides the bottom navigation whenever the soft
 * keyboard is open.
 */
package tw.com.obvarel.obvarel.ui.auth

import app.model.UserSession
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.util.Patterns
import android.view.View
import android.view.ViewTreeObserver
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.getBackIconDrawable
import app.extensions.setMaxLength
import app.extensions.showKeyboard
import io.reactivex.rxjava3.kotlin.addTo
import kotlin.reflect.KProperty
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.databinding.FragmentBindAccountBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.BindingDelegateFactory
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class BindAccountFragment : Hilt_BindAccountFragment(R.layout.fragment_bind_account) {

    /**
     * Builds a lazy Int from the fragment's arguments under key. The value is read on first
     * access, so arguments must be set before then; a missing key yields null, and the cast to Int
     * then throws.
     */
    class ExtraArgumentDelegateFactory(private val key: String) :
        BindingDelegateFactory<Any?, Int> {
        override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Int> {
            return lazy {
                (thisRef as Fragment).arguments?.get(key) as Int
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = BindAccountFragment::class.java.name
        /**
         * Argument key for the mode: 0 selects phone binding and any other value selects email
         * binding, both in setupViews and in navigateToVerification.
         */
        const val EXTRA_MODE_KEY = "EXTRA_MODE_KEY"
    }

    private val binding by FragmentViewBindingProperty(FragmentBindAccountBinding::class.java, this)

    private val mode by ExtraArgumentDelegateFactory(EXTRA_MODE_KEY)

    /**
     * Kept lazy so the same listener instance is added in onResume and removed in onPause; a
     * new instance each time could not be removed.
     */
    private val layoutListener = lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(r)
            // Height hidden below the visible frame, i.e. the soft keyboard
            val heightDiff =
                requireActivity().window.decorView.rootView.height - r.bottom
            // The bottom nav stays visible only while the hidden height is under 150 pixels. For
            // example, a root of 2400 with a frame bottom of 2400 gives 0 and shows it, while a
            // keyboard that leaves the bottom at 1500 gives 900 and hides it.
            requireActivity().let {
                (it as? MainActivity)?.setBottomNavVisible(heightDiff < 150)
            }
        }
    }

    // 0: biometric error, fall back to the password dialog; 1: biometric success
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // The dialog is added with commitAllowingStateLoss, so the error callback can
                // still show it after the state has been saved instead of the commit throwing.
                0 -> parentFragmentManager.beginTransaction().add(passwordDialog, "").commitAllowingStateLoss()
                1 -> navigateToVerification()
            }
        }
    }

    /**
     * Created once and reused, so the biometric-error path and the direct no-biometrics path show
     * the same dialog instance.
     */
    private val passwordDialog: PasswordDialog by lazy {
        val fallback = UserSession.phone?.ifBlank { UserSession.mail?.ifBlank { "" } }
            ?: UserSession.mail?.ifBlank { "" }
        PasswordDialog.newInstance(
            fallback ?: "",
            listener = object : PasswordDialog.ConfirmListener {
                // Confirming the password hides the keyboard and then takes the same final step as
                // a successful biometric prompt.
                override fun onConfirm() {
                    (requireActivity() as BaseActivity).hideSoftKeyboard()
                    navigateToVerification()
                }
            })
    }

    private fun checkIdentity() {
        // Without usable biometrics, the password dialog is shown directly and the handler is not
        // involved.
        if (isBiometricAvailable()) {
            val activity = requireActivity()
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometric_lab))
                .setDescription(getString(R.string.fingerprint_description_profile))
                .setNegativeButtonText(activity.getString(R.string.cancel))
                .build()

            // The callbacks below run on the main executor and post to the main-looper handler,
            // which shows the dialog or navigates.
            val biometricPrompt =
                BiometricPrompt(
                    activity,
                    ContextCompat.getMainExecutor(activity),
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            super.onAuthenticationError(errorCode, errString)
                            // Any error, including the user pressing the negative Cancel button,
                            // posts code 0, so the password dialog is offered instead.
                            handler.sendEmptyMessage(0)
                        }

                        // Only calls super and posts nothing, so an unrecognised attempt neither
                        // navigates nor opens the password dialog.
                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                        }

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            handler.sendEmptyMessage(1)
                        }
                    })

            biometricPrompt.authenticate(promptInfo)
        } else {
            passwordDialog.show(parentFragmentManager, "")
        }
    }

    private fun updateNextButtonState() {
        binding.btnNext.isEnabled = when {
            binding.vPhoneInput.countryPicker.isValidFullNumber -> true
            else -> Patterns.EMAIL_ADDRESS.matcher(binding.vEmailInput.edtInput.text.toString()).matches()
        }
    }

    private fun isBiometricAvailable(): Boolean {
        // All three conditions must hold: API level 23 or later, BiometricManager reporting
        // BIOMETRIC_SUCCESS, and prefUtil.isAutoInput returning true.
        val isSdkSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        val canAuthenticate = BiometricManager.from(BasicApplication.getInstance())
            .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        val isEnabled = prefUtil.isAutoInput()
        return isSdkSupported && canAuthenticate && isEnabled
    }

    private fun setupViews() {
        binding.apply {
            toolbar.navigationIcon = requireContext().getBackIconDrawable(
                ContextCompat.getColor(requireContext(), R.color.mb_blue)
            )
            if (mode == 0) {
                tvTitle.text = getString(R.string.bind_phone_lab)
                vPhoneInput.root.visibility = View.VISIBLE
                vEmailInput.root.visibility = View.GONE
                // Links the country picker to the phone field, so isValidFullNumber and
                // getFullNumberWithPlus read what is typed there.
                vPhoneInput.countryPicker.registerCarrierNumberEditText(vPhoneInput.edtPhone)
                tvBindInfo.text = getString(R.string.bind_phone_info)
                vPhoneInput.edtPhone.showKeyboard()
            } else {
                tvTitle.text = getString(R.string.bind_email_lab)
                vPhoneInput.root.visibility = View.GONE
                vEmailInput.root.visibility = View.VISIBLE
                vEmailInput.tvInputLab.text = getString(R.string.emailLab)
                vEmailInput.inputLayout.helperText = getString(R.string.bind_email_input_help)
                vEmailInput.inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                // Restricts typed characters to ASCII letters, digits, underscore, hyphen, dot and
                // @, while getInputType keeps an email-address keyboard.
                vEmailInput.edtInput.keyListener = object : DigitsKeyListener() {
                    override fun getAcceptedChars(): CharArray {
                        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_-.@"
                            .toCharArray()
                    }

                    override fun getInputType(): Int {
                        return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                }
                // HideReturnsTransformationMethod shows the text as typed, with no masking.
                vEmailInput.edtInput.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                vEmailInput.edtInput.hint = "user@mail.example"
                // Caps the address at 48 characters, including the domain.
                vEmailInput.edtInput.setMaxLength(48)
                tvBindInfo.text = getString(R.string.bind_email_info)
                vEmailInput.edtInput.showKeyboard()
            }
        }
    }

    private fun navigateToVerification() {
        FragmentNavigator.showVerificationSendFragment(
            parentFragmentManager,
            if (requireActivity() is MainActivity) R.id.tabContainer else R.id.container,
            mode,
            if (mode == 0) {
                binding.vPhoneInput.countryPicker.getFullNumberWithPlus()
            } else {
                trackEvent("email_input")
                binding.vEmailInput.edtInput.text.toString()
            }
        )
    }

    private fun setupListeners() {
        binding.apply {
            toolbar.setNavigationOnClickListener {
                (requireActivity() as BaseActivity).hideSoftKeyboard()
                parentFragmentManager.popBackStack()
            }

            // The label turns mb_blue while its field has focus and mb_333333 otherwise; the email
            // field below mirrors this.
            vPhoneInput.edtPhone.setOnFocusChangeListener { view, hasFocus ->
                vPhoneInput.tvPhoneLab.textColorResource = if (hasFocus) {
                    R.color.mb_blue
                } else {
                    R.color.mb_333333
                }
            }

            vEmailInput.edtInput.setOnFocusChangeListener { view, hasFocus ->
                vEmailInput.tvInputLab.textColorResource = if (hasFocus) {
                    R.color.mb_blue
                } else {
                    R.color.mb_333333
                }
            }

            vPhoneInput.edtPhone.textChangedListener {
                onTextChanged { text, start, before, count ->
                    if (!text.isNullOrEmpty()) {
                        updateNextButtonState()
                    } else {
                        btnNext.isEnabled = false
                    }
                }
            }

            vEmailInput.edtInput.textChangedListener {
                onTextChanged { text, start, before, count ->
                    if (!text.isNullOrEmpty()) {
                        updateNextButtonState()
                    } else {
                        btnNext.isEnabled = false
                    }
                }
            }

            // throttleFirst lets the first tap through and drops further taps for one second, so a
            // double tap cannot open two prompts or two dialogs.
            btnNext.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    checkIdentity()
                }
                .addTo(disposable)

            // Tapping the background hides the keyboard, throttled the same way as Next.
            root.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // The keyboard is hidden only while the fragment is added.
                    if (isAdded) {
                        (requireActivity() as BaseActivity).hideSoftKeyboard()
                    }
                }.addTo(disposable)
        }
    }

    /**
     * Removes the listener again when the view goes away. On a host that is not MainActivity, the
     * as? cast yields null and nothing is removed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().let {
            (it as? MainActivity)?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(
                layoutListener.value
            )
        }
    }

    /**
     * Pairs with onResume, which adds the same lazy instance. This keeps a single registration
     * that lasts only while the fragment is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().let {
            (it as? MainActivity)?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(
                layoutListener.value
            )
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().let {
            (it as? MainActivity)?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(
                layoutListener.value
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun getScreenName() = "BindAccountFragment"
}
