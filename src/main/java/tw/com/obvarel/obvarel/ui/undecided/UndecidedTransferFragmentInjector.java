package tw.com.obvarel.obvarel.ui.undecided;

/**
 * Implemented by the component. UndecidedBaseFragment casts its component to this type to inject.
 */
public interface UndecidedTransferFragmentInjector {
  void injectDialog(UndecidedTransferFragment dialog);
}
