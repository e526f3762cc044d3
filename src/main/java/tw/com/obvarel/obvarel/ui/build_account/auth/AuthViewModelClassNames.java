/*
 * Holds the fully qualified AuthBankViewModel class name as a constant string.
 */
package tw.com.obvarel.obvarel.ui.build_account.auth;

public final class AuthViewModelClassNames {
    public static String authBankViewModelClassName() {
        return "tw.com.obvarel.obvarel.ui.build_account.auth.AuthBankViewModel";
    }
}
