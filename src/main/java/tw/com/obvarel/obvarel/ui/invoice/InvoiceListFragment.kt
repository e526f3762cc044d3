/*
 * Shows a paged invoice list for one invoice account, plus a horizontal strip for switching
 * accounts, a cash-asset picker and a dialog for adding a cash account. onViewCreated sets up the
 * toolbar, list and picker view, registers the ViewModel observers and then asks the ViewModel to
 * load invoices and cash assets. Results come back through LiveData callbacks that fill the views.
 * Choosing an account sets its id on the ViewModel, retitles the toolbar and starts the paged-data
 * subscription once per view. The toolbar menu toggles edit mode, which swaps the menu icon, shows
 * the cash row and redraws the invoice groups.
 */
package tw.com.obvarel.obvarel.ui.invoice

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vo.AssetItem
import app.vo.ReviewTag
import app.extensions.AppUtils
import app.extensions.ViewExtensions
import app.extensions.setVisibleOrGone
import com.jakewharton.rxbinding4.view.clicks
import app.model.ActionRequest
import app.model.ActionType
import io.reactivex.rxjava3.kotlin.addTo
import model.EditMode
import app.model2.CashInfoDetail
import app.model2.FourthDataPageResponse
import app.model2.InvoiceReview
import app.model2.SelectInvoice
import app.vo.EditableItem
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.CashAddDialogBinding
import tw.com.obvarel.obvarel.databinding.FragmentInvoiceListBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit

class InvoiceListFragment : HiltInvoiceFragment(R.layout.fragment_invoice_list) {

    companion object {
        @JvmField
        val TAG: String = InvoiceListFragment::class.java.name
        /**
         * Argument key for an account id; when it is present, the review whose accountId matches
         * is chosen first instead of the first review.
         */
        const val EXTRA_ACCOUNT_ID = "EXTRA_ACCOUNT_ID"
    }

    // ViewModel
    private val viewModel: InvoiceViewModel by viewModels()

    // ViewBinding
    private val binding by FragmentViewBindingProperty(FragmentInvoiceListBinding::class.java, this)

    // 數據
    private val mListReview = ArrayList<InvoiceReview>()

    private val accountId: Int? by lazy {
        // Read once on first use; null when the key is absent, while a non-null value that is not
        // an Int makes the cast throw.
        arguments?.get(EXTRA_ACCOUNT_ID) as Int?
    }

    // ViewBinding for Dialog
    private val dialogBinding: CashAddDialogBinding by lazy {
        // Passing binding.root with attach set to false gives the dialog layout its params without
        // adding it to the fragment's view, so the AlertDialog can host it.
        CashAddDialogBinding.inflate(LayoutInflater.from(requireContext()), binding.root, false)
    }

