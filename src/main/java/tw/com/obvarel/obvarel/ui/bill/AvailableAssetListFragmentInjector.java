package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_AvailableAssetListFragment.inject() casts to it.
 */
public interface AvailableAssetListFragmentInjector {
  void injectAvailableAssetListFragment(AvailableAssetListFragment fragment);
}
