package tw.com.obvarel.obvarel.ui.tag;

import dagger.internal.Preconditions;

public final class TagViewModelKeyProvider implements s5.a_2 {
  public static String key() {
    // The key depends only on TagViewModelName.className(), so both change together.
    return Preconditions.d(TagViewModelName.className());
  }
}
