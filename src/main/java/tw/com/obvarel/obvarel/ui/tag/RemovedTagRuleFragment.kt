/*
 * Shows the rules whose ids arrive in the fragment arguments. The ids are joined into one string
 * and passed to RuleViewModel.loadRules, and every list emitted by getRuleList is diffed into a
 * private adapter. Delete and show-more clicks in a row only send the rule id to the view model,
 * so the rows change on screen only when getRuleList emits again. The load status drives the
 * progress indicator, and an item decoration sets the row spacing.
 */
package tw.com.obvarel.obvarel.ui.tag

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.setVisibleOrGone
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentRemovedTagRuleBinding
import tw.com.obvarel.obvarel.databinding.ItemRuleManagerBinding
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.rule.RuleViewModel
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.Rule

@AndroidEntryPoint
class RemovedTagRuleFragment : Hilt_RemovedTagRuleFragment(R.layout.fragment_removed_tag_rule) {

  override fun getScreenName(): String {
    return "RemovedTagRuleFragment"
  }

  companion object {

    @JvmField
    val TAG: String = RemovedTagRuleFragment::class.java.name

    const val EXTRA_IDS = "EXTRA_IDS"
  }

  val viewModel: RuleViewModel by viewModels()
  private val binding by FragmentViewBindingProperty(FragmentRemovedTagRuleBinding::class.java, this)

  /**
   * Built on first access from setupRecyclerView. Both callbacks forward the rule id unchanged and
   * return nothing to the adapter.
   */
  private val mAdapter by lazy {
    TagRuleAdapter(
      deleteCallback = { viewModel.deleteRule(it) },
      moreCallback = { viewModel.toggleRuleEnabled(it) }
    )
  }

