/*
 * Hosts the profile tab's own stack of child fragments and keeps the activity's status bar and
 * bottom navigation in step with whichever child is on top. onCreate registers a back-stack
 * listener, so every push or pop on childFragmentManager re-runs updateThemeForTopFragment. That
 * method picks the bar color, light-icon flag and bottom-nav visibility from the type of the top
 * child. onViewCreated loads the profile home screen. applyBlueTheme lets callers pop back toward
 * the start of the stack and force the blue bar.
 */
package tw.com.obvarel.obvarel.ui.main.profile

import android.os.Build
import android.os.Bundle
import android.view.View
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.auth.BindAccountFragment
import tw.com.obvarel.obvarel.ui.auth.DeviceManagerFragment
import tw.com.obvarel.obvarel.ui.auth.ResetPasswordFragment
import tw.com.obvarel.obvarel.ui.main.MainActivity
import tw.com.obvarel.obvarel.ui.security.SecuritySettingFragment
import tw.com.obvarel.obvarel.ui.tag.TagManagerFragment
import tw.com.obvarel.obvarel.util.FragmentNavigator
import tw.com.obvarel.obvarel.util.MerchantColors
import tw.com.obvarel.obvarel.util.TrackerUtil

class ProfileTabContainerFragment : Hilt_ProfileTabContainerFragment(R.layout.fragment_tab_container) {

    /**
     * Treats the last entry of childFragmentManager.fragments as the visible screen. An empty list
     * returns early, and a type not listed in the when leaves the theme untouched. The
     * UserInfoEdit, PushSetting, BindAccount and SecuritySetting branch does not change bottom-nav
     * visibility, so the previous setting carries over.
     */
    private fun updateThemeForTopFragment() {
        val fragmentList = childFragmentManager.fragments
        val size = fragmentList.size
        if (size == 0) return
        when (val currentFragment = fragmentList[size - 1]) {
            is ProfileFragment -> {
                (activity as MainActivity).setBottomNavVisible(true)
                requireActivity().run {
                    setTheme(R.style.AppTheme) /*变回原来app默认的主题*/
                    // The light-status-bar flag exists only from API 23. Older devices get the bar
                    // color alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
                        // Read-modify-write keeps the other systemUiVisibility bits. Clearing
                        // LIGHT_STATUS_BAR makes the bar icons light, to contrast with the blue
                        // background.
                        var flags = window.decorView.systemUiVisibility
                        flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                        window.decorView.systemUiVisibility = flags
                    } else {
                        MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
                    }
                }
            }
            is UserInfoEditFragment,
            is PushSettingFragment,
            is BindAccountFragment,
            is SecuritySettingFragment -> {
                requireActivity().run {
                    setTheme(R.style.AppTheme) /*变回原来app默认的主题*/
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MerchantColors.applyStatusBarColor(this, R.color.mb_f2f2f2)
                        var flags = window.decorView.systemUiVisibility
                        // Setting LIGHT_STATUS_BAR makes the icons dark so they stay visible on
                        // the light mb_f2f2f2 bar.
                        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        window.decorView.systemUiVisibility = flags
                    } else {
                        MerchantColors.applyStatusBarColor(this, R.color.mb_f2f2f2)
                    }
                }
            }
            is ResetPasswordFragment -> {
                (activity as MainActivity).setBottomNavVisible(false)
                requireActivity().run {
                    setTheme(R.style.AppTheme) /*变回原来app默认的主题*/
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MerchantColors.applyStatusBarColor(this, R.color.mb_f2f2f2)
                        var flags = window.decorView.systemUiVisibility
                        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        window.decorView.systemUiVisibility = flags
                    } else {
                        MerchantColors.applyStatusBarColor(this, R.color.mb_f2f2f2)
                    }
                }
            }
            is DeviceManagerFragment -> {
                (activity as MainActivity).setBottomNavVisible(true)
                // Same light-grey treatment as the edit screens, but the bottom nav is explicitly
                // shown first.
                requireActivity().run {
                    setTheme(R.style.AppTheme) /*变回原来app默认的主题*/
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MerchantColors.applyStatusBarColor(this, R.color.mb_f2f2f2)
                        var flags = window.decorView.systemUiVisibility
                        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        window.decorView.systemUiVisibility = flags
                    } else {
                        MerchantColors.applyStatusBarColor(this, R.color.mb_f2f2f2)
                    }
                }
            }
            is TagManagerFragment -> {
                (activity as MainActivity).setBottomNavVisible(false) //將bottomNav隱藏
            }
        }
    }
    /**
     * Pops the child stack through FragmentNavigator, then sets the blue bar directly rather than
     * relying on what the back-stack listener finds on top.
     */
    fun applyBlueTheme() {
        FragmentNavigator.popBackToSecondFragment(childFragmentManager)
        requireActivity().run {
            setTheme(R.style.AppTheme)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
                var flags = window.decorView.systemUiVisibility
                // Same flag clearing as the ProfileFragment branch, giving light icons on blue.
                flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                window.decorView.systemUiVisibility = flags
            } else {
                MerchantColors.applyStatusBarColor(this, R.color.mb_blue)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /* register for auto logging fragment transactions */
        TrackerUtil.registerFragmentTracker(childFragmentManager)
        // Registered once per fragment instance in onCreate, not per view, so theme updates follow
        // stack changes even across view recreation.
        childFragmentManager.addOnBackStackChangedListener {
            updateThemeForTopFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, placing the profile home screen into this fragment's child
        // manager.
        FragmentNavigator.showProfileHomeFragment(childFragmentManager)
    }

    override fun getScreenName(): String {
        return "ProfileTabContainerFragment"
    }

    companion object {
        fun create(): ProfileTabContainerFragment {
            return ProfileTabContainerFragment()
        }

        /**
         * JvmField exposes TAG as a plain static field for Java callers. The value is the fully
         * qualified class name.
         */
        @JvmField
        val TAG: String = ProfileTabContainerFragment::class.java.name
    }
}
