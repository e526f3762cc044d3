package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Declares member injection into an InsuranceDetailFragment; HiltAccountFragmentB casts its
 * component to this.
 */
public interface AccountFragmentInjectorB {
  void inject(InsuranceDetailFragment insuranceDetailFragment);
}
