package tw.com.obvarel.obvarel.ui.category;

import dagger.internal.e_2;

import s5.a_2;

public final class CategoryViewModelKey implements a_2 {

    /**
     * The key follows the string in CategoryViewModelName, not this class's own name.
     */
    public static String getViewModelKey() {
        return e_2.d(CategoryViewModelName.getViewModelName());
    }
}
