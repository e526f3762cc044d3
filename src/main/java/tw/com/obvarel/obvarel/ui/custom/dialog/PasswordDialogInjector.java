package tw.com.obvarel.obvarel.ui.custom.dialog;

/**
 * Hilt_PasswordDialog casts generatedComponent() to this type; PasswordDialog is the injected type.
 */
public interface PasswordDialogInjector {
    void injectFragment(PasswordDialog fragment);
}
