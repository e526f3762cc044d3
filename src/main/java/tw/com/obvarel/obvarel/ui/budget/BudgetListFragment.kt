/*
 * Shows the budget list screen as a RecyclerView of mixed rows: a weekly-sync switch, group
 * titles, an empty-state row and budget preview cards. The rows come from a BudgetViewModel shared
 * with the parent fragment. onViewCreated sets up the list, the toolbar and the LiveData
 * observers, then asks the view model to load the list and check VIP status. A new list replaces
 * the adapter contents wholesale, while a pin change patches a single card through a payload bind.
 * Row actions go back to the fragment through ItemListener, which logs an event, shows a dialog or
 * navigates with FragmentNavigator. When budgets change while the view is shown, onDestroyView
 * posts an UPDATE request to the global StateHolder.
 */
package tw.com.obvarel.obvarel.ui.budget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.increaseTouchArea
import app.extensions.setVisibleOrGone
import app.model.ActionRequest
import app.model.ActionType
import app.model2.Budget
import app.vo.BillSelection
import app.vo.BudgetGroupTitleVO
import app.vo.BudgetPin
import app.vo.BudgetPreviewVO
import app.vo.EmptyBillSelection
import app.vo.WeeklySync
import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.TriangleEdgeTreatment
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.kotlin.addTo
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.alert
import org.jetbrains.anko.textColorResource
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentBudgetListBinding
import tw.com.obvarel.obvarel.databinding.ItemBudgetGroupTitleBinding
import tw.com.obvarel.obvarel.databinding.ItemBudgetNotInProgressBinding
import tw.com.obvarel.obvarel.databinding.ItemBudgetPreviewBinding
import tw.com.obvarel.obvarel.databinding.ItemBudgetWeeklySyncBinding
import tw.com.obvarel.obvarel.ui.main.ApiError
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.ui.vip.VipActivity
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.ErrorMessages
import tw.com.obvarel.obvarel.util.EventObserver
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.formatWithPattern
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import tw.com.obvarel.obvarel.data.adaptation.StateHolder

/**
 * trackEvent, showProgress, hideProgress, disposable and getScreenName, used below, come from the
 * superclass, which also receives the layout resource inflated for this screen.
 */
class BudgetListFragment : Hilt_BudgetListFragment(R.layout.fragment_budget_list) {

    companion object {
        /**
         * The fully qualified class name is exposed as a plain static field, so Java callers can
         * read it without going through Companion.
         */
        @JvmField
        val TAG: String = BudgetListFragment::class.java.name
    }

    /**
     * The view model is scoped to the parent fragment, so it outlives this view and shares state
     * with anything else bound to that owner. requireParentFragment throws IllegalStateException
     * when this fragment is not nested in another fragment.
     */
    val viewModel by viewModels<BudgetViewModel>(ownerProducer = { requireParentFragment() })
    private val binding by FragmentViewBindingProperty(FragmentBudgetListBinding::class.java, this)
    /**
     * Set by handleDataUpdate and handleBudgetUpdate and read only in onDestroyView. Nothing
     * resets it, so once true it stays true for later views of the same fragment instance.
     */
    private var needUpdateDashboard = false

