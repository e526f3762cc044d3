package tw.com.obvarel.obvarel.ui.investment;

/**
 * injectOnce in Hilt_InvestmentCountsFragment casts the result of generatedComponent() to this type.
 */
public interface InvestmentCountsFragmentInjector {
    void inject(InvestmentCountsFragment self);
}
