package tw.com.obvarel.obvarel.ui.main.notification;

import dagger.internal.e_2;

import s5.a_2;

/**
 * Key derived from AnnounceViewModelClassName; the two must change together.
 */
public final class AnnounceViewModelKeyProvider implements a_2 {
  public static String viewModelKey() {
    return e_2.d(AnnounceViewModelClassName.viewModelClassName());
  }
}
