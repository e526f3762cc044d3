package tw.com.obvarel.obvarel.ui.support;

/**
 * Hilt_SupportActivity casts h() to this type; a mismatch throws ClassCastException.
 */
public interface SupportActivityInjector {
  void injectActivity(SupportActivity activity);
}
