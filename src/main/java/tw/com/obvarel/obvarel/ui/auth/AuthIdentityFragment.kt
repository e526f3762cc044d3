/*
 * Collects an ID or residence-permit number for the account passed in the fragment arguments and
 * sends both to the activity-scoped AuthViewModel for checking. onViewCreated runs setupViews,
 * then setListeners, then observeViewModel, so the field is configured and focused before
 * listeners attach and results arrive. The next button stays disabled until the field holds text.
 * Pressing it calls checkAuthCode and records a tracking event chosen by whether the account looks
 * like an email. When checkIdentity emits EmptyDetail the register screen is shown; otherwise the
 * field is cleared for another attempt.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.transition.MaterialSharedAxis
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.getBackIconDrawable
import app.extensions.setMaxLength
import app.extensions.showKeyboard
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import app.model2.EmptyDetail
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAuthIdentityBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class AuthIdentityFragment : Hilt_AuthIdentityFragment(R.layout.fragment_auth_identity) {

    /**
     * Scoped to the hosting activity, so other fragments in that activity that use
     * activityViewModels get this same instance and its state.
     */
    private val viewModel: AuthViewModel by activityViewModels()

    // View Binding
    private val binding by FragmentViewBindingProperty(FragmentAuthIdentityBinding::class.java, this)

    // Properties
    private val account: String by lazy { arguments?.get(EXTRA_ACCOUNT) as String }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Forward axis (true) is used for enter and exit and backward (false) for reenter and
        // return, each lasting 700 ms.
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply { setDuration(700L) }
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply { setDuration(700L) }
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply { setDuration(700L) }
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply { setDuration(700L) }
    }

    override fun onDestroy() {
        // Sets the KEY_RECORD_TO_REGISTER record to false each time this fragment is destroyed.
        viewModel.putRecordInfo("KEY_RECORD_TO_REGISTER", false)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setListeners()
        observeViewModel()
    }

    override fun getScreenName(): String = "AuthIdentityFragment"

    private fun setupViews() = with(binding) {
        toolbar.navigationIcon = requireContext().getBackIconDrawable(
            ContextCompat.getColor(requireContext(), R.color.mb_blue)
        )
        vIDInput.tvInputLab.text = "身分證或居留證字號" // TODO R.string
        vIDInput.inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
        vIDInput.edtInput.hint = "輸入身份證號或居留證字號" // TODO R.string
        // Caps entry at 24 characters.
        vIDInput.edtInput.setMaxLength(24)
        // Only uppercase A–Z and digits are accepted, so lowercase is filtered out. The
        // cap-characters flag in getInputType makes the keyboard offer uppercase to match.
        vIDInput.edtInput.keyListener = object: DigitsKeyListener() {
            override fun getAcceptedChars(): CharArray {
                val text = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
                return text.toCharArray()
            }
            override fun getInputType(): Int =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        // Shows the text as typed rather than masking it.
        vIDInput.edtInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
        // Focus is requested before showKeyboard so the keyboard opens on this field.
        vIDInput.edtInput.requestFocus()
        vIDInput.edtInput.showKeyboard()
    }

    private fun observeViewModel() = with(viewModel) {
        checkIdentity.observe(viewLifecycleOwner) {
            // EmptyDetail counts as success. Any other value clears the input, which also disables
            // the next button through the text listener below.
            if (it is EmptyDetail) {
                // 成功
                FragmentNavigator.showAuthRegisterFragment(parentFragmentManager)
            }
            else {
                // 失敗
                binding.vIDInput.edtInput.setText("")
            }
        }
    }

    private fun setListeners() = with(binding) {
        toolbar.setNavigationOnClickListener {
            FragmentNavigator.popBackStackImmediateByTag(parentFragmentManager, ForgotPasswordFragment.TAG)
        }
        // 點背景都可以收起鍵盤
        root.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                // throttleFirst keeps only the first tap in each one-second window. The isAdded
                // check keeps requireActivity from throwing if a tap arrives after the fragment is
                // detached.
                if (isAdded) {
                    (requireActivity() as BaseActivity).hideSoftKeyboard()
                }
            }
            .addTo(disposable)

        vIDInput.edtInput.setOnFocusChangeListener { _, hasFocus ->
            binding.vIDInput.tvInputLab.textColorResource =
                if (hasFocus) R.color.mb_blue else R.color.mb_333333
        }

        // The button is enabled only while the field is non-empty, and this includes after the
        // clear done in observeViewModel.
        vIDInput.edtInput.textChangedListener {
            onTextChanged { text, _, _, _ ->
                binding.btnNext.isEnabled = !text.isNullOrEmpty()
            }
        }

        // 下一步
        btnNext.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                viewModel.checkAuthCode(account, binding.vIDInput.edtInput.text.toString())
                // 燒錄點擊次數
                if (Patterns.EMAIL_ADDRESS.toRegex().matches(account)) {
                    // 信箱
                    trackEvent("login_email_forget_pwd_id_next")
                }
                else {
                    // 手機
                    trackEvent("login_mobile_forget_pwd_id_next")
                }
            }
            .addTo(disposable)
    }

    // Properties
    companion object {
        /**
         * Fully qualified class name, usable as a fragment or back-stack tag.
         */
        val TAG: String = AuthIdentityFragment::class.java.name

        /**
         * Argument key under which the account string must be stored for the account property.
         */
        const val EXTRA_ACCOUNT = "EXTRA_ACCOUNT"
    }
}
