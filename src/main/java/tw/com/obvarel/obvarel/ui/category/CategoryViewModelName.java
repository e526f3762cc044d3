/*
 * Returns the fully qualified CategoryViewModel class name as a fixed literal, which
 * CategoryViewModelKey reads.
 */
package tw.com.obvarel.obvarel.ui.category;

public final class CategoryViewModelName {
    public static String getViewModelName() {
        return "tw.com.obvarel.obvarel.ui.category.CategoryViewModel";
    }
}
