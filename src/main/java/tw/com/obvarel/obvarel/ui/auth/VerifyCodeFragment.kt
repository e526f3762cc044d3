/*
 * Drives the code-verification screen of the auth flow. It asks the activity-shared AuthViewModel
 * to send a code to the account from its arguments, shows a per-second resend countdown, and
 * submits the typed code. Results come back through LiveData observed in observeViewModel. Each
 * handler picks the next step by checking which other fragments are in the parent fragment
 * manager: login, register, announce centre or user-info edit. onViewCreated sets up views,
 * listeners and observers before the first send request, so that request's result already has an
 * observer.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.transition.MaterialSharedAxis
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.getBackIconDrawable
import app.extensions.setMaxLength
import app.extensions.showKeyboard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.alert
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentVerifyCodeBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.main.notification.AnnounceCenterFragment
import tw.com.obvarel.obvarel.ui.main.profile.UserInfoEditFragment
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import tw.com.obvarel.obvarel.util.extension.delegate.fragmentArgInt
import tw.com.obvarel.obvarel.util.extension.delegate.fragmentArgString
import app.model2.AuthcodeStatusDetail
import app.model2.FailedDetail
import app.model2.ResponseBase
import app.model2.SendAuthCodeDetail
import java.util.Date
import java.util.concurrent.TimeUnit

class VerifyCodeFragment : Hilt_VerifyCodeFragment(R.layout.fragment_verify_code) {
    override fun getScreenName(): String
        = "VerifyCodeFragment"


    /**
     * activityViewModels shares this instance with the host activity and its other fragments, so
     * record info stored on earlier screens (KEY_PWD, KEY_IS_FORGET_PWD) is readable here.
     */
    private val viewModel: AuthViewModel by activityViewModels()
    private val binding: FragmentVerifyCodeBinding by FragmentViewBindingProperty(FragmentVerifyCodeBinding::class.java, this)
    /**
     * Set only by applyCodeLength from a send result. It is 0 until then, so any text change
     * before the first result enables the continue button.
     */
    private var codeLength = 0

    private val blueColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.mb_blue)
    }

    /**
     * Called after a resend so that a code typed for the previous send is not submitted. Focus
     * returns to the input.
     */
    private fun clearCodeInput() {
        binding.edtCode.setText("")
        binding.edtCode.requestFocus()
    }

    private val account by fragmentArgString(EXTRA_SEND_TO)
    /**
     * Both values are read from fragment arguments. Mode 0 selects phone wording and phone event
     * names; any other value selects email wording.
     */
    private val mode by fragmentArgInt(EXTRA_MODE)

    private fun setupViews() {
        // 工具列返回按鈕設定為藍色
        binding.toolBar.navigationIcon =
            requireContext().getBackIconDrawable(blueColor)

        // 在提示文字後以藍色顯示account
        binding.tvSendToLab.text = SpannableStringBuilder(binding.tvSendToLab.text).apply {
            append(account, ForegroundColorSpan(blueColor), SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.tvVoiceAuth.text =
            SpannableString(binding.tvVoiceAuth.text).apply {
                // The span covers index 2 to the end of the layout text, so the first two
                // characters stay plain; with 8 characters, indexes 2 to 7 are clickable. A click
                // hides the prompt and requests a code with mode argument 1, while onViewCreated
                // and ResendSpan pass 0.
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            binding.tvVoiceAuth.visibility = View.INVISIBLE
                            viewModel.requestAuthCodeByMode(account, 1)
                        }

                        // Drawn bold and without underline, with 16sp converted to pixels so the
                        // size follows the user's font scale.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.typeface = Typeface.DEFAULT_BOLD
                            ds.textSize = DeviceUtils.spToPx(16F, requireContext()).toFloat()
                        }
                    },
                    2,
                    binding.tvVoiceAuth.text.length,
                    SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

        // 開啟TextView的clickable效果
        binding.tvResent.movementMethod = LinkMovementMethod.getInstance()
        // Without LinkMovementMethod a ClickableSpan's onClick never fires. The span in tvResent
        // is only set later by the countdown.
        binding.tvVoiceAuth.movementMethod = LinkMovementMethod.getInstance()

        // 開啟Keyboard
        binding.edtCode.requestFocus()
        binding.edtCode.showKeyboard()
    }

    /**
     * Every Rx subscription here goes into disposable. throttleFirst keeps only the first event in
     * each window, so a double tap within one second submits the code once.
     */
    private fun setupListeners() {
        binding.toolBar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // 填入驗證碼位數到達codeLength => enable btnGoOn
        binding.edtCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // setMaxLength caps input at codeLength, so in practice the button turns on only
                // when the code is full length.
                binding.btnGoOn.isEnabled = (binding.edtCode.text?.length ?: 0) >= codeLength
            }
        })

        // 防止連續點兩下
        binding.btnGoOn.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // 點繼續
            viewModel.verifyAuthCode(binding.edtCode.text.toString(), account)
        }.addTo(disposable)

        // 點擊空白處收keyboard
        binding.root.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // exitToPrevious only hides the soft keyboard. The screen stays where it is.
            exitToPrevious()
        }.addTo(disposable)
    }

    /**
     * Inside with(viewModel), this is the view model, which is why handleCheckPassed receives it
     * as an argument. Observers are tied to viewLifecycleOwner, so they detach when the view is
     * destroyed.
     */
    private fun observeViewModel() = with(viewModel) {
        authCodeDetail.observe(viewLifecycleOwner, Observer(::handleSendResult))
        codeVerify.observe(viewLifecycleOwner, Observer(::handleVerifyResult))
        userExist.observe(
            viewLifecycleOwner,
            Observer { passed -> handleCheckPassed(this, passed) })
        showIdentity.observe(viewLifecycleOwner, Observer(::handleSendEmailResult))
        bindUser.observe(viewLifecycleOwner, Observer(::handleErrorResult))
    }

    /**
     * Runs for every send result: the initial send, a resend and a voice request. Each one resets
     * the length and starts a new countdown.
     */
    private fun handleSendResult(detail: SendAuthCodeDetail) {
        applyCodeLength(detail.codeLength)
        startResendCountdown(detail.resendTime)
    }

    private fun applyCodeLength(length: Int) {
        codeLength = length
        binding.edtCode.setMaxLength(length)
    }

    private fun startResendCountdown(resendTime: Long) {
        // resendTime is compared against current epoch seconds, so it is read as an absolute time
        // in seconds. For example, resendTime equal to now plus 60 gives countDown 60, and the
        // first tick, one second later, shows 60.
        var countDown = resendTime - (Date().time / 1000)
        // interval first emits after one second. takeUntil ends the stream once countDown is
        // negative. The counter is only decremented in the subscriber, after each render.
        Observable.interval(1, TimeUnit.SECONDS)
            .takeUntil { countDown < 0 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val resendText = SpannableStringBuilder("沒有收到驗證碼嗎？ ").apply {
                    when {
                        // A count of 10 or more is shown in orange, 1 to 9 in red, and 0 or below
                        // becomes the resend link. A resendTime already in the past gives a
                        // negative count and goes straight to the link.
                        countDown >= 10 -> {
                            append(
                                countDown.toString(),
                                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mb_orange)),
                                SPAN_INCLUSIVE_EXCLUSIVE
                            )

                            append(" 秒後可再次傳送")
                        }
                        countDown in 1L..9L -> {
                            append(
                                countDown.toString(),
                                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)),
                                SPAN_INCLUSIVE_EXCLUSIVE
                            )

                            append(" 秒後可再次傳送")
                        }
                        else -> {
                            // The link is clickable because tvResent got LinkMovementMethod in
                            // setupViews. The voice prompt appears only for a non-blank account
                            // that does not match EMAIL_ADDRESS, such as a phone number.
                            append("再次傳送", ResendSpan(), SPAN_INCLUSIVE_EXCLUSIVE)

                            // 如果account不是email，顯示語音驗證功能提示
                            if (account.isNotBlank() && !Patterns.EMAIL_ADDRESS.toRegex()
                                    .matches(account)
                            ) {
                                // 顯示語音驗證功能
                                binding.tvVoiceAuth.visibility = View.VISIBLE
                            }

                            // countdown結束時若此畫面在最上層則收起keyboard
                            if (isAdded) {
                                // The last fragment in the parent manager is taken as the top one,
                                // so the keyboard is hidden only when that fragment's tag is this
                                // screen's TAG.
                                parentFragmentManager.fragments.lastOrNull()?.tag?.let { tag ->
                                    if (tag == TAG) exitToPrevious()
                                }
                            }
                        }
                    }
                }

                binding.tvResent.text = resendText

                // The decrement comes after rendering, so each tick shows the value before it is
                // reduced.
                countDown--
            }
            .addTo(disposable)
    }

    /**
     * 重新發送驗證碼
     */
    private inner class ResendSpan : ClickableSpan() {
        /**
         * Logs an event chosen by mode and requests a new code with mode argument 0. The resulting
         * send result restarts the countdown through handleSendResult.
         */
        override fun onClick(widget: View) {
            trackEvent(if (mode == 0) "verify_phone_resend" else "verify_email_resend")
            // 重新要求發送驗證碼
            viewModel.requestAuthCodeByMode(account, 0)
            // 隱藏語音驗證功能
            binding.tvVoiceAuth.visibility = View.INVISIBLE
            // clear輸入的驗證碼
            clearCodeInput()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Drawing can happen after the fragment is detached. The early return avoids
            // requireContext, which would throw.
            if (!isAdded) return
            ds.isUnderlineText = false
            ds.typeface = Typeface.DEFAULT_BOLD
            ds.textSize = DeviceUtils.spToPx(16F, requireContext()).toFloat()
        }
    }

    /**
     * 驗證碼驗證
     */
    private fun handleVerifyResult(result: ResponseBase) {
        // On success, if AnnounceCenterFragment or UserInfoEditFragment is stacked, the account is
        // bound, with the result going to handleErrorResult. Otherwise an existence check runs and
        // its result goes to handleCheckPassed. On failure only status 4012 is acted on, by
        // popping back; other codes do nothing.
        when (result) {
            is AuthcodeStatusDetail -> {
                //檢查帳號是否已存在
                if ((parentFragmentManager.findFragmentByTag(AnnounceCenterFragment.TAG) != null) || (parentFragmentManager.findFragmentByTag(
                        UserInfoEditFragment.TAG) != null)) {
                    viewModel.bindUserAccount(account)
                }
                else {
                    viewModel.checkUserExist(account)
                }
            }
            is FailedDetail -> {
                when (result.exception.statusCode) {
                    4012 -> {
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        }
    }


    /**
     * 檢查帳號是否已存在
     */
    private fun handleCheckPassed(viewModel: AuthViewModel, passed: Boolean) {
        // passed means the account exists. The forgot-password flag is checked first, then the
        // login screen, then the register screen. If none applies, nothing happens.
        if (passed) {
            // Only a stored value of exactly true enters the identity branch; null or false falls
            // through to the checks below.
            if (viewModel.getRecordInfo<Boolean>("KEY_IS_FORGET_PWD") == true) {
                //忘記密碼驗證身分
                viewModel.checkShowIdentity(account)
            }
            else if (parentFragmentManager.findFragmentByTag(LoginFragment.TAG) != null) {
                //登入
                viewModel.login(
                    account, viewModel.getRecordInfo<String>("KEY_PWD").orEmpty()
                )
            }
            else if (parentFragmentManager.findFragmentByTag(RegisterPhoneFragment.TAG) != null) {
                //註冊
                requireActivity().alert {
                    if (mode == 0) {
                        title = "手機已註冊"
                        message = "此手機號碼已註冊，要立即登入嗎？"
                    }
                    else {
                        title = "email以註冊"
                        message = "此 email 已註冊，要立即登入嗎？"
                    }

                    // Cancel pops back to the second fragment. Login stores whether mode was phone
                    // under KEY_RECORD_TO_LOGIN and then replaces the stack with the auth start
                    // screen. Because isCancelable is false, the user must pick one button.
                    negativeButton(R.string.cancel) {
                        FragmentNavigator.popBackToSecondFragment(this@VerifyCodeFragment.parentFragmentManager)
                    }
                    positiveButton(R.string.login) {
                        viewModel.putRecordInfo("KEY_RECORD_TO_LOGIN", mode == 0)
                        FragmentNavigator.replaceWithAuthStartFragment(this@VerifyCodeFragment.parentFragmentManager)
                    }
                    isCancelable = false
                }.show()
            }
        }
        else {
            // For an unknown account, the login flow shows the activity's unregistered dialog, and
            // this cast requires an AuthenticationActivity host. The register flow moves on to the
            // register screen.
            if (parentFragmentManager.findFragmentByTag(LoginFragment.TAG) != null) {
                //登入
                (requireActivity() as AuthenticationActivity).showUnregisteredDialog(mode)
            }
            else if (parentFragmentManager.findFragmentByTag(RegisterPhoneFragment.TAG) != null) {
                FragmentNavigator.showAuthRegisterFragment(this@VerifyCodeFragment.parentFragmentManager)
            }
        }
    }

    /**
     * Receives the result of checkShowIdentity, which is started from the forgot-password branch
     * above.
     */
    private fun handleSendEmailResult(passed: Boolean) {
        if (passed) {//顯示舊手機帳號資訊
            FragmentNavigator.showAuthIdentityFragment(
                this@VerifyCodeFragment.parentFragmentManager, account
            )
        }
        else {
            FragmentNavigator.showAuthRegisterFragment(this@VerifyCodeFragment.parentFragmentManager)
        }
    }

    /**
     * Handles the bindUser result. Statuses 424 and 301 show a non-cancelable alert whose button
     * pops back one entry; other failure codes are ignored. Any non-failure result returns to
     * whichever of the two calling screens is stacked.
     */
    private fun handleErrorResult(result: ResponseBase) {
        when (result) {
            is FailedDetail -> {
                when (result.exception.statusCode) {
                    424, 301 ->
                        requireActivity().alert {
                            if (mode == 0) {
                                title = "此手機已被綁定"
                                message = "此手機號碼已綁定其他帳號，請更換號碼後再試一次，或聯繫客服排除問題。"
                            }
                            else {
                                title = "此 email 已被綁定"
                                message = "此 email 已綁定其他帳號，請更換號碼再試一次，或聯繫客服排除問題。"
                            }

                            positiveButton("我知道了") {
                                parentFragmentManager.popBackStack()
                            }
                            isCancelable = false
                        }.show()
                }
            }
            else -> {
                if (parentFragmentManager.findFragmentByTag(AnnounceCenterFragment.TAG) != null) {
                    // Flag 0 pops the entries above the named one and keeps that entry on screen.
                    parentFragmentManager.popBackStack(
                        AnnounceCenterFragment.TAG, 0
                    )
                }
                else if (parentFragmentManager.findFragmentByTag(UserInfoEditFragment.TAG) != null) {

                    // loadUserInfo is called on the stacked edit screen before the pop brings it
                    // back.
                    parentFragmentManager.findFragmentByTag(UserInfoEditFragment.TAG)?.let {
                        (it as UserInfoEditFragment).loadUserInfo()
                    }

                    // 先收起keyboard再返回
                    exitToPrevious()

                    parentFragmentManager.popBackStack(
                        UserInfoEditFragment.TAG, 0
                    )
                }
            }
        }
    }

    /**
     * Note:
     * 使用此Fragment屬性的調整來達到滑動效果
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enter and exit slide forward along X, reenter and return slide backward, and each
        // transition lasts 700ms.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 700L
        }

        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 700L
        }

        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
            duration = 700L
        }

        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).apply {
            duration = 700L
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        setupListeners()

        observeViewModel()

        // An empty account skips the send, so no code length or countdown ever arrives.
        if (account.isNotEmpty()) {
            viewModel.requestAuthCodeByMode(account, 0)
        }
    }

    /**
     * Hides the keyboard only while the fragment is added, because it is also reached from async
     * countdown ticks. It requires a BaseActivity host.
     */
    private fun exitToPrevious() {
        if (isAdded) {
            (requireActivity() as BaseActivity).hideSoftKeyboard()
        }
    }

    companion object {
        @JvmField
        val TAG: String = VerifyCodeFragment::class.java.name
        const val EXTRA_SEND_TO: String = "EXTRA_SEND_TO"
        const val EXTRA_MODE: String = "EXTRA_MODE"
    }

}
