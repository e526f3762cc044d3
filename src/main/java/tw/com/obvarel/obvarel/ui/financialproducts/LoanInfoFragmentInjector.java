package tw.com.obvarel.obvarel.ui.financialproducts;

/**
 * Entry point for injecting a LoanInfoFragment instance through generatedComponent().
 */
public interface LoanInfoFragmentInjector {
    void injectFragment(LoanInfoFragment fragment);
}
