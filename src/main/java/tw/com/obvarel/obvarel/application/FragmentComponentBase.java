package tw.com.obvarel.obvarel.application;

import l5.a_2;

/**
 * Here a_2 is the imported l5.a_2, not the lifecycle package's type.
 */
public abstract class FragmentComponentBase implements
        h5.d_2,
        dagger.hilt.android.internal.lifecycle.c_2.b_2,
        a_2 {
}
