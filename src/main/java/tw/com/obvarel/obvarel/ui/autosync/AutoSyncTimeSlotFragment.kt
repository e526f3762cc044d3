/*
 * Shows the time slot options of an AutoSyncSettingViewModel scoped to the host activity. The view
 * model's timeSlotOption LiveData feeds TimeSlotAdapter through submitList. A tap on a row's
 * checkbox is forwarded to selectTimeSlot, and the rows redraw only when a new list is published.
 * Cancel calls restoreTimeSlotOptions and confirm calls syncFirstEnabledTimeSlot, and each then
 * dismisses.
 */
package tw.com.obvarel.obvarel.ui.autosync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentAutoSyncTimeSlotBinding
import tw.com.obvarel.obvarel.databinding.ItemTimeSlotBinding

class AutoSyncTimeSlotFragment : Hilt_AutoSyncTimeSlotFragment() {

    /**
     * Set only between onCreateView and onDestroyView and cleared there, so the fragment keeps no
     * reference to a destroyed view hierarchy.
     */
    private var _binding: FragmentAutoSyncTimeSlotBinding? = null
    private val viewModel: AutoSyncSettingViewModel by activityViewModels()

    /**
     * Throws if read outside that window, for example from a callback that runs after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Created on first use in onViewCreated and then kept for the fragment's lifetime, so a
     * recreated RecyclerView reuses the same adapter.
     */
    private val listAdapter: TimeSlotAdapter by lazy { TimeSlotAdapter(viewModel) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAutoSyncTimeSlotBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog, and the safe calls then skip
        // the sizing.
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.auto_sync_time_slot_dialog_width),
            resources.getDimensionPixelSize(R.dimen.auto_sync_time_slot_dialog_height)
        )

        // Change animations are turned off so that a rebound row updates in place without a
        // cross-fade; the cast expects a SimpleItemAnimator such as the default animator.
        with(binding.timeSlotsList) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        binding.cancel.setOnClickListener(::onCancelClick)
        binding.confirm.setOnClickListener(::onConfirmClick)

        // Bound to viewLifecycleOwner so that updates stop when the view is destroyed.
        viewModel.timeSlotOption.observe(viewLifecycleOwner) { timeSlots ->
            onTimeSlotsChanged(timeSlots)
        }
    }

    private fun onCancelClick(view: View) {
        viewModel.restoreTimeSlotOptions()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        viewModel.syncFirstEnabledTimeSlot()
        dismiss()
    }

    private fun onTimeSlotsChanged(list: List<TimeSlotOption>) {
        listAdapter.submitList(list)
    }


    class TimeSlotAdapter(
        private val viewModel: AutoSyncSettingViewModel
    ) : ListAdapter<TimeSlotOption, TimeSlotAdapter.TimeSlotViewHolder>(TimeSlotDiffCallback) {
        /**
         * Declared inner so that rows can reach the adapter's viewModel.
         */
        inner class TimeSlotViewHolder(private val binding: ItemTimeSlotBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * With start 9 and end 12 the text is "09:00 - 12:00". Each bind replaces the click
             * listener, so a recycled holder reports its current option.
             */
            fun bind(start: Int, end: Int, timeSlotOption: TimeSlotOption) =
                binding.apply {
                    val timeSlotText = "%02d".format(start) + ":00 - " + "%02d".format(end) + ":00"
                    timeSlotContent.text = timeSlotText
                    checkTimeSlot.isChecked = timeSlotOption.isCheck
                    checkTimeSlot.setOnClickListener {
                        // Only the view model is told here; the checked state shown after the next
                        // submitted list comes from isCheck.
                        viewModel.selectTimeSlot(timeSlotOption)
                    }
                }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemTimeSlotBinding.inflate(inflater, parent, false)

            return TimeSlotViewHolder(binding)
        }

        override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
            // The last slot ends where the first one starts
            if (position == currentList.lastIndex) {
                holder.bind(
                    getItem(position).timeSlot,
                    getItem(0).timeSlot,
                    getItem(position)
                )
            } else {
                holder.bind(
                    getItem(position).timeSlot,
                    getItem(position + 1).timeSlot,
                    getItem(position)
                )
            }
        }

        object TimeSlotDiffCallback : DiffUtil.ItemCallback<TimeSlotOption>() {
            override fun areItemsTheSame(
                oldItem: TimeSlotOption,
                newItem: TimeSlotOption
            ): Boolean {
                // Rows are matched by hour, so two options with the same timeSlot count as the
                // same row.
                return oldItem.timeSlot == newItem.timeSlot
            }

            override fun areContentsTheSame(
                oldItem: TimeSlotOption,
                newItem: TimeSlotOption
            ): Boolean {
                // Uses TimeSlotOption's equals, so a change in isCheck triggers a rebind of that
                // row.
                return oldItem == newItem
            }

        }
    }
}
