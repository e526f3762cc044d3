package tw.com.obvarel.obvarel.ui.main.account;

/**
 * Declares member injection into a SelectCardImageFragment; Hilt_SelectCardImageFragment casts its
 * component to this.
 */
public interface SelectCardImageFragmentInjector {
  void inject(SelectCardImageFragment selectCardImageFragment);
}
