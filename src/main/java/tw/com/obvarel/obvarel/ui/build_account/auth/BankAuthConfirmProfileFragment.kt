/*
 * Shows the user's account status (password level, email, phone, identity number) for a
 * bank-authorization step and enables the next button only when every item is satisfied and the
 * policy checkbox, if shown, is ticked. onViewCreated requests user info and policy data. The
 * LiveData observers then write the status texts and recompute the button from those texts.
 * Tapping a label opens a bottom sheet. Its verification request goes through showBiometricPrompt,
 * which uses biometrics or falls back to a password dialog. Success from either path calls
 * dismissBottomSheet, which uses the shared bottomSheetTag to pick the stored sheet whose action
 * runs.
 */
package tw.com.obvarel.obvarel.ui.build_account.auth

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.CompoundButton
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import com.google.android.material.transition.MaterialSharedAxis
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.setVisibleOrGone
import io.reactivex.rxjava3.kotlin.addTo
import app.model2.GetUserInfoDetail
import app.model2.UserInfo
import org.jetbrains.anko.textColorResource
import app.model.UserSession
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.databinding.FragmentConfirmProfileBinding
import tw.com.obvarel.obvarel.ui.auth.AuthViewModel
import tw.com.obvarel.obvarel.ui.build_account.bottom_sheet.BindMailBottomSheetDialog
import tw.com.obvarel.obvarel.ui.build_account.bottom_sheet.BindPhoneBottomSheetDialog
import tw.com.obvarel.obvarel.ui.build_account.bottom_sheet.IdBottomSheetDialog
import tw.com.obvarel.obvarel.ui.build_account.bottom_sheet.ResetPasswordBottomSheetDialog
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit

/**
 * The parent fragment must be a BankAuthSyncStepFragment, because both onViewCreated and
 * setupClickListeners cast parentFragment to it to read bankCode and bankColor.
 */
class BankAuthConfirmProfileFragment : Hilt_BankAuthConfirmProfileFragment(R.layout.fragment_confirm_profile) {

    private val authViewModel: AuthViewModel by viewModels()
    private val authBankViewModel: AuthBankViewModel by viewModels()
    private val binding by FragmentViewBindingProperty(FragmentConfirmProfileBinding::class.java, this)
    /**
     * Each of these fields holds the most recently opened sheet of its kind. showBottomSheet
     * replaces it on every open, and dismissBottomSheet reads it later.
     */
    private var idBottomSheetDialog: IdBottomSheetDialog? = null
    private var mailBottomSheetDialog: BindMailBottomSheetDialog? = null
    private var phoneBottomSheetDialog: BindPhoneBottomSheetDialog? = null

