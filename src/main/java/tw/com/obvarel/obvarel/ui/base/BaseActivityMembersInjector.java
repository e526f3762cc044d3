/*
 * Static helpers that store an AnalyticsLogger and a PrefUtil straight into a BaseActivity's
 * fields, with one setter for each field.
 */
package tw.com.obvarel.obvarel.ui.base;

import javax.inject.Provider;

import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;

public final class BaseActivityMembersInjector {
  private Provider<AnalyticsLogger> eventTrackerProvider;

  private Provider<PrefUtil> prefUtilProvider;

  /**
   * Writes the field directly rather than through a setter, and stores whatever is passed, null
   * included.
   */
  public static void injectEventTracker(BaseActivity tw_com_obvarel_obvarel_ui_base_BaseActivity,
      AnalyticsLogger eventTracker) {
    tw_com_obvarel_obvarel_ui_base_BaseActivity.eventTracker = eventTracker;
  }

  public static void injectPrefUtil(BaseActivity tw_com_obvarel_obvarel_ui_base_BaseActivity,
      PrefUtil prefUtil) {
    tw_com_obvarel_obvarel_ui_base_BaseActivity.prefUtil = prefUtil;
  }
}
