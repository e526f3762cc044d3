package tw.com.obvarel.obvarel.ui.autosync;

/**
 * Implemented by the object generatedComponent() returns. Hilt_AutoSyncTimeSlotFragment.inject() casts to it.
 */
public interface AutoSyncTimeSlotFragmentInjector {
  void inject(AutoSyncTimeSlotFragment fragment);
}
