package tw.com.obvarel.obvarel.ui.category;

/**
 * Hilt_ChangeCategoryFragment casts generatedComponent() to this to inject ChangeCategoryFragment.
 */
public interface ChangeCategoryFragmentInjector {
    void injectFragment(ChangeCategoryFragment fragment);
}
