package tw.com.obvarel.obvarel.ui.category;

/**
 * Hilt_CategoryLayoutFragmentB casts generatedComponent() to this to inject CategoryManagerFragment.
 */
public interface CategoryFragmentInjectorC {
    void injectFragment(CategoryManagerFragment fragment);
}
