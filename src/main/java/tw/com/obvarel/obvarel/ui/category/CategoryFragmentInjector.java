package tw.com.obvarel.obvarel.ui.category;

/**
 * Hilt_CategoryLayoutFragment casts the result of generatedComponent() to this type.
 */
public interface CategoryFragmentInjector {
    void injectFragment(CategoryDetailFragment fragment);
}
