package tw.com.obvarel.obvarel.ui.security;

/**
 * SecurityBaseFragment casts its component to this type to inject SecuritySettingFragment.
 */
public interface SecurityFragmentComponent {
    void inject(SecuritySettingFragment fragment);
}
