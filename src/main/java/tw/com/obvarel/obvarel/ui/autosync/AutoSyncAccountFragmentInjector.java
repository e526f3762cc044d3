package tw.com.obvarel.obvarel.ui.autosync;

/**
 * Implemented by the object generatedComponent() returns. Hilt_AutoSyncAccountFragment.inject() casts to it.
 */
public interface AutoSyncAccountFragmentInjector {
  void injectFragment(AutoSyncAccountFragment fragment);
}
