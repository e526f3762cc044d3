package tw.com.obvarel.obvarel.ui.security;

/**
 * Hilt_SecuritySettingFragment casts its component to this type to inject SecuritySettingFragment.
 */
public interface SecuritySettingFragmentInjector {
    void inject(SecuritySettingFragment fragment);
}
