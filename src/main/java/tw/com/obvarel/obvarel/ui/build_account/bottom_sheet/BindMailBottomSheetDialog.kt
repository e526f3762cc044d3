/*
 * Runs a bottom sheet that binds an email address in two steps: typing the address, then typing a
 * verification code. onCreateDialog inflates the sheet, builds the mail step from the first
 * ViewStub and subscribes to the view model's LiveData. The code step's stub is inflated only when
 * authCodeDetail first emits. The address kept in mail is read by the verify, bind and resend
 * calls, so btnNext must have been pressed before any of them. One CompositeDisposable holds the
 * click streams and the countdown, and it is cleared on dismiss and in onDestroyView.
 */
package tw.com.obvarel.obvarel.ui.build_account.bottom_sheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.extensions.AppUtils
import app.extensions.ViewExtensions
import app.model2.AuthcodeStatusDetail
import app.model2.FailedDetail
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxbinding4.view.clicks
import java.util.Date
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.alert
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import io.reactivex.rxjava3.kotlin.addTo
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentBindAccountBinding
import tw.com.obvarel.obvarel.databinding.FragmentVerifyCodeBinding
import tw.com.obvarel.obvarel.databinding.ViewBindPhoneBottomSheetBinding
import tw.com.obvarel.obvarel.ui.auth.AuthViewModel
import tw.com.obvarel.obvarel.util.DeviceUtils

/**
 * The no-argument constructor is the one the fragment manager calls. The secondary constructor
 * supplies viewModel and listener, which setupMailStep and bindViewModel read during
 * onCreateDialog.
 */
class BindMailBottomSheetDialog() : BottomSheetDialogFragment() {

    lateinit var viewModel: AuthViewModel
    lateinit var listener: BindMailListener

