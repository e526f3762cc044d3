/*
 * Shows one transaction and lets the user either create a manual cash entry (mode 0) or edit an
 * existing transaction (mode 1). onViewCreated registers a local broadcast receiver, observes the
 * activity-scoped TransactionDetailViewModel and lays out the views for the mode; in edit mode it
 * then requests the detail, and onDetailLoaded applies the category before bindDetail fills the
 * rows and wires the listeners. User input goes into two mutable holders: addRequest, which
 * submitAddRequest sends in mode 0, and editedDetail, which saveDetail sends in mode 1.
 * viewModel.setEdit(true) marks unsaved changes, which shows the save menu item and makes
 * confirmExit ask before closing.
 */
package tw.com.obvarel.obvarel.ui.transaction.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.ArrayAdapter
import android.widget.DatePicker
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import app.model.ActionRequest
import app.model.ActionType
import app.extensions.createColoredShape
import androidx.core.view.isVisible
import app.extensions.showAppToast
import io.reactivex.rxjava3.kotlin.addTo
import app.model2.AddCashRequest
import app.model2.Category
import app.model2.EmptyDetail
import app.model2.ResponseBase
import app.model2.TransactionDetail
import app.model2.UserDefinedTransaction
import org.jetbrains.anko.alert
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.cancelButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.okButton
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.textColorResource
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentTransactionDetailV2Binding
import tw.com.obvarel.obvarel.databinding.ViewTransactionDetailDefaultBinding
import tw.com.obvarel.obvarel.databinding.ViewTransactionDetailSelectorBinding
import tw.com.obvarel.obvarel.ui.category.CategoryActivity
import tw.com.obvarel.obvarel.ui.rule.RuleActivity
import tw.com.obvarel.obvarel.ui.rule.RuleViewModel
import tw.com.obvarel.obvarel.ui.transaction.TransactionDetailViewModel
import tw.com.obvarel.obvarel.ui.transaction.split.SplitTransactionActivity
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.coroutines.CoroutineContext
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.AlertBuilder

/**
 * The layout is passed to the generated superclass constructor. Menu item 0 deletes and menu item
 * 1 saves; both are wired in setupListeners. Mode, id, currency, preset category and asset are all
 * read from the hosting TransactionDetailActivity.
 */
@AndroidEntryPoint
class TransactionDetailV2Fragment : Hilt_TransactionDetailV2Fragment(R.layout.fragment_transaction_detail_v2) {

    /**
     * Scoped to the activity, so the loaded transaction, the edit flag, the cash assets and the
     * responses live in the instance held by the activity's store rather than in this fragment.
     */
    private val viewModel: TransactionDetailViewModel by activityViewModels()
    /**
     * Scoped to this fragment and used only by saveDetail, which adds a rule when isCallRule is
     * set.
     */
    private val ruleViewModel: RuleViewModel by viewModels()
    private val binding: FragmentTransactionDetailV2Binding by FragmentViewBindingProperty(FragmentTransactionDetailV2Binding::class.java, this)

    override fun getScreenName(): String = "TransactionDetailV2Fragment"

    /**
     * Assigned only in edit mode by onDetailLoaded and replaced by onCategoryResult. Code that
     * reads it, such as the amount observer, the summary focus handler, the rule click and
     * saveDetail, needs the detail to have loaded first, because reading a lateinit property
     * before assignment throws.
     */
    private lateinit var detail: TransactionDetail

    /**
     * Collects the edit-mode changes field by field: amount, times, summary, note, category, type
     * and tags. saveDetail passes this object to updateTransaction.
     */
    private val editedDetail: UserDefinedTransaction = UserDefinedTransaction()

    // 0 為新增，1 為編輯
    private val mode by lazy { (requireActivity() as TransactionDetailActivity).mode }
    /**
     * These lazy values are read from the hosting activity on first use, so the fragment must be
     * attached to a TransactionDetailActivity; the cast throws otherwise.
     */
    private val transactionId by lazy { (requireActivity() as TransactionDetailActivity).id }
    private val currencyId by lazy { (requireActivity() as TransactionDetailActivity).currencyId }
    private val isFromManualAsset by lazy { (requireActivity() as TransactionDetailActivity).isFromManualAsset }


    /**
     * Each ViewStub binding inflates its stub only on first access, so a row that is never touched
     * stays out of the layout. bindDetail and initViews decide which rows get touched.
     */
    private val stubAccount: ViewTransactionDetailDefaultBinding by lazy { ViewTransactionDetailDefaultBinding.bind(binding.vAccount.inflate()) }
    private val stubPaidDay: ViewTransactionDetailDefaultBinding by lazy { ViewTransactionDetailDefaultBinding.bind(binding.vPaidDay.inflate()) }
    /**
     * Inflated directly in bindDetail instead of lazily. It stays null for asset types that never
     * reach that branch, which is why showDatePicker updates it through ?.
     */
    private var stubCreditDay: ViewTransactionDetailDefaultBinding? = null
    private val stubConvertDay: ViewTransactionDetailDefaultBinding by lazy { ViewTransactionDetailDefaultBinding.bind(binding.vConvertDay.inflate()) }
    private val stubFxConsumeAmount: ViewTransactionDetailDefaultBinding by lazy { ViewTransactionDetailDefaultBinding.bind(binding.vFxConsumeAmount.inflate()) }
    private val stubExchangeAmount: ViewTransactionDetailDefaultBinding by lazy { ViewTransactionDetailDefaultBinding.bind(binding.vExchangeAmount.inflate()) }


    /**
     * Date selector row. Create mode always uses it, while edit mode uses it only for the asset
     * types that get a date picker in bindDetail.
     */
    private val stubDate: ViewTransactionDetailSelectorBinding by lazy {
        ViewTransactionDetailSelectorBinding.bind(binding.vDate.inflate())
    }


    /**
     * Account selector used only in create mode; its foreground view anchors the account popup.
     */
    private val stubEditableAccount by lazy {
        ViewTransactionDetailSelectorBinding.bind(binding.vEditableAccount.inflate())
    }

    /**
     * Defaults the new entry's time to now in epoch seconds, so 1,700,000,000,000 ms becomes
     * 1,700,000,000. Storing it as Int limits it to Int.MAX_VALUE seconds, and the date picker's
     * maxDate matches that limit.
     */
    private var addRequest = AddCashRequest(time = (Date().time / 1000).toInt())

    /**
     * The day the date picker opens on. It starts at today and is replaced by the transaction's
     * ptime in bindDetail and by each pick. The month is 0-based, as Calendar uses.
     */
    private var currentPickerYear = GregorianCalendar().get(Calendar.YEAR)
    private var currentPickerMonth = GregorianCalendar().get(Calendar.MONTH)
    private var currentPickerDay = GregorianCalendar().get(Calendar.DAY_OF_MONTH)

    /**
     * Holds a pair of (mark as edited, tag list). Every assignment runs
     * TagListProperty.afterChange, which redraws the chips and hands the list to editedDetail and
     * addRequest. The flag is true only for results from the tag selector, so loading tags does
     * not mark the form as changed.
     */
    private var tagsObserver: Pair<Boolean, MutableList<String>>?
            by TagListProperty(null)

