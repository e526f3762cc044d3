/*
 * Lets the user enter a password, then either registers an account or resets its password,
 * depending on which auth fragments are present in the fragment manager. onViewCreated starts
 * observing the shared view model. It then either sets a fixed PasswordStatus at once or asks the
 * view model for one, which arrives through onPasswordStatusChanged. Only after passwordStatus is
 * set are setupViews and setupListeners run. From then on, each text change runs PasswordChecker
 * to update the rule rows and the Done button. Done calls registerAccount or resetPassword, and
 * the outcome comes back through the registerStatus or resetPasswordResult observers.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.DigitsKeyListener
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import app.extensions.getBackIconDrawable
import app.extensions.hideKeyboard
import app.extensions.setMaxLength
import app.extensions.setVisibleOrGone
import app.model2.EmptyDetail
import app.model2.FailedDetail
import app.model2.PasswordStatus
import app.model2.PasswordStatusDetail
import app.model2.ResponseBase

import com.google.android.material.transition.MaterialSharedAxis

import model.Lock

import org.jetbrains.anko.alert
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.sdk27.coroutines.textChangedListener

import io.reactivex.rxjava3.kotlin.addTo
import com.jakewharton.rxbinding4.view.clicks

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAuthPasswordBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.security.SecurityManager
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.PasswordChecker
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

import java.util.concurrent.TimeUnit

class AuthPasswordFragment : Hilt_AuthPasswordFragment(R.layout.fragment_auth_password) {
    /**
     * lateinit, so setupViews, setupListeners and the text watcher must not run before it is
     * assigned in onViewCreated or onPasswordStatusChanged, or they throw
     * UninitializedPropertyAccessException. Its getObEnabled flag decides whether the character
     * and number rules apply.
     */
    private lateinit var passwordStatus: PasswordStatus

    /**
     * Scoped to the activity, so record info written by the other auth fragments, such as the
     * account cache and the forget-password flag, is read here.
     */
    private val viewModel by activityViewModels<AuthViewModel>()

    private val binding by FragmentViewBindingProperty(FragmentAuthPasswordBinding::class.java, this)

    /**
     * Read once on first access, and a missing or null cache gives "". Because the value is kept,
     * clearSessionKeys blanking the cache later does not change it.
     */
    private val account by lazy {
        viewModel.getRecordInfo("KEY_ACCOUNT_CACHE") as String? ?: ""
    }

    /**
     * With getObEnabled true, every entry must be true: {length=true, char=true, number=false}
     * disables the button, and an empty map enables it. Otherwise only the length entry counts,
     * and a missing length entry counts as false.
     */
    private fun updateDoneButton(contentBooleanMap: Map<String, Boolean>) {
        binding.btnDone.isEnabled = if (passwordStatus.getObEnabled()) {
            !contentBooleanMap.containsValue(false)
        } else {
            contentBooleanMap["CHECK_LENGTH_KEY"] == true
        }
    }

    private fun setupViews() {
        binding.toolbar.navigationIcon = requireContext().getBackIconDrawable(ContextCompat.getColor(requireContext(), R.color.mb_blue))

        binding.vPasswordInput.edtInput.hint = getString(R.string.password_rule)
        binding.vPasswordInput.edtInput.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.vPasswordInput.edtInput.setMaxLength(32)
        binding.vPasswordInput.edtInput.requestFocus()
        // Setting a key listener also sets the field's input type from its getInputType. The
        // override therefore keeps the password variation, while getAcceptedChars limits typed
        // characters to this set.
        binding.vPasswordInput.edtInput.keyListener = object : DigitsKeyListener() {
            override fun getAcceptedChars(): CharArray = ("1234567890abcdefghijklmnopqrstuvwxyz" +
                    "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                    "~!@#\$%^&*()_=[]><?.,").toCharArray()

            override fun getInputType(): Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        binding.vPasswordInput.edtInput.transformationMethod = PasswordTransformationMethod.getInstance()

        // Strikes through and colours red four ranges of the example text: [10,13), [15,18),
        // [20,23) and [25,28). The text must be at least 28 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        binding.tvExample.run {
            val string = SpannableString(text.toString()).apply {
                val color = ContextCompat.getColor(this@AuthPasswordFragment.requireContext(), R.color.red)
                setSpan(StrikethroughSpan(), 10, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(StrikethroughSpan(), 15, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(StrikethroughSpan(), 20, 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(StrikethroughSpan(), 25, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(color), 10, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(color), 15, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(color), 20, 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(color), 25, 28, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            text = string
        }
        // The extra rule rows are shown only when getObEnabled is true, which matches the checks
        // the text watcher runs.
        binding.verifyTextGroup.setVisibleOrGone(passwordStatus.getObEnabled())
        // The title is replaced only in the forget-password flow. Otherwise the layout's title
        // stays.
        if (viewModel.getRecordInfo<Boolean>("KEY_IS_FORGET_PWD") == true) {
            binding.tvTitle.text = "設定新密碼"
        }
    }

    private fun observeViewModel() {
        viewModel.registerStatus.observe(viewLifecycleOwner, Observer { handleLoginResult(it) })
        viewModel.resetPasswordResult.observe(viewLifecycleOwner, Observer { handleResult(it) })
        // Each passwordStatus emission runs setupViews and setupListeners again.
        viewModel.passwordStatus.observe(viewLifecycleOwner, Observer { onPasswordStatusChanged(it) })
    }

    /**
     * Any result that is not a FailedDetail, null included, counts as success: it clears the
     * session keys and returns to the start screen. Failure codes 301, 4002 and 4011 only clear
     * the input, 4012 shows a dialog that cannot be dismissed, and any other code does nothing.
     */
    private fun handleResult(result: ResponseBase?) {
        if (result is FailedDetail) {
            when (result.exception.statusCode) {
                301, 4002, 4011 -> {
                    binding.vPasswordInput.edtInput.setText("")
                }

                4012 -> {
                    requireActivity().alert {
                        title = "驗證過期"
                        message = "超過驗證時間，請重新發送驗證碼。"
                        positiveButton(R.string.confirm) {
                            binding.vPasswordInput.edtInput.hideKeyboard()
                            // The keys are cleared before navigating, so the start screen does not
                            // inherit the old account or flow flags.
                            clearSessionKeys()
                            FragmentNavigator.replaceWithAuthStartFragment(parentFragmentManager)
                        }
                        isCancelable = false
                    }.show()
                }
            }
        } else {
            clearSessionKeys()
            FragmentNavigator.replaceWithAuthStartFragment(parentFragmentManager)
        }
    }

    private fun onPasswordStatusChanged(vo: PasswordStatusDetail) {
        passwordStatus = vo.status
        setupViews()
        setupListeners()
    }

    /**
     * EmptyDetail is success and null is ignored. On success it resets login mode, background API
     * and screen lock, then starts MainActivity with NEW_TASK|CLEAR_TASK, so back cannot return to
     * the auth screens.
     */
    private fun handleLoginResult(result: ResponseBase?) {
        if (result is EmptyDetail) {
            prefUtil.setLoginMode(0)
            SecurityManager.setSendBackgroundApi(false)
            SecurityManager.setScreenLock(Lock(value = 0))
            Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }.also {
                startActivity(it)
            }
        } else if (result is FailedDetail) {
            // Every failure shows the same dialog. Unlike handleResult, it pops back without
            // clearing the session keys, so the account and flow flags stay for the earlier
            // screen.
            requireActivity().alert {
                title = "驗證過期"
                message = "超過驗證時間，請重新發送驗證碼。"
                positiveButton(R.string.confirm) {
                    binding.vPasswordInput.edtInput.hideKeyboard()
                    FragmentNavigator.popBackToSecondFragment(parentFragmentManager)
                }
                isCancelable = false
            }.show()
        }
    }

    /**
     * Resets every auth flow key: flags to false, and the country code and account to "".
     */
    private fun clearSessionKeys() {
        viewModel.putRecordInfo("KEY_RECORD_TO_LOGIN", false)
        viewModel.putRecordInfo("KEY_RECORD_TO_REGISTER", false)
        viewModel.putRecordInfo("KEY_IS_FORGET_PWD", false)
        viewModel.putRecordInfo("KEY_COUNTRY_CODE", "")
        viewModel.putRecordInfo("KEY_ACCOUNT_CACHE", "")
    }

    private fun setupListeners() {
        // toolbar
        binding.toolbar.setNavigationOnClickListener { onToolbarBackClick(it) }

        // root view
        binding.root.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onRootClick() }
            .addTo(disposable)

        binding.vPasswordInput.edtInput.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }

        // mutate keeps the colour filter from touching other users of the same drawable. The
        // explicit 18dp bounds are needed because setCompoundDrawables draws with the drawable's
        // own bounds. A null drawable simply leaves the icon empty.
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_black)?.apply {
            mutate()
            colorFilter = PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.mb_00b33c), PorterDuff.Mode.SRC_ATOP)
            DeviceUtils.dpToPx(18f, requireContext()).let { setBounds(0, 0, it, it) }
        }
        // Rechecks the whole text on every edit. The length row always updates, while the
        // character and number rows update only when getObEnabled is true, the same rule used by
        // updateDoneButton.
        binding.vPasswordInput.edtInput.textChangedListener {
            afterTextChanged { _ ->
                PasswordChecker.checkPassword(binding.vPasswordInput.edtInput.text.toString()).let {
                    if (it["CHECK_LENGTH_KEY"] == true) {
                        binding.tvLengthVerify.textColorResource = R.color.mb_00b33c
                        binding.tvLengthVerify.setCompoundDrawables(drawable, null, null, null)
                    } else {
                        binding.tvLengthVerify.textColorResource = R.color.mb_666666
                        binding.tvLengthVerify.setCompoundDrawables(null, null, null, null)
                    }
                    if (passwordStatus.getObEnabled()) {
                        if (it["CHECK_CHAR_KEY"] == true) {
                            binding.tvCharVerify.textColorResource = R.color.mb_00b33c
                            binding.tvCharVerify.setCompoundDrawables(drawable, null, null, null)
                        } else {
                            binding.tvCharVerify.textColorResource = R.color.mb_666666
                            binding.tvCharVerify.setCompoundDrawables(null, null, null, null)
                        }

                        if (it["CHECK_NUMBER_KEY"] == true) {
                            binding.tvNumberVerify.textColorResource = R.color.mb_00b33c
                            binding.tvNumberVerify.setCompoundDrawables(drawable, null, null, null)
                        } else {
                            binding.tvNumberVerify.textColorResource = R.color.mb_666666
                            binding.tvNumberVerify.setCompoundDrawables(null, null, null, null)
                        }
                    }
                    updateDoneButton(it)
                }
            }
        }

        // done button
        binding.btnDone.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onDoneClick() }
            .addTo(disposable)
    }

    /**
     * Pops straight back to the screen that started this flow, chosen by the forget-password flag,
     * instead of popping a single entry.
     */
    private fun onToolbarBackClick(view: View) {
        if (viewModel.getRecordInfo<Boolean>("KEY_IS_FORGET_PWD") == true) {
            FragmentNavigator.popBackStackImmediateByTag(parentFragmentManager, ForgotPasswordFragment.TAG)
        } else {
            FragmentNavigator.popBackStackImmediateByTag(parentFragmentManager, RegisterPhoneFragment.TAG)
        }
    }

    private fun onRootClick() {
        // requireActivity throws when the fragment is detached, and a throttled click can still be
        // delivered then.
        if (isAdded) {
            (requireActivity() as BaseActivity).hideSoftKeyboard()
        }
    }

    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.vPasswordInput.tvInputLab.textColorResource = R.color.mb_blue
        } else {
            binding.vPasswordInput.tvInputLab.textColorResource = R.color.mb_333333
        }
    }

    private fun onDoneClick() {
        // The flow is chosen by whether RegisterPhoneFragment is still in the fragment manager. If
        // it is absent, the password is reset for the cached account.
        if (parentFragmentManager.findFragmentByTag(RegisterPhoneFragment.TAG) != null) {
            viewModel.registerAccount(account, binding.vPasswordInput.edtInput.text.toString())
            trackEvent("sign_up_pwd")
            trackEvent("generate_lead")
        } else {
            viewModel.resetPassword(account, binding.vPasswordInput.edtInput.text.toString())
            if (Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
                trackEvent("login_email_forget_pwd_setup")
            } else {
                trackEvent("login_mobile_forget_pwd_setup")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slides along the X axis, forward on enter and backward on return, both lasting 700 ms.
        MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            setDuration(700)
            this@AuthPasswordFragment.setEnterTransition(this)
        }

        MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            setDuration(700)
            this@AuthPasswordFragment.setReturnTransition(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before loadPasswordStatus, so its emission reaches
        // onPasswordStatusChanged.
        observeViewModel()
        // When RegisterIntroductionFragment is present, a fixed status is used and no load is
        // requested. The views are built at once instead of waiting for the observer.
        if (parentFragmentManager.findFragmentByTag(RegisterIntroductionFragment.TAG) != null) {
            passwordStatus = PasswordStatus(0, false)
            setupViews()
            setupListeners()
        } else {
            viewModel.loadPasswordStatus(account)
        }
    }

    override fun getScreenName(): String = "AuthPasswordFragment"

    companion object {
        /**
         * The fully qualified class name, exposed as a static field, used as this fragment's
         * back-stack tag.
         */
        @JvmField
        val TAG: String = AuthPasswordFragment::class.java.name
    }
}
