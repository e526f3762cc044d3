/*
 * A one-method contract whose inject call receives a FinancialProductsActivity instance.
 */
package tw.com.obvarel.obvarel.ui.financialproducts;

public interface FinancialProductsActivityInjector {
	
	void inject(FinancialProductsActivity financialProductsActivity);
}
