package tw.com.obvarel.obvarel.ui.autosync;

/**
 * Implemented by the object generatedComponent() returns. HiltAutoSyncDialogFragment.inject() casts to it.
 */
public interface AutoSyncDialogFragmentInjector {
  void inject(AutoSyncTimeSlotFragment fragment);
}
