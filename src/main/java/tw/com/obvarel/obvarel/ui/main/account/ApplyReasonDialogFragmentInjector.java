package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Hilt_ApplyReasonDialogFragment casts its component to this type, so the component must
 * implement it.
 */
public interface ApplyReasonDialogFragmentInjector {

  void inject(ApplyReasonDialogFragment dialogFragment);

}
