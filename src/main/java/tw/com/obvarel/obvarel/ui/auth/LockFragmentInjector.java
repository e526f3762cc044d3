/*
 * Declares a single method that injects dependencies into a LockFragment.
 */
package tw.com.obvarel.obvarel.ui.auth;

public interface LockFragmentInjector {
    void inject(LockFragment lockFragment);
}
