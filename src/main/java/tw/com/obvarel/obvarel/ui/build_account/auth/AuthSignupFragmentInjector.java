package tw.com.obvarel.obvarel.ui.build_account.auth;

/**
 * Members-injection entry point for ChoiceBankAuthFragment. AuthLoginHiltFragment casts its
 * component to this type.
 */
public interface AuthSignupFragmentInjector {
  void inject(ChoiceBankAuthFragment choiceBankAuthFragment);
}
