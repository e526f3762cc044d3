package tw.com.obvarel.obvarel.ui.category;

/**
 * Hilt_CategoryLayoutFragmentC casts generatedComponent() to this to inject ChangeCategoryFragment.
 */
public interface CategoryFragmentInjectorB {
    void injectFragment(ChangeCategoryFragment fragment);
}
