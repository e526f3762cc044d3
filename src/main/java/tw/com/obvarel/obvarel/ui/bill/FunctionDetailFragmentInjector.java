package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_FunctionDetailFragment.inject() casts to it.
 */
public interface FunctionDetailFragmentInjector {
  void injectFunctionDetailFragment(FunctionDetailFragment fragment);
}
