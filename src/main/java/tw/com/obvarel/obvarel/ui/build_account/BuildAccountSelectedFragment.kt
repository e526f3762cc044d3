/*
 * Shows the merchants of one merchant type for the user to pick from, with a toolbar search that
 * narrows the list. The type id and name come in through the arguments that newInstance sets.
 * onViewCreated reads them, builds the views, observes the shared view model's search results and
 * starts an empty search. Typing, expanding or collapsing the search calls searchMerchants again,
 * and each result list is handed to MerchantAdapter. Tapping a row stores the merchant in the view
 * model, which is shared with the activity, and moves on to the auth step.
 */
package tw.com.obvarel.obvarel.ui.build_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisibleOrGone
import javax.inject.Inject
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.GlideWith
import tw.com.obvarel.obvarel.databinding.FragmentBuildAccountSelectedBinding
import tw.com.obvarel.obvarel.databinding.ItemMerchantListBinding
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class BuildAccountSelectedFragment : Hilt_BuildAccountSelectedFragment(R.layout.fragment_build_account_selected) {
  companion object {
    @JvmField
    val TAG: String = BuildAccountSelectedFragment::class.java.name

    private const val KEY_TYPE_ID = "KEY_TYPE_ID"
    private const val KEY_TYPE_NAME = "KEY_TYPE_NAME"

    /**
     * Keeps the type id and name in the arguments bundle, so they are still there when the
     * fragment is recreated.
     */
    fun newInstance(merchantTypeId:Int, merchantName:String):BuildAccountSelectedFragment{
      return BuildAccountSelectedFragment().apply {
        arguments = Bundle().apply {
          putInt(KEY_TYPE_ID, merchantTypeId)
          putString(KEY_TYPE_NAME, merchantName)
        }
      }
    }
  }

  @Inject
  lateinit var eventTracker: AnalyticsLogger

  /**
   * Scoped to the activity, so the merchant chosen here can be read by the auth step fragment that
   * is shown next.
   */
  val viewModel: BuildAccountViewModel by activityViewModels()

  private lateinit var typeName:String

  private val binding: FragmentBuildAccountSelectedBinding by FragmentViewBindingProperty(FragmentBuildAccountSelectedBinding::class.java, this)

  /**
   * Holds -1 only until onViewCreated reads the arguments; if the key is missing, getInt gives 0.
   */
  private var merchantTypeId:Int = -1

  /**
   * Built lazily on first use in setupViews, after eventTracker has been injected, because the
   * adapter needs the logger.
   */
  private val adapter by lazy {
    // On a row tap, search focus is dropped, the merchant is saved in the view model and the auth
    // step opens. The page-level click event is logged with this fragment's type id.
    MerchantAdapter(eventTracker) { merchantVO ->
      //  close the search view
      val searchItem = binding.toolbar.menu.findItem(R.id.search)
      val searchView = searchItem.actionView as SearchView
      searchView.clearFocus()

      viewModel.selectMerchant(merchantVO)
      FragmentNavigator.showAuthStepFragment(parentFragmentManager)

      eventTracker.logEvent("addMerchant_list_click", Bundle().apply {
        putString("merchantTypeId", merchantTypeId.toString())
      })
    }
  }

  private fun setupViews() {
    // typeName must be set before this runs, which is why onViewCreated reads the arguments first;
    // a lateinit read before that would throw.
    binding.toolbar.title = "選擇$typeName"
    val menu = binding.toolbar.menu

    val searchItem = menu.findItem(R.id.search)
    searchItem.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_search)
    val searchView = searchItem.actionView as? SearchView
    searchView?.run {
      // Removes the width cap so the expanded search view can fill the toolbar.
      maxWidth = Integer.MAX_VALUE

      // The hint depends on the type id; for example, id 6 gets the company-or-name text. Ids not
      // listed fall back to the same hint as 1 and 2.
      val queryHint = when(merchantTypeId){
        1,2-> "搜尋${typeName}代碼或名稱"
        3,4,7-> "搜尋${typeName}平台名稱"
        6-> "搜尋${typeName}公司或名稱"
        5-> "搜尋${typeName}名稱"
        else -> "搜尋${typeName}代碼或名稱"
      }

      setQueryHint(queryHint)
    }

    binding.rcv.apply {
      layoutManager = LinearLayoutManager(requireContext())
      setHasFixedSize(true)
      adapter = this@BuildAccountSelectedFragment.adapter
    }
  }


  /**
   * Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and is not
   * added twice when the view is recreated.
   */
  private fun observeMerchants() = viewModel.searchMerchantList.observe(viewLifecycleOwner){ merchants->
    adapter.submitList(merchants)
  }

  private fun setupListeners() {
    binding.toolbar.setNavigationOnClickListener {
      parentFragmentManager.popBackStack()
    }

    binding.toolbar.menu.findItem(R.id.search).setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
      override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
        eventTracker.logEvent("addMerchant_search_click", Bundle().apply {
          putString("merchantTypeId", merchantTypeId.toString())
        })

        // The adapter checks this flag on every row tap to decide whether it also logs a
        // search-result click.
        adapter.isSearching = true
        // Resets to an empty query, so both opening and closing the search show the full list
        // again; returning true lets the expand or collapse go ahead.
        viewModel.searchMerchants(merchantTypeId, "")


        return true
      }

      override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
        adapter.isSearching = false
        viewModel.searchMerchants(merchantTypeId, "")

        return true
      }
    })

    val searchView = binding.toolbar.menu.findItem(R.id.search).actionView as SearchView

    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      // Returning false leaves submit to the SearchView's default handling, because filtering
      // already happens as the user types.
      override fun onQueryTextSubmit(query: String?): Boolean {
        return false
      }

      override fun onQueryTextChange(newText: String?): Boolean {
        // Runs a search on every change; a null text is ignored.
        newText?.let { viewModel.searchMerchants(merchantTypeId,it) }
        return true
      }

    })
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    merchantTypeId = requireArguments().getInt(KEY_TYPE_ID)
    typeName = requireArguments().getString(KEY_TYPE_NAME,"")

    eventTracker.logEvent("addMerchant_pageview", Bundle().apply {
      putString("merchantTypeId", merchantTypeId.toString())
    })

    setupViews()
    observeMerchants()
    setupListeners()

    // Empty query loads the whole list for this type when the page first appears.
    viewModel.searchMerchants(merchantTypeId, "")
  }

  override fun popFragmentOrFinish() {
    val searchItem = binding.toolbar.menu.findItem(R.id.search)

    // A back press first closes an open search; only a second press leaves the page.
    if (searchItem.isActionViewExpanded){

        searchItem.collapseActionView()
    }else{
      parentFragmentManager.popBackStack()
    }

  }

  override fun getScreenName(): String {
    return "BuildAccountSelectedFragment"
  }


  private class MerchantAdapter(
    val eventTracker: AnalyticsLogger,
    val callback:(MerchantItemVO.MerchantVO) -> Unit
  ) :
    ListAdapter<MerchantItemVO, MerchantAdapter.MerchantViewHolder>(MerchantDiffCallback) {
    var isSearching = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MerchantViewHolder {
      val binding = ItemMerchantListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

      return MerchantViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MerchantViewHolder, position: Int) {
      // Each item bound here must be a MerchantVO, because the cast fails for any other variant.
      holder.bind(getItem(position) as MerchantItemVO.MerchantVO)
    }

    inner class MerchantViewHolder(private val binding: ItemMerchantListBinding) :
      RecyclerView.ViewHolder(binding.root) {
      fun bind(item: MerchantItemVO.MerchantVO) = binding.apply {
          GlideWith.withView(root).load(item.iconUrl).into(itemMerchantIcon)

          //  set merchant id (code)
          itemMerchantCode.setVisibleOrGone(item.isCodeVisible)
          itemMerchantCode.text = item.code

          //  set merchant name and english name
          itemMerchantName.text = item.name
          itemMerchantEngName.text = item.engName

          root.setOnClickListener {
            callback(item)

            // This event uses the item's own typeId, while the fragment's callback has already
            // logged the page-level click.
            if (isSearching){
              eventTracker.logEvent("addMerchant_searchResult_click", Bundle().apply {
                putString("merchantTypeId", item.typeId.toString())
              })
            }
          }
      }

    }

    /**
     * Rows count as the same merchant when their names match; rows of other variants never match,
     * so they are replaced instead of moved. Content changes are found with data-class equality
     * over all fields.
     */
    object MerchantDiffCallback : DiffUtil.ItemCallback<MerchantItemVO>() {
      override fun areItemsTheSame(oldItem: MerchantItemVO, newItem: MerchantItemVO): Boolean {
        return if (oldItem is MerchantItemVO.MerchantVO && newItem is MerchantItemVO.MerchantVO){
          oldItem.name == newItem.name
        }else{
          false
        }
      }

      override fun areContentsTheSame(oldItem: MerchantItemVO, newItem: MerchantItemVO): Boolean {
        return oldItem == newItem
      }
    }
  }
}
