/*
 * Shows and edits the biometric security preferences: fast login, password auto-fill, screen lock
 * on leaving, and the screen mask. On view creation it fills the switches from prefUtil, or
 * disables the three biometric rows when the device or system setup cannot support them. It then
 * wires throttled click streams on each row group and observes the AuthViewModel. Turning fast
 * login on goes through requestRsaPublicKey, and the switch turns on only when enableFastLogin
 * emits a non-failure. Turning it off, or a failure, clears the preference and deletes the
 * signature key. Click subscriptions are collected in disposable.
 */
package tw.com.obvarel.obvarel.ui.security

import android.app.KeyguardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.extensions.getBackIconDrawable
import org.jetbrains.anko.intentFor
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.yesButton
import app.model2.FailedDetail
import io.reactivex.rxjava3.kotlin.addTo
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentSecuritySettingBinding
import tw.com.obvarel.obvarel.ui.auth.AuthViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.util.KeyStoreCrypto
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import com.jakewharton.rxbinding4.view.clicks

class SecuritySettingFragment : Hilt_SecuritySettingFragment(R.layout.fragment_security_setting) {
    companion object {
        @JvmField
        val TAG: String = SecuritySettingFragment::class.java.name
    }

    /**
     * Scoped to this fragment, so the fast-login and load statuses observed here come from this
     * screen's own view model instance.
     */
    private val viewModel by viewModels<AuthViewModel>()
    private val binding by FragmentViewBindingProperty(FragmentSecuritySettingBinding::class.java, this)

    override fun getScreenName(): String = "SecuritySettingFragment"

