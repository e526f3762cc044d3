package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_SelectFunctionFragment.inject() casts to it.
 */
public interface SelectFunctionFragmentInjector {
  void injectSelectFunctionFragment(SelectFunctionFragment fragment);
}
