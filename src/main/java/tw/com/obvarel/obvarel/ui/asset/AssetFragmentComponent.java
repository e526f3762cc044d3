package tw.com.obvarel.obvarel.ui.asset;

/**
 * Declares the injection entry point that AssetFragmentBase casts its component to.
 */
public interface AssetFragmentComponent {
    void inject(AssetFragment fragment);
}
