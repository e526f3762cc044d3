/*
 * Runs a two-step password change: the old password goes to changePasswordWithOld, and any
 * oldPasswordStatus other than FailedDetail makes toggleStepView swap the form to the new-password
 * step. In that step each edit runs PasswordChecker over the text, colours the rule labels and
 * recomputes whether the send button is enabled. Sending calls setNewPassword, and an EmptyDetail
 * on newPasswordStatus pops the fragment. The policy cached in passwordStatus decides whether only
 * the length rule or every rule must pass. The visibility of binding.group is the one flag the
 * button, back arrow and keyboard actions read to know which step is active.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.DigitsKeyListener
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.transition.TransitionManager
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.google.android.material.transition.platform.MaterialFadeThrough
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.getBackIconDrawable
import app.extensions.hideKeyboard
import app.extensions.setMaxLength
import app.extensions.showKeyboard
import io.reactivex.rxjava3.kotlin.addTo
import app.model2.FailedDetail
import app.model2.EmptyDetail
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentResetPasswordBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.PasswordChecker
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit

class ResetPasswordFragment : Hilt_ResetPasswordFragment(R.layout.fragment_reset_password) {
    private val binding by FragmentViewBindingProperty(FragmentResetPasswordBinding::class.java, this)

    private val viewModel: AuthViewModel by viewModels()

    /**
     * Policy received from viewModel.passwordStatus; it stays null until that LiveData emits, and
     * while null updateSendEnabled keeps the send button disabled in the new-password step.
     */
    private var passwordStatus: app.model2.PasswordStatus? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        observeViewModel()
        // Requests the policy once per view creation, after the observers above are registered, so
        // the value reaches passwordStatus through the observer.
        viewModel.loadPasswordStatus(null)
    }

    override fun onDestroyView() {
        (requireActivity() as BaseActivity).hideSoftKeyboard()
        super.onDestroyView()
    }

    private fun setupViews() {
        binding.toolbar.navigationIcon = requireContext().getBackIconDrawable(
            ContextCompat.getColor(
                requireContext(),
                R.color.mb_blue,
            ),
        )

        // Enabling errors up front reserves the error slot, so the one-space error set on a failed
        // attempt shows the error state without shifting the layout.
        binding.vOldInput.inputLayout.isErrorEnabled = true
        binding.vOldInput.edtInput.hint = getString(R.string.password_rule)
        binding.vOldInput.edtInput.imeOptions = EditorInfo.IME_ACTION_SEND
        binding.vOldInput.edtInput.setMaxLength(32)
        binding.vOldInput.edtInput.transformationMethod = PasswordTransformationMethod()
        binding.vOldInput.edtInput.keyListener = OldPasswordKeyListener()
        binding.vOldInput.edtInput.transformationMethod = PasswordTransformationMethod.getInstance()

        binding.vNewInput.tvInputLab.text = getString(R.string.new_password)
        binding.vNewInput.edtInput.hint = getString(R.string.password_rule)
        binding.vNewInput.edtInput.imeOptions = EditorInfo.IME_ACTION_SEND
        binding.vNewInput.edtInput.setMaxLength(32)
        binding.vNewInput.edtInput.transformationMethod = PasswordTransformationMethod()
        binding.vNewInput.edtInput.keyListener = NewPasswordKeyListener()
        binding.vNewInput.edtInput.transformationMethod = PasswordTransformationMethod.getInstance()

        // Strikes through and reddens four fixed character ranges, [10,13), [15,18), [20,23) and
        // [25,28), of the example label; its text must be at least 28 characters long, or setSpan
        // throws an IndexOutOfBoundsException.
        with(binding.tvExample) {
            val stringBuilder = SpannableString(binding.tvExample.text.toString())
            val color = ContextCompat.getColor(requireContext(), R.color.red)

            stringBuilder.setSpan(
                StrikethroughSpan(), 10, 13, // 設置要刪除線的開始和結束位置
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            stringBuilder.setSpan(
                StrikethroughSpan(), 15, 18, // 設置要刪除線的開始和結束位置
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            stringBuilder.setSpan(
                StrikethroughSpan(), 20, 23, // 設置要刪除線的開始和結束位置
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            stringBuilder.setSpan(
                StrikethroughSpan(), 25, 28, // 設置要刪除線的開始和結束位置
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            stringBuilder.setSpan(
                ForegroundColorSpan(color), 10, 13,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            stringBuilder.setSpan(
                ForegroundColorSpan(color), 15, 18,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            stringBuilder.setSpan(
                ForegroundColorSpan(color), 20, 23,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            stringBuilder.setSpan(
                ForegroundColorSpan(color), 25, 28,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            text = stringBuilder
        }

        // The first step starts with the button enabled because the old password is not checked
        // locally; only the new-password step gates it.
        binding.btnSend.isEnabled = true
        binding.vOldInput.edtInput.requestFocus()
        binding.vOldInput.edtInput.showKeyboard()
    }

    private fun observeViewModel() {
        viewModel.oldPasswordStatus.observe(viewLifecycleOwner) { state ->
            when (state) {
                is FailedDetail -> {
                    binding.vOldInput.edtInput.setText("")
                    binding.vOldInput.inputLayout.error = " "
                }

                else -> {
                    toggleStepView()
                }
            }
        }
        viewModel.newPasswordStatus.observe(viewLifecycleOwner) { state ->
            if (state is EmptyDetail) {
                // An EmptyDetail is taken as the new password having been accepted, so the
                // fragment leaves the back stack and the keyboard is closed.
                parentFragmentManager.popBackStack()
                binding.vNewInput.root.hideKeyboard()
            }
        }
        viewModel.passwordStatus.observe(viewLifecycleOwner) { state ->
            passwordStatus = state.status
        }
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener {
            // Routed through popFragmentOrFinish, so from the new-password step the arrow returns
            // to the old-password step instead of leaving.
            popFragmentOrFinish()
        }

        // Taps on empty space close the keyboard, at most once per second; isAdded guards
        // requireActivity, which throws once the fragment is detached.
        binding.root.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                if (isAdded) {
                    (requireActivity() as BaseActivity).hideSoftKeyboard()
                }
            }.addTo(disposable)

        // The keyboard's send action submits the old password directly, without the button's
        // throttle; returning true consumes the action so the IME does not handle it again.
        binding.vOldInput.edtInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                viewModel.changePasswordWithOld(binding.vOldInput.edtInput.text.toString())
                true
            } else {
                false
            }
        }
        binding.vNewInput.edtInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Unlike the old-password action, this one respects the same enabled state the
                // rule checks maintain, so the keyboard cannot submit a password the button would
                // refuse.
                if (binding.btnSend.isEnabled) {
                    submitNewPassword()
                }
                true
            } else {
                false
            }
        }

        binding.vOldInput.edtInput.setOnFocusChangeListener { v, hasFocus ->
            binding.vOldInput.tvInputLab.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (hasFocus) {
                        R.color.mb_blue
                    } else {
                        R.color.mb_333333
                    },
                ),
            )
        }

        // Any edit removes the error left by a rejected old password.
        binding.vOldInput.edtInput.doAfterTextChanged { editable: Editable? ->
            binding.vOldInput.inputLayout.error = null
        }

        binding.vNewInput.edtInput.setOnFocusChangeListener { v, hasFocus ->
            binding.vNewInput.tvInputLab.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (hasFocus) {
                        R.color.mb_blue
                    } else {
                        R.color.mb_333333
                    },
                ),
            )
        }

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_black)
        // mutate gives this drawable its own state, so the green filter does not tint other users
        // of the same resource.
        drawable?.mutate()
        drawable?.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.mb_00b33c,
                ),
                PorterDuff.Mode.SRC_ATOP,
            )
        // setCompoundDrawables draws with the drawable's own bounds, so without an explicit 18dp
        // square the check icon would have empty bounds and not be drawn; if the resource is
        // missing, null is passed and no icon appears.
        if (drawable != null) {
            val size = DeviceUtils.dpToPx(18f, requireContext())
            drawable.setBounds(
                0,
                0,
                size,
                size,
            )
        }
        binding.vNewInput.edtInput.doAfterTextChanged { editable: Editable? ->
            val passwordStatus = PasswordChecker.checkPassword(
                binding.vNewInput.edtInput.text.toString(),
            )

            if (passwordStatus["CHECK_LENGTH_KEY"] == true) {
                binding.tvLengthVerify.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mb_00b33c,
                    ),
                )
                binding.tvLengthVerify.setCompoundDrawables(drawable, null, null, null)
            } else {
                binding.tvLengthVerify.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mb_666666,
                    ),
                )
                binding.tvLengthVerify.setCompoundDrawables(null, null, null, null)
            }

            // The character and number labels are only refreshed when the policy enables those
            // rules; otherwise they stay hidden with verifyTextGroup and keep their previous look.
            if (this.passwordStatus?.getObEnabled() == true) {
                if (passwordStatus["CHECK_CHAR_KEY"] == true) {
                    binding.tvCharVerify.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.mb_00b33c,
                        ),
                    )
                    binding.tvCharVerify.setCompoundDrawables(drawable, null, null, null)
                } else {
                    binding.tvCharVerify.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.mb_666666,
                        ),
                    )
                    binding.tvCharVerify.setCompoundDrawables(null, null, null, null)
                }

                if (passwordStatus["CHECK_NUMBER_KEY"] == true) {
                    binding.tvNumberVerify.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.mb_00b33c,
                        ),
                    )
                    binding.tvNumberVerify.setCompoundDrawables(drawable, null, null, null)
                } else {
                    binding.tvNumberVerify.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.mb_666666,
                        ),
                    )
                    binding.tvNumberVerify.setCompoundDrawables(null, null, null, null)
                }
            }

            updateSendEnabled(passwordStatus)
        }

        binding.btnSend.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                // A visible group means the new-password step, so the button submits the new
                // password; otherwise it sends the old one. The analytics name sent differs by
                // branch.
                if (binding.group.isVisible) {
                    submitNewPassword()
                    trackEvent("change_pwd_old")
                } else {
                    viewModel.changePasswordWithOld(binding.vOldInput.edtInput.text.toString())
                    trackEvent("change_pwd_new")
                }
            }.addTo(disposable)
    }

    private fun toggleStepView() {
        // beginDelayedTransition must run before the visibility changes so the fade-through
        // animates them; each call switches to the other step.
        val transition = MaterialFadeThrough().apply {
            duration = 200L
        }

        TransitionManager.beginDelayedTransition(binding.clLayout, transition)

        if (binding.group.visibility == View.GONE) {
            binding.group.visibility = View.VISIBLE
            binding.vOldInput.root.visibility = View.GONE
            // Clearing the field fires its text-changed listener, which reruns the checks for an
            // empty password; the button is then set disabled until an edit passes them.
            binding.vNewInput.edtInput.setText("")
            binding.btnSend.isEnabled = false
            binding.btnSend.text = getString(R.string.send)

            // The character and number rule labels appear only when the policy enables them; with
            // a null policy they stay hidden.
            if (passwordStatus?.getObEnabled() == true) {
                binding.verifyTextGroup.visibility = View.VISIBLE
            }

            binding.vNewInput.edtInput.requestFocus()
        } else {
            binding.vOldInput.root.visibility = View.VISIBLE
            binding.group.visibility = View.GONE
            binding.verifyTextGroup.visibility = View.GONE
            // Returning to the first step re-enables the button, which the rule checks may have
            // left disabled.
            binding.btnSend.isEnabled = true
            binding.btnSend.text = getString(R.string.lab_go_on)

            binding.vOldInput.edtInput.requestFocus()
        }
    }

    /**
     * Inside run, this is the map while passwordStatus is the fragment field. Null map enables;
     * null policy disables; a policy with getObEnabled false needs only the length check;
     * otherwise no check may be false. Example: {CHECK_LENGTH_KEY=true, CHECK_CHAR_KEY=false}
     * enables the button in the second case and disables it in the third.
     */
    private fun updateSendEnabled(map: Map<String, Boolean>?) {
        binding.btnSend.isEnabled = map?.run {
            if (passwordStatus == null) {
                false
            } else if (passwordStatus?.getObEnabled() == false) {
                this["CHECK_LENGTH_KEY"] == true
            } else {
                !this.containsValue(false)
            }
        } ?: true
    }

    private fun submitNewPassword() {
        viewModel.setNewPassword(binding.vNewInput.edtInput.text.toString())
    }

    /**
     * Back navigation undoes the second step before the fragment itself is popped.
     */
    override fun popFragmentOrFinish() {
        if (binding.group.isVisible) {
            toggleStepView()
        } else {
            parentFragmentManager.popBackStack()
            binding.toolbar.hideKeyboard()
        }
    }

    override fun getScreenName(): String {
        return "ResetPasswordFragment"
    }

    companion object {
        @JvmField
        val TAG: String = ResetPasswordFragment::class.java.name
    }

    /**
     * Characters outside this set are dropped as they are typed. getInputType selects a text
     * keyboard with the password variation. The new-password listener accepts the identical set.
     */
    class OldPasswordKeyListener : DigitsKeyListener() {
        override fun getAcceptedChars(): CharArray {
            return ("1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                "~!@#\$%^&*()_=[]><?.,").toCharArray()
        }

        override fun getInputType(): Int {
            return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }

    /**
     * Same character filter and keyboard type as OldPasswordKeyListener, kept as a separate class
     * for the new-password field.
     */
    class NewPasswordKeyListener : DigitsKeyListener() {
        override fun getAcceptedChars(): CharArray {
            return ("1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                "~!@#\$%^&*()_=[]><?.,").toCharArray()
        }

        override fun getInputType(): Int {
            return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }
}
