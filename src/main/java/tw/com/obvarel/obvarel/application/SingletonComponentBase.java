package tw.com.obvarel.obvarel.application;

import dagger.hilt.android.internal.managers.a_2;

/**
 * Here a_2.a_3 resolves through the import to the managers package. The body is empty.
 */
public abstract class SingletonComponentBase implements h5.b_2, a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2, l5.a_2 {
}
