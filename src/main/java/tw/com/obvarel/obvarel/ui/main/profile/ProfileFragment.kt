/*
 * Builds the profile tab: an account header, a fixed eight-row settings list, a support button
 * that collapses while the list scrolls, and the logout flow. Every row reports clicks through a
 * single view-id callback, and the fragment maps that id to navigation, analytics or a view-model
 * call. The MainViewModel's VIP status and policy list are observed, and each change redraws only
 * the list rows that read them. Logout runs through a confirm dialog, and a success signal clears
 * the local session and opens the authentication screen. The host activity's "target" extra is
 * handled on resume and then removed.
 */
package tw.com.obvarel.obvarel.ui.main.profile

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxbinding4.view.clicks
import app.model2.EmptyDetail
import app.model2.FailedDetail
import app.model2.PolicyBean
import app.model2.ResponseBase
import app.extensions.dimensionToPixels
import app.extensions.unwrapBaseContext
import app.extensions.setVisibleOrGone
import io.reactivex.rxjava3.kotlin.addTo
import app.model.ActionRequest
import app.model.ActionType
import app.model.UserSession
import org.jetbrains.anko.alert
import org.json.JSONObject
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.application.BasicApplication
import tw.com.obvarel.obvarel.data.adaptation.LimitedSearchSuggestions
import tw.com.obvarel.obvarel.data.adaptation.StateHolder
import tw.com.obvarel.obvarel.databinding.FragmentProfileBinding
import tw.com.obvarel.obvarel.databinding.ItemProfileAccountSettingBinding
import tw.com.obvarel.obvarel.databinding.ItemProfileLogoutBinding
import tw.com.obvarel.obvarel.databinding.ItemProfileMbInfoBinding
import tw.com.obvarel.obvarel.databinding.ItemProfileOpinionsBinding
import tw.com.obvarel.obvarel.databinding.ItemProfilePolicyBinding
import tw.com.obvarel.obvarel.databinding.ItemProfilePreferenceSettingBinding
import tw.com.obvarel.obvarel.databinding.ItemProfilePremiumBinding
import tw.com.obvarel.obvarel.databinding.ItemProfileShortcutBinding
import tw.com.obvarel.obvarel.databinding.ItemProfileShortcutCardBinding
import tw.com.obvarel.obvarel.ui.auth.AuthenticationActivity
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncSettingActivity
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.category.CategoryActivity
import tw.com.obvarel.obvarel.ui.financialproducts.FinancialProductsActivity
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.MainViewModel
import tw.com.obvarel.obvarel.ui.rule.RuleActivity
import tw.com.obvarel.obvarel.ui.support.SupportActivity
import tw.com.obvarel.obvarel.ui.vip.VipActivity
import tw.com.obvarel.obvarel.util.AnalyticsLogger
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.PrefUtil
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {

	companion object {
		@JvmField
		val TAG: String = ProfileFragment::class.java.name
	}

	/**
	 * Built once on first use. The positive button gets a null listener here and a real one after
	 * show() in showLogoutDialog, so pressing it does not close the dialog automatically. The
	 * dialog stays open while the logout request runs.
	 */
	private val logoutDialog by lazy {
		androidx.appcompat.app.AlertDialog.Builder(requireContext())
			.setTitle(R.string.logout_check)
			.setMessage("重新登入後，需前往帳號設定再次啟用快速登入。")
			.setPositiveButton(R.string.logout, null)
			.setNegativeButton(R.string.cancel) { dialog, _ ->
				dialog.dismiss()
			}
			.setCancelable(false)
			.create()
	}

	/**
	 * viewModels() scopes this MainViewModel to the fragment, not to the host activity.
	 */
	private val viewModel: MainViewModel by viewModels()
	private val binding: FragmentProfileBinding by FragmentViewBindingProperty(FragmentProfileBinding::class.java, this)

	@Inject
	lateinit var eventTracker: AnalyticsLogger
	private var deleteCount = 0
	/**
	 * Assigned in setupViews. The view-model observers call into it, so setupViews must run before
	 * observeViewModel.
	 */
	private lateinit var adapter: ProfileAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Both branches apply the same status bar color. Only API 23 and later also change the
		// system UI flags.
		val activity = requireActivity()
		activity.setTheme(R.style.AppTheme)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
			// Clear the light status bar flag so the status bar icons stay light
			var flags = activity.window.decorView.systemUiVisibility
			flags = flags and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).inv()
			activity.window.decorView.systemUiVisibility = flags
		} else {
			MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
		}
	}

	override fun onResume() {
		super.onResume()
		(requireActivity() as MainActivity).intent.getStringExtra("target")?.let { target ->
			handleTargetAction(target)
		}
	}

	override fun onPause() {
		super.onPause()
		viewModel.onFragmentPaused()
	}

	private fun showLogoutDialog() {
		// getButton returns the button only after the dialog is shown, so the listener is replaced
		// after show().
		logoutDialog.show()
		logoutDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
			// The current message is cleared while the request runs. onLogoutStateChanged puts the
			// failure text back if the request fails.
			logoutDialog.setMessage("")
			viewModel.logout()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// setupViews creates the adapter before observeViewModel registers observers that call
		// refreshPremiumItems and refreshPolicyItems on it.
		setupViews()
		observeViewModel()
	}

	override fun getScreenName(): String {
		return "ProfileFragment"
	}

	private fun observeViewModel() {
		viewModel.run {
			// All observers follow the view lifecycle, so they stop when the view is destroyed,
			// even if the fragment survives.
			getLogoutState().observe(viewLifecycleOwner) { state -> onLogoutStateChanged(state) }
			getLogoutEvent().observe(viewLifecycleOwner) { confirm -> onLogoutConfirmed(confirm) }
			getVipStatus().observe(viewLifecycleOwner) { status -> onPremiumChanged(status) }
			getPolicyList().observe(viewLifecycleOwner) { list -> onPolicyChanged(list) }
			// Loading starts only after the observers are in place, so each result reaches the
			// list.
			loadProfileData()
		}
	}

	private fun onLogoutStateChanged(state: ResponseBase) {
		// EmptyDetail means the server logout succeeded. FailedDetail only updates the dialog
		// text, and only while the dialog is showing. Any other state is ignored.
		when (state) {
			is EmptyDetail -> performLogout()
			is FailedDetail -> {
				if (logoutDialog.isShowing)
					logoutDialog.setMessage(resources.getString(R.string.logout_failed))
			}
			else -> {
			}
		}
	}

	private fun onLogoutConfirmed(confirm: Boolean?) {
		// A null or false confirmation does nothing. Only true clears the session.
		confirm?.let {
			if (confirm)
				performLogout()
		}
	}

	private fun onPremiumChanged(value: Boolean?) {
		// The new value is not used here. The row holders read the status again from the view
		// model when they rebind.
		adapter.refreshPremiumItems()
	}

	private fun onPolicyChanged(list: List<PolicyBean>?) {
		adapter.refreshPolicyItems()
	}

	private fun performLogout() {
		// Clears the Crashlytics user id, the stored session, the auth cookie and the recent
		// search suggestions before the login screen opens.
		FirebaseCrashlytics.getInstance().setUserId("")
		prefUtil.clearSessionData()
		prefUtil.removeAuNsCookie()
		LimitedSearchSuggestions(
			BasicApplication.getAppContext(),
			"tw.com.obvarel.obvarel", 1, 2
		).clearHistory()

		logoutDialog.dismiss()
		startActivity(Intent(requireContext(), AuthenticationActivity::class.java))
		// Finishing the activity removes the logged-in screens from the back stack.
		requireActivity().finish()
	}

	private fun setupViews() {
		// The identity is preferred over the phone number. If both are null or blank, the header
		// is left blank.
		binding.tvProfileAccount.text = if (!UserSession.identity.isNullOrBlank()) {
			UserSession.identity
		} else if (!UserSession.phone.isNullOrBlank()) {
			UserSession.phone
		} else {
			""
		}
		val version = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
		binding.rcv.apply {
			setHasFixedSize(true)
			val context = context
			layoutManager = LinearLayoutManager(context)
			(itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
			val profileAdapter = ProfileAdapter(
				viewModel,
				version,
				prefUtil,
				this@ProfileFragment,
				eventTracker
			) { id ->
				when (id) {
					R.id.clPremium -> {
						val bundle = Bundle()
						// A null or non-Boolean status counts as false, so the analytics flag
						// "iapPlan" is always present.
						val isVipPlan = viewModel.getVipStatus().value as? Boolean ?: false
						bundle.putBoolean("iapPlan", isVipPlan)
						trackEvent("mine_iap_click", bundle)
						startActivity(Intent(context, VipActivity::class.java))
					}
					R.id.clFinancial -> {
						openFinancialProducts("product_member")
					}
					R.id.tvProfileInfo -> FragmentNavigator.showUserInfoEditFragment(parentFragmentManager)
					R.id.tvOpinionSupport -> {
						trackEvent("report")
						startActivity(Intent(requireContext(), SupportActivity::class.java))
					}
					// The store page opens only while the fragment is added.
					R.id.tvOpinionRate -> if (this@ProfileFragment.isAdded) (requireActivity() as BaseActivity).openPlayStore()
					R.id.btnLogout -> showLogoutDialog()
					R.id.tvProfileResetPwd -> FragmentNavigator.showResetPasswordFragment(parentFragmentManager)
					R.id.tvRuleSetting -> {
						trackEvent("rule_setting_member")
						RuleActivity.start(requireContext())
					}
					R.id.tvCategorySetting -> {
						trackEvent("category_setting_member")
						CategoryActivity.start(requireContext())
					}
					R.id.tvDeviceManager -> FragmentNavigator.showDeviceManagerFragment(parentFragmentManager)
					R.id.tvTransactionSort -> StateHolder.getInstance().postValue(ActionRequest(javaClass, ActionType.UPDATE))
					R.id.tvAutoSyncSetting -> {
						val bundle = Bundle()
						val isVipPlan = viewModel.getVipStatus().value as? Boolean ?: false
						bundle.putBoolean("iapPlan", isVipPlan)
						trackEvent("mine_autoSyncSetting_click", bundle)
						// Non-VIP users, including those whose status has not loaded yet (null),
						// are sent to the VIP screen instead of auto-sync settings.
						if (viewModel.getVipStatus().value == true) {
							startActivity(Intent(context, AutoSyncSettingActivity::class.java))
						} else {
							startActivity(Intent(context, VipActivity::class.java))
						}
					}
					R.id.tvNotificationSetting -> FragmentNavigator.showPushSettingFragment(parentFragmentManager)
					R.id.tvFB -> (requireActivity() as BaseActivity).openUrl("https://www.social.example/groups/community/", R.color.mb_4267B2)
					R.id.tvFBFans -> (requireActivity() as BaseActivity).openUrl("https://www.social.example/fanpage/", R.color.mb_4267B2)
					R.id.tvTagManager -> FragmentNavigator.showTagEditFragment(parentFragmentManager, R.id.tabContainer)
					R.id.tvProfileSecuritySetting -> FragmentNavigator.showSecurityFragment(parentFragmentManager)
				}
			}
			this@ProfileFragment.adapter = profileAdapter
			setAdapter(profileAdapter)
			addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
					super.onScrollStateChanged(recyclerView, newState)
					// The support FAB shows its full label only when the list is at rest. It
					// shrinks during dragging and settling.
					if (newState == RecyclerView.SCROLL_STATE_IDLE) {
						binding.fabSupport.extend()
					} else {
						binding.fabSupport.shrink()
					}
				}
			})
		}

		binding.fabSupport.clicks()
			.throttleFirst(1, TimeUnit.SECONDS)
			.subscribe { onFabSupportClicked() }
			.addTo(disposable)
	}

	private fun onFabSupportClicked() {
		trackEvent("reportFAB")
		startActivity(Intent(context, SupportActivity::class.java))
	}

	/**
	 * Shows eight fixed rows, each with its own holder type. The parent's lambda receives the view
	 * id of the clicked control and decides what happens. The holders read VIP status, policies
	 * and sort order directly from viewModel and sp each time they bind.
	 */
	class ProfileAdapter(
		val viewModel: MainViewModel,
		val version: String,
		val sp: PrefUtil,
		private val fragment: ProfileFragment,
		val eventTracker: AnalyticsLogger,
		val listener: (Int) -> Unit
	) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

		/**
		 * These values are both view types and positions, because getItemViewType returns the
		 * position. Position 7 has no constant and falls to the logout row.
		 */
		private val VIEW_TYPE_PREMIUM = 0
		private val VIEW_TYPE_SHORT_CUT = 1
		private val VIEW_TYPE_ACCOUNT_SETTING = 2
		private val VIEW_TYPE_PREFERENCE_SETTING = 3
		private val VIEW_TYPE_MB_INFO = 4
		private val VIEW_TYPE_POLICY = 5
		private val VIEW_TYPE_OPINIONS = 6

		fun refreshPremiumItems() {
			// Position 0 is the premium card and position 3 is the preference block. Both change
			// their visible parts based on VIP status.
			notifyItemChanged(0)
			notifyItemChanged(3)
		}

		fun refreshPolicyItems() {
			// Position 5 is the policy block, which rebuilds its rows from the policy list.
			notifyItemChanged(5)
		}

		/**
		 * The row count is fixed. Any row added or removed needs this value, the view-type
		 * constants and the refresh indexes changed together.
		 */
		override fun getItemCount(): Int = 8

		override fun getItemViewType(position: Int): Int = position

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
			VIEW_TYPE_PREMIUM -> PremiumViewHolder(
				ItemProfilePremiumBinding.inflate(
					LayoutInflater.from(
						parent.context
					), parent, false)
			)
			VIEW_TYPE_SHORT_CUT -> ShortcutViewHolder(
				ItemProfileShortcutBinding.inflate(
					LayoutInflater.from(
						parent.context
					), parent, false)
			)
			VIEW_TYPE_ACCOUNT_SETTING -> AccountSettingViewHolder(
				ItemProfileAccountSettingBinding.inflate(
					LayoutInflater.from(
						parent.context
					), parent, false)
			)
			VIEW_TYPE_PREFERENCE_SETTING -> PreferenceSettingViewHolder(
				ItemProfilePreferenceSettingBinding.inflate(
					LayoutInflater.from(
						parent.context
					), parent, false)
			)
			VIEW_TYPE_MB_INFO -> MbInfoViewHolder(
				ItemProfileMbInfoBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
			VIEW_TYPE_POLICY -> PolicyViewHolder(
				ItemProfilePolicyBinding.inflate(
					LayoutInflater.from(
						parent.context
					), parent, false)
			)
			VIEW_TYPE_OPINIONS -> OpinionsViewHolder(
				ItemProfileOpinionsBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
			else -> LogoutViewHolder(
				ItemProfileLogoutBinding.inflate(
					LayoutInflater.from(
						parent.context
					), parent, false)
			)
		}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			// Each branch matches the holder type created in onCreateViewHolder. Only the shortcut
			// row needs the fragment, for its card adapter.
			when (holder) {
				is PremiumViewHolder -> {
					holder.bind()
				}
				is ShortcutViewHolder -> {
					holder.bind(fragment)
				}
				is AccountSettingViewHolder -> {
					holder.bind()
				}
				is PreferenceSettingViewHolder -> {
					holder.bind()
				}
				is MbInfoViewHolder -> {
					holder.bind()
				}
				is PolicyViewHolder -> {
					holder.bind()
				}
				is OpinionsViewHolder -> {
					holder.bind()
				}
				is LogoutViewHolder -> {
					holder.bind()
				}
			}
		}

		inner class PremiumViewHolder(private val binding: ItemProfilePremiumBinding) :
			RecyclerView.ViewHolder(binding.root) {
			fun bind(): ItemProfilePremiumBinding {
				// Null status counts as non-VIP. INVISIBLE keeps each badge's space, so the card
				// height does not change when the status flips.
				if (viewModel.getVipStatus().value == true) {
					binding.checkPremium.setVisibility(View.VISIBLE)
					binding.subscribePremium.setVisibility(View.INVISIBLE)
					binding.tvPremiumContent.text = fragment.getString(R.string.profile_check_premium_card_content)
				} else {
					binding.checkPremium.setVisibility(View.INVISIBLE)
					binding.subscribePremium.setVisibility(View.VISIBLE)
					binding.tvPremiumContent.text = fragment.getString(R.string.profile_subscribe_premium_card_content)
				}

				// Each bind subscribes again. The click is throttled to one per second and
				// forwarded as the card's id.
				binding.clPremium.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
					listener(binding.clPremium.id)
				}
				return binding
			}
		}

		inner class ShortcutViewHolder(private val binding: ItemProfileShortcutBinding) :
			RecyclerView.ViewHolder(binding.root) {
			private var mediator: TabLayoutMediator? = null

			fun itemBinding(): ItemProfileShortcutBinding {
				return binding
			}

			fun bind(fragment: ProfileFragment): ItemProfileShortcutBinding {
				// Each bind creates a new card adapter and replaces the mediator on the same
				// pager and tab layout.
				val viewPager = itemBinding().financialPager
				val shortcutCardAdapter = ShortcutCardAdapter(
					fragment,
					eventTracker,
					listOf(
						ProfileCard(
							R.drawable.ic_icon_currency,
							"金融商品",
							false,
							"外幣到價提醒、外匯走勢與試算，存款利率、閒置資金轉存提醒。"
						),
						ProfileCard(
							R.drawable.ic_icon_forecast,
							"財務預測",
							true,
							"透過您綁定於 Ledgerly 的帳戶，試算未來五年將擁有的資產。"
						)
					)
				)
				// Detaching first means only the new mediator listens to the pager and tab layout.
				mediator?.detach()
				viewPager.adapter = shortcutCardAdapter
				mediator = TabLayoutMediator(
					itemBinding().financialTabLayout,
					viewPager
				) { _, _ -> }.also { it.attach() }
				return binding
			}
		}

		inner class AccountSettingViewHolder(private val binding: ItemProfileAccountSettingBinding) :
			RecyclerView.ViewHolder(binding.root) {
			fun bind(): ItemProfileAccountSettingBinding {
				binding.tvProfileInfo.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
					listener(binding.tvProfileInfo.id)
				}
				binding.tvProfileResetPwd.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
					listener(binding.tvProfileResetPwd.id)
				}
				binding.tvProfileSecuritySetting.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
					listener(binding.tvProfileSecuritySetting.id)
				}
				binding.tvDeviceManager.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
					listener(binding.tvDeviceManager.id)
				}
				return binding
			}
		}

		inner class PreferenceSettingViewHolder(private val binding: ItemProfilePreferenceSettingBinding) :
			RecyclerView.ViewHolder(binding.root) {
			fun bind(): ItemProfilePreferenceSettingBinding {
				binding.tvAutoSyncSetting.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
					listener(binding.tvAutoSyncSetting.id)
				}
				binding.tvNotificationSetting.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
					listener(binding.tvNotificationSetting.id)
				}
				binding.tvCategorySetting.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
					listener(binding.tvCategorySetting.id)
				}
				binding.tvRuleSetting.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
					listener(binding.tvRuleSetting.id)
				}
				binding.tvTagManager.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
					listener(binding.tvTagManager.id)
				}
				binding.tvTransactionSort.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
					// The menu is anchored to the label that shows the current choice, not to the
					// row that was tapped.
					PopupMenu(binding.tvTransactionSort.context, binding.tvSelectedSort).run {
						menuInflater.inflate(R.menu.time_mode_menu, menu)
						setOnMenuItemClickListener(::onSortMenuItemSelected)
						show()
					}
				}
				// A stored sort of 0 shows the first label. Any other stored value shows the
				// second.
				binding.tvSelectedSort.text = if (sp.getTransactionSort() == 0) "入帳日" else "消費日"

				binding.tvSubscribePremium.run{
					// The subscribe button is hidden only when the status is true. Null or false
					// shows it.
					setVisibility(if (viewModel.getVipStatus().value == true) View.GONE else View.VISIBLE)
					setInsetTop(0)
					setInsetBottom(0)
					val shapeDrawable = MaterialShapeDrawable()

					shapeDrawable.setTint(ContextCompat.getColor(context, R.color.mb_orange))
					// For example, at a density of 3.0, 6 dp gives an 18 px corner radius.
					val radius = TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP,
						6.0F,
						context.resources.displayMetrics)
					shapeDrawable.setCornerSize(radius)
					background = shapeDrawable
				}

				return binding
			}

			private fun onSortMenuItemSelected(item: MenuItem): Boolean {
				// The menu item's order is stored as the sort value, so the order values in
				// time_mode_menu decide what gets saved. Order 0 maps to the first label, as in
				// bind.
				sp.setTransactionSort(item.order)

				if (item.order == 0) {
					binding.tvSelectedSort.text = "入帳日"
				} else {
					binding.tvSelectedSort.text = "消費日"
				}
				// Tells the fragment the sort changed, and the fragment posts an update request to
				// StateHolder.
				listener(binding.tvTransactionSort.id)
				return true
			}
		}

		inner class MbInfoViewHolder(private val binding: ItemProfileMbInfoBinding) :
			RecyclerView.ViewHolder(binding.root) {
			fun bind(): ItemProfileMbInfoBinding {
				binding.tvFB.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
					listener(binding.tvFB.id)
				}
				binding.tvFBFans.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe{
					listener(binding.tvFBFans.id)
				}
				return binding
			}
		}

		inner class PolicyViewHolder(private val binding: ItemProfilePolicyBinding) :
			RecyclerView.ViewHolder(binding.root) {
			fun bind(): ItemProfilePolicyBinding {
				// A null list leaves any existing rows as they are. A non-null list, even an empty
				// one, replaces them all.
				val list = viewModel.getPolicyList().value as List<PolicyBean>?
				list?.let {
					// Rows are cleared before adding, so rebinding after a policy change does not
					// stack duplicates. For example, three policies always give exactly three
					// rows.
					binding.itemPolicyLayout.removeAllViews()
					it.forEach { policy ->
						val textView = TextView(itemView.context).apply {
							layoutParams = LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								itemView.context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 52f)
							)
							setPadding(itemView.context.dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 14f), 0, 0, 0)
							setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
							setTextColor(
								ContextCompat.getColor(
									itemView.context,
									R.color.mb_4a4a4a
								)
							)
							gravity = Gravity.CENTER_VERTICAL
							text = policy.name
							val outValue = TypedValue()
							itemView.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
							setBackgroundResource(outValue.resourceId)
							setOnClickListener {
								(itemView.context.unwrapBaseContext() as BaseActivity).openUrl(
									policy.url
								)
							}
						}
						binding.itemPolicyLayout.addView(textView)
					}
				}
				return binding
			}
		}

		inner class OpinionsViewHolder(private val binding: ItemProfileOpinionsBinding) :
			RecyclerView.ViewHolder(binding.root) {
			fun bind(): ItemProfileOpinionsBinding {
				// Unlike the other rows, these clicks are not throttled. Setting the listener
				// again on rebind replaces the old one.
				binding.tvOpinionSupport.setOnClickListener { listener(binding.tvOpinionSupport.id) }
				binding.tvOpinionRate.setOnClickListener { listener(binding.tvOpinionRate.id) }
				return binding
			}
		}

		inner class LogoutViewHolder(
			private val binding: ItemProfileLogoutBinding
		) : RecyclerView.ViewHolder(binding.root) {

			@SuppressLint("SetTextI18n")
			fun bind(): ItemProfileLogoutBinding {
				// version is the package versionName that setupViews read when it built the
				// adapter.
				binding.tvVersion.text = "版本 $version"
				binding.btnLogout.clicks()
					.throttleFirst(1, TimeUnit.SECONDS)
					.subscribe { _ ->
						listener(binding.btnLogout.id)
					}
				return binding
			}
		}
	}

	/**
	 * A small pager adapter for the shortcut cards. Clicks are decided by position, so the order
	 * of the cards list matters.
	 */
	class ShortcutCardAdapter(
		private val fragment: ProfileFragment,
		private val eventTracker: AnalyticsLogger,
		private val cards: List<ProfileCard>
	) : ListAdapter<ProfileCard, ShortcutCardAdapter.ShortcutCardViewHolder>(
		ShortcutCardDiffCallback
	) {

		init {
			// The list is submitted once in init, and every ShortcutViewHolder bind builds a new
			// adapter instead of submitting again.
			submitList(cards)
		}

		override fun onCreateViewHolder(
			parent: ViewGroup,
			viewType: Int
		): ShortcutCardViewHolder {
			val inflater = LayoutInflater.from(parent.context)
			val binding =
				ItemProfileShortcutCardBinding.inflate(inflater, parent, false)
			return ShortcutCardViewHolder(binding)
		}

		override fun onBindViewHolder(
			holder: ShortcutCardViewHolder,
			position: Int
		) {
			val card = getItem(position)
			holder.bind(card, position)
		}

		inner class ShortcutCardViewHolder(
			private val binding: ItemProfileShortcutCardBinding
		) : RecyclerView.ViewHolder(binding.root) {

			fun bind(
				profileCard: ProfileCard,
				position: Int
			): ItemProfileShortcutCardBinding {
				binding.apply {
					profileCardTitle.text = profileCard.title
					profileCardContent.text = profileCard.content
					profileCardStatus.setVisibleOrGone(profileCard.isStatusVisible)
					profileCardIcon.setImageResource(profileCard.drawableId)
					root.setOnClickListener {
						// Position 0 opens the financial products notice and position 1 opens the
						// prediction screen. Any other position has no action.
						when (position) {
							0 -> {
								eventTracker.logEvent("mine_cy_click")
								fragment.openFinancialProducts("product_member")
							}
							1 -> {
								eventTracker.logEvent("mine_financePredict_click")
								fragment.openFinancialAnalysis()
							}
						}
					}
				}
				return binding
			}
		}

		object ShortcutCardDiffCallback :
			DiffUtil.ItemCallback<ProfileCard>() {

			override fun areItemsTheSame(
				oldItem: ProfileCard,
				newItem: ProfileCard
			): Boolean {
				// ProfileCard is a data class, so equality covers all four fields. Any changed
				// field counts as a different item.
				return oldItem == newItem
			}

			override fun areContentsTheSame(
				oldItem: ProfileCard,
				newItem: ProfileCard
			): Boolean {
				return oldItem == newItem
			}
		}
	}

	private fun openFinancialAnalysis() {
		// Opens the prediction screen with the analysis description and a null third argument.
		FragmentNavigator.showFinancialPredictionFragment(
			parentFragmentManager,
			getString(R.string.desc_financial_analysis), null)
	}

	private fun openFinancialProducts(event: String) {
		(requireActivity().alert(getString(R.string.financial_products_service_content), getString(
				R.string.financial_products_service
			)) {
				positiveButton("我知道了") {
					// The activity opens only from the positive button, and the event name passed
					// in is tracked at that point.
					startActivity(
						Intent(
							context,
							FinancialProductsActivity::class.java
						)
					)
					trackEvent(event)
				}
			}.build() as AlertDialog).run {
			// Only touches outside the dialog are blocked. The back key can still cancel it.
			setCanceledOnTouchOutside(false)
			show()
		}
	}

	/**
	 * Describes one shortcut card: its icon resource, title, whether the status marker shows, and
	 * body text.
	 */
	data class ProfileCard(
		val drawableId: Int,
		val title: String,
		val isStatusVisible: Boolean,
		val content: String
	)

	private fun handleTargetAction(target: String) {
		/**
		 * Unknown targets do nothing, but they are still removed from the intent below.
		 */
		when (target) {
			"reset_password_v1" -> FragmentNavigator.showResetPasswordFragment(parentFragmentManager)
			"open_security" -> FragmentNavigator.showSecurityFragment(parentFragmentManager)
			"iap_page_v1" -> startActivity(Intent(requireActivity(), VipActivity::class.java))
			"customer_support_page_v1" -> startActivity(Intent(requireActivity(), SupportActivity::class.java))
			"exchange_code" -> {
				val intent = Intent(requireActivity(), VipActivity::class.java)
				val code = (requireActivity() as MainActivity).intent.getStringExtra("code")
				// A missing code is passed as a blank string, so VipActivity always receives the
				// "redemption_code" extra.
				intent.putExtra("redemption_code", code ?: "")
				startActivity(intent)
			}
			"currency_detail_v1" -> {
				(requireActivity() as MainActivity).intent.getStringExtra("currency_id")?.let { id ->
					val intent = Intent(requireActivity(), FinancialProductsActivity::class.java)
					intent.putExtra("type", 8)
					// The currency id is wrapped in a JSON object and sent as a string in the
					// "model" extra.
					intent.putExtra("model", JSONObject().put("currency_id", id).toString())
					startActivity(intent)
				}
			}
		}
		(requireActivity() as MainActivity).intent.removeExtra("target")
	}
}
