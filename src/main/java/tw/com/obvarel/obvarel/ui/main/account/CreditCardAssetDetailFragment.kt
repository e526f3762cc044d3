/*
 * Shows one credit-card asset: a header and toolbar tinted by the asset's bank code, a horizontal
 * pager of card items, and a paged, grouped transaction list in a bottom sheet. onCreate takes the
 * asset from the fragment arguments and applies a bank theme to the host activity. onViewCreated
 * then starts the asset-detail and first-page transaction loads on CreditCardAssetViewModel and
 * observes its LiveData to fill the views. Selecting a card page stores selectedCardNumber, which
 * each later transaction load passes as its filter, and sets isReloadTransaction so the next
 * non-empty list scrolls back to the top. CardAdapter and TransactionAdapter render the two lists,
 * and GroupItemDecoration draws headers and dividers from each transaction's group field.
 */
package tw.com.obvarel.obvarel.ui.main.account

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import app.vo.CardItem
import app.vo.CreditCardAsset
import app.vo.CreditCardTransaction
import app.vo.NotEditedCreditCard
import app.vo.TotalCardInfo

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.jakewharton.rxbinding4.view.clicks

import app.model.ActionType

import app.model2.AssetSchema
import app.model2.BillSchema
import app.model2.ExtraAssetInfo

import app.extensions.ViewExtensions.createColoredShape
import app.extensions.ViewExtensions.dimensionToPixels
import app.extensions.ViewExtensions.getBackIconDrawable
import app.extensions.setVisibleOrGone
import app.extensions.showAppToast

import java.math.BigDecimal
import kotlin.reflect.KClass
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onLayoutChange
import org.jetbrains.anko.textColorResource

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentCreditCardDetailBinding
import tw.com.obvarel.obvarel.databinding.ItemCreditCardAssetBinding
import tw.com.obvarel.obvarel.databinding.ItemNotEditedCardBinding
import tw.com.obvarel.obvarel.databinding.ItemTotalCreditCardInfoBinding
import tw.com.obvarel.obvarel.databinding.ItemTransactionV3Binding
import tw.com.obvarel.obvarel.databinding.ViewCreditCardAssetDetailGroupBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.custom.ScalePageTransformer
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.support.SupportActivity
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.divideAmount
import tw.com.obvarel.obvarel.util.format
import tw.com.obvarel.obvarel.util.subtractAmount
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * Values created through by lazy here (bank colours, both adapters, the scroll listener) are built
 * on first use and then kept for the fragment's whole lifetime, so they survive a view being
 * destroyed and re-created.
 */
class CreditCardAssetDetailFragment : Hilt_CreditCardAssetDetailFragment(R.layout.fragment_credit_card_detail) {

    companion object {
        @JvmField
        val TAG: String = CreditCardAssetDetailFragment::class.java.name
    }

    /**
     * Scoped to this fragment by viewModels(), so it outlives view re-creation; every load and
     * each observed LiveData below goes through it.
     */
    val viewModel by viewModels<CreditCardAssetViewModel>()
    /**
     * Binding for fragment_credit_card_detail; it is read only while a view exists, from
     * onViewCreated through onDestroyView.
     */
    val binding by FragmentViewBindingProperty(FragmentCreditCardDetailBinding::class.java, this)
    /**
     * Read once from the EXTRA_ASSET argument; a missing or wrongly typed value gives null, in
     * which case no loads start and the settings item only shows a toast.
     */
    private val assetArg: AssetSchema? by lazy { arguments?.get("EXTRA_ASSET") as? AssetSchema }

    /**
     * Resolved on first read and then cached. Because asset is later replaced by the loaded
     * detail, the colour follows the bank code that asset holds at that first read, which happens
     * in setupToolbarAndLists. When asset is null an empty code is passed.
     */
    private val bankColor: Int by lazy {
        ContextCompat.getColor(
            requireContext(),
            MerchantColors.getMerchantBgColorRes(asset?.bankCode.orEmpty())
        )
    }
    /**
     * Foreground colour paired with bankColor and cached the same way; it tints the back icon, the
     * settings icon and the toolbar title.
     */
    private val bankFontColor: Int by lazy {
        ContextCompat.getColor(
            requireContext(),
            MerchantColors.getMerchantTextColorRes(asset?.bankCode.orEmpty())
        )
    }

    /**
     * Starts as the argument and is replaced by each successful detail load in observeViewModel.
     * Loads and the settings menu read its assetId, and setupTheme reads its bankCode.
     */
    var asset: AssetSchema? = null
    /**
     * Bill from the latest bindAsset call; when it is null the current-bill row is not clickable
     * and its click handler does nothing.
     */
    private var bill: BillSchema? = null
    /**
     * Backs the card pager; its lists come from viewModel.creditCardAssets.
     */
    private val cardAdapter: CardAdapter by lazy {
        CardAdapter()
    }

    /**
     * A row click opens the transaction detail for that transaction's id through the parent
     * fragment manager.
     */
    private val mAdapter: TransactionAdapter by lazy {
        TransactionAdapter(object : TransactionAdapter.OnTransactionClickListener {
            override fun onTransactionClick(id: Int) {
                FragmentNavigator.showTransactionDetailFragment(parentFragmentManager, id)
            }
        })
    }

