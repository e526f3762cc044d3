/*
 * Implemented by the activity component; Hilt_VipActivity casts its component here to inject.
 */
package tw.com.obvarel.obvarel.ui.vip;

public interface VipActivityInjector {
  void injectVipActivity(VipActivity vipActivity);
}
