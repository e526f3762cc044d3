package tw.com.obvarel.obvarel.ui.build_account.auth;

/**
 * Members-injection entry point for LinkBankFragment. Hilt_LinkBankFragment casts its component
 * to this type.
 */
public interface LinkBankFragmentInjector {
  void inject(LinkBankFragment linkBankFragment);
}
