package tw.com.obvarel.obvarel.ui.securities;

/**
 * HiltFragmentBaseF casts its generatedComponent() result to this type before calling it.
 */
public interface SecuritiesSecondaryFragmentInjector {
    void injectFragment(TransactionInfoFragment fragment);
}
