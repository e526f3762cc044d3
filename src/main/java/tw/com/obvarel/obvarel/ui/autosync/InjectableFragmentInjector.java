package tw.com.obvarel.obvarel.ui.autosync;

/**
 * Implemented by the object generatedComponent() returns. HiltInjectableFragment.inject() casts to it.
 */
public interface InjectableFragmentInjector {
  void injectFragment(AutoSyncAccountFragment fragment);
}
