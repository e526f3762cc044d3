/*
 * Shows a list of available bill assets and lets the user pick one, sharing state with other
 * screens through an activity-scoped BillViewModel. Once the view exists, the fragment sets up the
 * toolbar and recycler, attaches observers, and then asks the view model to load. Load status
 * drives the progress indicator, and each asset list replaces the adapter's contents. Tapping a
 * row sends the chosen asset to setBillAsset, and the billAsset observer then leaves the screen
 * through goBack. Each row's throttled click subscription is added to the fragment's shared
 * CompositeDisposable.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.AppUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import app.vo.BillAssetVO
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentMbAssetBinding
import tw.com.obvarel.obvarel.databinding.ItemBillAssetBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.util.AppUtil
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class AvailableAssetListFragment : Hilt_AvailableAssetListFragment(R.layout.fragment_mb_asset) {

    private val viewModel: BillViewModel by activityViewModels()
    private val binding by FragmentViewBindingProperty(FragmentMbAssetBinding::class.java, this)

    /**
     * Built once on first access, which is in initViews, and starts empty until avaAssets emits a
     * list.
     */
    private val listAdapter: BillAdapter by lazy {
        BillAdapter(emptyList(), listener = object : BillAdapter.OnAssetClickListener {
            override fun onClick(vo: BillAssetVO) {
                viewModel.setBillAsset(vo)
            }
        }, disposable = disposable)
    }

    override fun getScreenName(): String = "AvailableAssetListFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mActivity = requireActivity()
        mActivity.setTheme(R.style.AppTheme)
        // Both branches apply the same status bar color, but only API 23 and newer set the
        // light-status-bar flag, because that flag exists from API 23 onward.
        if (Build.VERSION.SDK_INT >= 23) {
            MerchantColors.applyStatusBarColor(mActivity, R.color.mb_f5f5f5)
            // Set the light status bar flag so the status bar icons are drawn dark
            val flags = mActivity.window.decorView.systemUiVisibility
            mActivity.window.decorView.systemUiVisibility =
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            MerchantColors.applyStatusBarColor(mActivity, R.color.mb_f5f5f5)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observeViewModel()
        // The observers are attached before loading is requested.
        viewModel.loadAvailableAssets()
    }


    private fun initViews() {
        binding.toolBar.setNavigationOnClickListener {
            goBack()
        }
        binding.rcv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
    }

    private fun observeViewModel() {

        viewModel.loadStatus.observe(viewLifecycleOwner, Observer { loadStatus ->
            when (loadStatus) {
                is Loading -> showProgress(viewModel::class)
                is Completed -> hideProgress(viewModel::class)
                else -> {}
            }
        })

        viewModel.avaAssets.observe(viewLifecycleOwner, Observer { list ->
            listAdapter.submitList(list)
        })

        // Every emission closes this screen, including the one caused by tapping a row.
        viewModel.billAsset.observe(viewLifecycleOwner, Observer {
            goBack()
        })
    }


    /**
     * This cast requires the fragment to be hosted inside a BaseFragment parent, otherwise it
     * throws.
     */
    private fun goBack(){
        (parentFragment as BaseFragment).popFragmentOrFinish()
    }

    private class BillAdapter(
        private var list: List<BillAssetVO>,
        private val listener: OnAssetClickListener,
        private val disposable: CompositeDisposable
    ) : RecyclerView.Adapter<BillAdapter.AssetViewHolder>() {

        interface OnAssetClickListener {
            fun onClick(vo: BillAssetVO)
        }

        override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
            holder.bind(list[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
            return AssetViewHolder(
                ItemBillAssetBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        /**
         * The whole list is replaced and every row is redrawn, so an empty list leaves the
         * recycler blank.
         */
        fun submitList(l: List<BillAssetVO>) {
            list = l
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = list.size

        inner class AssetViewHolder(
            private val binding: ItemBillAssetBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Holds this row's current click subscription, and stays null until the first bind.
             */
            private var clickDisposable: Disposable? = null

            @SuppressLint("SetTextI18n")
            fun bind(vo: BillAssetVO): ItemBillAssetBinding {
                // The badge's background and text colors are both looked up from vo.bankCode, and
                // the label comes from bankCode and akaName. refresh is called only after both
                // setters have run.
                binding.ivType.apply {
                    setStrokeStyle(
                        bgColor = binding.root.context.let {
                            ContextCompat.getColor(it, MerchantColors.getMerchantBgColorRes(vo.bankCode))
                        }
                    ).setText(
                        AppUtil.formatNameWithLineBreak(vo.bankCode, vo.akaName),
                        binding.root.context.let {
                            ContextCompat.getColor(it, MerchantColors.getMerchantTextColorRes(vo.bankCode))
                        }
                    ).refresh()
                }

                binding.tvAssetName.text = vo.assetName
                binding.tvAssetId.text = vo.bankAccount

                // The balance is converted to Double before formatting and shown after a "$ "
                // prefix.
                binding.tvMoney.text = "$ ${AppUtils.formatNumber(vo.balance.toDouble())}"

                binding.tvMoney.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.mb_00b33c
                    )
                )

                // vo.utime is converted to Long and rendered as relative time.
                binding.tvAssetStatus.text = AppUtil.formatTimeAgo(vo.utime.toLong())

                binding.tvAssetStatus.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.text_light
                    )
                )

                // Holders are recycled, so bind runs many times on the same row. Removing the old
                // subscription from the composite also disposes it, which stops a reused row from
                // firing for its previous item and keeps subscriptions from piling up.
                clickDisposable?.let { disposable.remove(it) }
                // throttleFirst passes the first click and drops any others within the next
                // second, so a quick double tap selects the asset only once.
                clickDisposable = binding.root.clicks()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            listener.onClick(vo)
                        }
                        .addTo(disposable)
                return binding
            }
        }
    }

    companion object {
        /**
         * Holds the fully qualified class name.
         */
        val TAG = AvailableAssetListFragment::class.java.name
    }

}
