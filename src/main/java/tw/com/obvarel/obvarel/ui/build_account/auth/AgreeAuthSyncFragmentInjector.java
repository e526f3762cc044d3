package tw.com.obvarel.obvarel.ui.build_account.auth;

/**
 * Members-injection entry point for AgreeAuthSyncFragment. Hilt_AgreeAuthSyncFragment casts its
 * component to this type.
 */
public interface AgreeAuthSyncFragmentInjector {
  void inject(AgreeAuthSyncFragment agreeAuthSyncFragment);
}
