/*
 * Implemented by the activity component; Hilt_UndecidedActivity casts its component here to
 * inject.
 */
package tw.com.obvarel.obvarel.ui.undecided;

public interface UndecidedActivityInjector {
  void injectUndecidedActivity(UndecidedActivity undecidedActivity);
}
