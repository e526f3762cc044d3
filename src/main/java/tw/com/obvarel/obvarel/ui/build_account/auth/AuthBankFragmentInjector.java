package tw.com.obvarel.obvarel.ui.build_account.auth;

/**
 * Members-injection entry point for BankAuthConfirmProfileFragment. AuthCardHiltFragment casts its
 * component to this type.
 */
public interface AuthBankFragmentInjector {
  void inject(BankAuthConfirmProfileFragment bankAuthConfirmProfileFragment);
}