    /**
     * Built once and reused by confirmExit. OK finishes the activity without saving and Cancel
     * only dismisses. Because the dialog is not cancelable, back presses and outside touches do
     * not close it.
     */
    private val noKeepDialog by lazy {
        AlertDialog.Builder(requireContext())
                .setMessage(R.string.no_keep_check)
                .setPositiveButton(R.string.ok) { _, _ ->
                    requireActivity().finish()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .create()
    }

    /**
     * Created during construction, because the Activity Result API requires launchers to be
     * registered before the fragment is started. The category picker launched in onCategoryClick
     * reports back here.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onCategoryResult(it)
    }

    /**
     * Set from each OK result of the category picker. When it is true, saveDetail also creates a
     * rule from the summary keyword and the current category.
     */
    private var isCallRule = false

    /**
     * Marks the amount as negative. The amount watcher parses the typed text as an absolute value,
     * and this flag reapplies the minus sign.
     */
    private var isSigned = false

    /**
     * Fills the edit-mode views from detail and runs after applyCategory for each loaded detail.
     * The amount is not written into the field directly: it is pushed to the view model, and the
     * userDefineAmount observer formats it in onAmountChanged.
     */
    private fun bindDetail() {
        // 有雙幣卡金額時以其為準
        viewModel.setUserDefineAmount(if (detail.transaction.creditDetail?.dualCardAmount != null) detail.transaction.creditDetail?.dualCardAmount!!.toDouble() else detail.transaction.originAmount.toDouble())

        val calendar = Calendar.getInstance()
        // ptime is in epoch seconds and is scaled to milliseconds. The 1000L literal makes the
        // product a Long.
        calendar.timeInMillis = detail.transaction.ptime * 1000L

        currentPickerYear = calendar.get(Calendar.YEAR)
        currentPickerMonth = calendar.get(Calendar.MONTH)
        currentPickerDay = calendar.get(Calendar.DAY_OF_MONTH)

        binding.vSummary.edtInfo.setText(detail.transaction.userDefineSummary)
        // Uses false so that showing the stored tags redraws the chips without marking the
        // transaction as edited.
        tagsObserver = Pair(false, detail.transaction.tags.toMutableList())
        binding.vNote.edtInfo.setText(detail.transaction.userDefineNote ?: "")
        stubAccount.tvInfo.text = detail.asset.assetName

        // The ids in the first branch are the same set that isSplitCategory checks. For these
        // types the amount can be edited and the date is a picker. Other types show read-only
        // consume and posting dates unless the transaction is split under type 1 or 7.
        when (detail.asset.assetTypeId) {

            3, 19, 20, 21, 22, 23, 24, 25 -> {
                // In edit mode only these asset types get the amount watcher. For the other types,
                // typing in the amount field does not update editedDetail.userDefineAmount.
                watchAmountChanges(detail.transaction.currency)

                binding.vUnderline.visibility = View.VISIBLE

                stubDate.tvLab.setText("日期")
                stubDate.edtSelectorInfo.setText(DateUtil.formatDate(detail.transaction.ptime * 1000L))
                stubDate.imgIconOfSelector.imageResource = R.drawable.ic_calendar_black
                setupDateButton()
            }
            else -> {
                // Split transactions under asset type 1 or 7 fall through to the date picker.
                // Every other type outside the listed set shows the fixed consume-day and
                // posting-day rows.
                if (!(detail.asset.assetTypeId == 1 && detail.transaction.isSplit) &&
                        !(detail.asset.assetTypeId == 7 && detail.transaction.isSplit)) {

                    stubPaidDay.tvLab.setText("消費日")
                    stubPaidDay.tvInfo.text = DateUtil.formatDate(detail.transaction.ptime * 1000L)
                    stubPaidDay.imgIconOfDefault.imageResource = R.drawable.ic_calendar_black

                    // The posting-day row shows itime, while the consume-day row above shows
                    // ptime; both are epoch seconds scaled to milliseconds.
                    stubCreditDay = ViewTransactionDetailDefaultBinding.bind(binding.vCreditDay.inflate())
                    stubCreditDay?.tvLab?.setText("入帳日")
                    stubCreditDay?.tvInfo?.text = DateUtil.formatDate(detail.transaction.itime * 1000L)
                    stubCreditDay?.imgIconOfDefault?.imageResource = R.drawable.ic_calendar_black
                } else {
                    stubDate.tvLab.setText("消費日")
                    stubDate.edtSelectorInfo.setText(DateUtil.formatDate(detail.transaction.ptime * 1000L))
                    stubDate.imgIconOfSelector.imageResource = R.drawable.ic_calendar_black

                    setupDateButton()
                }
            }
        }

        // The foreign-exchange rows appear only for asset type 2, and each one only when
        // creditDetail carries the fields it needs; otherwise its stub is never inflated.
        if (detail.asset.assetTypeId == 2) {
            detail.transaction.creditDetail?.foreignExchangeDate?.run {
                stubConvertDay.tvLab.setText("外幣折算日")
                stubConvertDay.tvInfo.text = DateUtil.formatDateTime(this * 1000L)
                stubConvertDay.imgIconOfDefault.imageResource = R.drawable.ic_calendar_black
            }

            val foreignAmount = detail.transaction.creditDetail?.foreignAmount
            val foreignCurrency = detail.transaction.creditDetail?.foreignCurrency
            if (foreignAmount != null && foreignCurrency != null) {
                stubFxConsumeAmount.tvLab.setText("外幣消費金額")
                // The pattern is in DecimalFormat form: the part before ';' formats positive
                // values and the part after formats negative ones, and each part is prefixed with
                // the foreign currency code.
                stubFxConsumeAmount.tvInfo.text = NumberFormatter.formatWithPattern(
                        foreignAmount.toDouble(),
                        "$foreignCurrency #,###.##;$foreignCurrency -#,###.##"
                )
                stubFxConsumeAmount.imgIconOfDefault.imageResource = R.drawable.ic_foreign_currency
            }

            if (detail.transaction.creditDetail?.dualCardAmount != null && detail.transaction.creditDetail?.dualCardCurrencyRate != null) {
                stubExchangeAmount.tvLab.setText("台幣換算金額")
                stubExchangeAmount.imgIconOfDefault.imageResource = R.drawable.ic_exchange_twd
                val amount = detail.transaction.creditDetail!!.dualCardAmount!!
                val rate = detail.transaction.creditDetail!!.dualCardCurrencyRate!!
                // The TWD row shows the dual-card amount multiplied by its rate; for example, 10
                // at a rate of 31.5 gives 315. The hint button opens a dialog saying the figure is
                // an estimate and the bank's amount prevails.
                val total = NumberFormatter.multiply(amount, rate)
                stubExchangeAmount.tvInfo.text = NumberFormatter.formatWithPattern(
                        total.toDouble(),
                        "TWD #,###.##;TWD -#,###.##"
                )
                stubExchangeAmount.btnHint.visibility = View.VISIBLE
                // Only the first click in each second gets through, so a double tap opens one
                // dialog. The subscription is added to the fragment's disposable container.
                stubExchangeAmount.btnHint
                        .clicks()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            showHintDialog(it)
                        }
                        .addTo(disposable)
            }
        }

        // Transaction type 3 shows as an excluded transaction; onExcludeClick writes 3 or 1 back
        // to editedDetail.typeId.
        binding.swExclude.isChecked = detail.transaction.transactionType == 3
        // For asset types outside the listed set, the split controls appear and the amount field
        // cannot take focus, so the amount is read-only there.
        if (!isSplitCategory(detail.asset.assetTypeId)) {
            binding.splitGroup.visibility = View.VISIBLE
            binding.edtAmount.isFocusable = false
        }


        // Listeners are wired after the summary and note texts are set, so those setText calls do
        // not reach the summary and note watchers that call setEdit(true).
        setupListeners()


    }