    // Dialog
    private val cashDialog: AlertDialog by lazy {
        // The positive button gets a null listener, so a tap does not auto-dismiss the dialog; the
        // show listener below handles the tap and can keep the dialog open on an empty name.
        AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.add, null)
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialogBinding.edtContainer.error = ""
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .apply {
                // Runs on every show: it empties the name field and adds a click subscription on
                // the positive button to disposable.
                setOnShowListener {
                    dialogBinding.etName.setText("")
                    getButton(AlertDialog.BUTTON_POSITIVE).clicks()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            // throttleFirst lets only the first tap in each one-second window
                            // through; an empty name sets an error on the container and keeps the
                            // dialog open.
                            if (dialogBinding.etName.text.toString().isEmpty()) {
                                dialogBinding.edtContainer.error = getString(R.string.data_error)
                            } else {
                                // Nothing here dismisses the dialog; apart from the cancel button,
                                // only toggleCashDialog, driven by isShowCashLiveData, hides it.
                                addCashAccount(dialogBinding.etName.text.toString())
                            }
                        }
                        .addTo(disposable)
                }
            }
    }

    // Adapter
    private val reviewAdapter by lazy { InvoiceReviewAdapter() }
    /**
     * Built lazily with the fragment's ViewModel instance, so it is created on first use in
     * setupRecyclerView.
     */
    private val invoiceListAdapter by lazy { InvoiceGroupAdapter(viewModel) }

    // region Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme and status-bar colour are set on the host activity, not on this fragment's views.
        requireActivity().apply {
            setTheme(R.style.InvoiceListTheme)

            // The light-status-bar flag exists only from API 23, so older versions only get the
            // colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 設置狀態欄顏色
                MerchantColors.applyStatusBarColor(this,R.color.mb_blue)
                // 清除亮色狀態欄標誌（淺色字）
                window.decorView.apply {
                    // "and inv()" clears just the light-status-bar bit and keeps every other flag,
                    // e.g. flags 0x2000 or 0x400 combined become 0x400, which gives light text on
                    // the blue bar.
                    systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }else {
                MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()
        setupContentView()

        // Observers are registered before loadData, so the callbacks are already in place when the
        // load results arrive.
        observeViewModel()
        loadData()
    }

    override fun getScreenName() = "InvoiceListFragment"

    // endregion

    // region Setup Methods

    private fun setupAssetSpinner(assets: List<AssetItem>) {
        // The spinner items are the AssetItem objects themselves, so each row shows the item's
        // toString().
        ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, assets).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }.also { adapter ->
            binding.spinSort.adapter = adapter
            binding.spinSort.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Mirrors the chosen asset's name into tvContent, which stands in for the
                    // spinner, and passes its assetId to the ViewModel.
                    binding.tvContent.text = assets[position].name
                    viewModel.setCashAssetId(assets[position].assetId)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    // pagedChangeList is a new LiveData on each read, so the view that observes it is kept here.
    private var pagesOwner: LifecycleOwner? = null

    private fun observeInvoicePages() {
        // Returns early when this view is already observing; a recreated view has a new
        // viewLifecycleOwner and so subscribes again.
        if (pagesOwner === viewLifecycleOwner) return
        pagesOwner = viewLifecycleOwner
        viewModel.pagedChangeList.observe(viewLifecycleOwner) { pagingData ->
            invoiceListAdapter.submitData(lifecycle, pagingData)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = invoiceListAdapter
        }

        invoiceListAdapter.addLoadStateListener {
            // Only the refresh state drives the progress bar, so append or prepend loads never
            // show it.
            binding.progressBar.setVisibleOrGone(it.refresh is LoadState.Loading)
            if (it.refresh is LoadState.Error) {
                // A failed refresh shows a toast with the load error.
                AppUtils.showErrorToast((it.refresh as LoadState.Error).error)
            }
        }

        val controller = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)
        binding.recyclerView.layoutAnimation = controller
    }

    private fun setupReviewList() {
        // The switcher strip is built and shown only with two or more accounts; with zero or one
        // it is hidden.
        if (mListReview.size > 1) {
            LinearLayoutManager(activity).apply {
                orientation = RecyclerView.HORIZONTAL
                binding.reviewRecyclerView.layoutManager = this
            }

            val list = buildReviewTags()
            reviewAdapter.setListener(object : InvoiceReviewAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Keeps a single selection: every tag is cleared, the tapped one is marked,
                    // and that account becomes the selected one.
                    list.forEach { it.isSelected = false }
                    list[position].isSelected = true
                    reviewAdapter.submitList(list)
                    selectReview(list[position].review)
                }
            })
            binding.reviewRecyclerView.adapter = reviewAdapter
            reviewAdapter.submitList(list)
        }
        binding.reviewRecyclerView.visibility = if (mListReview.size > 1) View.VISIBLE else View.GONE
    }


    private fun setupToolbar() {
        with(binding.toolbar) {
            // mutate() gives this toolbar its own drawable copy, so the white tint does not change
            // other users of the same icon.
            navigationIcon = navigationIcon?.mutate()
                ?.apply { colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP) }

            setNavigationOnClickListener { onNavigationClick(it) }
            inflateMenu(R.menu.invoice_page)
            setOnMenuItemClickListener { onMenuItemClick(it) }
        }
    }

    private fun onNavigationClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.edit) {
            // Each tap on the edit item flips between NORMAL and EDIT.
            viewModel.setEditMode(if (viewModel.isNormalMode) EditMode.EDIT else EditMode.NORMAL)
        }
        return true
    }

    private fun setToolbarTitle(title: String) {
        // The title is the invoice string resource, then " - ", then the given text.
        binding.toolbar.title = "${getString(R.string.invoice)} - $title"
    }

    private fun updateEditState() {
        val resId = if (viewModel.isNormalMode) R.drawable.ic_font_accounting else R.drawable.ic_font_cancel
        // Index 0 is the first item inflated from R.menu.invoice_page.
        binding.toolbar.menu.getItem(0).icon = ContextCompat.getDrawable(requireContext(), resId)
        // The cash row is visible only in edit mode.
        binding.cashContainer.visibility = if (viewModel.isNormalMode) View.GONE else View.VISIBLE
    }

    private fun setupContentView() {
        binding.tvContent.apply {
            background = ViewExtensions.createStrokedShape(
                requireContext(),
                ColorStateList.valueOf(Color.TRANSPARENT),
                1f to ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.mb_979797)),
                5f, 5f, 5f, 5f
            )
        }
        binding.tvContent.setOnClickListener { onContentClick(it) }
    }

    private fun onContentClick(view: View) {
        // tvContent stands in for the spinner, so a tap on it opens the spinner's dropdown.
        binding.spinSort.performClick()
    }

    // endregion

    // region Helper Methods

    private fun buildReviewTags(): MutableList<ReviewTag> {
        // With an accountId, every tag whose accountId matches is selected, so an id of 7 over
        // accounts [3, 7] selects the second; with no accountId only index 0 is selected, and an
        // id that matches none selects nothing.
        return mListReview.mapIndexed { index, invoiceReview ->
            ReviewTag(
                invoiceReview,
                accountId?.let { it == invoiceReview.accountId } ?: (index == 0)
            )
        }.toMutableList()
    }

    // endregion

    // region ViewModel Observers

    private fun observeViewModel() {
        viewModel.apply {
            cashAssetInfoList.observe(viewLifecycleOwner) { onAssetsLoaded(it) }
            // editModeLiveData has two observers; on each emission this one updates the toolbar
            // and cash row, and the later one refreshes the groups.
            editModeLiveData.observe(viewLifecycleOwner) { onEditStateChanged(it) }
            copyResponse.observe(viewLifecycleOwner) { onInvoiceSaved(it) }
                isShowCashLiveData.observe(viewLifecycleOwner) { toggleCashDialog(it) }
            invoiceReviewList.observe(viewLifecycleOwner) { onReviewListChanged(it) }
            addCashInfoLiveData.observe(viewLifecycleOwner) { onCashAccountAdded(it) }
            loadStatus.observe(viewLifecycleOwner) { onMainEvent(it) }
            changeList.observe(viewLifecycleOwner) { onTagsChanged(it) }
            editModeLiveData.observe(viewLifecycleOwner) { onEditModeRefresh(it) }
        }
    }

    private fun toggleCashDialog(show: Boolean) {
        // Dismisses only when the dialog is showing.
        if (show) cashDialog.show() else if (cashDialog.isShowing) cashDialog.dismiss()
    }

    private fun onReviewListChanged(list: List<InvoiceReview>) {
        // The list is copied into mListReview because setupReviewList and buildReviewTags read
        // that field instead of the argument.
        mListReview.clear()
        list.forEach { mListReview.add(it) }
        if (list.isNotEmpty()) {
            // Only the first review with a matching accountId is selected; if accountId is set but
            // none match, no review is selected, so the title and paging are not set up.
            accountId?.let {
                for ((index, invoiceReview) in list.withIndex()) {
                    if (invoiceReview.accountId == it) {
                        selectReview(list[index])
                        break
                    }
                }
            } ?: selectReview(list[0])
        }
        setupReviewList()
    }

    private fun onCashAccountAdded(response: CashInfoDetail) {
        val assetId = response.assetId
        // The asset name comes from the dialog's text field, since only the id is read from the
        // response.
        val assetName = dialogBinding.etName.text.toString()
        val assets = listOf(AssetItem(assetId, assetName))
        // The asset list is replaced by this single new asset, it becomes the chosen asset, and
        // then the cash addition is requested.
        viewModel.setCashAssetInfoList(assets)
        viewModel.setCashAssetId(assetId)
        viewModel.requestCashAddition()
    }

    private fun onMainEvent(event: MainState) {
        // Any MainState other than Loading or Completed is ignored.
        if (event is Loading)
            showProgress(this::class)
        else if (event is Completed)
            hideProgress(this::class)
    }

    private fun onTagsChanged(list: List<EditableItem<SelectInvoice>>?) {
        invoiceListAdapter.refreshGroups()
    }

    private fun onEditModeRefresh(it: EditMode) {
        invoiceListAdapter.refreshGroups()
    }

    private fun onAssetsLoaded(assets: List<AssetItem>) {
        updateCashAccountViews(assets)
        if (assets.isNotEmpty()) setupAssetSpinner(assets)
    }

    private fun onEditStateChanged(state: EditMode) {
        updateEditState()
    }

    private fun onInvoiceSaved(invoiceResponse: FourthDataPageResponse) {
        // On save, the change flags are cleared, a snackbar shows the message (an empty string
        // when null), the change list is cleared, and an UPDATE request tagged with this class is
        // posted to StateHolder.
        viewModel.clearChangeFlags()
        (requireActivity() as MainActivity).showSnackbar(invoiceResponse.message.orEmpty())
        viewModel.clearChangeList()
        StateHolder.getInstance()
            .postValue(ActionRequest(InvoiceListFragment::class.java, ActionType.UPDATE))
    }

    // endregion

    // region ViewModel Actions

    private fun selectReview(invoiceReview: InvoiceReview) {
        viewModel.setAccountId(invoiceReview.accountId)
        // The toolbar shows the review's invoiceMemberId after the invoice prefix.
        setToolbarTitle(invoiceReview.invoiceMemberId)
        observeInvoicePages()
    }

    private fun updateCashAccountViews(cashInfos: List<AssetItem>) {
        // The picker can be opened only with two or more assets; with zero or one, tvNone shows
        // either the "no cash account" text or that single asset's name.
        binding.tvContent.isEnabled = cashInfos.size > 1
        binding.tvNone.apply {
            isVisible = cashInfos.size <= 1
            text = if (cashInfos.isEmpty()) getString(R.string.no_cash_account) else cashInfos[0].name
            background = ViewExtensions.createStrokedShape(
                context,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.cash_import_background)),
                1f to ColorStateList.valueOf(ContextCompat.getColor(context, R.color.mb_979797)),
                5f, 5f, 5f, 5f
            )
        }
        binding.tvImport.apply {
            background = ViewExtensions.createColorListShape(
                context,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.mb_blue)),
                5f, 5f, 5f, 5f
            )
            // The button reads "add" when there are no assets, otherwise "import transaction".
            text = if (cashInfos.isEmpty()) getString(R.string.add) else getString(R.string.import_transaction)
            // Each call adds a new throttled subscription that holds this call's cashInfos list;
            // the subscription is disposed with disposable.
            clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // With no asset, the tap asks the ViewModel to show the add-account dialog;
                    // otherwise it requests a cash addition right away.
                    if (cashInfos.isEmpty()) {
                        viewModel.setShowCash(true)
                    } else {
                        viewModel.requestCashAddition()
                    }
                }
                .addTo(disposable)
        }
    }

    private fun addCashAccount(keyword: String) {
        // The keyword is the account name entered in the dialog.
        viewModel.setCashAccount(keyword)
    }

    // endregion

    // region Data Loading

    private fun loadData() {
        // Invoices are requested first and cash assets second; both report back through the
        // observers registered in observeViewModel.
        viewModel.loadInvoices()
        viewModel.loadCashAssets()
    }

    // endregion
}