    /**
     * Built on first access, which is setupRecyclerView, so the same adapter and its list survive
     * view recreation while the fragment instance lives. The listener callbacks call
     * requireContext and requireActivity, which throw if the fragment is no longer attached.
     */
    private val mAdapter by lazy {
        BudgetAdapter(viewModel, object : BudgetAdapter.ItemListener {
            override fun onToggle(isOn: Boolean, budgetId: Int) {
                // The card passes the current isEnabled, so negating it asks for the flipped pin.
                // The result comes back through getUpdateBudgetPin to handleBudgetUpdate, which
                // redraws only the star.
                viewModel.toggleBudgetPin(!isOn, budgetId)
            }

            override fun onLearnMore() {
                trackEvent("eb_weekly_update_know_more")
                // The span below colours characters 0 to 80. If this text is edited, the end index
                // must stay within the new length, because setSpan rejects a range past the end of
                // the text.
                val spannableString =
                    SpannableString("啟用後 Coinpouch 將每 7 天自動為您同步帳戶一次，並於同步前發送推播提醒。同步時，您可能會收到網銀的登入通知。您可以隨時關閉每週一次的自動同步選項。")
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.mb_99252829
                        )
                    ), 0, 80, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Anko alert builds the dialog on the hosting activity. The positive button has an
                // empty handler, so it only dismisses the dialog.
                requireActivity().alert {
                    title = "每週一次自動同步"
                    message = spannableString
                    positiveButton(R.string.got_it) {}
                }.show()
            }

            // Only logs the event. WeeklySyncViewHolder flips the switch and tells the view model
            // itself.
            override fun onTurnOffWeekly() {
                trackEvent("eb_turn_off_weekly_update")
            }

            override fun onAddBudget() {
                trackEvent("eb_add_budget_cta")
                // Navigates through parentFragmentManager, the manager that holds this fragment,
                // so the editor lands in the same back stack that onNavigationClick pops.
                FragmentNavigator.showBudgetEditableFragment(parentFragmentManager)
            }

            // WeeklySyncViewHolder calls this instead of toggling when the list holds an
            // EmptyBillSelection row, that is, when the empty-state row is shown. The span covers
            // indices 0 to 16 of the message.
            override fun onUnavailable() {
                val spannableString = SpannableString("您需要建立一個預算來啟用自動同步")
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.mb_99252829
                        )
                    ), 0, 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                requireActivity().alert {
                    title = "無法啟用"
                    message = spannableString
                    positiveButton(R.string.got_it) {}
                }.show()
            }

            override fun onShowAllHistory() {
                trackEvent("eb_history_budget_display_all")
                FragmentNavigator.showBudgetFragment(parentFragmentManager)
            }

            override fun onBudgetClick(budgetId: Int, isHistory: Boolean) {
                // The event name tells history cards apart from ongoing ones. Both kinds open the
                // same detail screen.
                if (isHistory) trackEvent("eb_history_budget") else trackEvent("eb_ongoing_budget")
                FragmentNavigator.showBudgetDetailFragment(parentFragmentManager, budgetId)
            }
        })
    }

    /**
     * Returns a fixed literal rather than a name read from the class at runtime.
     */
    override fun getScreenName(): String {
        return "BudgetListFragment"
    }

    /**
     * The order here is required. The recycler view gets its adapter before any observer can
     * submit a list, and the observers exist before loadBudgetList and checkVip produce results.
     * LiveData also delivers its latest value when an observer registers, so a list already held
     * by the shared view model shows at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupToolbar()
        observeViewModel()
        viewModel.loadBudgetList()
        viewModel.checkVip()
    }

    override fun onDestroyView() {
        // The UPDATE request goes to whoever observes StateHolder. This fragment's own
        // handleDataUpdate ignores it, because it reacts only to BUDGET_UPDATE.
        if (needUpdateDashboard) {
            StateHolder.getInstance().value =
                ActionRequest(BudgetListFragment::class.java, ActionType.UPDATE)
        }
        super.onDestroyView()
    }

    /**
     * The limit check counts ongoing budgets from the rows currently shown. For example, two
     * ongoing cards and three history cards give validSize 2. The view model answers through
     * getAddBudgetAvailability, handled in observeViewModel.
     */
    private fun onAddBudgetClick() {
        trackEvent("eb_add_budget")
        val validSize =
            mAdapter.list.filterIsInstance<BudgetPreviewVO>().filter { it.isHistory.not() }.size
        viewModel.updateAddBudgetAvailability(validSize)
    }

    /**
     * The view parameter is unused; it is there so the method matches View.OnClickListener for the
     * method reference in setupToolbar.
     */
    private fun onNavigationClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
        // Menu item 0 is the add action. throttleFirst accepts one click and drops the rest for a
        // second, so a double tap cannot open the editor twice. The subscription is added to
        // disposable and ends when disposable is cleared.
        binding.toolbar.menu.getItem(0)
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onAddBudgetClick() }
            .addTo(disposable)
    }

    private fun setupRecyclerView() {
        binding.rcv.apply {
            // setHasFixedSize tells RecyclerView that content changes never alter its own size, so
            // submitList and pin updates skip a full relayout of the list itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@BudgetListFragment.mAdapter
            // The decoration casts the RecyclerView adapter to BudgetAdapter and reads its view
            // types, so this adapter must stay a BudgetAdapter.
            addItemDecoration(ItemSpacingDecoration(requireContext()))
        }
    }

    private fun observeViewModel() {
        // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
        // registered again on the next onViewCreated. Callbacks therefore never pile up across
        // view recreations.
        viewModel.getBudgetSimpleList().observe(
            viewLifecycleOwner,
            this::updateBudgetList
        )
        // StateHolder is a process-wide holder, so ActionRequests posted by any screen reach
        // handleDataUpdate while this view exists.
        StateHolder.getInstance().observe(
            viewLifecycleOwner,
            this::handleDataUpdate
        )
        viewModel.getUpdateBudgetPin().observe(
            viewLifecycleOwner,
            this::handleBudgetUpdate
        )
        // The view model answers onAddBudgetClick here. StateLoaded opens the editor. StateEmpty
        // shows the limit dialog with the non-VIP text and a button to VipActivity. StateFailed
        // shows the VIP-limit text with a single acknowledge button.
        viewModel.getAddBudgetAvailability().observe(
            viewLifecycleOwner,
            EventObserver { state ->
                when (state) {
                    BudgetHistoryKind.StateLoaded -> {
                        FragmentNavigator.showBudgetEditableFragment(parentFragmentManager)
                    }

                    BudgetHistoryKind.StateEmpty -> {
                        val title =
                            getString(R.string.budget_list_already_exceed_limit_title)
                        val content =
                            getString(R.string.budget_list_already_exceed_not_vip_limit_content)
                        val spannableString = SpannableString(content)
                        spannableString.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.mb_99252829
                                )
                            ), 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        requireActivity().alert {
                            // this. targets the dialog builder's title property. Without it the
                            // assignment would refer to the local val title, which shadows it.
                            this.title = title
                            message = spannableString
                            positiveButton(R.string.budget_list_already_exceed_limit_check_plan) {
                                // Leaves this fragment in place and opens the plan screen as a
                                // separate activity. The dialog's negative button does nothing
                                // beyond dismissing.
                                startActivity(Intent(context, VipActivity::class.java))
                            }
                            negativeButton(R.string.budget_list_already_exceed_limit_next_time) {}
                        }.show()
                    }

                    BudgetHistoryKind.StateFailed -> {
                        val title =
                            getString(R.string.budget_list_already_exceed_limit_title)
                        val content =
                            getString(R.string.budget_list_already_exceed_vip_limit_content)
                        val spannableString = SpannableString(content)
                        spannableString.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.mb_99252829
                                )
                            ), 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        requireActivity().alert {
                            this.title = title
                            message = spannableString
                            positiveButton(R.string.budget_list_already_exceed_limit_understand) {}
                        }.show()
                    }
                }
            })
        // loadStatus controls the progress indicator and the error toasts for this screen.
        viewModel.loadStatus.observe(viewLifecycleOwner, this::handleMainEvent)
    }

    /**
     * Hands the whole list over. The adapter copies it and rebinds every row; nothing is diffed.
     */
    private fun updateBudgetList(list: List<BillSelection>) {
        mAdapter.submitList(list)
    }

    private fun handleDataUpdate(request: ActionRequest) {
        // Any other request type is ignored. A budget change reported elsewhere reloads the list
        // and marks the dashboard for an update when this view closes.
        if (request.name == ActionType.BUDGET_UPDATE) {
            viewModel.loadBudgetList()
            needUpdateDashboard = true
        }
    }

    /**
     * Pin changes count as dashboard changes too. The adapter updates the matching card's schema
     * in place and redraws only its star.
     */
    private fun handleBudgetUpdate(pin: BudgetPin) {
        needUpdateDashboard = true
        mAdapter.updateSchemaEnabled(pin.isPin, pin.budgetId)
    }

    /**
     * Progress is hidden for every state except Loading, including states the when below does not
     * list, so a finished or failed load never leaves the indicator up. The same class key is
     * passed to showProgress and hideProgress.
     */
    private fun handleMainEvent(state: MainState) {
        if (state !is Loading) {
            hideProgress(this::class)
        }
        when (state) {
            is Loading -> {
                showProgress(this::class)
            }

            is ApiError -> {
                // ErrorMessages turns the throwable into display text, which is shown as a short
                // toast.
                ErrorMessages.getErrorMessage(state.throwable)
                    .let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
            }

            else -> {}
        }
    }

    /**
     * Keeps its own mutable copy of the rows and notifies RecyclerView by hand; no diffing is
     * done. The fragment passes the shared view model and a listener through which every row
     * action goes back to it.
     */
    class BudgetAdapter(
        val viewModel: BudgetViewModel,
        val listener: ItemListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The fragment and ItemSpacingDecoration read this list directly. Change it only through
         * submitList or updateSchemaEnabled, so RecyclerView is always told about each change.
         */
        val list = mutableListOf<BillSelection>()

        fun submitList(newList: List<BillSelection>) {
            // clear plus addAll copies the elements into this adapter's own list, so later changes
            // to newList's structure do not reach it. The elements themselves are shared.
            // notifyDataSetChanged then rebinds every row.
            list.clear()
            list.addAll(newList)
            notifyDataSetChanged()
        }

        /**
         * Finds the first preview whose schema id matches and mutates that schema in place, then
         * passes the new state as a payload. For example, budget 7 at index 3 leads to
         * notifyItemChanged(3, true). If no row matches, target is null, indexOf returns -1 and
         * nothing is redrawn.
         */
        fun updateSchemaEnabled(isEnabled: Boolean, budgetId: Int) {
            val target = list.find { it is BudgetPreviewVO && it.schema.id == budgetId }
            val schema = (target as? BudgetPreviewVO)?.schema
            schema?.isEnabled = isEnabled
            val index = list.indexOf(target)
            if (index != -1) notifyItemChanged(index, isEnabled)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // The payload path redraws only the star on a preview card, using the first payload as
            // the new pin state. Every other case falls through to super, which calls the
            // two-argument onBindViewHolder for a full bind.
            if (payloads.isNotEmpty() && holder is PreviewViewHolder) {
                val isEnabled = payloads.first() as Boolean
                val id =
                    if (isEnabled) R.drawable.ic_star else R.drawable.ic_empty_star
                holder.binding.imgFavorite.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        id
                    )
                )
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        /**
         * Each cast depends on getItemViewType having picked the holder from the same element's
         * type. A row type without a branch here is left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is WeeklySyncViewHolder -> holder.bind(list[position] as WeeklySync)
                is GroupTitleViewHolder -> holder.bind(list[position] as BudgetGroupTitleVO, listener)
                is NotInProgressViewHolder -> holder.bind(listener)
                is PreviewViewHolder -> holder.bind(list[position] as BudgetPreviewVO, listener)
                else -> {}
            }
        }

        override fun getItemCount(): Int = list.size

        /**
         * These numbers must match the branches in onCreateViewHolder and ItemSpacingDecoration.
         * Any item that is not WeeklySync, BudgetGroupTitleVO or EmptyBillSelection gets type 3.
         * onBindViewHolder then casts it to BudgetPreviewVO, so any other BillSelection subtype
         * throws ClassCastException.
         */
        override fun getItemViewType(position: Int): Int {
            return when (list[position]) {
                is WeeklySync -> 0
                is BudgetGroupTitleVO -> 1
                is EmptyBillSelection -> 2
                else -> 3
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // The viewType numbers come from getItemViewType: 0 is weekly sync, 1 is group title,
            // 2 is the empty-state row, and everything else is a preview card.
            return when (viewType) {
                0 -> {
                    val binding = ItemBudgetWeeklySyncBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    WeeklySyncViewHolder(binding)
                }

                1 -> {
                    val binding = ItemBudgetGroupTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    GroupTitleViewHolder(binding)
                }

                2 -> {
                    val binding = ItemBudgetNotInProgressBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    NotInProgressViewHolder(binding)
                }

                else -> {
                    val binding = ItemBudgetPreviewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    PreviewViewHolder(binding)
                }
            }
        }

        /**
         * inner, because the click handler reads the adapter's list, viewModel and listener.
         */
        inner class WeeklySyncViewHolder(private val binding: ItemBudgetWeeklySyncBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * While an EmptyBillSelection row is present the switch is not changed; only the
             * explanatory dialog is shown.
             */
            private fun onSwitchClick() {
                val hasEmptyBudget = list.filterIsInstance<EmptyBillSelection>().isNotEmpty()
                if (hasEmptyBudget) {
                    listener.onUnavailable()
                } else {
                    // The log fires only when the switch is currently on, that is, when this click
                    // turns it off. Clicks come from swSyncPreview, and swSync is flipped in code,
                    // so swSync changes only through this path and the view model is told the new
                    // state right after.
                    if (binding.swSync.isChecked) {
                        listener.onTurnOffWeekly()
                    }
                    binding.swSync.isChecked = binding.swSync.isChecked.not()
                    viewModel.switchWeekMode(binding.swSync.isChecked)
                }
            }

            private fun onUnderstandClick() {
                listener.onLearnMore()
            }

            /**
             * rxbinding's clicks() installs its own OnClickListener on the view, so each bind
             * replaces the listener left by the previous bind of a recycled holder. swSync starts
             * from vo.isOpen; the throttles drop repeat taps within 300 ms or 1 s.
             */
            fun bind(vo: WeeklySync): ItemBudgetWeeklySyncBinding {
                binding.swSync.isChecked = vo.isOpen
                binding.swSyncPreview
                    .clicks()
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .subscribe { onSwitchClick() }
                binding.tvUnderstand
                    .clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { onUnderstandClick() }
                return binding
            }
        }

        /**
         * Not inner: it gets the listener through bind instead of reading it from the adapter.
         */
        class GroupTitleViewHolder(private val binding: ItemBudgetGroupTitleBinding) :
            RecyclerView.ViewHolder(binding.root) {

            private fun onTitleClick(listener: ItemListener) {
                listener.onShowAllHistory()
            }

            /**
             * The check view is shown only when vo.isShowCheckView is true, and tapping it asks
             * the fragment to open the full history list.
             */
            fun bind(vo: BudgetGroupTitleVO, listener: ItemListener): ItemBudgetGroupTitleBinding {
                binding.tvBudgetGroupTitle.text = vo.title
                binding.tvBudgetGroupCheck.setVisibleOrGone(vo.isShowCheckView)
                binding.tvBudgetGroupCheck
                    .clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { onTitleClick(listener) }
                return binding
            }
        }

        class NotInProgressViewHolder(private val binding: ItemBudgetNotInProgressBinding) :
            RecyclerView.ViewHolder(binding.root) {

            private fun onAddClick(listener: ItemListener) {
                listener.onAddBudget()
            }

            /**
             * The empty-state row carries no data; its only job is the create button, which the
             * fragment turns into navigation to the budget editor.
             */
            fun bind(listener: ItemListener): ItemBudgetNotInProgressBinding {
                binding.btnCreateBudget
                    .clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { onAddClick(listener) }
                return binding
            }
        }

        /**
         * binding is public because the payload path in onBindViewHolder swaps the star image
         * directly.
         */
        class PreviewViewHolder(val binding: ItemBudgetPreviewBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Passes the schema's current isEnabled; the fragment negates it before calling the
             * view model.
             */
            private fun onPreviewClick(listener: ItemListener, schema: Budget) {
                listener.onToggle(schema.isEnabled, schema.id)
            }

            private fun onSliderClick(listener: ItemListener, schema: Budget, vo: BudgetPreviewVO) {
                listener.onBudgetClick(schema.id, vo.isHistory)
            }

            /**
             * Fills one budget card. History cards get grey colours, no time marker and no star.
             * Ongoing cards work out elapsed time, a pro-rated target, a marker position and a
             * colour from how spending compares with that target. Both kinds finish by filling the
             * spending bar from spending over the full budget.
             */
            @SuppressLint("SetTextI18n")
            fun bind(
                vo: BudgetPreviewVO,
                listener: ItemListener
            ): ItemBudgetPreviewBinding {
                val schema = vo.schema
                binding.tvBudgetPreviewTitle.text = schema.title
                val readView = binding.vReadPoint
                val favorite = binding.imgFavorite
                val isVisibleReadView: Boolean
                val isVisibleFavorite: Boolean
                // History cards show the unread dot when the budget is unread and never show the
                // star. Ongoing cards show the star and never show the dot.
                if (vo.isHistory) {
                    isVisibleReadView = schema.isRead.not()
                    isVisibleFavorite = false
                } else {
                    isVisibleReadView = false
                    isVisibleFavorite = true
                }
                readView.setVisibleOrGone(isVisibleReadView)
                favorite.setVisibleOrGone(isVisibleFavorite)
                // Shows the size of the gap between spending and budget without its sign. For
                // example, spending 1200 against 1000 and spending 800 against 1000 both pass 200
                // to formatWithPattern. The label set near the end of bind tells over from
                // remaining.
                binding.tvBudgetPreviewAmount.text =
                    schema.spendingAmount.subtract(schema.expectedAmount)
                        .abs()
                        .toDouble()
                        .formatWithPattern("$ #,###")
                binding.tvTargetAmount.text =
                    "額度 ${schema.expectedAmount.toDouble().formatWithPattern("$ #,###")}"

                // Sets the star from the schema on every full bind. The payload path sets the same
                // image without a full rebind.
                val id =
                    if (schema.isEnabled) R.drawable.ic_star else R.drawable.ic_empty_star
                favorite.setImageDrawable(ContextCompat.getDrawable(favorite.context, id))
                // 40 dp converted to pixels for the current density, then passed to
                // increaseTouchArea for all four sides of the small star icon.
                val touchArea = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    40F,
                    favorite.context.resources.displayMetrics
                ).toInt()
                favorite.increaseTouchArea(touchArea, touchArea, touchArea, touchArea)
                favorite.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { onPreviewClick(listener, schema) }

                // The time-marker slider exists only for ongoing budgets.
                binding.clSlider.setVisibleOrGone(vo.isHistory.not())

                // Fraction of the budget period that has elapsed, from 0 to 1. It stays 0 for
                // history cards, which skip the calculation.
                var percent = 0F
                if (vo.isHistory) {
                    // History cards use fixed muted text and a grey bar, whatever the amounts are.
                    binding.tvBudgetPreviewAmount.textColorResource = R.color.mb_99252829
                    binding.progress
                        .setProgressColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.mb_7e898c
                            )
                        )
                } else {
                    // dates are stored in seconds
                    val dayPassed = DateUtil.daysBetween(schema.startDate * 1000L, Date().time)
                    val totalDays =
                        DateUtil.daysBetween(schema.startDate * 1000L, schema.endDate * 1000L)
                    // Pro-rated target: the part of the budget expected to be spent by today. For
                    // example, 3000 over 30 days with 10 days passed gives 3000/30 = 100.00, times
                    // 10 = 1000.00. A zero-day period uses the full amount, which also avoids
                    // dividing by zero. This local is the one compared in the colour branches
                    // below, not schema.expectedAmount.
                    val expectedAmount = if (totalDays == 0L) {
                        schema.expectedAmount
                    } else {
                        schema.expectedAmount.divide(
                            totalDays.toBigDecimal(),
                            2,
                            RoundingMode.HALF_UP
                        )
                            .multiply(dayPassed.toBigDecimal())
                    }
                    // Before the start date the fraction is 0. A zero-day period counts as fully
                    // elapsed. Otherwise it is dayPassed/totalDays rounded half-up to two places,
                    // so 10 of 30 days gives 0.33.
                    percent = when {
                        Date().time < schema.startDate * 1000L -> 0F
                        totalDays == 0L -> 1F
                        else -> BigDecimal(dayPassed).divide(
                            BigDecimal(totalDays),
                            2,
                            RoundingMode.HALF_UP
                        )
                            .toFloat()
                    }
                    // Before the start date the label says the budget has not started. Otherwise
                    // it shows the days from now until the end date.
                    binding.tvLastDate.text = if (Date().time < schema.startDate * 1000L) {
                        "尚未開始"
                    } else {
                        "還剩 ${DateUtil.daysBetween(Date().time, schema.endDate * 1000L)} 天"
                    }
                    // Clamps the fraction to 0..1 and moves guideline2 there, so the marker stays
                    // inside the slider. For example, 1.20 after the end date becomes 1.
                    if (percent >= 1F) {
                        percent = 1F
                        binding.guideline2.setGuidelinePercent(1f)
                    } else if (percent <= 0F) {
                        percent = 0F
                        binding.guideline2.setGuidelinePercent(0f)
                    } else {
                        binding.guideline2.setGuidelinePercent(percent)
                    }

                    // Measured widths are not known during bind, so the tag card is placed just
                    // before the next draw. The listener removes itself first so it runs once. It
                    // uses percent as clamped above, and it returns true so that draw goes ahead.
                    binding.root.viewTreeObserver.addOnPreDrawListener(object :
                        ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            if (binding.root.viewTreeObserver.isAlive) {
                                binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                            }

                            // Half the tag card's width as a fraction of the slider width, rounded
                            // to two places. For example, a 200 px card on a 1000 px slider gives
                            // 100/1000 = 0.10. A marker closer than that to either end would push
                            // a centred card out of the slider.
                            val tagHorizontalCenterByPadding =
                                BigDecimal(binding.cardView.measuredWidth)
                                    .divide(BigDecimal(2))
                                    .divide(
                                        BigDecimal(binding.clSlider.measuredWidth),
                                        2,
                                        RoundingMode.HALF_UP
                                    )
                                    .toFloat()
                            val shapeDrawableBuilder =
                                binding.cardView.shapeAppearanceModel.toBuilder()
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(binding.clSlider)
                            // Three placements. Near the start, the card is pinned to the parent
                            // start with a 2 px margin. Near the end, it is pinned to the parent
                            // end. Otherwise both its sides are tied to dottedLine, which centres
                            // it over the marker. The bottom-edge tail is redrawn to point at the
                            // marker in each case.
                            when {
                                percent <= tagHorizontalCenterByPadding -> {
                                    constraintSet.connect(
                                        binding.cardView.id,
                                        ConstraintSet.START,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.START,
                                        2
                                    )
                                    constraintSet.clear(
                                        binding.cardView.id, ConstraintSet.END
                                    )
                                    // Marker position in pixels from the slider start, for example
                                    // 0.05 × 1000 = 50 px.
                                    val tagAbsoluteWidth = percent * binding.clSlider.width
                                    when {
                                        // MaterialShapeDrawable traces the bottom edge from right
                                        // to left, so x = length in these edge coordinates is the
                                        // left end. With the bottom-left corner squared, the tail
                                        // rises 12 px outward over the last 14 px of the edge.
                                        // With inside set to false, TriangleEdgeTreatment points
                                        // its tip to negative y, so -12 is outward.
                                        tagAbsoluteWidth <= 0F -> {
                                            shapeDrawableBuilder.setBottomLeftCorner(
                                                0,
                                                0f
                                            ).setBottomEdge(object :
                                                TriangleEdgeTreatment(
                                                    0f,
                                                    false
                                                ) {
                                                override fun getEdgePath(
                                                    length: Float,
                                                    center: Float,
                                                    interpolation: Float,
                                                    shapePath: ShapePath
                                                ) {
                                                    shapePath.lineTo(
                                                        length - 14, 0f
                                                    )
                                                    shapePath.lineTo(
                                                        length, -12f
                                                    )
                                                    shapePath.lineTo(length, 0f)
                                                }
                                            })
                                        }

                                        // For markers within 14 px of the start, the tail's tip is
                                        // moved to dottedLine.x from the left end, so it sits over
                                        // the dotted line. The edge then runs straight to the
                                        // squared corner.
                                        tagAbsoluteWidth <= 14 -> {
                                            shapeDrawableBuilder.setBottomLeftCorner(
                                                0,
                                                0f
                                            ).setBottomEdge(object :
                                                TriangleEdgeTreatment(
                                                    0f,
                                                    false
                                                ) {
                                                override fun getEdgePath(
                                                    length: Float,
                                                    center: Float,
                                                    interpolation: Float,
                                                    shapePath: ShapePath
                                                ) {
                                                    shapePath.lineTo(
                                                        length - binding.dottedLine.x - 14,
                                                        0f
                                                    )
                                                    shapePath.lineTo(
                                                        length - binding.dottedLine.x, -12f
                                                    )
                                                    shapePath.lineTo(length, 0f)
                                                }
                                            })
                                        }

                                        else -> {
                                            // Further in, the standard 12 px outward triangle is
                                            // used, centred on a point derived from dottedLine.x,
                                            // and the rounded corner is kept.
                                            shapeDrawableBuilder.setBottomEdge(object :
                                                TriangleEdgeTreatment(
                                                    12f,
                                                    false
                                                ) {
                                                override fun getEdgePath(
                                                    length: Float,
                                                    center: Float,
                                                    interpolation: Float,
                                                    shapePath: ShapePath
                                                ) {
                                                    super.getEdgePath(
                                                        length,
                                                        length - binding.dottedLine.x + 8,
                                                        interpolation,
                                                        shapePath
                                                    )
                                                }
                                            })
                                        }
                                    }
                                }

                                // Mirror of the start case, using 1 minus the same fraction. For
                                // example, with 0.10, any fraction of at least 0.90 pins the card
                                // to the parent end.
                                percent >= 1 - tagHorizontalCenterByPadding -> {
                                    constraintSet.connect(
                                        binding.cardView.id,
                                        ConstraintSet.END,
                                        ConstraintSet.PARENT_ID,
                                        ConstraintSet.END,
                                        2
                                    )
                                    constraintSet.clear(
                                        binding.cardView.id, ConstraintSet.START
                                    )
                                    val tagAbsoluteWidth =
                                        percent * binding.clSlider.width
                                    when {
                                        // At the far end, x = 0 in edge coordinates is the right
                                        // end of the bottom edge. With the bottom-right corner
                                        // squared, the tail tip starts there and slopes back to
                                        // the edge 14 px in.
                                        tagAbsoluteWidth >= binding.clSlider.width -> {
                                            shapeDrawableBuilder.setBottomRightCorner(
                                                0,
                                                0f
                                            ).setBottomEdge(object :
                                                TriangleEdgeTreatment(
                                                    0f,
                                                    false
                                                ) {
                                                override fun getEdgePath(
                                                    length: Float,
                                                    center: Float,
                                                    interpolation: Float,
                                                    shapePath: ShapePath
                                                ) {
                                                    shapePath.lineTo(0f, -12f)
                                                    shapePath.lineTo(14f, 0f)
                                                    shapePath.lineTo(length, 0f)
                                                }
                                            })
                                        }

                                        // For markers within 18 px of the slider end, the tip is
                                        // placed at clSlider.width - dottedLine.x along the edge,
                                        // so it lines up with the dotted line. The edge then runs
                                        // on to the left end.
                                        tagAbsoluteWidth >= binding.clSlider.width - 18 -> {
                                            shapeDrawableBuilder.setBottomRightCorner(
                                                0,
                                                0f
                                            ).setBottomEdge(object :
                                                TriangleEdgeTreatment(
                                                    0f,
                                                    false
                                                ) {
                                                override fun getEdgePath(
                                                    length: Float,
                                                    center: Float,
                                                    interpolation: Float,
                                                    shapePath: ShapePath
                                                ) {
                                                    shapePath.lineTo(0f, 0f)
                                                    shapePath.lineTo(
                                                        binding.clSlider.width - binding.dottedLine.x,
                                                        -12f
                                                    )
                                                    shapePath.lineTo(
                                                        binding.clSlider.width - binding.dottedLine.x + 14,
                                                        0f
                                                    )
                                                    shapePath.lineTo(length, 0f)
                                                }
                                            })
                                        }

                                        else -> {
                                            // Otherwise the standard 12 px triangle is centred at
                                            // an offset from clSlider.width - dottedLine.x, and
                                            // the rounded corner is kept.
                                            shapeDrawableBuilder.setBottomEdge(object :
                                                TriangleEdgeTreatment(
                                                    12f,
                                                    false
                                                ) {
                                                override fun getEdgePath(
                                                    length: Float,
                                                    center: Float,
                                                    interpolation: Float,
                                                    shapePath: ShapePath
                                                ) {
                                                    super.getEdgePath(
                                                        length,
                                                        binding.clSlider.width - binding.dottedLine.x - 16,
                                                        interpolation,
                                                        shapePath
                                                    )
                                                }

                                            })
                                        }
                                    }
                                }

                                else -> {
                                    // Middle case: both sides of the card are tied to the dotted
                                    // line, so the card centres on the marker. The plain 10 px
                                    // triangle sits at the middle of the edge, which is the
                                    // marker's position.
                                    constraintSet.connect(
                                        binding.cardView.id,
                                        ConstraintSet.START,
                                        binding.dottedLine.id,
                                        ConstraintSet.START
                                    )
                                    constraintSet.connect(
                                        binding.cardView.id, ConstraintSet.END,
                                        binding.dottedLine.id,
                                        ConstraintSet.END
                                    )
                                    shapeDrawableBuilder.setBottomEdge(
                                        TriangleEdgeTreatment(
                                            10f,
                                            false
                                        )
                                    )
                                }
                            }

                            // Constraints are applied before the new shape is set, and both come
                            // from the builder and set cloned at the top of this callback.
                            constraintSet.applyTo(binding.clSlider)
                            binding.cardView.shapeAppearanceModel =
                                shapeDrawableBuilder.build()
                            return true
                        }
                    })

                    // Branch order matters. The first two cases colour text and bar red, the
                    // fourth orange, the last green; the third changes only the text colour.
                    // Spending over the full budget is red. The second case compares by value, so
                    // 1000 and 1000.00 are equal. Integer parts are compared against the pro-rated
                    // target: with a target of 1000.00, spending 1200 is orange and spending 800 is
                    // green.
                    when {
                        schema.spendingAmount.compareTo(schema.expectedAmount) > 0 -> {
                            binding.tvBudgetPreviewAmount.textColorResource = R.color.mb_ff3333
                            binding.progress
                                .setProgressColor(
                                    ContextCompat.getColor(
                                        binding.root.context,
                                        R.color.mb_ff3333
                                    )
                                )
                        }

                        schema.spendingAmount.compareTo(schema.expectedAmount) == 0 && schema.spendingAmount.toInt() != expectedAmount.toInt() -> {
                            binding.tvBudgetPreviewAmount.textColorResource = R.color.mb_ff3333
                            binding.progress.setProgressColor(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.mb_ff3333
                                )
                            )
                        }

                        // Reached when the pro-rated target is below zero, which the formula gives
                        // for a negative dayPassed or a negative budget amount. Only the text
                        // colour is set in this branch.
                        expectedAmount < BigDecimal.ZERO -> {
                            binding.tvBudgetPreviewAmount.textColorResource = R.color.mb_00b33c
                        }

                        // toInt truncates both sides, so fractions never decide this branch. For
                        // example, 1000.90 against 1000.10 compares 1000 with 1000 and goes on to
                        // the green branch.
                        schema.spendingAmount.toInt() > expectedAmount.toInt() -> {
                            binding.tvBudgetPreviewAmount.textColorResource = R.color.mb_fa9725
                            binding.progress
                                .setProgressColor(
                                    ContextCompat.getColor(
                                        binding.root.context,
                                        R.color.mb_fa9725
                                    )
                                )
                        }

                        else -> {
                            binding.tvBudgetPreviewAmount.textColorResource = R.color.mb_00b33c
                            binding.progress.setProgressColor(
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.mb_00b33c
                                )
                            )
                        }
                    }
                }

                // Bar fill is spending over the full budget, not the pro-rated target, rounded
                // half-up to two places. For example, 450/1000 gives 0.45. expectedAmount must not
                // be zero here, since BigDecimal.divide throws ArithmeticException on a zero
                // divisor.
                val progress = schema.spendingAmount
                    .divide(schema.expectedAmount, 2, RoundingMode.HALF_UP)
                    .toFloat()

                // Above 1 the label says over and the bar is capped at full; for example,
                // 1200/1000 gives 1.20. Otherwise the label says remaining and the bar shows the
                // ratio itself; an exact 0 empties it.
                if (progress > 1) {
                    binding.tvBudgetPreviewAmountInfo.text = "超過"
                    binding.progress.setPercent(1F)
                } else if (progress == 0F) {
                    binding.tvBudgetPreviewAmountInfo.text = "剩餘"
                    binding.progress.setPercent(0F)
                } else {
                    binding.tvBudgetPreviewAmountInfo.text = "剩餘"
                    binding.progress.setPercent(progress)
                }

                // Tapping anywhere on the card opens its detail screen, with the history flag
                // passed along for the event name. The star has its own click listener for
                // toggling the pin.
                binding.root.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { onSliderClick(listener, schema, vo) }
                return binding
            }
        }

        /**
         * Implemented by the fragment. Rows never navigate or show dialogs themselves; they only
         * report through these calls.
         */
        interface ItemListener {
            fun onToggle(isOn: Boolean, budgetId: Int)
            fun onLearnMore()
            fun onTurnOffWeekly()
            fun onAddBudget()
            fun onUnavailable()
            fun onShowAllHistory()
            fun onBudgetClick(budgetId: Int, isHistory: Boolean)
        }
    }

    /**
     * Spacing depends on the adapter's view type numbers, so it must change together with
     * getItemViewType.
     */
    private class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * Converted from dp to pixels once, using the context's density when the decoration is
         * created.
         */
        private val size16 = DeviceUtils.dpToPx(16F, context)
        private val size24 = DeviceUtils.dpToPx(24F, context)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            // getChildAdapterPosition returns -1 for a view with no adapter position, such as one
            // being removed, and such a view gets no offsets.
            if (position == -1) {
                return
            }
            // The adapter is cast to BudgetAdapter, so this decoration only works on that adapter.
            val viewType = (parent.adapter as BudgetAdapter).getItemViewType(position)
            val nextPosition = position + 1
            // Weekly sync gets 16 on top, group titles 24 on top, and the empty-state row nothing
            // extra. Preview cards get 16 below, except right before a group title, whose 24 on
            // top then forms the whole gap. For example, a card at 4 and a title at 5 are 24
            // apart, not 40.
            when (viewType) {
                0 -> {
                    outRect.top = size16
                }

                1 -> {
                    outRect.top = size24
                }

                2 -> {

                }

                else -> {
                    if (nextPosition < (parent.adapter as BudgetAdapter).list.size &&
                        (parent.adapter as BudgetAdapter).getItemViewType(nextPosition) == 1
                    ) {
                        outRect.bottom = 0
                    } else {
                        outRect.bottom = size16
                    }
                }
            }

            // Every row gets 16 on both sides, whatever its type.
            outRect.right = size16
            outRect.left = size16

            // Runs after the type rules so the last row always ends with 24 of bottom space,
            // overriding the 0 or 16 set above.
            if (position == (parent.adapter as BudgetAdapter).itemCount - 1) {
                outRect.bottom = size24
            }
        }
    }
}
