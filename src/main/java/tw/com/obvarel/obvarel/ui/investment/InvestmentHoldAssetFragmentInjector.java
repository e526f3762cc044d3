package tw.com.obvarel.obvarel.ui.investment;

/**
 * injectOnce in Hilt_InvestmentHoldAssetFragment casts the result of generatedComponent() to this type.
 */
public interface InvestmentHoldAssetFragmentInjector {
    void inject(InvestmentHoldAssetFragment self);
}
