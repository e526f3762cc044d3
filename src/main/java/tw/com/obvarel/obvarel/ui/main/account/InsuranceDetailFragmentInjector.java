package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Declares member injection into an InsuranceDetailFragment; Hilt_InsuranceDetailFragment casts its
 * component to this.
 */
public interface InsuranceDetailFragmentInjector {
  void inject(InsuranceDetailFragment insuranceDetailFragment);
}
