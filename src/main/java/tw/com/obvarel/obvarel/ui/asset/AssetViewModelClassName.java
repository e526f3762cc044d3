package tw.com.obvarel.obvarel.ui.asset;

/**
 * Supplies the fully qualified AssetViewModel class name as a constant string.
 */
public final class AssetViewModelClassName {
  public static String getClassName() { return "tw.com.obvarel.obvarel.ui.asset.AssetViewModel"; }
}
