package tw.com.obvarel.obvarel.application;

import dagger.hilt.android.components.ActivityComponent;

import tw.com.obvarel.obvarel.ui.auth.AuthenticationActivityInjector;
import tw.com.obvarel.obvarel.ui.financialproducts.FinancialProductsActivityInjector;
import tw.com.obvarel.obvarel.ui.main.account.CardManagementActivityInjector;
import tw.com.obvarel.obvarel.ui.rule.RuleActivityInjector;
import tw.com.obvarel.obvarel.ui.vip.VipActivityInjector;

/**
 * Gathers the activity-level injector interfaces into one type. Here ActivityComponent is the imported dagger.hilt.android.components.ActivityComponent,
 * while the lifecycle DefaultViewModelFactories.ActivityEntryPoint is written in full. An activity that casts its component to an
 * interface left off this list still compiles, but the cast throws ClassCastException at runtime.
 */
public abstract class ActivityEntryPoints implements ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, AuthenticationActivityInjector,
        tw.com.obvarel.obvarel.ui.autosync.AutoSyncSettingActivityInjector,
        tw.com.obvarel.obvarel.ui.build_account.BuildAccountActivityInjector,
        tw.com.obvarel.obvarel.ui.category.CategoryActivityInjector, FinancialProductsActivityInjector,
        tw.com.obvarel.obvarel.ui.main.MainActivityInjector, CardManagementActivityInjector,
        tw.com.obvarel.obvarel.ui.maintenance.MaintenanceActivityInjector,
        tw.com.obvarel.obvarel.ui.recommendation.RecommendationDetailActivityInjector, RuleActivityInjector,
        tw.com.obvarel.obvarel.ui.support.SupportActivityInjector,
        tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivityInjector,
        tw.com.obvarel.obvarel.ui.transaction.split.SplitTransactionActivityInjector,
        tw.com.obvarel.obvarel.ui.undecided.UndecidedActivityInjector, VipActivityInjector {}
