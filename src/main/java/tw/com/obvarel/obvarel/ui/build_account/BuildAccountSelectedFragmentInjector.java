package tw.com.obvarel.obvarel.ui.build_account;

/**
 * Hilt_BuildAccountSelectedFragment casts its component to this type to inject a
 * BuildAccountSelectedFragment.
 */
public interface BuildAccountSelectedFragmentInjector {
    void injectBuildAccountSelectedFragment(BuildAccountSelectedFragment fragment);
}
