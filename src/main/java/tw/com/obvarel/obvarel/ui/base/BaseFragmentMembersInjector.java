/*
 * Holds a static helper that writes a PrefUtil straight into a BaseFragment's prefUtil field,
 * storing whatever is passed, null included.
 */
package tw.com.obvarel.obvarel.ui.base;

import javax.inject.Provider;

import tw.com.obvarel.obvarel.util.PrefUtil;

public final class BaseFragmentMembersInjector {
  private Provider<PrefUtil> prefUtilProvider;

  public static void injectPrefUtil(BaseFragment tw_com_obvarel_obvarel_ui_base_BaseFragment,
      PrefUtil prefUtil) {
    tw_com_obvarel_obvarel_ui_base_BaseFragment.prefUtil = prefUtil;
  }
}
