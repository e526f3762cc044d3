package tw.com.obvarel.obvarel.ui.installment;

public final class InstallmentViewModelKeyProvider implements s5.a_2 {
    /**
     * The key is derived from the class-name literal in InstallmentViewModelKey.
     */
    public static String getKey() {
        return dagger.internal.e_2.d(InstallmentViewModelKey.getViewModelClassName());
    }
}
