/*
 * Runs a two-step phone binding flow in a full-height bottom sheet: a phone entry step, then a
 * code entry step inflated from a second stub once the view model reports code details.
 * onCreateDialog inflates the layout, wires the phone step and starts observing the view model.
 * Next stores the full number and hands control to the listener. authCodeDetail then shows the
 * code step and its resend countdown, and a code submit goes to verifyAuthCode. A verified code
 * triggers bindUserAccount, and a non-failed bind result reports the number and closes the sheet.
 * The phone, the keyboard manager and one CompositeDisposable are shared by every step.
 */
package tw.com.obvarel.obvarel.ui.build_account.bottom_sheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.createColoredShape
import app.extensions.hideKeyboard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.alert
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentBindAccountBinding
import tw.com.obvarel.obvarel.databinding.FragmentVerifyCodeBinding
import tw.com.obvarel.obvarel.databinding.ViewBindPhoneBottomSheetBinding
import tw.com.obvarel.obvarel.ui.auth.AuthViewModel
import tw.com.obvarel.obvarel.util.DeviceUtils
import app.model2.AuthcodeStatusDetail
import app.model2.FailedDetail
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Must be built with the two-argument constructor; with the no-argument one, viewModel and
 * listener stay unset and the first access throws UninitializedPropertyAccessException.
 */
