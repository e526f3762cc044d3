package tw.com.obvarel.obvarel.ui.main;

public final class MainViewModelKeyProvider implements s5.a_2 {
  public static String getKey() {
    // The key comes from the class-name string, not the class object.
    return dagger.internal.e_2.d(MainViewModelClassName.getClassName());
  }
}
