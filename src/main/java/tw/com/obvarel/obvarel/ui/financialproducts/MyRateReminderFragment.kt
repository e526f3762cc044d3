/*
 * Shows the user's currency rate reminders from FinancialProductsViewModel in a RecyclerView and
 * lets the user open, toggle, add or delete them. The view model's currencyReminderList LiveData
 * feeds onRemindersChanged, which sets the empty hint and hands the list to ReminderAdapter; the
 * adapter diffs it against its own copied list and binds rows. Row taps and long presses go
 * through ReminderActionHandler, which stores the chosen reminder id and position in
 * selectReminderId and selectedPos. A long press opens the delete sheet, and onDeleteClick reads
 * those fields before setDeleteSheetVisible(false) resets them to -1.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.CurrencyReminder3
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentMyRateReminderBinding
import tw.com.obvarel.obvarel.databinding.ItemMyRateReminderBinding
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class MyRateReminderFragment: Hilt_MyRateReminderFragment(R.layout.fragment_my_rate_reminder) {
    companion object {
        val TAG: String = MyRateReminderFragment::class.java.name
    }

    /**
     * activityViewModels scopes the instance to the host activity, so any fragment of that
     * activity asking for it gets the same object.
     */
    private val viewModel: FinancialProductsViewModel by activityViewModels()

    override fun getScreenName(): String {
        return "MyRateReminderFragment"
    }

    private val binding: FragmentMyRateReminderBinding by FragmentViewBindingProperty(FragmentMyRateReminderBinding::class.java, this)

    /**
     * Built on first access, which is in setupViews during onViewCreated; the handler keeps a
     * reference to this fragment so it can write the selection fields.
     */
    private val reminderAdapter: ReminderAdapter by lazy {
        ReminderAdapter(
            viewModel = viewModel,
            listener = ReminderActionHandler(this)
        )
    }
    /**
     * -1 means no reminder is chosen; both fields are set together by ReminderActionHandler and
     * reset together when the delete sheet hides.
     */
    private var selectReminderId: Int = -1
    private var selectedPos = -1


    /**
     * A tap also records the selection but does not show the sheet, so those values stay set until
     * the next long press or sheet close.
     */
    private class ReminderActionHandler(private val fragment: MyRateReminderFragment) : ReminderAdapter.OnReminderActionListener {
        override fun onItemClick(item: CurrencyReminder3, position: Int) {
            fragment.selectReminderId = item.id
            fragment.selectedPos = position
            val fm = fragment.parentFragmentManager
            // TODO 確保一個!!
            if (!FragmentNavigator.hasFragmentWithTag(fm, AddRateReminderFragment.TAG)) {
                FragmentNavigator.showAddRateReminderFragment(fm, R.id.financialProductsContainer, reminder = item)
            }
        }

        override fun onItemLongPress(item: CurrencyReminder3, position: Int) {
            fragment.selectReminderId = item.id
            fragment.selectedPos = position
            // Shows the mask and delete sheet; the delete button later acts on the id and position
            // stored just above.
            fragment.setDeleteSheetVisible(true)
        }
    }


    private
    fun onRemindersChanged(list: List<CurrencyReminder3>) {
        // The empty list is still submitted below, so the adapter removes any rows left from the
        // previous list.
        if (list.isEmpty()) {
            binding.tvEmptyListHint.isVisible = true
        } else {
            binding.tvEmptyListHint.isVisible = false
        }
        reminderAdapter.submitList(list)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // binding is not touched after onDestroyView.
        viewModel.currencyReminderList.observe(viewLifecycleOwner) { list ->
            onRemindersChanged(list)
        }
    }

    private fun setupViews() {

        // Icons and click listeners are set only when the fragment has a context; the RecyclerView
        // setup below runs in either case.
        context?.let {
            val addReminderIcon = ContextCompat.getDrawable(it, R.drawable.ic_add_circle)?.apply {
                val size = DeviceUtils.dpToPx(26f, it)
                setBounds(0, 0, size, size)
            }
            binding.tvAddReminder.setCompoundDrawablesWithIntrinsicBounds(addReminderIcon, null, null, null)
            binding.tvAddReminder.compoundDrawablePadding = 20
            binding.tvAddReminder.setOnClickListener(::onAddReminderClick)

            // mutate() gives this drawable its own state, so the color filter does not tint other
            // uses of the same icon resource; SRC_ATOP recolors only its non-transparent pixels
            // with color_rate_normal.
            val deleteIcon = ContextCompat.getDrawable(it, R.drawable.icon_trash_gray_24)
                ?.mutate()?.apply {
                val colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(it, R.color.color_rate_normal),
                    PorterDuff.Mode.SRC_ATOP
                )
                setColorFilter(colorFilter)

                val size = DeviceUtils.dpToPx(24f, it)
                setBounds(0, 0, size, size)
            }

            binding.deleteBottomSheet.btnDelete.setCompoundDrawablesWithIntrinsicBounds(null, deleteIcon, null, null)
            binding.deleteBottomSheet.btnDelete.setOnClickListener(::onDeleteClick)

            binding.vMask.setOnClickListener(::onMaskClick)
        }

        binding.recyclerView.apply {
            // Row changes do not resize the RecyclerView itself, so adapter updates skip re-laying
            // out the list's own bounds.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = reminderAdapter
        }
    }

    private fun onDeleteClick(view: View) {
        // Must run before setDeleteSheetVisible(false), because that call resets selectReminderId
        // and selectedPos to -1.
        viewModel.deleteCurrencyReminder(selectReminderId, selectedPos)
        setDeleteSheetVisible(false)
    }

    private fun onMaskClick(view: View) {
        setDeleteSheetVisible(false)
    }

    private fun onAddReminderClick(v: View) {
        val fm = parentFragmentManager
        // Returns early when the list fragment is already shown, so a double tap opens only one;
        // currencyAvgRates is copied into a new ArrayList, or an empty one when it is null.
        if (FragmentNavigator.hasFragmentWithTag(fm, AddReminderListFragment.TAG)) return
        val currencyList = if (viewModel.currencyAvgRates != null) ArrayList(viewModel.currencyAvgRates!!) else ArrayList()
        FragmentNavigator.showAddReminderListFragment(parentFragmentManager, currencyList)
    }


    /**
     * Holds its own list: only submitList replaces it, and only a switch toggle changes an entry
     * in place.
     */
    class ReminderAdapter(
        private var list: List<CurrencyReminder3> = ArrayList(),
        private val viewModel: FinancialProductsViewModel,
        private val listener: OnReminderActionListener
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

        interface OnReminderActionListener {
            fun onItemLongPress(item: CurrencyReminder3, position: Int)
            fun onItemClick(item: CurrencyReminder3, position: Int)
        }

        fun submitList(newList: List<CurrencyReminder3>) {
            // Posting to the main looper runs the diff and list swap on the UI thread after the
            // current call returns. Example: old ids [1, 2] and new ids [2] match on id 2, so one
            // removal at position 0 is dispatched.
            Handler(Looper.getMainLooper()).post {
                val diffResult = DiffUtil.calculateDiff(ReminderDiffCallback(this.list, newList))
                diffResult.dispatchUpdatesTo(this)

                // keep copies so later toggles don't alter the caller's items
                this.list = ArrayList(newList.map { it.copy() })
            }
        }

        inner class ReminderViewHolder(private val binding: ItemMyRateReminderBinding) : RecyclerView.ViewHolder(binding.root) {
            @SuppressLint("SetTextI18n")
            fun bind(item: CurrencyReminder3) = binding.apply {
                imgFlag.setCountryCode(item.currency.flagCode)
                tvCurrencyName.text = "1 ${item.currency.name}"

                // A reminder with lte set is shown with the 低於 label and that value; otherwise gte
                // must be non-null, since the !! throws on null.
                item.lte?.let {
                    tvLevel.text = "低於"
                    tvReminderValue.text = "TWD＄ " + NumberFormatter.formatDefault(it.toDouble())
                } ?: run {
                    tvLevel.text = "高於"
                    tvReminderValue.text = "TWD＄ " + NumberFormatter.formatDefault(item.gte!!.toDouble())
                }

                switchReminder.isChecked = item.isEnable

                root.setOnClickListener { v -> onItemClick(item, v) }
                root.setOnLongClickListener { v ->
                    onItemLongClick(item, v)
                }
                // The listener is set after isChecked, so restoring the stored state does not
                // reach this binding's modifyCurrencyReminder call.
                switchReminder.setOnCheckedChangeListener { switch, isChecked ->
                    onReminderToggled(item, switch, isChecked)
                }
            }

            private fun onItemClick(item: CurrencyReminder3, v: View) {
                listener.onItemClick(item, bindingAdapterPosition)
            }

            private fun onItemLongClick(item: CurrencyReminder3, v: View): Boolean {
                listener.onItemLongPress(item, bindingAdapterPosition)
                return true
            }

            /**
             * Sends lte if set, else gte, as a string with the new enabled state. Updating the
             * adapter's own copy keeps a rebind showing the new state, and the next submitList
             * diff compares against it; if the view model then emits the same isEnable,
             * areContentsTheSame is true and the row is not rebound.
             */
            private fun onReminderToggled(item: CurrencyReminder3, switch: CompoundButton, isChecked: Boolean) {
                val rateStr = (item.lte ?: item.gte).toString()
                viewModel.modifyCurrencyReminder(item.id, item.currency.id, rateStr, isChecked)
                list[bindingAdapterPosition].isEnable = isChecked
            }

            fun clearSwitchListener() {
                binding.switchReminder.setOnCheckedChangeListener(null)
            }
        }

        /**
         * Clearing on recycle means that when the holder is bound to another item, setting
         * isChecked there does not fire the previous item's toggle handler and its
         * modifyCurrencyReminder call.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            (holder as ReminderViewHolder).clearSwitchListener()
            super.onViewRecycled(holder)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
            val binding = ItemMyRateReminderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ReminderViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ReminderViewHolder).bind(list[position])
        }

        /**
         * areItemsTheSame matches by id, so a reminder that changes position is dispatched as a
         * move rather than a removal and insertion. areContentsTheSame uses equals on the whole
         * item, so any field change, isEnable included, rebinds the row.
         */
        inner class ReminderDiffCallback(private val oldList: List<CurrencyReminder3>, private val newList: List<CurrencyReminder3>) : DiffUtil.Callback() {

            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].id == newList[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }
        }
    }


    /**
     * Hiding also clears the selection, so a later delete cannot act on a stale id or position.
     */
    private fun setDeleteSheetVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.vMask.visibility = View.VISIBLE
            binding.deleteBottomSheet.root.visibility = View.VISIBLE
        } else {
            binding.vMask.visibility = View.GONE
            binding.deleteBottomSheet.root.visibility = View.GONE
            selectReminderId = -1
            selectedPos = -1
        }
    }

    /**
     * While the mask is visible, back closes the delete sheet instead of leaving the screen.
     */
    override fun popFragmentOrFinish() {
        if (binding.vMask.isVisible) setDeleteSheetVisible(false)
        else super.popFragmentOrFinish()
    }

}
