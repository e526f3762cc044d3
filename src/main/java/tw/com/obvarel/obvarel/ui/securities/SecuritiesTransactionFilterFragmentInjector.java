package tw.com.obvarel.obvarel.ui.securities;

/**
 * Hilt_SecuritiesTransactionFilterFragment casts its generatedComponent() result to this type before calling it.
 */
public interface SecuritiesTransactionFilterFragmentInjector {
    void inject(SecuritiesTransactionFilterFragment fragment);
}
