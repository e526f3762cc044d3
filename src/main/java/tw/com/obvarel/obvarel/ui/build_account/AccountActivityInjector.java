package tw.com.obvarel.obvarel.ui.build_account;

/**
 * Members-injection entry point for SyncAccountTypeFragment. BuildAccountHiltFragment casts its
 * component to this type.
 */
public interface AccountActivityInjector {
  void inject(SyncAccountTypeFragment syncAccountTypeFragment);
}
