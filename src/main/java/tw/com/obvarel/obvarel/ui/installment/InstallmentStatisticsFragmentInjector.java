package tw.com.obvarel.obvarel.ui.installment;

/**
 * injectOnce in Hilt_InstallmentStatisticsFragment casts the result of generatedComponent() to this type.
 */
public interface InstallmentStatisticsFragmentInjector {
    void inject(InstallmentStatisticsFragment self);
}
