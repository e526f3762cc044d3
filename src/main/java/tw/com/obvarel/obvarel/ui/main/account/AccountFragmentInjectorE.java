package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Declares member injection into a SelectCardImageFragment; HiltAccountFragmentE casts its
 * component to this.
 */
public interface AccountFragmentInjectorE {
  void inject(SelectCardImageFragment selectCardImageFragment);
}
