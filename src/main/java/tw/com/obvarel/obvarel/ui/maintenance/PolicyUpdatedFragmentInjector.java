package tw.com.obvarel.obvarel.ui.maintenance;

/**
 * Hilt_PolicyUpdatedFragment casts generatedComponent() to this type, so the fragment component
 * must implement it.
 */
public interface PolicyUpdatedFragmentInjector {
  void injectPolicyUpdatedFragment(PolicyUpdatedFragment fragment);
}
