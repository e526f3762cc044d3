/*
 * Shows the sync options for the merchant held in the shared view model and starts the one the
 * user picks. onViewCreated calls loadMerchant, which either leaves the screen when no merchant is
 * selected or builds the fixed views, asks the view model for agents and logs a page view;
 * observers are attached only when a merchant was set. Each agent that arrives becomes a card, and
 * clicking a card rebuilds the provider and sync-method lists, moves the check icon and stores the
 * agent in whichSelected. Next reads whichSelected to request the merchant policy, start an agent
 * sync or show a dialog, and a later createAccountResult event navigates on.
 */
package tw.com.obvarel.obvarel.ui.build_account.auth

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.extensions.createColoredShape
import app.extensions.dimensionToPixels
import app.extensions.getBackIconDrawable
import androidx.core.content.ContextCompat.getColor
import app.extensions.setVisibleOrGone
import app.extensions.AppUtils.showAppToast
import javax.inject.Inject
import app.model2.ProviderInfo
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.GlideWith
import tw.com.obvarel.obvarel.databinding.FragmentChoiceBankAuthBinding
import tw.com.obvarel.obvarel.ui.base.Refreshable
import tw.com.obvarel.obvarel.ui.build_account.AgentInfo
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountViewModel
import tw.com.obvarel.obvarel.ui.build_account.MerchantItemVO
import tw.com.obvarel.obvarel.ui.custom.AgentSyncView
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.EventObserver
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.Resource

/**
 * This screen lets the user pick how the selected merchant syncs: bank-provided auth sync
 * (ObAgentVO) or Obvarel's proxy login (CrawlerAgent). Next starts the chosen flow.
 */
class ChoiceBankAuthFragment : Hilt_ChoiceBankAuthFragment(R.layout.fragment_choice_bank_auth), Refreshable {

    /**
     * Scoped to the activity, so selectedMerchant, agentVOs and createAccountResult are shared
     * with any other fragment of the same activity that uses activityViewModels.
     */
    private val viewModel: BuildAccountViewModel by activityViewModels()
    private val binding by FragmentViewBindingProperty(FragmentChoiceBankAuthBinding::class.java, this)

    /**
     * Hilt fills this field when the fragment attaches, so it is ready before loadMerchant logs
     * the page view.
     */
    @Inject
    lateinit var eventTracker: AnalyticsLogger

    /**
     * Set only in loadMerchant; it stays uninitialized when no merchant is selected, which is why
     * onViewCreated checks isInitialized before observing.
     */
    private lateinit var merchant: MerchantItemVO.MerchantVO
    /**
     * Null until a card is clicked, either by the user or by the automatic click in addAgentViews;
     * while null, Next only logs.
     */
    private var whichSelected: AgentInfo? = null

    override fun getScreenName() = "ChoiceBankAuthFragment"

    /**
     * merchant must be assigned before setupViews, which reads merchant.name for the toolbar
     * title.
     */
    private fun loadMerchant() {
        val merchant = viewModel.selectedMerchant ?: run {
            // popBackStack is asynchronous, so the return is what stops setup here; merchant stays
            // uninitialized.
            parentFragmentManager.popBackStack()
            return
        }
        this.merchant = merchant

        setupViews()

        viewModel.loadAgents(this.merchant.code)

        val bundle = Bundle().apply {
            putString("merchantTypeId", this@ChoiceBankAuthFragment.merchant.typeId.toString())
        }
        eventTracker.logEvent("merchantSyncType_pageview", bundle)
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        binding.toolbar.title = "${merchant.name} - 選擇同步方式"

        binding.vBg.background = requireContext().run {
            val color = ContextCompat.getColor(this, R.color.mb_f5f5f5)
            createColoredShape(color, 8f, 8f, 8f, 8f)
        }
        binding.btnNext.setOnClickListener { onNextClicked(it) }
        // diff is how far the content can scroll. For a 1500px child in a 1000px view, diff is
        // 500: at scrollY 500 the bottom bar drops to elevation 0, anywhere else it gets 20. If
        // the content is shorter than the view, diff is negative and never matches.
        binding.nestedScrollView.setOnScrollChangeListener(
            ScrollChangeListenerAdapter { scrollView, _, scrollY, _, _ ->
                if (scrollView != null) {
                    val child = scrollView.getChildAt(0)
                    val diff = (child.measuredHeight - scrollView.measuredHeight)
                    val elevation = if (scrollY != diff) 20f else 0f
                    binding.clBottom.elevation = elevation
                }
            }
        )
    }

    private fun onBackClicked(view: View) {
        // Unlike the other exits, this pops synchronously.
        parentFragmentManager.popBackStackImmediate()
    }

