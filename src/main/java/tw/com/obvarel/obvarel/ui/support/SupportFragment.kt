/*
 * Shows a customer-support chat: an inverted RecyclerView lists messages from the activity-scoped
 * SupportViewModel, and a text box, menu toggle and photo button send input back to it. When the
 * view is created, the list, click listeners and LiveData observers are set up before the first
 * message load, so results reach a ready adapter. Links inside chat bubbles carry a target query
 * parameter. Each target either starts a screen directly or asks the view model for data, and the
 * observers handle the later result. Photo upload goes through a storage-permission request, with
 * a Snackbar pointing at the app's system settings as the fallback.
 */
package tw.com.obvarel.obvarel.ui.support

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding4.view.clicks
import app.model.ActionRequest
import app.model.ActionType
import app.extensions.ViewExtensions.createColoredShape
import app.extensions.hideKeyboard
import app.extensions.AppUtils.parseQuery
import app.extensions.setVisibleOrGone
import app.extensions.AppUtils.showAppToast
import app.extensions.showKeyboard
import io.reactivex.rxjava3.kotlin.addTo
import java.net.URL
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import app.model2.MessageBean
import app.model2.PostBackBean
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentSupportBinding
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncSettingActivity
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.vip.VipActivity
import tw.com.obvarel.obvarel.util.EventObserver
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.StatusBarUtils
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

/**
 * Extends the Hilt base so dependencies can be injected, and passes fragment_support so the
 * fragment constructor inflates that layout.
 */
class SupportFragment: Hilt_SupportFragment(R.layout.fragment_support) {
    companion object {
        @JvmField
        val TAG = SupportFragment::class.java.name
        /**
         * Only compared in onRequestPermissionsResult below.
         */
        const val REQUEST_CODE = 291
    }

