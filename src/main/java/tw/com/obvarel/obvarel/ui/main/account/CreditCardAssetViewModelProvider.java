package tw.com.obvarel.obvarel.ui.main.account;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * provide() returns Preconditions.checkNotNullFromProvides applied to the CreditCardAssetViewModel class name string.
 */
public final class CreditCardAssetViewModelProvider implements Provider {
  public static String provide() {
    String className = CreditCardAssetViewModelName.className();
    return Preconditions.checkNotNullFromProvides(className);
  }

  @Override
  public String get() {
    return provide();
  }
}