    private fun onNextClicked(view: View) {
        Bundle().run {
            putString("merchantTypeId", merchant.typeId.toString())
            eventTracker.logEvent("merchantSyncType_next_click", this)
        }
        // whichSelected is copied into a local so the branches can smart-cast it.
        when (val selected = whichSelected) {
            is AgentInfo.ObAgentVO -> {
                // Auth sync proceeds when registration is enabled or the user is already
                // registered; otherwise only the dialog asking the user to enable the other-bank
                // authorization service appears.
                if (selected.isRegisterEnable || selected.isUserRegistered) {
                    // 導入授權同步
                    viewModel.loadMerchantPolicy(merchantCode = merchant.code)
                } else {
                    AlertDialogBuilder(requireContext())
                        .setTitle("請先啟用他行授權服務")
                        .setMessage(
                            "很抱歉，由於${merchant.name}未提供身分認證服務，" +
                                    "請先新增他行帳戶並完成授權，才能啟用此銀行服務。"
                        )
                        .setPositiveButton("我知道了", null)
                        .show()
                }
            }

            is AgentInfo.CrawlerAgent -> {
                // statusId 2 shows the dialog saying this merchant's sync is under maintenance,
                // and no sync starts.
                if (selected.statusId == 2) {
                    AlertDialogBuilder(requireContext())
                        .setTitle("請稍後再試")
                        .setMessage("${merchant.name}同步功能維修中。")
                        .setPositiveButton("我知道了", null)
                        .show()
                } else if ((selected.description?.name ?: "") == "信用卡會員") {
                    viewModel.selectAgent(selected)
                    viewModel.startAgentSync(merchantCode = merchant.code, agentId = viewModel.selectedAgent!!.id)
                } else {
                    viewModel.startAgentSync(merchantCode = merchant.code, agentId = selected.id)
                }
            }
            else -> {}
        }
    }

    private fun observeViewModel() {
        viewModel.agentVOs.observe(viewLifecycleOwner) { resource ->
            handleAgentsResource(resource)
        }
        // On success, more than one asset type opens the account-type picker; one or zero goes
        // straight to the bank build screen. For example, two asset types lead to
        // showSyncAccountTypeFragment.
        viewModel.createAccountResult.observe(viewLifecycleOwner, EventObserver { result ->
            result.dispatch(
                onSuccess = {
                    if (it.assetTypes.size > 1) {
                        FragmentNavigator.showSyncAccountTypeFragment(parentFragmentManager, merchant.code)
                    } else {
                        FragmentNavigator.showBuildAccountBankFragment(parentFragmentManager, merchant.code)
                    }
                },
                onError = { _, errorMessage ->
                    showAppToast(errorMessage, 0)
                }
            )
        })
    }

    /**
     * Success clears the card container first, so a repeated emission replaces the cards instead
     * of adding to them. An error shows the message and leaves the screen.
     */
    private fun handleAgentsResource(resource: Resource<List<AgentInfo>>) {
        resource.dispatch(
            onSuccess = { agents ->
                binding.cardLayout.removeAllViews()
                addAgentViews(agents)
            },
            onError = { _, errorMessage ->
                showAppToast(errorMessage, 0)
                parentFragmentManager.popBackStack()
            }
        )
    }

    private fun addAgentViews(agents: List<AgentInfo>) {
        // Every card's click listener captures this same list, so cards added later are still
        // reachable when an earlier card unchecks the others.
        val agentSyncViews = mutableListOf<AgentSyncView>()
        agents.forEach { agentVO ->
            AgentSyncView(requireContext(), null).apply {
                layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    // Adds 6dp above and below; left and right keep the values the new params
                    // already hold.
                    setMargins(
                        leftMargin,
                        context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 6f),
                        rightMargin,
                        context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 6f)
                    )
                }

                // Only ObAgentVO cards are auth sync. This flag also decides whether the crawler
                // description line is built.
                val isAuthSync = agentVO is AgentInfo.ObAgentVO
                // The when needs no else branch, so these two cases cover every AgentInfo.
                val supportText = when (agentVO) {
                    is AgentInfo.ObAgentVO -> {
                        // This assumes merchantItemList already holds a Success; the cast throws
                        // otherwise. The local merchant is the merchant type matched by typeId,
                        // not the selected merchant.
                        val merchants = (viewModel.merchantItemList.value as Resource.Success).data
                        // If no merchant type matches, the template prints the text null before
                        // the suffix.
                        val merchant = merchants.find {
                            it is MerchantItemVO.MerchantType && it.id == viewModel.selectedMerchant?.typeId
                        } as? MerchantItemVO.MerchantType
                        "${merchant?.name}授權同步"
                    }

                    is AgentInfo.CrawlerAgent -> "Obvarel 代理同步"
                }
                title = supportText

