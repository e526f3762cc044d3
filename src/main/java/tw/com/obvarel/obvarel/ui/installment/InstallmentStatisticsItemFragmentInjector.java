package tw.com.obvarel.obvarel.ui.installment;

/**
 * injectOnce in Hilt_InstallmentStatisticsItemFragment casts the result of generatedComponent() to this type.
 */
public interface InstallmentStatisticsItemFragmentInjector {
    void inject(InstallmentStatisticsItemFragment self);
}
