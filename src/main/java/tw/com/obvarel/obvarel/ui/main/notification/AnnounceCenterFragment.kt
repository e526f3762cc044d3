/*
 * Shows announcements as a paged, expandable list and sends each announcement's action link to the
 * matching screen. A PagingDataAdapter is wired to AnnounceCenterViewModel. The view model's paged
 * list feeds submitData, and tapping a row marks it read through readAnnounce and toggles its
 * expansion. The action button's query parameters come back through
 * ItemActionListener.onActionClick, which switches on the "target" key. Update results from the
 * view model refresh the home screen in MainActivity and can rebind every row, and opening the
 * user-info edit screen is gated by a biometric prompt or PasswordDialog, with biometric outcomes
 * relayed through a main-looper Handler.
 */
package tw.com.obvarel.obvarel.ui.main.notification

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.AppUtils
import app.extensions.ViewExtensions
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.net.URL
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import app.model2.AccountSchema
import app.model2.EmptyDetail
import app.model2.ResponseBase
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.singleLine
import app.model.UserSession
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.databinding.BottomSheetMessageBinding
import tw.com.obvarel.obvarel.databinding.FragmentAnnounceCenterBinding
import tw.com.obvarel.obvarel.databinding.ItemAnnounceBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog
import tw.com.obvarel.obvarel.ui.financialproducts.FinancialProductsActivity
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.support.SupportActivity
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivity
import tw.com.obvarel.obvarel.ui.vip.VipActivity
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.DeviceUtils
import tw.com.obvarel.obvarel.util.EventObserver
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.DialogFragmentViewBindingProperty
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import app.vo.AnnounceVO

class AnnounceCenterFragment : Hilt_AnnounceCenterFragment(R.layout.fragment_announce_center) {

  companion object {

    val TAG = AnnounceCenterFragment::class.java.name

  }

  private val viewModel: AnnounceCenterViewModel by viewModels()

  private val binding by FragmentViewBindingProperty(FragmentAnnounceCenterBinding::class.java, this)

