/*
 * Shows the rows of tdCurrencyData from the activity-scoped FinancialProductsViewModel in a
 * vertical list. onViewCreated wires up the RecyclerView first, then observes tdCurrencyData so
 * that each emitted list goes to the adapter's submitList. Only after that does it call
 * loadTdSupportedCurrencies. When the user starts dragging the list, the adapter is asked to hide
 * its keyboard.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vo.CommonItem
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentInterestRateBinding
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class InterestRateFragment : Hilt_InterestRateFragment(R.layout.fragment_interest_rate) {
    companion object {
        @JvmField
        val TAG: String = InterestRateFragment::class.java.name
    }

    /**
     * Scoped to the host activity, so this fragment shares the same instance and its loaded data
     * with that activity and its other fragments.
     */
    private val viewModel: FinancialProductsViewModel by activityViewModels()

    private val binding by FragmentViewBindingProperty(FragmentInterestRateBinding::class.java, this)

    /**
     * Lazy, so the view model is first read when setupRecyclerView runs, after the fragment is
     * attached.
     */
    val listAdapter by lazy { FinancialProductsAdapter(viewModel) }

    private fun setupRecyclerView() {

        binding.listView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context)
            adapter = listAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // the user started dragging the list
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        listAdapter.hideSettingKeyboard()
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })

        }
    }

    private fun updateList(list: List<CommonItem>) {
        listAdapter.submitList(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        viewModel.tdCurrencyData.observe(viewLifecycleOwner) {
            updateList(it)
        }
        // Called after the observer is registered, so the loaded list reaches updateList.
        viewModel.loadTdSupportedCurrencies()
    }

    override fun getScreenName(): String {
        return "InterestRateFragment"
    }

}
