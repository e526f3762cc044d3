/*
 * Shows a list of on/off settings from PushSettingViewModel, one row each with a title, a
 * description and a switch, and sends each switch change back to the view model. On view creation
 * the toolbar and an empty RecyclerView are set up first. Observers then show or hide progress
 * from loadStatus and replace the rows on each announceConfigs emission. Only after that is the
 * load requested. A switch change, whether made directly or by tapping its row, reaches
 * updateAnnounceConfig with that item's id.
 */
package tw.com.obvarel.obvarel.ui.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.getBackIconDrawable
import app.model2.AnnounceConfigSchema
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentPushSettingBinding
import tw.com.obvarel.obvarel.databinding.ItemPushSettingBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.main.ApiFinally
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit

class PushSettingFragment :
    Hilt_PushSettingFragment(R.layout.fragment_push_setting) {

    private val viewModel: PushSettingViewModel by viewModels()
    private val binding: FragmentPushSettingBinding by FragmentViewBindingProperty(FragmentPushSettingBinding::class.java, this)

    fun setupViews() {
        with(binding) {
            // setup toolbar
            toolbar.navigationIcon = requireContext().getBackIconDrawable(
                ContextCompat.getColor(requireContext(), R.color.mb_blue)
            )
            // The cast requires the parent fragment to be a BaseFragment, which owns the back
            // stack to pop or finish.
            toolbar.setNavigationOnClickListener {
                (parentFragment as BaseFragment).popFragmentOrFinish()
            }
            // setup rcv
            with(rcv) {
                layoutManager = LinearLayoutManager(context)
                adapter = settingAdapter
            }
            // The list stays empty until announceConfigs emits its first value.
            settingAdapter.setItems(listOf())
        }
    }

    /**
     * Created lazily on first access in setupViews, so the observer that calls setItems later gets
     * the same instance that is attached to the RecyclerView.
     */
    private val settingAdapter: SettingAdapter by lazy {
        SettingAdapter(
            listener = object : SettingAdapter.OnSettingChangeListener {
                override fun onSettingChanged(id: Int, isEnable: Boolean) {
                    viewModel.updateAnnounceConfig(id, isEnable)
                }
            }
        )
    }

    private class SettingAdapter(
        private var list: List<AnnounceConfigSchema> = listOf(),
        val listener: OnSettingChangeListener
    ) :
        RecyclerView.Adapter<SettingAdapter.SettingViewHolder>() {

        /**
         * Swaps in the whole list and redraws every row, with no diffing, so each call rebinds all
         * visible rows.
         */
        fun setItems(
            items: List<AnnounceConfigSchema>
        ) {
            list = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
            return SettingViewHolder(
                ItemPushSettingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
            holder.bind(list[position])
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class SettingViewHolder constructor(
            private val binding: ItemPushSettingBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(vo: AnnounceConfigSchema) = binding.apply {
                tvTitle.text = vo.name
                tvDescription.text = vo.description
                // The listener is cleared before isChecked is set, so restoring a recycled row's
                // state does not report a change with the previous item's id.
                swEnable.setOnCheckedChangeListener(null)
                swEnable.isChecked = vo.isEnable
                // tapping the row toggles the switch, throttled to one click per second
                root.clicks().throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        swEnable.isChecked = !swEnable.isChecked
                    }

                // Installed after isChecked is restored, so only later changes are reported, each
                // with this row's vo.id.
                swEnable.setOnCheckedChangeListener { _, isChecked ->
                    listener.onSettingChanged(vo.id, isChecked)
                }
            }
        }

        interface OnSettingChangeListener {
            fun onSettingChanged(id: Int, isEnable: Boolean)
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            // Inside run, `this` is the view model, so progress is keyed by the view model's
            // class. Completed and any other status leave the progress as it is.
            loadStatus.observe(viewLifecycleOwner) { loadStatus ->
                when (loadStatus) {
                    is Loading -> showProgress(this::class)
                    is ApiFinally -> hideProgress(this::class)
                    else -> {}
                }
            }

            // Each emission replaces every row.
            announceConfigs.observe(viewLifecycleOwner) { regionVos ->
                settingAdapter.setItems(regionVos)
            }
        }
    }

    /**
     * setupViews attaches the adapter before the observers can push items, and the observers exist
     * before loadAnnounceConfigs starts the request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        viewModel.loadAnnounceConfigs()
    }

    override fun getScreenName(): String = "PushSettingFragment"

    companion object {
        @JvmField
        val TAG: String = PushSettingFragment::class.java.name
    }
}
