package tw.com.obvarel.obvarel.ui.transaction.detail;

public interface TransactionDetailActivityInjector {
    /**
     * Hilt_TransactionDetailActivity casts the result of generatedComponent() to this type before injecting.
     */
    void injectActivity(TransactionDetailActivity activity);
}
