package tw.com.obvarel.obvarel.application;

import l5.a_2;

/**
 * Here a_2 is the imported l5.a_2; inject(BasicApplication) comes from BasicApplicationInjector.
 */
public abstract class ActivityComponentBase implements
        dagger.hilt.android.internal.managers.b_2.b_3,
        a_2,
        BasicApplicationInjector {
}