  // 0: biometric failed, ask for the password; 1: biometric passed, open password setup
  private val handler = object : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
      super.handleMessage(msg)
      when (msg.what) {
        0 -> {
          // commitAllowingStateLoss lets the dialog be added even if the activity state was saved
          // while the prompt was showing, where a plain commit would throw IllegalStateException.
          // This is the same lazily built passwordDialog instance that the non-biometric path
          // shows.
          parentFragmentManager.beginTransaction().add(passwordDialog, "").commitAllowingStateLoss()
        }

        1 -> {
          FragmentNavigator.showUserInfoEditFragment(parentFragmentManager)
        }
      }
    }
  }

  /**
   * Recomputed on every read: true only on API 23 or later when BiometricManager reports
   * BIOMETRIC_SUCCESS and prefUtil.isAutoInput() returns true; otherwise the caller falls back to
   * PasswordDialog.
   */
  private val isBiometricEnabled: Boolean
    get() = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
      BiometricManager.from(BasicApplication.getAppContext())
        .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) &&
      prefUtil.isAutoInput()

  /**
   * Built once per fragment on first use. The identifier handed to PasswordDialog is the session
   * phone if it is non-blank, else the mail if non-blank, else an empty string; for example a
   * blank phone with a set mail passes the mail. Confirming opens the user-info edit screen, the
   * same destination as a biometric success.
   */
  private val passwordDialog by lazy {
    val mobile = UserSession.phone.takeIf { it.isNullOrBlank().not() }
      ?: UserSession.mail.takeIf { it.isNullOrBlank().not() }
      ?: ""

    PasswordDialog.newInstance(
      mobile,
      listener = object : PasswordDialog.ConfirmListener {
        override fun onConfirm() {
          FragmentNavigator.showUserInfoEditFragment(parentFragmentManager)
        }
      }
    )
  }

  /**
   * Created lazily and kept for the fragment's lifetime, so it survives view re-creation. Row taps
   * go to readAnnounce; action taps arrive as the query parameters of the announcement's action
   * URL, keyed by name, and are dispatched on params["target"].
   */
  private val notificationListAdapter by lazy {
    NotificationListAdapter(
      object : NotificationListAdapter.ItemActionListener {
        override fun onItemClick(vo: AnnounceVO) {
          viewModel.readAnnounce(vo)
        }

        override fun onActionClick(params: Map<String, String?>) {
          // A target not listed here does nothing. Branches that need an id or url skip silently
          // when that key is missing, and an id that is not a decimal integer makes toInt() throw
          // NumberFormatException.
          when (params["target"]) {
            "goto_url" -> {
              params["url"]?.let { url ->
                (activity as BaseActivity).openUrl(URLDecoder.decode(url, "UTF-8"))
              }
            }
            "bill_detail_v1" -> {
              params["id"]?.let { id ->
                FragmentNavigator.showBillStatusFragment(parentFragmentManager, id.toInt(), true)
              }
            }
            "reset_password_v1" -> {
              FragmentNavigator.showResetPasswordFragment(parentFragmentManager)
            }
            "unpaid_bill_list_page_v1" -> {
              FragmentNavigator.showBillFragment(parentFragmentManager)
            }
            "insurance_detail_page_v1" -> {
              params["id"]?.let { id ->
                FragmentNavigator.showInsuranceFragment(parentFragmentManager, id.toInt())
              }
            }
            "update_user_info_page_v1" -> {
              trackEvent("notification_go_to_email")
              // With biometrics available the prompt decides: success posts message 1 (edit
              // screen), and any error, including the prompt's negative cancel button, posts
              // message 0 (password dialog). Without biometrics the password dialog opens at once.
              if (isBiometricEnabled) {
                val activity = requireActivity()
                val title = getString(R.string.biometric_lab)
                val description = getString(R.string.fingerprint_description_profile)

                val builder = BiometricPrompt.PromptInfo.Builder()
                  .setTitle(title)
                  .setDescription(description)
                  .setNegativeButtonText(activity.getString(R.string.cancel))

                val promptInfo = builder.build()
                val executor = ContextCompat.getMainExecutor(activity)

                val callback = object : BiometricPrompt.AuthenticationCallback() {
                  override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                  ) {
                    super.onAuthenticationError(errorCode, errString)
                    handler.sendEmptyMessage(0)
                  }

                  // A rejected fingerprint or face only reports failure while the prompt stays
                  // open for another try, so nothing is posted here.
                  override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                  }

                  // Biometric callbacks arrive through the executor above; both outcomes are posted to
                  // the main-looper handler before any fragment transaction.
                  override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    handler.sendEmptyMessage(1)
                  }
                }

                BiometricPrompt(activity, executor, callback).authenticate(promptInfo)
              } else {
                passwordDialog.show(parentFragmentManager, "")
              }
            }
            "iap_page_v1" -> {
              startActivity(Intent(context, VipActivity::class.java))
            }
            "spent_plan_page_v1" -> {
              trackEvent("EVENT_ANNOUNCE_TO_BUDGET")
              FragmentNavigator.showBudgetFragment(parentFragmentManager)
            }
            "customer_support_page_v1" -> {
              startActivity(Intent(context, SupportActivity::class.java))
            }
            "transaction_page_v1" -> {
              params["id"]?.let { idStr ->
                TransactionDetailActivity.start(requireContext(), idStr.toInt(), mode = 1)
              }
            }
            "normal_account_setting_page_v1" -> {
              params["id"]?.let { id ->
                viewModel.loadAccount(id)
              }
            }
            "device_manager_page_v1" -> {
              FragmentNavigator.showDeviceManagerFragment(parentFragmentManager)
            }
            "goto_url_with_token" -> {
              // The decoded url goes to the view model, and the resulting address comes back
              // through urlWithToken, where observeViewModel opens it.
              params["url"]?.let { url ->
                viewModel.fetchUrlWithToken(URLDecoder.decode(url, "UTF-8"))
              }
            }
            "open_webview_v1" -> {
              val isFullScreen = params["is_fullscreen"]
              val url = params["url"]
              // Both url and is_fullscreen must be present. The flag is compared
              // case-insensitively, so "TRUE" gives full screen while any other value, such as
              // "1", does not.
              if (url != null && isFullScreen != null) {
                val realUrl = Uri.parse(URLDecoder.decode(url, "UTF-8")).toString()
                FragmentNavigator.showWebViewFragment(
                  parentFragmentManager,
                  realUrl,
                  isFullScreen.lowercase() == "true"
                )
              }
            }
            "currency_detail_v1" -> {
              params["currency_id"]?.let { currencyId ->
                startActivity(
                  Intent(context, FinancialProductsActivity::class.java).apply {
                    putExtra("type", 8)
                    // The model extra is a JSON object string carrying the currency id; for
                    // example currency_id 12 gives {"currency_id": "12"}.
                    putExtra("model", "{\"currency_id\": \"${currencyId}\"}")
                  }
                )
              }
            }
          }
        }
      },
      viewModel,
      disposable
    )
  }

  /**
   * Lazy, so the fragment keeps one sheet instance; confirming it calls
   * viewModel.loadAllAnnounces().
   */
  private val allReadDialog by lazy {
    AllReadDialog {
      viewModel.loadAllAnnounces()
    }
  }

  /**
   * Returns true for every item, so the toolbar treats all clicks as handled, including ids not
   * matched here.
   */
  private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.record -> {
        FragmentNavigator.showNotificationFragment(parentFragmentManager)
      }

      R.id.allRead -> {
        // Shown through childFragmentManager; after re-creation the sheet dismisses itself because
        // its callback is gone.
        allReadDialog.show(childFragmentManager, "dialog")
      }
    }
    return true
  }

  /**
   * Back navigation is delegated to the parent fragment, which must be a BaseFragment or the cast
   * throws ClassCastException.
   */
  private fun onNavigationClick(view: View) {
    (parentFragment as BaseFragment).popFragmentOrFinish()
  }

  /**
   * Must run after the view exists: every observer is bound to viewLifecycleOwner, so they stop at
   * onDestroyView and are registered again for the next view.
   */
  private fun observeViewModel() {
    viewModel.apply {
      responseSuccess.observe(viewLifecycleOwner) { onAnnounceUpdate(it) }
      gaResponse.observe(viewLifecycleOwner) { onReadUpdate(it) }
      getAnnounceList().observe(viewLifecycleOwner) { onListUpdate(it) }
      refreshAll.observe(viewLifecycleOwner) { onUnreadChanged(it) }
      accountDetail.observe(viewLifecycleOwner) { openAccountDetail(it) }
      // urlWithToken emits one-shot events through EventObserver. The progress indicator is keyed
      // by the view model's class, so the loading and finished states pass the same key.
      urlWithToken.observe(viewLifecycleOwner, EventObserver { resource ->
        resource.dispatch(
          onLoading = { isLoading, _ ->
            if (isLoading) showProgress(this@apply::class)
            else hideProgress(this@apply::class)
          },
          onSuccess = { url ->
            if (activity is BaseActivity) (activity as BaseActivity).openUrl(url!!)
          },
          onError = { t, msg ->
            AppUtils.showAppToast(msg)
          })
      })
    }
  }

  /**
   * Every update result refreshes the home screen; only an EmptyDetail result also calls
   * setRefreshAll(true).
   */
  private fun onAnnounceUpdate(it: ResponseBase) {
    if (it is EmptyDetail) {
      viewModel.setRefreshAll(true)
    }
    refreshMainActivity()
  }

  private fun onReadUpdate(it: EmptyDetail) {
    refreshMainActivity()
  }

  private fun onListUpdate(it: PagingData<AnnounceVO>) {
    // submitData is tied to the fragment's lifecycle rather than the view's, so paging for this
    // data stops only when the fragment itself is destroyed.
    notificationListAdapter.submitData(lifecycle, it)
  }

  /**
   * The Boolean value is ignored: every emission rebinds all rows, and onBindViewHolder applies
   * the read state while refreshAll holds true.
   */
  private fun onUnreadChanged(it: Boolean) {
    notificationListAdapter.refreshAll()
  }

  private fun openAccountDetail(it: AccountSchema) {
    (parentFragment as BaseFragment).openAccount(it)
  }

  /**
   * The host must be MainActivity; any other activity makes this cast throw ClassCastException.
   */
  private fun refreshMainActivity() {
    (activity as MainActivity).refreshHome()
  }

  /**
   * Kept so onDestroyView can remove this exact lambda. The adapter outlives the view and each
   * onViewCreated adds a new listener, so without removal listeners would pile up across view
   * re-creations.
   */
  private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

  fun setupRecyclerView() {
    binding.rcvNotification.apply {
      layoutManager = LinearLayoutManager(this@apply.context).apply {
        orientation = LinearLayoutManager.VERTICAL
      }

      setHasFixedSize(true)
      adapter = notificationListAdapter
      // A refresh in progress shows the progress indicator and any other state hides it. The empty
      // group appears only when refresh has finished without error and the adapter holds zero
      // items; an Error refresh keeps it hidden and shows a toast instead.
      val listener: (CombinedLoadStates) -> Unit = {
        when (it.refresh) {
          is LoadState.Loading -> showProgress(AnnounceCenterFragment::class)
          else -> hideProgress(AnnounceCenterFragment::class)
        }

        if (it.refresh is LoadState.NotLoading && notificationListAdapter.itemCount == 0) {
          binding.emptyGroup.visibility = View.VISIBLE
        } else {
          binding.emptyGroup.visibility = View.GONE
        }

        if (it.refresh is LoadState.Error) {
          AppUtils.showErrorToast((it.refresh as LoadState.Error).error)
        }
      }
      loadStateListener = listener
      notificationListAdapter.addLoadStateListener(listener)
    }
    binding.toolbar.apply {
      setOnMenuItemClickListener { onToolbarMenuItemClick(it) }
      setNavigationOnClickListener { onNavigationClick(it) }
    }
  }

  /**
   * Order matters: the adapter is attached before the observers start feeding it paged data, and
   * loadGlanceAnnounces is called only once the observers are in place.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecyclerView()
    observeViewModel()
    viewModel.loadGlanceAnnounces()
  }

  override fun onDestroyView() {
    loadStateListener?.let { notificationListAdapter.removeLoadStateListener(it) }
    loadStateListener = null
    super.onDestroyView()
  }

  override fun getScreenName(): String {
    return "AnnounceCenterFragment"
  }

  class NotificationListAdapter(
    private val listener: ItemActionListener,
    private val viewModel: AnnounceCenterViewModel,
    private val disposable: CompositeDisposable
  ) : PagingDataAdapter<AnnounceVO, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Marks every current row as changed so each one is rebound; with zero items the range is
     * empty and nothing happens.
     */
    fun refreshAll() {
      notifyItemRangeChanged(0, itemCount)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      // getItem returns null for placeholders not yet loaded, and those rows are left unbound.
      // While refreshAll holds true, each bound item is set to status 2 before binding, which
      // hides its unread dot in updateView.
      getItem(position)?.also { vo ->
        if (viewModel.refreshAll.value == true) vo.announce.status = 2
        (holder as NotificationViewHolder).bind(vo)
      }
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): RecyclerView.ViewHolder {
      val binding = ItemAnnounceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return NotificationViewHolder(binding)
    }

    /**
     * Two rows count as the same item when their announce values are equal. Their contents count
     * as unchanged while isExpand matches, so on a diff only an expansion change rebinds a row.
     */
    private class DiffCallback : DiffUtil.ItemCallback<AnnounceVO>() {

      override fun areItemsTheSame(oldItem: AnnounceVO, newItem: AnnounceVO): Boolean {
        return oldItem.announce == newItem.announce
      }

      override fun areContentsTheSame(oldItem: AnnounceVO, newItem: AnnounceVO): Boolean {
        return oldItem.isExpand == newItem.isExpand
      }

    }

    /**
     * Callbacks raised by the view holders; onActionClick receives the parsed query of an
     * announcement's action URL.
     */
    interface ItemActionListener {
      fun onItemClick(vo: AnnounceVO)
      fun onActionClick(params: Map<String, String?>)
    }

    inner class NotificationViewHolder(private val binding: ItemAnnounceBinding) :
      RecyclerView.ViewHolder(binding.root) {

      /**
       * Recycled holders are rebound from scratch, so every view is set from vo. Type ids 5 and 10
       * use red and all others orange, for both the tag text and its stroked background; a null
       * tag shows as empty text.
       */
      fun bind(vo: AnnounceVO) = binding.apply {
        tvTitle.text = vo.announce.title
        updateView(vo)
        tvType.apply {
          val color = vo.announce.announceType.id.let {
            ContextCompat.getColor(
              context,
              if (it == 5 || it == 10)
                R.color.mb_ff3333
              else R.color.mb_orange
            )
          }
          text = vo.announce.announceType.tag ?: ""
          setTextColor(color)
          background = ViewExtensions.createStrokedShape(
            context,
            ColorStateList.valueOf(Color.WHITE),
            Pair(1.0f, ColorStateList.valueOf(color)),
            7.0f, 7.0f, 7.0f, 7.0f
          )
        }
        ivUnRead.background = ViewExtensions.createColoredShape(
          binding.root.context,
          ContextCompat.getColor(binding.root.context, R.color.mb_ff3333),
          25.0f, 25.0f, 25.0f, 25.0f
        )
        tvTime.text = formatTime(vo.announce.time)
        root.clicks().subscribe { tap(vo) }.addTo(disposable)
      }

      /**
       * Mutates vo in place. The first tap on an unread item (status 1) sets status 2 and reports
       * it through onItemClick, which calls readAnnounce, while later taps only toggle expansion.
       * The change stays on that item object, so rebinding the same object shows it.
       */
      fun tap(vo: AnnounceVO) {
        vo.run {
          if (announce.status == 1) {
            announce.status = 2
            listener.onItemClick(vo)
          }
          isExpand = !isExpand
        }
        updateView(vo)
      }

      /**
       * Collapsed rows show one line ellipsized at the end with the arrow at 90 degrees; expanded
       * rows show the full text with the arrow at -90.
       */
      fun updateView(vo: AnnounceVO) {
        val isExpand = vo.isExpand
        binding.apply {
          ivUnRead.visibility = if (vo.announce.status == 1) View.VISIBLE else View.GONE
          tvMessage.apply {
            this.singleLine = !isExpand
            ellipsize = if (isExpand) null else TextUtils.TruncateAt.END
            text = vo.announce.content
          }
          if (isExpand) {
            ivArrow.rotation = -90.0f
          } else {
            ivArrow.rotation = 90.0f
          }
          // The button starts hidden and is shown only for an expanded row whose action parses as
          // a URL with a target query key and a known target. An unknown target yields an empty
          // label and stays hidden, and URL(url) throws MalformedURLException for a string without
          // a known protocol.
          btnAction.apply {
            visibility = View.GONE
            if (isExpand) {
              vo.announce.action?.let { url ->
                val params = AppUtils.parseQuery(URL(url))
                params["target"]?.let { target ->
                  this.clicks().throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { listener.onActionClick(params) }
                  text = when (target) {
                    "goto_url" -> "前往查看"
                    "bill_detail_v1" -> "前往查看"
                    "reset_password_v1" -> "重設密碼"
                    "unpaid_bill_list_page_v1" -> "前往查看"
                    "update_user_info_page_v1" -> "前往查看"
                    "iap_page_v1" -> "前往查看"
                    "spent_plan_page_v1" -> "前往查看"
                    "customer_support_page_v1" -> root.context.resources.getString(R.string.user_support)
                    "transaction_page_v1" -> "前往查看"
                    "normal_account_setting_page_v1" -> "前往查看"
                    "device_manager_page_v1" -> "前往查看"
                    "goto_url_with_token" -> "前往查看"
                    "open_webview_v1" -> "前往查看"
                    "currency_detail_v1" -> "前往查看"
                    else -> ""
                  }
                  visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
              }
            }
          }
        }
      }

      /**
       * time is in epoch seconds. A difference under a day gives whole hours rounded down with a
       * floor of 1, so 1800 s gives 1 and 7300 s gives 2. One to two days gives a fixed label.
       * Anything older, or a future time with a negative difference, is converted to milliseconds
       * and formatted by DateUtil.formatDate.
       */
      private fun formatTime(time: Long): String {
        val currentTime = System.currentTimeMillis() / 1000
        val diff = currentTime - time
        return when {
          diff in 0 until 86400 -> {
            val h = (diff / 3600).takeUnless { it == 0L } ?: 1
            "${h}小時前"
          }

          diff in 86400 until (86400 * 2) -> {
            "昨天"
          }

          else -> {
            time.times(1000L).let { DateUtil.formatDate(it) }
          }
        }
      }
    }
  }

  /**
   * The fragment manager re-creates the sheet through the no-argument constructor, which leaves
   * callback uninitialized; reading it then would throw UninitializedPropertyAccessException.
   */
  class AllReadDialog() : BottomSheetDialogFragment() {

    lateinit var callback: () -> Unit

    constructor(callback: () -> Unit) : this() {
      this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Re-created by the fragment manager after a turn or a restore, the sheet has lost its
      // callback, so it closes.
      if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    private val binding by DialogFragmentViewBindingProperty(BottomSheetMessageBinding::class.java, this)

    /**
     * The callback runs before dismiss, so the reload is requested even though the sheet closes
     * right after.
     */
    private fun onConfirm() {
      callback.invoke()
      dismiss()
    }

    /**
     * Runs in onStart, once the view sits inside the dialog's container. The root gets full width,
     * a 56 dp height and a white rounded background, and the parent FrameLayout is set to color 0
     * (transparent) so only the rounded shape shows; the parent must be a FrameLayout or the cast
     * throws.
     */
    override fun onStart() {
      super.onStart()
      binding.root.apply {
        layoutParams = FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          DeviceUtils.dpToPx(56.0f, context).toInt()
        )
        background = ViewExtensions.createColoredShape(
          context, Color.WHITE, 5.0f, 5.0f, 0.0f, 0.0f
        )
      }
      val frame = binding.root.parent as FrameLayout
      frame.backgroundColor = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      binding.tvMessage.apply {
        text = "全部標記為已讀"
        // Tapping the message is the confirm action, and throttleFirst keeps repeated taps within
        // one second from calling onConfirm twice.
        this.clicks()
          .throttleFirst(1, TimeUnit.SECONDS)
          .subscribe { onConfirm() }
      }
    }

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View {
      // The returned view comes from the binding delegate, not from the inflater passed in.
      return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      val dialog = super.onCreateDialog(savedInstanceState)
      // The window background is replaced only on API 26 and later; older versions keep the
      // default dialog window background.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        dialog.window?.apply {
          // The white layer is pushed below the screen height so only the sheet itself is painted
          setBackgroundDrawable(
            LayerDrawable(
              arrayOf(
                GradientDrawable(),
                GradientDrawable().apply {
                  shape = GradientDrawable.RECTANGLE
                  setColor(Color.WHITE)
                }
              )
            ).apply {
              setLayerInsetTop(1, binding.root.context.resources.displayMetrics.heightPixels)
            }
          )
        }
      }

      return dialog
    }

  }

}
