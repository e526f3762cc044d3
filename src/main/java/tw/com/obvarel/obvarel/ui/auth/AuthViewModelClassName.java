package tw.com.obvarel.obvarel.ui.auth;

/** A utility class that just returns the name of the AuthViewModel. */
public final class AuthViewModelClassName {
  public static String getClassName() {
    // This is a plain literal, so moving or renaming AuthViewModel will not update it.
    return "tw.com.obvarel.obvarel.ui.auth.AuthViewModel";
  }
}
