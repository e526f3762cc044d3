package tw.com.obvarel.obvarel.ui.build_account;

/**
 * Hilt_BuildCashAccountFragment casts its component to this type to inject a BuildCashAccountFragment.
 */
public interface BuildCashAccountFragmentInjector {
    void injectBuildCashAccountFragment(BuildCashAccountFragment fragment);
}
