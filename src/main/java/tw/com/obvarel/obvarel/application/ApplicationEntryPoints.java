package tw.com.obvarel.obvarel.application;

import h5.a_2;

import tw.com.obvarel.obvarel.ui.auth.AuthenticationActivityInjector;
import tw.com.obvarel.obvarel.ui.financialproducts.ActivityInjector;
import tw.com.obvarel.obvarel.ui.main.account.CardManagementActivityInjector;
import tw.com.obvarel.obvarel.ui.rule.RuleActivityInjector;
import tw.com.obvarel.obvarel.ui.vip.VipInjector;

/**
 * Gathers the activity-level injector interfaces into one type. Here a_2 is the imported h5.a_2,
 * while the lifecycle a_2.a_3 is written in full. An activity that casts its component to an
 * interface left off this list still compiles, but the cast throws ClassCastException at runtime.
 */
public abstract class ApplicationEntryPoints implements a_2, dagger.hilt.android.internal.lifecycle.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2, l5.a_2, AuthenticationActivityInjector,
        tw.com.obvarel.obvarel.ui.autosync.AutoSyncSettingActivityInjector,
        tw.com.obvarel.obvarel.ui.build_account.BuildAccountActivityInjector,
        tw.com.obvarel.obvarel.ui.category.CategoryActivityInjector, ActivityInjector,
        tw.com.obvarel.obvarel.ui.main.MainActivityInjector, CardManagementActivityInjector,
        tw.com.obvarel.obvarel.ui.maintenance.MaintenanceActivityInjector,
        tw.com.obvarel.obvarel.ui.recommendation.RecommendationDetailActivityInjector, RuleActivityInjector,
        tw.com.obvarel.obvarel.ui.support.SupportActivityInjector,
        tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivityInjector,
        tw.com.obvarel.obvarel.ui.transaction.split.SplitTransactionActivityInjector,
        tw.com.obvarel.obvarel.ui.undecided.UndecidedActivityInjector, VipInjector {}
