package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Declares member injection into a ManualAssetDetailFragment; HiltAccountFragmentD casts its
 * component to this.
 */
public interface CardManagementFragmentInjector {
  void inject(ManualAssetDetailFragment manualAssetDetailFragment);
}