    private fun updateBiometricState() {
        // The lookup may return null, and a null manager is treated like a secured device and
        // falls through to the biometric check. Only a present manager that reports no secure lock
        // screen reaches the else branch.
        val keyguardManager = ContextCompat.getSystemService(requireContext(), KeyguardManager::class.java)
        // 如果當前環境沒有設定螢幕鎖定，則這裡顯示錯誤訊息，告訴使用者至少要為已經密碼設定螢幕鎖定才能使用指紋辨識。
        if (keyguardManager == null || keyguardManager.isKeyguardSecure) {
            val biometricManager = BiometricManager.from(requireContext())
            // Only the three listed error codes disable the rows. Any other result, including
            // success and unlisted codes, sets the descriptions and restores each switch from its
            // stored preference.
            when (biometricManager.canAuthenticate()) {
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    // The biometric hardware is currently unavailable
                    disableBiometricSettings("裝置沒有支援生物辨識。")
                }
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    // The user hasn't configured any fingerprint images
                    disableBiometricSettings("至少註冊一組指紋，請前往系統設定中設定。")
                }
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    // This device does not have biometric hardware
                    disableBiometricSettings("生物辨識不可用。")
                }
                else -> {
                    binding.tvBioLoginInfo.text = "為了您的資訊安全，閒置過久會自動登出。啟用後，您可使用生物辨識進行快速登入。"
                    binding.tvBioAutoInfo.text = "您可在查看個人資料及繳費確認時，使用生物辨識自動填寫密碼。"
                    binding.tvBioScreenInfo.text = "開啟螢幕鎖屏，將在您每次離開時，為您屏蔽頁面，返回時可透過生物辨識解鎖。"
                    binding.switchBioScreen.isChecked = prefUtil.isScreenLock()
                    binding.switchBioAutoInput.isChecked = prefUtil.isAutoInput()
                    binding.switchBioLogin.isChecked = prefUtil.isFastLogin()
                }
            }
        } else {
            disableBiometricSettings("尚未設定螢幕鎖定，請前往系統設定中設定。")
        }
    }

    /**
     * Disables all three biometric rows, unchecks their switches and writes false to each
     * preference, so a feature enabled earlier is turned off rather than left stored as on. The
     * same reason text replaces every row's description.
     */
    private fun disableBiometricSettings(reason: String) {
        binding.switchBioLogin.isEnabled = false
        binding.tvBioLogin.isEnabled = false
        binding.tvBioLoginInfo.isEnabled = false
        binding.vBioLoginGroup.isEnabled = false
        binding.switchBioLogin.isChecked = false
        prefUtil.setFastLogin(false)
        binding.tvBioLoginInfo.text = reason

        binding.switchBioAutoInput.isEnabled = false
        binding.tvBioAutoInput.isEnabled = false
        binding.tvBioAutoInfo.isEnabled = false
        binding.vBioAutoInputGroup.isEnabled = false
        binding.switchBioAutoInput.isChecked = false
        prefUtil.setAutoInput(false)
        binding.tvBioAutoInfo.text = reason

        binding.switchBioScreen.isEnabled = false
        binding.tvBioScreen.isEnabled = false
        binding.tvBioScreenInfo.isEnabled = false
        binding.vBioScreenLockGroup.isEnabled = false
        binding.switchBioScreen.isChecked = false
        prefUtil.setScreenLock(false)
        binding.tvBioScreenInfo.text = reason
    }

    private fun setupViews() {
        binding.toolbar.navigationIcon =
                requireContext().getBackIconDrawable(ContextCompat.getColor(requireContext(), R.color.mb_blue))

        // Below API 23 the rows are only disabled. Switches are not unchecked and stored
        // preferences keep their values, unlike in disableBiometricSettings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.switchBioLogin.isEnabled = false
            binding.tvBioLogin.isEnabled = false
            binding.tvBioLoginInfo.isEnabled = false
            binding.vBioLoginGroup.isEnabled = false

            binding.switchBioAutoInput.isEnabled = false
            binding.tvBioAutoInput.isEnabled = false
            binding.tvBioAutoInfo.isEnabled = false
            binding.vBioAutoInputGroup.isEnabled = false

            binding.switchBioScreen.isEnabled = false
            binding.tvBioScreen.isEnabled = false
            binding.tvBioScreenInfo.isEnabled = false
            binding.vBioScreenLockGroup.isEnabled = false
        } else {
            updateBiometricState()
        }

        // The screen-mask switch is set on every API level and does not depend on biometric
        // support.
        binding.switchMaskScreen.isChecked = prefUtil.isScreenSecurity()
    }

    private fun observeViewModel() {
        // Any emitted status that is not FailedDetail is taken as success. On failure the switch,
        // preference and signature key are cleared, the same as the manual turn-off path.
        viewModel.enableFastLogin.observe(viewLifecycleOwner) { status ->
            if (status is FailedDetail) {
                binding.switchBioLogin.isChecked = false
                prefUtil.setFastLogin(false)
                KeyStoreCrypto.deleteKey("OBVAREL_SIGNATURE_KEYSTORE")
            } else {
                trackEvent("fast_login_open")
                binding.switchBioLogin.isChecked = true
                prefUtil.setFastLogin(true)
            }
        }

        // Progress is keyed by the view model class; states other than Loading and Completed leave
        // the indicator unchanged.
        viewModel.loadStatus.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Loading -> {
                    showProgress(viewModel::class)
                }
                is Completed -> {
                    hideProgress(viewModel::class)
                }
                else -> {}
            }
        }
    }

    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // throttleFirst passes the first click in each 500 ms window and drops the rest, so a
        // quick double tap toggles only once.
        binding.vBioScreenLockGroup.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // The event name is chosen from the state before the toggle, and the new
                    // switch state is then written to the preference.
                    if (!binding.switchBioScreen.isChecked) {
                        trackEvent("screen_lock_open")
                    } else {
                        trackEvent("screen_lock_close")
                    }
                    binding.switchBioScreen.isChecked = !binding.switchBioScreen.isChecked
                    prefUtil.setScreenLock(binding.switchBioScreen.isChecked)
                }
                .addTo(disposable)

        binding.vBioLoginGroup.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // When the switch is off, nothing changes here. It turns on later, only
                    // through the enableFastLogin observer.
                    if (!binding.switchBioLogin.isChecked) {
                        viewModel.requestRsaPublicKey()
                    } else {
                        trackEvent("fast_login_close")
                        prefUtil.setFastLogin(false)
                        binding.switchBioLogin.isChecked = false
                        KeyStoreCrypto.deleteKey("OBVAREL_SIGNATURE_KEYSTORE")
                    }
                }
                .addTo(disposable)

        binding.vBioAutoInputGroup.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Auto-input toggles directly, with no analytics event and no confirmation.
                    binding.switchBioAutoInput.isChecked = !binding.switchBioAutoInput.isChecked
                    prefUtil.setAutoInput(binding.switchBioAutoInput.isChecked)
                }
                .addTo(disposable)
        
        // Throttled to one click per second, because each accepted click opens a confirmation
        // dialog.
        binding.vMaskScreenGroup.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    requireActivity().alert("設定需重啓Moneybook，是否確定？", null) {
                        yesButton {
                            // The preference is written only on confirmation, as the inverse of
                            // the current switch; the switch itself is not updated here.
                            prefUtil.setScreenSecurity(!binding.switchMaskScreen.isChecked)
                            val intent = intentFor<MainActivity>()
                            // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh
                            // task and clears the existing activity stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        noButton {
                            it.dismiss()
                        }
                    }.show()
                }
                .addTo(disposable)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Switches are filled from preferences before the click streams and observers are
        // attached.
        setupViews()
        setupListeners()
        observeViewModel()
    }
}
