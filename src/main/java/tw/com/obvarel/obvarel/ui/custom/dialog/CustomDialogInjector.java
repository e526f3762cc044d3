package tw.com.obvarel.obvarel.ui.custom.dialog;

/**
 * Hilt_CustomDialogFragment casts generatedComponent() to this type; PasswordDialog is the injected type.
 */
public interface CustomDialogInjector {
    void injectFragment(PasswordDialog fragment);
}
