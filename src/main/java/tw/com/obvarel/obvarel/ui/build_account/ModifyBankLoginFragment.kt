/*
 * Shows a login form for changing an existing merchant account's credentials and submits the
 * change. onViewCreated themes the activity from the bank code, registers the view-model observers
 * and asks for the merchant detail. When the detail arrives, buildLoginForm rebuilds the
 * ConstraintLayout from the merchant's field list, chaining the inputs, an optional notice, the
 * sync button and a security link top to bottom with one shared ConstraintSet. Text watchers keep
 * the value map current and toggle the button. On click, submitLogin validates and then either
 * sends at once or requests KMS encryption per field; onCredentialsReceived sends once every
 * ciphertext has arrived, and a successful modify pops the back stack.
 */
package tw.com.obvarel.obvarel.ui.build_account

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.model.ActionRequest
import app.model.ActionType
import app.model2.AddAccountParamsSchema
import app.model2.EmptyDetail
import app.model2.Merchant
import app.model2.ModifyMerchantInfoRequest
import app.extensions.AppUtils
import app.extensions.ViewExtensions
import org.jetbrains.anko.append
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentBankLoginBinding
import tw.com.obvarel.obvarel.ui.custom.dialog.SecurityDialog
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit

/**
 * The form is not in the layout file. It is built at runtime from the Merchant returned by
 * loadMerchantDetail, so every input view is added and constrained in code.
 */
class ModifyBankLoginFragment : Hilt_ModifyBankLoginFragment(R.layout.fragment_bank_login) {

    /**
     * Set only in onMerchantLoaded. updateSyncButton and onCredentialsReceived read it, so they
     * must run after the merchant detail has arrived. The text watchers that call updateSyncButton
     * are created after this is set.
     */
    private lateinit var merchantBean: Merchant
    private val viewModel: BuildAccountViewModel by viewModels()
    /**
     * The binding is reached through a delegate, so it must only be read while the view exists,
     * between onViewCreated and onDestroyView.
     */
    private val binding by FragmentViewBindingProperty(FragmentBankLoginBinding::class.java, this)
    /**
     * Shared by every layout step. Each step clones the layout's current constraints after adding
     * a view, connects the new view and applies the set, so earlier connections are carried
     * forward.
     */
    private val set = ConstraintSet()
    /**
     * Current value per field name. buildLoginForm seeds every field with its default, hidden
     * fields included, and the text watchers update it. The sync button is enabled only while
     * every required field has a non-empty value here.
     */
    private val map = mutableMapOf<String, String>()
    /**
     * Maps a field name to the ciphertext delivered by viewModel.ciphertext. It is cleared on each
     * submit so that values from an earlier attempt never count toward the current one.
     */
    private val encryptedMap = mutableMapOf<String, String>()

