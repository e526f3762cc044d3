package tw.com.obvarel.obvarel.ui.build_account;

/**
 * Members-injection entry point for BankLoginFragment. Its implementation fills that fragment's
 * injected fields.
 */
public interface BankLoginFragmentInjector {
  void inject(BankLoginFragment bankLoginFragment);
}
