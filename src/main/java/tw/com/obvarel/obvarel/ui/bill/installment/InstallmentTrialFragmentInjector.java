package tw.com.obvarel.obvarel.ui.bill.installment;

/**
 * The component is cast to this in HiltInstallmentTrialFragment.injectFragment, which calls inject
 * once.
 */
public interface InstallmentTrialFragmentInjector {
    void inject(InstallmentTrialCalFragment fragment);
}