    constructor(viewModel: AuthViewModel, listener: BindMailListener) : this() {
        this.viewModel = viewModel
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the fragment manager after a turn or a restore, the sheet has lost its
        // view model and listener, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    private var _binding: ViewBindPhoneBottomSheetBinding? = null
    /**
     * Because this is lazy, it unwraps _binding on first read and keeps returning that instance
     * even after onDestroyView sets _binding to null.
     */
    private val binding by lazy { _binding!! }

    // 兩個 ViewStub 在第一次使用時才 inflate
    private val stubView by lazy {
        // A ViewStub can inflate only once, since it replaces itself in the hierarchy. The lazy
        // keeps the single resulting binding, first read in setupMailStep.
        FragmentBindAccountBinding.bind(binding.phoneStub.inflate())
    }
    private val codeStubView by lazy {
        // First read in showCodeStep. Later reads from the timer, the resend span and the
        // codeVerify observer reuse the same binding.
        FragmentVerifyCodeBinding.bind(binding.codeStub.inflate())
    }

    private lateinit var mBehavior: com.google.android.material.bottomsheet.BottomSheetBehavior<View>
    /**
     * Set when btnNext is tapped. Read by the code-step label, verifyAuthCode, bindUserAccount,
     * the resend calls and onMailBound.
     */
    private lateinit var mail: String

    private lateinit var imm: InputMethodManager
    private val disposable = CompositeDisposable()
    private var timerDisposable: Disposable? = null
    /**
     * Guards the authCodeDetail observer so the code step is set up only once, even when a resend
     * emits again.
     */
    private var codeStepShown = false

    /**
     * resendTime is in epoch seconds, because it is compared with Date().time / 1000. If it is 60
     * s ahead, the first tick after one second shows 60. The count goes down once a second, and
     * after the link is shown at 0 the stream ends once countdown is below zero. A resendTime
     * already in the past gives a negative countdown, so the link appears on the first tick.
     */
    private fun startResendTimer(resendTime: Long) {
        val endTime = resendTime - (Date().time / 1000L)
        var countdown = endTime
        // CompositeDisposable.remove also disposes the old timer, so a repeated emission never
        // leaves two timers writing tvResent.
        timerDisposable?.let { disposable.remove(it) }
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .takeUntil { countdown < 0 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                codeStubView.tvResent.text = SpannableStringBuilder().apply {
                    append("沒有收到驗證碼嗎？ ")
                    // Ten seconds or more is shown in mb_orange and 1 to 9 in red. Zero or below
                    // falls to the else branch, which shows the clickable resend text.
                    if (countdown >= 10) {
                        append(
                            countdown.toString(),
                            ForegroundColorSpan(
                                ContextCompat.getColor(requireContext(), R.color.mb_orange)
                            ),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        append(" 秒後可再次傳送")
                    } else if (countdown in 1..9) {
                        append(
                            countdown.toString(),
                            ForegroundColorSpan(
                                ContextCompat.getColor(requireContext(), R.color.red)
                            ),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        append(" 秒後可再次傳送")
                    } else {
                        append("再次傳送", ResendClickableSpan(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                // The decrement comes after the text is built, so the first tick shows the full
                // endTime.
                --countdown
            }
            .addTo(disposable)
    }

    /**
     * length is the code length from authCodeDetail. With length 6, "12345" leaves btnGoOn
     * disabled and "123456" enables it. Longer input still counts, because the check is >=.
     */
    private fun showCodeStep(length: Int) {
        // Forces the keyboard back up after btnNext hid it. imm was assigned in setupMailStep,
        // which always runs before this.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        codeStubView.codeLayout.background = ViewExtensions.createColoredShape(
            requireContext(),
            Color.WHITE,
            20.0f,
            20.0f,
            0f,
            0f
        )
        codeStubView.toolBar.navigationIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_close3
        )?.apply { mutate().setColorFilter(Color.parseColor("#389fb6"), PorterDuff.Mode.SRC_ATOP) }

        codeStubView.edtCode.requestFocus()

        // Keeps the label's layout text and appends the address in mb_blue after it.
        codeStubView.tvSendToLab.text = SpannableStringBuilder(codeStubView.tvSendToLab.text).apply {
            append(mail, ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mb_blue)), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod, the ClickableSpan that startResendTimer puts in tvResent
        // would not respond to taps.
        codeStubView.tvResent.movementMethod = LinkMovementMethod.getInstance()

        codeStubView.toolBar.setNavigationOnClickListener { dismiss() }

        codeStubView.edtCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                codeStubView.btnGoOn.isEnabled = (codeStubView.edtCode.text?.length ?: 0) >= length
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // throttleFirst ignores further taps within one second, so a double tap sends one verify
        // request.
        codeStubView.btnGoOn.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                viewModel.verifyAuthCode(codeStubView.edtCode.text.toString(), mail)
            }.addTo(disposable)


        // A tap on the code step's background only hides the keyboard.
        codeStubView.root.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                codeStubView.edtCode.let { ViewExtensions.hideKeyboard(it) }
            }.addTo(disposable)
    }

    /**
     * Reuses the phone-binding layout: it hides the phone input, shows the email input and
     * relabels the title and info text for email.
     */
    private fun setupMailStep() {
        stubView.clLayout.background = ViewExtensions.createColoredShape(
            requireContext(),
            Color.WHITE,
            12.0f,
            12.0f,
            0f,
            0f
        )

        stubView.toolbar.navigationIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_close3
        )?.apply { mutate().setColorFilter(Color.parseColor("#389fb6"), PorterDuff.Mode.SRC_ATOP) }

        stubView.tvTitle.text = requireContext().getString(R.string.bind_email_lab)

        stubView.vPhoneInput.root.visibility = View.GONE

        stubView.vEmailInput.apply {
            root.visibility = View.VISIBLE
            tvInputLab.text = getString(R.string.emailLab)
            inputLayout.helperText = requireContext().getString(R.string.bind_email_input_help)
            // Each key press is filtered through EmailKeyListener's accepted characters.
            edtInput.keyListener = EmailKeyListener()
            edtInput.hint = "user@mail.example"
            AppUtils.setMaxLength(edtInput, 48)
        }


        stubView.tvBindInfo.text = requireContext().getString(R.string.bind_email_info)

        // imm is first assigned here; showCodeStep and dismiss both depend on it.
        imm = stubView.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

        stubView.toolbar.setNavigationOnClickListener { dismiss() }
        stubView.vEmailInput.edtInput.setOnFocusChangeListener { _, hasFocus ->
            stubView.vEmailInput.tvInputLab.textColorResource = if (hasFocus) R.color.mb_blue else R.color.mb_333333
        }

        stubView.vEmailInput.edtInput.textChangedListener {
            // An empty field disables btnNext.
            onTextChanged { s, _, _, _ ->
                stubView.btnNext.isEnabled = !s.isNullOrEmpty() &&
                        Patterns.EMAIL_ADDRESS.matcher(stubView.vEmailInput.edtInput.text.toString())
                            .matches()
            }
        }

        stubView.vEmailInput.edtInput.requestFocus()

        stubView.btnNext.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The address is captured at tap time, so later edits to the field do not change
                // it. The listener is only told to proceed; it receives the address only in
                // onMailBound.
                mail = stubView.vEmailInput.edtInput.text.toString()
                listener.onMailSubmitted()
                imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
            }.addTo(disposable)

        stubView.root.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                stubView.vEmailInput.edtInput.let {
                    ViewExtensions.hideKeyboard(it)
                }
            }.addTo(disposable)
    }

