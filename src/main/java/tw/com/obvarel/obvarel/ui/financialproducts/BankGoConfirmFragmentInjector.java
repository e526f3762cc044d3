/*
 * A one-method contract whose inject call receives a BankGoConfirmFragment instance.
 */
package tw.com.obvarel.obvarel.ui.financialproducts;

public interface BankGoConfirmFragmentInjector {

    void inject(BankGoConfirmFragment bankGoConfirmFragment);
}
