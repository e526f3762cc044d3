package tw.com.obvarel.obvarel.ui.build_account.auth;

/**
 * Members-injection entry point for LinkBankFragment. AuthSignupHiltFragment casts its component
 * to this type.
 */
public interface AuthCardFragmentInjector {
  void inject(LinkBankFragment linkBankFragment);
}
