/*
 * Shows a list of loan cards and runs the flow started by tapping one. setupLoanList fills the
 * adapter with codes 809 and 807, wires the tap handler and computes isComplete from the session's
 * mail, phone and identity. Tapping 809 calls completeLoanInfo at once for a complete profile,
 * otherwise it shows a confirm dialog whose positive button starts a biometric prompt, or a
 * password dialog when biometrics cannot be used. Biometric results travel through mainHandler as
 * message codes, and both the biometric and password paths end in proceedToNextStep on the host
 * FinancialProductsActivity.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.UserSession
import java.util.concurrent.Executors
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.databinding.FragmentLoanInfoBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class LoanInfoFragment : Hilt_LoanInfoFragment(R.layout.fragment_loan_info) {
    private val binding by FragmentViewBindingProperty(FragmentLoanInfoBinding::class.java, this)

    /**
     * True only when mail, phone and identity are all non-blank; set in setupLoanList, so it
     * reflects the session at view creation, not at the tap.
     */
    private var isComplete: Boolean = false

    /**
     * BiometricPrompt callbacks are delivered through the executor passed below.
     * Results are posted here so the dialog and activity calls run on the main looper.
     */
    @SuppressLint("HandlerLeak")
    private val mainHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 0: biometric authentication failed, fall back to the password dialog; 1: verified
            when (msg.what) {
                0 -> {
                    // commitAllowingStateLoss adds the dialog even if the fragment state is
                    // already saved, instead of throwing; this is the same lazy passwordDialog
                    // instance that showBiometricPrompt shows.
                    parentFragmentManager.beginTransaction().add(passwordDialog, "").commitAllowingStateLoss()
                }
                1 -> proceedToNextStep()
            }
        }
    }

    /**
     * Built once on first use. The username is the phone when it is non-blank, otherwise the mail,
     * or an empty string when both are blank; a blank phone with a set mail gives the mail.
     */
    private val passwordDialog by lazy {
        PasswordDialog.newInstance(
            listener = object : PasswordDialog.ConfirmListener {
                override fun onConfirm() {
                    proceedToNextStep()
                }
            },
            username =
                UserSession.phone?.takeIf {
                    it.isNotBlank()
                } ?: UserSession.mail?.takeIf {
                    it.isNotBlank()
                }.orEmpty()
        )
    }


    /**
     * Logs the event with bank_id 183 before authentication; the cancel path logs the same bank_id
     * but skips authentication and goes to completeLoanInfo.
     */
    private fun onGoClicked() {
        trackEvent(
            "loan_alert_go_PI",
            Bundle().apply { putInt("bank_id", 183) }
        )
        showBiometricPrompt()
    }

    private fun onCancelClicked() {
        trackEvent(
            "loan_alert_cancel",
            Bundle().apply { putInt("bank_id", 183) }
        )
        completeLoanInfo()
    }

    /**
     * Built with requireContext on first show and reused on later taps; the positive button leads
     * to onGoClicked, the negative to onCancelClicked.
     */
    private val userInfoConfirmDialog: AlertDialog by lazy {
        AlertDialog.Builder(requireContext()).setTitle(R.string.user_info_complete_confirm)
            .setMessage(R.string.user_info_auto).setPositiveButton(R.string.okay) { dialog, which ->
                onGoClicked()
            }.setNegativeButton(R.string.next_time_go) { dialog, which ->
                onCancelClicked()
            }.create()
    }

    private fun showBiometricPrompt() {
        if (canUseBiometric()) {
            // If the fragment is detached, activity is null and no prompt or dialog is shown.
            activity?.let { activity ->
                val biometricPrompt = BiometricPrompt(
                    activity,
                    ContextCompat.getMainExecutor(activity),
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(
                            errorCode: Int,
                            errString: CharSequence
                        ) {
                            super.onAuthenticationError(errorCode, errString)
                            // Any error, including the user pressing the negative button, falls
                            // back to the password dialog through message 0.
                            mainHandler.sendEmptyMessage(0)
                        }

                        // A rejected attempt keeps the prompt open and posts nothing; only an
                        // error or a success moves the flow on.
                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                        }

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            mainHandler.sendEmptyMessage(1)
                        }
                    }
                )

                val promptInfo =
                    BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.biometric_lab))
                        .setDescription(getString(R.string.fingerprint_description_profile))
                        .setNegativeButtonText(activity.getString(R.string.cancel))
                        .build()

                biometricPrompt.authenticate(promptInfo)
            }
        } else {
            passwordDialog.show(parentFragmentManager, "")
        }
    }

    /**
     * Needs all three: API 23 or newer, a biometric that BiometricManager reports as usable, and
     * the auto-input preference on. The infix and evaluates every operand even when an earlier one
     * is false.
     */
    private fun canUseBiometric(): Boolean {
        return (
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) and
                (BiometricManager.from(
                    BasicApplication.getInstance()
                ).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) and
                prefUtil.isAutoInput()
            )
    }

    /**
     * Complete profiles skip the confirmation dialog and go straight to completeLoanInfo.
     */
    private fun continueLoanFlow() {
        if (isComplete) {
            completeLoanInfo()
        } else {
            userInfoConfirmDialog.show()
        }
    }

    /**
     * Requires the host to be FinancialProductsActivity; the cast throws ClassCastException
     * otherwise, and proceedToNextStep has the same requirement.
     */
    private fun completeLoanInfo() {
        (activity as FinancialProductsActivity).showComingSoon()
    }

    private fun proceedToNextStep() {
        (activity as FinancialProductsActivity).showMainContent()
    }

    private val listAdapter: LoanCardAdapter by lazy {
        LoanCardAdapter()
    }

    private fun setupLoanList() {
        binding.listView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        // The list order sets the card order: 809 first, then 807.
        listAdapter.setList(listOf(809, 807))
        listAdapter.setClickListener(object : LoanCardAdapter.OnLoanCardClickListener {
            override fun onItemClick(position: Int) {
                // Matches the item code the adapter forwards: 809 runs the in-app flow, 807 opens
                // a fixed page through BaseActivity.openUrl without checking isComplete.
                when (position) {
                    809 -> {
                        trackEvent(
                            "loan_choose",
                            Bundle().apply { putInt("bank_id", 183) }
                        )
                        continueLoanFlow()
                    }
                    807 -> {
                        (requireActivity() as BaseActivity).openUrl(
                            "https://dawho.tw/hot/LOAN/?utm_source=obvarel&utm_medium=links&utm_term=paid&utm_content=keyword&utm_campaign=202005dawholoan20200507"
                        )
                    }
                }
            }
        })
        // Computed after the adapter and listener are wired; it only feeds continueLoanFlow, which
        // runs on a later tap.
        isComplete = UserSession.mail.isNullOrBlank().not() &&
            UserSession.phone.isNullOrBlank().not() &&
            UserSession.identity.isNullOrBlank().not()
    }

    override fun getScreenName(): String = "LoanInfoFragment"

    companion object {
        @JvmField
        val TAG: String = LoanInfoFragment::class.java.name
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLoanList()
    }
}
