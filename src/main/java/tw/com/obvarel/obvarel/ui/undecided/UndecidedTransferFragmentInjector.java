package tw.com.obvarel.obvarel.ui.undecided;

/**
 * Implemented by the component. Hilt_UndecidedTransferFragment casts its component to this type to inject.
 */
public interface UndecidedTransferFragmentInjector {
  void injectUndecidedTransferFragment(UndecidedTransferFragment dialog);
}
