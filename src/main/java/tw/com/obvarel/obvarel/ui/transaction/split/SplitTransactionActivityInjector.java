package tw.com.obvarel.obvarel.ui.transaction.split;

public interface SplitTransactionActivityInjector {
    /**
     * Hilt_SplitTransactionActivity casts the result of generatedComponent() to this type before injecting.
     */
    void injectActivity(SplitTransactionActivity activity);
}
