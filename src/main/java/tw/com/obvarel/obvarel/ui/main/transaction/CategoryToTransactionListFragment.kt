/*
 * Lists the transactions of one category, taken from a view model shared with the parent fragment.
 * The fragment reads its category and list position from its arguments. Once the view exists, it
 * observes the parent's category list and picks the entry at that position. If that entry's
 * category id still matches, its transactions go to the adapter; otherwise the fragment pops
 * itself. Each row shows the date, a bank badge, the amount and a status tag, and a throttled
 * click opens the detail screen. A divider decoration reserves and paints a 1dp line under each
 * row.
 */
package tw.com.obvarel.obvarel.ui.main.transaction

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding4.view.clicks

import app.model2.Category

import app.extensions.setVisibleOrGone

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColorResource

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentTransactionListV3Binding
import tw.com.obvarel.obvarel.databinding.ItemTransactionV3Binding
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivity
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.NumberFormatter
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

import app.vo.CategoryRateItem
import app.vo.TransactionPageCategoryVO
import app.vo.TransactionVO

class CategoryToTransactionListFragment : Hilt_CategoryToTransactionListFragment(R.layout.fragment_transaction_list_v3) {
  companion object {
    @JvmField
    val TAG: String = CategoryToTransactionListFragment::class.java.name

    const val EXTRA_CATEGORY = "EXTRA_CATEGORY"
    const val EXTRA_POSITION = "EXTRA_POSITION"
    const val EXTRA_TOTAL = "EXTRA_TOTAL"
  }

  /**
   * Scoped to the parent fragment, so this screen and the parent see the same category list;
   * requireParentFragment throws if the fragment has no parent.
   */
  private val viewModel by viewModels<IncomeStatementViewModel>({ requireParentFragment() })

  private val binding by FragmentViewBindingProperty(FragmentTransactionListV3Binding::class.java, this)

  /**
   * Null when there are no arguments or no such key; a value of another type makes the cast throw.
   */
  private val category: Category? by lazy {
    arguments?.get(EXTRA_CATEGORY) as Category?
  }

  private val total: BigDecimal? by lazy {
    arguments?.get(EXTRA_TOTAL) as BigDecimal?
  }

  /**
   * The non-null cast means EXTRA_POSITION must be set; a missing value throws on first access.
   */
  private val position: Int by lazy {
    arguments?.get(EXTRA_POSITION) as Int
  }

  /**
   * Lazy, so the adapter is built on first use in onViewCreated and kept across later view
   * recreations, bound to the fragment's disposable.
   */
  private val mAdapter by lazy {
    TransactionAdapter(disposable)
  }

  /**
   * Uses viewLifecycleOwner so updates stop when the view is destroyed; called only after the
   * adapter is attached.
   */
  private fun observeTransactions() {
    viewModel.getCategoryList().observe(viewLifecycleOwner) {
      onTransactionsChanged(it)
    }
  }

  /**
   * Example: with position 2, a three-item list whose third entry is a TransactionPageCategoryVO
   * with the same id fills the list; if the list shrinks to two items, getOrNull gives null and
   * the screen is popped. Two null ids also count as a match.
   */
  private fun onTransactionsChanged(list: List<CategoryRateItem>) {
    val category = list.getOrNull(position)
    if (category is TransactionPageCategoryVO) {
      if (category.category?.id == this.category?.id) {
        mAdapter.setItems(category.list)

        return
      }
    }

    // The category at this position is gone, so leave this screen
    if (isAdded) {
      // Guarded by isAdded because parentFragmentManager throws once the fragment is detached.
      parentFragmentManager.popBackStack()
    }
  }

  /**
   * Delegates back navigation to the parent; the cast throws if the parent is not a BaseFragment.
   */
  private fun onNavigationClick() {
    (parentFragment as BaseFragment).popFragmentOrFinish()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Falls back to an empty title when no category was passed.
    binding.toolbar.title = category?.name ?: ""
    binding.toolbar.setNavigationOnClickListener { onNavigationClick() }

    // Row changes do not resize the RecyclerView itself, so it can skip relayout of its own
    // bounds.
    binding.rcv.setHasFixedSize(true)
    binding.rcv.layoutManager = LinearLayoutManager(binding.rcv.context)
    binding.rcv.adapter = mAdapter
    binding.rcv.addItemDecoration(DividerItemDecoration())

    observeTransactions()
  }

