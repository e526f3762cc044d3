package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Declares member injection into a ManualAssetDetailFragment; Hilt_ManualAssetDetailFragment casts its
 * component to this.
 */
public interface ManualAssetDetailFragmentInjector {
  void inject(ManualAssetDetailFragment manualAssetDetailFragment);
}
