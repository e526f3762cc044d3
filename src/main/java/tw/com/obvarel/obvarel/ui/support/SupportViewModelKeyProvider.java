package tw.com.obvarel.obvarel.ui.support;

import s5.a_2;

public final class SupportViewModelKeyProvider implements a_2 {
  public static String key() {
    // The key depends only on SupportViewModelName.className(), so both change together.
    return dagger.internal.Preconditions.d(SupportViewModelName.className());
  }
}
