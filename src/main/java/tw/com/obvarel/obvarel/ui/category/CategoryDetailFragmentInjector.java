package tw.com.obvarel.obvarel.ui.category;

/**
 * Hilt_CategoryDetailFragment casts the result of generatedComponent() to this type.
 */
public interface CategoryDetailFragmentInjector {
    void injectFragment(CategoryDetailFragment fragment);
}
