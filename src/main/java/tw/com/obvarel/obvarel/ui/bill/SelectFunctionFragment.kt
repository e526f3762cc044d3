/*
 * Lists actions for the bill type the user has already chosen, read from a BillViewModel shared
 * across the activity. The rows come from buildFunctionInfo using ids 1 to 3 and the current
 * curType, and the toolbar shows that type's name. A tap on id 1 or 2 stores the id in
 * viewModel.curFunction and opens company selection; id 3 opens binding management. Row clicks are
 * RxBinding streams throttled to one per second, and each subscription is added to the composite
 * disposable.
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
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentSelectCompanyBinding
import tw.com.obvarel.obvarel.databinding.ItemCompanyBinding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class SelectFunctionFragment: Hilt_SelectFunctionFragment(R.layout.fragment_select_company) {

    /**
     * activityViewModels gives every fragment in the same activity this instance, so the curType
     * set earlier is visible here, and the curFunction written here can be read by the next
     * screen.
     */
    private val viewModel: BillViewModel by activityViewModels()
    private val binding: FragmentSelectCompanyBinding by FragmentViewBindingProperty(FragmentSelectCompanyBinding::class.java, this)

    // function: 1 = query bills, 2 = add binding, anything else = binding management
    private fun buildFunctionInfo(function: Int): FunctionInfo {
        // A null curType becomes 0, which matches no type case, so the label suffix is empty.
        val type = viewModel.curType?.typeID ?: 0
        return when(function) {
            1 -> {
                // Type ids 2, 4 and 6 each add their own suffix after the query prefix. For
                // example, type 6 with function 1 gives the prefix plus the third label, and any
                // other type gives the bare prefix.
                val thirdParty = when (type){
                    2 -> "電信帳單"
                    4 -> "水費帳單"
                    6 -> "停車費"
                    else -> ""
                }
                return FunctionInfo(function, "查詢${thirdParty}")
            }
            2 -> {
                val param = when (type){
                    2 -> "號碼"
                    4 -> "水號"
                    6 -> "車號"
                    else -> ""
                }
                return FunctionInfo(function, "新增綁定${param}")
            }
            // Id 3 and the fallback branch build the same title.
            3 -> {
                return FunctionInfo(function, "綁定管理")
            }
            else -> {
                return FunctionInfo(function, "綁定管理")
            }
        }
    }

    /**
     * The adapter is created lazily, on first use in setupViews, with an empty list; updateList
     * fills it afterwards.
     */
    private val functionAdapter by lazy {
        FunctionAdapter(
            emptyList(),
            object : FunctionAdapter.ItemClickListener {
                // The parameter holds the FunctionInfo id sent by the view holder, not the row
                // index. An id other than 1, 2 or 3 is ignored.
                override fun onFunctionSelected(position: Int) {
                    when (position) {
                        1,2 -> {
                            viewModel.curFunction = position
                            FragmentNavigator.showSelectCompanyFragment(parentFragmentManager)
                        }
                        3 -> {
                            FragmentNavigator.showBindManagementFragment(parentFragmentManager, false)
                        }
                    }
                }
            }, disposable)
    }

    /**
     * The order is fixed, so row i always holds id i + 1.
     */
    private fun buildFunctionList(): List<FunctionInfo> {
        val list = mutableListOf<FunctionInfo>()
        list.add(buildFunctionInfo(1))
        list.add(buildFunctionInfo(2))
        list.add(buildFunctionInfo(3))
        return list
    }

    private fun setupViews() {
        binding.toolBar.apply {
            setNavigationOnClickListener {
                (parentFragment as BaseFragment).popFragmentOrFinish()
            }
            title = viewModel.curType?.typeName.orEmpty()
        }

        binding.rcv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = functionAdapter
            // Only the first row gets an 8dp top offset, which adds space above the list without
            // changing the gaps between rows.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = DeviceUtils.dpToPx(8f, parent.context)
                    }
                }
            })
        }
        // The rows are rebuilt every time the view is created, so the labels follow the current
        // curType.
        functionAdapter.updateList(buildFunctionList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun getScreenName(): String = "SelectFunctionFragment"

    companion object {
        @JvmField
        val TAG = SelectFunctionFragment::class.java.name
    }

    data class FunctionInfo(val function:Int, val name: String)

    private class FunctionAdapter(
        private var list: List<FunctionInfo>,
        var listener: ItemClickListener,
        var disposable: CompositeDisposable
    ) : RecyclerView.Adapter<FunctionAdapter.FunctionViewHolder>() {
        inner class FunctionViewHolder(private val binding: ItemCompanyBinding) : RecyclerView.ViewHolder(binding.root) {
            private var clickDisposable: Disposable? = null
            fun bind(function: FunctionInfo) = binding.apply {
                tvName.text = function.name
                // Removing the old subscription from the CompositeDisposable also disposes it.
                // Without this, a recycled row would fire both its old and its new function id.
                clickDisposable?.let { disposable.remove(it) }
                // throttleFirst lets the first click through and drops any further click within
                // one second, so a double tap cannot navigate twice.
                clickDisposable = root.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        listener.onFunctionSelected(function.function)
                    }.addTo(disposable)
            }
        }
        interface ItemClickListener {
            fun onFunctionSelected(function: Int)
        }
        /**
         * Replacing the list and calling notifyDataSetChanged rebinds every visible row, which
         * resubscribes its click stream.
         */
        fun updateList(list: List<FunctionInfo>) {
            this.list = list
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: FunctionViewHolder, position: Int) {
            holder.bind(list[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionViewHolder {
            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding =
                ItemCompanyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FunctionViewHolder(binding)
        }

        override fun getItemCount() = list.size
    }
}
