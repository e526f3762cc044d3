/*
 * Shows sync records as a paged list. onViewCreated first sets up the RecyclerView and a
 * load-state listener, then observes the view model's sync-record LiveData and passes each
 * PagingData to the adapter. The listener drives the progress indicator, the empty-state group and
 * the error toast from the refresh state. It is kept in a field so onDestroyView can detach it
 * from the adapter, which lives as long as the fragment. Each row shows a title, the content and a
 * relative time.
 */
package tw.com.obvarel.obvarel.ui.main.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.AppUtils
import app.model2.AnnounceSchema
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentSyncRecordsBinding
import tw.com.obvarel.obvarel.databinding.ItemSyncRecordBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class SyncRecordFragment : Hilt_SyncRecordFragment(R.layout.fragment_sync_records) {

    override fun getScreenName(): String
        = "SyncRecordFragment"

    companion object {
        @JvmField
        val TAG = SyncRecordFragment::class.java.name

    }

    /**
     * Scoped to this fragment, so its paging source is not shared with other fragments' instances
     * of the view model.
     */
    private val viewModel: AnnounceCenterViewModel by viewModels()

    private val binding by FragmentViewBindingProperty(FragmentSyncRecordsBinding::class.java, this)

    private val listAdapter by lazy { SyncRecordAdapter() }

    /**
     * Holds the listener so the same reference can be removed later. The listener reads binding,
     * which is only valid while the view exists.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and listener must be attached before observation starts, so the first load
        // state and the first data are both handled.
        setupRecyclerView()
        observePagingData()

    }

    fun setupRecyclerView() {
        with(binding.rcv){
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = this@SyncRecordFragment.listAdapter
        }
        // Progress shows only while refresh is Loading. The empty group shows only when refresh
        // has finished as NotLoading with zero items. So a failed refresh with zero items hides
        // the empty group and shows an error toast instead.
        val listener: (CombinedLoadStates) -> Unit = { state ->
            if(state.refresh is LoadState.Loading) {
                showProgress(this::class)
            }
            else {
                hideProgress(this::class)
            }

            if(state.refresh is LoadState.NotLoading && listAdapter.itemCount == 0) {
                binding.emptyGroup.visibility = View.VISIBLE
            }
            else {
                binding.emptyGroup.visibility = View.GONE
            }

            if(state.refresh is LoadState.Error) {
                // The explicit cast is needed because Kotlin cannot smart-cast a property read
                // from another module.
                AppUtils.showErrorToast((state.refresh as LoadState.Error).error)
            }
        }
        loadStateListener = listener
        listAdapter.addLoadStateListener(listener)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    override fun onDestroyView() {
        loadStateListener?.let { listAdapter.removeLoadStateListener(it) }
        loadStateListener = null
        super.onDestroyView()
    }

    private fun observePagingData() {
        // Observation is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with a new view.
        viewModel.getSyncRecords().observe(viewLifecycleOwner, ::submitPagingData)
    }

    private fun submitPagingData(pagingData: PagingData<AnnounceSchema>) {
        // Submission uses the fragment lifecycle, not the view lifecycle.
        listAdapter.submitData(lifecycle, pagingData)
    }

    /**
     * Both checks use full equality, so any change in a record counts as a different item, and the
     * old row is removed and the new one inserted.
     */
    private class SyncRecordDiffCallback : DiffUtil.ItemCallback<AnnounceSchema>() {
        override fun areItemsTheSame(oldItem: AnnounceSchema, newItem: AnnounceSchema): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AnnounceSchema, newItem: AnnounceSchema): Boolean {
            return oldItem == newItem
        }
    }

    private class SyncRecordAdapter :
        PagingDataAdapter<AnnounceSchema, RecyclerView.ViewHolder>(SyncRecordDiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SyncRecordViewHolder(
                ItemSyncRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getItem returns null for placeholders, and such rows are left unbound.
            val syncRecord = getItem(position)
            if (syncRecord != null) {
                (holder as SyncRecordViewHolder).bindSyncRecord(syncRecord)
            }
        }

        inner class SyncRecordViewHolder(
            private val binding: ItemSyncRecordBinding,
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bindSyncRecord(vo: AnnounceSchema) = binding.apply {
                tvTitle.setText(vo.title)
                tvMessage.setText(vo.content)
                tvTime.setText(AppUtil.formatTimeAgo(vo.time))
            }
        }
    }

    /**
     * Requires the parent to be a BaseFragment; the cast throws otherwise.
     */
    private fun onNavigationClick(v: View) {
        (parentFragment as BaseFragment).popFragmentOrFinish()
    }
}
