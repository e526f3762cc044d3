/*
 * Declares the one method the activity component implements so that it can inject a MainActivity.
 */
package tw.com.obvarel.obvarel.ui.main;

public interface MainActivityInjector {
  void inject(MainActivity activity);
}
