/*
 * Hilt_ExchangeRateListFragment casts its generated component to this type and calls inject once,
 * on first attach.
 */
package tw.com.obvarel.obvarel.ui.financialproducts;

public interface ExchangeRateListFragmentInjector {

    void inject(ExchangeRateListFragment exchangeRateListFragment);
}