    /**
     * Scoped to the host activity, so the same instance is shared with other fragments of that
     * activity and outlives this fragment's view.
     */
    private val viewModel: SupportViewModel by activityViewModels()
    private val binding: FragmentSupportBinding by FragmentViewBindingProperty(FragmentSupportBinding::class.java, this)

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. The callback gets one boolean for the single permission
     * asked.
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        onPermissionResult(isGranted)
    }

    /**
     * Built on first access, which happens when onViewCreated assigns it to the list. The listener
     * turns image taps, postback buttons and links into navigation or view-model calls.
     */
    private val listAdapter: SupportChatAdapter by lazy {
        SupportChatAdapter(object : SupportChatAdapter.SupportChatListener {
            override fun onImageClick(url: String) {
                FragmentNavigator.showSupportImageFragment(parentFragmentManager, url)
            }

            // The tapped button's bean and its message id go unchanged to the view model.
            override fun onButtonClick(bean: PostBackBean, msgId: String) {
                viewModel.postBack(msgId = msgId, bean = bean)
            }

            // Blank URLs are ignored.
            override fun onLinkClick(url: String) {
                if (url.isNotBlank()) {
                    // The query string becomes a map. For example, a link ending in
                    // ?target=goto_url&url=<encoded address> gives target goto_url and a
                    // still-encoded url that is decoded below.
                    val parseMap = parseQuery(URL(url))
                    val target = parseMap["target"]
                    // A missing or unrecognised target falls to the else branch and opens the Play
                    // Store.
                    when (target) {
                        "iap_page_v1" -> {
                            startActivity(Intent(requireContext(), VipActivity::class.java))
                        }
                        "goto_url_with_token" -> {
                            // Only the request starts here. The resulting address arrives through
                            // the urlWithToken observer.
                            parseMap["url"]?.let { url -> viewModel.loadUrlWithToken(URLDecoder.decode(url, "UTF-8")) }
                        }
                        "auto_sync_settings_page_v1" -> {
                            startActivity(Intent(requireContext(), AutoSyncSettingActivity::class.java))
                        }
                        "account_support_type_page_v1",
                        "normal_account_setting_page_v1",
                        "update_login_info_page_v1",
                        "invoice_account_setting_page_v1" -> {
                            // The target string is passed along so the accountDetail observer gets
                            // it back paired with the account and can pick the matching screen. A
                            // link without an id does nothing.
                            parseMap["id"]?.let { accountId ->
                                viewModel.loadAccountDetail(accountId, target)
                            }
                        }
                        "goto_url" -> {
                            // A missing or empty url parameter does nothing. Otherwise the decoded
                            // address opens through the host BaseActivity.
                            parseMap["url"]?.takeUnless { it.isNullOrEmpty() }?.let { url ->
                                (requireActivity() as BaseActivity).openUrl(URLDecoder.decode(url, "UTF-8"))
                            }
                        }
                        "crm_upload_image_v1" -> {
                            // This is the same check as in onPhotoClick. With the permission
                            // already held the album opens at once; otherwise onPermissionResult
                            // decides after the system dialog.
                            if (ContextCompat.checkSelfPermission(
                                    requireContext(),
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                )
                                == PackageManager.PERMISSION_GRANTED
                            ) {
                                binding.etInput.hideKeyboard()
                                FragmentNavigator.showSupportAlbumFragment(parentFragmentManager)
                            } else {
                                permissionsLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                            }
                        }
                        else -> { (requireActivity() as BaseActivity).openPlayStore() }
                    }
                }
            }
        })
    }

    /**
     * Every observer is bound to the view lifecycle, so the observers stop when the view is
     * destroyed and are attached again on each onViewCreated.
     */
    private fun observeViewModel() {
        with(viewModel) {
            // One flag drives both the menu button visibility and the input mode.
            isInputEnabled.observe(viewLifecycleOwner) { onMenuVisibilityChanged(it) }
            // Inside with, this is the view model, which is passed on so the scroll decision reads
            // its needScrollBottom flag.
            messageList.observe(viewLifecycleOwner) { submitMessages(this, it) }
            // Loading toggles the progress indicator. Success destructures a (target, account)
            // pair, and target picks which account screen replaces R.id.container. An unknown
            // target is ignored, and errors become a toast.
            accountDetail.observe(viewLifecycleOwner, EventObserver { resource ->
                resource.dispatch(
                    onLoading = { show, _ ->
                        if (show) showProgress(this::class)
                        else hideProgress(this::class)
                    },
                    onSuccess = { (target, account) ->
                        when (target) {
                            "account_support_type_page_v1" -> {
                                FragmentNavigator.showBuildAccountNextFragment(
                                    fragmentManager = parentFragmentManager,
                                    containerId = R.id.container,
                                    bankCode = account.bankCode,
                                    isApiConnected = false,
                                    id = account.accountID
                                )
                            }
                            "normal_account_setting_page_v1" -> {
                                FragmentNavigator.showAccountListFragment(
                                    fragmentManager = parentFragmentManager,
                                    container = R.id.container,
                                    account = account
                                )
                            }
                            "update_login_info_page_v1" -> {
                                FragmentNavigator.showAccountBankFragment(
                                    fragmentManager = parentFragmentManager,
                                    containerId = R.id.container,
                                    bankCode = account.bankCode,
                                    accountId = account.accountID
                                )
                            }
                            "invoice_account_setting_page_v1" -> {
                                FragmentNavigator.showAccountCodeFragment(
                                    fragmentManager = parentFragmentManager,
                                    containerId = R.id.container,
                                    accountCode = account.bankCode,
                                    accountId = account.accountID.toString()
                                )
                            }
                            else -> {}
                        }
                    },
                    onError = { _, message -> showAppToast(message) }
                )
            })
            // The safe cast means the address is opened only when the host is a BaseActivity;
            // otherwise the result is dropped.
            urlWithToken.observe(viewLifecycleOwner, EventObserver { resource ->
                resource.dispatch(
                    onLoading = { show, _ ->
                        if (show) showProgress(this::class)
                        else hideProgress(this::class)
                    },
                    onSuccess = { url ->
                        (activity as? BaseActivity)?.apply { openUrl(url) }
                    },
                    onError = { _, message -> showAppToast(message) }
                )
            })
        }
        // Updates from the StateHolder instance are forwarded to onChatUpdate, which reacts only
        // to CHAT_UPDATE.
        StateHolder.getInstance().observe(viewLifecycleOwner) { onChatUpdate(chatRequest = it) }
    }

    private fun submitMessages(viewModel: SupportViewModel, messages: List<MessageBean>) {
        // The callback runs after the new list has been applied, so the scroll sees the new items.
        listAdapter.submitList(messages) {
            scrollToBottomIfNeeded(viewModel = viewModel)
        }
    }

    private fun scrollToBottomIfNeeded(viewModel: SupportViewModel) {
        // With the reversed layout, position 0 sits at the bottom and holds the newest message.
        if (viewModel.needScrollBottom) {
            binding.rcv.scrollToPosition(0)
        }
    }

    private fun onMenuVisibilityChanged(isEnable: Boolean) {
        binding.imgMenu.setVisibleOrGone(isEnable)
        binding.bgMenu.setVisibleOrGone(isEnable)
        setKeyboardVisible(isEnable)
    }
    private fun setKeyboardVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.apply {
                tvAskQuestion.visibility = View.INVISIBLE
                groupKeyboard.visibility = View.VISIBLE
                imgMenu.setImageResource(R.drawable.ic_support_menu)
                // Focus and the soft keyboard are requested only when this fragment is last in the
                // manager's list. If another fragment, such as the album or image viewer, was
                // added on top, the keyboard stays down.
                if (parentFragmentManager.fragments.last() == this@SupportFragment) {
                    etInput.requestFocus()
                    etInput.showKeyboard()
                }
            }
        } else {
            binding.apply {
                etInput.hideKeyboard()
                // The ask-question label takes the place of the input group. It was made INVISIBLE
                // rather than GONE in the other branch so it keeps its layout space.
                tvAskQuestion.visibility = View.VISIBLE
                groupKeyboard.visibility = View.GONE
                imgMenu.setImageResource(R.drawable.ic_keyboard)
            }
        }
    }

    /**
     * The first element is treated as the newest message, matching index 0 in the reversed list.
     * Its id is sent with offSet 20. Nothing happens if no messages have been loaded yet.
     */
    private fun onChatUpdate(chatRequest: ActionRequest?) {
        if (chatRequest?.name == ActionType.CHAT_UPDATE) {
            viewModel.messageList.value?.firstOrNull()?.let { latest ->
                viewModel.loadMessages(offSet = 20, lastId = latest.msgId)
            }
        }
    }
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            binding.etInput.hideKeyboard()
            FragmentNavigator.showSupportAlbumFragment(parentFragmentManager)
        } else if (!(ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE))){
            binding.etInput.hideKeyboard()
            Snackbar.make(requireView(), "\u662f\u5426\u524d\u5f80\u61c9\u7528\u8a2d\u5b9a\u9801\u958b\u555f\u6b0a\u9650", Snackbar.LENGTH_LONG)
                .setAction("\u524d\u5f80") { openAppSettings(it) }
                .setActionTextColor(ContextCompat.getColor(requireContext(), R.color.mb_blue))
                .show()
        }
    }

    private fun openAppSettings(view: View) {
        // The package URI opens this app's details page in system settings. NEW_TASK lets the
        // settings screen start in its own task.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", BasicApplication.getInstance().packageName, null)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    private fun setupListeners() {
        binding.apply {
            toolBar.setNavigationOnClickListener { onNavigationClick(it) }
            // throttleFirst passes the first click and drops the rest for the window, so a double
            // tap within one second opens the album once. Send uses a shorter 800 ms window.
            bgPhoto.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onPhotoClick() }.addTo(disposable)
            bgMenu.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onMenuToggle() }.addTo(disposable)
            bgSend.clicks().throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe { onSendClick() }.addTo(disposable)
            tvAskQuestion.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onAskQuestionClick() }.addTo(disposable)

            rcv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Per-listener state, rewritten on every scroll step and read when scrolling
                // stops.
                private var isSlidingDown = false
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only the last step's direction counts: negative dy means the final movement
                    // went toward the top of the screen.
                    isSlidingDown = dy < 0
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The cast depends on the LinearLayoutManager installed in onViewCreated.
                    val layoutManager = binding.rcv.layoutManager as LinearLayoutManager
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        val listSize = binding.rcv.adapter?.itemCount ?: 0
                        // Example: with 60 items, stopping with last visible position 52 loads
                        // more, because 52 >= 60 - 10. With fewer than 50 items, no paging happens
                        // at all.
                        val needLoadMin = 50

                        // The list is reversed, so sliding down moves toward older messages
                        if (isSlidingDown && listSize >= needLoadMin && lastPosition >= listSize - 10) {
                            viewModel.loadMoreMessages()
                        }
                    }
                }
            })
        }
    }

    private fun onNavigationClick(view: View) {
        requireActivity().finish()
    }

    private fun onPhotoClick() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            binding.etInput.hideKeyboard()
            FragmentNavigator.showSupportAlbumFragment(parentFragmentManager)
        } else {
            permissionsLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    private fun onMenuToggle() {
        // GONE means the text input is hidden, so a tap switches to keyboard mode, and the
        // reverse.
        setKeyboardVisible(binding.groupKeyboard.visibility == View.GONE)
    }

    private fun onSendClick() {
        // Blank or whitespace-only text is ignored. The box is cleared only after the text has
        // been handed to the view model.
        if (binding.etInput.text.isNullOrBlank().not()) {
            viewModel.postMessage(binding.etInput.text.toString())
            binding.etInput.setText("")
        }
    }

    private fun onAskQuestionClick() {
        viewModel.postMenu()
    }

    /**
     * A fixed name is returned regardless of the fragment's state.
     */
    override fun getScreenName(): String = "SupportFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().apply {
            setTheme(R.style.AppTheme)

            // On API 23 and above, clearing the light-status-bar bit makes the icons draw light
            // over the blue bar. The and with the inverted mask keeps every other flag. The color
            // itself is set in both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtils.setStatusBarColor(this, R.color.mb_blue)
                var flags = window.decorView.systemUiVisibility
                flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                window.decorView.systemUiVisibility = flags
            } else {
                StatusBarUtils.setStatusBarColor(this, R.color.mb_blue)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The album opens only when the request code matches REQUEST_CODE and the first grant
        // result is granted.
        if (requestCode == REQUEST_CODE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            FragmentNavigator.showSupportAlbumFragment(parentFragmentManager)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The input box gets a grey fill with a 24f radius on all four corners.
            etInput.background = createColoredShape(
                requireContext(),
                ContextCompat.getColor(requireContext(), R.color.mb_dfe4e6),
                24f,
                24f,
                24f,
                24f
            )
            rcv.apply {
                setHasFixedSize(true)
                // The third argument sets reverseLayout, so items stack from the bottom. This is
                // why position 0 and the list head mean the newest message elsewhere in this
                // class.
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
                adapter = listAdapter
            }
        }
        // Listeners and observers are attached before the first load so the initial results find
        // the adapter and observers ready.
        setupListeners()
        observeViewModel()
        viewModel.loadMessages(offSet = -50)

        // Bound to the view lifecycle. A back press finishes the whole activity, just like the
        // toolbar navigation button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }
}
