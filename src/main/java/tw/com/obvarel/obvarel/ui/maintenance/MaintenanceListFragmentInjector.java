package tw.com.obvarel.obvarel.ui.maintenance;

/**
 * Hilt_MaintenanceListFragment casts generatedComponent() to this type, so the fragment component
 * must implement it.
 */
public interface MaintenanceListFragmentInjector {
  void injectPolicyUpdatedFragment(PolicyUpdatedFragment fragment);
}
