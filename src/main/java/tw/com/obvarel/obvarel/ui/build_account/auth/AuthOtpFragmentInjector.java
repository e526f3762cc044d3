package tw.com.obvarel.obvarel.ui.build_account.auth;

/**
 * Members-injection entry point for AgreeAuthSyncFragment. AuthBankHiltFragment casts its
 * component to this type.
 */
public interface AuthOtpFragmentInjector {
  void inject(AgreeAuthSyncFragment agreeAuthSyncFragment);
}
