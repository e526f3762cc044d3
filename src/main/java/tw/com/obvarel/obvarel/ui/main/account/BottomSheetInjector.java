package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Hilt_AccountBottomSheetFragment casts its component to this type, so the component must
 * implement it.
 */
public interface BottomSheetInjector {

  void inject(ApplyReasonDialogFragment dialogFragment);

}
