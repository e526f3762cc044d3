package tw.com.obvarel.obvarel.ui.investment;

/**
 * injectOnce in HiltInvestmentFragment casts the result of generatedComponent() to this type.
 */
public interface InvestmentFragmentInjector {
    void inject(InvestmentCountsFragment self);
}