    /**
     * The Unit parameter only matches the element type of the click stream. The dialog's text and
     * button come from RateInfoAlertBuilder.
     */
    private fun showHintDialog(r: Unit) {
        requireActivity().alert(RateInfoAlertBuilder).show()
    }

    /**
     * Sets up the views that depend only on the mode, before any detail exists. In mode 0 it also
     * wires every create-time listener; in mode 1 that wiring waits until bindDetail runs.
     */
    private fun initViews() {
        // The icon is mutated before tinting, so the white colour filter applies to this item's
        // drawable and not to the drawable state shared by other users of the same resource.
        binding.toolbar.menu.getItem(1).icon = binding.toolbar.menu.getItem(1).icon?.mutate()?.apply {
            colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        }

        // Gives the sign-toggle label a translucent black background with 12-unit rounded corners.
        binding.tvChangeSigned.background = requireContext().createColoredShape(Color.parseColor("#4D000000"),12f,12f,12f,12f)
        binding.vSummary.tvLab.setText("明細描述")
        binding.vSummary.edtInfo.setHint("編輯描述")
        binding.vSummary.imgIconOfEdit.imageResource = R.drawable.ic_edit

        binding.vNote.tvLab.setText("備註")
        binding.vNote.edtInfo.setHint("無")
        binding.vNote.imgIconOfEdit.imageResource = R.drawable.ic_note

        when (mode) {
            0 -> {
                // Entries started from a manual asset show the fixed account row; the account
                // picker is hidden for them below.
                if (isFromManualAsset) {
                    binding.llUnEditGroup.visibility = View.VISIBLE
                    stubAccount.tvLab.setText("帳戶")
                    stubAccount.imgIconOfDefault.imageResource = R.drawable.ic_bank
                }

                // Starts with an empty tag list, which TagListProperty turns into a single add-tag
                // chip.
                tagsObserver = Pair(false, arrayListOf())

                // A category preselected by the activity is stored in the request and applied
                // without the reveal animation.
                val category = (requireActivity() as TransactionDetailActivity).category
                if (category != null) {
                    addRequest.categoryId = category.id
                    applyCategory(category, false)
                }
                // Create mode hides menu item 0, the delete action.
                binding.toolbar.menu.getItem(0).setVisible(false)
                binding.vUnderline.visibility = View.VISIBLE
                binding.excludeGroup.visibility = View.VISIBLE

                stubDate.tvLab.setText("日期")
                stubDate.edtSelectorInfo.setText(DateUtil.formatDate(Date().time))
                stubDate.imgIconOfSelector.imageResource = R.drawable.ic_calendar_black

                stubEditableAccount.tvLab.setText("帳戶")
                stubEditableAccount.imgIconOfSelector.imageResource = R.drawable.ic_bank
                // Only one account row is visible: the picker when the entry is not from a manual
                // asset, the fixed row when it is.
                binding.vEditableAccount.isVisible = !isFromManualAsset
                // assetId is a pair of asset id and display name. The id goes into the request,
                // and the name fills both account rows.
                val asset = (requireActivity() as TransactionDetailActivity).assetId
                if (asset != null) {
                    addRequest.assetId = asset.first
                    stubEditableAccount.edtSelectorInfo.setText(asset.second)
                    stubAccount.tvInfo.setText(asset.second)
                }

                binding.scrollView.backgroundColorResource = R.color.mb_eeeeee

                // TWD or no currency shows a dollar sign, while any other currency shows its code;
                // for example, USD gives the hint "USD 0".
                binding.edtAmount.hint = when (currencyId) {
                    "TWD" -> {
                        "$ 0"
                    }
                    null -> {
                        "$ 0"
                    }
                    else -> {
                        "$currencyId 0"
                    }
                }

                // Focus goes straight to the amount. The watcher is given currencyId so that the
                // code typed in the field is stripped before parsing.
                binding.edtAmount.requestFocus()
                watchAmountChanges(currencyId)
                setupDateButton()
                setupAccountPicker()
                setupListeners()
            }

            1 -> {
                // Hides the save item here; onEditableChanged shows it once the edit flag turns
                // true.
                binding.toolbar.menu.getItem(1).isVisible = false
                binding.vUnderline.visibility = View.INVISIBLE

                binding.scrollView.backgroundColorResource = R.color.mb_eeeeee

                binding.excludeGroup.visibility = View.VISIBLE
                binding.tvRule.visibility = View.VISIBLE

                binding.llUnEditGroup.visibility = View.VISIBLE
                stubAccount.tvLab.setText("帳戶")
                stubAccount.imgIconOfDefault.imageResource = R.drawable.ic_bank
            }
        }
    }