                // Stays empty for auth-sync cards and for crawler agents without a description.
                var infoText: CharSequence = ""
                if (!isAuthSync) {
                    (agentVO as AgentInfo.CrawlerAgent).also { crawlerAgent ->
                        val name = crawlerAgent.description?.name ?: ""
                        val value = crawlerAgent.description?.value ?: ""
                        if (crawlerAgent.description != null) {
                            val agentInfo = "$name：$value"
                            val spannableString = SpannableString(agentInfo)
                            infoText = spannableString.apply {
                                val color = getColor(context, R.color.mb_e6000000)
                                // The span covers the name plus the full-width colon. For name AB
                                // and value x the text is AB：x, and the span 0..3 colors AB：.
                                this@apply.setSpan(ForegroundColorSpan(color), 0, name.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                }
                info = infoText

                // Stroke and check icon take the merchant's own background color, looked up by
                // merchant code.
                setStrokeLineColor(MerchantColors.getMerchantBgColorRes(merchant.code))
                setCheckIconColor(MerchantColors.getMerchantBgColorRes(merchant.code))

                setOnClickListener { onAgentSelected(agentVO, agentSyncViews, it) }

                if (agentVO is AgentInfo.ObAgentVO) {
                    // A card is locked when authentication is not enabled; locked cards are
                    // skipped by the automatic first click.
                    setLock(isLock = !agentVO.isAuthenticateEnable)
                    // The icon loads asynchronously with the fragment's lifecycle, so the card has
                    // no merchant icon until onResourceReady sets it.
                    GlideWith.withFragment(this@ChoiceBankAuthFragment)
                        .asDrawable()
                        .load(merchant.iconUrl)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                merchantIconDrawable = resource
                            }

                            override fun onLoadCleared(placeholder: Drawable?) = Unit
                        })
                } else if (agentVO is AgentInfo.CrawlerAgent) {
                    // Crawler cards show the status through setState and always use the fixed
                    // logo.
                    setState(agentVO.statusId)
                    merchantIcon = R.drawable.ic_only_logo
                }
            }.let {
                binding.cardLayout.addView(it)
                agentSyncViews.add(it)
            }
        }

        // This runs once after all cards are added. The selection settles on the first
        // unlocked card. If every card is locked, nothing is selected and Next does
        // nothing.
        agentSyncViews.find { !it.isLock() }?.performClick()
    }

    /**
     * The info section is rebuilt for the picked agent before the check icons move and
     * whichSelected changes, so what is shown below always matches the checked card.
     */
    private fun onAgentSelected(agentVO: AgentInfo, agentSyncViews: List<AgentSyncView>, view: View) {
        showProviderTitles(agentVO)
        showSyncMethodInfo(agentVO)
        addProviderButtons(agentVO.supportedTypeInfoList)
        addSyncMethodButtons(agentVO.syncMethodInfoList)
        (view as AgentSyncView).showCheckIcon()
        // Compares by reference, so only the clicked card keeps its check icon.
        agentSyncViews.filter { it != view }.forEach { it.hideCheckIcon() }
        whichSelected = agentVO

        val isAuthSync = agentVO is AgentInfo.ObAgentVO
        val methodType = when (agentVO) {
            is AgentInfo.ObAgentVO -> "authSync"
            is AgentInfo.CrawlerAgent -> "scrapSync"
        }
        // For an auth-sync card this gives merchantSyncType_authSync_click.
        val eventName = "merchantSyncType_${methodType}_click"
        val bundle = Bundle().apply {
            putString("merchantTypeId", merchant.typeId.toString())
        }
        eventTracker.logEvent(eventName, bundle)

        // The note and divider appear only for auth sync and hide again when a crawler card is
        // picked.
        binding.tvAgentNote.setVisibleOrGone(isAuthSync)
        binding.divider.setVisibleOrGone(isAuthSync)
    }

    private fun addProviderButtons(list: List<ProviderInfo>) {
        // Cleared on every selection so switching cards replaces the list rather than appending to
        // it.
        binding.providerLayout.removeAllViews()
        list.forEach { providerInfo ->
            MaterialButton(requireContext()).apply {
                id = View.generateViewId()
                layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    setMargins(leftMargin, context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 8f), rightMargin, bottomMargin)
                }

                minHeight = context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 22f)
                insetTop = 0
                insetBottom = 0
                // Removing the background leaves only the check icon and text, so each provider
                // reads as a list row.
                background = null

                setIconResource(R.drawable.ic_check_green_2)
                iconSize = context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 18f)
                setIconTintResource(R.color.mb_00b33c)
                iconGravity = MaterialButton.ICON_GRAVITY_START
                iconPadding = context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 8f)

                providerInfo.run {
                    // Without a subtitle the plain name is used. With one, the text is
                    // name(subtitle) and the span starts after the name and spans subtitle plus
                    // both parentheses: for Card and X1 the text Card(X1) gets span 4..8, graying
                    // (X1).
                    val infoText = if (subtitle == null) {
                        name
                    } else {
                        val infoText = "${name}(${subtitle})"
                        SpannableString(infoText).apply {
                            val color = getColor(context, R.color.mb_99252829)
                            setSpan(ForegroundColorSpan(color), name.length, name.length + subtitle.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    text = infoText
                }
                binding.providerLayout.addView(this)
            }
        }
    }

    private fun showProviderTitles(agentVO: AgentInfo) {
        when (agentVO) {
            is AgentInfo.ObAgentVO -> {
                // Falls back to an empty name, so the titles then start directly with the fixed
                // text.
                val supportMerchant = viewModel.selectedMerchant?.name ?: ""
                val providerTitle = "${supportMerchant}提供的帳務資料"
                val syncMethodTitle = "${supportMerchant}的授權同步方式"
                binding.tvProviderTitle.text = providerTitle
                binding.tvSyncMethodTitle.text = syncMethodTitle
            }

            is AgentInfo.CrawlerAgent -> {
                val providerTitle = "Obvarel 提供的帳務資料"
                val syncMethodTitle = "Obvarel 的代理同步方式"
                binding.tvProviderTitle.text = providerTitle
                binding.tvSyncMethodTitle.text = syncMethodTitle
            }
        }
    }

    private fun showSyncMethodInfo(agentVO: AgentInfo) {
        val info = when (agentVO) {
            is AgentInfo.ObAgentVO -> {
                "前往行動銀行 App 進行身份認證與授權，由銀行主動提供您的帳務資料和服務至 Obvarel。"
            }

            is AgentInfo.CrawlerAgent -> {
                "Obvarel 藉由您提供的網銀登入資訊，進行代理登入，為您同步網銀中的帳務資料。"
            }
        }
        binding.tvSyncMethodInfo.text = info
    }

    private fun addSyncMethodButtons(list: List<String>) {
        // Same clear-then-add pattern as addProviderButtons; these buttons wrap their width and
        // carry a bullet icon.
        binding.syncMethodLayout.removeAllViews()
        list.forEach { supportedText ->
            MaterialButton(requireContext()).apply {
                id = View.generateViewId()
                layoutParams = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    setMargins(leftMargin, context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 7f), rightMargin, bottomMargin)
                }

                minHeight = context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 21f)
                insetTop = 0
                insetBottom = 0
                background = null

                setIconResource(R.drawable.ic_bullet)
                setIconTintResource(R.color.mb_e6000000)
                iconGravity = MaterialButton.ICON_GRAVITY_START
                iconPadding = context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 8f)

                text = supportedText

                binding.syncMethodLayout.addView(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadMerchant()
        // Observing is skipped when loadMerchant popped the screen, because the observers read
        // merchant.
        if (::merchant.isInitialized) observeViewModel()

        // The callback is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException when merchant.color or merchant.fontColor
     * is not a color string it recognizes.
     */
    override fun refresh() {
        val bgColor = Color.parseColor(merchant.color)
        val fontColor = Color.parseColor(merchant.fontColor)

        // The status bar keeps the merchant color's hue and saturation but its brightness is
        // scaled by 0.7; a value of 1.0 becomes 0.7.
        val hsvColor = FloatArray(3).apply {
            Color.colorToHSV(bgColor, this)
            this[2] *= 0.7f
        }.let { Color.HSVToColor(it) }
        requireActivity().window.statusBarColor = hsvColor

        binding.toolbar.run {
            setBackgroundColor(bgColor)
            title = "${merchant.name} - 選擇同步方式"
            setTitleTextColor(fontColor)
            navigationIcon = requireContext().getBackIconDrawable(fontColor)
        }
        binding.btnNext.setBackgroundColor(bgColor)
    }

    companion object {
        @JvmField
        val TAG: String = ChoiceBankAuthFragment::class.java.name

        /**
         * 使用工廠方法建立 [ChoiceBankAuthFragment] 的新實體.
         */
        fun create(): ChoiceBankAuthFragment = ChoiceBankAuthFragment()
    }
}
