package tw.com.obvarel.obvarel.ui.installment;

/**
 * injectOnce in HiltInstallmentEditFragment casts the result of generatedComponent() to this type.
 */
public interface InstallmentEditFragmentInjector {
    void inject(InstallmentStatisticsItemFragment self);
}
