package tw.com.obvarel.obvarel.ui.bill;

/**
 * Implemented by the object generatedComponent() returns. Hilt_WithholdingListFragment.inject() casts to it.
 */
public interface WithholdingListFragmentInjector {
  void injectWithholdingListFragment(WithholdingListFragment fragment);
}
