package tw.com.obvarel.obvarel.ui.asset;

/**
 * Supplies the fully qualified AssetTrendViewModel class name as a constant string.
 */
public final class AssetTrendViewModelClassName {
  public static String getClassName() { return "tw.com.obvarel.obvarel.ui.asset.AssetTrendViewModel"; }
}
