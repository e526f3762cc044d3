/*
 * Locks the app behind a biometric prompt that starts as soon as the view is created. A successful
 * scan marks the screen unlocked, then either reopens MainActivity or posts a bank OAuth result
 * through StateHolder, and finishes the host activity with RESULT_OK. When the auth cookie has
 * expired, a successful scan instead asks AuthViewModel to prepare a signature key, and the
 * fastLoginStatus observer completes the unlock once that reports anything other than
 * FailedDetail. Logging out clears session data and cookies and returns to the auth start
 * fragment.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import app.model.ActionRequest
import app.model.ActionType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.postStackValue
import app.extensions.AppUtils.showAppToast
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import model.Unlocked
import org.jetbrains.anko.alert
import app.model2.FailedDetail
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentLockBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.security.SecurityManager
import tw.com.obvarel.obvarel.util.AppStatusChecker
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class LockFragment: Hilt_LockFragment(R.layout.fragment_lock){

    private val viewModel: AuthViewModel by viewModels()
    private val binding by FragmentViewBindingProperty(FragmentLockBinding::class.java, this)
    @Inject lateinit var authUtil: AppStatusChecker
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Read lazily on first access, so the expiry state seen at the first successful scan is reused
     * for later scans by the same fragment instance.
     */
    private val isTimeOut:Boolean by lazy { authUtil.isAuCookieExpired() }
    /**
     * The positive button is given a null listener here; showLogoutDialog attaches its real
     * handler after show(), because the dialog's buttons can only be fetched once it is shown.
     */
    private val logoutDialog by lazy {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.logout_check)
            .setMessage("重新登入後，需前往帳號設定再次啟用快速登入。")
            .setPositiveButton(R.string.logout, null)
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }.setCancelable(false)
        return@lazy  builder.create()
    }
    /**
     * The screen change is guarded by isAdded because parentFragmentManager throws when the
     * fragment is no longer attached.
     */
    private fun logout(){
        FirebaseCrashlytics.getInstance().setUserId("")
        //logout
        prefUtil.clearSessionData()
        prefUtil.clearCookies()
        logoutDialog.dismiss()
        if (isAdded){
            FragmentNavigator.replaceWithAuthStartFragment(parentFragmentManager)
        }
    }
    /**
     * Switches the shared lock layout into biometric-only mode. The pattern view is made invisible
     * rather than gone, so it keeps its space. The prompt then starts at once, without waiting for
     * a tap.
     */
    private fun setupViews() = binding.run {
        toolbar.isGone = true
        tvTitle.text = "請感應生物辨識"
        patternLockView.isInvisible = true
        btnOk.setText(R.string.biometric_lab)
        tvReset.setText(R.string.logout)
        startBiometricAuth()
    }
    private fun observeViewModel() = viewModel.run {
        // A failed fast login with status code 427 or 999 shows an alert whose only button logs
        // out, and code 427 also blocks dismissal. Other failures are ignored, leaving the user on
        // this screen, while any non-failure result completes the unlock.
        fastLoginStatus.observe(viewLifecycleOwner) {s ->
            if (s is FailedDetail) {
                if (s.exception.statusCode == 427 || s.exception.statusCode == 999){
                    requireActivity().alert{
                        message = s.exception.message.toString()
                        positiveButton("返回登入"){ logout() }
                        if (s.exception.statusCode == 427){ isCancelable = false }
                    }.show()
                }
            } else {
                navigateAfterAuth()
            }
        }
        // Only Loading and Completed change the progress indicator; other states are ignored.
        loadStatus.observe(viewLifecycleOwner){
            when(it){
                is Loading -> showProgress(this::class)
                is Completed -> hideProgress(this::class)
                else -> {}
            }
        }
    }

    private fun startBiometricAuth(){
        val biometricManager = BiometricManager.from(requireContext())
        // The three listed error results only show a toast and never open the prompt. Every other
        // result, including success, builds and shows it.
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                showAppToast("裝置沒有支援生物辨識，請重新登入")
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                showAppToast("尚未註冊任何生物辨識，請重新登入")
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                showAppToast("生物辨識不可用，請重新登入")
            }
            else -> {
                // Only success is overridden, so errors, cancellation and rejected scans leave the
                // user here, where btnOk can start a new attempt.
                val biometricCallback = object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult
                    ) {
                        if (isTimeOut) {
                            viewModel.prepareSignatureKey()
                        } else {
                            navigateAfterAuth()
                        }
                    }
                }
                // The prompt delivers its callbacks on the single-thread executor, which onDestroy
                // shuts down.
                val biometricPrompt = BiometricPrompt(this, executor, biometricCallback)
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.biometric_lab))
                    .setDescription(getString(R.string.fingerprint_description_setting))
                    .setNegativeButtonText(getString(R.string.cancel))
                    .build()
                biometricPrompt.authenticate(promptInfo)
            }
        }
    }
    private fun showLogoutDialog(){
        logoutDialog.show()
        // Setting the listener directly replaces the dialog's automatic dismiss on this button, so
        // logout() dismisses the dialog itself.
        logoutDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            logout()
        }
    }
    private fun setupListeners()= binding.run {
        toolbar.setNavigationOnClickListener { requireActivity().finish() }
        // throttleFirst keeps the first tap and drops repeats for one second, so a double tap
        // cannot open two prompts. The subscription is added to disposable.
        btnOk.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                startBiometricAuth()
            }.addTo(disposable)
        tvReset.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
            showLogoutDialog()
            }.addTo(disposable)
        // This callback always consumes back presses; when isAdded is false, back does nothing.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (isAdded){ requireActivity().finishAffinity() }
        }
    }

    /**
     * Both the unlocked state and the UPDATE request are posted before a destination is chosen, so
     * observers see the unlock on either path.
     */
    private fun navigateAfterAuth(){
        SecurityManager.setScreenLock(Unlocked)
        StateHolder.getInstance()
            .postStackValue(ActionRequest(LockFragment::class.java, ActionType.UPDATE))
        // Bank OAuth result links are handed on through StateHolder instead of opening MainActivity
        if (requireActivity().intent.data?.getQueryParameter("target") != "bank_oauth_result_page_v1"){
            // Extras from the launching intent are carried forward. CLEAR_TOP together with
            // SINGLE_TOP reuses an existing MainActivity in the task instead of stacking a new
            // one.
            val intent = Intent(requireContext(), MainActivity::class.java)
            requireActivity().intent.extras?.let { intent.putExtras(it) }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }else{
            StateHolder.getInstance().postStackValue(ActionRequest(LockFragment::class.java, ActionType.BANK_AUTH_BACK, bundleOf("trace_id" to this.requireActivity().intent.data?.getQueryParameter("trace_id"))))
        }
        // RESULT_OK tells the activity's caller that the unlock succeeded; the guard avoids
        // requireActivity throwing once detached.
        if (isAdded){
            val activity = requireActivity()
            activity.setResult(Activity.RESULT_OK)
            activity.finish() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        observeViewModel()
    }

    override fun onDestroy() {
        // Releases the prompt's callback thread when the fragment itself is destroyed, not just
        // its view.
        executor.shutdown()
        super.onDestroy()
    }

    override fun getScreenName(): String
        = "LockFragment"

    companion object{
        /**
         * The tag is the fully qualified class name, which keeps it distinct from fragments with
         * the same simple name.
         */
        @JvmField
        val TAG: String = LockFragment::class.java.name
    }
}
