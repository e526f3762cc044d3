/*
 * Type the Hilt base casts its component to, then calls inject.
 */
package tw.com.obvarel.obvarel.ui.bill.installment;

public interface InstallmentTermsFragmentInjector {
    void inject(InstallmentTermsFragment fragment);
}
