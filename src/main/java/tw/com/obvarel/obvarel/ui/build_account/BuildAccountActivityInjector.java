/*
 * Declares the member-injection call that Hilt_BuildAccountActivity makes on its component.
 */
package tw.com.obvarel.obvarel.ui.build_account;

public interface BuildAccountActivityInjector {
    void injectBuildAccountActivity(BuildAccountActivity activity);
}
