package tw.com.obvarel.obvarel.ui.securities;

/**
 * Hilt_TransactionInfoFragment casts its generatedComponent() result to this type before calling it.
 */
public interface TransactionInfoFragmentInjector {
    void injectFragment(TransactionInfoFragment fragment);
}
