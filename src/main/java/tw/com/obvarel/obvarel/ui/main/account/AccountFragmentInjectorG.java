package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Declares member injection into an EditCardFragment; HiltAccountFragmentA casts its component to
 * this.
 */
public interface AccountFragmentInjectorG {
  void inject(EditCardFragment editCardFragment);
}
