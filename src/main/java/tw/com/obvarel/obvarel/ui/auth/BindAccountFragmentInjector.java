/*
 * Hilt_BindAccountFragment casts its generated component to this type to inject a
 * BindAccountFragment.
 */
package tw.com.obvarel.obvarel.ui.auth;

public interface BindAccountFragmentInjector {
    void inject(BindAccountFragment bindAccountFragment);
}
