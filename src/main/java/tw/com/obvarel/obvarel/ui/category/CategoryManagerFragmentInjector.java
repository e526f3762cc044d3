package tw.com.obvarel.obvarel.ui.category;

/**
 * Hilt_CategoryManagerFragment casts generatedComponent() to this to inject CategoryManagerFragment.
 */
public interface CategoryManagerFragmentInjector {
    void injectFragment(CategoryManagerFragment fragment);
}
