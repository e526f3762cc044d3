package tw.com.obvarel.obvarel.ui.installment;

/**
 * injectOnce in HiltInstallmentFragment casts the result of generatedComponent() to this type.
 */
public interface InstallmentFragmentInjector {
    void inject(InstallmentStatisticsFragment self);
}