    /**
     * Each observer is bound to this fragment's lifecycle through observe(this).
     */
    private fun bindViewModel() {
        // The first emission runs showCodeStep. Every emission replaces the running timer.
        viewModel.authCodeDetail.observe(this) {
            if (!codeStepShown) {
                codeStepShown = true
                showCodeStep(it.codeLength)
            }
            startResendTimer(it.resendTime)
        }

        // On success it goes on to bind the stored address. Failure 4011 selects the whole typed
        // code so the next keystroke replaces it, 4012 pops the parent fragment manager's back
        // stack, and any other status code is ignored.
        viewModel.codeVerify.observe(this) {
            if (it is AuthcodeStatusDetail) {
                viewModel.bindUserAccount(mail)
            } else if (it is FailedDetail) {
                when (it.exception.statusCode) {
                    4011 -> codeStubView.edtCode.setSelection(
                        0,
                        codeStubView.edtCode.text?.length ?: 0
                    )
                    4012 -> {
                        parentFragmentManager.popBackStack()
                    }
                }
            }
        }

        viewModel.bindUser.observe(this) {
            if (it is FailedDetail) {
                // Only statuses 424 and 301 show the non-cancellable alert, whose button dismisses
                // the sheet. Other failures change nothing on screen, and any value that is not a
                // FailedDetail counts as success.
                if (it.exception.statusCode == 424 || it.exception.statusCode == 301) {
                    requireActivity().alert {
                        title = "此 email 已被綁定"
                        message = "此 email 已綁定其他帳號，請更換號碼再試一次，或聯繫麻編排除問題。"
                        positiveButton("我知道了") { dismiss() }
                        isCancelable = false
                    }.show()
                }
            } else {
                listener.onMailBound(mail)
                dismiss()
            }
        }
    }

    /**
     * The binding is inflated before the dialog exists so it can become the content view. The
     * sheet's parent container is made transparent so the rounded shapes drawn by
     * createColoredShape show their corners.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = ViewBindPhoneBottomSheetBinding.inflate(LayoutInflater.from(context))
        return super.onCreateDialog(savedInstanceState).apply {
            setContentView(binding.root)

            // Runs after the window is shown, when the touch_outside and design_bottom_sheet views
            // can be looked up.
            setOnShowListener {
                setupBottomSheetBehavior(this)
            }

            mBehavior = BottomSheetBehavior.from(binding.root.parent as View)
            (binding.root.parent as View).backgroundColor = Color.TRANSPARENT

            // The second, white layer is inset from the top by the full screen height, so the
            // white fill starts at the bottom edge of the screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window?.setBackgroundDrawable(
                    LayerDrawable(
                        arrayOf(
                            GradientDrawable(),
                            GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                setColor(Color.WHITE)
                            }
                        )
                    ).apply {
                        setLayerInsetTop(1, resources.displayMetrics.heightPixels)
                    }
                )
            }

            setupMailStep()
            bindViewModel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
        _binding = null
    }

    /**
     * Clearing touch_outside's listener stops taps on the dimmed area from closing the sheet.
     * Setting the layout behavior to null detaches BottomSheetBehavior from the sheet view, and
     * gravity BOTTOM keeps the sheet anchored to the bottom.
     */
    private fun setupBottomSheetBehavior(dialog: Dialog) {
        dialog.window?.findViewById<View>(R.id.touch_outside)?.apply {
            setOnClickListener(null)
        }

        (dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams as
                CoordinatorLayout.LayoutParams).run {
            gravity = Gravity.BOTTOM
            behavior = null
        }

        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * Runs on every start. On a 2000 px tall screen, both the sheet height and the peek height
     * become 1920 px.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            findViewById<View>(R.id.design_bottom_sheet).layoutParams.height =
                (resources.displayMetrics.heightPixels * 0.96).toInt()
            mBehavior.setPeekHeight((resources.displayMetrics.heightPixels * 0.96).toInt())
            view?.requestLayout()
        }
    }

    /**
     * Clears every subscription, including the countdown, and hides the keyboard before the dialog
     * closes.
     */
    override fun dismiss() {
        disposable.clear()
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        super.dismiss()
    }

    /**
     * Sends the same request as the resend link, but leaves the code field as it is.
     */
    fun resendCode() {
        viewModel.requestAuthCodeByMode(mail, 0)
    }

    /**
     * Requests a new code and empties the code field. If the view model then emits authCodeDetail
     * again, the observer restarts the countdown.
     */
    inner class ResendClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            viewModel.requestAuthCodeByMode(mail, 0)
            clearCodeField()
        }

        /**
         * Draws the link bold and without an underline at 16 sp converted to pixels, overriding
         * the TextView's size for this span only.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.apply {
                isUnderlineText = false
                typeface = Typeface.DEFAULT_BOLD
                textSize = DeviceUtils.spToPx(16f, requireContext()).toFloat()
            }
        }
    }

    /**
     * Skipped when the fragment is not attached; otherwise reading codeStubView would go through
     * binding.
     */
    private fun clearCodeField() {
        if (isAdded) {
            codeStubView.edtCode?.apply {
                setText("")
                requestFocus()
            }
        }
    }

    /**
     * DigitsKeyListener drops any character outside getAcceptedChars, so a typed space or "+"
     * never reaches the field. getInputType reports email text, so the keyboard offers its email
     * layout.
     */
    class EmailKeyListener : DigitsKeyListener() {
        override fun getInputType(): Int {
            // 返回電子郵件輸入類型
            return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
        }

        override fun getAcceptedChars(): CharArray {
            // 只允許這些字元
            val accepted =
                    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_-.@"
            return accepted.toCharArray()
        }
    }


    /**
     * onMailSubmitted fires when btnNext is tapped. onMailBound receives the stored address after
     * a successful bindUser result, just before the sheet dismisses.
     */
    interface BindMailListener {
        fun onMailSubmitted()
        fun onMailBound(mail: String)
    }
}
