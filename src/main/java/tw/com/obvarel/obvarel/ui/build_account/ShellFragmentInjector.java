package tw.com.obvarel.obvarel.ui.build_account;

/**
 * Members-injection entry point for BankLoginFragment2. Its implementation fills that fragment's
 * injected fields.
 */
public interface ShellFragmentInjector {
  void inject(BankLoginFragment2 bankLoginFragment2);
}
