package tw.com.obvarel.obvarel.ui.asset;

/**
 * Declares the injection entry point that AssetDetailFragmentBase casts its component to.
 */
public interface AssetComponent {
    void inject(AssetDetailFragment fragment);
}
