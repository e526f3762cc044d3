package tw.com.obvarel.obvarel.ui.build_account.auth;

/**
 * Members-injection entry point for BankAuthSyncStepFragment. Hilt_BankAuthSyncStepFragment casts its
 * component to this type.
 */
public interface BankAuthSyncStepFragmentInjector {
  void inject(BankAuthSyncStepFragment bankAuthSyncStepFragment);
}
