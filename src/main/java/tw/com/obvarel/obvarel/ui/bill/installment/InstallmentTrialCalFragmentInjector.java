package tw.com.obvarel.obvarel.ui.bill.installment;

/**
 * The component is cast to this in Hilt_InstallmentTrialCalFragment.injectFragment, which calls inject
 * once.
 */
public interface InstallmentTrialCalFragmentInjector {
    void inject(InstallmentTrialCalFragment fragment);
}
