/*
 * Declares a single method that injects dependencies into a DeviceManagerFragment.
 */
package tw.com.obvarel.obvarel.ui.auth;

public interface DeviceManagerFragmentInjector {
    void inject(DeviceManagerFragment deviceManagerFragment);
}
