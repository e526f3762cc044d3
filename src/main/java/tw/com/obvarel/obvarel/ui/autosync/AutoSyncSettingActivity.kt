/*
 * Hosts the auto-sync settings screen: onCreate sets the view-binding root as content and uses its
 * toolbar as the action bar. The Up button first pops the fragment back stack and only closes the
 * activity when nothing was popped.
 */
package tw.com.obvarel.obvarel.ui.autosync

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import tw.com.obvarel.obvarel.databinding.ActivityAutoSyncSettingBinding
import tw.com.obvarel.obvarel.ui.base.BaseActivity
import tw.com.obvarel.obvarel.util.extension.delegate.ActivityViewBindingProperty

@AndroidEntryPoint
class AutoSyncSettingActivity: Hilt_AutoSyncSettingActivity() {

  /**
   * The binding is first read in onCreate, so its root exists before setContentView and
   * setSupportActionBar use it.
   */
  private val binding by ActivityViewBindingProperty(ActivityAutoSyncSettingBinding::class.java)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    // This comes after setContentView because the toolbar belongs to the inflated binding root.
    setSupportActionBar(binding.toolbar)
  }

  override fun getScreenName(): String = "AutoSyncSettingActivity"

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        // Home is always consumed here; the activity only finishes when popBackStackImmediate() on its fragment
        // manager returns false.
        if (!supportFragmentManager.popBackStackImmediate()) {
          finish()
        }
        true
      }
      else -> false
    }
  }
}
