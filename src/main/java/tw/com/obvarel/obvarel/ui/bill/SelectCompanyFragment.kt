/*
 * Lists the PaymentInfo entries of the bill type held in the activity-scoped BillViewModel's
 * curType, and hands the tapped entry back to that view model. onViewCreated sets the toolbar
 * title from curType.typeID, installs the adapter with a top offset on the first row, and loads
 * curType.paymentInfoList. Tapping a row stores it in curSPI. Then typeID 1 opens the bill pay
 * screen, 2, 4 and 6 open the function detail screen, and any other id keeps the selection without
 * navigating. Row clicks are throttled, and their subscriptions live in the fragment's disposable,
 * which the adapter receives when it is built.
 */
package tw.com.obvarel.obvarel.ui.bill

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import app.model2.PaymentInfo
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentSelectCompanyBinding
import tw.com.obvarel.obvarel.databinding.ItemCompanyBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

@AndroidEntryPoint
class SelectCompanyFragment(

) : Hilt_SelectCompanyFragment(R.layout.fragment_select_company) {

    companion object {
        @JvmField
        val TAG: String = SelectCompanyFragment::class.java.name
    }

    private val viewModel: BillViewModel by activityViewModels()
    private val binding by FragmentViewBindingProperty(FragmentSelectCompanyBinding::class.java, this)

    /**
     * The adapter is built on first access from bindCompanyList and starts empty. Rows arrive
     * later through setList.
     */
    private val companyAdapter by lazy {
        CompanyAdapter(listOf(), object : CompanyAdapter.OnItemClickListener {
            override fun onItemClick(sPI: PaymentInfo) {
                // curSPI is set before any navigation, including for typeIDs that do not navigate.
                viewModel.curSPI = sPI
                when (viewModel.curType?.typeID) {
                    1 -> {
                        FragmentNavigator.showBillPayFragment(parentFragmentManager)
                    }
                    2, 4, 6 -> {
                        FragmentNavigator.showFunctionDetailFragment(parentFragmentManager)
                    }
                    else -> {}
                }
            }
        }, disposable)
    }

    private fun bindCompanyList() {
        with (binding.toolBar) {
            setNavigationOnClickListener {
                (parentFragment as BaseFragment).popFragmentOrFinish()
            }
            // The suffix is chosen by the same typeIDs the click handler branches on. An unknown
            // or null id falls back to the literal "others".
            title = "選擇" +
                    when(viewModel.curType?.typeID) {
                        1 -> "信用卡機構"
                        2 -> "電信公司"
                        4 -> "水費單位"
                        6 -> "停車縣市"
                        else -> "others"
                    }
        }

        with (binding.rcv) {
            layoutManager = LinearLayoutManager(context)
            adapter = companyAdapter
            addItemDecoration(
                object : RecyclerView.ItemDecoration(){
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Only adapter position 0 gets an 8dp top offset. Other positions,
                        // including NO_POSITION (-1) while a row is being removed, keep zero
                        // offsets.
                        with(parent.getChildAdapterPosition(view)) {
                            when(this) {
                                0 -> outRect.top = DeviceUtils.dpToPx(8f, parent.context)
                            }
                        }
                    }
                }
            )

            // A null curType or null list gives an empty list, so zero rows are shown.
            companyAdapter.setList(viewModel.curType?.paymentInfoList ?: listOf())

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCompanyList()
    }

    override fun getScreenName(): String
        = "SelectCompanyFragment"

    private class CompanyAdapter(
        private var list: List<PaymentInfo>,
        val listener: OnItemClickListener,
        val disposable: CompositeDisposable
    ) : RecyclerView.Adapter<CompanyAdapter.CompanyViewHolder>() {

        interface OnItemClickListener {
            fun onItemClick(info: PaymentInfo)
        }

        inner class CompanyViewHolder(private val binding: ItemCompanyBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * This holds the click subscription of the item currently bound to this holder, so a
             * rebind can remove it.
             */
            private var clickDisposable: Disposable? = null
            fun bind(info: PaymentInfo) = binding.apply {
                tvName.text = info.name

                // A recycled holder is rebound to a new item. CompositeDisposable.remove also
                // disposes the old subscription, so a tap fires only for the new item and never
                // for both the old and new ones.
                clickDisposable?.let { disposable.remove(it) }
                clickDisposable = root.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe{
                        listener.onItemClick(info)
                    }.addTo(disposable)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder {
            // attachToParent is false because RecyclerView adds the row view itself.
            val binding = ItemCompanyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CompanyViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
            holder.bind(list[position])
        }

        fun setList(l: List<PaymentInfo>){
            // The given list is stored as is, and notifyDataSetChanged then rebinds every visible
            // row.
            this.list = l
            notifyDataSetChanged()
        }

        override fun getItemCount() = list.size

    }

}
