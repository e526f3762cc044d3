package tw.com.obvarel.obvarel.ui.securities;

/**
 * HiltFragmentBaseD casts its generatedComponent() result to this type before calling it.
 */
public interface SecuritiesDetailFragmentInjector {
    void inject(SecuritiesTransactionFilterFragment fragment);
}
