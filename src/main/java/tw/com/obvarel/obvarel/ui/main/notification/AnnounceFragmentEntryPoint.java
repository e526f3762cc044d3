package tw.com.obvarel.obvarel.ui.main.notification;

/**
 * Injection hook for SyncRecordFragment, called once from AnnounceFragmentBase.
 */
public interface AnnounceFragmentEntryPoint {
  void injectAnnounceFragment(SyncRecordFragment fragment);
}
