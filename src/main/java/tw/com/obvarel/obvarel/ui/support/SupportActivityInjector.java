package tw.com.obvarel.obvarel.ui.support;

/**
 * Hilt_SupportActivity casts generatedComponent() to this type; a mismatch throws ClassCastException.
 */
public interface SupportActivityInjector {
  void injectActivity(SupportActivity activity);
}