  // Rule ids handed over in the fragment arguments
  private val ids: List<Int> by lazy { arguments?.get(EXTRA_IDS) as List<Int> }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecyclerView()
    setupToolbar()
    observeViewModel()
    // With ids [3, 7] the view model receives "3,7".
    viewModel.loadRules(ids.joinToString(","))
  }

  private fun setupRecyclerView() {
    binding.rcv.apply {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(requireContext())
      adapter = mAdapter
      addItemDecoration(SpacingDecoration())
    }
  }

  private fun setupToolbar() {
    binding.toolbar.setNavigationOnClickListener {
      parentFragmentManager.popBackStack()
    }
  }

  private fun observeViewModel() {
    // Only Loading and Completed change the progress indicator, and any other status is ignored.
    viewModel.loadStatus.observe(viewLifecycleOwner) {
      when (it) {
        is Loading -> showProgress(this::class)
        is Completed -> hideProgress(this::class)
        else -> {}
      }
    }

    viewModel.getRuleList().observe(viewLifecycleOwner) {
      // The empty-state text is visible exactly when the emitted list is null or has no items.
      binding.tvEmpty.setVisibleOrGone(it.isNullOrEmpty())
      mAdapter.submitList(it)
    }
  }

  /**
   * Gives the first row a 24 dp top offset and every other row 12 dp. Each row also gets left and
   * right insets converted from 8 sp. A view whose adapter position is NO_POSITION keeps the
   * offsets from super.
   */
  class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      super.getItemOffsets(outRect, view, parent, state)
      val position = parent.getChildAdapterPosition(view)
      val horizontalSpacing = DeviceUtils.spToPx(8f, parent.context)

      if (position != RecyclerView.NO_POSITION) {
        if (position != 0) {
          outRect.top = DeviceUtils.dpToPx(12f, parent.context)
        } else {
          outRect.top = DeviceUtils.dpToPx(24f, parent.context)
        }
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
      }
    }
  }

  /**
   * Keeps its own snapshot in list instead of relying on a library list adapter. The snapshot is
   * replaced only through submitList.
   */
  private class TagRuleAdapter(
    private val deleteCallback: (id: Int) -> Unit,
    private val moreCallback: (id: Int) -> Unit
  ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var list: List<Rule> = ArrayList()

    class RuleViewHolder(private val binding: ItemRuleManagerBinding) :
      RecyclerView.ViewHolder(binding.root) {

      // The rule's time is multiplied by 1000 before formatting, so a stored 1700000000 reaches
      // DateUtil.format as 1700000000000. isShowMore decides both the toggle label and whether the
      // optional rows are shown.
      fun bind(
        vo: Rule,
        deleteCallback: (id: Int) -> Unit,
        moreCallback: (id: Int) -> Unit
      ): ItemRuleManagerBinding = binding.apply {
        tvTitle.text = vo.title
        tvTime.text = DateUtil.format(
          vo.time * 1000L,
          SimpleDateFormat("建立時間：yyyy/MM/dd H:mm", Locale.TAIWAN)
        )
        tvSummaryRule.text = vo.summary

        tvShowMore.setText(
          if (vo.isShowMore) {
            showOptionalRows(vo)
            "顯示更少"
          } else {
            hideOptionalRows()
            "顯示更多"
          }
        )

        // throttleFirst passes the first click and drops any further clicks within one second, so
        // a quick double tap calls the callback once.
        tvShowMore.clicks().throttleFirst(1L, TimeUnit.SECONDS)
          .subscribeBy(onNext = { moreCallback(vo.id) })

        btnDelete.clicks().throttleFirst(1L, TimeUnit.SECONDS)
          .subscribeBy(onNext = { deleteCallback(vo.id) })
      }

      fun hideOptionalRows(): ItemRuleManagerBinding = binding.apply {
        categoryGroup.visibility = View.GONE
        tagGroup.visibility = View.GONE
        tvExclude.visibility = View.GONE
        tvExcludeValue.visibility = View.GONE
      }

      // Each optional group is shown only when its Rule field is non-null and is set to GONE
      // otherwise. This way a recycled row that showed a group for an earlier rule does not keep
      // showing it.
      fun showOptionalRows(vo: Rule): ItemRuleManagerBinding = binding.apply {
        vo.categoryRule?.let {
          categoryGroup.visibility = View.VISIBLE
          tvCategoryRule.text = it
        } ?: kotlin.run { categoryGroup.visibility = View.GONE }
        vo.tags?.let {
          tagGroup.visibility = View.VISIBLE
          tvTagRule.text = it
        } ?: kotlin.run { tagGroup.visibility = View.GONE }
        vo.isExclude?.let {
          tvExclude.visibility = View.VISIBLE
          tvExcludeValue.visibility = View.VISIBLE
          tvExcludeValue.text = it
        } ?: kotlin.run {
          tvExclude.visibility = View.GONE
          tvExcludeValue.visibility = View.GONE
        }
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
      val binding = ItemRuleManagerBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
      return RuleViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder creates only RuleViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder as RuleViewHolder).bind(
        list[position],
        deleteCallback,
        moreCallback
      )
    }

    override fun getItemCount(): Int = list.size

    fun submitList(data: List<Rule>) {
      // The diff compares the previous snapshot with the incoming data before the snapshot is
      // replaced. The stored copies mean that reassigning fields on the caller's Rule objects
      // cannot alter what the next diff compares against.
      DiffUtil.calculateDiff(RuleDiffCallback(list, data)).dispatchUpdatesTo(this)
      list = data.map { it.copy() }.toList()
    }

    class RuleDiffCallback(
      private val oldList: List<Rule>,
      private val newList: List<Rule>
    ) :
      DiffUtil.Callback() {

      override fun getOldListSize() = oldList.size

      override fun getNewListSize() = newList.size

      override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only id and isShowMore are compared. A change limited to title, summary or other fields
        // is treated as unchanged and does not rebind the row, while toggling isShowMore does.
        return oldList[oldItemPosition].id == newList[newItemPosition].id &&
          oldList[oldItemPosition].isShowMore == newList[newItemPosition].isShowMore
      }

      override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList[newItemPosition].id == oldList[oldItemPosition].id
      }

      /**
       * The new Rule is returned as the payload. This adapter binds through the two-argument
       * onBindViewHolder, so the row is rebound fully from list.
       */
      override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
        return newList[newItemPosition]
      }
    }
  }
}
