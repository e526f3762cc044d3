/*
 * Shows the details of one bill payment record as a list under a toolbar, reading all data from
 * the activity-scoped BillViewModel. When the view is created, it wires up the toolbar and
 * RecyclerView, subscribes to the view model's load status, record list and delete result, and
 * then asks the view model to load records. The edit and delete menu entries are shown only when
 * the current record's paidBy equals 1. Delete goes through a confirmation dialog that calls
 * deletePayment, and any delete result that is emitted returns to the home tab container.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vo.BillPaymentRecordItemVO
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentPaymentDetailBinding
import tw.com.obvarel.obvarel.databinding.ItemPaymentInfoBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.ui.main.home.HomeTabContainerFragment
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.StatusBarUtils
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class PaymentRecordDetailFragment : Hilt_PaymentRecordDetailFragment(R.layout.fragment_payment_detail) {
    /**
     * Scoped to the activity, so this fragment reads the same BillViewModel instance, including
     * curPaymentRecord, as other fragments of that activity.
     */
    private val viewModel: BillViewModel by activityViewModels()
    val binding: FragmentPaymentDetailBinding by FragmentViewBindingProperty(
        FragmentPaymentDetailBinding::class.java,
        this
    )
    private val listAdapter: PaymentInfoAdapter by lazy {
        PaymentInfoAdapter(
            emptyList()
        )
    }

    /**
     * Built once, on the first delete click. Confirming only starts the deletion; leaving the
     * screen happens later, when deletePaymentSuc emits.
     */
    private val deleteDialog: AlertDialog by lazy {
        AlertDialog.Builder(context)
            .setTitle("確定要刪除此繳費記錄嗎？")
            .setPositiveButton("刪除") { _, _ ->
                viewModel.deletePayment()
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme and status bar changes are applied to the host activity, not just to this
        // fragment's view.
        requireActivity().apply {
            setTheme(R.style.AppTheme)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtils.applyStatusBarColor(this, R.color.mb_f5f5f5)
                var flags = window.decorView.systemUiVisibility
                // Setting the light-status-bar bit makes the status bar icons dark on this
                // background. The flag exists only from API 23, so older versions just get the
                // color.
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.decorView.systemUiVisibility = flags
            } else {
                StatusBarUtils.applyStatusBarColor(this, R.color.mb_f5f5f5)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        // Called after the observers are attached, and again on every view creation, so coming
        // back to this screen reloads the list.
        viewModel.loadPaymentRecords()
    }

    override fun getScreenName(): String {
        return "PaymentRecordDetailFragment"
    }

    /**
     * Requires this fragment to be a child of HomeTabContainerFragment; with any other parent, the
     * cast throws ClassCastException.
     */
    private fun goBackToHome() {
        (parentFragment as HomeTabContainerFragment).popFragmentOrFinish()
    }

    private fun onNavigationClick(v: View) {
        goBackToHome()
    }

    private fun onMenuItemClick(it: MenuItem): Boolean {
        when (it.itemId) {
            // Opens the add-payment screen in edit mode, on the same fragment manager that holds
            // this fragment.
            R.id.edit -> FragmentNavigator.showAddPaymentFragment(
                parentFragmentManager,
                edit = true
            )
            R.id.delete -> deleteDialog.show()
        }
        // Reports the click as handled for every item, including ids that match no branch.
        return true
    }

    private fun setupViews() = with(binding) {
        toolBar.apply {
            setNavigationOnClickListener(this@PaymentRecordDetailFragment::onNavigationClick)
            // Visibility is decided once, at setup. If curPaymentRecord is null, the comparison is
            // false. For example, paidBy 2 or a null record hides both edit and delete.
            for (i in 0 until menu.size()) {
                menu.getItem(i).isVisible = viewModel.curPaymentRecord?.paidBy == 1
            }
            setOnMenuItemClickListener(this@PaymentRecordDetailFragment::onMenuItemClick)
        }

        rcv.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
    }

    private fun observeViewModel() {
        viewModel.loadStatus.observe(viewLifecycleOwner, this::onEventReceived)
        viewModel.paymentRecordList.observe(viewLifecycleOwner, this::onListChanged)
        viewModel.deletePaymentSuc.observe(viewLifecycleOwner, this::onResultChanged)
    }

    private fun onEventReceived(state: MainState) {
        // Progress is keyed by the view model class, so Completed hides the indicator that Loading
        // showed. Other states are ignored.
        when (state) {
            is Loading -> showProgress(viewModel::class)
            is Completed -> hideProgress(viewModel::class)
            else -> {}
        }
    }

    private fun onListChanged(list: List<BillPaymentRecordItemVO>) {
        listAdapter.submitList(list)
    }

    /**
     * The Boolean is not inspected: any emission, whether true, false or null, navigates back.
     */
    private fun onResultChanged(result: Boolean?) {
        goBackToHome()
    }

    /**
     * Holds a plain list that starts empty and is replaced whole by submitList.
     */
    private class PaymentInfoAdapter(private var list: List<BillPaymentRecordItemVO>) :
        RecyclerView.Adapter<PaymentInfoAdapter.ViewHolder>() {
        override fun onBindViewHolder(holder: PaymentInfoAdapter.ViewHolder, position: Int) {
            holder.bind(list[position])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): PaymentInfoAdapter.ViewHolder {
            val ui =
                ItemPaymentInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(ui)
        }

        fun submitList(items: List<BillPaymentRecordItemVO>) {
            this.list = items
            // Redraws every row, with no diffing between the old and new lists.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ViewHolder(private val binding: ItemPaymentInfoBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(vo: BillPaymentRecordItemVO) {
                // desc fills the label view and name fills the value view.
                binding.tvDesc.text = vo.desc
                binding.tvValue.text = vo.name
            }
        }
    }

    companion object {
        /**
         * The fully qualified class name, usable as a fragment or log tag.
         */
        val TAG: String = PaymentRecordDetailFragment::class.java.name
    }
}
