package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Declares member injection into an EditCardFragment; Hilt_EditCardFragment casts its component to
 * this.
 */
public interface EditCardFragmentInjector {
  void inject(EditCardFragment editCardFragment);
}
