/*
 * Shows a bottom sheet almost as tall as the screen, where the user types an identification value
 * of up to 16 characters. onCreateDialog inflates the binding, sets up the window, the sheet
 * container and its behavior, then calls initView to wire the field, toolbar, button and view
 * model observer. Pressing the button saves the text in id and calls listener.onNext. A caller can
 * then call submitId, which sends the saved id to viewModel.modifyExtraInfo. When that live data
 * emits, the current field text goes to listener.onSubmit and the sheet closes. viewModel and
 * listener must be set through the secondary constructor before the dialog is created.
 */
package tw.com.obvarel.obvarel.ui.build_account.bottom_sheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.text.method.DigitsKeyListener
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.createColoredShape
import app.extensions.setMaxLength
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import app.model2.ResponseBase
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAuthIdentityBinding
import tw.com.obvarel.obvarel.ui.auth.AuthViewModel

class IdBottomSheetDialog(): BottomSheetDialogFragment() {

    /**
     * Both lateinit fields are read during onCreateDialog via initView, so a sheet built with the
     * no-argument constructor throws there unless dismissed first.
     */
    lateinit var viewModel: AuthViewModel
    lateinit var listener: Callback

    /**
     * This is the only path that sets viewModel and listener.
     */
    constructor(viewModel: AuthViewModel, listener: Callback) : this() {
        this.viewModel = viewModel
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the fragment manager after a turn or a restore, the sheet has lost its
        // view model and listener, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * onNext fires on the button click, before any request is sent. onSubmit fires only after
     * modifyExtraInfo emits, carrying the field text at that moment.
     */
    interface Callback {
        fun onNext()
        fun onSubmit(id: String)
    }

    /**
     * Set in onCreateDialog and cleared in onDestroyView. Reading binding while this is null
     * throws a NullPointerException.
     */
    private var _binding: FragmentAuthIdentityBinding? = null
    /**
     * Read from _binding on each access, so a newer inflation is seen here.
     */
    private val binding get() = _binding!!
    /**
     * Holds the text captured at click time. submitId sends this value, so edits made after the
     * click are not sent.
     */
    private var id: String?= null
    /**
     * Assigned in onCreateDialog and read in onStart, which runs later in the dialog's lifecycle.
     */
    private lateinit var mBehavior: BottomSheetBehavior<View>
    /**
     * Holds the throttled click subscription until onDestroy clears it.
     */
    private val disposable = CompositeDisposable()
    //region view
    fun initView(): FragmentAuthIdentityBinding {

        // Called once, from onCreateDialog. A second call would add another click subscription and
        // another live data observer.
        return binding.apply {
            //region Background
            root.background = requireContext().createColoredShape(Color.WHITE, 12f,12f,0f,0f)
            //endregion

            //region toptitle
            tvTitle.textResource = R.string.bind_identity
            tvSubTitle.setVisibility(View.GONE)
            //endregion

            //region toolbar
            toolbar.run {
                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close3)
                // mutate gives this icon its own drawable state, so the tint does not spread to
                // other users of the same resource.
                icon?.mutate()?.setColorFilter(Color.parseColor("#389fb6"), PorterDuff.Mode.SRC_ATOP)
                navigationIcon = icon
            }
            //endregion

            //region the button at the bottom of page
            val strButton = requireContext().getString(R.string.action_complete)
            btnNext.setText(strButton)
            //endregion

            //region edittext
            vIDInput.apply {

                //region textview of edittext
                tvInputLab.textResource = R.string.lab_identification
                //endregion

                //region style of edittext
                inputLayout.endIconMode = TextInputLayout.END_ICON_NONE
                edtInput.singleLine = true
                edtInput.hintResource = R.string.lab_identity_hint
                // The 16-character cap works alongside the characters and input type that
                // IdKeyListener supplies.
                edtInput.setMaxLength(16)
                edtInput.keyListener = IdKeyListener()
                edtInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                edtInput.setOnFocusChangeListener { v, hasFocus ->
                    updateLabelColor(binding, v, hasFocus)
                }
                edtInput.textChangedListener {
                    // The button is enabled only while the field holds at least one character.
                    // Clearing the field to "" disables it again.
                    onTextChanged { text, _, _, _ ->
                        binding.btnNext.isEnabled = !(text == null || text.isEmpty())
                    }
                }
                //endregion
            }
            //endregion

            vIDInput.edtInput.requestFocus()

            //region keyboard
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which is why every
            // closing path calls hideSoftInputFromWindow.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            //endregion

            toolbar.setNavigationOnClickListener {
                onNavigationClicked(imm, binding, it)
            }

            // throttleFirst lets only the first click in each one-second window through. Two taps
            // 300 ms apart produce a single onNext.
            btnNext.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onNextClicked(binding, imm, it)
                }
                .addTo(disposable)

            // The fragment itself is the owner here. The response is not inspected, so any
            // emission submits and dismisses. That includes a value the live data already holds
            // when observing starts.
            viewModel.modifyExtraInfo.observe(this@IdBottomSheetDialog, Observer { response ->
                submitIdAndDismiss(binding, imm, response)
            })

        }
    }
    //endregion

    //region edittext listener
    private fun updateLabelColor(binding: FragmentAuthIdentityBinding, v: View, hasFocus: Boolean) {
        //region focus edittext information
        binding.vIDInput.tvInputLab.textColorResource = if (hasFocus) R.color.mb_blue else R.color.mb_333333
        //endregion
    }
    //endregion

    //region click listener
    private fun onNavigationClicked(imm: InputMethodManager, binding: FragmentAuthIdentityBinding, v: View) {
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        // The keyboard is hidden first, while the root still has its window token, and then the
        // sheet closes.
        dialog?.dismiss()
    }

    private fun onNextClicked(binding: FragmentAuthIdentityBinding, imm: InputMethodManager, click: Unit) {
        // The text is saved before onNext so that a later submitId call has a value to send.
        id = binding.vIDInput.edtInput.text.toString()
        listener.onNext()
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }
    //endregion

    //region api
    fun submitId () {
        // A null or empty id sends no request, so no response follows and the sheet stays open.
        id.takeIf { id ->
            id.isNullOrEmpty() == false
        }?.let { id ->
            viewModel.modifyExtraInfo(id)
        }
    }
    //endregion

    //region callback listener
    private fun submitIdAndDismiss(binding: FragmentAuthIdentityBinding, imm: InputMethodManager, response: ResponseBase) {

        // This reads the live field text, not the saved id.
        listener.onSubmit(binding.vIDInput.edtInput.text.toString())

        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        dialog?.dismiss()
    }
    //endregion

    //region lifecycle
    override fun onDestroy() {
        // The subscription lives until the fragment is destroyed, not merely until its view is
        // destroyed.
        disposable.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    //endregion

    //region show bottomSheet full screen
    override fun onStart() {
        super.onStart()
        dialog?.let { d ->
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            // The sheet is sized to 96% of the display height. For example, 2000 px gives
            // (2000*0.96).toInt() = 1920 px.
            bottomSheet.layoutParams.height =
                (resources.displayMetrics.heightPixels*0.96).toInt()
            // Setting the peek height to the same 1920 px opens the sheet at full height instead
            // of a partial peek.
            mBehavior.setPeekHeight((resources.displayMetrics.heightPixels*0.96).toInt())
            view?.requestLayout()
        }
    }
    //endregion

    //region dialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = FragmentAuthIdentityBinding.inflate(LayoutInflater.from(context))
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(binding.root)

        dialog.setOnShowListener { di ->

            dialog.window?.findViewById<View>(R.id.touch_outside).apply {
                // With its listener removed, tapping the dimmed area outside the sheet no longer
                // closes it.
                this?.setOnClickListener(null)//this代表touch_outside
            }

            dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams.apply {
                val params = this as CoordinatorLayout.LayoutParams

                params.gravity = Gravity.BOTTOM
                // Clearing the behavior leaves the sheet positioned only by its BOTTOM gravity.
                params.behavior = null
            }

            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        }

        // root's parent is the bottom sheet container that setContentView placed it in. Making it
        // transparent lets root's rounded white shape show.
        mBehavior = BottomSheetBehavior.from(binding.root.parent as View)
        (binding.root.parent as View).backgroundColor = Color.TRANSPARENT

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.window?.apply {
                val backgroundDrawable = GradientDrawable().apply {
                    this.shape = GradientDrawable.RECTANGLE
                    this.setColor(Color.WHITE)
                }
                // The first layer is an empty GradientDrawable, so the window stays transparent
                // down to the display height. The white layer is inset by heightPixels, so it
                // shows only below that line.
                val windowBackground: Drawable = LayerDrawable(arrayOf(GradientDrawable(), backgroundDrawable)).apply {
                    this.setLayerInsetTop(1, resources.displayMetrics.heightPixels)
                }
                this.setBackgroundDrawable(windowBackground)
            }
        }
        initView()
        return dialog
    }
    //endregion

    // accepts upper-case letters and digits only
    class IdKeyListener: DigitsKeyListener() {
        override fun getAcceptedChars(): CharArray {
            // The 26 capital letters and 10 digits are the only characters this listener accepts.
            return "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray()
        }

        override fun getInputType(): Int {
            // These flags are what the soft keyboard receives as the field's input type.
            // CAP_CHARACTERS asks it for capital letters.
            return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
    }

}
