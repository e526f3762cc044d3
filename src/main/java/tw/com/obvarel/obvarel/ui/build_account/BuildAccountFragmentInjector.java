/*
 * Declares one inject method that receives a BuildAccountFragment instance.
 */
package tw.com.obvarel.obvarel.ui.build_account;

public interface BuildAccountFragmentInjector {
  void inject(BuildAccountFragment buildAccountFragment);
}
