package tw.com.obvarel.obvarel.ui.build_account.auth;

/**
 * Members-injection entry point for BankAuthSyncStepFragment. AuthOtpHiltFragment casts its
 * component to this type.
 */
public interface AuthLoginFragmentInjector {
  void inject(BankAuthSyncStepFragment bankAuthSyncStepFragment);
}