class BindPhoneBottomSheetDialog() :
    BottomSheetDialogFragment() {
    lateinit var viewModel: AuthViewModel
    lateinit var listener: BindPhoneListener

    constructor(viewModel: AuthViewModel, listener: BindPhoneListener) : this() {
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
     * Reads _binding on first use and keeps that instance, so it throws if first touched before
     * onCreateDialog assigns _binding.
     */
    private val binding by lazy { _binding!! }
    /**
     * Lazy inflation runs ViewStub.inflate at most once, because a stub can only be inflated a
     * single time.
     */
    private val phoneStubView by lazy { FragmentBindAccountBinding.bind(binding.phoneStub.inflate()) }
    /**
     * Inflated on first access, normally by showCodeInputStep, though a 4011 verify failure also
     * touches it.
     */
    private val codeStubView by lazy { FragmentVerifyCodeBinding.bind(binding.codeStub.inflate()) }
    /**
     * Set only by the Next click and read by the code step, the bind request, the resend link and
     * onPhoneBound, so any of these throws if it runs before Next.
     */
    private lateinit var phone: String
    private lateinit var imm: InputMethodManager
    /**
     * Holds every click and countdown subscription; onDestroyView clears it but keeps it usable,
     * while dismiss disposes it for good.
     */
    private val disposable = CompositeDisposable()
    private lateinit var mBehavior: BottomSheetBehavior<View>
    /**
     * Caches the label's original text the first time the code step is shown.
     */
    private var sendToLabBase: CharSequence? = null
    private var countdownDisposable: Disposable? = null

    override fun onDestroyView() {
        // Clears subscriptions before the view goes away so no click handler runs against a
        // released binding.
        disposable.clear()
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Sets the sheet and its peek height to 96% of the screen, so a 2000 px tall display
            // gives 1920 px; mBehavior is set in onCreateDialog, which runs before onStart.
            findViewById<View>(R.id.design_bottom_sheet).layoutParams.height = (resources.displayMetrics.heightPixels * 0.96).toInt()
            mBehavior.setPeekHeight((resources.displayMetrics.heightPixels * 0.96).toInt())
            view?.apply {
                requestLayout()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = ViewBindPhoneBottomSheetBinding.inflate(LayoutInflater.from(context))
        return super.onCreateDialog(savedInstanceState).apply {
            setContentView(binding.root)

            // Runs after the dialog is shown, when the sheet's container views exist in the
            // window.
            setOnShowListener { _ ->
                // Keep the dialog open when tapping outside of the sheet.
                window?.findViewById<View>(R.id.touch_outside)?.setOnClickListener(null)

                // Get the bottom sheet view
                (window?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams as CoordinatorLayout.LayoutParams).let { layoutParams ->
                    layoutParams.gravity = Gravity.BOTTOM
                    // Pins the sheet to the bottom with no behavior attached to its layout params.
                    layoutParams.behavior = null
                }

                // Asks for the keyboard to be visible when the dialog shows.
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }

            // Get the BottomSheetBehavior
            mBehavior = BottomSheetBehavior.from(binding.root.parent as View)
            (binding.root.parent as View).backgroundColor = Color.TRANSPARENT
            // Must run before observeViewModel, because the observers depend on imm and phone,
            // which only the phone step sets up.
            initPhoneView()
            observeViewModel()
        }
    }

    private fun initPhoneView() = with(phoneStubView) {
        // Gives the phone step a white background with 12f rounded top corners and square bottom
        // corners.
        clLayout.background = requireContext().createColoredShape(Color.WHITE, 12f, 12f, 0f, 0f)
        toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close3)?.apply {
            // mutate keeps the tint from spreading to other users of the same drawable's shared
            // state.
            mutate().setColorFilter(Color.parseColor("#389fb6"), PorterDuff.Mode.SRC_ATOP)
        }

        phoneStubView.tvTitle.text = requireContext().getString(R.string.bind_phone_lab)
        // Links the picker to the field so isValidFullNumber and fullNumberWithPlus read the typed
        // digits with the chosen country.
        vPhoneInput.countryPicker.registerCarrierNumberEditText(vPhoneInput.edtPhone)
        imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

        // Process toolbar back.
        toolbar.setNavigationOnClickListener {
            dismiss()
        }

        // Renew tint of phone label when focus state changed.
        vPhoneInput.edtPhone.setOnFocusChangeListener { _, b ->
            vPhoneInput.tvPhoneLab.textColorResource =
                if (b) {
                    R.color.mb_blue
                } else {
                    R.color.mb_333333
                }
        }

        vPhoneInput.edtPhone.textChangedListener {
            onTextChanged { text, _, _, _ ->
                // Update next button once a number is entered.
                if (!text.isNullOrEmpty()) {
                    // Runs only for non-empty text; clearing the field disables the button.
                    btnNext.isEnabled = vPhoneInput.countryPicker.isValidFullNumber
                } else {
                    btnNext.isEnabled = false
                }
            }
        }

        vPhoneInput.edtPhone.requestFocus()
        // throttleFirst passes the first tap and drops any others within one second, so two taps
        // 300 ms apart act once.
        btnNext.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Collect selected full number with plus.
                phone = vPhoneInput.countryPicker.fullNumberWithPlus
                // The sheet does not request the code itself; it moves to the code step only when
                // authCodeDetail emits.
                listener.onVerifyRequested()
                // Hide keyboard.
                imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
            }
            .addTo(disposable)

        // Hide keyboard when tapping the background.
        root.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { vPhoneInput.edtPhone.hideKeyboard() }
            .addTo(disposable)
    }

    private fun observeViewModel() {
        with(viewModel) {
            authCodeDetail.observe(this@BindPhoneBottomSheetDialog) { detail ->
                showCodeInputStep(detail.codeLength)
                // resendTime is compared with the current time in epoch seconds inside
                // startResendCountdown.
                startResendCountdown(detail.resendTime)
            }
            codeVerify.observe(this@BindPhoneBottomSheetDialog) { response ->
                if (response is AuthcodeStatusDetail){
                    // Request to bind phone.
                    bindUserAccount(phone)
                }
                if (response is FailedDetail){
                 // Status 4011 selects the whole entered code, so the next typing replaces it.
                 when(response.exception.statusCode){
                     4011 ->{
                         // Select the entered code.
                         codeStubView.edtCode.setSelection(0,codeStubView.edtCode.text?.length?:0)
                     }
                     4012 ->{
                         // Status 4012 pops the parent fragment manager's back stack and leaves
                         // the sheet as is.
                         this@BindPhoneBottomSheetDialog.parentFragmentManager.popBackStack()
                     }
                 }
                }
            }
            // Any response that is not a FailedDetail counts as success; failures with codes other
            // than 424 or 301 show nothing and leave the sheet open.
            bindUser.observe(this@BindPhoneBottomSheetDialog) { response ->
               if (response is FailedDetail){
                   when(response.exception.statusCode){
                       424 -> {
                           requireActivity().alert {
                               title = "此手機已被綁定"
                               message = "此手機號碼已綁定其他帳號，請更換號碼後再試一次，或聯繫客服排除問題。"
                               positiveButton("我知道了") {
                                    dismiss()
                               }
                               // A non-cancelable alert closes only through its button, which also
                               // dismisses the sheet.
                               isCancelable = false
                           }.show()
                       }
                       // Same alert and handling as status 424.
                       301 -> {
                           requireActivity().alert {
                               title = "此手機已被綁定"
                               message = "此手機號碼已綁定其他帳號，請更換號碼後再試一次，或聯繫客服排除問題。"
                               positiveButton("我知道了") {
                                   dismiss()
                               }
                               isCancelable = false
                           }.show()
                       }
                   }
               }else{
                   listener.onPhoneBound(phone)
                   dismiss()
               }
            }
        }
    }


    private fun showCodeInputStep(length: Int) {
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        // The code step uses 20f rounded top corners.
        codeStubView.codeLayout.background = requireContext().createColoredShape(Color.WHITE, 20f, 20f, 0f, 0f)
        codeStubView.toolBar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_close3)?.apply {
                mutate().setColorFilter(Color.parseColor("#389fb6"), PorterDuff.Mode.SRC_ATOP)
            }
        codeStubView.edtCode.requestFocus()

        // Appends the number to the label's original text, so calling this again shows it once.
        val baseLab = sendToLabBase ?: codeStubView.tvSendToLab.text.also { sendToLabBase = it }
        codeStubView.tvSendToLab.text = SpannableStringBuilder(baseLab).apply {
            // The color span covers only the appended phone text, not the base label.
            append(phone,
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.mb_blue
                    )
                ), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod, the ClickableSpan that the countdown adds to this label
        // would not receive taps.
        codeStubView.tvResent.movementMethod = LinkMovementMethod.getInstance()

        codeStubView.toolBar.setNavigationOnClickListener {
            dismiss()
        }

        codeStubView.edtCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Enables continue once the text reaches the expected length; with length 6, five
                // characters leave it disabled and six enable it.
                codeStubView.btnGoOn.isEnabled = (codeStubView.edtCode.text?.length ?: 0) >= length
            }

        })

        codeStubView.btnGoOn.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The result arrives through codeVerify, not from this call.
                viewModel.verifyAuthCode(codeStubView.edtCode.text.toString(), phone)
            }.addTo(disposable)

        // Hide keyboard when tapping the background.
        codeStubView.root.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { codeStubView.edtCode.hideKeyboard() }
            .addTo(disposable)
    }

    private fun startResendCountdown(resendTime: Long) {
        // Seconds left until a resend is allowed: resendTime 1000060 and a current time of 1000000
        // give 60, and a resendTime already past gives a negative period.
        val period = (resendTime - (Date().time / 1000)).toLong()
        var timeLeft = period
        // A new code replaces the running countdown, so only one timer writes the label.
        countdownDisposable?.let { disposable.remove(it) }
        // The first tick comes after one second. takeUntil still delivers the tick that meets its
        // condition, so with timeLeft at -1 the label is written once more, showing the link, and
        // then the stream completes.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .takeUntil { timeLeft < 0 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                codeStubView.tvResent.text = SpannableStringBuilder("沒有收到驗證碼嗎？ ").apply {
                    // Ten or more seconds show in orange and 1 to 9 seconds in red; zero or less
                    // shows the clickable resend link.
                    if (timeLeft >= 10) {
                        append(
                            timeLeft.toString(),
                            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.mb_orange)),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        append(" 秒後可再次傳送")
                    } else if (timeLeft in 1..9) {
                        append(
                            timeLeft.toString(),
                            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red)),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        append(" 秒後可再次傳送")
                    } else {
                        append("再次傳送", object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Requests a new code for the same phone and empties the code
                                // field; the new authCodeDetail emission restarts the countdown.
                                viewModel.requestAuthCodeByMode(phone, 0)
                                clearCodeField()
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                ds.typeface = Typeface.DEFAULT_BOLD
                                // Draws the link bold at 16sp with no underline.
                                ds.textSize = DeviceUtils.spToPx(16f, requireContext()).toFloat()
                            }
                        }, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                // Counts down once per tick, so the label falls by one each second.
                timeLeft--
            }.addTo(disposable)
    }

    override fun dismiss() {
        // Disposing the composite, rather than clearing it, means any subscription added to it
        // afterwards is disposed at once.
        disposable.dispose()
        // imm must already be set by initPhoneView, or this throws.
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        super.dismiss()
    }

    fun resendCode() {
        // Sends the same request as the resend link but leaves the code field as it is.
        viewModel.requestAuthCodeByMode(phone, 0)
    }

    private fun clearCodeField() {
        // Changes the code view only while the fragment is still attached.
        if (this.isAdded) {
            codeStubView.edtCode.setText("")
            codeStubView.edtCode.requestFocus()
        }
    }

    /**
     * onVerifyRequested fires when Next is tapped with a valid number; onPhoneBound receives the
     * number with its plus prefix after a successful bind.
     */
    interface BindPhoneListener {
        fun onVerifyRequested()
        fun onPhoneBound(phone: String)
    }
}