    /**
     * This one listener instance is kept across views. It is attached to the list in setListeners
     * and detached in onDestroyView before the next view attaches it again.
     */
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // load the next page once the list can no longer scroll down
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    // A sort preference of 0 orders by itime and any other value by ptime. The
                    // false flag differs from the true passed by the first load in
                    // setupToolbarAndLists, and the current card filter is kept.
                    asset?.let {
                        val orderBy = if (prefUtil.getTransactionSort() == 0) "itime" else "ptime"
                        viewModel.loadTransactions(it.assetId, orderBy, false, selectedCardNumber)
                    }
                }
            }
        }
    }
    /**
     * Holds the last reason dialog opened from an update event; a newer event overwrites the
     * reference.
     */
    var applyReasonDialogFragment: ApplyReasonDialogFragment? = null

    /**
     * Set before each card-change or update reload. The transaction observer scrolls to the top on
     * the next non-empty list and clears the flag there. An empty list leaves it set, so the next
     * non-empty list still scrolls.
     */
    var isReloadTransaction: Boolean = false
    /**
     * This is the card number of the selected card page, passed as the transaction filter. It is
     * null on the TotalCardInfo page.
     */
    var selectedCardNumber: String? = null

    /**
     * asset must be set before setupTheme, which reads its bank code. The theme is applied here,
     * before this fragment's view is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        asset = assetArg
        setupTheme()
    }

    /**
     * The listener is removed before super so the binding is still reachable.
     */
    override fun onDestroyView() {
        binding.rcv.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    /**
     * Maps the asset's bank code to a theme style. Several codes share one style, e.g. 806 and
     * 9800 both give BankTheme806. An unknown code, or the empty code used when asset is null,
     * gets NormalTheme.
     */
    fun setupTheme() {
        val activity = requireActivity()
        val bankCode = asset?.bankCode.orEmpty()

        // The status bar colour uses the same bank code as the theme, so the two match.
        val bgColor = MerchantColors.getMerchantBgColorRes(bankCode)
        val theme = when (bankCode) {
            "FT" -> R.style.BankThemeFT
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
            "021" -> R.style.BankTheme021
            "048" -> R.style.BankTheme048
            "050" -> R.style.BankTheme050
            "052" -> R.style.BankTheme052
            "053" -> R.style.BankTheme053
            "081" -> R.style.BankTheme081
            "103" -> R.style.BankTheme103
            "108" -> R.style.BankTheme108
            "118" -> R.style.BankTheme118
            "351", "352", "353", "354" -> R.style.TelecomTheme
            "396" -> R.style.BankTheme396
            "397" -> R.style.BankTheme397
            "398" -> R.style.BankTheme398
            "399" -> R.style.BankTheme399
            "400" -> R.style.BankTheme400
            "700" -> R.style.BankTheme700
            "803" -> R.style.BankTheme803
            "805" -> R.style.BankTheme805
            "806", "9800" -> R.style.BankTheme806
            "807" -> R.style.BankTheme807
            "808", "8840" -> R.style.BankTheme808
            "809" -> R.style.BankTheme809
            "810" -> R.style.BankTheme810
            "812" -> R.style.BankTheme812
            "815" -> R.style.BankTheme815
            "816" -> R.style.BankTheme816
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
            else -> R.style.NormalTheme
        }
        // The style is set on the host activity itself, not only on this fragment.
        activity.setTheme(theme)

        // On API 23 and above the light-status-bar bit is cleared with and/inv, so status bar
        // icons are drawn light on the bank colour. Below that only the colour is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MerchantColors.applyStatusBarColor(activity, bgColor)
            activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility and
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            MerchantColors.applyStatusBarColor(activity, bgColor)
        }
    }

    /**
     * Setup runs before the observers so both adapters are attached when the first LiveData values
     * arrive; the initial loads themselves start inside setupToolbarAndLists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbarAndLists()
        setListeners()

        observeBankEvents()
        observeViewModel()
    }

    override fun getScreenName(): String = "CreditCardAssetDetailFragment"

    /**
     * Builds the view once: tinted toolbar and header, the first loads, the transaction list with
     * its decoration, the card pager with centred pages, and the bottom sheet that opens when the
     * card area is tapped.
     */
    private fun setupToolbarAndLists() {
        binding.toolbar.setBackgroundColor(bankColor)
        binding.toolbar.navigationIcon = getBackIconDrawable(requireContext(), bankFontColor)

        val settingMenu = binding.toolbar.menu.findItem(R.id.setting)
        // The icon is mutated before tinting, so the colour filter is not shared with other users
        // of the same drawable, and is then set back on the item.
        val drawable = binding.toolbar.menu.findItem(R.id.setting).icon
        drawable?.mutate()?.colorFilter = PorterDuffColorFilter(bankFontColor, PorterDuff.Mode.SRC_ATOP)
        settingMenu.icon = drawable

        val vBg = binding.vTopBackground
        vBg.setBackgroundColor(bankColor)

        // On the first view selectedCardNumber is still null, so the first page loads without a
        // card filter. The detail load feeds assetDetail and the transaction load feeds
        // transaction, both observed later.
        asset?.let {
            viewModel.loadAssetDetail(it.assetId)
            val orderBy = if (prefUtil.getTransactionSort() == 0) "itime" else "ptime"
            viewModel.loadTransactions(it.assetId, orderBy, true, selectedCardNumber)
        }

        val rcv = binding.rcv
        rcv.layoutManager = LinearLayoutManager(requireContext())
        // With a fixed size the list does not re-measure itself when its items change.
        rcv.setHasFixedSize(true)
        rcv.adapter = mAdapter
        // The decoration casts the adapter to TransactionAdapter and reads its list, so this list
        // must keep that adapter.
        rcv.addItemDecoration(GroupItemDecoration())

        val cardPager = binding.cardPager
        cardPager.adapter = cardAdapter
        // One page is kept on each side, so the neighbours peeking in at the edges are already
        // laid out.
        cardPager.offscreenPageLimit = 1
        // ViewPager2's first child is its internal RecyclerView; padding that view is what lets
        // neighbouring pages show.
        val recyclerView = cardPager.getChildAt(0) as RecyclerView
        recyclerView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            // centre the 248dp wide card horizontally
            val padding = dimensionToPixels(recyclerView.context, TypedValue.COMPLEX_UNIT_DIP, 248f)
            val bottomPadding = 4f
            val ss = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                bottomPadding,
                recyclerView.resources.displayMetrics
            ).toInt()
            // Example: a pager 360px wide with the card at 248px gives (360 - 248) / 2 = 56px of
            // padding on each side. One card sits in the middle, and clipToPadding false lets the
            // neighbours draw into those 56px.
            val offset = (v.width - padding) / 2
            recyclerView.setPadding(offset, 0, offset, ss)
            recyclerView.clipToPadding = false
        }

        // A 16dp gap between pages is added by MarginPageTransformer, which runs after the scaling
        // transformer.
        val margin = 16f
        val pageMarginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            margin,
            cardPager.resources.displayMetrics
        ).toInt()
        val compositePageTransformer = CompositePageTransformer()
        compositePageTransformer.addTransformer(ScalePageTransformer())
        compositePageTransformer.addTransformer(MarginPageTransformer(pageMarginPx))
        cardPager.setPageTransformer(compositePageTransformer)
        // Each page change sets the filter and restarts the transaction list for that card.
        cardPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The item is read through the pager's RecyclerView adapter, which is cardAdapter;
                // a position outside the list gives null.
                val card = (recyclerView.adapter as? CardAdapter)?.currentList?.getOrNull(position)
                // A card that has not been edited yet is filtered by its name instead of a card
                // number; any other item type clears the filter.
                selectedCardNumber = when (card) {
                    is CreditCardAsset -> card.cardNumber
                    is NotEditedCreditCard -> card.name
                    else -> null
                }
                // Changing card reloads transactions from this month, as a bank event does, and
                // marks a reload so the list returns to the top.
                asset?.let {
                    // Set before the load, so the list that arrives for the new card scrolls to
                    // the top.
                    isReloadTransaction = true
                    val orderBy = if (prefUtil.getTransactionSort() == 0) "itime" else "ptime"
                    viewModel.loadNextTransactions(it.assetId, orderBy, selectedCardNumber)
                }
            }
        })
        val transactionBottomSheet = binding.transactionBottomSheet
        binding.root.onLayoutChange(ScrollBoundsAction(transactionBottomSheet, this))
        // The handler runs as a coroutine, so delay suspends it: the sheet fades and slides in
        // over 200ms, and only after that is the card area hidden. Clickability is turned off
        // first, so further taps are ignored while this runs.
        binding.cardIntoContainer.onClick {
            binding.cardIntoContainer.isClickable = false
            transactionBottomSheet.visibility = View.VISIBLE
            val duration = 200L
            ViewCompat.animate(transactionBottomSheet)
                .alpha(1f)
                .translationY(0f)
                .setDuration(duration)
                .start()

            delay(duration)
            binding.cardIntoContainer.visibility = View.INVISIBLE
        }
        // White background shape for the sheet: createColoredShape gets 10f for its first two
        // radius arguments and 0f for its last two.
        transactionBottomSheet.background = createColoredShape(
            requireContext(),
            Color.WHITE,
            10f,
            10f,
            0f,
            0f
        )
    }

    private fun observeBankEvents() {
        // This observer is bound to the view's lifecycle, so it is removed when the view is
        // destroyed. Only UPDATE events are handled.
        StateHolder.getInstance().observe(viewLifecycleOwner) { event ->
            if (event != null && event.name == ActionType.UPDATE) {
                // An update reloads the detail and restarts transactions with the current card
                // filter and sort, marking a reload so the new list starts at the top.
                asset?.let {
                    viewModel.loadAssetDetail(it.assetId)
                    isReloadTransaction = true
                    viewModel.loadNextTransactions(
                        it.assetId,
                        if (prefUtil.getTransactionSort() == 0) "itime" else "ptime",
                        selectedCardNumber
                    )
                }

                // A CARD_ID other than the -1 default means the update names a card, so the reason
                // dialog opens for it. Missing CARD_TYPE_ID and IMAGE_ID default to 0, and a
                // missing CARD_NAME becomes an empty string.
                if (event.bundle.getInt("CARD_ID", -1) != -1) {
                    asset?.let { asset ->
                        applyReasonDialogFragment = ApplyReasonDialogFragment
                            .newInstance(
                                asset.assetId,
                                event.bundle.getInt("CARD_ID", -1),
                                event.bundle.getInt("CARD_TYPE_ID"),
                                event.bundle.getInt("IMAGE_ID"),
                                event.bundle.getString("CARD_NAME").orEmpty()
                            )
                            .apply {
                                // Back presses and outside taps do not dismiss it, and it is shown
                                // in the child fragment manager, so it belongs to this fragment.
                                isCancelable = false
                                this.show(this@CreditCardAssetDetailFragment.childFragmentManager, "ApplyReasonDialogFragment")
                            }
                    }

                }
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so they stop with the view and are added
     * again for each new view.
     */
    private fun observeViewModel() {
        // On success the loaded detail replaces asset, so later loads and the settings menu use
        // it; it!! requires a non-null value on success. An error only shows its message as a
        // toast.
        viewModel.assetDetail.observe(viewLifecycleOwner) { resource ->
            resource.dispatch(
                onSuccess = {
                    asset = it!!.assetDetail
                    this.bindAsset(it.assetDetail, it.extraInfo)
                },
                onError = { _, message ->
                    message.showAppToast()
                }
            )
        }

        // An empty list shows the hint and hides the list. Otherwise the adapter diffs the new
        // list against its current one.
        viewModel.transaction.observe(viewLifecycleOwner) { list: List<CreditCardTransaction> ->
            binding.transactionEmptyHint.setVisibleOrGone(list.isEmpty())
            binding.rcv.setVisibleOrGone(list.isNotEmpty())
            mAdapter.submitList(list)
            if (list.isNotEmpty()) {
                // Only reloads jump to the top; pages added by scrolling leave the position alone,
                // so the user stays where they were reading.
                if (isReloadTransaction) {
                    binding.rcv.layoutManager?.scrollToPosition(0)
                }
                isReloadTransaction = false
            }
        }

        // Progress is keyed by the view model's class, so Loading and Completed pair up on the
        // same key; any other state is ignored.
        viewModel.loadStatus.observe(viewLifecycleOwner) {
            when (it) {
                is Loading -> {
                    showProgress(viewModel::class)
                }
                is Completed -> {
                    hideProgress(viewModel::class)
                }
                else -> {
                }
            }
        }

        // Each new card list is diffed against the current one by CreditCardDiffCallback.
        viewModel.creditCardAssets.observe(viewLifecycleOwner) { cards ->
            cardAdapter.submitList(cards)
        }

        // The first branch shows progress, the second hides it, closes the reason dialog and
        // reloads the asset detail, and the third only hides it.
        viewModel.modifyCreditCardType.observe(viewLifecycleOwner) { resource ->
            resource.dispatch(
                { isLoading, _ ->
                    if (isLoading) showProgress(viewModel::class)
                },
                ModifyCompletedHandler(this, viewModel),
                { _, _ ->
                    hideProgress(viewModel::class)
                }
            )
        }
    }

    private fun setToolbarTitle(title: String) {
        binding.toolbar.title = title
    }

    /** Closes the progress dialog keyed by the page, e.g. once a card change is saved or failed. */
    fun dismissLoading(page: KClass<*>) = hideProgress(page)

    /**
     * Behaves exactly like dismissLoading: hides the progress keyed by the given class.
     */
    fun onNavigationEvent(page: KClass<*>) = hideProgress(page)

    /**
     * Fills the header from a loaded asset and its extra info: title, note, available credit, used
     * amount with its bar, and the current-bill row. It runs on each successful detail load.
     */
    @SuppressLint("SetTextI18n")
    fun bindAsset(asset: AssetSchema, extra: ExtraAssetInfo) {
        setToolbarTitle("${asset.bankName}-${asset.assetName}")
        binding.toolbar.setTitleTextColor(bankFontColor)

        binding.noteText.text = asset.note
        binding.noteText.setVisibleOrGone(!asset.note.isNullOrEmpty())

        val vBgLayoutParams = binding.vTopBackground.layoutParams as ConstraintLayout.LayoutParams
        // The header background grows from 56dp to 80dp when the note line is shown.
        val height = if (asset.note.isNullOrEmpty()) 56f else 80f
        vBgLayoutParams.height = dimensionToPixels(requireContext(), TypedValue.COMPLEX_UNIT_DIP, height)
        binding.vTopBackground.layoutParams = vBgLayoutParams

        // When available credit is zero, both amounts show placeholders and the bar
        // is empty.
        if (asset.availableLine.compareTo(BigDecimal.ZERO) == 0) {
            binding.tvAvailableValue.text = "銀行未提供"
            binding.tvBalanceValue.text = "$ --"
            binding.progress.setPercent(0f)
        } else {
            binding.tvAvailableValue.text = asset.availableLine.toDouble().format("可用額度 $ #,###;可用額度 $ -#,###")
            // The used amount is the credit line minus the available line; e.g. a line of 50,000
            // with 30,000 available gives 20,000.
            val balance = subtractAmount(asset.creditLine, asset.availableLine).toDouble()
            binding.tvBalanceValue.text = balance.format("$ #,###;$ -#,###")

            if (balance <= 0.0) {
                binding.progress.setPercent(0f)
            } else {
                val balanceBD = BigDecimal(balance)
                // The bar value is the used amount divided by the available line, kept to 4
                // places: with 20,000 used and 30,000 available it is 0.6667. A used amount of
                // zero or less leaves the bar empty.
                val percentage = divideAmount(balanceBD, asset.availableLine, 4).toFloat()
                binding.progress.setPercent(percentage)
            }
        }
        val billValue = binding.tvBillValue
        // With no bill the row shows a grey placeholder and cannot be clicked. Otherwise the bill
        // is stored and the row becomes clickable.
        when {
            extra.bill == null -> {
                this.bill = null
                billValue.text = "--"
                billValue.textColorResource = R.color.mb_999999
                binding.currentBill.isClickable = false
            }
            else -> {
                this.bill = extra.bill
                binding.currentBill.isClickable = true
                // A bill counts as paid when alreadyPayment reaches payment. E.g. 3,000 paid of
                // 3,000 shows the paid text, while 2,000 paid of 3,000 shows the full payment, $
                // 3,000, not the remainder.
                if (this.bill!!.alreadyPayment >= this.bill!!.payment) {
                    billValue.text = "已繳清"
                    billValue.textColorResource = R.color.mb_666666
                } else {
                    billValue.text = this.bill!!.payment.toDouble().format("$ #,###;$ -#,###")
                    billValue.textColorResource = R.color.mb_333333
                }
            }
        }
    }

    /**
     * The back button casts parentFragment to BaseFragment, so this fragment must be hosted inside
     * one.
     */
    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener {
            (parentFragment as BaseFragment).popFragmentOrFinish()
        }

        // Opens the bill status for the stored bill, passing whether it is still unpaid by the
        // same comparison bindAsset uses; with no bill nothing happens.
        binding.currentBill.setOnClickListener {
            bill?.also {
                val isUnpaid = it.alreadyPayment < it.payment
                FragmentNavigator.showBillStatusFragment(
                    parentFragmentManager,
                    it.id,
                    isUnpaid
                )
            }
        }

        // Opens the card settings in R.id.container when the host is SupportActivity and in
        // R.id.tabContainer otherwise. Without an asset a toast is shown instead.
        binding.toolbar.menu.findItem(R.id.setting)
            .setOnMenuItemClickListener {
                asset?.also {
                    FragmentNavigator.showCreditCardSettingFragment(
                        parentFragmentManager,
                        it.assetId,
                        if (requireActivity() is SupportActivity) {
                            R.id.container
                        } else {
                            R.id.tabContainer
                        }
                    )
                } ?: kotlin.run {
                    "信用卡不存在".showAppToast()
                }
                // Returning false reports the click as not consumed by this listener.
                return@setOnMenuItemClickListener false
            }
        binding.rcv.addOnScrollListener(scrollListener)
    }

    /**
     * Pager adapter for three item kinds. The layout id doubles as the view type, so
     * getItemViewType and onCreateViewHolder must list the same three layouts; any other CardItem
     * type throws.
     */
    class CardAdapter : ListAdapter<CardItem, RecyclerView.ViewHolder>(CreditCardDiffCallback) {
        override fun getItemCount(): Int {
            return currentList.size
        }

        /**
         * Analytics instance obtained on first use, which is the first card tap.
         */
        private val firebaseAnalytics: FirebaseAnalytics by lazy {
            Firebase.analytics
        }

        /**
         * Chooses the layout from the item's class; TotalCardInfo, CreditCardAsset and
         * NotEditedCreditCard each have their own.
         */
        override fun getItemViewType(position: Int): Int {
            return when (currentList[position]) {
                is TotalCardInfo -> R.layout.item_total_credit_card_info
                is CreditCardAsset -> R.layout.item_credit_card_asset
                is NotEditedCreditCard -> R.layout.item_not_edited_card
                else -> {
                    throw IllegalStateException("unknown vo type")
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.tag = position
            // The casts match because the view type, and so the holder, was chosen from the same
            // item class at this position.
            when (holder) {
                is TotalInfoViewHolder -> holder.bind(currentList[position] as TotalCardInfo)
                is CardViewHolder -> holder.bind(currentList[position] as CreditCardAsset)
                is NotEditedCardViewHolder -> holder.bind(currentList[position] as NotEditedCreditCard)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                R.layout.item_credit_card_asset -> {
                    CardViewHolder(
                        ItemCreditCardAssetBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
                R.layout.item_not_edited_card -> {
                    NotEditedCardViewHolder(
                        ItemNotEditedCardBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
                R.layout.item_total_credit_card_info -> {
                    TotalInfoViewHolder(
                        ItemTotalCreditCardInfoBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
                else -> throw IllegalStateException("unknown view type")
            }
        }

        /**
         * Binds the card name, the last digits after the dots, and the image with 8dp corners. A
         * tap logs assetDetail_card_click with isEmpty false and opens CardManagementActivity for
         * this card.
         */
        inner class CardViewHolder(val binding: ItemCreditCardAssetBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(cardAsset: CreditCardAsset): ItemCreditCardAssetBinding {
                binding.cardName.text = cardAsset.name
                binding.cardNumber.text = " ···· ${cardAsset.cardNumber}"

                // Glide gets the application context, so the image request is not tied to an
                // activity's lifecycle.
                Glide.with(binding.cardImage.context.applicationContext)
                    .load(cardAsset.imageLink)
                    .centerCrop().into(binding.cardImage)
                binding.cardImage.apply {
                    this.shapeAppearanceModel = this.shapeAppearanceModel
                        .withCornerSize(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                8f,
                                context.resources.displayMetrics
                            )
                        )
                }

                binding.root.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putBoolean("isEmpty", false)
                    firebaseAnalytics.logEvent("assetDetail_card_click", bundle)
                    binding.root.context.startActivity(
                        CardManagementActivity.newIntent(binding.root.context, cardAsset)
                    )
                }
                return binding
            }
        }

        /**
         * Item for the combined page: gradient card background, unposted amount, closing day, and
         * a hint that opens a dialog.
         */
        inner class TotalInfoViewHolder(val binding: ItemTotalCreditCardInfoBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(totalCardInfo: TotalCardInfo): ItemTotalCreditCardInfoBinding {
                binding.cardImage.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    arrayOf(
                        ContextCompat.getColor(binding.root.context, R.color.mb_38b6b6),
                        ContextCompat.getColor(binding.root.context, R.color.mb_blue)
                    ).toIntArray()
                ).apply {
                    cornerRadius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        binding.root.context.resources.displayMetrics
                    )
                }

                // A null unposted amount shows "$ --" instead of a formatted figure.
                binding.unPostedAmount.text = if (totalCardInfo.unPostedAmount != null) {
                    totalCardInfo.unPostedAmount!!.toDouble().format("$ #,###;$ -#,###")
                } else "$ --"

                // A null closing day gets fallback text instead of a day number.
                binding.closeDay.text = if (totalCardInfo.closeDay != null) {
                    "${totalCardInfo.closeDay}日結帳 "
                } else {
                    "結帳日未提供"
                }
                // The dialog is not cancelable, so it closes only through its single button.
                binding.hint.setOnClickListener {
                    AlertDialog.Builder(binding.root.context)
                        .setMessage("出帳金額為 Coinleaf 換算，實際金額以銀行為準。")
                        .setPositiveButton(R.string.got_it) { _, _ -> }
                        .setCancelable(false)
                        .create()
                        .apply { show() }
                }
                return binding
            }
        }

        /**
         * Card with no edited details: only its name follows the dots, and a tap logs isEmpty true
         * before opening CardManagementActivity for it.
         */
        inner class NotEditedCardViewHolder(private val binding: ItemNotEditedCardBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(notEditedCreditCard: NotEditedCreditCard): ItemNotEditedCardBinding {
                binding.cardNumber.text = " ···· ${notEditedCreditCard.name}"

                binding.root.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putBoolean("isEmpty", true)
                    firebaseAnalytics.logEvent("assetDetail_card_click", bundle)
                    binding.root.context.startActivity(
                        CardManagementActivity.newIntent(binding.root.context, notEditedCreditCard)
                    )
                }
                return binding
            }
        }
    }

    /**
     * Keeps its own mutable list and diffs each submitted list against it. GroupItemDecoration
     * reads that list directly by adapter position for each row's group and total.
     */
    class TransactionAdapter(val callback: OnTransactionClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The only copy of the rows; it is replaced only through submitList.
         */
        val list: MutableList<CreditCardTransaction> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
            return TransactionViewHolder(
                ItemTransactionV3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        /**
         * The diff is computed against the old contents before they are replaced, then dispatched,
         * so the adapter already holds the new data when RecyclerView applies the updates. It runs
         * on the calling thread.
         */
        fun submitList(newList: List<CreditCardTransaction>) {
            val result = DiffUtil.calculateDiff(TransactionDiffCallback(this.list, newList))
            this.list.clear()
            this.list.addAll(newList)
            result.dispatchUpdatesTo(this)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as TransactionViewHolder).bind(list[position])
        }

        /**
         * With a payload the holder binds the payload itself, which getChangePayload sets to the
         * new transaction, so partial updates still show the new data.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            if (payloads.isEmpty()) {
                (holder as TransactionViewHolder).bind(list[position])
            } else {
                (holder as TransactionViewHolder).bind((payloads[0] as CreditCardTransaction))
            }
        }

        inner class TransactionViewHolder(private val binding: ItemTransactionV3Binding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Fills one row: category, day and month, summary, bank badge, asset name, amount, and
             * an optional label with split icon. Colours are set on every bind because holders are
             * reused.
             */
            fun bind(item: CreditCardTransaction) = binding.apply {
                val card = item.bank
                val category = item.category
                val transaction = item.transaction

                // The transaction time is in seconds and is multiplied by 1000 for the calendar's
                // milliseconds; month and day are then formatted separately in the Taiwan locale.
                val cal = GregorianCalendar()
                cal.timeInMillis = transaction.time * 1000L
                tvCategory.text = category.name
                tvMonth.text = SimpleDateFormat("M月", Locale.TAIWAN).format(cal.time)
                tvDay.text = SimpleDateFormat("d", Locale.TAIWAN).format(cal.time)
                tvSummary.text = transaction.summary

                // Bank badge: a 3dp-rounded background in the bank's colour with matching text
                // colour, both taken from the card's code.
                val gd = GradientDrawable()
                val bgColorRes = MerchantColors.getMerchantBgColorRes(card.code)
                gd.setColor(ContextCompat.getColor(tvBank.context, bgColorRes))
                tvBank.textColorResource = MerchantColors.getMerchantTextColorRes(card.code)
                gd.cornerRadius = DeviceUtils.dpToPx(3f, tvBank.context).toFloat()
                tvBank.background = gd
                tvBank.text = card.name

                tvAssetName.text = transaction.assetName
                // TWD amounts get a $ prefix; other currencies use their currency id, so 12.5 in
                // USD shows as USD 12.5.
                tvAmount.text = if (transaction.currencyId == "TWD") {
                    transaction.originAmount.toDouble().format("$ #,###.##;$ -#,###.##")
                } else {
                    transaction.originAmount.toDouble()
                        .format("${transaction.currencyId} #,###.##;${transaction.currencyId} -#,###.##")
                }
                // Type 3 rows are drawn entirely in the faded mb_4c252829; other rows use the
                // normal colours, with positive amounts in mb_00b33c and zero or negative amounts
                // in mb_e6000000.
                if (transaction.transactionType == 3) {
                    tvCategory.textColorResource = R.color.mb_4c252829
                    tvSummary.textColorResource = R.color.mb_4c252829
                    tvAmount.textColorResource = R.color.mb_4c252829
                    tvAssetName.textColorResource = R.color.mb_4c252829
                } else {
                    tvCategory.textColorResource = R.color.mb_467fcc
                    tvSummary.textColorResource = R.color.mb_e6000000
                    tvAssetName.textColorResource = R.color.mb_99252829
                    tvAmount.textColorResource =
                        when {
                            transaction.originAmount > BigDecimal.ZERO -> R.color.mb_00b33c
                            else -> R.color.mb_e6000000
                        }
                }

                // The label shows when the transaction is not charged or is split; a split-only
                // row shows the split icon with empty text.
                tvOtherInfo.text = if (transaction.isNotCharged) "未出帳" else ""
                tvOtherInfo.textColorResource =
                    when (transaction.transactionType) {
                        3 -> R.color.mb_4c252829
                        else -> R.color.mb_99252829
                    }
                tvOtherInfo.setVisibleOrGone(transaction.isNotCharged || transaction.isSplit)

                if (transaction.isSplit) {
                    // A fresh mutated copy of the icon, so its colour filter does not tint other
                    // uses of ic_split. Bounds are set explicitly because setCompoundDrawables,
                    // unlike its intrinsic-bounds variant, draws with the drawable's own bounds.
                    val dividerDrawable = ContextCompat.getDrawable(tvOtherInfo.context, R.drawable.ic_split)?.constantState?.newDrawable()?.mutate()?.also {
                        if (transaction.transactionType == 3) {
                            it.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(tvOtherInfo.context, R.color.mb_4c252829), PorterDuff.Mode.SRC_ATOP)
                        } else {
                            it.colorFilter = PorterDuffColorFilter(Color.parseColor("#252829"), PorterDuff.Mode.SRC_ATOP)
                        }
                        val size = DeviceUtils.dpToPx(20f, tvOtherInfo.context)
                        it.setBounds(0, 0, size, size)
                    }
                    tvOtherInfo.compoundDrawablePadding = DeviceUtils.dpToPx(4f, tvOtherInfo.context)
                    tvOtherInfo.setCompoundDrawables(dividerDrawable, null, null, null)
                } else {
                    // Cleared on rows that are not split, because a reused holder may still carry
                    // the icon.
                    tvOtherInfo.setCompoundDrawables(null, null, null, null)
                }

                // Only the first click in each second is passed on, so a quick double tap opens
                // the detail once.
                root.clicks().throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        callback.onTransactionClick(item.transaction.id)
                    }
            }
        }

        /**
         * Rows match by transaction id; contents compare group, total, id, split flag, type, asset
         * name, amount and summary.
         */
        inner class TransactionDiffCallback(
            private val oldList: List<CreditCardTransaction>,
            private val newList: List<CreditCardTransaction>
        ) :
            DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition].group == newList[newItemPosition].group &&
                        oldList[oldItemPosition].total == newList[newItemPosition].total &&
                        oldList[oldItemPosition].transaction.id == newList[newItemPosition].transaction.id &&
                        oldList[oldItemPosition].transaction.isSplit == newList[newItemPosition].transaction.isSplit &&
                        oldList[oldItemPosition].transaction.transactionType == newList[newItemPosition].transaction.transactionType &&
                        oldList[oldItemPosition].transaction.assetName == newList[newItemPosition].transaction.assetName &&
                        oldList[oldItemPosition].transaction.originAmount == newList[newItemPosition].transaction.originAmount &&
                        oldList[oldItemPosition].transaction.summary == newList[newItemPosition].transaction.summary

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition].transaction.id == newList[newItemPosition].transaction.id

            /**
             * The payload is the whole new item, which onBindViewHolder binds directly.
             */
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
                return newList[newItemPosition]
            }
        }

        interface OnTransactionClickListener {
            fun onTransactionClick(id: Int)
        }
    }

    /**
     * Contents are equal when the items are equal by ==. Identity is the same id for two assets,
     * two not-edited cards, or a not-edited card that has become an asset, so that card is treated
     * as the same item once edited. The reverse pair and TotalCardInfo fall back to ==.
     */
    object CreditCardDiffCallback : DiffUtil.ItemCallback<CardItem>() {
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: CardItem, newItem: CardItem): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: CardItem, newItem: CardItem): Boolean {
            return if (oldItem is CreditCardAsset && newItem is CreditCardAsset) {
                oldItem.id == newItem.id
            } else if (oldItem is NotEditedCreditCard && newItem is NotEditedCreditCard) {
                oldItem.id == newItem.id
            } else if (oldItem is NotEditedCreditCard && newItem is CreditCardAsset) {
                oldItem.id == newItem.id
            } else {
                oldItem == newItem
            }
        }
    }

    /**
     * Draws group headers over the transaction list and a divider under rows. A row that opens a
     * group gets 44dp of top space for the header, other rows get 1dp below for the divider, and
     * the last row gets 24dp below.
     */
    private class GroupItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Height of the header measured on the latest draw, used to place headers.
         */
        private var topGap: Float = 0f
        private var itemCount = -1

        /**
         * Lays out a detached header view at the list's width so it can be drawn straight onto the
         * canvas; its height becomes topGap.
         */
        private fun measureGroupHeader(recyclerView: RecyclerView, groupHeaderView: View) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
            val heightSpec =
                View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.UNSPECIFIED)
            val childWidth = ViewGroup.getChildMeasureSpec(
                widthSpec,
                recyclerView.paddingLeft + recyclerView.paddingRight,
                groupHeaderView.layoutParams.width
            )
            val childHeight = ViewGroup.getChildMeasureSpec(
                heightSpec,
                recyclerView.paddingTop + recyclerView.paddingBottom,
                groupHeaderView.layoutParams.height
            )
            groupHeaderView.measure(childWidth, childHeight)
            groupHeaderView.layout(
                0,
                0,
                groupHeaderView.measuredWidth,
                groupHeaderView.measuredHeight
            )
            topGap = groupHeaderView.height.toFloat()
        }

        /**
         * The count is refreshed on each call, so the last-row check uses the current list. Rows
         * not bound to an adapter position get no offsets.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter as TransactionAdapter
            itemCount = adapter.itemCount
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            // Example with groups A, A, B: position 0 gets 44dp on top; position 1 only 1dp below;
            // position 2 opens B, so it gets 44dp on top and, as the last row, 24dp below instead
            // of 1dp.
            if (position == 0) {
                outRect.top = DeviceUtils.dpToPx(44f, parent.context)
            } else if (position > 0) {
                if (isFirstInGroup(position, adapter)) {
                    outRect.top = DeviceUtils.dpToPx(44f, parent.context)
                    outRect.bottom = DeviceUtils.dpToPx(1f, parent.context)
                } else {
                    outRect.bottom = DeviceUtils.dpToPx(1f, parent.context)
                }
            }
            if (position == itemCount - 1) {
                outRect.bottom = DeviceUtils.dpToPx(24f, parent.context)
            }
        }

        /**
         * Draws the dividers under the rows; onDrawOver draws the headers on top afterwards.
         */
        override fun onDraw(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.onDraw(canvas, parent, state)
            val childCount = parent.childCount
            val adapter = parent.adapter as TransactionAdapter
            for (i in 0..childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION) {
                    continue
                }
                val groupName = adapter.list[position].group
                // A 1dp divider from 16dp in to the right edge is drawn under a row whose next row
                // is in the same group. isFirstInGroup returns false past the end, so the last row
                // gets one too; rows with an empty group get none.
                if (groupName.isNotEmpty() && !isFirstInGroup(position + 1, adapter)) {
                    ColorDrawable(ContextCompat.getColor(parent.context, R.color.mb_1e000000)).apply {
                        val left = DeviceUtils.dpToPx(16f, parent.context)
                        this.setBounds(
                            left,
                            child.bottom,
                            parent.width,
                            child.bottom + DeviceUtils.dpToPx(1f, parent.context)
                        )
                    }.draw(canvas)
                }
            }
        }

        /**
         * Walks the visible children from top to bottom and draws a header for the first visible
         * row of each non-empty group. The topmost header sticks at the top; later ones sit in
         * their row's 44dp top space.
         */
        override fun onDrawOver(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.onDrawOver(canvas, parent, state)
            val childCount = parent.childCount
            val adapter = parent.adapter as TransactionAdapter
            var previousGroupName = ""
            for (i in 0..childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION) {
                    continue
                }
                val groupName = adapter.list[position].group
                if (groupName.isNotEmpty() && groupName != previousGroupName) {
                    val groupHeaderView = ViewCreditCardAssetDetailGroupBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).apply {
                        this.tvTitle.background =
                            createColoredShape(
                                parent.context,
                                ContextCompat.getColor(parent.context, R.color.mb_f5f5f5),
                                8f,
                                0f,
                                8f,
                                0f
                            )
                        tvTitle.text = groupName
                        tvTitle.setTextColor(ContextCompat.getColor(root.context, R.color.mb_e6000000))
                        tvTotal.text = adapter.list[position].total.toDouble().format("總計 $ #,###;總計 $ -#,###")
                        tvTotal.setTextColor(ContextCompat.getColor(root.context, R.color.mb_e6000000))
                    }
                    measureGroupHeader(parent, groupHeaderView.root)

                    // The header's bottom edge is placed at top and never above topGap, so the
                    // first visible group's header stays pinned while its rows scroll under it.
                    var top = maxOf(topGap, child.top.toFloat())
                    // When the next row starts another group and this row's bottom is above the
                    // pinned line, the header follows that bottom and is pushed up. E.g. with
                    // topGap 44 and a last-of-group row ending at 30, the header is drawn from -14
                    // to 30.
                    if (position + 1 < adapter.itemCount && adapter.list[position + 1].group != groupName && child.bottom < top) {
                        top = child.bottom.toFloat()
                    }
                    canvas.save()
                    canvas.translate(0f, top - topGap)
                    groupHeaderView.root.draw(canvas)
                    canvas.restore()
                }
                previousGroupName = groupName
            }
        }

        /**
         * Position 0 opens a group. Inside the list, a row opens one when its group differs from
         * the previous row's; a position at or past the end returns false.
         */
        private fun isFirstInGroup(pos: Int, adapter: TransactionAdapter): Boolean {
            return when {
                pos == 0 -> {
                    true
                }
                pos < adapter.itemCount -> {
                    adapter.list[pos - 1].group != adapter.list[pos].group
                }
                else -> {
                    false
                }
            }
        }
    }
}