    /**
     * The biometric error path posts message 0 here to show the password dialog on the main
     * thread.
     */
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    // commitAllowingStateLoss lets the transaction run even after the fragment
                    // manager has saved state, where commit would throw IllegalStateException. The
                    // dialog is added with an empty tag.
                    parentFragmentManager.beginTransaction().add(passwordDialog, "").commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * The lazy block runs once, on first use. The user name is fixed at that moment: the phone if
     * it is non-blank, else the mail if it is non-blank, else an empty string. Later changes to
     * UserSession do not reach this dialog.
     */
    private val passwordDialog by lazy {
        val userName = when {
            UserSession.phone.isNullOrBlank().not() -> UserSession.phone!!
            UserSession.mail.isNullOrBlank().not() -> UserSession.mail!!
            else -> ""
        }
        PasswordDialog.newInstance(
                userName,
                listener = object : PasswordDialog.ConfirmListener {
                    override fun onConfirm() {
                        // A confirmed password leads to the same follow-up as a successful
                        // biometric check.
                        dismissBottomSheet()
                    }
                },
        )
    }
    /**
     * -1 means no policy has been loaded yet, and onNextClicked then skips confirmPolicy.
     * onPolicyLoaded overwrites it.
     */
    private var policyId = -1
    /**
     * The click handlers set this before calling showBottomSheet. dismissBottomSheet reads it
     * later, so the sheet opened last decides which action a completed verification triggers.
     */
    private var bottomSheetTag = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enter and exit use the forward X axis and reenter and return use the backward one, each
        // lasting 700 ms. They are set before super.onCreate.
        setEnterTransition(MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 700
        })
        setReenterTransition(MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 700
        })
        setReturnTransition(MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 700
        })
        setExitTransition(MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 700
        })
        super.onCreate(savedInstanceState)
    }

    override fun getScreenName(): String {
        return "BankAuthConfirmProfileFragment"
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        logEvent("addBankAuthInfo_pageview")

        // Listeners and observers are set up before the loads start, so that the results of both
        // requests update the screen.
        setupClickListeners()
        observeViewModels()

        authViewModel.loadUserInfo()

        // The policy request is keyed by the bank code held by the parent step fragment.
        authBankViewModel.loadPolicyAndIid((parentFragment as BankAuthSyncStepFragment).bankCode)
    }

    private fun bindAuthStatus(userInfo: UserInfo) {
        // Only a passwordLevel of exactly 5 shows "符合"; any other value, such as 4 or 6, shows
        // "尚未符合". updateNextButtonState compares against these exact texts, so both places must
        // change together.
        binding.tvPasswordValue.text = if (userInfo.passwordLevel != 5) {
            "尚未符合"
        } else {
            "符合"
        }

        // A null or empty email shows "尚未綁定", the marker text that updateNextButtonState treats as
        // unbound. The phone and ID fields below follow the same rule.
        binding.tvMailValue.text = if (userInfo.email.isNullOrEmpty()) {
            "尚未綁定"
        } else {
            userInfo.email
        }

        binding.tvPhoneValue.text = if (userInfo.phoneNumber.isNullOrEmpty()) {
            "尚未綁定"
        } else {
            userInfo.phoneNumber
        }

        binding.tvIDValue.text = if (userInfo.extraInfo.identityNumber.isNullOrEmpty()) {
            "尚未綁定"
        } else {
            userInfo.extraInfo.identityNumber
        }

        // The editableIID flag decides whether the ID label accepts clicks and which colour it
        // shows, the first colour when editable and the second when not.
        if (userInfo.extraInfo.editableIID) {
            binding.tvIDLab.isClickable = true
            binding.tvIDLab.isLongClickable = true
            binding.tvIDLab.textColorResource = R.color.mb_e6000000
        } else {
            binding.tvIDLab.isClickable = false
            binding.tvIDLab.isLongClickable = false
            binding.tvIDLab.textColorResource = R.color.mb_99252829
        }
    }

    private fun observeViewModels() {
        // Both observers are tied to viewLifecycleOwner, so updates stop when the view is
        // destroyed.
        authViewModel.userData.observe(
                viewLifecycleOwner,
                {
                    onBankAuthInfoChanged(it)
                },
        )

        authBankViewModel.getPolicyAndIsProvideIid().observe(
                viewLifecycleOwner,
                {
                    onPolicyLoaded(it)
                },
        )
    }

    /**
     * Every user-info update, including the reloads after a sheet finishes, rebinds the texts and
     * then recomputes the button.
     */
    private fun onBankAuthInfoChanged(it: GetUserInfoDetail) {
        bindAuthStatus(it.userBean)
        updateNextButtonState()
    }

    /**
     * The pair's first value is the policy id and its second says whether the checkbox is shown.
     * For example, (12, true) shows the checkbox, sets policyId to 12 and makes the next button
     * require a tick.
     */
    private fun onPolicyLoaded(policy: Pair<Int, Boolean>) {
        binding.checkbox.setVisibleOrGone(policy.second)
        policyId = policy.first

        updateNextButtonState()
    }

    private fun setupClickListeners() {
        // The cast throws ClassCastException unless parentFragment is a BankAuthSyncStepFragment. The
        // same applies in onViewCreated.
        val color = (parentFragment as BankAuthSyncStepFragment).bankColor
        // The enabled state uses the bank colour as it is. The disabled state uses the same colour
        // with alpha 89 out of 255, about 35% opacity.
        val colorStateList = ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled),
                ),
                intArrayOf(
                        color,
                        ColorUtils.setAlphaComponent(color, 89),
                ),
        )
        binding.btnNext.backgroundTintList = colorStateList

        // throttleFirst passes only the first click in each one-second window and drops the rest,
        // so a double tap navigates once. addTo gathers the subscription into disposable.
        binding.btnNext.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onNextClicked()
                }
                .addTo(disposable)

        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            onTermCheckedChanged(buttonView, isChecked)
        }

        binding.tvPasswordLab.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onPasswordResetClicked()
                }
                .addTo(disposable)

        binding.tvIDLab.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onIdResetClicked()
                }
                .addTo(disposable)

        binding.tvPhoneLab.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onPhoneResetClicked()
                }
                .addTo(disposable)

        binding.tvMailLab.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onMailResetClicked()
                }
                .addTo(disposable)
    }

    private fun onNextClicked() {
        logEvent("addBankAuthInfo_next_click")
        // confirmPolicy runs only once a policy has been loaded. Navigation happens either way and
        // does not wait for any result of confirmPolicy.
        if (policyId != -1) {
            authBankViewModel.confirmPolicy(policyId)
        }
        FragmentNavigator.showLinkBankFragment(parentFragmentManager)
    }

    private fun onTermCheckedChanged(
            buttonView: CompoundButton?,
            isChecked: Boolean,
    ) {
        logEvent("addBankAuthInfo_term_" + if (isChecked) "select" else "unselect")

        updateNextButtonState()
    }

    private fun updateNextButtonState() {
        // The state is read from the displayed texts, not from UserInfo. For example, password
        // "符合", mail and phone bound, ID "尚未綁定" and the checkbox GONE gives a disabled button.
        // Once the ID is bound it becomes enabled. A GONE checkbox counts as satisfied.
        binding.btnNext.isEnabled = (binding.tvPasswordValue.text.toString() == "符合"
                && binding.tvMailValue.text.contains("尚未綁定").not()
                && binding.tvPhoneValue.text.contains("尚未綁定").not()
                && binding.tvIDValue.text.contains("尚未綁定").not()
                && ((binding.checkbox.visibility == View.VISIBLE && binding.checkbox.isChecked) || binding.checkbox.visibility == View.GONE))
    }

    private fun onPasswordResetClicked() {
        logEvent("addBankAuthInfo_resetPwd_click")

        // The sheet is given a completion callback that reloads user info, which in turn rebinds
        // the password text through the observer.
        ResetPasswordBottomSheetDialog(authViewModel) {
            authViewModel.loadUserInfo()
        }.show(
                childFragmentManager,
                "PasswordBottomSheetDialog",
        )
    }

    private fun onIdResetClicked() {
        logEvent("addBankAuthInfo_resetID_click")
        bottomSheetTag = "IDBottomSheetDialog"
        showBottomSheet()
    }

    private fun onPhoneResetClicked() {
        logEvent("addBankAuthInfo_resetPhone_click")
        bottomSheetTag = "PhoneBottomSheetDialog"
        showBottomSheet()
    }

    private fun onMailResetClicked() {
        logEvent("addBankAuthInfo_resetMail_click")
        bottomSheetTag = "MailBottomSheetDialog"
        showBottomSheet()
    }

    /**
     * Each call creates a new sheet and stores it in its field. The tag also serves as the
     * fragment-manager tag. A tag matching no branch shows nothing.
     */
    private fun showBottomSheet() {
        when (bottomSheetTag) {
            "PhoneBottomSheetDialog" -> {
                phoneBottomSheetDialog = BindPhoneBottomSheetDialog(
                        authViewModel,
                        object : BindPhoneBottomSheetDialog.BindPhoneListener {
                            // A bound phone triggers a reload so the status and button update. A
                            // verification request goes through the biometric or password check.
                            override fun onPhoneBound(phone: String) {
                                // 重新拉使用者身份資訊
                                authViewModel.loadUserInfo()
                            }

                            override fun onVerifyRequested() {
                                showBiometricPrompt()
                            }
                        },
                ).apply {
                    show(this@BankAuthConfirmProfileFragment.childFragmentManager, bottomSheetTag)
                }
            }
            "IDBottomSheetDialog" -> {
                logEvent("resetID_pageview")
                idBottomSheetDialog = IdBottomSheetDialog(
                        authViewModel,
                        object : IdBottomSheetDialog.Callback {
                            // After the check succeeds, dismissBottomSheet calls submitId on this
                            // sheet.
                            override fun onNext() {
                                logEvent("resetID_next_click")
                                showBiometricPrompt()
                            }

                            override fun onSubmit(id: String) {
                                // 重新拉取使用者資訊
                                authViewModel.loadUserInfo()
                            }
                        },
                ).apply {
                    show(this@BankAuthConfirmProfileFragment.childFragmentManager, bottomSheetTag)
                }
            }
            "MailBottomSheetDialog" -> {
                mailBottomSheetDialog = BindMailBottomSheetDialog(
                        authViewModel,
                        object : BindMailBottomSheetDialog.BindMailListener {
                            override fun onMailBound(mail: String) {
                                // 重新拉使用者身份資訊
                                authViewModel.loadUserInfo()
                            }

                            override fun onMailSubmitted() {
                                showBiometricPrompt()
                            }
                        },
                ).apply {
                    show(this@BankAuthConfirmProfileFragment.childFragmentManager, bottomSheetTag)
                }
            }
        }
    }

    /**
     * The tag selects the completion action on the stored sheet: resendCode for phone and mail,
     * submitId for ID. The safe calls do nothing if that sheet was never created.
     */
    private fun dismissBottomSheet() {
        when (bottomSheetTag) {
            "PhoneBottomSheetDialog" -> {
                phoneBottomSheetDialog?.resendCode()
            }
            "IDBottomSheetDialog" -> {
                idBottomSheetDialog?.submitId()
            }
            "MailBottomSheetDialog" -> {
                mailBottomSheetDialog?.resendCode()
            }
        }
    }

    private fun canUseBiometric(): Boolean {
        // All three conditions must hold: API level 23 or higher, BiometricManager reporting
        // BIOMETRIC_SUCCESS, and prefUtil.isAutoInput() being true. Because && short-circuits,
        // below API 23 BiometricManager is never queried.
        val builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                BiometricManager.from(BasicApplication.getAppContext()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS &&
                prefUtil.isAutoInput()
        return builder
    }

    private fun showBiometricPrompt() {
        if (canUseBiometric()) {
            // If the fragment is detached and activity is null, neither the prompt nor the
            // password dialog is shown.
            val activity = activity
            if (activity != null) {
                val dialogInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.biometric_lab))
                        .setDescription(getString(R.string.fingerprint_description_profile))
                        .setNegativeButtonText(activity.getString(R.string.cancel))
                        .build()

                // The main executor delivers all callbacks on the main thread.
                BiometricPrompt(
                        activity,
                        ContextCompat.getMainExecutor(activity),
                        object : BiometricPrompt.AuthenticationCallback() {
                            override fun onAuthenticationError(
                                    errorCode: Int,
                                    errString: CharSequence,
                            ) {
                                super.onAuthenticationError(errorCode, errString)
                                // Any error, including the user pressing the negative cancel
                                // button, ends up here. In each case the handler shows the
                                // password dialog as the fallback.
                                mainHandler.sendEmptyMessage(0)
                            }

                            // A rejected attempt leaves the prompt open for another try, so
                            // nothing happens here.
                            override fun onAuthenticationFailed() {
                                super.onAuthenticationFailed()
                            }

                            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                                super.onAuthenticationSucceeded(result)
                                // Success runs the stored sheet's action chosen by bottomSheetTag.
                                dismissBottomSheet()
                            }
                        },
                ).authenticate(dialogInfo)
            }
        } else {
            // This path reuses the lazily created dialog, with an empty fragment tag.
            passwordDialog.show(parentFragmentManager, "")
        }
    }

    companion object {
        /**
         * TAG holds the fully qualified class name.
         */
        @JvmField
        val TAG: String = BankAuthConfirmProfileFragment::class.java.name
    }
}
