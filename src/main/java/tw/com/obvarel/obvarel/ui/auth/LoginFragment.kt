/*
 * Runs a login screen where the user enters a phone number or an email, plus a password, and
 * slides between the two account inputs by editing one shared ConstraintSet. Text watchers
 * re-check the inputs after each edit to enable the login button. A throttled login click asks the
 * activity-scoped AuthViewModel to verify the account, and the result on loginFlow decides whether
 * to log in, show an unregistered dialog or open a verification screen. Account, mode and country
 * code go into the view model's record store so a later visit can refill the fields. A window
 * layout listener scrolls the form so the login button stays above the soft keyboard.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.transition.MaterialFadeThrough
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.plusAssign
import org.jetbrains.anko.textColorResource
import app.extensions.AppUtils
import app.extensions.ViewExtensions
import app.model.ActionRequest
import app.model.ActionType
import app.model.UserSession
import app.model2.FailedDetail
import app.model2.ResponseBase
import app.model2.UserExistDetail
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentLoginV2Binding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class LoginFragment : Hilt_LoginFragment(R.layout.fragment_login_v2) {
    private val viewModel: AuthViewModel by activityViewModels()
    private val binding: FragmentLoginV2Binding by FragmentViewBindingProperty(
        FragmentLoginV2Binding::class.java,
        this
    )
    /**
     * The activity's decor view is used, not the fragment's view, because its visible display
     * frame shrinks when the soft keyboard opens.
     */
    private val rootView: View by lazy {
        requireActivity().window.decorView
    }

    /**
     * Lazy so that the same listener instance is added in onStart and removed in onStart and
     * onDestroyView; a new lambda each time could not be removed.
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayoutChanged() }
    }
    /**
     * Filled by cloning clLayout in setupViews and then changed step by step by showEmailLayout
     * and showPhoneLayout, so each of those must undo the constraint the other one added.
     */
    private val set = ConstraintSet()
    private var mode = 0 // 0: phone 1: email
    private var cacheInput = ""

    override fun getScreenName(): String
        = "LoginFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both directions use the same 700 ms fade-through, so this screen fades whether it is
        // entering or leaving.
        exitTransition = MaterialFadeThrough().apply { duration = 700 }
        enterTransition = MaterialFadeThrough().apply { duration = 700 }
    }

    override fun onDestroyView() {
        // The listener lives on the activity window, which outlives this view, so it is removed
        // here before binding stops being usable.
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Removing before adding keeps one registration even when onStart runs again without
        // onDestroyView in between.
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: setupViews clones the constraint set and reads the saved mode before
        // restoreInputs may switch layouts, and bindListeners installs the text watchers first so
        // restored text runs validation.
        clearSession()
        setupViews()
        observeViewModel()
        bindListeners()
        restoreInputs()
        // A non-zero stored root-detection value shows the warning right away; later detections
        // arrive through handleRootDetect. The cast needs the host activity to be a BaseActivity.
        if (prefUtil.getDetectedRoot() != 0) {
            (requireActivity() as BaseActivity)
                .showSecurityWarning(prefUtil.getDetectedRoot())
        }
    }

    private fun onGlobalLayoutChanged() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = rootView.rootView.height
        // The keyboard height is taken as the full root height minus the bottom of the visible
        // frame, and anything over 150 px counts as an open keyboard.
        val keypadHeight = screenHeight - rect.bottom
        if (keypadHeight > 150) {
            // Scrolls just far enough for the button's bottom edge to sit 20 px above the
            // keyboard. Example: root 2000, status bar 60, keyboard 800 gives a visible limit of
            // 2000-60-800-20 = 1120, so a button bottom of 1300 scrolls by 180, while one at 1000
            // would give -120 and is clamped to 0.
            val scrollY = binding.btnLogin.bottom - (rootView.rootView.height -
                    DeviceUtils.getStatusBarHeight(requireContext()) - keypadHeight - 20)
            binding.scrollView.scrollTo(0, scrollY.coerceAtLeast(0))
        } else {
            binding.scrollView.scrollTo(0, 30)
        }
    }

    private fun showEmailLayout() {
        set.apply {
            // The START constraint that showPhoneLayout added to the phone view is cleared first.
            // Its END is then tied to the parent's START, so it moves off to the left while the
            // email view takes its place with a 16 dp end margin.
            clear(binding.vPhoneInput.root.id, START)
            connect(binding.vPhoneInput.root.id, END, PARENT_ID, START)
            connect(binding.vEmailInput.root.id, START, PARENT_ID, START)
            connect(binding.vEmailInput.root.id, END, PARENT_ID, END,
                DeviceUtils.dpToPx(16f, requireContext()))
        }.applyTo(binding.clLayout)

        // Clearing the hidden phone field makes its watcher run validation. The button is then
        // disabled explicitly afterwards, so the final state stays disabled whatever that
        // validation decided.
        binding.vPhoneInput.edtPhone.setText("")
        binding.vEmailInput.edtInput.requestFocus().run {
            ViewExtensions.showKeyboard(binding.vEmailInput.edtInput)
        }
        binding.btnLogin.run { isEnabled = false }
        binding.btnChangeMode.text = getString(R.string.phone_login_mode)
        trackEvent("login_email_start")
    }

    private fun showPhoneLayout(){
        set.apply {
            // This mirrors showEmailLayout: the phone view comes back with a 16 dp start margin,
            // and the email view's END is cleared before its START is tied to the parent's END,
            // moving it off to the right.
            connect(binding.vPhoneInput.root.id, START, PARENT_ID, START,
                DeviceUtils.dpToPx(16f, requireContext()))
            connect(binding.vPhoneInput.root.id, END, PARENT_ID, END)
            clear(binding.vEmailInput.root.id, END)
            connect(binding.vEmailInput.root.id, START, PARENT_ID, END)
        }.applyTo(binding.clLayout)
        
        // The same order applies as in showEmailLayout: clear the hidden email text first, then
        // force the login button off.
        binding.vEmailInput.edtInput.setText("")
        binding.vPhoneInput.edtPhone.requestFocus().run {
            ViewExtensions.showKeyboard(binding.vPhoneInput.edtPhone)
        }
        binding.btnLogin.run { isEnabled = false }
        binding.btnChangeMode.text = getString(R.string.email_login_mode)
        trackEvent("login_mobile_start")
    }

    /**
     * Both account fields are checked whatever the mode, so either one being valid together with a
     * non-blank password enables login. The layout switches empty the hidden field's text.
     */
    private fun validateLoginInput(){
        val validPhone = binding.vPhoneInput.countryPicker.isValidFullNumber
        val validEmail = Patterns.EMAIL_ADDRESS
            .toRegex()
            .matches(binding.vEmailInput.edtInput.text.toString())
        val validPassword = binding.vPasswordInput.edtInput.text.let {
            !(it.isNullOrBlank())
        }
        binding.btnLogin.run { isEnabled = (validPhone || validEmail) && validPassword }
    }

    /**
     * In phone mode the account is the picker's full number with a leading plus, built from the
     * selected country code and the registered phone field; otherwise it is the raw email text.
     */
    private fun getAccountInput(): String = if(mode == 0)
        binding.vPhoneInput.countryPicker.fullNumberWithPlus
    else
        binding.vEmailInput.edtInput.text.toString()

    private fun setupViews() {
        set.clone(binding.clLayout)
        binding.vPhoneInput.edtPhone.run {
            imeOptions = EditorInfo.IME_ACTION_DONE
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        // After this call the country picker reads its number from edtPhone, which is what
        // isValidFullNumber and fullNumberWithPlus depend on.
        binding.vPhoneInput.countryPicker.registerCarrierNumberEditText(binding.vPhoneInput.edtPhone)

        binding.vEmailInput.tvInputLab.text = getString(R.string.emailLab)
        binding.vEmailInput.inputLayout.run { endIconMode = TextInputLayout.END_ICON_NONE }
        binding.vEmailInput.edtInput.run {
            // Swapping the key listener limits what can be typed to its accepted characters.
            // HideReturnsTransformationMethod keeps the text visible, because this layout is
            // shared with the password input.
            keyListener = EmailKeyListener()
            transformationMethod = HideReturnsTransformationMethod.getInstance()
            hint = "請輸入您的電子信箱"
            imeOptions = EditorInfo.IME_ACTION_DONE
            AppUtils.setMaxLength(this, 48)
        }
        binding.vPasswordInput.edtInput.run {
            hint = getString(R.string.password_rule)
            imeOptions = EditorInfo.IME_ACTION_DONE
            AppUtils.setMaxLength(this, 32)
            keyListener = PasswordKeyListener()
            transformationMethod = PasswordTransformationMethod.getInstance()
        }

        binding.btnRegister.run {
            // Colour, 16 dp size and bold are applied to characters 7 to 10 of the button's
            // current text. setSpan throws if that text is shorter than 11 characters.
            text = SpannableStringBuilder(binding.btnRegister.text.toString()).apply {
                setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mb_blue)),
                    7,11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(16, true), 7, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 7, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        // Overwrites the default phone mode with the stored one; restoreInputs reads it to pick
        // the starting layout.
        mode = prefUtil.getLoginMode()
    }

    private fun observeViewModel(){
        viewModel.run {
            // Results are delivered through viewLifecycleOwner, so they stop when the view is
            // destroyed and are re-observed when it is recreated.
            loginFlow.observe(viewLifecycleOwner) { handleVerifyResult(this, it) }
        }

        StateHolder.getInstance().observe(viewLifecycleOwner) { handleRootDetect(it) }
    }

    /**
     * Receives the answer to verifyBindAuthCode. The entered account and password are cached first
     * on every result. An existing user is then logged in with the same account and password, a
     * missing one gets the unregistered dialog for the current mode, a failure with status code
     * 9999 opens the verification-send screen, and any other result is ignored.
     */
    private fun handleVerifyResult(viewModel: AuthViewModel, result: ResponseBase) {
        val account = getAccountInput()
        val password = binding.vPasswordInput.edtInput.text.toString()
        saveLoginCache(true)
        if (result is UserExistDetail) {
            if (result.isExist) {
                viewModel.login(account, password)
            } else {
                (requireActivity() as AuthenticationActivity)
                    .showUnregisteredDialog(mode)
            }
        } else if (result is FailedDetail && result.exception.statusCode == 9999) {
            FragmentNavigator.showVerificationSendFragment(parentFragmentManager, R.id.container, mode,
                account)
        }
    }

    private fun handleRootDetect(request: ActionRequest){
        if (request.name == ActionType.DETECT_ROOT &&
            prefUtil.getDetectedRoot() != 0) {
            (requireActivity() as BaseActivity)
                .showSecurityWarning(prefUtil.getDetectedRoot())
        }
    }

    /**
     * Runs on every view creation, so returning to this screen resets the session and both record
     * flags to false.
     */
    private fun clearSession(){
        UserSession.clear()
        viewModel.putRecordInfo("KEY_IS_FORGET_PWD", false)
        viewModel.putRecordInfo("KEY_RECORD_TO_REGISTER", false)
    }

    private fun saveLoginCache(withPassword: Boolean) {
        viewModel.run {
            // Email mode stores an empty country code, so restoreInputs skips
            // setCountryForPhoneCode for it.
            if(mode == 0){
                putRecordInfo("KEY_COUNTRY_CODE", binding.vPhoneInput.countryPicker.selectedCountryCode)
            } else {
                putRecordInfo("KEY_COUNTRY_CODE", "")
            }
            putRecordInfo("KEY_ACCOUNT_CACHE", getAccountInput())
            putRecordInfo("KEY_ACCOUNT_MODE", mode)
            // The password is stored only when withPassword is true: handleVerifyResult passes
            // true, and onForgetPassword passes false.
            if(withPassword)
                putRecordInfo("KEY_PWD", binding.vPasswordInput.edtInput.text.toString())
        }
    }

    private fun restoreInputs() {
        viewModel.run {
            // Only an explicit true counts, so a missing or null record falls through to the else
            // branch.
            val isRecordLogin : Boolean = getRecordInfo<Boolean>("KEY_RECORD_TO_LOGIN") == true
            if(isRecordLogin) {
                this@LoginFragment.mode = 0
                showPhoneLayout()
                val countryCode = getRecordInfo("KEY_COUNTRY_CODE") as String? ?: ""
                val phone = getRecordInfo("KEY_ACCOUNT_CACHE") as String? ?: ""
                if (countryCode.isNotEmpty())
                    // Integer.parseInt throws if the stored code is not numeric; an empty code is
                    // skipped by the check above.
                    binding.vPhoneInput.countryPicker.setCountryForPhoneCode(Integer.parseInt(countryCode))
                // Strips the plus and country code prefix to get back the local number, e.g.
                // "+886912345678" with code "886" becomes "912345678".
                binding.vPhoneInput.edtPhone.setText(phone.replace("+${countryCode}", ""))
                // The flag is reset so the cached phone is restored only once.
                putRecordInfo("KEY_RECORD_TO_LOGIN", false)
            } else {
                // Mode here is the value setupViews loaded. Phone mode keeps the layout from the
                // XML, and email mode has to slide the inputs first.
                if(mode == 0)
                    binding.vPhoneInput.edtPhone.setText(cacheInput)
                else {
                    showEmailLayout()
                    binding.vEmailInput.edtInput.setText(cacheInput)
                }
            }
        }
    }

    private fun bindListeners() {
        // throttleFirst passes the first click and drops any others within 500 ms, so a double tap
        // cannot switch modes twice during the 200 ms animation.
        disposable += binding.btnChangeMode.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe{ onChangeModeClick() }

        binding.vPhoneInput.edtPhone.setOnFocusChangeListener { v, hasFocus -> onPhoneFocusChanged(v, hasFocus) }
        binding.vEmailInput.edtInput.setOnFocusChangeListener { v, hasFocus -> onEmailFocusChanged(v, hasFocus) }
        binding.vPasswordInput.edtInput.setOnFocusChangeListener { v, hasFocus -> onPasswordFocusChanged(v, hasFocus) }

        binding.vPhoneInput.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Validation runs on every change, so clearing the field re-checks the button
                // state.
                validateLoginInput()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.vEmailInput.edtInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateLoginInput()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.vPasswordInput.edtInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Like the account fields, this re-validates on every change, including becoming
                // empty.
                validateLoginInput()
            }
        })

        // These buttons use a one-second window, so repeated taps cannot start the action twice in
        // quick succession.
        disposable += binding.tvForgetPassword.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe{ onForgetPassword() }

        disposable += binding.btnLogin.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe{ onLogin() }

        disposable += binding.btnRegister.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe{ onRegister() }
    }

    private fun onForgetPassword() {
        // Account and mode are kept for the forgot-password flow, but the password is left out.
        saveLoginCache(false)
        FragmentNavigator
            .showForgotPasswordFragment(parentFragmentManager, binding.tvForgetPassword)
    }

    private fun onLogin() {
        // Login happens in two steps: only the account is sent here, and the password is used
        // later in handleVerifyResult once loginFlow reports that the user exists.
        viewModel.verifyBindAuthCode(getAccountInput())
    }

    private fun onRegister() {
        FragmentNavigator
            .replaceWithAuthMainFragment(parentFragmentManager)
        trackEvent("first_time_use")

    }

    private fun onChangeModeClick() {
        // The transition has to start before the show methods apply the new constraints, so that
        // those changes animate over 200 ms instead of jumping.
        TransitionManager.beginDelayedTransition(binding.clLayout,
            AutoTransition().apply { duration = 200 })
        // mode is assigned only after the show method returns, so focus callbacks fired inside it
        // still see the old mode.
        mode = if(mode == 0) {
            showEmailLayout()
            1
        } else {
            showPhoneLayout()
            0
        }
    }

    private fun onPhoneFocusChanged(v: View, hasFocus: Boolean) {
        binding.vPhoneInput.tvPhoneLab.textColorResource =
            if (hasFocus) R.color.mb_blue else R.color.mb_333333
        // parentFragmentManager throws when the fragment is not attached, hence the isAdded guard.
        // Once added, this fragment is in the list, so last() has at least one element.
        if (isAdded) {
            val fm = parentFragmentManager
            // The keyboard is hidden only when this fragment is on top, the phone field lost focus
            // and phone mode is active. That way, moving focus to the email field during a mode
            // switch does not close the keyboard that showEmailLayout just opened.
            if (fm.fragments.last() == this && !hasFocus && mode == 0) {
                ViewExtensions.hideKeyboard(binding.vPhoneInput.edtPhone)
            }
        }
    }

    private fun onEmailFocusChanged(v: View, hasFocus: Boolean) {
        binding.vEmailInput.tvInputLab.textColorResource =
            if (hasFocus) R.color.mb_blue else R.color.mb_333333
        if (isAdded) {
            val fm = parentFragmentManager
            // This is the email-mode counterpart of the phone check: the keyboard closes only when
            // this fragment is on top and the email field loses focus while it is the active
            // input.
            if (fm.fragments.last() == this && !hasFocus && mode == 1) {
                ViewExtensions.hideKeyboard(binding.vEmailInput.edtInput)
            }
        }
    }

    private fun onPasswordFocusChanged(v: View, hasFocus: Boolean) {
        binding.vPasswordInput.tvInputLab.textColorResource =
            if (hasFocus) R.color.mb_blue else R.color.mb_333333
    }

    /**
     * DigitsKeyListener filters every typed or pasted character against getAcceptedChars, and the
     * input type tells the keyboard to show an email layout.
     */
    class EmailKeyListener : DigitsKeyListener() {
        override fun getAcceptedChars(): CharArray {
            return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_-.@"
                .toCharArray()
        }

        override fun getInputType(): Int = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    class PasswordKeyListener : DigitsKeyListener() {
        override fun getAcceptedChars(): CharArray {
            // The backslash only escapes the dollar sign for Kotlin templates, so the dollar is an
            // accepted character; spaces are not.
            return "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#\$%^&*()_=[]><?.,"
                .toCharArray()
        }

        override fun getInputType(): Int = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    companion object {
        val TAG: String = LoginFragment::class.java.name
    }
}