    /**
     * Returns true for the asset type ids that bindDetail gives an editable amount and a date
     * picker. saveDetail requires a summary when this returns false. Any id not in the list,
     * including 0, returns false.
     */
    private fun isSplitCategory(detailCategory: Int): Boolean {
        val splitCategory = listOf(3, 19, 20, 21, 22, 23, 24, 25)

        return splitCategory.contains(detailCategory)
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop with this view even though the view
     * model lives as long as the activity.
     */
    private fun observeViewModel() {
        viewModel.run {
            transaction.observe(viewLifecycleOwner, Observer {
                onDetailLoaded(it)
            })

            userDefineAmount.observe(viewLifecycleOwner, Observer {
                onAmountChanged(it)
            })

            edit.observe(viewLifecycleOwner, Observer {
                onEditableChanged(it)
            })

            response.observe(viewLifecycleOwner, Observer {
                onTransactionUpdated(it)
            })

        }
    }

    /**
     * Any response that is not a TransactionDetail is treated as not found: a toast appears and
     * the activity closes. applyCategory runs before bindDetail, and in mode 1 it writes the
     * original amount into the field.
     */
    private fun onDetailLoaded(it: ResponseBase) {
        if (it is TransactionDetail) {
            detail = it
            applyCategory(detail.category, false)
            bindDetail()
        } else {
            "找不到此明細".showAppToast()
            requireActivity().finish()
        }
    }

    /**
     * Formats the observed amount into the field, and the value's sign sets isSigned so later
     * typing keeps it. With a dual-card amount the pattern keeps up to two decimals and uses that
     * currency's code. Otherwise it shows whole numbers, with "$" standing for TWD; for example,
     * -1234.0 in TWD is formatted as "$ -1,234". This setText also reaches the amount watcher when
     * bindDetail registered one.
     */
    private fun onAmountChanged(it: Double) {
        isSigned = it < 0
        val t = detail.transaction

        binding.edtAmount.setText(
            if (t.creditDetail?.dualCardAmount != null) {
                NumberFormatter.formatWithPattern(
                        it,
                        "${t.creditDetail!!.dualCardCurrency} #,###.##;${t.creditDetail!!.dualCardCurrency} -#,###.##"
                )
            } else {
                val currencySymbol = if (t.currency == "TWD") "$" else t.currency
                NumberFormatter.formatWithPattern(
                        it,
                        "$currencySymbol #,###;$currencySymbol -#,###"
                )
            }
        )

        binding.edtAmount.hint = when {
            t.creditDetail?.dualCardAmount != null -> {
                "${if (t.creditDetail?.dualCardCurrency == "TWD") "$" else t.creditDetail?.dualCardCurrency} 0"
            }
            else -> {
                "${if (t.currency == "TWD") "$" else t.currency} 0"
            }
        }
    }

    /**
     * Ties the save item's visibility to the edit flag. Every setEdit(true) in this fragment shows
     * it.
     */
    private fun onEditableChanged(it: Boolean) {
        binding.toolbar.menu.getItem(1).isVisible = it
    }

    /**
     * Each emitted update response posts an UPDATE action, tagged with this class, to the app-wide
     * StateHolder and then closes the activity.
     */
    private fun onTransactionUpdated(it: EmptyDetail) {
        StateHolder.getInstance().postValue(ActionRequest(this::class.java, ActionType.UPDATE))
        requireActivity().finish()
    }


    /**
     * Animates the app bar to a category colour. revealView is coloured first and grows as a
     * circle from the FAB's centre. Its final radius is the app bar's diagonal, which covers the
     * whole bar; for example, a 1080x400 bar gives about 1152. When the animation ends, the status
     * bar and app bar take the colour and the overlay is hidden again.
     */
    private fun revealWithColor(code: String) {
        val color = MerchantColors.getMerchantColor(code)

        binding.revealView.backgroundColor = color

        val cx = (binding.fab.left + binding.fab.right) / 2
        val cy = (binding.fab.top + binding.fab.bottom) / 2

        val finalRadius = Math.hypot(binding.clAppbar.width.toDouble(), binding.clAppbar.height.toDouble()).toFloat()
        val anim = ViewAnimationUtils.createCircularReveal(binding.revealView, cx, cy, 0f, finalRadius)
        anim.duration = 500

        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                requireActivity().run {
                    val colorRes = MerchantColors.getMerchantColorRes(code)
                    // From API 23 the light-status-bar flag is cleared so the status bar icons
                    // stay light on the coloured bar. That flag does not exist on earlier levels,
                    // where only the colour is applied.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MerchantColors.applyStatusBarColor(this, colorRes)
                        window.decorView.systemUiVisibility =
                                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    } else {
                        MerchantColors.applyStatusBarColor(this, colorRes)
                    }
                }

                binding.clAppbar.setBackgroundColor(color)
                binding.revealView.visibility = View.INVISIBLE
            }
        })
        // The overlay is made visible before the animation starts, and its end listener hides it
        // again once the app bar carries the colour.
        binding.revealView.visibility = View.VISIBLE
        anim.start()
    }

    /**
     * Wires the create-mode account row. Clicks are throttled to one per second, so a quick double
     * tap cannot open two popups.
     */
    private fun setupAccountPicker() {

        stubEditableAccount.vForeground
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    showAccountPopup(it)
                }
                .addTo(disposable)

    }

    /**
     * Lists viewModel.cashAssets by name and uses an empty list if they have not loaded yet. The
     * clicked index is looked up in that same list, so the stored id and the shown name stay
     * paired.
     */
    private fun showAccountPopup(r: Unit) {

        val items = viewModel.cashAssets.value ?: listOf()

        val popup = ListPopupWindow(requireContext())

        popup.setAdapter(
                ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_list_item_1,
                        items.map { it.name }
                )
        )
        popup.isModal = true
        popup.anchorView = stubEditableAccount.vForeground

        popup.setOnItemClickListener { _, _, i, _ ->

            addRequest.assetId = items[i].assetId
            stubEditableAccount.edtSelectorInfo.setText(items[i].name)
            // Choosing an account marks the form as edited, so leaving now asks for confirmation.
            viewModel.setEdit(true)

            popup.dismiss()
        }

        popup.show()
    }

    /**
     * Adds a watcher that parses the amount text on every change. The value is taken as absolute
     * and then signed by isSigned; for example, "USD 1,250" with currencyId USD becomes 1250, or
     * -1250 when isSigned is true. Mode 0 stores the result even when it is null, as for cleared
     * or unparseable text.
     */
    private fun watchAmountChanges(currencyId: String?) {
        binding.edtAmount.textChangedListener {
            onTextChanged { s, _, _, _ ->
                // 去除幣別符號與千分位後解析金額
                val amount = s?.toString()
                        ?.replace(currencyId ?: "", "")
                        ?.replace("$", "")
                        ?.replace(",", "")
                        ?.trim()
                        ?.toBigDecimalOrNull()
                        ?.abs()
                val signedAmount = if (isSigned) amount?.negate() else amount
                when (mode) {
                    0 -> {
                        addRequest.amount = signedAmount
                    }

                    // Edit mode records only values that parse, so clearing the field keeps the
                    // previous userDefineAmount.
                    1 -> {
                        if (signedAmount != null) {
                            viewModel.setEdit(true)
                            editedDetail.userDefineAmount = signedAmount.toDouble()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a category in the header: a tinted icon, the name and the colour, animated when isSane
     * is true (a user pick) and applied at once otherwise. It also sets the sign and exclusion
     * state from the category type, then rewrites the amount text so the watcher reads it again
     * with the new sign.
     */
    private fun applyCategory(it: Category, isSane: Boolean) {

        val categoryColor = MerchantColors.getMerchantColor(it.color)
        // The drawable is mutated before tinting so the category colour does not change other uses
        // of the same icon resource.
        val drawable = ContextCompat.getDrawable(requireContext(), AppUtil.getCategoryIconRes(it.icon))?.mutate()
        drawable?.setTint(categoryColor)
        drawable?.setTintMode(PorterDuff.Mode.SRC_ATOP)

        if (isSane) {
            revealWithColor(it.color)
        } else {
            requireActivity().run {
                val colorRes = MerchantColors.getMerchantColorRes(it.color)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MerchantColors.applyStatusBarColor(this, colorRes)
                    window.decorView.systemUiVisibility =
                            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                } else {
                    MerchantColors.applyStatusBarColor(this, colorRes)
                }
            }
            binding.clAppbar.setBackgroundColor(categoryColor)
        }

        binding.imgCategory.setImageDrawable(drawable)
        binding.tvCategoryName.text = it.name
        when (mode) {
            0 -> {
                when (it.type) {
                    1 -> {
                        isSigned = false
                        binding.tvChangeSigned.visibility = View.GONE
                        // Type 2 is still sent as request type 1; only the sign of the amount
                        // differs.
                        addRequest.type = 1
                    }
                    2 -> {
                        isSigned = true
                        binding.tvChangeSigned.visibility = View.GONE
                        addRequest.type = 1
                    }
                    // Type 3 leaves isSigned as it was and shows the sign toggle so the user can
                    // choose.
                    3 -> {
                        binding.tvChangeSigned.visibility = View.VISIBLE
                        addRequest.type = 3
                    }
                }
                // Rewriting the text runs the amount watcher, which reapplies isSigned. toInt
                // drops the fraction, so an amount of -12.7 is written as "-12", read as 12 and
                // then signed again.
                addRequest.amount?.let {
                    binding.edtAmount.setText(it.toInt().toString())
                }
            }
            1 -> {
                when (it.type) {
                    1 -> {
                        isSigned = false
                        binding.tvChangeSigned.visibility = View.GONE
                        binding.swExclude.isChecked = false

                        binding.swExclude.isEnabled = true
                        binding.tvExclude.isEnabled = true

                        // typeId is written only after a category has been picked on this screen.
                        // On the first load categoryId is still null, so the stored type is left
                        // alone.
                        if (editedDetail.categoryId != null) {
                            editedDetail.typeId = 1
                        }
                    }
                    2 -> {
                        isSigned = true
                        binding.tvChangeSigned.visibility = View.GONE
                        binding.swExclude.isChecked = false

                        binding.swExclude.isEnabled = true
                        binding.tvExclude.isEnabled = true

                        if (editedDetail.categoryId != null) {
                            editedDetail.typeId = 1
                        }
                    }
                    3 -> {
                        // For type-3 categories, the sign toggle appears only when the asset type
                        // is 3.
                        if (detail.asset.assetTypeId == 3)
                            binding.tvChangeSigned.visibility = View.VISIBLE

                        // Type-3 categories force the exclude switch on and lock both the switch
                        // and its label.
                        binding.swExclude.isChecked = true

                        binding.swExclude.isEnabled = false
                        binding.tvExclude.isEnabled = false

                        if (editedDetail.categoryId != null) {
                            editedDetail.typeId = 3
                        }
                    }
                }
                // Prefers the amount the user edited. 0.0 counts as unset, so an edited zero falls
                // back to originAmount. Double.toString gives text such as "1250.0", which the
                // watcher parses back.
                if (editedDetail.userDefineAmount != null && editedDetail.userDefineAmount != 0.0) {
                    binding.edtAmount.setText(editedDetail.userDefineAmount.toString())
                } else {
                    binding.edtAmount.setText(detail.transaction.originAmount.toInt().toString())
                }
            }
        }
    }

    /**
     * Opens the date picker on click, with the same one-click-per-second throttle as the other
     * rows.
     */
    private fun setupDateButton() {
        stubDate.vForeground
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    showDatePicker(it)
                }
                .addTo(disposable)
    }

    /**
     * Opens a picker on the last picked or loaded day. A pick updates the date label and the
     * preset fields. Mode 0 stores epoch seconds in addRequest.time. Mode 1 updates the
     * posting-day row if it exists and, when the pick differs from ptime, stores the same seconds
     * as both userDefinePTime and userDefineITime.
     */
    private fun showDatePicker(r: Unit) {
        val dialog = DatePickerDialog(
                requireContext(),
                { datePicker: DatePicker, selYear: Int, selMonth: Int, selDay: Int ->
                    val selectedDate = GregorianCalendar()
                    // GregorianCalendar() starts at the current moment, and set() replaces only
                    // the year, month and day. The result therefore keeps today's time of day; for
                    // example, picking the 3rd at 14:05 gives the 3rd at 14:05.
                    selectedDate.set(selYear, selMonth, selDay)
                    val selectedMillis = selectedDate.timeInMillis
                    stubDate.edtSelectorInfo.setText(DateUtil.formatDate(selectedMillis))

                    currentPickerYear = selYear
                    currentPickerMonth = selMonth
                    currentPickerDay = selDay
                    when (mode) {
                        0 -> {
                            addRequest.time = (selectedMillis / 1000).toInt()
                        }
                        1 -> {
                            stubCreditDay?.tvInfo?.text = DateUtil.formatDate(selectedMillis)
                            if (selectedMillis != detail.transaction.ptime * 1000L) {
                                if (mode == 1) {
                                    viewModel.setEdit(true)
                                    editedDetail.userDefineITime = selectedMillis / 1000
                                    editedDetail.userDefinePTime = selectedMillis / 1000
                                }
                            }
                        }
                    }
                },
                currentPickerYear,
                currentPickerMonth,
                currentPickerDay
        )

        val now = GregorianCalendar()
        // 2147483647 is Int.MAX_VALUE, so the picker's upper bound is the last second that
        // addRequest.time, an Int of epoch seconds, can hold.
        now.timeInMillis = 2147483647000L
        val currentYear = now[Calendar.YEAR]
        val currentMonth = now[Calendar.MONTH]
        val currentDay = now[Calendar.DAY_OF_MONTH]
        // The lower bound is the start of the epoch, so dates before 1970 cannot be picked.
        dialog.datePicker.minDate = 0
        dialog.datePicker.maxDate = now.timeInMillis
        // init sets the starting day again and adds a change listener. Within the boundary year,
        // that listener moves any date past the maxDate day back to that day.
        dialog.datePicker.init(currentPickerYear, currentPickerMonth, currentPickerDay) { datePicker: DatePicker, year: Int, month: Int, day: Int ->
            if (year == currentYear && (month > currentMonth || month == currentMonth && day > currentDay)) {
                dialog.datePicker.updateDate(currentYear, currentMonth, currentDay)
            }
        }

        dialog.show()
    }

    /**
     * Wires the toolbar, text, toggle and navigation listeners. It is called from initViews in
     * mode 0 and from bindDetail in mode 1, so mode-1 handlers can read detail. Each click stream
     * lets through only the first click per second.
     */
    private fun setupListeners() {
        binding.toolbar.setNavigationOnClickListener { confirmExit() }

        // menu
        binding.toolbar.menu.getItem(0).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { showDeleteConfirmDialog(it) }
                .addTo(disposable)

        binding.toolbar.menu.getItem(1).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // The same save item submits a new entry in mode 0 and an update in mode 1.
                    when (mode) {
                        0 -> {
                            submitAddRequest()
                        }

                        1 -> {
                            saveDetail()
                        }
                    }
                }
                .addTo(disposable)

        // summary
        binding.vSummary.edtInfo.let { summary ->

            summary.onFocusChange { _, hasFocus ->
                // 進入選擇關鍵字
                if (hasFocus) {
                    // In edit mode, focusing the summary for any asset type other than 3 opens the
                    // summary editor with the original summary, the remark, the current text and
                    // the category colour. The chosen text comes back through the FRAGMENT_REQUEST
                    // result.
                    if (mode == 1 && detail.asset.assetTypeId != 3) {
                        val newResult = summary.text.toString()
                        val category = detail.category.color
                        FragmentNavigator.showSummaryEditorFragment(
                                parentFragmentManager,
                                detail.transaction.summary,
                                detail.transaction.remark,
                                newResult,
                                category
                        )
                    }
                }
            }

            // Stores the trimmed summary, and blank text becomes an empty string. In mode 1 every
            // change calls setEdit(true), including the one caused by setText for an editor
            // result.
            summary.textChangedListener {
                afterTextChanged {
                    when (mode) {
                        0 -> {
                            val value = it.toString().trim()
                            if (value.isBlank()) {
                                addRequest.summary = ""
                            } else {
                                addRequest.summary = value
                            }
                        }

                        1 -> {

                            viewModel.setEdit(true)

                            val value = it.toString().trim()
                            if (value.isBlank()) {
                                editedDetail.userDefineSummary = ""
                                addRequest.summary = ""
                            } else {
                                editedDetail.userDefineSummary = value
                                addRequest.summary = value
                            }
                        }
                    }

                }
            }
        }

        // The note follows the same rules as the summary: text is trimmed, blank becomes an empty
        // string, and in mode 1 each change marks the form as edited.
        binding.vNote.edtInfo.let { note ->
            note.textChangedListener {
                afterTextChanged {
                    when (mode) {
                        0 -> {
                            val value = it.toString().trim()
                            if (value.isBlank()) {
                                addRequest.note = ""
                            } else {
                                addRequest.note = value
                            }
                        }

                        1 -> {

                            viewModel.setEdit(true)

                            val value = it.toString().trim()
                            if (value.isBlank()) {
                                editedDetail.userDefineNote = ""
                                addRequest.note = ""
                            } else {
                                editedDetail.userDefineNote = value
                                addRequest.note = value
                            }
                        }
                    }

                }
            }
        }

        //Exclude
        binding.tvExclude
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onExcludeClick(it)
                }
                .addTo(disposable)


        //Split
        binding.tvSplit.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onSplitClick(it)
                }
                .addTo(disposable)


        //Rule
        binding.tvRule.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onRuleClick(it)
                }
                .addTo(disposable)


        // category
        binding.imgCategory
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onCategoryClick(it)
                }
                .addTo(disposable)

        //Change Signed
        binding.tvChangeSigned
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onChangeSignedClick(it)
                }
                .addTo(disposable)

        // receive tag and summary
        setFragmentResultListener(
                "FRAGMENT_REQUEST"
        ) { _: String, bundle: Bundle ->
            when {
                bundle.containsKey("EXTRA_TAG_RESULT") -> {
                    val result = bundle.get("EXTRA_TAG_RESULT") as MutableList<String>
                    tagsObserver = Pair(true, result)

                }
                bundle.containsKey("EXTRA_SUMMARY_RESULT") -> {
                    val result = bundle.get("EXTRA_SUMMARY_RESULT") as String
                    // Setting the summary text runs the summary watcher, which stores the value
                    // and in mode 1 marks the form as edited.
                    binding.vSummary.edtInfo.setText(result)
                }
            }
        }
    }

    /**
     * The delete request is sent only in mode 1; in mode 0 the OK button just closes the dialog.
     */
    private fun showDeleteConfirmDialog(r: Unit) {
        requireActivity().alert {
            messageResource = R.string.are_you_sure_delete_mdetail
            okButton {
                if (mode == 1) {
                    viewModel.deleteTransaction(detail.transaction.id)
                }
            }
            cancelButton {
                it.dismiss()
            }
        }.show()
    }

    /**
     * Clicking the label flips the switch and writes the matching type: 3 when checked and 1
     * otherwise.
     */
    private fun onExcludeClick(r: Unit) {
        binding.swExclude.isChecked = !binding.swExclude.isChecked
        editedDetail.typeId = if (binding.swExclude.isChecked) 3 else 1
        viewModel.setEdit(true)
    }

    private fun onSplitClick(r: Unit) {
        // The split row is shown only by bindDetail, which runs only after onViewCreated loaded a
        // detail by a non-null transactionId.
        SplitTransactionActivity.start(requireContext(), transactionId!!)
    }

    /**
     * The rule screen receives the original amount, the user's summary and the current category.
     */
    private fun onRuleClick(r: Unit) {
        RuleActivity.start(
                requireContext(),
                detail.transaction.originAmount,
                detail.transaction.userDefineSummary,
                detail.category
        )
    }

    /**
     * Create mode opens the picker with no amount and an empty keyword. Edit mode passes the
     * original amount, true and the current summary text. Results come back through
     * activityLauncher to onCategoryResult.
     */
    private fun onCategoryClick(r: Unit) {
        when (mode) {
            0 -> {
                CategoryActivity.startWithExtras(
                        requireContext(),
                        activityLauncher,
                        null,
                        false,
                        ""
                )
            }

            1 -> {
                CategoryActivity.startWithExtras(
                        requireContext(),
                        activityLauncher,
                        detail.transaction.originAmount,
                        true,
                        binding.vSummary.edtInfo.text.toString()
                )
            }
        }
    }

    /**
     * Only RESULT_OK is handled. Mode 0 stores the category id. Mode 1 also copies detail with the
     * new category, so later reads of detail.category for the rule, save and status bar see it.
     * isCallRule is taken from every OK result, so a later pick without the flag clears it.
     */
    private fun onCategoryResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            val category: Category? = it.data?.getParcelableExtra("category")
            when (mode) {
                0 -> {
                    if (category != null) {
                        addRequest.categoryId = category.id
                        applyCategory(category, true)
                    }
                }

                1 -> {

                    if (category != null) {
                        detail = detail.copy(
                                category = category,
                                transaction = detail.transaction.copy(categoryId = category.id)
                        )
                        editedDetail.categoryId = category.id
                        applyCategory(category, true)
                        viewModel.setEdit(true)
                    }
                }
            }
            isCallRule = it.data?.getBooleanExtra(EXTRA_IS_CALL_RULE, false) ?: false
        }
    }

    /**
     * Flips the sign, then rewrites the amount text so the watcher parses it again with the new
     * isSigned. In mode 0 nothing is rewritten until an amount exists.
     */
    private fun onChangeSignedClick(r: Unit) {
        isSigned = !isSigned
        when (mode) {
            0 -> {
                addRequest.amount?.let {
                    binding.edtAmount.setText(it.toInt().toString())
                }
            }

            1 -> {

                if (editedDetail.userDefineAmount != null && editedDetail.userDefineAmount != 0.0) {
                    binding.edtAmount.setText(editedDetail.userDefineAmount.toString())
                } else {
                    binding.edtAmount.setText(detail.transaction.originAmount.toInt().toString())
                }
            }
        }
    }

    /**
     * Rebuilds the chip group from scratch: one closable entry chip per tag, in list order,
     * followed by the trailing action chip for choosing more.
     */
    private fun renderTags(tags: List<String>) {
        binding.vTag.chipGroup.removeAllViews()
        for (name in tags) {
            val thisApply = Chip(requireContext())
            thisApply.setChipDrawable(ChipDrawable.createFromAttributes(thisApply.context, null, 0, R.style.Widget_MaterialComponents_Chip_Entry))
            thisApply.text = name
            thisApply.textColorResource = R.color.mb_477fcc
            thisApply.setChipBackgroundColorResource(R.color.mb_e6f2ff)
            thisApply.shapeAppearanceModel =
                    ShapeAppearanceModel().withCornerSize(DeviceUtils.dpToPx(16f, thisApply.context).toFloat())
            thisApply.textEndPadding = DeviceUtils.dpToPx(12f, thisApply.context).toFloat()
            thisApply.textStartPadding = DeviceUtils.dpToPx(12f, thisApply.context).toFloat()
            thisApply.iconStartPadding = 8f
            thisApply.isCheckable = false
            thisApply.isClickable = false
            thisApply.closeIconTint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.mb_477fcc))
            // Closing a chip removes that tag by name, so duplicate names lose only the first
            // match in the list.
            thisApply.setOnCloseIconClickListener { view ->
                onTagCloseClick(name, thisApply, view)
            }
            binding.vTag.chipGroup.addView(thisApply)
        }
        addActionChip("選擇更多")
    }

    /**
     * Validates and then sends editedDetail. Asset type 3 needs non-blank amount text and an
     * edited amount that is not exactly 0.0. Types outside the listed set need a summary. Each
     * failure shows a toast and returns without saving. On success it only calls
     * updateTransaction, and the screen closes when the response is emitted.
     */
    private fun saveDetail() {

        val t = detail.asset.assetTypeId

        if (t == 3) {
            if (binding.edtAmount.text.isNullOrBlank()) {
                "發現此筆明細無金額，請先確認金額".showAppToast()
                return
            }
        }
        if (detail.asset.assetTypeId == 3) {
            if (editedDetail.userDefineAmount == 0.0) {
                "發現此筆明細金額為零，請先確認金額".showAppToast()
                return
            }
        }

        if (!isSplitCategory(detail.asset.assetTypeId)) {
            if (binding.vSummary.edtInfo.text.isNullOrBlank()) {
                "發現此筆明細無描述，請先確認描述填寫".showAppToast()
                return
            }
        }

        // The rule keyword prefers the edited summary and falls back to the field text when the
        // summary was never edited. The category is the current detail.category.
        if (isCallRule) {
            if (!binding.vSummary.edtInfo.text.isNullOrBlank()) {
                val keyword = editedDetail.userDefineSummary
                        ?: binding.vSummary.edtInfo.text.toString()
                val categoryId = detail.category.id
                ruleViewModel.addRule(keyword, categoryId)
            }
        }

        viewModel.run {
            updateTransaction(detail.transaction.id, editedDetail)
        }
    }


    /**
     * The tag is removed from the list held by tagsObserver in place, which does not run
     * afterChange. The chip is therefore removed here directly and setEdit is called here as well.
     */
    private fun onTagCloseClick(name: String, thisApply: Chip, it: View?) {
        tagsObserver?.second?.remove(name)
        binding.vTag.chipGroup.removeView(thisApply)
        viewModel.setEdit(true)
    }

    /**
     * Adds the trailing chip that opens the tag selector. It has no close icon and uses a
     * transparent background, which sets it apart from the entry chips.
     */
    private fun addActionChip(text: String) {
        val thisApply = Chip(requireContext())
        thisApply.setChipDrawable(ChipDrawable.createFromAttributes(thisApply.context, null, 0, R.style.Widget_MaterialComponents_Chip_Action))
        thisApply.text = text
        thisApply.textColorResource = R.color.mb_467fcc
        thisApply.setChipBackgroundColorResource(R.color.mb_00ffffff)
        thisApply.shapeAppearanceModel =
                ShapeAppearanceModel().withCornerSize(DeviceUtils.dpToPx(16f, thisApply.context).toFloat())
        thisApply.setHeight(DeviceUtils.dpToPx(32f, thisApply.context))
        thisApply.textEndPadding = 0f
        thisApply.textStartPadding = 0f
        thisApply.iconStartPadding = 8f
        thisApply.isClickable = true
        thisApply.setRippleColorResource(R.color.mb_e6ffffff)
        thisApply
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    onActionChipClick(it)
                }
        binding.vTag.chipGroup.addView(thisApply)
    }

    /**
     * Opens the tag selector with the current tag list and this fragment's TAG. The result comes
     * back under FRAGMENT_REQUEST.
     */
    private fun onActionChipClick(r: Unit) {
        FragmentNavigator.showTagSelectFragment(
                parentFragmentManager,
                tags = tagsObserver?.second,
                fromTag = TAG
        )
    }

    /**
     * Create-mode validation checks, in order, that an amount is present and non-zero (signum, so
     * 0.00 also fails), an account is chosen and a category is chosen. The first failure shows a
     * toast and returns.
     */
    private fun submitAddRequest() {
        if (addRequest.amount == null || addRequest.amount!!.signum() == 0) {
            "請輸入金額，且不可以為0".showAppToast()
            return
        }
        if (addRequest.assetId == null) {
            "請選擇一個帳戶".showAppToast()
            return
        }

        if (addRequest.categoryId == null) {
            "請選擇分類".showAppToast()
            return
        }

        viewModel.run {
            addTransaction(addRequest)
        }
    }

    /**
     * Reapplies the category colour to the status bar. It does nothing before the detail loads or
     * when the fragment is detached, which also means it does nothing in create mode.
     */
    fun updateStatusBarColor() {
        if (isAdded && activity != null && ::detail.isInitialized) {
            requireActivity().run {
                val colorRes = MerchantColors.getMerchantColorRes(detail.category.color)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MerchantColors.applyStatusBarColor(this, colorRes)
                    window.decorView.systemUiVisibility =
                            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                } else {
                    MerchantColors.applyStatusBarColor(this, colorRes)
                }
            }
        }
    }

    fun confirmExit() {
        // Unsaved changes exist only when edit is true; null or false closes the activity straight
        // away.
        if (viewModel.edit.value != null && viewModel.edit.value != false) {
            noKeepDialog.show()
        } else {
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        // The receiver is unregistered before the superclass tears the view down; it was
        // registered in onViewCreated.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(br)
        super.onDestroyView()
    }

    /**
     * When a split-transaction update is broadcast, it clears the edit flag and finishes the
     * activity.
     */
    private val br = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "tw.com.obvarel.obvarel.UPDATE_SPLIT_TRANSACTION" -> {
                    viewModel.setEdit(false)
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * The order matters: the receiver is registered first, then the observers, then initViews sets
     * up the mode-specific views. Cash assets load in both modes, and edit mode then requests the
     * detail and returns early.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val broadcastManager = LocalBroadcastManager.getInstance(requireContext())
        val filter = IntentFilter().apply {
            addAction("tw.com.obvarel.obvarel.UPDATE_SPLIT_TRANSACTION")
        }
        broadcastManager.registerReceiver(br, filter)

        observeViewModel()

        initViews()

        viewModel.loadCashAssets()

        if (transactionId != null && mode == 1) {
            viewModel.loadTransactionDetail(transactionId!!)
            return
        }
        // A missing mode closes the activity, because no branch of initViews applies.
        if (mode == null) {
            requireActivity().finish()
        }
    }

    companion object {
        /**
         * Passed as fromTag when opening the tag selector.
         */
        val TAG: String = TransactionDetailV2Fragment::class.java.name
        /**
         * Key for the boolean read from the category picker's result into isCallRule.
         */
        const val EXTRA_IS_CALL_RULE = "EXTRA_IS_CALL_RULE"
    }

    /**
     * Anko alert setup used by showHintDialog. It sets the text explaining how the TWD conversion
     * is calculated and one acknowledge button whose handler does nothing beyond the dialog's
     * default dismissal.
     */
    private object RateInfoAlertBuilder : Function1<AlertBuilder<DialogInterface>, Unit> {
        private object RateInfoDialogDismiss : Function1<DialogInterface, Unit> {
            private fun onRateInfoAcknowledged(dialog: DialogInterface) {

            }

            override fun invoke(p1: DialogInterface) {
                onRateInfoAcknowledged(p1)
            }
        }

        private fun configureRateAlert(alert: AlertBuilder<*>) {
            alert.message = "台幣換算金額為 Obvarel 使用結算金額乘以換算為台幣的匯率所計算，實際金額以銀行為準。"
            alert.positiveButton("我知道了", RateInfoDialogDismiss)
        }

        override fun invoke(p1: AlertBuilder<DialogInterface>) {
            configureRateAlert(p1)
        }
    }

    private inner class SummaryInfoSync : CoroutineScope {
        fun afterTextChanged(p0: Editable?) {
            launch {
                viewModel.setEdit(true)
                editedDetail.userDefineSummary = binding.vSummary.edtInfo.text.toString()
                addRequest.summary = binding.vSummary.edtInfo.text.toString()
            }
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main
    }

    private inner class NoteInfoSync : CoroutineScope {
        fun afterTextChanged(p0: Editable?) {
            launch {
                viewModel.setEdit(true)
                editedDetail.userDefineNote = binding.vNote.edtInfo.text.toString()
                addRequest.note = binding.vNote.edtInfo.text.toString()
            }
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main
    }

    private inner class AmountEditFormatter(
            private val textChangedListener: TextWatcher,
            private val currencyId: String?
    ) : CoroutineScope {
        operator fun invoke(charSequence: CharSequence?, int: Int, intB: Int, intC: Int) = launch {
            binding.edtAmount.removeTextChangedListener(textChangedListener)

            val fixedCurrencyId = when {
                currencyId == null -> "$"
                currencyId == "TWD" -> "$"
                else -> currencyId
            }
            // Strip the currency symbol, minus signs, commas and spaces before parsing
            val originalString = charSequence?.replace("[${fixedCurrencyId}\\-,]".toRegex(), "")?.replace(" ", "") ?: ""
            val currentAmount = originalString
            if (currentAmount.isEmpty()) {
                binding.edtAmount.setText("")
                addRequest.amount = BigDecimal.ZERO
                editedDetail.userDefineAmount = 0.0
            } else {
                val resultAmount = if (currentAmount == "-") {
                        addRequest.amount = BigDecimal.ZERO
                        editedDetail.userDefineAmount = 0.0
                        (currencyId ?: "$") + " -"
                    } else {
                        var currentDouble = currentAmount.toDouble()

                        if (isSigned) {
                            currentDouble *= -1
                        }

                        addRequest.amount = BigDecimal(currentDouble)
                        editedDetail.userDefineAmount = currentDouble

                        NumberFormatter.formatWithPattern(editedDetail.userDefineAmount!!, "$fixedCurrencyId #,###;$fixedCurrencyId -#,###")
                    }

                binding.edtAmount.setText(resultAmount)
                binding.edtAmount.setSelection(binding.edtAmount.text.toString().length)
            }
            binding.edtAmount.addTextChangedListener(textChangedListener)

            viewModel.setEdit(true)
        }

        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main
    }

    /**
     * Backs tagsObserver. A null assignment is ignored. An empty list shows only the add-tag chip,
     * while any other list goes to renderTags. The same list object is then given to both
     * editedDetail and addRequest.
     */
    private inner class TagListProperty(initValue: Pair<Boolean, MutableList<String>>?) : ObservableProperty<Pair<Boolean, MutableList<String>>?>(initValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Pair<Boolean, MutableList<String>>?, newValue: Pair<Boolean, MutableList<String>>?) {
            newValue ?: return

            // The flag decides whether this change counts as a user edit; loaded or initial lists
            // pass false.
            if (newValue.first) viewModel.setEdit(true)
            if (newValue.second.isEmpty()) {
                binding.vTag.chipGroup.removeAllViews()
                addActionChip("添加標籤")
            } else {

                renderTags(newValue.second)
            }

            editedDetail.tagNames = newValue.second
            addRequest.tags = newValue.second
        }
    }

    private object DeleteDialogCancel : Function1<DialogInterface, Unit> {
        override fun invoke(p1: DialogInterface) {
            onCancelClicked(p1)
        }

        private fun onCancelClicked(dialogInterface: DialogInterface) {

        }
    }

    private inner class DeleteConfirmAlertBuilder : Function1<AlertBuilder<DialogInterface>, Unit> {
        private inner class DeleteDialogConfirm : Function1<DialogInterface, Unit> {
            override fun invoke(p1: DialogInterface) {
                onConfirmDeleteClicked(p1)
            }

            private fun onConfirmDeleteClicked(dialog: DialogInterface) {
                viewModel.deleteTransaction(detail.transaction.id)
            }
        }

        private fun configureDeleteAlert(alert: AlertBuilder<*>) {
            var title: CharSequence
            if (detail.transaction.isSplit) {
                alert.message = "刪除分割帳務，將合併為未分割前明細。"
                title = "要刪除分割帳務嗎？"
            } else {
                title = resources.getText(R.string.transaction_delete_check)
            }
            alert.title = title

            alert.negativeButton(R.string.cancel, DeleteDialogCancel)
            alert.positiveButton(R.string.confirm, DeleteDialogConfirm())
            alert.isCancelable = false
        }

        override fun invoke(p1: AlertBuilder<DialogInterface>) {
            configureDeleteAlert(p1)
        }
    }

    private class ActivityViewModelStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    private class ActivityViewModelFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    private class OwnerStoreProducer(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return ownerProducer().viewModelStore
        }
    }

    private class FragmentViewModelOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment {
            return fragment
        }
    }
}
