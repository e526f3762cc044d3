/*
 * Shows the signed-in user's phone, email and identity rows, and sends a tap on each row to the
 * screen that edits it. onViewCreated attaches observers and click handlers, then asks
 * AuthViewModel for user info. Updates from userData and from a successful modifyExtraInfo both
 * redraw the rows from UserSession, not from the emitted object. Each row click stores that row's
 * view id in goWhere, and navigateByGoWhere maps the id to a destination in the parent fragment
 * manager.
 */
package tw.com.obvarel.obvarel.ui.main.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.model.UserSession
import app.model2.EmptyDetail
import app.model2.GetUserInfoDetail
import app.model2.ResponseBase
import com.jakewharton.rxbinding4.view.clicks
import app.extensions.ViewExtensions.getBackIconDrawable
import app.extensions.setVisibleOrInvisible
import io.reactivex.rxjava3.kotlin.addTo
import org.jetbrains.anko.textColorResource
import java.util.concurrent.TimeUnit
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.FragmentUserInfoBinding
import tw.com.obvarel.obvarel.ui.auth.AuthViewModel
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.extension.delegate.FragmentViewBindingProperty

class UserInfoEditFragment : Hilt_UserInfoEditFragment(R.layout.fragment_user_info) {

    private val viewModel: AuthViewModel by viewModels()
    private val binding by FragmentViewBindingProperty(FragmentUserInfoBinding::class.java, this)
    
    /**
     * Read only in onCacheResult: a blank value makes identity become null there instead of a
     * blank string.
     */
    private var cacheID: String = ""
    /**
     * Holds the view id of the last tapped row. The initial -1 matches no row, so
     * navigateByGoWhere does nothing until a row is tapped.
     */
    private var goWhere = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupLabels()
        setupToolbar()
        bindRowClicks()
        // The result arrives through the userData observer, which was attached just before.
        loadUserInfo()
    }

    fun loadUserInfo() {
        viewModel.loadUserInfo()
    }

    private fun setupToolbar() {
        with(binding) {
            toolbar.setNavigationOnClickListener { view -> onToolbarNavigationClick(view) }
        }
    }

    private fun onToolbarNavigationClick(view: View) {
        // Delegates to the activity's back handling, so the toolbar arrow behaves like the system
        // back button.
        requireActivity().onBackPressed()
    }

    private fun setupLabels() {
        with(binding) {
            toolbar.navigationIcon = getBackIconDrawable(requireContext(), ContextCompat.getColor(requireContext(), R.color.mb_blue))
            userPhone.tvDesc.text = getString(R.string.phone_number)
            userMail.tvDesc.text = getString(R.string.email_eng)
            userID.tvDesc.text = getString(R.string.lab_identification)
        }
    }

    private fun navigateByGoWhere() {
        val fragmentManager = parentFragmentManager
        // Inside MainActivity the bind screen goes into tabContainer; any other host uses
        // container.
        val containerId = if (requireActivity() is MainActivity) R.id.tabContainer else R.id.container
        when (goWhere) {
            // The branches compare against runtime view ids, so the three rows must have distinct
            // ids. Phone passes 0 and mail passes 1 to showBindAccountFragment, while the ID row
            // opens the auth setup screen with no container id.
            binding.userPhone.root.id -> {
                FragmentNavigator.showBindAccountFragment(fragmentManager, containerId, 0)
            }
            binding.userMail.root.id -> {
                FragmentNavigator.showBindAccountFragment(fragmentManager, containerId, 1)
            }
            binding.userID.root.id -> {
                FragmentNavigator.showAuthSetupFragment(fragmentManager)
            }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            userData.observe(viewLifecycleOwner) { userInfo -> onProfileUpdated(userInfo) }
            modifyExtraInfo.observe(viewLifecycleOwner) { response -> onCacheResult(response) }
            // Loading shows and Completed hides a progress indicator keyed by the view model
            // class. Other states are ignored.
            loadStatus.observe(viewLifecycleOwner) { loadingState -> handleNavigationEvent(viewModel, loadingState) }
        }
    }

    private fun onProfileUpdated(userInfo: GetUserInfoDetail) {
        // The userInfo argument is unused: the rows show whatever UserSession holds when userData
        // emits.
        refreshRowValues()
    }

    private fun onCacheResult(response: ResponseBase) {
        // Only an EmptyDetail response counts as success. Any other ResponseBase leaves
        // UserSession and the rows unchanged.
        if (response is EmptyDetail) {
            UserSession.identity = if (cacheID.isNotBlank()) cacheID else null
            refreshRowValues()
        }
    }

    private fun handleNavigationEvent(viewModel: AuthViewModel, navigationEvent: MainState) {
        when (navigationEvent) {
            is Loading -> showProgress(viewModel::class)
            is Completed -> hideProgress(viewModel::class)
            else -> {}
        }
    }

    private fun bindRowClicks() {
        // throttleFirst lets the first click through and drops further clicks for one second. For
        // example, a double tap opens one screen, not two. Each subscription is added to
        // disposable.
        binding.userPhone.root.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onPhoneRowClick(it) }
            .addTo(disposable)
        binding.userMail.root.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onMailRowClick(it) }
            .addTo(disposable)
        binding.userID.root.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onIdRowClick(it) }
            .addTo(disposable)
    }

    private fun onPhoneRowClick(it: Unit) {
        goWhere = binding.userPhone.root.id
        navigateByGoWhere()
    }

    private fun onMailRowClick(it: Unit) {
        goWhere = binding.userMail.root.id
        navigateByGoWhere()
    }

    private fun onIdRowClick(it: Unit) {
        goWhere = binding.userID.root.id
        navigateByGoWhere()
    }

    /**
     * Each row follows one rule: a null or blank value shows the setting_now string in the hint
     * color, otherwise the value in mb_4a4a4a. For example, a phone of "" reads as setting_now in
     * grey.
     */
    private fun refreshRowValues() {
        with(binding) {
            val phone = UserSession.phone
            userPhone.tvContent.apply {
                text = if (phone.isNullOrBlank()) getString(R.string.setting_now) else phone
                textColorResource = if (phone.isNullOrBlank()) R.color.user_info_hint else R.color.mb_4a4a4a
            }

            val mail = UserSession.mail
            userMail.tvContent.apply {
                text = if (mail.isNullOrBlank()) getString(R.string.setting_now) else mail
                textColorResource = if (mail.isNullOrBlank()) R.color.user_info_hint else R.color.mb_4a4a4a
            }

            val identity = UserSession.identity
            // When identity is not editable, the arrow is hidden and the row stops being
            // clickable, so its click stream stops firing.
            val canEdit = UserSession.isIdentityEditable
            userID.ivArrow.setVisibleOrInvisible(canEdit)
            userID.root.isClickable = canEdit
            userID.tvContent.apply {
                text = if (identity.isNullOrBlank()) getString(R.string.setting_now) else identity
                textColorResource = if (identity.isNullOrBlank()) R.color.user_info_hint else R.color.mb_4a4a4a
            }
        }
    }

    /**
     * Only request code UPDATE_INFO with result code 1 triggers a redraw. All other combinations
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == UPDATE_INFO) {
            when (resultCode) {
                1 -> refreshRowValues()
            }
        }
    }

    override fun getScreenName(): String {
        return "UserInfoEditFragment"
    }

    companion object {
        @JvmField
        val TAG = UserInfoEditFragment::class.java.name
        /**
         * Request code matched in onActivityResult.
         */
        const val UPDATE_INFO = 100
    }
}
