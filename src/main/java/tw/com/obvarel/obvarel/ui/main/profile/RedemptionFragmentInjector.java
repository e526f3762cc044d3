package tw.com.obvarel.obvarel.ui.main.profile;

/**
 * The component behind HiltFragmentBaseD is cast to this type before injecting.
 */
public interface RedemptionFragmentInjector {
  void injectFragment(RedemptionSucFragment fragment);
}
