package tw.com.obvarel.obvarel.ui.main.home;

import dagger.internal.e_2;

import s5.a_2;

/**
 * Key built from HomeViewModelClassName; the two must change together.
 */
public final class HomeViewModelKeyProvider implements a_2 {
  public static String viewModelKey() {
    return e_2.d(HomeViewModelClassName.viewModelClassName());
  }
}
