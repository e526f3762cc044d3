/*
 * Returns TagViewModel's fully qualified class name as a constant string.
 */
package tw.com.obvarel.obvarel.ui.tag;

public final class TagViewModelName {
  public static String className() {
    return "tw.com.obvarel.obvarel.ui.tag.TagViewModel";
  }
}
