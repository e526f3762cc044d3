/*
 * Builds a bank login form at runtime from the CreateAccountVO held in BuildAccountViewModel, then
 * sends the entered values to the view model to create a merchant account. onViewCreated applies a
 * bank-specific theme and status bar color, then bindViewModel either pops back or calls
 * renderForm and registers the observers. Typed text goes into map as the user edits, and the
 * submit button stays disabled until checkFieldsValid passes. saveLoginInfo submits map directly,
 * or waits for each field that needs KMS encryption to come back through the ciphertext observer
 * before submitting. A createAccount result finishes the host activity.
 */
package tw.com.obvarel.obvarel.ui.build_account

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.extensions.getBackIconDrawable
import app.extensions.hideKeyboard
import app.model.ActionRequest
import app.model.ActionType
import app.model2.BankServiceSupport
import app.vo.Resource
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import org.jetbrains.anko.append
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentBankLoginBinding
import tw.com.obvarel.obvarel.ui.custom.dialog.SecurityDialog
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.jakewharton.rxbinding4.view.clicks

/**
 * Every dynamic view is added to binding.clLayout and positioned through the single ConstraintSet
 * in set, so views must be added one at a time in top-to-bottom order.
 */
@AndroidEntryPoint
class BankLoginFragment() :
    Hilt_BankLoginFragment(R.layout.fragment_bank_login) {

    /**
     * activityViewModels returns the instance scoped to the host activity, so selectedMerchant and
     * createAccountResult set earlier in the activity are read here.
     */
    private val viewModel: BuildAccountViewModel by activityViewModels<BuildAccountViewModel>()

    private val binding: FragmentBankLoginBinding by FragmentViewBindingProperty(
        FragmentBankLoginBinding::class.java, this
    )

    /**
     * Shared by every layout step: each step re-clones the current layout, adds the new view's
     * connections and applies them back.
     */
    private val set = ConstraintSet()
    /**
     * Field name to current value, seeded with every field's defaultValue (hidden ones too) and
     * updated on each keystroke; both checkFieldsValid and submission read it.
     */
    private val map = mutableMapOf<String, String>()

    /**
     * Names of fields still waiting for a ciphertext reply; submission happens only when this
     * becomes empty.
     */
    private val pendingKmsFields = mutableSetOf<String>()
    /**
     * Values to submit on the encrypted path: starts as a copy of map, and each ciphertext reply
     * overwrites its field's entry.
     */
    private val encryptedMap = mutableMapOf<String, String>()

    /**
     * Requires the argument set by newInstance; if it is missing, the cast of null to String fails
     * on first read.
     */
    private val bankCode: String by lazy {
        arguments?.get(EXTRA_BANK_CODE) as String
    }
    /**
     * Assigned only when createAccountResult holds a Success; submitAccountData reads it, so it
     * must be set before any submission.
     */
    private lateinit var createAccountVO: CreateAccountVO
    
    @Inject
    lateinit var eventTracker: AnalyticsLogger

    override fun getScreenName(): String = "BankLoginFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, including recreation after a configuration change.
        eventTracker.logEvent("addLoginInfo_pageview")

        // 根據傳入的 bankCode 動態套用對應的 Theme
        val activity = requireActivity()
        val bankCode = this.bankCode
        // The background color is looked up before the theme so the same bankCode drives both the
        // theme and the status bar below.
        val merchantColorRes = MerchantColors.getMerchantBgColorRes(bankCode)
        // Several codes share one style: for example "351" through "354" all use TelecomTheme. Any
        // code not listed falls back to NormalTheme.
        val themeRes = when (bankCode) {
            "004" -> R.style.BankTheme004
            "006" -> R.style.BankTheme006
            "009" -> R.style.BankTheme009
            "803" -> R.style.BankTheme803
            "805" -> R.style.BankTheme805
            "807" -> R.style.BankTheme807
            "808" -> R.style.BankTheme808
            "809" -> R.style.BankTheme809
            "812" -> R.style.BankTheme812
            "815" -> R.style.BankTheme815
            "816" -> R.style.BankTheme816
            "822" -> R.style.BankTheme822
            "005" -> R.style.BankTheme005
            "007" -> R.style.BankTheme007
            "008" -> R.style.BankTheme008
            "011" -> R.style.BankTheme011
            "017" -> R.style.BankTheme017
            "048" -> R.style.BankTheme048
            "396" -> R.style.BankTheme396
            "397" -> R.style.BankTheme397
            "398" -> R.style.BankTheme398
            "399" -> R.style.BankTheme399
            "012" -> R.style.BankTheme012
            "013" -> R.style.BankTheme013
            "016" -> R.style.BankTheme016
            "050" -> R.style.BankTheme050
            "052" -> R.style.BankTheme052
            "053" -> R.style.BankTheme053
            "081" -> R.style.BankTheme081
            "103" -> R.style.BankTheme103
            "108" -> R.style.BankTheme108
            "118" -> R.style.BankTheme118
            "700" -> R.style.BankTheme700
            "806" -> R.style.BankTheme806
            "810" -> R.style.BankTheme810
            "9200" -> R.style.BankTheme9200
            "9800" -> R.style.BankTheme806
            "9A00" -> R.style.BankTheme9A00
            "FT" -> R.style.BankThemeFT
            "018" -> R.style.BankTheme018
            "021" -> R.style.BankTheme021
            "400" -> R.style.BankTheme400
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
            "8840" -> R.style.BankTheme808
            "8880" -> R.style.BankTheme8880
            "9100" -> R.style.BankTheme9100
            "9300" -> R.style.BankTheme9300
            "9600" -> R.style.BankTheme9600
            // 共用同一套 theme
            "351", "352", "353", "354" -> R.style.TelecomTheme
            "4520000" -> R.style.BankTheme4520000
            "4540000" -> R.style.BankTheme4540000
            "4550000" -> R.style.BankTheme4550000
            "4560000" -> R.style.BankTheme4560000
            "4580000" -> R.style.BankTheme4580000
            "4950000" -> R.style.BankTheme4950000
            else -> R.style.NormalTheme
        }
        // Sets the theme on the host activity, not on the fragment's own context.
        activity.setTheme(themeRes)

        // 設定狀態列顏色與圖示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both branches apply the color; only API 23 and above also adjust the
            // light-status-bar flag, which exists from that level on.
            MerchantColors.applyStatusBarColor(activity, merchantColorRes)
            // 清除 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            @Suppress("DEPRECATION")
            val flags = activity.window.decorView.systemUiVisibility
            // Clearing only this bit with a mask keeps every other system UI flag as it was, and
            // makes the status bar icons draw light instead of dark.
            activity.window.decorView.systemUiVisibility =
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            MerchantColors.applyStatusBarColor(activity, merchantColorRes)
        }

        // renderForm clears and re-clones the layout anyway, so this first clone only matters if
        // no form is rendered.
        set.clone(binding.clLayout)
        bindViewModel()
        setupToolbarNavigation()
    }

    /**
     * Styles the toolbar from the selected merchant, renders the form from the stored
     * create-account result, and registers the encryption and account-creation observers.
     */
    private fun bindViewModel() {
        viewModel.apply {
            selectedMerchant?.let {
                binding.toolbar.run {
                    // Color.parseColor throws IllegalArgumentException if the merchant's color
                    // strings are not valid color text.
                    setBackgroundColor(Color.parseColor(it.color))
                    title = "${it.name} - 輸入登入資訊"
                    setTitleTextColor(Color.parseColor(it.fontColor))
                    navigationIcon = requireContext().getBackIconDrawable(Color.parseColor(it.fontColor))
                }
            }

            // With no selected merchant this pops once and stops, so the check below cannot pop
            // again.
            if (selectedMerchant == null) {
                parentFragmentManager.popBackStack()
                return
            }

            (createAccountResult.value?.peekContent() as? Resource.Success<CreateAccountVO>)?.data?.let {
                // A Success result is kept in the field so the form and the later submission use
                // the same data.
                createAccountVO = it
                renderForm(it)
            } ?: parentFragmentManager.popBackStack()

            // A value already held by the LiveData is delivered on registration, but it is ignored
            // while pendingKmsFields is empty, so it cannot trigger a submit.
            ciphertext.observe(viewLifecycleOwner, Observer {
                // remove returns false for a field that is not pending, so replies for unknown
                // fields and repeated replies for the same field are dropped.
                if (!pendingKmsFields.remove(it.first)) return@Observer
                encryptedMap[it.first] = it.second
                // toMap passes a snapshot, so later edits to encryptedMap cannot change the
                // submitted data.
                if (pendingKmsFields.isEmpty()) submitAccountData(encryptedMap.toMap())
            })

            createAccount.observe(viewLifecycleOwner, Observer {
                // Posts an UPDATE request tagged with the host activity's class to the shared
                // StateHolder before the activity finishes.
                StateHolder.getInstance().postValue(
                    ActionRequest(
                        requireActivity().javaClass,
                        ActionType.UPDATE
                    )
                )
                binding.root.hideKeyboard()
                // Finishes the whole host activity, not just this fragment.
                requireActivity().finish()
            })
        }
    }

    private fun setupToolbarNavigation() {
        // The toolbar's back arrow pops this fragment, the same result as the missing-data paths
        // in bindViewModel.
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Lays out, top to bottom: an optional card icon, one input per visible field, an optional
     * notice, the submit button and the security link. lastViewId holds the view that the next one
     * is placed under.
     */
    private fun renderForm(data: CreateAccountVO) {
        // Removes every child, including ones from the XML layout, and resets map, so calling this
        // again rebuilds the form from scratch.
        binding.clLayout.removeAllViews()
        map.clear()

        // Zero equals ConstraintSet.PARENT_ID, so while no view has been placed, the next one is
        // connected to the parent.
        var lastViewId: Int = 0

        // 根據 bankCode 選擇對應的 icon
        when (data.code) {
            // iCash icon
            "396" -> {
                // Each of the three icon branches adds a 64dp square image, centered horizontally,
                // 28dp from the top. Any other code adds no icon, and lastViewId stays 0.
                val levelOneViewId = View.generateViewId()
                binding.clLayout.addView(ImageView(requireContext()).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        DeviceUtils.dpToPx(64f, requireContext()), DeviceUtils.dpToPx(
                            64f, requireContext()
                        )
                    )
                    id = levelOneViewId
                    setImageResource(R.drawable.ic_icash)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                })

                // The clone happens after addView so the new view's id is in the set when it is
                // connected.
                set.clone(binding.clLayout)
                set.connect(levelOneViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(levelOneViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.connect(
                    levelOneViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DeviceUtils.dpToPx(
                        28f, requireContext()
                    )
                )
                set.applyTo(binding.clLayout)

                lastViewId = levelOneViewId
            }

            // EasyCard icon
            "399" -> {
                val levelOneViewId = View.generateViewId()
                binding.clLayout.addView(ImageView(requireContext()).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        DeviceUtils.dpToPx(64f, requireContext()), DeviceUtils.dpToPx(
                            64f, requireContext()
                        )
                    )
                    id = levelOneViewId
                    setImageResource(R.drawable.ic_easycard)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                })

                set.clone(binding.clLayout)
                set.connect(levelOneViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(levelOneViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.connect(
                    levelOneViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DeviceUtils.dpToPx(
                        28f, requireContext()
                    )
                )
                set.applyTo(binding.clLayout)

                lastViewId = levelOneViewId
            }

            // iPass icon
            "398" -> {
                val levelOneViewId = View.generateViewId()
                binding.clLayout.addView(ImageView(requireContext()).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        DeviceUtils.dpToPx(64f, requireContext()), DeviceUtils.dpToPx(
                            64f, requireContext()
                        )
                    )
                    id = levelOneViewId
                    setImageResource(R.drawable.ic_ipass)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                })

                set.clone(binding.clLayout)
                set.connect(levelOneViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(levelOneViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.connect(
                    levelOneViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DeviceUtils.dpToPx(
                        28f, requireContext()
                    )
                )
                set.applyTo(binding.clLayout)

                lastViewId = levelOneViewId
            }
        }

        // Horizontal margin for every row; sectionSpacingPx is the vertical gap between most rows.
        val fieldSpacingPx = DeviceUtils.dpToPx(16f, requireContext())
        val sectionSpacingPx = DeviceUtils.dpToPx(24f, requireContext())

        // Wrapping the context applies the button style at construction time, before any
        // attributes are set here.
        val btnStyle = ContextThemeWrapper(requireContext(), R.style.BaseMaterialButtonStyle)

        val btnSubmit = MaterialButton(btnStyle).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, DeviceUtils.dpToPx(
                    58f, requireContext()
                )
            )
            text = "開始同步"
            // Starts disabled; only the text watchers and the click handler's own check decide
            // whether the form can be sent.
            isEnabled = false
            setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            val colorStates = arrayOf(
                intArrayOf(android.R.attr.state_enabled),  // enabled
                intArrayOf(-android.R.attr.state_enabled) // disabled
            )
            // Disabled tint is the merchant color at alpha (255 * 0.35).toInt() = 89 of 255.
            // Without a merchant color, the style's default tint stays.
            viewModel.selectedMerchant?.color?.let {
                Color.parseColor(it).let { selectedColor ->
                    backgroundTintList = ColorStateList(colorStates, intArrayOf(
                        selectedColor,
                        ColorUtils.setAlphaComponent(
                            selectedColor,
                            (255 * 0.35).toInt()
                        )
                    ))
                }
            }

            // throttleFirst passes the first tap and drops any further taps for one second, so a
            // quick double tap starts only one submission.
            this.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    eventTracker.logEvent("addLoginInfo_addAcc_click")
                    // The check runs again on click, so a submit goes out only if every required
                    // field has a value at that moment.
                    checkFieldsValid(data).takeIf {
                        it
                    }?.let {
                        saveLoginInfo(data)
                    }

                }
        }

        // The default is stored before the isHidden check, so hidden fields are still validated
        // and submitted with their default value.
        data.fields.forEachIndexed { index, it ->
            map.put(it.name, it.defaultValue)

            // index still counts hidden fields, so if field 0 is hidden, the first visible field
            // gets the 24dp gap, not 20dp.
            if (it.isHidden) return@forEachIndexed

            // Inflated with no parent, so the layout params are set by hand before the view is
            // added.
            LayoutInflater.from(requireContext()).inflate(R.layout.view_default_input_text, null).run {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                id = View.generateViewId()

                val tvInputLab: TextView = findViewById(R.id.tvInputLab)
                val inputLayout: TextInputLayout = findViewById(R.id.inputLayout)
                val edtInput: TextInputEditText = findViewById(R.id.edtInput)

                // This watcher is added before bindFieldSchema adds the one that writes to map.
                // TextView calls every onTextChanged before any afterTextChanged, so the validity
                // check here sees the updated map.
                edtInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        btnSubmit.isEnabled = checkFieldsValid(data)
                    }
                })

                tvInputLab.bindFieldSchema(inputLayout, edtInput, it)
                binding.clLayout.addView(this)
                set.clone(binding.clLayout)
                set.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, fieldSpacingPx)
                set.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, fieldSpacingPx)
                // No icon: the first row goes 32dp below the parent top. With an icon: row index 0
                // goes 20dp below the icon, later rows 24dp below the previous row.
                set.connect(
                    id,
                    ConstraintSet.TOP,
                    lastViewId,
                    if (lastViewId == 0) ConstraintSet.TOP else ConstraintSet.BOTTOM,
                    if (lastViewId == 0) DeviceUtils.dpToPx(32f, requireContext()) else if (index == 0) DeviceUtils.dpToPx(
                        20f, requireContext()
                    ) else sectionSpacingPx
                )
                set.applyTo(binding.clLayout)

                lastViewId = id
            }
        }

        // Notice 提醒文字（若存在）
        if (!data.notice.isNullOrBlank()) {
            // Only added when notice has non-blank text; it sits one section gap below the last
            // field or icon.
            TextView(requireContext()).apply {
                id = View.generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                textSize = 14f
                this.textColorResource = R.color.mb_e6000000
                setLineSpacing(0f, 1.1f)

                // 使用 SpannableStringBuilder 設定樣式文字
                text = SpannableStringBuilder().apply {
                    // The prefix keeps the view's text color, and only the notice body is drawn in
                    // the gray span.
                    append("請注意：\n")
                    append(
                        data.notice,
                        ForegroundColorSpan(Color.parseColor("#99252829"))
                    )
                }
            }.also {
                binding.clLayout.addView(it)
                set.clone(binding.clLayout)
                set.connect(
                    it.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    fieldSpacingPx
                )
                set.connect(
                    it.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    fieldSpacingPx
                )
                set.connect(
                    it.id,
                    ConstraintSet.TOP,
                    lastViewId,
                    ConstraintSet.BOTTOM,
                    sectionSpacingPx
                )
                set.applyTo(binding.clLayout)

                lastViewId = it.id
            }
        }

        // The button is added only after all fields, so it is placed under the notice, or under
        // the last field when there is no notice.
        binding.clLayout.addView(btnSubmit)
        set.clone(binding.clLayout)
        set.connect(btnSubmit.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, fieldSpacingPx)
        set.connect(btnSubmit.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, fieldSpacingPx)
        set.connect(btnSubmit.id, ConstraintSet.TOP, lastViewId, ConstraintSet.BOTTOM, sectionSpacingPx)
        set.applyTo(binding.clLayout)

        // 資安防護技術說明連結
        TextView(requireContext()).apply {
            id = View.generateViewId()
            textSize = 16f
            linksClickable = true
            movementMethod = LinkMovementMethod.getInstance()
            // The text is 20 characters long, so the span from 0 to 20 makes the whole line
            // clickable. LinkMovementMethod above is what sends taps to onClick.
            text = SpannableString("了解 Coinvault 的資安防護技術").apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        SecurityDialog().show(
                            parentFragmentManager, SecurityDialog.TAG
                        )
                        eventTracker.logEvent("addLoginInfo_securityInfo_click")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(requireContext(), R.color.mb_467fcc)
                    }
                }, 0, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // Added last: it is the only view connected to the parent's bottom, and that
            // connection closes the vertical chain.
            binding.clLayout.addView(this@apply)
            set.clone(binding.clLayout)
            set.connect(
                id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                fieldSpacingPx
            )
            set.connect(
                id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                fieldSpacingPx
            )
            // Connected to the button directly, not to lastViewId, because the button was never
            // recorded there.
            set.connect(
                id,
                ConstraintSet.TOP,
                btnSubmit.id,
                ConstraintSet.BOTTOM,
                sectionSpacingPx
            )
            set.connect(
                id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                sectionSpacingPx
            )
            set.applyTo(binding.clLayout)
        }
    }

    /**
     * Fails if any non-optional field maps to null or "". A required field holding "" gives false,
     * while a value of only spaces counts as filled.
     */
    private fun checkFieldsValid(createAccountVO: CreateAccountVO): Boolean {
        return !(createAccountVO.fields.any {
            (map.get(it.name)
                .isNullOrEmpty()) && !it.isOptional
        })
    }

    /**
     * Starts either the direct submit or the asynchronous encryption path; only one of the two
     * runs per click.
     */
    private fun saveLoginInfo(createAccountVO: CreateAccountVO) {
        var isRequestFromUI = false

        // Fields marked isNeedKmsEncrypt go to the view model instead of being sent directly.
        // Submission then happens in the ciphertext observer, which submits once every
        // value has been reported. A missing value is sent as "".
        pendingKmsFields.clear()
        // The pending set is filled before any loadKmsKey call, so a reply arriving right away
        // still finds its field pending.
        createAccountVO.fields.filter { it.isNeedKmsEncrypt }.mapTo(pendingKmsFields) { it.name }
        encryptedMap.clear()
        // Fields that need no encryption keep their plain values from map; encrypted replies
        // overwrite only their own entries.
        encryptedMap.putAll(map)
        createAccountVO.fields.forEach {
            if (it.isNeedKmsEncrypt) {
                viewModel.loadKmsKey(it.name, map.get(it.name) ?: "")
                isRequestFromUI = isRequestFromUI || true
            }
        }

        // With no field marked for encryption, nothing will come back through ciphertext, so
        // submission must happen here.
        if (!isRequestFromUI)
            submitAccountData(map)
    }

    /**
     * The local createAccountVO is a list of asset types, separate from the property of the same
     * name. If the latest Success holds asset types, only the enabled ones are sent; otherwise
     * every asset type of the stored property is sent unfiltered.
     */
    private fun submitAccountData(map: Map<String, String>) {
        val createAccountVO = (viewModel.createAccountResult.value?.peekContent()
                as? Resource.Success<CreateAccountVO>)?.data?.assetTypes ?: emptyList()

        (if (createAccountVO.isEmpty()) this.createAccountVO.assetTypes.map {
            it.id
        } else createAccountVO.filter { it.isEnabled }.map { it.id }).let {
            // Builds the request from the field values, the stored merchantId and the chosen asset
            // ids. The result comes back through the createAccount observer.
            BankServiceSupport(map, this@BankLoginFragment.createAccountVO.merchantId, it)
        }.also {
            viewModel.createMerchantAccount(it)
        }
    }

    /**
     * Sets the label, hint, secure toggle, keyboard, editability and default text from one field
     * schema, and connects the input to map.
     */
    private fun TextView.bindFieldSchema(
        inputLayout: TextInputLayout,
        edtInput: TextInputEditText,
        schema: FormField
    ) {
        // With a remark, the label is drawn dark and followed by a space and the remark in gray.
        // With an empty remark, the plain label is used.
        text = (SpannableStringBuilder()
            .takeIf {
                schema.remark.isNotEmpty()
            }?.apply {
                append(
                    schema.label,
                    ForegroundColorSpan(Color.parseColor("#e6000000"))
                )
                append(
                    " ${schema.remark}",
                    ForegroundColorSpan(Color.parseColor("#99252829"))
                )
            } as? CharSequence ?: schema.label)

        inputLayout.hint = schema.placeHolder

        inputLayout.run {
            // Secure fields get the eye toggle on the end of the input to show or hide the text.
            endIconMode = if (schema.isNeedSecure)
                TextInputLayout.END_ICON_PASSWORD_TOGGLE
            else
                TextInputLayout.END_ICON_NONE
        }

        edtInput.run {
            // "num" is checked first, so a field that is both numeric and secure gets the number
            // class without the password variation.
            inputType = if (schema.keyboardType == "num") {
                InputType.TYPE_CLASS_NUMBER
            } else if (schema.isNeedSecure) {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                InputType.TYPE_CLASS_TEXT
            }
            isEnabled = schema.isEditable
            // Fires the submit-enable watcher added in renderForm, but not the map watcher, which
            // is added later; map already holds this default from renderForm.
            setText(schema.defaultValue)
            hint = schema.placeHolder
            // Recolors only the first schema.label.length characters: blue on focus and back to
            // the dark color on blur. The label starts at index 0, so the remark keeps its gray.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // SpannableString copies the existing spans, so the remark's color survives
                    // each recolor.
                    SpannableString(this@bindFieldSchema.text).apply {
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.mb_blue
                                )
                            ),
                            0,
                            schema.label.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }.also {
                        this@bindFieldSchema.text = it
                    }
                } else {
                    SpannableString(this@bindFieldSchema.text).apply {
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.mb_e6000000
                                )
                            ),
                            0,
                            schema.label.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }.also {
                        this@bindFieldSchema.text = it
                    }
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // Runs on every edit, so map always holds the current text of every
                        // editable field.
                        map.put(schema.name, it.toString())
                    }

                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
    }

    companion object {
        private const val EXTRA_BANK_CODE = "EXTRA_BANK_CODE"

        @JvmField
        val TAG: String = BankLoginFragment::class.java.name

        /**
         * Use this to create the fragment: bankCode reads EXTRA_BANK_CODE from the arguments set
         * here.
         */
        fun newInstance(bankCode: String) =
            BankLoginFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_BANK_CODE, bankCode)
                }
            }
    }
}
