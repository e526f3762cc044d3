package tw.com.obvarel.obvarel.ui.securities;

/**
 * Hilt_HoldingInfoFragment casts its generatedComponent() result to this type before calling it.
 */
public interface HoldingInfoFragmentInjector {
    void inject(HoldingInfoFragment fragment);
}
