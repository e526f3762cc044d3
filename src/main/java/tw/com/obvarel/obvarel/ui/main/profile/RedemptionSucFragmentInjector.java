package tw.com.obvarel.obvarel.ui.main.profile;

/**
 * The component behind Hilt_RedemptionSucFragment is cast to this type before injecting.
 */
public interface RedemptionSucFragmentInjector {
  void injectFragment(RedemptionSucFragment fragment);
}
