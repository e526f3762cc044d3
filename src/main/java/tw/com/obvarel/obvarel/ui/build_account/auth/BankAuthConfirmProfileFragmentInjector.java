package tw.com.obvarel.obvarel.ui.build_account.auth;

/**
 * Members-injection entry point for BankAuthConfirmProfileFragment. Hilt_BankAuthConfirmProfileFragment casts its
 * component to this type.
 */
public interface BankAuthConfirmProfileFragmentInjector {
  void inject(BankAuthConfirmProfileFragment bankAuthConfirmProfileFragment);
}
