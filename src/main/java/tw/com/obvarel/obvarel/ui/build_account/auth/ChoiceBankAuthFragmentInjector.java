package tw.com.obvarel.obvarel.ui.build_account.auth;

/**
 * Members-injection entry point for ChoiceBankAuthFragment. Hilt_ChoiceBankAuthFragment casts its
 * component to this type.
 */
public interface ChoiceBankAuthFragmentInjector {
  void inject(ChoiceBankAuthFragment choiceBankAuthFragment);
}
