package tw.com.obvarel.obvarel.ui.asset;

/**
 * Declares the injection entry point that AssetTrendFragmentBase casts its component to.
 */
public interface AssetTrendComponent {
    void inject(AssetTrendFragment fragment);
}
