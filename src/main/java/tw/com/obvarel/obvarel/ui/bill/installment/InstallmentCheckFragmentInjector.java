/*
 * Type the Hilt base casts its component to, then calls inject.
 */
package tw.com.obvarel.obvarel.ui.bill.installment;

public interface InstallmentCheckFragmentInjector {
    void inject(InstallmentCheckFragment fragment);
}
