package tw.com.obvarel.obvarel.ui.category;

/**
 * Hilt_CategoryActivity casts the result of generatedComponent() to this type before injecting.
 */
public interface CategoryActivityInjector {
    void injectActivity(CategoryActivity activity);
}
