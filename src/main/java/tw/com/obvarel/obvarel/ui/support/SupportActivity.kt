/*
 * Hosts the support screen: on creation it sets up the binding, observes two view-model streams
 * and asks the view model to load a chat room. A successful chat-room result swaps in the support
 * home fragment, while a failure toasts the message and closes the activity. The status stream
 * only toggles the progress indicator or toasts API errors. Each back-stack change restyles the
 * status bar when a SupportFragment is on top, otherwise it hides the keyboard.
 */
package tw.com.obvarel.obvarel.ui.support

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.getErrorMessage
import app.extensions.hideKeyboard
import app.extensions.AppUtils.showAppToast
import app.vo.Resource
import tw.com.obvarel.obvarel.databinding.ActivitySupportBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.ui.main.ApiError
import tw.com.obvarel.obvarel.ui.main.Completed
import tw.com.obvarel.obvarel.ui.main.Loading
import tw.com.obvarel.obvarel.ui.main.MainState
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty
import tw.com.obvarel.obvarel.R

@AndroidEntryPoint
class SupportActivity : Hilt_SupportActivity() {
    private
    val viewModel: SupportViewModel by viewModels()
    private
    val binding by ActivityViewBindingProperty<ActivitySupportBinding>(ActivitySupportBinding::class.java)

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Re-apply the theme whenever the fragment back stack changes
        supportFragmentManager.addOnBackStackChangedListener { applyTheme(this) }
        observeViewModel()

        viewModel.loadChatRoom()
    }

    private fun observeViewModel() {
        viewModel.chatRoomId.observe(this@SupportActivity) { handleSupportResult(this, it) }
        viewModel.loadStatus.observe(this@SupportActivity) { handleNavigation(this, it) }
    }

    override fun getScreenName() = "SupportActivity"

    companion object {

        /**
         * Companion helpers take the activity as a parameter because they have no instance
         * receiver.
         */
        private fun applyTheme(activity: SupportActivity) {
            // The last fragment in the list is the visible one, and nothing is applied while none
            // is attached.
            val currentFragment = activity.supportFragmentManager.fragments.lastOrNull() ?: return
            if (currentFragment is SupportFragment) {
                activity.setTheme(R.style.AppTheme)
                // The light-status-bar flag only exists from API 23, so older devices only get the
                // colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MerchantColors.applyStatusBarColor(activity, R.color.mb_blue)
                    // Clearing just the light-status-bar bit keeps every other visibility flag and
                    // switches the status-bar icons to their light form.
                    val currentView = activity.window.decorView.systemUiVisibility
                    activity.window.decorView.systemUiVisibility =
                        currentView and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
                } else {
                    MerchantColors.applyStatusBarColor(
                        activity,
                        R.color.mb_blue
                    )
                }
            } else {
                // Any other top fragment dismisses the soft keyboard via the container view.
                activity.binding.container.hideKeyboard()
            }
        }

        /**
         * Progress is shown and hidden under this activity's class as the key, so both calls must
         * pass the same class.
         */
        private fun handleSupportResult(activity: SupportActivity, resource: Resource<String>) {
            resource.dispatch(
                onLoading = { isLoading, _ ->
                    if (isLoading) activity.showApiProgress(activity::class)
                    else activity.hideApiProgress(activity::class)
                },
                onSuccess = {
                    FragmentNavigator.replaceWithSupportHomeFragment(activity.supportFragmentManager)
                },
                onError = { _, errorMsg ->
                    showAppToast(errorMsg)
                    activity.finish()
                }
            )
        }

        /**
         * Unlike a failed chat-room load, an ApiError here keeps the activity open, and other
         * MainState values change nothing.
         */
        private fun handleNavigation(activity: SupportActivity, state: MainState) {
            when (state) {
                is Loading -> activity.showApiProgress(activity::class)
                is Completed -> activity.hideApiProgress(activity::class)
                is ApiError -> showAppToast(state.throwable.getErrorMessage())
                else -> {} // do nothing.
            }
        }
    }
}
