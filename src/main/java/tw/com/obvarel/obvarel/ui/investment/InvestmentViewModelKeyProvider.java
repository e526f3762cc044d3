package tw.com.obvarel.obvarel.ui.investment;

import dagger.internal.e_2;

public final class InvestmentViewModelKeyProvider implements s5.a_2 {
    /**
     * The key is derived from the class-name literal in InvestmentViewModelKey.
     */
    public static String getKey() {
        return e_2.d(InvestmentViewModelKey.getViewModelClassName());
    }
}
