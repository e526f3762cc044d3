/*
 * Gets the user's consent before sending them to a bank page whose URL the shared view model
 * fetches. The notice checkbox must be selected first. If the data-sharing checkbox is also
 * selected (its default), the user must pass biometric authentication, or the password dialog as a
 * fallback, before submitConsent runs. If the data-sharing checkbox is not selected, submitConsent
 * runs at once. submitConsent asks the view model for the URL with a noToken flag derived from the
 * data checkbox. observeResult feeds each response to handleResult, which either opens the URL
 * through the host activity or toasts the message. Both checkbox states live only in the views'
 * isSelected flags.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.extensions.AppUtils
import app.model2.OtpDetailPage
import java.util.concurrent.Executors
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.databinding.FragmentBankGoConfirmBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.model.UserSession

class BankGoConfirmFragment :
    Hilt_BankGoConfirmFragment(R.layout.fragment_bank_go_confirm) {
    companion object {
        @JvmField
        val TAG: String = BankGoConfirmFragment::class.java.name
    }

    /**
     * activityViewModels shares the instance with the host activity, so getKgiUrlResponse keeps
     * its last value beyond this fragment's view.
     */
    private val viewModel: FinancialProductsViewModel by activityViewModels()
    private val binding by FragmentViewBindingProperty(FragmentBankGoConfirmBinding::class.java, this)

    /**
     * Built on the first tap of the notice link and reused after that; setCancelable(false) means
     * only the positive button closes it, and that button does nothing else.
     */
    private val bankConfirmDialog: AlertDialog by lazy {
        AlertDialog.Builder(context)
            .setTitle(
                getString(R.string.kgi_loan_notice_description)
            ).setMessage(
                R.string.kgi_loan_copy
            ).setPositiveButton(
                getString(R.string.got_it)
            ) { _, _ ->
            }.setCancelable(false).create()
    }

    /**
     * Identifies the user by phone if it is non-blank, else by email if non-blank, else by an
     * empty string; confirming leads to submitConsent, the same step as a biometric success.
     */
    private val passwordDialog: PasswordDialog by lazy {
        PasswordDialog.newInstance(
            UserSession.phone?.takeIf { it.isNotBlank() } ?: UserSession.mail?.takeIf { it.isNotBlank() }?: "",
            message = getString(R.string.input_password_for_mb_help_pass_data),
            listener = object : PasswordDialog.ConfirmListener {
                override fun onConfirm() {
                    submitConsent()
                }
            }
        )
    }

    // Shows the password dialog on the main thread when biometric authentication fails
    private val mainHandler = object: Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                0->{
                    // Message 0 is the only one handled; committing with state loss allowed means
                    // the dialog is still added, without throwing, if the error arrives after the
                    // fragment manager has saved its state.
                    parentFragmentManager.beginTransaction().add(passwordDialog, "").commitAllowingStateLoss()
                }
            }
        }
    }

    override fun getScreenName(): String = "BankGoConfirmFragment"

    private fun startBiometricAuth() {
        // When biometrics are unavailable or turned off in preferences, the password dialog is
        // shown instead.
        if (canUseBiometric()) {
            // Without an attached activity, nothing is shown at all.
            val activity = activity ?: return

            val title = getString(R.string.biometric_lab)
            val hint = getString(R.string.fingerprint_description_profile)

            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(hint)
                .setNegativeButtonText(activity.getString(R.string.cancel))
                .build()

            val biometricPrompt = BiometricPrompt(
                activity,
                ContextCompat.getMainExecutor(activity),
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        // Every error, including the user pressing the cancel button, is sent
                        // through mainHandler so that the password dialog appears.
                        mainHandler.sendEmptyMessage(0)
                    }

                    // A single unrecognized attempt leaves the prompt open for another try, so
                    // nothing else happens here.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)

                        submitConsent()
                    }
                })

            biometricPrompt.authenticate(promptInfo)
        } else {
            passwordDialog.show(parentFragmentManager,"")
        }
    }

    private fun canUseBiometric(): Boolean {
        val canAuth = BiometricManager.from(BasicApplication.getInstance()).canAuthenticate()
        val enableBiometric = prefUtil.isAutoInput()

        // All three conditions must hold. For example, with supported hardware (canAuth 0) but
        // isAutoInput false, the result is false and startBiometricAuth shows the password dialog.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && canAuth == 0 && enableBiometric
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        bindClickListeners()
        observeResult()
    }

    private fun submitConsent() {
        // The flag is computed from the negated data checkbox, so it reflects whether the user
        // declined to share data.
        viewModel.loadKgiUrl(
            noToken = AppUtils.booleanToInt(
                !binding.ivConfirmData.isSelected
            )
        )
    }

    private fun openKgiUrl() {
        // Reads the current LiveData value rather than the argument handleResult received; when
        // called from the observer, the two are the same value.
        val sessionResponse = viewModel.getKgiUrlResponse.value
        val sessionResponseData = sessionResponse?.data
        val url = sessionResponseData?.sessionKeyPrefix ?: ""
        if (url.isNotEmpty()) {
            // The host must be a BaseActivity for openUrl to be reached.
            val activity = activity as BaseActivity
            activity.openUrl(url)
        }
    }

    private fun bindClickListeners() = with(binding) {
        confirmDataContainer.setOnClickListener(::onDataCheckClick)
        ivConfirmNotice.setOnClickListener(::onNoticeClick)
        btnGoTo.setOnClickListener(::onGoToBankClick)
    }

    private fun onDataCheckClick(view: View) {
        // Toggles the data checkbox; a tracking event fires only when it becomes unselected.
        binding.ivConfirmData.isSelected = !binding.ivConfirmData.isSelected
        if(!binding.ivConfirmData.isSelected){
            val bundle = Bundle()
            bundle.putInt("bank_id",183)
            trackEvent("loan_cancel_PI",bundle)
        }
    }

    private fun onNoticeClick(view: View) {
        // This toggles ivConfirmNotice itself, the flag that onGoToBankClick checks before doing
        // anything.
        view.isSelected = !view.isSelected
        if(view.isSelected){
            val bundle = Bundle()
            bundle.putInt("bank_id",183)
            trackEvent("loan_linkout",bundle)
        }
    }

    private fun onGoToBankClick(view: View) {
        // Example: notice selected and data unselected calls submitConsent with no authentication;
        // notice unselected only shows the toast, whatever the data box holds.
        if (binding.ivConfirmNotice.isSelected) {
            if (binding.ivConfirmData.isSelected) {
                startBiometricAuth()
            } else {
                submitConsent()
            }
        } else {
            Toast.makeText(context, getString(R.string.go_bank_notice_confirm), Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupContent() = with(binding) {
        tvBankName.text = "凱基銀行"
        tvBankName.setTextColor(ContextCompat.getColor(requireContext(), R.color.merchant_809))
        tvDescription.text = getString(R.string.auto_pass_user_info_description)
        tvHint.text = "在您主動送出申請表單前，凱基銀行不會儲存您的個人資料"
        btnGoTo.text = "前往凱基銀行"
        // Starts selected, so the default path to the bank page requires authentication.
        ivConfirmData.isSelected = true

        // Wraps the layout's existing notice text and makes the characters at indices 6 through 9
        // a link that opens bankConfirmDialog; the text needs at least 10 characters for setSpan
        // to accept that range.
        tvNotice.text = SpannableStringBuilder(tvNotice.text).apply {
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        bankConfirmDialog.show()
                    }

                    override fun updateDrawState(textPaint: TextPaint) {
                        super.updateDrawState(textPaint)
                        textPaint.isUnderlineText = false
                        textPaint.color = ContextCompat.getColor(requireContext(), R.color.mb_blue)
                    }
                }, 6, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        tvNotice.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun observeResult() {
        // A value the LiveData already holds is delivered once the view is active, so handleResult
        // can run again without a new request.
        viewModel.getKgiUrlResponse.observe(viewLifecycleOwner) { response ->
            handleResult(response)
        }
    }

    private fun handleResult(response: OtpDetailPage) {
        // Only a 200 response reaches openKgiUrl. That opens data.sessionKeyPrefix
        // when it is non-empty and otherwise does nothing. Any other code toasts response.message.
        when (response.code) {
            200 -> {
                openKgiUrl()
            }

            else -> {
                AppUtils.showAppToast(response.message ?: "")
            }
        }
    }
}