  override fun getScreenName(): String {
    return "CategoryToTransactionListFragment"
  }

  /**
   * Keeps its own copy of the rows and registers each row's click subscription in the given
   * CompositeDisposable.
   */
  class TransactionAdapter(private val mDisposable: CompositeDisposable) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val list = mutableListOf<TransactionVO>()

    /**
     * Replaces the whole list and rebinds every row; there is no item-level diffing.
     */
    fun setItems(newList: List<TransactionVO>) {
      this.list.clear()
      this.list.addAll(newList)

      notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
      val binding =
        ItemTransactionV3Binding.inflate(LayoutInflater.from(parent.context), parent, false)

      return TransactionViewHolder(binding)
    }

    override fun getItemCount() = list.size

    /**
     * The cast holds because onCreateViewHolder only ever returns TransactionViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      (holder as TransactionViewHolder).bind(list[position])
    }

    inner class TransactionViewHolder(private val binding: ItemTransactionV3Binding) :
      RecyclerView.ViewHolder(binding.root) {

      /**
       * Remembers this holder's current click subscription so a recycled holder can drop it before
       * subscribing again.
       */
      private var clickDisposable: Disposable? = null

      fun bind(item: TransactionVO): ItemTransactionV3Binding {
        val bank = item.bank
        val category = item.category
        val transaction = item.transaction

        val c = GregorianCalendar()
        // transaction.time is in seconds; the 1000L factor converts it to milliseconds in Long
        // arithmetic, for example 1,000,000,000 s becomes 1,000,000,000,000 ms.
        c.timeInMillis = transaction.time * 1000L

        binding.tvCategory.text = category?.name ?: ""
        binding.tvMonth.text = SimpleDateFormat("M月", Locale.TAIWAN).format(c.time)
        binding.tvDay.text = SimpleDateFormat("d", Locale.TAIWAN).format(c.time)

        binding.tvSummary.text = transaction.summary

        // Bank badge: a rounded 3dp background and a text color chosen by bank code, with an empty
        // code used when the bank is null.
        GradientDrawable()
          .apply {
            setColor(
              ContextCompat.getColor(
                binding.tvBank.context,
                MerchantColors.getMerchantBgColorRes(bank?.code ?: "")
              )
            )
            binding.tvBank.textColorResource =
              MerchantColors.getMerchantTextColorRes(bank?.code ?: "")
            cornerRadius = DeviceUtils.dpToPx(3f, binding.tvBank.context).toFloat()
          }
          .also { binding.tvBank.backgroundDrawable = it }
        binding.tvBank.text = bank?.akaName ?: ""

        binding.tvAssetName.text = transaction.assetName

        // TWD amounts get a "$" prefix and other currencies their code. In DecimalFormat pattern
        // syntax the part after ';' formats negatives, so -1234.5 in USD shows as "USD -1,234.5".
        binding.tvAmount.text =
          if (transaction.currencyId.contentEquals("TWD")) {
            NumberFormatter.formatWithPattern(
              transaction.originAmount.toDouble(),
              "$ #,###.##;$ -#,###.##"
            )
          } else {
            NumberFormatter.formatWithPattern(
              transaction.originAmount.toDouble(),
              "${transaction.currencyId} #,###.##;${transaction.currencyId} -#,###.##"
            )
          }

        // Type 3 greys out all text. Otherwise, a positive amount is green, while zero or a
        // negative amount uses the default dark color.
        if (transaction.transactionType == 3) {
          binding.tvCategory.textColorResource = R.color.mb_4c252829
          binding.tvSummary.textColorResource = R.color.mb_4c252829
          binding.tvAmount.textColorResource = R.color.mb_4c252829
          binding.tvAssetName.textColorResource = R.color.mb_4c252829
        } else {
          binding.tvCategory.textColorResource = R.color.mb_467fcc
          binding.tvSummary.textColorResource = R.color.mb_e6000000
          binding.tvAssetName.textColorResource = R.color.mb_99252829
          binding.tvAmount.textColorResource =
            if (transaction.originAmount > BigDecimal.ZERO) R.color.mb_00b33c
            else R.color.mb_e6000000
        }

        // The tag is visible when the transaction is uncharged or split. Only an uncharged
        // transaction gets text, so a split-only row shows just the icon.
        binding.tvOtherInfo.text = if (transaction.isNotCharged) "未出帳" else ""
        binding.tvOtherInfo.textColorResource =
          if (transaction.transactionType == 3) R.color.mb_4c252829
          else R.color.mb_99252829
        binding.tvOtherInfo.setVisibleOrGone(transaction.isNotCharged || transaction.isSplit)

        if (transaction.isSplit) {
          // The drawable is copied and mutated so the color filter does not change other users of
          // ic_split. setCompoundDrawables needs explicit bounds, hence the 20dp setBounds.
          val drawable = ContextCompat.getDrawable(binding.tvOtherInfo.context, R.drawable.ic_split)
            ?.constantState
            ?.newDrawable()
            ?.mutate()
            ?.also {
              if (transaction.transactionType == 3) {
                it.colorFilter = PorterDuffColorFilter(
                  ContextCompat.getColor(binding.tvOtherInfo.context, R.color.mb_4c252829),
                  PorterDuff.Mode.MULTIPLY
                )
              } else {
                it.colorFilter = PorterDuffColorFilter(
                  Color.parseColor("#252829"),
                  PorterDuff.Mode.MULTIPLY
                )
              }
              val size = DeviceUtils.dpToPx(20f, binding.tvOtherInfo.context)
              it.setBounds(0, 0, size, size)
            }

          binding.tvOtherInfo.compoundDrawablePadding =
            DeviceUtils.dpToPx(4f, binding.tvOtherInfo.context)
          binding.tvOtherInfo
            .setCompoundDrawables(drawable, null, null, null)
        } else {
          // Cleared so a recycled row does not keep an earlier row's split icon.
          binding.tvOtherInfo.setCompoundDrawables(null, null, null, null)
        }

        // CompositeDisposable.remove also disposes the old subscription, so a rebound row never
        // fires for its previous item.
        clickDisposable?.let { mDisposable.remove(it) }
        // throttleFirst lets one tap through per second, so rapid taps open the detail screen
        // once, passing the transaction id and 1.
        clickDisposable = binding.root.clicks()
          .throttleFirst(1, TimeUnit.SECONDS)
          .subscribe {
            TransactionDetailActivity.start(
              binding.root.context,
              item.transaction.id,
              1
            )
          }
          .addTo(mDisposable)

        return binding
      }
    }
  }

  private class DividerItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State,
    ) {
      super.getItemOffsets(outRect, view, parent, state)

      // Views without an adapter position, such as rows being removed, get no divider space.
      if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
        return
      }

      // Reserves 1dp below each row; onDraw paints the line into this gap.
      outRect.bottom = DeviceUtils.dpToPx(1f, parent.context)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
      super.onDraw(c, parent, state)

      // Draws each divider from a 16dp left inset to the right edge, just below the child. A new
      // ColorDrawable is made for each child on every draw.
      repeat(parent.childCount) { it ->
        val child = parent.getChildAt(it)
        if (parent.getChildAdapterPosition(child) == RecyclerView.NO_POSITION) {
          return@repeat
        }

        ColorDrawable(
          ContextCompat.getColor(
            parent.context,
            R.color.mb_1e000000
          )
        )
          .also {
            it.setBounds(
              DeviceUtils.dpToPx(16f, parent.context),
              child.bottom,
              parent.width,
              child.bottom + DeviceUtils.dpToPx(1f, parent.context),
            )
          }
          .draw(c)
      }
    }
  }
}
