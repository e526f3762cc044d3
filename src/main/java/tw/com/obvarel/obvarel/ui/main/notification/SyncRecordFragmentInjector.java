package tw.com.obvarel.obvarel.ui.main.notification;

/**
 * Injection hook for SyncRecordFragment, called once from Hilt_SyncRecordFragment.
 */
public interface SyncRecordFragmentInjector {
  void injectSyncRecordFragment(SyncRecordFragment fragment);
}