    // A visible-frame gap of 150px or more is treated as an open soft keyboard
    private val layoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = requireActivity().window.decorView.rootView.height
            val keypadHeight = screenHeight - rect.bottom
            (requireActivity() as? MainActivity)?.setBottomNavVisible(keypadHeight < 150)
        }
    }
    /**
     * Read lazily from the arguments. A missing or non-String entry makes the cast throw on first
     * use, which is in onViewCreated.
     */
    private val bankCode: String by lazy { arguments?.get(EXTRA_BANK_CODE) as String }
    /**
     * Used to load the merchant detail. sendLoginRequest reads the same argument again through
     * requireArguments.
     */
    private val accountId: Int by lazy { arguments?.get(KEY_ACCOUNT_ID) as Int }
    /**
     * Resolved once through MerchantColors. It colours the toolbar and both states of the sync
     * button.
     */
    private val bankColor by lazy {
        ContextCompat.getColor(requireContext(), MerchantColors.getMerchantBgColorRes(bankCode))
    }
    private val bankFontColor by lazy {
        ContextCompat.getColor(requireContext(), MerchantColors.getMerchantTextColorRes(bankCode))
    }

    /**
     * Delegates to DeviceUtils.dpToPx with this fragment's context, so it needs the fragment to be
     * attached. Every size and margin in the built form goes through it.
     */
    private fun Float.dp(): Int = DeviceUtils.dpToPx(this, requireContext())

    /**
     * Finds the sync button among clLayout's children by comparing its label with the text set in
     * buildLoginForm. Until that button is added, find returns null and nothing changes. A field
     * passes if it is optional or has a non-empty value, so a merchant with no fields leaves the
     * button enabled.
     */
    private fun updateSyncButton() {
        binding.clLayout
            .children
            .filterIsInstance<Button>()
            .find { it.text == "開始同步" }
            ?.isEnabled = merchantBean.fields.orEmpty().all { it.isOptional || !map[it.name].isNullOrEmpty() }
    }

    /**
     * Fields are checked in list order. The first missing required field shows a toast and stops
     * before any secure field is passed to loadKmsKey. If any field needs
     * KMS, nothing is sent here and onCredentialsReceived sends the request instead.
     */
    private fun submitLogin(merchant: Merchant) {
        // Becomes true only if at least one field needs KMS. It decides whether this method sends
        // the request itself.
        var hasSecure = false
        merchant.fields?.forEach { field ->
            val value = map[field.name]
            if ((value.isNullOrEmpty()) && !field.isOptional) {
                AppUtils.showAppToast("請輸入${field.label}資料")
                return
            }
        }
        // Cleared before any loadKmsKey call, so each submit waits only for ciphertexts requested
        // in this round.
        encryptedMap.clear()
        merchant.fields?.forEach { field ->
            if (field.isNeedKMS) {
                hasSecure = true
                // A missing value is passed as an empty string. Optional KMS fields can still be
                // requested with no text.
                viewModel.loadKmsKey(field.name, map[field.name] ?: "")
            }
        }
        // Only the keys iid, username and password are sent. Values of any other field names stay
        // in the map and are not part of the request.
        if (!hasSecure) {
            sendLoginRequest(map["iid"], map["username"].orEmpty(), map["password"].orEmpty())
        }
    }

    /**
     * The request carries exactly three values. iid may be null, while username and password
     * arrive already defaulted to empty strings by the callers.
     */
    private fun sendLoginRequest(iid: String?, username: String, password: String) {
        val request = ModifyMerchantInfoRequest(iid, username, password)
        viewModel.modifyMerchantInfo(requireArguments().getInt(KEY_ACCOUNT_ID), request)
        ViewExtensions.hideKeyboard(binding.root)
    }

    /**
     * Each stream is tied to viewLifecycleOwner, so the callbacks stop when the view is destroyed
     * and are registered again if it is recreated.
     */
    private fun observeViewModel() {
        viewModel.merchantDetail.observe(viewLifecycleOwner) { onMerchantLoaded(it) }
        viewModel.ciphertext.observe(viewLifecycleOwner) { onCredentialsReceived(it) }
        viewModel.modifyAccountInfoStatus.observe(viewLifecycleOwner) { onAccountBuilt(it) }
        viewModel.loadStatus.observe(viewLifecycleOwner) { onNavigationEvent(it) }
    }

    /**
     * merchantBean is assigned before the form is built, so updateSyncButton, which the form's
     * text watchers call, can read it.
     */
    private fun onMerchantLoaded(merchant: Merchant) {
        merchantBean = merchant
        binding.toolbar.title = "${merchant.groupName} - 輸入登入資訊"
        buildLoginForm(merchant)
    }

    /**
     * Waits until every field marked isNeedKMS has its encrypted value, then sends once. Encrypted
     * values replace the form map's iid, username and password; one that needs no encryption is
     * sent as typed.
     */
    private fun onCredentialsReceived(pair: Pair<*, *>) {
        encryptedMap[pair.first as String] = pair.second as String
        // If any KMS field is still absent from encryptedMap, the method returns and waits for its
        // next ciphertext. For example, with KMS on username and password, the first pair returns
        // here and the second sends.
        if (merchantBean.fields.orEmpty().any { it.isNeedKMS && it.name !in encryptedMap }) return
        val iid = encryptedMap["iid"] ?: map["iid"]
        val username = encryptedMap["username"] ?: map["username"].orEmpty()
        val password = encryptedMap["password"] ?: map["password"].orEmpty()
        sendLoginRequest(iid, username, password)
    }

    /**
     * Posts an UPDATE action for the current activity class through StateHolder, then leaves this
     * screen.
     */
    private fun onAccountBuilt(account: EmptyDetail) {
        StateHolder.getInstance().postValue(
            ActionRequest(
                requireActivity().javaClass,
                ActionType.UPDATE,
            ),
        )
        // When a fragment with AccountSyncFragment's tag is found, the back stack is popped up to
        // and including the entry of that name. Otherwise only this entry is popped.
        parentFragmentManager.run {
            if (findFragmentByTag(AccountSyncFragment.TAG) != null) {
                popBackStack(AccountSyncFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                popBackStack()
            }
        }
    }

    /**
     * Maps load states to the activity's progress indicator. Any other MainState is ignored.
     */
    private fun onNavigationEvent(state: MainState) {
        when (state) {
            is Loading -> showProgress(requireActivity()::class)
            is Completed -> hideProgress(requireActivity()::class)
            else -> {}
        }
    }

    /**
     * Fills one inflated input row from its schema and wires a watcher that keeps the map and the
     * sync button in step with what is typed.
     */
    private fun bindInputField(
        view: TextView,
        layout: TextInputLayout,
        text: TextInputEditText,
        schema: AddAccountParamsSchema,
    ) {
        // With a remark, the label and the remark get separate colour spans. onFocusChanged later
        // recolours only the first label.length characters, which cover the label alone.
        view.text = if (schema.remark.isNotEmpty()) {
            val builder = SpannableStringBuilder()
            builder.append(schema.label, ForegroundColorSpan(Color.parseColor("#e6000000")))
            builder.append(" " + schema.remark, ForegroundColorSpan(Color.parseColor("#99252829")))
            builder
        } else {
            schema.label
        }
        layout.hint = schema.hint
        layout.endIconMode =
            if (schema.isNeedSecure) TextInputLayout.END_ICON_PASSWORD_TOGGLE else TextInputLayout.END_ICON_NONE

        // A "num" keyboard type wins over isNeedSecure, so a numeric secure field gets a plain
        // number keyboard. The end icon still becomes the password toggle because it depends only
        // on isNeedSecure.
        val textType = when {
            schema.keyboardType == "num" -> android.text.InputType.TYPE_CLASS_NUMBER
            schema.isNeedSecure -> android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            else -> android.text.InputType.TYPE_CLASS_TEXT
        }

        text.inputType = textType
        text.setEnabled(schema.isEditable)
        // This runs after the watcher is not yet attached, so setting the default here does not
        // touch the map. buildLoginForm has already seeded the map with the same default.
        text.setText(schema.defaultValue)
        text.hint = schema.hint
        text.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(view, schema, v, hasFocus)
        }
        text.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Every keystroke overwrites the map entry for this field, and an emptied
                    // field stores an empty string. The button state is then recomputed from the
                    // whole field list.
                    s?.let { map[schema.name] = it.toString() }
                    updateSyncButton()
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )
    }

    /**
     * Recolours the label portion of the row's title according to focus. Any remark after the
     * label keeps its own span.
     */
    private fun onFocusChanged(
        tvInputLab: TextView,
        schema: AddAccountParamsSchema,
        v: View?,
        hasFocus: Boolean,
    ) {
        // Focus changes can arrive after the fragment has been detached, and requireContext below
        // would then throw.
        if (!isAdded) return

        if (hasFocus) {
            // The SpannableString copies the existing spans, and the new colour span is added over
            // characters 0 to label.length.
            SpannableString(tvInputLab.text).apply {
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.mb_blue,
                        ),
                    ),
                    0,
                    schema.label.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }.also {
                tvInputLab.text = it
            }
        } else {
            SpannableString(tvInputLab.text).apply {
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.mb_e6000000,
                        ),
                    ),
                    0,
                    schema.label.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }.also {
                tvInputLab.text = it
            }
        }
    }

    /**
     * The navigation icon and the system back callback both hide the keyboard before popping. The
     * icon pops asynchronously and the back callback pops immediately.
     */
    private fun setupToolbar() {
        binding.toolbar.apply {
            setBackgroundColor(bankColor)
            setTitleTextColor(bankFontColor)
            navigationIcon = ViewExtensions.getBackIconDrawable(requireContext(), bankFontColor)
            setNavigationOnClickListener {
                ViewExtensions.hideKeyboard(binding.root)
                parentFragmentManager.popBackStack()
            }
        }

        // Registered on the activity's decor view, not on this fragment's view, so onDestroyView
        // must remove it or it keeps running against the activity.
        requireActivity().window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Bound to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            ViewExtensions.hideKeyboard(binding.root)
            parentFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Creates a 64dp square image with a fresh generated id, so it can be used as a constraint
     * anchor.
     */
    private fun createIconView(drawableRes: Int): ImageView {
        return ImageView(requireContext()).apply {
            layoutParams = ConstraintLayout.LayoutParams(64f.dp(), 64f.dp())
            id = View.generateViewId()
            setImageResource(drawableRes)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * Rebuilds the whole form from scratch. Calling it again for a new merchant removes all
     * previous views and clears the value map first.
     */
    private fun buildLoginForm(merchant: Merchant) {
        binding.clLayout.removeAllViews()
        map.clear()
        // Only these three merchant codes get an icon above the form. Any other code starts the
        // form directly below the parent's top.
        val iconView = when (merchant.code) {
            "396" -> createIconView(R.drawable.ic_icash)
            "398" -> createIconView(R.drawable.ic_ipass)
            "399" -> createIconView(R.drawable.ic_easycard)
            else -> null
        }
        iconView?.let { iv ->
            binding.clLayout.addView(iv)
            // The icon is centred horizontally by constraining both start and end to the parent
            // (id 0), and sits 28dp from the top.
            set.clone(binding.clLayout)
            set.connect(iv.id, ConstraintSet.START, 0, ConstraintSet.START)
            set.connect(iv.id, ConstraintSet.END, 0, ConstraintSet.END)
            set.connect(
                iv.id,
                ConstraintSet.TOP,
                0,
                ConstraintSet.TOP,
                28f.dp(),
            )
            set.applyTo(binding.clLayout)
        }
        // 0 is ConstraintSet.PARENT_ID, so without an icon the first visible field is anchored to
        // the parent's top.
        var prevViewId = iconView?.id ?: 0
        val startEnd = 16f.dp()
        val gap = 24f.dp()

        merchant.fields?.forEachIndexed { index, field ->
            map[field.name] = field.defaultValue
            // Hidden fields get no view and do not advance prevViewId, so the next visible field
            // chains to the last visible view.
            if (!field.isHidden) {
                val view = LayoutInflater
                    .from(requireContext())
                    .inflate(R.layout.view_default_input_text, null)
                    .apply {
                        layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                        id = View.generateViewId()
                    }
                val tvInputLab = view.findViewById<TextView>(R.id.tvInputLab)
                val layout = view.findViewById<TextInputLayout>(R.id.inputLayout)
                val text = view.findViewById<TextInputEditText>(R.id.edtInput)
                bindInputField(tvInputLab, layout, text, field)
                binding.clLayout.addView(view)
                set.clone(binding.clLayout)
                set.connect(
                    view.id,
                    ConstraintSet.START,
                    0,
                    ConstraintSet.START,
                    startEnd,
                )
                set.connect(
                    view.id,
                    ConstraintSet.END,
                    0,
                    ConstraintSet.END,
                    startEnd,
                )
                // For example, with no icon the first visible field sits 32dp below the parent's
                // top. With an icon and field 0 visible, it sits 20dp below the icon. If field 0
                // is hidden, the first visible field uses the 24dp gap, and every later field sits
                // 24dp below the one before it.
                set.connect(
                    view.id,
                    ConstraintSet.TOP,
                    prevViewId,
                    if (prevViewId == ConstraintSet.PARENT_ID) ConstraintSet.TOP else ConstraintSet.BOTTOM,
                    when {
                        prevViewId == ConstraintSet.PARENT_ID -> 32f.dp()
                        index == 0 -> 20f.dp()
                        else -> gap
                    },
                )
                set.applyTo(binding.clLayout)
                prevViewId = view.id
            }
        }

        // The notice is added only when it has non-blank text. It then becomes the anchor for the
        // button.
        val notice = merchant.notice
        if (!notice.isNullOrBlank()) {
            val noticeTextView = TextView(requireContext()).apply {
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                textSize = 14f
                textColorResource = R.color.mb_e6000000
                setLineSpacing(0f, 1.1f)
                text = SpannableStringBuilder().apply {
                    append("請注意：\n")
                    append(notice, ForegroundColorSpan(Color.parseColor("#99252829")))
                }
            }
            binding.clLayout.addView(noticeTextView)
            set.clone(binding.clLayout)
            set.connect(
                noticeTextView.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                startEnd,
            )
            set.connect(
                noticeTextView.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                startEnd,
            )
            set.connect(noticeTextView.id, ConstraintSet.TOP, prevViewId, ConstraintSet.BOTTOM, gap)
            set.applyTo(binding.clLayout)
            prevViewId = noticeTextView.id
        }

        // The ContextThemeWrapper applies the base button style to a button created in code.
        val materialButton = MaterialButton(
            ContextThemeWrapper(
                requireContext(),
                R.style.BaseMaterialButtonStyle,
            ),
        ).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(0, 58f.dp())
            text = "開始同步"
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            val states = arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
            )
            // The enabled state uses the bank colour and the disabled state uses the same colour
            // with alpha 89 out of 255, so a disabled button looks faded in the bank's own hue.
            val colors = intArrayOf(bankColor, ColorUtils.setAlphaComponent(bankColor, 89))
            backgroundTintList = ColorStateList(states, colors)
        }

        // throttleFirst lets through only the first click in each one-second window, so a double
        // tap cannot submit twice.
        materialButton.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribeBy { submitLogin(merchant) }
        binding.clLayout.addView(materialButton)
        set.clone(binding.clLayout)
        set.connect(
            materialButton.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            startEnd,
        )
        set.connect(
            materialButton.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            startEnd,
        )
        set.connect(
            materialButton.id,
            ConstraintSet.TOP,
            prevViewId,
            ConstraintSet.BOTTOM,
            gap,
        )
        set.applyTo(binding.clLayout)

        prevViewId = materialButton.id

        // The clickable span covers a fixed range of characters. LinkMovementMethod is what makes
        // the span receive taps.
        val securityTextView = TextView(requireContext()).apply {
            id = View.generateViewId()
            textSize = 16f
            linksClickable = true
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannableString("了解 Walletbox 的資安防護技術").apply {
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            SecurityDialog().show(parentFragmentManager, SecurityDialog.TAG)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color =
                                ContextCompat.getColor(requireContext(), R.color.mb_467fcc)
                        }
                    },
                    0,
                    20,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                )
            }
        }
        binding.clLayout.addView(securityTextView)
        set.clone(binding.clLayout)
        set.connect(
            securityTextView.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            startEnd,
        )
        set.connect(
            securityTextView.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END,
            startEnd,
        )
        set.connect(securityTextView.id, ConstraintSet.TOP, prevViewId, ConstraintSet.BOTTOM, gap)
        // Only this last view is tied to the parent's bottom, which closes the vertical chain and
        // gives the layout its height.
        set.connect(
            securityTextView.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM,
            gap,
        )
        set.applyTo(binding.clLayout)

        // Now that the button exists, this sets its initial enabled state from the seeded
        // defaults.
        updateSyncButton()
    }

    /**
     * The order matters: the theme and status bar are set first, the layout's constraints are
     * cloned, the observers and toolbar are set up, and only then is the merchant detail
     * requested, which starts the form build.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().apply {
            val bgColorRes = MerchantColors.getMerchantBgColorRes(bankCode)
            // Several codes share a style, and any code not listed falls back to NormalTheme.
            setTheme(
                when (bankCode) {
                    "FT" -> R.style.BankThemeFT
                    "021" -> R.style.BankTheme021
                    "048" -> R.style.BankTheme048
                    "050" -> R.style.BankTheme050
                    "081" -> R.style.BankTheme081
                    "103" -> R.style.BankTheme103
                    "108" -> R.style.BankTheme108
                    "118" -> R.style.BankTheme118
                    "400" -> R.style.BankTheme400
                    "700" -> R.style.BankTheme700
                    "803" -> R.style.BankTheme803
                    "810" -> R.style.BankTheme810
                    "812" -> R.style.BankTheme812
                    "822" -> R.style.BankTheme822
                    "960" -> R.style.BankTheme960
                    "1020" -> R.style.BankTheme1020
                    "1040" -> R.style.BankTheme1040
                    "1160" -> R.style.BankTheme1160
                    "5380" -> R.style.BankTheme5380
                    "5920" -> R.style.BankTheme5920
                    "6160" -> R.style.BankTheme6160
                    "7000" -> R.style.BankTheme7000
                    "8150" -> R.style.BankTheme8150
                    "8560" -> R.style.BankTheme8560
                    "808", "8840" -> R.style.BankTheme808
                    "8880" -> R.style.BankTheme8880
                    "9100" -> R.style.BankTheme9100
                    "9200" -> R.style.BankTheme9200
                    "9300" -> R.style.BankTheme9300
                    "9600" -> R.style.BankTheme9600
                    "9A00" -> R.style.BankTheme9A00
                    "4520000" -> R.style.BankTheme4520000
                    "4540000" -> R.style.BankTheme4540000
                    "4550000" -> R.style.BankTheme4550000
                    "4560000" -> R.style.BankTheme4560000
                    "4580000" -> R.style.BankTheme4580000
                    "4950000" -> R.style.BankTheme4950000
                    "004" -> R.style.BankTheme004
                    "005" -> R.style.BankTheme005
                    "006" -> R.style.BankTheme006
                    "007" -> R.style.BankTheme007
                    "008" -> R.style.BankTheme008
                    "009" -> R.style.BankTheme009
                    "011" -> R.style.BankTheme011
                    "012" -> R.style.BankTheme012
                    "013" -> R.style.BankTheme013
                    "016" -> R.style.BankTheme016
                    "017" -> R.style.BankTheme017
                    "018" -> R.style.BankTheme018
                    "052" -> R.style.BankTheme052
                    "053" -> R.style.BankTheme053
                    "805" -> R.style.BankTheme805
                    "806", "9800" -> R.style.BankTheme806
                    "807" -> R.style.BankTheme807
                    "809" -> R.style.BankTheme809
                    "815" -> R.style.BankTheme815
                    "816" -> R.style.BankTheme816
                    "396" -> R.style.BankTheme396
                    "397" -> R.style.BankTheme397
                    "398" -> R.style.BankTheme398
                    "399" -> R.style.BankTheme399
                    "351", "352", "353", "354" -> R.style.TelecomTheme
                    else -> R.style.NormalTheme
                }
            )
            // Both branches set the status bar colour. On M and above, the light-status-bar flag
            // is also cleared, so the status bar icons are drawn light.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MerchantColors.applyStatusBarColor(this, bgColorRes)
                val decorView = window.decorView
                decorView.systemUiVisibility =
                    decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                MerchantColors.applyStatusBarColor(this, bgColorRes)
            }
        }
        set.clone(binding.clLayout)
        observeViewModel()
        setupToolbar()
        viewModel.loadMerchantDetail(accountId)
    }

    /**
     * Removes the global layout listener before the view goes away. The lazy property returns the
     * same instance that was added in setupToolbar.
     */
    override fun onDestroyView() {
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    /**
     * These are the argument keys the caller must supply: an Int account id and a String bank
     * code.
     */
    companion object {
        const val KEY_ACCOUNT_ID = "KEY_ACCOUNT_ID"
        const val EXTRA_BANK_CODE = "EXTRA_BANK_CODE"

        @JvmField
        val TAG: String = ModifyBankLoginFragment::class.java.name
    }

    /**
     * Returns a fixed screen name, which does not change if the class is renamed.
     */
    override fun getScreenName(): String
        = "ModifyBankLoginFragment"
}
