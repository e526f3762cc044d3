package tw.com.obvarel.obvarel.ui.build_account;

/**
 * Members-injection entry point for SyncAccountTypeFragment. Hilt_SyncAccountTypeFragment casts its
 * component to this type.
 */
public interface SyncAccountTypeFragmentInjector {
  void inject(SyncAccountTypeFragment syncAccountTypeFragment);
}
