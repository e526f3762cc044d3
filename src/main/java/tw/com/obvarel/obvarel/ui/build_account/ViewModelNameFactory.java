package tw.com.obvarel.obvarel.ui.build_account;

import dagger.internal.e_2;

/**
 * get() and the static method pass the same name through e_2.d, so both return the same value.
 */
public final class ViewModelNameFactory implements s5.a_2 {
    @Override
    public String get() {
        return e_2.d(BuildAccountViewModelName.getViewModelName());
    }

    public static String getQualifiedViewModelName() {
        return e_2.d(BuildAccountViewModelName.getViewModelName());
    }
}
