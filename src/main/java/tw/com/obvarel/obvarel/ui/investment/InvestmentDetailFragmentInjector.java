package tw.com.obvarel.obvarel.ui.investment;

/**
 * injectOnce in HiltInvestmentDetailFragment casts the result of generatedComponent() to this type.
 */
public interface InvestmentDetailFragmentInjector {
    void inject(InvestmentHoldAssetFragment self);
}
