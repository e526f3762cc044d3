/*
 * Declares one inject(BindIdentificationFragment) method, shaped like the other fragment injectors
 * here.
 */
package tw.com.obvarel.obvarel.ui.auth;

public interface BindIdentificationFragmentInjector {
  void inject (BindIdentificationFragment bindIdentificationFragment);
}
