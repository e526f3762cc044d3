/*
 * Assembles the app's dependency graph for Hilt. A singleton level builds each object on first
 * request and caches it behind a lock on that field's own sentinel. It covers the HTTP chain
 * (Context into PrefUtil into OkHttpClient, plus the date converter, into Retrofit and
 * ApiService), the repositories built over ApiService, the DAOs built over AppDB, and a few
 * helpers. The retained-activity, activity, fragment and view-model components keep a reference
 * back to the singleton and pull the shared objects through it. View models come from a class-name
 * map of id-switching providers; workers come from a second map handed to HiltWorkerFactory when
 * the application is injected.
 */
package tw.com.obvarel.obvarel.application;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.api.ApiService;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import model.DateConverterFactory;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.MapBuilder;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import di.ProvideAccountSortDaoFactory;
import di.ProvideAppDBFactory;
import di.ProvideContextFactory;
import di.ProvideCustomGsonConverterFactory;
import di.ProvideEventTrackerFactory;
import di.ProvideFirebaseCrashlyticsFactory;
import di.ProvideIabReceiptDaoFactory;
import di.ProvideObvarelServiceFactory;
import di.ProvideOkHttpClientFactory;
import di.ProvideRetrofitFactory;
import di.ProvideSharedPrefUtilFactory;
import di.ProvideUsedTagDaoFactory;
import di.ProvideVipDialogsFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import javax.inject.Provider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import okhttp3.OkHttpClient;

import data.repository.CurrencyRepository;
import data.repository.AssetRepository;
import data.repository.AuthRepository;
import data.repository.MerchantRepository;
import data.repository.BillRepository;
import data.repository.IabRepository;
import data.repository.BudgetRepository;
import data.repository.CategoryRepository;
import data.repository.ChatRepository;
import data.repository.TransactionRepository;
import data.repository.InstallmentRepository;
import data.repository.InvestmentRepository;
import data.repository.InvoiceRepository;
import data.repository.ServiceHolder;
import data.repository.NormalRepository;
import data.repository.RecommendationRepository;
import data.repository.RuleRepository;
import data.repository.SecuritiesRepository;
import data.repository.UndecidedRepository;

import retrofit2.Retrofit;

import tw.com.obvarel.obvarel.data.db.AppDB;
import tw.com.obvarel.obvarel.data.db.dao.AccountSortDao;
import tw.com.obvarel.obvarel.data.db.dao.IabReceiptDao;
import tw.com.obvarel.obvarel.data.db.dao.UsedTagDao;
import tw.com.obvarel.obvarel.singleton.AssetListManager;
import tw.com.obvarel.obvarel.ui.asset.AssetDetailFragment;
import tw.com.obvarel.obvarel.ui.asset.AssetFragment;
import tw.com.obvarel.obvarel.ui.asset.AssetFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.asset.AssetTrendFragment;
import tw.com.obvarel.obvarel.ui.asset.AssetTrendViewModel;
import tw.com.obvarel.obvarel.ui.asset.AssetTrendViewModelKey;
import tw.com.obvarel.obvarel.ui.asset.AssetViewModel;
import tw.com.obvarel.obvarel.ui.asset.AssetViewModelKey;
import tw.com.obvarel.obvarel.ui.auth.VerifyCodeFragment;
import tw.com.obvarel.obvarel.ui.auth.ForgotPasswordFragment;
import tw.com.obvarel.obvarel.ui.auth.RegisterIntroductionFragment;
import tw.com.obvarel.obvarel.ui.auth.LockFragment;
import tw.com.obvarel.obvarel.ui.auth.LockFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.auth.AuthPasswordFragment;
import tw.com.obvarel.obvarel.ui.auth.RegisterPhoneFragment;
import tw.com.obvarel.obvarel.ui.auth.AuthIdentityFragment;
import tw.com.obvarel.obvarel.ui.auth.BindAccountFragment;
import tw.com.obvarel.obvarel.ui.auth.ResetPasswordFragment;
import tw.com.obvarel.obvarel.ui.auth.DeviceManagerFragment;
import tw.com.obvarel.obvarel.ui.auth.TermsRegisterFragment;
import tw.com.obvarel.obvarel.ui.auth.BindIdentificationFragment;
import tw.com.obvarel.obvarel.ui.auth.AuthViewModel;
import tw.com.obvarel.obvarel.ui.auth.AuthViewModelKeyProvider;
import tw.com.obvarel.obvarel.ui.auth.LoginFragment;
import tw.com.obvarel.obvarel.ui.auth.AuthenticationActivity;
import tw.com.obvarel.obvarel.ui.auth.AuthenticationActivityMembersInjector;
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncAccountFragment;
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncSettingActivity;
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncSettingFragment;
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncSettingViewModel;
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncSettingViewModelKeyProvider;
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncTimeSlotFragment;
import tw.com.obvarel.obvarel.ui.base.BaseActivityMembersInjector;
import tw.com.obvarel.obvarel.ui.base.BaseFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.bill.SelectCompanyFragment;
import tw.com.obvarel.obvarel.ui.bill.AvailableAssetListFragment;
import tw.com.obvarel.obvarel.ui.bill.FunctionDetailFragment;
import tw.com.obvarel.obvarel.ui.bill.WithholdingListFragment;
import tw.com.obvarel.obvarel.ui.bill.BillDetailFragment;
import tw.com.obvarel.obvarel.ui.bill.PaySuccessFragment;
import tw.com.obvarel.obvarel.ui.bill.PaymentHistoryFragment;
import tw.com.obvarel.obvarel.ui.bill.BillFragment;
import tw.com.obvarel.obvarel.ui.bill.UnpaidBillFragment;
import tw.com.obvarel.obvarel.ui.bill.BillPayFragment;
import tw.com.obvarel.obvarel.ui.bill.PaymentRecordDetailFragment;
import tw.com.obvarel.obvarel.ui.bill.SelectFunctionFragment;
import tw.com.obvarel.obvarel.ui.bill.BindManagementFragment;
import tw.com.obvarel.obvarel.ui.bill.SelectBillFragment;
import tw.com.obvarel.obvarel.ui.bill.AddPaymentFragment;
import tw.com.obvarel.obvarel.ui.bill.BillViewModel;
import tw.com.obvarel.obvarel.ui.bill.BillViewModel_HiltModules_KeyModule_ProvideFactory;
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentApplyResultFragment;
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentVerifyFragment;
import tw.com.obvarel.obvarel.ui.installment.InstallmentStatisticsItemFragment;
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentTermsFragment;
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentTrialCalFragment;
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentCheckFragment;
import tw.com.obvarel.obvarel.ui.budget.BudgetSelectCategoryFragment;
import tw.com.obvarel.obvarel.ui.budget.BudgetDetailFragment;
import tw.com.obvarel.obvarel.ui.budget.BudgetEditableFragment;
import tw.com.obvarel.obvarel.ui.budget.BudgetHistoryFragment;
import tw.com.obvarel.obvarel.ui.budget.BudgetListFragment;
import tw.com.obvarel.obvarel.ui.budget.BudgetSelectAssetFragment;
import tw.com.obvarel.obvarel.ui.budget.BudgetViewModel;
import tw.com.obvarel.obvarel.ui.budget.BudgetViewModelKeyModule;
import tw.com.obvarel.obvarel.ui.build_account.AccountSyncFragment;
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountFragment;
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountActivity;
import tw.com.obvarel.obvarel.ui.build_account.BuildCashAccountFragment;
import tw.com.obvarel.obvarel.ui.build_account.BuildCashAccountFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.build_account.ModifyBankLoginFragment;
import tw.com.obvarel.obvarel.ui.build_account.BankLoginFragment;
import tw.com.obvarel.obvarel.ui.build_account.BankLoginFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.build_account.SelectCurrencyFragment;
import tw.com.obvarel.obvarel.ui.build_account.BuildInvoiceFragment;
import tw.com.obvarel.obvarel.ui.build_account.BuildInvoiceFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.build_account.SyncAccountTypeFragment;
import tw.com.obvarel.obvarel.ui.build_account.SyncAccountTypeFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountSelectedFragment;
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountSelectedFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountViewModel;
import tw.com.obvarel.obvarel.ui.build_account.ViewModelNameFactory;
import tw.com.obvarel.obvarel.ui.build_account.auth.ChoiceBankAuthFragment;
import tw.com.obvarel.obvarel.ui.build_account.auth.ChoiceBankAuthFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.build_account.auth.BankAuthSyncStepFragment;
import tw.com.obvarel.obvarel.ui.build_account.auth.AgreeAuthSyncFragment;
import tw.com.obvarel.obvarel.ui.build_account.auth.LinkBankFragment;
import tw.com.obvarel.obvarel.ui.build_account.auth.BankAuthConfirmProfileFragment;
import tw.com.obvarel.obvarel.ui.build_account.auth.AuthBankViewModel;
import tw.com.obvarel.obvarel.ui.build_account.auth.AuthBankViewModelKeyProvider;
import tw.com.obvarel.obvarel.ui.category.CategoryActivity;
import tw.com.obvarel.obvarel.ui.category.CategoryDetailFragment;
import tw.com.obvarel.obvarel.ui.category.CategoryManagerFragment;
import tw.com.obvarel.obvarel.ui.category.ChangeCategoryFragment;
import tw.com.obvarel.obvarel.ui.category.CategoryViewModel;
import tw.com.obvarel.obvarel.ui.category.CategoryViewModelKey;
import tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialog;
import tw.com.obvarel.obvarel.ui.financialproducts.AddRateReminderFragment;
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment;
import tw.com.obvarel.obvarel.ui.financialproducts.InterestRateFragment;
import tw.com.obvarel.obvarel.ui.financialproducts.FinancialProductsActivity;
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateListFragment;
import tw.com.obvarel.obvarel.ui.financialproducts.FinancialProductsViewModel;
import tw.com.obvarel.obvarel.ui.financialproducts.FinancialProductsViewModelKey;
import tw.com.obvarel.obvarel.ui.financialproducts.BankGoConfirmFragment;
import tw.com.obvarel.obvarel.ui.financialproducts.MyRateReminderFragment;
import tw.com.obvarel.obvarel.ui.financialproducts.AddReminderListFragment;
import tw.com.obvarel.obvarel.ui.financialproducts.LoanInfoFragment;
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentDetailFragment;
import tw.com.obvarel.obvarel.ui.installment.InstallmentStatisticsFragment;
import tw.com.obvarel.obvarel.ui.installment.InstallmentViewModel;
import tw.com.obvarel.obvarel.ui.installment.InstallmentViewModelKeyProvider;
import tw.com.obvarel.obvarel.ui.investment.InvestmentHoldAssetFragment;
import tw.com.obvarel.obvarel.ui.investment.InvestmentCountsFragment;
import tw.com.obvarel.obvarel.ui.investment.InvestmentViewModel;
import tw.com.obvarel.obvarel.ui.investment.InvestmentViewModelKeyProvider;
import tw.com.obvarel.obvarel.ui.invoice.InvoiceListFragment;
import tw.com.obvarel.obvarel.ui.invoice.InvoiceViewModel;
import tw.com.obvarel.obvarel.ui.invoice.InvoiceViewModelKeyProvider;
import tw.com.obvarel.obvarel.ui.main.MainActivity;
import tw.com.obvarel.obvarel.ui.main.MainViewModel;
import tw.com.obvarel.obvarel.ui.main.MainViewModelKeyProvider;
import tw.com.obvarel.obvarel.ui.main.account.BankSettingScopeFragment;
import tw.com.obvarel.obvarel.ui.main.account.AccountFragment;
import tw.com.obvarel.obvarel.ui.main.account.AccountFragment_MembersInjector;
import tw.com.obvarel.obvarel.ui.main.account.EditCardFragment;
import tw.com.obvarel.obvarel.ui.main.account.AccountListFragment2;
import tw.com.obvarel.obvarel.ui.main.account.AccountTabContainerFragment;
import tw.com.obvarel.obvarel.ui.main.account.AccountListFragment;
import tw.com.obvarel.obvarel.ui.main.account.AccountSettingListFragment;
import tw.com.obvarel.obvarel.ui.main.account.AccountSettingViewModel;
import tw.com.obvarel.obvarel.ui.main.account.AccountSettingViewModelProvider;
import tw.com.obvarel.obvarel.ui.main.account.AccountSortFragment;
import tw.com.obvarel.obvarel.ui.main.account.ApplyReasonDialogFragment;
import tw.com.obvarel.obvarel.ui.main.account.AccountCodeFragment;
import tw.com.obvarel.obvarel.ui.main.account.AccountViewModel;
import tw.com.obvarel.obvarel.ui.main.account.AccountViewModelProvider;
import tw.com.obvarel.obvarel.ui.main.account.SelectCardImageFragment;
import tw.com.obvarel.obvarel.ui.main.account.CardManagementActivity;
import tw.com.obvarel.obvarel.ui.main.account.ManualAssetDetailFragment;
import tw.com.obvarel.obvarel.ui.main.account.CardManagementViewModel;
import tw.com.obvarel.obvarel.ui.main.account.CardManagementViewModelProvider;
import tw.com.obvarel.obvarel.ui.main.account.CreditCardAssetDetailFragment;
import tw.com.obvarel.obvarel.ui.main.account.CreditCardAssetViewModel;
import tw.com.obvarel.obvarel.ui.main.account.CreditCardAssetViewModelProvider;
import tw.com.obvarel.obvarel.ui.main.account.InsuranceDetailFragment;
import tw.com.obvarel.obvarel.ui.main.account.ManualAssetDetailFragment_MembersInjector;
import tw.com.obvarel.obvarel.ui.main.home.HomeTabContainerFragment;
import tw.com.obvarel.obvarel.ui.main.home.HomeFragment;
import tw.com.obvarel.obvarel.ui.main.home.HomeFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.main.home.FinancialPredictionFragment;
import tw.com.obvarel.obvarel.ui.main.home.HomeViewModel;
import tw.com.obvarel.obvarel.ui.main.home.HomeViewModelKeyProvider;
import tw.com.obvarel.obvarel.ui.main.notification.AnnounceCenterFragment;
import tw.com.obvarel.obvarel.ui.main.notification.AnnounceCenterViewModel;
import tw.com.obvarel.obvarel.ui.main.notification.AnnounceViewModelKeyProvider;
import tw.com.obvarel.obvarel.ui.main.notification.SyncRecordFragment;
import tw.com.obvarel.obvarel.ui.main.profile.UserInfoEditFragment;
import tw.com.obvarel.obvarel.ui.main.profile.ProfileFragment;
import tw.com.obvarel.obvarel.ui.main.profile.ProfileFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.main.profile.ProfileTabContainerFragment;
import tw.com.obvarel.obvarel.ui.main.profile.PushSettingFragment;
import tw.com.obvarel.obvarel.ui.main.profile.PushSettingViewModel;
import tw.com.obvarel.obvarel.ui.main.profile.PushSettingViewModelProvider;
import tw.com.obvarel.obvarel.ui.main.profile.RedemptionSucFragment;
import tw.com.obvarel.obvarel.ui.main.profile.RedemptionViewModel;
import tw.com.obvarel.obvarel.ui.main.profile.RedemptionViewModelProvider;
import tw.com.obvarel.obvarel.ui.main.transaction.IncomeStatementFragment;
import tw.com.obvarel.obvarel.ui.main.transaction.IncomeStatementViewModel;
import tw.com.obvarel.obvarel.ui.main.transaction.IncomeStatementViewModelKeyProvider;
import tw.com.obvarel.obvarel.ui.main.transaction.CategoryRateFragment;
import tw.com.obvarel.obvarel.ui.main.transaction.IncomeStatementFilterFragment;
import tw.com.obvarel.obvarel.ui.main.transaction.TransactionListFragment;
import tw.com.obvarel.obvarel.ui.main.transaction.TransactionTabContainerFragment;
import tw.com.obvarel.obvarel.ui.main.transaction.CategoryToTransactionListFragment;
import tw.com.obvarel.obvarel.ui.main.trend.TrendFragment;
import tw.com.obvarel.obvarel.ui.main.trend.TrendViewModel;
import tw.com.obvarel.obvarel.ui.main.trend.TrendViewModel_HiltModules_KeyModule_ProvideFactory;
import tw.com.obvarel.obvarel.ui.main.webview.WebViewFragment;
import tw.com.obvarel.obvarel.ui.maintenance.MaintenanceActivity;
import tw.com.obvarel.obvarel.ui.maintenance.PolicyUpdatedFragment;
import tw.com.obvarel.obvarel.ui.maintenance.MaintenanceViewModel;
import tw.com.obvarel.obvarel.ui.maintenance.MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory;
import tw.com.obvarel.obvarel.ui.recommendation.RecommendationDetailActivity;
import tw.com.obvarel.obvarel.ui.recommendation.RecommendationDetailViewModel;
import tw.com.obvarel.obvarel.ui.recommendation.RecommendationDetailViewModelKey;
import tw.com.obvarel.obvarel.ui.rule.RuleActivity;
import tw.com.obvarel.obvarel.ui.rule.CreateRuleFragment;
import tw.com.obvarel.obvarel.ui.rule.WordRuleFragment;
import tw.com.obvarel.obvarel.ui.rule.ThenRulesFragment;
import tw.com.obvarel.obvarel.ui.rule.RuleManagerFragment;
import tw.com.obvarel.obvarel.ui.rule.CheckedRuleFragment;
import tw.com.obvarel.obvarel.ui.rule.RuleViewModel;
import tw.com.obvarel.obvarel.ui.rule.RuleViewModelKey;
import tw.com.obvarel.obvarel.ui.securities.SecuritiesAssetDetailFragment;
import tw.com.obvarel.obvarel.ui.securities.SecuritiesAssetDetailFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.securities.SecuritiesAssetDetailViewModel;
import tw.com.obvarel.obvarel.ui.securities.SecuritiesAssetDetailViewModelKey;
import tw.com.obvarel.obvarel.ui.securities.SecuritiesTransactionFilterFragment;
import tw.com.obvarel.obvarel.ui.securities.SecuritiesTransactionFilterFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.securities.HoldingInfoFragment;
import tw.com.obvarel.obvarel.ui.securities.TransactionInfoFragment;
import tw.com.obvarel.obvarel.ui.securities.SecuritiesTypeFragment;
import tw.com.obvarel.obvarel.ui.securities.SecuritiesTypeFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.settings.LoanSettingFragment;
import tw.com.obvarel.obvarel.ui.settings.InsuranceSettingFragment;
import tw.com.obvarel.obvarel.ui.settings.InsuranceSettingFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.settings.AssetSettingsViewModel;
import tw.com.obvarel.obvarel.ui.settings.AssetSettingsViewModelNameProvider;
import tw.com.obvarel.obvarel.ui.settings.ManualAssetSettingFragment;
import tw.com.obvarel.obvarel.ui.settings.ManualAssetSettingFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.settings.DemandDepositSettingFragment;
import tw.com.obvarel.obvarel.ui.settings.DemandDepositSettingFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.settings.CreditCardSettingFragment;
import tw.com.obvarel.obvarel.ui.settings.CreditCardSettingFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.settings.TimeDepositSettingFragment;
import tw.com.obvarel.obvarel.ui.settings.TimeDepositSettingFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.security.SecuritySettingFragment;
import tw.com.obvarel.obvarel.ui.settings.LoanSettingFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.settings.InvestmentSettingFragment;
import tw.com.obvarel.obvarel.ui.settings.InvestmentSettingFragmentMembersInjector;
import tw.com.obvarel.obvarel.ui.support.SupportActivity;
import tw.com.obvarel.obvarel.ui.support.SupportAlbumFragment;
import tw.com.obvarel.obvarel.ui.support.ImagePreviewFragment;
import tw.com.obvarel.obvarel.ui.support.SupportFragment;
import tw.com.obvarel.obvarel.ui.support.SupportViewModel;
import tw.com.obvarel.obvarel.ui.support.SupportViewModelKeyProvider;
import tw.com.obvarel.obvarel.ui.tag.RemovedTagRuleFragment;
import tw.com.obvarel.obvarel.ui.tag.TagManagerFragment;
import tw.com.obvarel.obvarel.ui.tag.SelectedTagFragment;
import tw.com.obvarel.obvarel.ui.tag.TagViewModel;
import tw.com.obvarel.obvarel.ui.tag.TagViewModelKeyProvider;
import tw.com.obvarel.obvarel.ui.transaction.TransactionDetailViewModel;
import tw.com.obvarel.obvarel.ui.transaction.TransactionDetailViewModelKey;
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivity;
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailV2Fragment;
import tw.com.obvarel.obvarel.ui.transaction.detail.EditorSummaryFragment;
import tw.com.obvarel.obvarel.ui.transaction.split.ModifySplitTransactionFragment;
import tw.com.obvarel.obvarel.ui.transaction.split.SplitTransactionActivity;
import tw.com.obvarel.obvarel.ui.transaction.split.SplitTransactionFragment;
import tw.com.obvarel.obvarel.ui.undecided.UndecidedActivity;
import tw.com.obvarel.obvarel.ui.undecided.UndecidedCategoryFragment;
import tw.com.obvarel.obvarel.ui.undecided.UndecidedTransferFragment;
import tw.com.obvarel.obvarel.ui.undecided.UndecidedViewModel;
import tw.com.obvarel.obvarel.ui.undecided.UndecidedViewModelKey;
import tw.com.obvarel.obvarel.ui.vip.VipActivity;
import tw.com.obvarel.obvarel.ui.vip.PlayBillingManager;
import tw.com.obvarel.obvarel.ui.vip.VipViewModel;
import tw.com.obvarel.obvarel.ui.vip.VipViewModelKey;
import tw.com.obvarel.obvarel.util.AppStatusChecker;
import tw.com.obvarel.obvarel.util.NetworkChecker;
import tw.com.obvarel.obvarel.util.AnalyticsLogger;
import tw.com.obvarel.obvarel.util.PrefUtil;
import tw.com.obvarel.obvarel.worker.BaseRunWorker;
import tw.com.obvarel.obvarel.worker.BaseRunWorker_AssistedFactory;
import tw.com.obvarel.obvarel.worker.SendFcmTokenWorker;
import tw.com.obvarel.obvarel.worker.SendFcmTokenWorker_AssistedFactory;
import tw.com.obvarel.obvarel.worker.SyncCheckWorker;
import tw.com.obvarel.obvarel.worker.SyncCheckWorker_AssistedFactory;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

public final class SingletonComponent extends SingletonComponentBase {
   /**
    * Each memoized field below starts as its own MemoizedSentinel and is swapped once for the
    * built object, which is why it is typed Object. Because the field is volatile, the unlocked
    * first read in a getter sees a fully built value stored by another thread, so later calls can
    * skip the lock.
    */
   private volatile Object okHttpClient;

   /**
    * Holds the DateConverterFactory that Retrofit receives alongside OkHttpClient; getRetrofit is
    * its sole reader.
    */
   private volatile Object customGsonConverter;

   /**
    * Holds the Retrofit instance; ApiService is derived from it.
    */
   private volatile Object retrofit;

   /**
    * Holds the ApiService. Each repository constructed in this file, including the per-view-model
    * InstallmentRepository, is built over this one instance.
    */
   private volatile Object obvarelService;

   private volatile Object authRepository;

   private volatile Object invoiceRepository;

   /**
    * Holds the MerchantRepository returned by getBankRepository.
    */
   private volatile Object bankRepository;

   private volatile Object normalRepository;

   private volatile Object assetRepository;

   /**
    * Holds the Context derived from the module's Application; getContext fills it.
    */
   private volatile Object context;

   /**
    * Holds the PrefUtil returned by getSharedPrefUtil; the OkHttpClient and AppStatusChecker are
    * built over it.
    */
   private volatile Object sharedPrefUtil;

   /**
    * Holds the AnalyticsLogger returned by getEventTracker.
    */
   private volatile Object eventTracker;

   /**
    * Holds the AppStatusChecker returned by getAuthUtil.
    */
   private volatile Object authUtil;

   /**
    * Holds the AssetListManager returned by getNetworkDataSource.
    */
   private volatile Object networkDataSource;

   /**
    * Holds the AppDB that the three DAO getters read from; it is opened when the first of those
    * DAOs is requested.
    */
   private volatile Object appDB;

   private volatile Object accountSortDao;

   private volatile Object transactionRepository;

   private volatile Object iabReceiptDao;

   /**
    * Holds the IabRepository returned by getBillingRepository, built over ApiService and
    * IabReceiptDao.
    */
   private volatile Object billingRepository;

   private volatile Object billRepository;

   private volatile Object recommendationRepository;

   private volatile Object budgetRepository;

   private volatile Object categoryRepository;

   private volatile Object currencyRepository;

   /**
    * Holds the ServiceHolder returned by getLoginRepository.
    */
   private volatile Object loginRepository;

   private volatile Object investmentRepository;

   private volatile Object ruleRepository;

   private volatile Object securitiesRepository;

   private volatile Object chatRepository;

   private volatile Object usedTagDao;

   private volatile Object undecidedRepository;

   /**
    * Holds the FirebaseCrashlytics instance, which needs no inputs from this graph.
    */
   private volatile Object firebaseCrashlytics;

   /**
    * The one required input, set through the Builder. getContext reads it to obtain the
    * Application, so the module must not be swapped after construction.
    */
   private final ApplicationContextModule applicationContextModule;

   /**
    * A self-reference handed to nested components and worker factories so they can call this
    * object's private getters.
    */
   private final SingletonComponent singletonC = this;

   /**
    * Unlike the memoized fields, these provider fields start null and are filled without a lock.
    * Two threads racing could each create a WorkerSwitchingProvider, but two providers with the
    * same component and id behave the same, so either one stored is fine.
    */
   private volatile Provider<SendFcmTokenWorker_AssistedFactory> sendFcmTokenWorker_AssistedFactoryProvider;

   private volatile Provider<SyncCheckWorker_AssistedFactory> syncCheckWorker_AssistedFactoryProvider;

   private volatile Provider<BaseRunWorker_AssistedFactory> baseRunWorker_AssistedFactoryProvider;

   /**
    * Each memoized field gets its own sentinel object because the getters lock on that object.
    * Separate sentinels give each field its own lock, so building one value does not hold up a
    * thread that asks for an unrelated one. A field left null would fail the instanceof test, and
    * its getter would return null instead of building.
    */
   private SingletonComponent(ApplicationContextModule appC) {
      this.okHttpClient = new MemoizedSentinel();
      this.customGsonConverter = new MemoizedSentinel();
      this.retrofit = new MemoizedSentinel();
      this.obvarelService = new MemoizedSentinel();
      this.authRepository = new MemoizedSentinel();
      this.invoiceRepository = new MemoizedSentinel();
      this.bankRepository = new MemoizedSentinel();
      this.normalRepository = new MemoizedSentinel();
      this.assetRepository = new MemoizedSentinel();
      this.context = new MemoizedSentinel();
      this.sharedPrefUtil = new MemoizedSentinel();
      this.eventTracker = new MemoizedSentinel();
      this.authUtil = new MemoizedSentinel();
      this.networkDataSource = new MemoizedSentinel();
      this.appDB = new MemoizedSentinel();
      this.accountSortDao = new MemoizedSentinel();
      this.transactionRepository = new MemoizedSentinel();
      this.iabReceiptDao = new MemoizedSentinel();
      this.billingRepository = new MemoizedSentinel();
      this.billRepository = new MemoizedSentinel();
      this.recommendationRepository = new MemoizedSentinel();
      this.budgetRepository = new MemoizedSentinel();
      this.categoryRepository = new MemoizedSentinel();
      this.currencyRepository = new MemoizedSentinel();
      this.loginRepository = new MemoizedSentinel();
      this.investmentRepository = new MemoizedSentinel();
      this.ruleRepository = new MemoizedSentinel();
      this.securitiesRepository = new MemoizedSentinel();
      this.chatRepository = new MemoizedSentinel();
      this.usedTagDao = new MemoizedSentinel();
      this.undecidedRepository = new MemoizedSentinel();
      this.firebaseCrashlytics = new MemoizedSentinel();
      // Stored last; nothing reads the module until getContext is first called, which happens no
      // earlier than the first getter call.
      this.applicationContextModule = appC;
   }

   /**
    * Entry point for the Application object. All it does is install the worker factory, so calling
    * it builds the three worker providers but no repository or network object.
    */
   @Override
   public void inject(BasicApplication application) {
      this.injectBasicApplication(application);
   }

   /**
    * Each call returns a new builder, and each build of that builder creates a new
    * ActivityRetainedCImpl that points back to this singleton.
    */
   @Override
   public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(this.singletonC);
   }

   /**
    * The first call finds the sentinel, locks on it, and rereads the field in case another thread
    * finished the build meanwhile. It builds only if the sentinel is still there; later calls see
    * the ApiService on the first read and take no lock. Building reaches Retrofit, so the first
    * request for any repository assembles the whole HTTP chain.
    */
   private ApiService getObvarelService() {
      Object _value = this.obvarelService;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.obvarelService;
      		if(_value instanceof MemoizedSentinel) {
      			// Cold-start trace: this lock is taken, then Retrofit's, OkHttpClient's,
      			// PrefUtil's and Context's in turn. Context comes from the module's Application.
      			// On the way back out PrefUtil, OkHttpClient, the converter and Retrofit are
      			// built, and finally ApiService is built here.
      			_value = ProvideObvarelServiceFactory.provideObvarelService(this.getRetrofit());
      			// Java monitors are reentrant, so if building ApiService led back into this getter
      			// on the same thread, that inner call would pass the lock. reentrantCheck would
      			// then reject a second, different instance instead of silently overwriting the
      			// first.
      			this.obvarelService = reentrantCheck(this.obvarelService, _value);
      		}
      	}
      }
      // The field now holds the ApiService on both the fast path and the locked path, so this cast
      // succeeds.
      return (ApiService)_value;
   }

   /**
    * Takes no inputs. Its sole caller is getRetrofit, so this lock is taken while Retrofit's lock
    * is already held.
    */
   private DateConverterFactory getCustomGsonConverter() {
      Object _value = this.customGsonConverter;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.customGsonConverter;
      		if(_value instanceof MemoizedSentinel) {
      			_value = ProvideCustomGsonConverterFactory.provideCustomGsonConverter();
      			this.customGsonConverter = reentrantCheck(this.customGsonConverter, _value);
      		}
      	}
      }
      return (DateConverterFactory)_value;
   }

   /**
    * Shares the one ApiService. The same MerchantRepository instance goes to AssetListManager,
    * BaseRunWorker and many view models, so any state it holds is seen by all of them.
    */
   private MerchantRepository getBankRepository() {
      Object _value = this.bankRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.bankRepository;
      		if(_value instanceof MemoizedSentinel) {
      			// Besides the consumers named above, the view models given this instance are
      			// income statement, invoice, maintenance, support, account, asset settings, auth
      			// bank, build account, account setting and announce center.
      			_value = new MerchantRepository(this.getObvarelService());
      			this.bankRepository = reentrantCheck(this.bankRepository, _value);
      		}
      	}
      }
      return (MerchantRepository)_value;
   }

   /**
    * Shared by BaseRunWorker and by the invoice, home, account, build-account and account-setting
    * view models. The first of these to run builds it, and with it ApiService if that is not
    * cached yet.
    */
   private InvoiceRepository getInvoiceRepository() {
      Object _value = this.invoiceRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.invoiceRepository;
      		if(_value instanceof MemoizedSentinel) {
      			// Same double-checked build as the other repositories; its only input is the
      			// cached ApiService.
      			_value = new InvoiceRepository(this.getObvarelService());
      			this.invoiceRepository = reentrantCheck(this.invoiceRepository, _value);
      		}
      	}
      }
      return (InvoiceRepository)_value;
   }

   /**
    * Combines the one OkHttpClient with the date converter. ApiService is derived from this
    * Retrofit, so changing either input changes the requests of each repository built here.
    */
   private Retrofit getRetrofit() {
      Object _value = this.retrofit;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.retrofit;
      		if(_value instanceof MemoizedSentinel) {
      			// Java evaluates arguments left to right, so OkHttpClient (and with it PrefUtil
      			// and Context) is built before the converter, all while Retrofit's lock is held.
      			_value = ProvideRetrofitFactory.provideRetrofit(this.getOkHttpClient(), this.getCustomGsonConverter());
      			this.retrofit = reentrantCheck(this.retrofit, _value);
      		}
      	}
      }
      return (Retrofit)_value;
   }

   /**
    * Consumed by the credit-card asset, income statement, transaction detail, bill, undecided,
    * asset, rule and trend view models. All eight receive this one instance.
    */
   private TransactionRepository getTransactionRepository() {
      Object _value = this.transactionRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.transactionRepository;
      		if(_value instanceof MemoizedSentinel) {
      			_value = new TransactionRepository(this.getObvarelService());
      			this.transactionRepository = reentrantCheck(this.transactionRepository, _value);
      		}
      	}
      }
      return (TransactionRepository)_value;
   }

   /**
    * Read by CategoryViewModel and BudgetViewModel, which therefore share one CategoryRepository.
    */
   private CategoryRepository getCategoryRepository() {
      Object _value = this.categoryRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.categoryRepository;
      		if(_value instanceof MemoizedSentinel) {
      			_value = new CategoryRepository(this.getObvarelService());
      			this.categoryRepository = reentrantCheck(this.categoryRepository, _value);
      		}
      	}
      }
      return (CategoryRepository)_value;
   }

   /**
    * Built once over the shared PrefUtil (its session cookies), so every request made through
    * ApiService goes through this one client.
    */
   private OkHttpClient getOkHttpClient() {
      Object _value = this.okHttpClient;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.okHttpClient;
      		if(_value instanceof MemoizedSentinel) {
      			// Building the client first builds PrefUtil, and PrefUtil first builds Context, so
      			// this lock stays held while both nested locks are taken and released.
      			_value = ProvideOkHttpClientFactory.provideOkHttpClient(this.getSharedPrefUtil());
      			this.okHttpClient = reentrantCheck(this.okHttpClient, _value);
      		}
      	}
      }
      return (OkHttpClient)_value;
   }

   /**
    * Not cached: each call wraps a fresh three-entry map in a new HiltWorkerFactory. Its one
    * caller is injectBasicApplication, so one factory is made per application injection.
    */
   private HiltWorkerFactory getWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(this.getWorkerProviderMap());
   }

   /**
    * The field loginRepository holds a ServiceHolder. FinancialProductsViewModel is the one
    * consumer in this file.
    */
   private ServiceHolder getLoginRepository() {
      Object _value = this.loginRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.loginRepository;
      		if(_value instanceof MemoizedSentinel) {
      			// ServiceHolder is built over the shared ApiService like the repositories around
      			// it.
      			_value = new ServiceHolder(this.getObvarelService());
      			this.loginRepository = reentrantCheck(this.loginRepository, _value);
      		}
      	}
      }
      return (ServiceHolder)_value;
   }

   /**
    * Paired with ServiceHolder in FinancialProductsViewModel, its sole consumer here.
    */
   private CurrencyRepository getCurrencyRepository() {
      Object _value = this.currencyRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.currencyRepository;
      		if(_value instanceof MemoizedSentinel) {
      			_value = new CurrencyRepository(this.getObvarelService());
      			this.currencyRepository = reentrantCheck(this.currencyRepository, _value);
      		}
      	}
      }
      return (CurrencyRepository)_value;
   }

   /**
    * The most widely used repository. It feeds AssetListManager, SyncCheckWorker and most view
    * models, all of which receive this same instance.
    */
   private AssetRepository getAssetRepository() {
      Object _value = this.assetRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.assetRepository;
      		if(_value instanceof MemoizedSentinel) {
      			// Its only input is ApiService, so its first build costs no more than the HTTP
      			// chain if that is already cached.
      			_value = new AssetRepository(this.getObvarelService());
      			this.assetRepository = reentrantCheck(this.assetRepository, _value);
      		}
      	}
      }
      return (AssetRepository)_value;
   }

   /**
    * Shared by AssetListManager, SendFcmTokenWorker and many view models.
    */
   private NormalRepository getNormalRepository() {
      Object _value = this.normalRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.normalRepository;
      		if(_value instanceof MemoizedSentinel) {
      			// The view models handed this instance are income statement, main, push setting,
      			// home, redemption, undecided, account, announce center and tag.
      			_value = new NormalRepository(this.getObvarelService());
      			this.normalRepository = reentrantCheck(this.normalRepository, _value);
      		}
      	}
      }
      return (NormalRepository)_value;
   }

   /**
    * Builds AssetListManager from Context plus the merchant, asset and normal repositories, so its
    * first call can build all four along with ApiService. TransactionDetailViewModel,
    * AssetViewModel and AccountSettingViewModel share the result.
    */
   private AssetListManager getNetworkDataSource() {
      Object _value = this.networkDataSource;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.networkDataSource;
      		if(_value instanceof MemoizedSentinel) {
      			// Arguments evaluate left to right: Context first, then the three repositories,
      			// each under its own nested lock while this one is held.
      			_value = new AssetListManager(this.getContext(), this.getBankRepository(), this.getAssetRepository(), this.getNormalRepository());
      			this.networkDataSource = reentrantCheck(this.networkDataSource, _value);
      		}
      	}
      }
      return (AssetListManager)_value;
   }

   /**
    * UndecidedViewModel is its sole consumer.
    */
   private UndecidedRepository getUndecidedRepository() {
      Object _value = this.undecidedRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.undecidedRepository;
      		if(_value instanceof MemoizedSentinel) {
      			_value = new UndecidedRepository(this.getObvarelService());
      			this.undecidedRepository = reentrantCheck(this.undecidedRepository, _value);
      		}
      	}
      }
      return (UndecidedRepository)_value;
   }

   /**
    * Keys are fully qualified worker class names. HiltWorkerFactory matches the class name
    * WorkManager asks for against these keys, so a key that stops matching its class leaves that
    * worker without this factory. The map holds only providers; a worker factory object is made
    * when a provider's get runs.
    */
   private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> getWorkerProviderMap() {
      // Capacity 3 matches the three puts. The raw Provider casts let the typed providers fit the
      // wildcard value type; ids 0, 1 and 2 sit behind the three entries in that order.
      return MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(3).put("tw.com.obvarel.obvarel.worker.BaseRunWorker", (Provider) this.baseRunWorkerFactoryProvider()).put("tw.com.obvarel.obvarel.worker.SendFcmTokenWorker", (Provider) this.sendFcmTokenWorkerFactoryProvider()).put("tw.com.obvarel.obvarel.worker.SyncCheckWorker", (Provider) this.syncCheckWorkerFactoryProvider()).build();
   }

   /**
    * The application from the module is passed through ProvideContextFactory and cached.
    * PrefUtil, AnalyticsLogger, AppStatusChecker, AppDB, ChatRepository, AssetListManager, PlayBillingManager,
    * NetworkChecker and RuleViewModel therefore all receive the same Context.
    */
   private Context getContext() {
      Object _value = this.context;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.context;
      		if(_value instanceof MemoizedSentinel) {
      			// The module supplies the Application and ProvideContextFactory turns it into the
      			// Context stored here. This is the one place Context enters the graph.
      			_value = ProvideContextFactory.provideContext(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.applicationContextModule));
      			this.context = reentrantCheck(this.context, _value);
      		}
      	}
      }
      return (Context)_value;
   }

   /**
    * InvestmentViewModel is its sole consumer.
    */
   private InvestmentRepository getInvestmentRepository() {
      Object _value = this.investmentRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.investmentRepository;
      		if(_value instanceof MemoizedSentinel) {
      			_value = new InvestmentRepository(this.getObvarelService());
      			this.investmentRepository = reentrantCheck(this.investmentRepository, _value);
      		}
      	}
      }
      return (InvestmentRepository)_value;
   }

   /**
    * Read by the bill, home and recommendation-detail view models.
    */
   private RecommendationRepository getRecommendationRepository() {
      Object _value = this.recommendationRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.recommendationRepository;
      		if(_value instanceof MemoizedSentinel) {
      			_value = new RecommendationRepository(this.getObvarelService());
      			this.recommendationRepository = reentrantCheck(this.recommendationRepository, _value);
      		}
      	}
      }
      return (RecommendationRepository)_value;
   }

   /**
    * Not memoized: every call returns a new PlayBillingManager, so each VipViewModel gets its own, built
    * over the shared Context.
    */
   private PlayBillingManager getVipDialogs() {
      return ProvideVipDialogsFactory.provideVipDialogs(this.getContext());
   }

   /**
    * Needs PrefUtil and Context, so building it can first build both under nested locks. The
    * single instance is injected into AuthenticationActivity and LockFragment.
    */
   private AppStatusChecker getAuthUtil() {
      Object _value = this.authUtil;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.authUtil;
      		if(_value instanceof MemoizedSentinel) {
      			// PrefUtil is requested first and itself builds Context, so the second argument
      			// finds Context already cached and takes no lock.
      			_value = new AppStatusChecker(this.getSharedPrefUtil(), this.getContext());
      			this.authUtil = reentrantCheck(this.authUtil, _value);
      		}
      	}
      }
      return (AppStatusChecker)_value;
   }

   /**
    * The database is built from Context on the first DAO request. IabReceiptDao, AccountSortDao
    * and UsedTagDao all come from this one AppDB, so whichever DAO is asked for first pays for
    * opening it.
    */
   private AppDB getAppDb() {
      Object _value = this.appDB;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.appDB;
      		if(_value instanceof MemoizedSentinel) {
      			// Context is the sole input; the AppDB lock is held while Context's lock may be
      			// taken.
      			_value = ProvideAppDBFactory.provideAppDB(this.getContext());
      			this.appDB = reentrantCheck(this.appDB, _value);
      		}
      	}
      }
      return (AppDB)_value;
   }

   /**
    * Requesting this DAO first builds AppDB if no other DAO has done so. Its only consumer is
    * IabRepository.
    */
   private IabReceiptDao getIabReceiptDao() {
      Object _value = this.iabReceiptDao;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.iabReceiptDao;
      		if(_value instanceof MemoizedSentinel) {
      			_value = ProvideIabReceiptDaoFactory.provideIabReceiptDao(this.getAppDb());
      			this.iabReceiptDao = reentrantCheck(this.iabReceiptDao, _value);
      		}
      	}
      }
      return (IabReceiptDao)_value;
   }

   /**
    * Reached from the main, VIP, budget and auto-sync view models. On a cold call it builds
    * ApiService, then IabReceiptDao and therefore AppDB, while holding this lock.
    */
   private IabRepository getBillingRepository() {
      Object _value = this.billingRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.billingRepository;
      		if(_value instanceof MemoizedSentinel) {
      			// ApiService is requested before the DAO, so network setup happens before the
      			// database is opened.
      			_value = new IabRepository(this.getObvarelService(), this.getIabReceiptDao());
      			this.billingRepository = reentrantCheck(this.billingRepository, _value);
      		}
      	}
      }
      return (IabRepository)_value;
   }

   /**
    * BillViewModel is its sole consumer.
    */
   private BillRepository getBillRepository() {
      Object _value = this.billRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.billRepository;
      		if(_value instanceof MemoizedSentinel) {
      			_value = new BillRepository(this.getObvarelService());
      			this.billRepository = reentrantCheck(this.billRepository, _value);
      		}
      	}
      }
      return (BillRepository)_value;
   }

   /**
    * Built from AppDB. AccountViewModel is its sole consumer, so the first account view model may
    * be what opens the database.
    */
   private AccountSortDao getAccountSortDao() {
      Object _value = this.accountSortDao;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.accountSortDao;
      		if(_value instanceof MemoizedSentinel) {
      			_value = ProvideAccountSortDaoFactory.provideAccountSortDao(this.getAppDb());
      			this.accountSortDao = reentrantCheck(this.accountSortDao, _value);
      		}
      	}
      }
      return (AccountSortDao)_value;
   }

   /**
    * BudgetViewModel is its sole consumer.
    */
   private BudgetRepository getBudgetRepository() {
      Object _value = this.budgetRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.budgetRepository;
      		if(_value instanceof MemoizedSentinel) {
      			_value = new BudgetRepository(this.getObvarelService());
      			this.budgetRepository = reentrantCheck(this.budgetRepository, _value);
      		}
      	}
      }
      return (BudgetRepository)_value;
   }

   /**
    * SecuritiesAssetDetailViewModel is its sole consumer.
    */
   private SecuritiesRepository getSecuritiesRepository() {
      Object _value = this.securitiesRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.securitiesRepository;
      		if(_value instanceof MemoizedSentinel) {
      			_value = new SecuritiesRepository(this.getObvarelService());
      			this.securitiesRepository = reentrantCheck(this.securitiesRepository, _value);
      		}
      	}
      }
      return (SecuritiesRepository)_value;
   }

   /**
    * Unlike the other repositories it also takes Context. SupportViewModel is its sole consumer.
    */
   private ChatRepository getChatRepository() {
      Object _value = this.chatRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.chatRepository;
      		if(_value instanceof MemoizedSentinel) {
      			// ApiService is built first, then Context; Context may already be cached from the
      			// HTTP chain.
      			_value = new ChatRepository(this.getObvarelService(), this.getContext());
      			this.chatRepository = reentrantCheck(this.chatRepository, _value);
      		}
      	}
      }
      return (ChatRepository)_value;
   }

   /**
    * Shared by UndecidedViewModel and RuleViewModel.
    */
   private RuleRepository getRuleRepository() {
      Object _value = this.ruleRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.ruleRepository;
      		if(_value instanceof MemoizedSentinel) {
      			_value = new RuleRepository(this.getObvarelService());
      			this.ruleRepository = reentrantCheck(this.ruleRepository, _value);
      		}
      	}
      }
      return (RuleRepository)_value;
   }

   /**
    * Built from AppDB; TagViewModel is its sole consumer.
    */
   private UsedTagDao getUsedTagDao() {
      Object _value = this.usedTagDao;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.usedTagDao;
      		if(_value instanceof MemoizedSentinel) {
      			_value = ProvideUsedTagDaoFactory.provideUsedTagDao(this.getAppDb());
      			this.usedTagDao = reentrantCheck(this.usedTagDao, _value);
      		}
      	}
      }
      return (UsedTagDao)_value;
   }

   /**
    * Shared by BaseRunWorker, PasswordDialog and the main, support, build-account, auth and
    * announce-center view models.
    */
   private AuthRepository getAuthRepository() {
      Object _value = this.authRepository;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.authRepository;
      		if(_value instanceof MemoizedSentinel) {
      			_value = new AuthRepository(this.getObvarelService());
      			this.authRepository = reentrantCheck(this.authRepository, _value);
      		}
      	}
      }
      return (AuthRepository)_value;
   }

   /**
    * Obtained with no inputs from this graph; VipViewModel is its sole consumer.
    */
   private FirebaseCrashlytics getFirebaseCrashlytics() {
      Object _value = this.firebaseCrashlytics;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.firebaseCrashlytics;
      		if(_value instanceof MemoizedSentinel) {
      			_value = ProvideFirebaseCrashlyticsFactory.provideFirebaseCrashlytics();
      			this.firebaseCrashlytics = reentrantCheck(this.firebaseCrashlytics, _value);
      		}
      	}
      }
      return (FirebaseCrashlytics)_value;
   }

   /**
    * Built from Context and read by OkHttpClient, AppStatusChecker, five view models (income
    * statement, bill, home, undecided, trend) and the base injectors of activities and fragments.
    */
   private PrefUtil getSharedPrefUtil() {
      Object _value = this.sharedPrefUtil;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.sharedPrefUtil;
      		if(_value instanceof MemoizedSentinel) {
      			_value = ProvideSharedPrefUtilFactory.provideSharedPrefUtil(this.getContext());
      			this.sharedPrefUtil = reentrantCheck(this.sharedPrefUtil, _value);
      		}
      	}
      }
      return (PrefUtil)_value;
   }

   /**
    * Built from Context and handed to each activity, and to those fragments whose own injectors
    * take an event tracker.
    */
   private AnalyticsLogger getEventTracker() {
      Object _value = this.eventTracker;
      if(_value instanceof MemoizedSentinel) {
      	synchronized(_value) {
      		_value = this.eventTracker;
      		if(_value instanceof MemoizedSentinel) {
      			_value = ProvideEventTrackerFactory.provideEventTracker(this.getContext());
      			this.eventTracker = reentrantCheck(this.eventTracker, _value);
      		}
      	}
      }
      return (AnalyticsLogger)_value;
   }

   /**
    * Context and WorkerParameters arrive per run from the factory. The auth, invoice and merchant
    * repositories are the shared singletons, so separate BaseRunWorker runs use the same
    * instances.
    */
   private BaseRunWorker newBaseRunWorker(Context context, WorkerParameters workerParams) {
      return new BaseRunWorker(context, workerParams, this.getAuthRepository(), this.getInvoiceRepository(), this.getBankRepository());
   }

   /**
    * Each call returns a new, stateless factory whose create defers back to newBaseRunWorker on
    * the singleton.
    */
   private BaseRunWorker_AssistedFactory newBaseRunWorkerFactory() {
      return new BaseRunWorker_AssistedFactory() {
         @Override
         public BaseRunWorker create(Context context, WorkerParameters parameters) {
            // Goes through singletonC, so the worker is built from this component's cached
            // repositories rather than fresh ones.
            return SingletonComponent.this.singletonC.newBaseRunWorker(context, parameters);
         }
      };
   }

   /**
    * Installs the HiltWorkerFactory on the application and returns the same instance.
    */
   private BasicApplication injectBasicApplication(BasicApplication instance) {
      // getWorkerFactory builds the map and its three providers here; no worker factory or
      // repository exists until WorkManager asks for a worker.
      WorkerFactoryInjector.injectWorkerFactory(instance, this.getWorkerFactory());
      return instance;
   }

   /**
    * Per-run worker that gets only the shared NormalRepository besides its context and parameters.
    */
   private SendFcmTokenWorker newSendFcmTokenWorker(Context context, WorkerParameters workerParams) {
      return new SendFcmTokenWorker(context, workerParams, this.getNormalRepository());
   }

   /**
    * Same shape as the BaseRunWorker factory, deferring to newSendFcmTokenWorker.
    */
   private SendFcmTokenWorker_AssistedFactory newSendFcmTokenWorkerFactory() {
      return new SendFcmTokenWorker_AssistedFactory() {
         @Override
         public SendFcmTokenWorker create(Context context, WorkerParameters parameters) {
            return SingletonComponent.this.singletonC.newSendFcmTokenWorker(context, parameters);
         }
      };
   }

   /**
    * Per-run worker that gets only the shared AssetRepository.
    */
   private SyncCheckWorker newSyncCheckWorker(Context context, WorkerParameters workerParams) {
      return new SyncCheckWorker(context, workerParams, this.getAssetRepository());
   }

   /**
    * Same shape again, deferring to newSyncCheckWorker.
    */
   private SyncCheckWorker_AssistedFactory newSyncCheckWorkerFactory() {
      return new SyncCheckWorker_AssistedFactory() {
         @Override
         public SyncCheckWorker create(Context context, WorkerParameters parameters) {
            return SingletonComponent.this.singletonC.newSyncCheckWorker(context, parameters);
         }
      };
   }

   /**
    * Id 0 selects newBaseRunWorkerFactory in WorkerSwitchingProvider.get, so the ids here and the
    * cases there must change together. The unlocked null check is the same race-tolerant caching
    * used by the other provider fields.
    */
   private Provider<BaseRunWorker_AssistedFactory> baseRunWorkerFactoryProvider() {
      Provider<BaseRunWorker_AssistedFactory> provider = this.baseRunWorker_AssistedFactoryProvider;
      if(provider == null) {
      	provider = new WorkerSwitchingProvider<>(this.singletonC, 0);
      	this.baseRunWorker_AssistedFactoryProvider = provider;
      }
      return provider;
   }

   /**
    * Id 1 maps to newSendFcmTokenWorkerFactory in the switch.
    */
   private Provider<SendFcmTokenWorker_AssistedFactory> sendFcmTokenWorkerFactoryProvider() {
      Provider<SendFcmTokenWorker_AssistedFactory> provider = this.sendFcmTokenWorker_AssistedFactoryProvider;
      if(provider == null) {
      	provider = new WorkerSwitchingProvider<>(this.singletonC, 1);
      	this.sendFcmTokenWorker_AssistedFactoryProvider = provider;
      }
      return provider;
   }

   /**
    * Id 2 maps to newSyncCheckWorkerFactory in the switch.
    */
   private Provider<SyncCheckWorker_AssistedFactory> syncCheckWorkerFactoryProvider() {
      Provider<SyncCheckWorker_AssistedFactory> provider = this.syncCheckWorker_AssistedFactoryProvider;
      if(provider == null) {
      	provider = new WorkerSwitchingProvider<>(this.singletonC, 2);
      	this.syncCheckWorker_AssistedFactoryProvider = provider;
      }
      return provider;
   }

   /**
    * Entry point for building the graph: callers set the module on the returned Builder, then call
    * build.
    */
   public static Builder builder() {
      return new Builder();
   }

   /**
    * A new instance is created for each ViewModelCBuilder.build call. It caches one provider per
    * view-model type, and its new* methods read repositories and helpers from the singleton
    * through singletonC.
    */
   private static final class ViewModelCImpl extends ViewModelComponentBase {
      /**
       * These provider fields start null and are filled without locking by the matching provider
       * method on first use; a duplicate from a race would hold the same id and parents.
       */
      private volatile Provider<AccountSettingViewModel> accountSettingViewModelProvider;

      private volatile Provider<AccountViewModel> accountViewModelProvider;

      private volatile Provider<AnnounceCenterViewModel> announceCenterViewModelProvider;

      private volatile Provider<AssetSettingsViewModel> assetSettingsViewModelProvider;

      private volatile Provider<AssetTrendViewModel> assetTrendViewModelProvider;

      private volatile Provider<AssetViewModel> assetViewModelProvider;

      private volatile Provider<AuthBankViewModel> authBankViewModelProvider;

      private volatile Provider<AuthViewModel> authViewModelProvider;

      private volatile Provider<AutoSyncSettingViewModel> autoSyncSettingViewModelProvider;

      private volatile Provider<BillViewModel> billViewModelProvider;

      private volatile Provider<BudgetViewModel> budgetViewModelProvider;

      private volatile Provider<BuildAccountViewModel> buildAccountViewModelProvider;

      private volatile Provider<CardManagementViewModel> cardManagementViewModelProvider;

      private volatile Provider<CategoryViewModel> categoryViewModelProvider;

      private volatile Provider<CreditCardAssetViewModel> creditCardAssetViewModelProvider;

      private volatile Provider<FinancialProductsViewModel> financialProductsViewModelProvider;

      private volatile Provider<HomeViewModel> homeViewModelProvider;

      private volatile Provider<IncomeStatementViewModel> incomeStatementViewModelProvider;

      private volatile Provider<InstallmentViewModel> installmentViewModelProvider;

      private volatile Provider<InvestmentViewModel> investmentViewModelProvider;

      private volatile Provider<InvoiceViewModel> invoiceViewModelProvider;

      private volatile Provider<MainViewModel> mainViewModelProvider;

      private volatile Provider<MaintenanceViewModel> maintenanceViewModelProvider;

      private volatile Provider<PushSettingViewModel> pushSettingViewModelProvider;

      private volatile Provider<RecommendationDetailViewModel> recommendationDetailViewModelProvider;

      private volatile Provider<RedemptionViewModel> redemptionViewModelProvider;

      private volatile Provider<RuleViewModel> ruleViewModelProvider;

      private volatile Provider<SecuritiesAssetDetailViewModel> securitiesAssetDetailViewModelProvider;

      private volatile Provider<SupportViewModel> supportViewModelProvider;

      private volatile Provider<TagViewModel> tagViewModelProvider;

      private volatile Provider<TransactionDetailViewModel> transactionDetailViewModelProvider;

      private volatile Provider<TrendViewModel> trendViewModelProvider;

      private volatile Provider<UndecidedViewModel> undecidedViewModelProvider;

      private volatile Provider<VipViewModel> vipViewModelProvider;

      /**
       * Source of each repository, DAO and helper the new* methods pass in.
       */
      private final SingletonComponent singletonC;

      /**
       * Kept so each SwitchingProvider can be created with the full chain of parents.
       */
      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Self-reference handed to each SwitchingProvider so its get can call this component's
       * private new* methods.
       */
      private final ViewModelCImpl viewModelCImpl = this;

      /**
       * The new* methods below pull repositories from the singleton, so view models on every
       * screen share the same repository instances. Only InstallmentRepository, NetworkChecker and
       * PlayBillingManager are built fresh per view model.
       */
      private CreditCardAssetViewModel newCreditCardAssetViewModel() {
         // Takes TransactionRepository, then AssetRepository, both shared with other view models.
         return new CreditCardAssetViewModel(this.singletonC.getTransactionRepository(), this.singletonC.getAssetRepository());
      }

      /**
       * A new NetworkChecker per call, wrapping the shared application Context.
       */
      private NetworkChecker contextUtil() {
         return new NetworkChecker(this.singletonC.getContext());
      }

      private IncomeStatementViewModel newIncomeStatementViewModel() {
         // Five shared inputs in constructor order: transactions, normal, assets, merchant
         // repository and PrefUtil. On a cold start this one call can build ApiService, PrefUtil
         // and Context.
         return new IncomeStatementViewModel(this.singletonC.getTransactionRepository(), this.singletonC.getNormalRepository(), this.singletonC.getAssetRepository(), this.singletonC.getBankRepository(), this.singletonC.getSharedPrefUtil());
      }

      /**
       * Shares AssetListManager with the main, asset and account-setting view models.
       */
      private TransactionDetailViewModel newTransactionDetailViewModel() {
         // Its first creation may build AssetListManager, which in turn needs Context and three
         // repositories.
         return new TransactionDetailViewModel(this.singletonC.getNetworkDataSource(), this.singletonC.getAssetRepository(), this.singletonC.getTransactionRepository());
      }

      /**
       * Takes the normal, auth and billing repositories. The first MainViewModel therefore also
       * opens the database through IabRepository.
       */
      private MainViewModel newMainViewModel() {
         return new MainViewModel(this.singletonC.getNormalRepository(), this.singletonC.getAuthRepository(), this.singletonC.getBillingRepository());
      }

      private FinancialProductsViewModel newFinancialProductsViewModel() {
         // CurrencyRepository first, then the ServiceHolder held in the loginRepository field.
         return new FinancialProductsViewModel(this.singletonC.getCurrencyRepository(), this.singletonC.getLoginRepository());
      }

      /**
       * Not scoped: each InstallmentViewModel gets its own repository. All of them still call the
       * singleton ApiService.
       */
      private InstallmentRepository newInstallmentRepository() {
         return new InstallmentRepository(this.singletonC.getObvarelService());
      }

      private InstallmentViewModel newInstallmentViewModel() {
         // A fresh repository is built on each call, so two InstallmentViewModel instances do not
         // share a repository object.
         return new InstallmentViewModel(this.newInstallmentRepository());
      }

      private InvoiceViewModel newInvoiceViewModel() {
         // Invoice, asset and merchant repositories, in constructor order, all shared.
         return new InvoiceViewModel(this.singletonC.getInvoiceRepository(), this.singletonC.getAssetRepository(), this.singletonC.getBankRepository());
      }

      private CategoryViewModel newCategoryViewModel() {
         // Takes only CategoryRepository, the same instance BudgetViewModel receives.
         return new CategoryViewModel(this.singletonC.getCategoryRepository());
      }

      private MaintenanceViewModel newMaintenanceViewModel() {
         // Takes only the shared MerchantRepository.
         return new MaintenanceViewModel(this.singletonC.getBankRepository());
      }

      private PushSettingViewModel newPushSettingViewModel() {
         // Takes only the shared NormalRepository.
         return new PushSettingViewModel(this.singletonC.getNormalRepository());
      }

      /**
       * Combines shared singletons (IabRepository, FirebaseCrashlytics) with per-instance
       * helpers (a new PlayBillingManager and a new NetworkChecker).
       */
      private VipViewModel newVipViewModel() {
         // Argument order: IabRepository, a new PlayBillingManager, a new NetworkChecker, then
         // FirebaseCrashlytics. The two middle inputs are built anew on each call, while the outer
         // two are cached.
         return new VipViewModel(this.singletonC.getBillingRepository(), this.singletonC.getVipDialogs(), this.contextUtil(), this.singletonC.getFirebaseCrashlytics());
      }

      /**
       * Five inputs in constructor order; PrefUtil is the shared instance.
       */
      private BillViewModel newBillViewModel() {
         return new BillViewModel(this.singletonC.getBillRepository(), this.singletonC.getAssetRepository(), this.singletonC.getTransactionRepository(), this.singletonC.getRecommendationRepository(), this.singletonC.getSharedPrefUtil());
      }

      /**
       * Reads IabRepository, so creating it may open the database.
       */
      private BudgetViewModel newBudgetViewModel() {
         return new BudgetViewModel(this.singletonC.getBudgetRepository(), this.singletonC.getCategoryRepository(), this.singletonC.getBillingRepository());
      }

      private SupportViewModel newSupportViewModel() {
         // ChatRepository needs Context as well as ApiService, so this view model's first creation
         // can build Context if nothing has yet.
         return new SupportViewModel(this.singletonC.getBankRepository(), this.singletonC.getChatRepository(), this.singletonC.getAuthRepository());
      }

      private RecommendationDetailViewModel newRecommendationDetailViewModel() {
         // Takes only RecommendationRepository.
         return new RecommendationDetailViewModel(this.singletonC.getRecommendationRepository());
      }

      /**
       * Needs only IabRepository.
       */
      private AutoSyncSettingViewModel newAutoSyncSettingViewModel() {
         return new AutoSyncSettingViewModel(this.singletonC.getBillingRepository());
      }

      private HomeViewModel newHomeViewModel() {
         // Normal, invoice, asset and recommendation repositories plus PrefUtil, in constructor
         // order.
         return new HomeViewModel(this.singletonC.getNormalRepository(), this.singletonC.getInvoiceRepository(), this.singletonC.getAssetRepository(), this.singletonC.getRecommendationRepository(), this.singletonC.getSharedPrefUtil());
      }

      private RedemptionViewModel newRedemptionViewModel() {
         // Takes only NormalRepository.
         return new RedemptionViewModel(this.singletonC.getNormalRepository());
      }

      private UndecidedViewModel newUndecidedViewModel() {
         // Undecided, transaction, rule and normal repositories plus PrefUtil, in constructor
         // order.
         return new UndecidedViewModel(this.singletonC.getUndecidedRepository(), this.singletonC.getTransactionRepository(), this.singletonC.getRuleRepository(), this.singletonC.getNormalRepository(), this.singletonC.getSharedPrefUtil());
      }

      private AccountViewModel newAccountViewModel() {
         // The last argument is AccountSortDao, so creating this view model can open AppDB if no
         // other DAO has done so.
         return new AccountViewModel(this.singletonC.getAssetRepository(), this.singletonC.getBankRepository(), this.singletonC.getNormalRepository(), this.singletonC.getInvoiceRepository(), this.singletonC.getAccountSortDao());
      }

      /**
       * Shares AssetListManager with the main, transaction-detail and account-setting view
       * models.
       */
      private AssetViewModel newAssetViewModel() {
         return new AssetViewModel(this.singletonC.getNetworkDataSource(), this.singletonC.getAssetRepository(), this.singletonC.getTransactionRepository());
      }

      private AssetSettingsViewModel newAssetSettingsViewModel() {
         // Asset and merchant repositories, in that order.
         return new AssetSettingsViewModel(this.singletonC.getAssetRepository(), this.singletonC.getBankRepository());
      }

      private AuthBankViewModel newAuthBankViewModel() {
         // Takes only the shared MerchantRepository.
         return new AuthBankViewModel(this.singletonC.getBankRepository());
      }

      private BuildAccountViewModel newBuildAccountViewModel() {
         // Merchant, asset, invoice and auth repositories in constructor order.
         return new BuildAccountViewModel(this.singletonC.getBankRepository(), this.singletonC.getAssetRepository(), this.singletonC.getInvoiceRepository(), this.singletonC.getAuthRepository());
      }

      private AuthViewModel newAuthViewModel() {
         // Takes only AuthRepository.
         return new AuthViewModel(this.singletonC.getAuthRepository());
      }

      /**
       * Receives the application Context directly rather than through NetworkChecker.
       */
      private RuleViewModel newRuleViewModel() {
         return new RuleViewModel(this.singletonC.getRuleRepository(), this.singletonC.getTransactionRepository(), this.singletonC.getContext());
      }

      private InvestmentViewModel newInvestmentViewModel() {
         // Takes only InvestmentRepository.
         return new InvestmentViewModel(this.singletonC.getInvestmentRepository());
      }

      private SecuritiesAssetDetailViewModel newSecuritiesAssetDetailViewModel() {
         // Securities and asset repositories, in that order.
         return new SecuritiesAssetDetailViewModel(this.singletonC.getSecuritiesRepository(), this.singletonC.getAssetRepository());
      }

      /**
       * Reads display settings through the shared PrefUtil.
       */
      private TrendViewModel newTrendViewModel() {
         return new TrendViewModel(this.singletonC.getTransactionRepository(), this.singletonC.getSharedPrefUtil());
      }

      /**
       * Four inputs in constructor order, including the shared AssetListManager.
       */
      private AccountSettingViewModel newAccountSettingViewModel() {
         return new AccountSettingViewModel(this.singletonC.getNetworkDataSource(), this.singletonC.getAssetRepository(), this.singletonC.getBankRepository(), this.singletonC.getInvoiceRepository());
      }

      private CardManagementViewModel newCardManagementViewModel() {
         // Takes only AssetRepository.
         return new CardManagementViewModel(this.singletonC.getAssetRepository());
      }

      private AssetTrendViewModel newAssetTrendViewModel() {
         // Takes only AssetRepository, the same instance CardManagementViewModel receives.
         return new AssetTrendViewModel(this.singletonC.getAssetRepository());
      }

      private AnnounceCenterViewModel newAnnounceCenterViewModel() {
         // Normal, merchant and auth repositories, in that order.
         return new AnnounceCenterViewModel(this.singletonC.getNormalRepository(), this.singletonC.getBankRepository(), this.singletonC.getAuthRepository());
      }

      private TagViewModel newTagViewModel() {
         // NormalRepository plus UsedTagDao; the DAO opens AppDB if no other DAO has done so.
         return new TagViewModel(this.singletonC.getNormalRepository(), this.singletonC.getUsedTagDao());
      }

      /**
       * Each provider method caches a SwitchingProvider whose id is its position in the switch; 0
       * here reaches newAccountSettingViewModel. A race may build two providers, which then behave
       * alike.
       */
      private Provider<AccountSettingViewModel> accountSettingViewModelProvider() {
         Provider<AccountSettingViewModel> provider = this.accountSettingViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 0);
         	this.accountSettingViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 1: get builds AccountViewModel, whose AccountSortDao can open AppDB.
       */
      private Provider<AccountViewModel> accountViewModelProvider() {
         Provider<AccountViewModel> provider = this.accountViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 1);
         	this.accountViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 2: get builds AnnounceCenterViewModel.
       */
      private Provider<AnnounceCenterViewModel> announceCenterViewModelProvider() {
         Provider<AnnounceCenterViewModel> provider = this.announceCenterViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 2);
         	this.announceCenterViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 3: get builds AssetSettingsViewModel.
       */
      private Provider<AssetSettingsViewModel> assetSettingsViewModelProvider() {
         Provider<AssetSettingsViewModel> provider = this.assetSettingsViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 3);
         	this.assetSettingsViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 4: get builds AssetTrendViewModel.
       */
      private Provider<AssetTrendViewModel> assetTrendViewModelProvider() {
         Provider<AssetTrendViewModel> provider = this.assetTrendViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 4);
         	this.assetTrendViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 5: get builds AssetViewModel, which needs AssetListManager.
       */
      private Provider<AssetViewModel> assetViewModelProvider() {
         Provider<AssetViewModel> provider = this.assetViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 5);
         	this.assetViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 6: get builds AuthBankViewModel.
       */
      private Provider<AuthBankViewModel> authBankViewModelProvider() {
         Provider<AuthBankViewModel> provider = this.authBankViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 6);
         	this.authBankViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 7: get builds AuthViewModel.
       */
      private Provider<AuthViewModel> authViewModelProvider() {
         Provider<AuthViewModel> provider = this.authViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 7);
         	this.authViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 8: get builds AutoSyncSettingViewModel.
       */
      private Provider<AutoSyncSettingViewModel> autoSyncSettingViewModelProvider() {
         Provider<AutoSyncSettingViewModel> provider = this.autoSyncSettingViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 8);
         	this.autoSyncSettingViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 9: get builds BillViewModel from five shared inputs.
       */
      private Provider<BillViewModel> billViewModelProvider() {
         Provider<BillViewModel> provider = this.billViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 9);
         	this.billViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 10: get builds BudgetViewModel.
       */
      private Provider<BudgetViewModel> budgetViewModelProvider() {
         Provider<BudgetViewModel> provider = this.budgetViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 10);
         	this.budgetViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 11: get builds BuildAccountViewModel.
       */
      private Provider<BuildAccountViewModel> buildAccountViewModelProvider() {
         Provider<BuildAccountViewModel> provider = this.buildAccountViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 11);
         	this.buildAccountViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 12: get builds CardManagementViewModel.
       */
      private Provider<CardManagementViewModel> cardManagementViewModelProvider() {
         Provider<CardManagementViewModel> provider = this.cardManagementViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 12);
         	this.cardManagementViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 13: get builds CategoryViewModel.
       */
      private Provider<CategoryViewModel> categoryViewModelProvider() {
         Provider<CategoryViewModel> provider = this.categoryViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 13);
         	this.categoryViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 14: get builds CreditCardAssetViewModel.
       */
      private Provider<CreditCardAssetViewModel> creditCardAssetViewModelProvider() {
         Provider<CreditCardAssetViewModel> provider = this.creditCardAssetViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 14);
         	this.creditCardAssetViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 15: get builds FinancialProductsViewModel.
       */
      private Provider<FinancialProductsViewModel> financialProductsViewModelProvider() {
         Provider<FinancialProductsViewModel> provider = this.financialProductsViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 15);
         	this.financialProductsViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 16: get builds HomeViewModel.
       */
      private Provider<HomeViewModel> homeViewModelProvider() {
         Provider<HomeViewModel> provider = this.homeViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 16);
         	this.homeViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 17: get builds IncomeStatementViewModel.
       */
      private Provider<IncomeStatementViewModel> incomeStatementViewModelProvider() {
         Provider<IncomeStatementViewModel> provider = this.incomeStatementViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 17);
         	this.incomeStatementViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 18: get builds InstallmentViewModel together with a fresh InstallmentRepository.
       */
      private Provider<InstallmentViewModel> installmentViewModelProvider() {
         Provider<InstallmentViewModel> provider = this.installmentViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 18);
         	this.installmentViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 19: get builds InvestmentViewModel.
       */
      private Provider<InvestmentViewModel> investmentViewModelProvider() {
         Provider<InvestmentViewModel> provider = this.investmentViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 19);
         	this.investmentViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 20: get builds InvoiceViewModel.
       */
      private Provider<InvoiceViewModel> invoiceViewModelProvider() {
         Provider<InvoiceViewModel> provider = this.invoiceViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 20);
         	this.invoiceViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 21: get builds MainViewModel, which can open AppDB through IabRepository.
       */
      private Provider<MainViewModel> mainViewModelProvider() {
         Provider<MainViewModel> provider = this.mainViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 21);
         	this.mainViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 22: get builds MaintenanceViewModel.
       */
      private Provider<MaintenanceViewModel> maintenanceViewModelProvider() {
         Provider<MaintenanceViewModel> provider = this.maintenanceViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 22);
         	this.maintenanceViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 23: get builds PushSettingViewModel.
       */
      private Provider<PushSettingViewModel> pushSettingViewModelProvider() {
         Provider<PushSettingViewModel> provider = this.pushSettingViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 23);
         	this.pushSettingViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 24: get builds RecommendationDetailViewModel.
       */
      private Provider<RecommendationDetailViewModel> recommendationDetailViewModelProvider() {
         Provider<RecommendationDetailViewModel> provider = this.recommendationDetailViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 24);
         	this.recommendationDetailViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 25: get builds RedemptionViewModel.
       */
      private Provider<RedemptionViewModel> redemptionViewModelProvider() {
         Provider<RedemptionViewModel> provider = this.redemptionViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 25);
         	this.redemptionViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 26: get builds RuleViewModel.
       */
      private Provider<RuleViewModel> ruleViewModelProvider() {
         Provider<RuleViewModel> provider = this.ruleViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 26);
         	this.ruleViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 27: get builds SecuritiesAssetDetailViewModel.
       */
      private Provider<SecuritiesAssetDetailViewModel> securitiesAssetDetailViewModelProvider() {
         Provider<SecuritiesAssetDetailViewModel> provider = this.securitiesAssetDetailViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 27);
         	this.securitiesAssetDetailViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 28: get builds SupportViewModel.
       */
      private Provider<SupportViewModel> supportViewModelProvider() {
         Provider<SupportViewModel> provider = this.supportViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 28);
         	this.supportViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 29: get builds TagViewModel.
       */
      private Provider<TagViewModel> tagViewModelProvider() {
         Provider<TagViewModel> provider = this.tagViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 29);
         	this.tagViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 30: get builds TransactionDetailViewModel.
       */
      private Provider<TransactionDetailViewModel> transactionDetailViewModelProvider() {
         Provider<TransactionDetailViewModel> provider = this.transactionDetailViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 30);
         	this.transactionDetailViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 31: get builds TrendViewModel.
       */
      private Provider<TrendViewModel> trendViewModelProvider() {
         Provider<TrendViewModel> provider = this.trendViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 31);
         	this.trendViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 32: get builds UndecidedViewModel.
       */
      private Provider<UndecidedViewModel> undecidedViewModelProvider() {
         Provider<UndecidedViewModel> provider = this.undecidedViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 32);
         	this.undecidedViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Id 33, the highest, matches the last case in the switch: get builds VipViewModel.
       */
      private Provider<VipViewModel> vipViewModelProvider() {
         Provider<VipViewModel> provider = this.vipViewModelProvider;
         if(provider == null) {
         	provider = new SwitchingProvider<>(this.singletonC, this.activityRetainedCImpl, this.viewModelCImpl, 33);
         	this.vipViewModelProvider = provider;
         }
         return provider;
      }

      /**
       * Keeps the two parent components; view models pull their inputs from the singleton through
       * singletonC.
       */
      private ViewModelCImpl(SingletonComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
         this.singletonC = singletonC;
         this.activityRetainedCImpl = activityRetainedCImpl;
      }

      /**
       * Maps each of 34 view-model class names to its provider; LazyClassKeyMap turns the string
       * keys into Class lookups when the map is queried. The map is rebuilt on each call, but the
       * providers inside are the cached ones, and no view model is created until a provider's get
       * runs. Keys must match the class names and the set from getViewModelKeys.
       */
      @Override
      public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
         return LazyClassKeyMap.of(MapBuilder.<String, Provider<ViewModel>>newMapBuilder(34).put("tw.com.obvarel.obvarel.ui.main.account.AccountSettingViewModel", (Provider) this.accountSettingViewModelProvider()).put("tw.com.obvarel.obvarel.ui.main.account.AccountViewModel", (Provider) this.accountViewModelProvider()).put("tw.com.obvarel.obvarel.ui.main.notification.AnnounceCenterViewModel", (Provider) this.announceCenterViewModelProvider()).put("tw.com.obvarel.obvarel.ui.settings.AssetSettingsViewModel", (Provider) this.assetSettingsViewModelProvider()).put("tw.com.obvarel.obvarel.ui.asset.AssetTrendViewModel", (Provider) this.assetTrendViewModelProvider()).put("tw.com.obvarel.obvarel.ui.asset.AssetViewModel", (Provider) this.assetViewModelProvider()).put("tw.com.obvarel.obvarel.ui.build_account.auth.AuthBankViewModel", (Provider) this.authBankViewModelProvider()).put("tw.com.obvarel.obvarel.ui.auth.AuthViewModel", (Provider) this.authViewModelProvider()).put("tw.com.obvarel.obvarel.ui.autosync.AutoSyncSettingViewModel", (Provider) this.autoSyncSettingViewModelProvider()).put("tw.com.obvarel.obvarel.ui.bill.BillViewModel", (Provider) this.billViewModelProvider()).put("tw.com.obvarel.obvarel.ui.budget.BudgetViewModel", (Provider) this.budgetViewModelProvider()).put("tw.com.obvarel.obvarel.ui.build_account.BuildAccountViewModel", (Provider) this.buildAccountViewModelProvider()).put("tw.com.obvarel.obvarel.ui.main.account.CardManagementViewModel", (Provider) this.cardManagementViewModelProvider()).put("tw.com.obvarel.obvarel.ui.category.CategoryViewModel", (Provider) this.categoryViewModelProvider()).put("tw.com.obvarel.obvarel.ui.main.account.CreditCardAssetViewModel", (Provider) this.creditCardAssetViewModelProvider()).put("tw.com.obvarel.obvarel.ui.financialproducts.FinancialProductsViewModel", (Provider) this.financialProductsViewModelProvider()).put("tw.com.obvarel.obvarel.ui.main.home.HomeViewModel", (Provider) this.homeViewModelProvider()).put("tw.com.obvarel.obvarel.ui.main.transaction.IncomeStatementViewModel", (Provider) this.incomeStatementViewModelProvider()).put("tw.com.obvarel.obvarel.ui.installment.InstallmentViewModel", (Provider) this.installmentViewModelProvider()).put("tw.com.obvarel.obvarel.ui.investment.InvestmentViewModel", (Provider) this.investmentViewModelProvider()).put("tw.com.obvarel.obvarel.ui.invoice.InvoiceViewModel", (Provider) this.invoiceViewModelProvider()).put("tw.com.obvarel.obvarel.ui.main.MainViewModel", (Provider) this.mainViewModelProvider()).put("tw.com.obvarel.obvarel.ui.maintenance.MaintenanceViewModel", (Provider) this.maintenanceViewModelProvider()).put("tw.com.obvarel.obvarel.ui.main.profile.PushSettingViewModel", (Provider) this.pushSettingViewModelProvider()).put("tw.com.obvarel.obvarel.ui.recommendation.RecommendationDetailViewModel", (Provider) this.recommendationDetailViewModelProvider()).put("tw.com.obvarel.obvarel.ui.main.profile.RedemptionViewModel", (Provider) this.redemptionViewModelProvider()).put("tw.com.obvarel.obvarel.ui.rule.RuleViewModel", (Provider) this.ruleViewModelProvider()).put("tw.com.obvarel.obvarel.ui.securities.SecuritiesAssetDetailViewModel", (Provider) this.securitiesAssetDetailViewModelProvider()).put("tw.com.obvarel.obvarel.ui.support.SupportViewModel", (Provider) this.supportViewModelProvider()).put("tw.com.obvarel.obvarel.ui.tag.TagViewModel", (Provider) this.tagViewModelProvider()).put("tw.com.obvarel.obvarel.ui.transaction.TransactionDetailViewModel", (Provider) this.transactionDetailViewModelProvider()).put("tw.com.obvarel.obvarel.ui.main.trend.TrendViewModel", (Provider) this.trendViewModelProvider()).put("tw.com.obvarel.obvarel.ui.undecided.UndecidedViewModel", (Provider) this.undecidedViewModelProvider()).put("tw.com.obvarel.obvarel.ui.vip.VipViewModel", (Provider) this.vipViewModelProvider()).build());
      }

      /**
       * No view model here uses assisted injection, so the assisted map is empty.
       */
      @Override
      public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
         return Collections.emptyMap();
      }

      /**
       * Maps a fixed id to one new* method of the view-model component. get builds a new view
       * model on each call; this provider stores none.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
         private final SingletonComponent singletonC;

         private final ActivityRetainedCImpl activityRetainedCImpl;

         private final ViewModelCImpl viewModelCImpl;

         /**
          * Ranges from 0 to 33 and is set once by the provider method that created this instance.
          */
         private final int id;

         @Override
         public T get() {
            // Read into a local so the AssertionError reports the same value that was switched on.
            int id = this.id;
            switch(id) {
            	case 0:
            		return (T) this.viewModelCImpl.newAccountSettingViewModel();
            	case 1:
            		return (T) this.viewModelCImpl.newAccountViewModel();
            	case 2:
            		return (T) this.viewModelCImpl.newAnnounceCenterViewModel();
            	case 3:
            		return (T) this.viewModelCImpl.newAssetSettingsViewModel();
            	case 4:
            		return (T) this.viewModelCImpl.newAssetTrendViewModel();
            	case 5:
            		return (T) this.viewModelCImpl.newAssetViewModel();
            	case 6:
            		return (T) this.viewModelCImpl.newAuthBankViewModel();
            	case 7:
            		return (T) this.viewModelCImpl.newAuthViewModel();
            	case 8:
            		return (T) this.viewModelCImpl.newAutoSyncSettingViewModel();
            	case 9:
            		return (T) this.viewModelCImpl.newBillViewModel();
            	case 10:
            		return (T) this.viewModelCImpl.newBudgetViewModel();
            	case 11:
            		return (T) this.viewModelCImpl.newBuildAccountViewModel();
            	case 12:
            		return (T) this.viewModelCImpl.newCardManagementViewModel();
            	case 13:
            		return (T) this.viewModelCImpl.newCategoryViewModel();
            	case 14:
            		return (T) this.viewModelCImpl.newCreditCardAssetViewModel();
            	case 15:
            		return (T) this.viewModelCImpl.newFinancialProductsViewModel();
            	case 16:
            		return (T) this.viewModelCImpl.newHomeViewModel();
            	case 17:
            		return (T) this.viewModelCImpl.newIncomeStatementViewModel();
            	case 18:
            		// Case 18 builds a fresh InstallmentRepository as well as the view model.
            		return (T) this.viewModelCImpl.newInstallmentViewModel();
            	case 19:
            		return (T) this.viewModelCImpl.newInvestmentViewModel();
            	case 20:
            		return (T) this.viewModelCImpl.newInvoiceViewModel();
            	case 21:
            		return (T) this.viewModelCImpl.newMainViewModel();
            	case 22:
            		return (T) this.viewModelCImpl.newMaintenanceViewModel();
            	case 23:
            		return (T) this.viewModelCImpl.newPushSettingViewModel();
            	case 24:
            		return (T) this.viewModelCImpl.newRecommendationDetailViewModel();
            	case 25:
            		return (T) this.viewModelCImpl.newRedemptionViewModel();
            	case 26:
            		return (T) this.viewModelCImpl.newRuleViewModel();
            	case 27:
            		return (T) this.viewModelCImpl.newSecuritiesAssetDetailViewModel();
            	case 28:
            		return (T) this.viewModelCImpl.newSupportViewModel();
            	case 29:
            		return (T) this.viewModelCImpl.newTagViewModel();
            	case 30:
            		return (T) this.viewModelCImpl.newTransactionDetailViewModel();
            	case 31:
            		return (T) this.viewModelCImpl.newTrendViewModel();
            	case 32:
            		return (T) this.viewModelCImpl.newUndecidedViewModel();
            	case 33:
            		return (T) this.viewModelCImpl.newVipViewModel();
            	// An id outside 0 to 33 means a provider method and this switch disagree; get then
            	// throws an AssertionError carrying the id.
            	default:
            		throw new AssertionError(id);
            }
         }

         private SwitchingProvider(SingletonComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.viewModelCImpl = viewModelCImpl;
            this.id = id;
         }
      }
   }

   /**
    * Created by ActivityRetainedCBuilder.build. It memoizes the retained lifecycle and hands out
    * activity builders, each tied to the shared singleton.
    */
   private static final class ActivityRetainedCImpl extends ActivityRetainedComponentBase {
      /**
       * Sentinel until getLifecycle first runs, then the ActivityRetainedLifecycle.
       */
      private volatile Object lifecycle;

      /**
       * Passed down to activity, fragment and view-model components so each can reach the cached
       * graph.
       */
      private final SingletonComponent singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl = this;

      @Override
      public ActivityComponentBuilder activityComponentBuilder() {
         // Returns a new builder on each call; activities built from it share this retained
         // component.
         return new ActivityCBuilder(this.singletonC, this.activityRetainedCImpl);
      }

      /**
       * Same double-checked build as the singleton getters, but over this component's own field.
       */
      private Object getLifecycle() {
         Object _value = this.lifecycle;
         if(_value instanceof MemoizedSentinel) {
         	synchronized(_value) {
         		_value = this.lifecycle;
         		if(_value instanceof MemoizedSentinel) {
         			// The lifecycle comes from the lifecycle module's factory with no inputs from
         			// this graph.
         			_value = ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
         			this.lifecycle = reentrantCheck(this.lifecycle, _value);
         		}
         	}
         }
         // Returned untyped; getActivityRetainedLifecycle performs the cast.
         return _value;
      }

      @Override
      public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
         return (ActivityRetainedLifecycle)this.getLifecycle();
      }

      /**
       * The sentinel must be set here: with a null field, getLifecycle would skip building and
       * return null.
       */
      private ActivityRetainedCImpl(SingletonComponent singletonC) {
         this.lifecycle = new MemoizedSentinel();
         this.singletonC = singletonC;
      }

      /**
       * Collects the SavedStateHandle that a view-model component requires; the lifecycle setter
       * accepts its argument and drops it.
       */
      private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
         private SavedStateHandle savedStateHandle;

         private final SingletonComponent singletonC;

         private final ActivityRetainedCImpl activityRetainedCImpl;

         private ViewModelCBuilder(SingletonComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
         }

         @Override
         public ViewModelComponentBase build() {
            // Throws if savedStateHandle was never called, so callers must set it before build.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
         }

         @Override
         public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            // A null handle is rejected here rather than at build.
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
         }

         @Override
         public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            // Returns the builder unchanged; the lifecycle is not stored.
            return this;
         }
      }

      /**
       * Activity component. Every value it injects comes from the singleton, so all activities
       * share PrefUtil, AnalyticsLogger and AppStatusChecker.
       */
      private static final class ActivityCImpl extends ActivityEntryPoints {
         /**
          * Self-reference passed to fragment builders so fragment components can reach this
          * activity component's view-model factory.
          */
         private final ActivityCImpl activityCImpl = this;

         private final SingletonComponent singletonC;

         private final ActivityRetainedCImpl activityRetainedCImpl;

         /**
          * Keeps the two parents; fragment components receive both plus this component.
          */
         private ActivityCImpl(SingletonComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
         }

         /**
          * Every activity here receives the same two base members: PrefUtil, then
          * AnalyticsLogger.
          */
         private RecommendationDetailActivity injectRecommendationDetailActivityMembers(RecommendationDetailActivity activity) {
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            return activity;
         }

         private RuleActivity injectRuleActivityMembers(RuleActivity activity) {
            // Same two base members; whichever injector runs first in the app may build PrefUtil,
            // AnalyticsLogger and Context inside these getters.
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            return activity;
         }

         private SplitTransactionActivity injectSplitTransactionActivityMembers(SplitTransactionActivity activity) {
            // PrefUtil is set before AnalyticsLogger; both getters read Context, so the second
            // finds it cached.
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            return activity;
         }

         private SupportActivity injectSupportActivityMembers(SupportActivity activity) {
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            return activity;
         }

         private TransactionDetailActivity injectTransactionDetailActivityMembers(TransactionDetailActivity activity) {
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            return activity;
         }

         private UndecidedActivity injectUndecidedActivityMembers(UndecidedActivity activity) {
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            return activity;
         }

         private VipActivity injectVipActivityMembers(VipActivity activity) {
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            return activity;
         }

         /**
          * The only activity that also receives AppStatusChecker. On first use, AppStatusChecker pulls in
          * PrefUtil and Context.
          */
         private AuthenticationActivity injectAuthenticationActivityMembers(AuthenticationActivity activity) {
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            // Runs after the base members, so PrefUtil is already cached when AppStatusChecker
            // asks for it and only its own lock is taken.
            AuthenticationActivityMembersInjector.injectAuthUtil(activity, singletonC.getAuthUtil());
            return activity;
         }

         private AutoSyncSettingActivity injectAutoSyncSettingActivityMembers(AutoSyncSettingActivity activity) {
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            return activity;
         }

         private BuildAccountActivity injectBuildAccountActivityMembers(BuildAccountActivity activity) {
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            return activity;
         }

         private CardManagementActivity injectCardManagementActivityMembers(CardManagementActivity activity) {
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            return activity;
         }

         private CategoryActivity injectCategoryActivityMembers(CategoryActivity activity) {
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            return activity;
         }

         private FinancialProductsActivity injectFinancialProductsActivityMembers(FinancialProductsActivity activity) {
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            return activity;
         }

         private MainActivity injectMainActivityMembers(MainActivity activity) {
            // MainActivity gets the base pair only; the repositories its screen uses reach it
            // through MainViewModel.
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            return activity;
         }

         private MaintenanceActivity injectMaintenanceActivityMembers(MaintenanceActivity activity) {
            BaseActivityMembersInjector.injectPrefUtil(activity, singletonC.getSharedPrefUtil());
            BaseActivityMembersInjector.injectEventTracker(activity, singletonC.getEventTracker());
            return activity;
         }

         @Override
         public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // The key set becomes a class-keyed map of true values. A new ViewModelCBuilder is
            // passed in, so each view-model creation can build its own ViewModelCImpl over this
            // retained component.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(classKeys(getViewModelKeys()), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
         }

         /**
          * The entry-point methods carry assorted names (inject, injectActivity, injectVipActivity
          * and others) because each overrides its declaration in ActivityEntryPoints. Each one
          * forwards to the members method for its activity type.
          */
         @Override
         public void inject(RecommendationDetailActivity activity) {
            injectRecommendationDetailActivityMembers(activity);
         }

         @Override
         public void injectActivity(AutoSyncSettingActivity activity) {
            injectAutoSyncSettingActivityMembers(activity);
         }

         @Override
         public void inject(CardManagementActivity activity) {
            injectCardManagementActivityMembers(activity);
         }

         @Override
         public void injectVipActivity(VipActivity activity) {
            injectVipActivityMembers(activity);
         }

         @Override
         public void injectActivity(SplitTransactionActivity activity) {
            injectSplitTransactionActivityMembers(activity);
         }

         @Override
         public void injectActivity(CategoryActivity activity) {
            injectCategoryActivityMembers(activity);
         }

         @Override
         public void injectActivity(TransactionDetailActivity activity) {
            injectTransactionDetailActivityMembers(activity);
         }

         @Override
         public void injectActivity(SupportActivity activity) {
            injectSupportActivityMembers(activity);
         }

         @Override
         public void inject(FinancialProductsActivity activity) {
            injectFinancialProductsActivityMembers(activity);
         }

         @Override
         public void injectBuildAccountActivity(BuildAccountActivity activity) {
            injectBuildAccountActivityMembers(activity);
         }

         @Override
         public void inject(AuthenticationActivity activity) {
            // Routes AuthenticationActivity to the injector that also sets AppStatusChecker.
            injectAuthenticationActivityMembers(activity);
         }

         @Override
         public void injectMaintenanceActivity(MaintenanceActivity activity) {
            injectMaintenanceActivityMembers(activity);
         }

         @Override
         public void inject(RuleActivity activity) {
            injectRuleActivityMembers(activity);
         }

         @Override
         public void injectUndecidedActivity(UndecidedActivity activity) {
            injectUndecidedActivityMembers(activity);
         }

         @Override
         public FragmentComponentBuilder fragmentComponentBuilder() {
            // Fragments built through this share this activity component, its retained parent and
            // the singleton.
            return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
         }

         @Override
         public void inject(MainActivity activity) {
            injectMainActivityMembers(activity);
         }

         public Set<String> getViewModelKeys() {
            // Thirty-four key providers each return one view model's class name, and SetBuilder is
            // sized to that count. Each name here needs a matching entry in getHiltViewModelMap;
            // keep the set and the map in step when a view model is added or removed.
            return SetBuilder.<String>newSetBuilder(34).add(AccountSettingViewModelProvider.provide())
                    .add(AccountViewModelProvider.provide()).add(AnnounceViewModelKeyProvider.viewModelKey())
                    .add(AssetSettingsViewModelNameProvider.provide())
                    .add(AssetTrendViewModelKey.getKeyName()).add(AssetViewModelKey.getKeyName())
                    .add(AuthBankViewModelKeyProvider.provideAuthBankViewModelClassName()).add(AuthViewModelKeyProvider.provideAuthViewModelClassName())
                    .add(AutoSyncSettingViewModelKeyProvider.getViewModelKey()).add(BillViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(BudgetViewModelKeyModule.provideViewModelKey())
                    .add(ViewModelNameFactory.getQualifiedViewModelName()).add(CardManagementViewModelProvider.provide()).add(CategoryViewModelKey.getViewModelKey()).add(CreditCardAssetViewModelProvider.provide())
                    .add(FinancialProductsViewModelKey.getViewModelKey()).add(HomeViewModelKeyProvider.viewModelKey()).add(IncomeStatementViewModelKeyProvider.getViewModelKey()).add(InstallmentViewModelKeyProvider.getKey())
                    .add(InvestmentViewModelKeyProvider.getKey())
                    .add(InvoiceViewModelKeyProvider.getKey()).add(MainViewModelKeyProvider.getKey())
                    .add(MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PushSettingViewModelProvider.createViewModelName())
                    .add(RecommendationDetailViewModelKey.getKey()).add(RedemptionViewModelProvider.createViewModelName()).add(RuleViewModelKey.getKey())
                    .add(SecuritiesAssetDetailViewModelKey.viewModelKey()).add(SupportViewModelKeyProvider.key())
                    .add(TagViewModelKeyProvider.key())
                    .add(TransactionDetailViewModelKey.getKey())
                    .add(TrendViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(UndecidedViewModelKey.getViewModelKey())
                    .add(VipViewModelKey.getViewModelKey()).build();
         }

         /**
          * Fragment component. Every fragment gets PrefUtil. Some also get AnalyticsLogger, one
          * gets AppStatusChecker, and the three dialogs get nothing.
          */
         private static final class FragmentCImpl extends UiEntryPoints {
            private final FragmentCImpl fragmentCI = this;

            private final SingletonComponent singletonC;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ActivityCImpl activityCImpl;

            /**
             * Holds the three parent components for use by the injectors and the view-model
             * factory delegation.
             */
            private FragmentCImpl(SingletonComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragment) {
               this.singletonC = singletonC;
               this.activityRetainedCImpl = activityRetainedCImpl;
               this.activityCImpl = activityCImpl;
            }

            /**
             * Base member only: the shared PrefUtil, which may be built here on first use together
             * with Context.
             */
            private CategoryManagerFragment injectCategoryManagerFragmentMembers(CategoryManagerFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private AccountSyncFragment injectAccountSyncFragmentMembers(AccountSyncFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private CategoryDetailFragment injectCategoryDetailFragmentMembers(CategoryDetailFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private SplitTransactionFragment injectSplitTransactionFragmentMembers(SplitTransactionFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private TransactionListFragment injectTransactionListFragmentMembers(TransactionListFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private ExchangeRateListFragment injectExchangeRateListFragmentMembers(ExchangeRateListFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private IncomeStatementFilterFragment injectIncomeStatementFilterFragmentMembers(IncomeStatementFilterFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Base member only, like most fragments below; PrefUtil is the same object the
             * activities received.
             */
            private BillFragment injectBillFragmentMembers(BillFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private ChangeCategoryFragment injectChangeCategoryFragmentMembers(ChangeCategoryFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private BillDetailFragment injectBillDetailFragmentMembers(BillDetailFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private RuleManagerFragment injectRuleManagerFragmentMembers(RuleManagerFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private PaySuccessFragment injectPaySuccessFragmentMembers(PaySuccessFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private ChoiceBankAuthFragment injectChoiceBankAuthFragmentMembers(ChoiceBankAuthFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               ChoiceBankAuthFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private PaymentHistoryFragment injectPaymentHistoryFragmentMembers(PaymentHistoryFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private BankLoginFragment injectBankLoginFragmentMembers(BankLoginFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               BankLoginFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private ThenRulesFragment injectThenRulesFragmentMembers(ThenRulesFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private ProfileFragment injectProfileFragmentMembers(ProfileFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               ProfileFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private AccountListFragment injectAccountListFragmentMembers(AccountListFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private PushSettingFragment injectPushSettingFragmentMembers(PushSettingFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private InsuranceSettingFragment injectInsuranceSettingFragmentMembers(InsuranceSettingFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               InsuranceSettingFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private RedemptionSucFragment injectRedemptionSucFragmentMembers(RedemptionSucFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private InvestmentSettingFragment injectInvestmentSettingFragmentMembers(InvestmentSettingFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               InvestmentSettingFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private UserInfoEditFragment injectUserInfoEditFragmentMembers(UserInfoEditFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private BindAccountFragment injectBindAccountFragmentMembers(BindAccountFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private AuthPasswordFragment injectAuthPasswordFragmentMembers(AuthPasswordFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private AccountSortFragment injectAccountSortFragmentMembers(AccountSortFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private AccountFragment injectAccountFragmentMembers(AccountFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               AccountFragment_MembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private BindIdentificationFragment injectBindIdentificationFragmentMembers(BindIdentificationFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private AccountSettingListFragment injectAccountSettingListFragmentMembers(AccountSettingListFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Also takes AnalyticsLogger, through ManualAssetDetailFragment_MembersInjector, after
             * PrefUtil.
             */
            private ManualAssetDetailFragment injectManualAssetDetailFragmentMembers(ManualAssetDetailFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               ManualAssetDetailFragment_MembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private TagManagerFragment injectTagManagerFragmentMembers(TagManagerFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private EditCardFragment injectEditCardFragmentMembers(EditCardFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private TransactionDetailV2Fragment injectTransactionDetailV2FragmentMembers(TransactionDetailV2Fragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private ResetPasswordFragment injectResetPasswordFragmentMembers(ResetPasswordFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private AccountListFragment2 injectAccountGroupFragmentMembers(AccountListFragment2 fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private InterestRateFragment injectInterestRateFragmentMembers(InterestRateFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private WordRuleFragment injectWordRuleFragmentMembers(WordRuleFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private SelectCompanyFragment injectSelectCompanyFragmentMembers(SelectCompanyFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private ExchangeRateFragment injectExchangeRateFragmentMembers(ExchangeRateFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private SecuritiesTypeFragment injectSecuritiesTypeFragmentMembers(SecuritiesTypeFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               SecuritiesTypeFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private MyRateReminderFragment injectMyRateReminderFragmentMembers(MyRateReminderFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private HomeTabContainerFragment injectHomeTabContainerFragmentMembers(HomeTabContainerFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private SecuritiesTransactionFilterFragment injectSecuritiesTransactionFilterFragmentMembers(SecuritiesTransactionFilterFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               SecuritiesTransactionFilterFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private AddReminderListFragment injectAddReminderListFragmentMembers(AddReminderListFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private ForgotPasswordFragment injectForgotPasswordFragmentMembers(ForgotPasswordFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private SecuritiesAssetDetailFragment injectSecuritiesAssetDetailFragmentMembers(SecuritiesAssetDetailFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               SecuritiesAssetDetailFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private BankAuthSyncStepFragment injectBankAuthSyncStepFragmentMembers(BankAuthSyncStepFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private BillPayFragment injectBillPayFragmentMembers(BillPayFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Also takes AnalyticsLogger, through LoanSettingFragmentMembersInjector, after
             * PrefUtil.
             */
            private LoanSettingFragment injectLoanSettingFragmentMembers(LoanSettingFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               LoanSettingFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private AnnounceCenterFragment injectAnnounceCenterFragmentMembers(AnnounceCenterFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private TransactionInfoFragment injectTransactionInfoFragmentMembers(TransactionInfoFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private PaymentRecordDetailFragment injectPaymentRecordDetailFragmentMembers(PaymentRecordDetailFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private WebViewFragment injectWebViewFragmentMembers(WebViewFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private HomeFragment injectHomeFragmentMembers(HomeFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               HomeFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private CreditCardAssetDetailFragment injectCreditCardAssetDetailFragmentMembers(CreditCardAssetDetailFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private PolicyUpdatedFragment injectPolicyUpdatedFragmentMembers(PolicyUpdatedFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private FinancialPredictionFragment injectFinancialPredictionFragmentMembers(FinancialPredictionFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private SelectFunctionFragment injectSelectFunctionFragmentMembers(SelectFunctionFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private AssetTrendFragment injectAssetTrendFragmentMembers(AssetTrendFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private SupportFragment injectSupportFragmentMembers(SupportFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private SelectCurrencyFragment injectSelectCurrencyFragmentMembers(SelectCurrencyFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private AssetFragment injectAssetFragmentMembers(AssetFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               AssetFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private IncomeStatementFragment injectIncomeStatementFragmentMembers(IncomeStatementFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private BindManagementFragment injectBindManagementFragmentMembers(BindManagementFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private AssetDetailFragment injectAssetDetailFragmentMembers(AssetDetailFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private CategoryToTransactionListFragment injectCategoryToTransactionListFragmentMembers(CategoryToTransactionListFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private RemovedTagRuleFragment injectRemovedTagRuleFragmentMembers(RemovedTagRuleFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private LoginFragment injectLoginFragmentMembers(LoginFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private InstallmentStatisticsItemFragment injectInstallmentStatisticsItemFragmentMembers(InstallmentStatisticsItemFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private ModifySplitTransactionFragment injectModifySplitTransactionFragmentMembers(ModifySplitTransactionFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private RegisterIntroductionFragment injectRegisterIntroductionFragmentMembers(RegisterIntroductionFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private InstallmentApplyResultFragment injectInstallmentApplyResultFragmentMembers(InstallmentApplyResultFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private SupportAlbumFragment injectSupportAlbumFragmentMembers(SupportAlbumFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private AutoSyncAccountFragment injectAutoSyncAccountFragmentMembers(AutoSyncAccountFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private InstallmentVerifyFragment injectInstallmentVerifyFragmentMembers(InstallmentVerifyFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private ImagePreviewFragment injectImagePreviewFragmentMembers(ImagePreviewFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private AutoSyncSettingFragment injectAutoSyncSettingFragmentMembers(AutoSyncSettingFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private InstallmentStatisticsFragment injectInstallmentStatisticsFragmentMembers(InstallmentStatisticsFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private BuildAccountSelectedFragment injectBuildAccountSelectedFragmentMembers(BuildAccountSelectedFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               BuildAccountSelectedFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private AvailableAssetListFragment injectAvailableAssetListFragmentMembers(AvailableAssetListFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private InstallmentDetailFragment injectInstallmentDetailFragmentMembers(InstallmentDetailFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private SyncRecordFragment injectSyncRecordFragmentMembers(SyncRecordFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private AgreeAuthSyncFragment injectAgreeAuthSyncFragmentMembers(AgreeAuthSyncFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private InstallmentTermsFragment injectInstallmentTermsFragmentMembers(InstallmentTermsFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private SelectedTagFragment injectSelectedTagFragmentMembers(SelectedTagFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private LinkBankFragment injectLinkBankFragmentMembers(LinkBankFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private InstallmentCheckFragment injectInstallmentCheckFragmentMembers(InstallmentCheckFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private TermsRegisterFragment injectTermsRegisterFragmentMembers(TermsRegisterFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private AddRateReminderFragment injectAddRateReminderFragmentMembers(AddRateReminderFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private InstallmentTrialCalFragment injectInstallmentTrialCalFragmentMembers(InstallmentTrialCalFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private CreateRuleFragment injectCreateRuleFragmentMembers(CreateRuleFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private AccountTabContainerFragment injectAccountTabContainerFragmentMembers(AccountTabContainerFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private AccountCodeFragment injectAccountCodeFragmentMembers(AccountCodeFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger; its injector type comes from the
             * settings package while the fragment is imported from the security package.
             */
            private SecuritySettingFragment injectSecuritySettingFragmentMembers(SecuritySettingFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private BankSettingScopeFragment injectBankSettingScopeFragmentMembers(BankSettingScopeFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private CreditCardSettingFragment injectCreditCardSettingFragmentMembers(CreditCardSettingFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               CreditCardSettingFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private EditorSummaryFragment injectEditorSummaryFragmentMembers(EditorSummaryFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private FunctionDetailFragment injectFunctionDetailFragmentMembers(FunctionDetailFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private BankGoConfirmFragment injectBankGoConfirmFragmentMembers(BankGoConfirmFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private CategoryRateFragment injectCategoryRateFragmentMembers(CategoryRateFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private WithholdingListFragment injectWithholdingListFragmentMembers(WithholdingListFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private DemandDepositSettingFragment injectDemandDepositSettingFragmentMembers(DemandDepositSettingFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               DemandDepositSettingFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private HoldingInfoFragment injectHoldingInfoFragmentMembers(HoldingInfoFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private RegisterPhoneFragment injectRegisterPhoneFragmentMembers(RegisterPhoneFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private InvestmentCountsFragment injectInvestmentCountsFragmentMembers(InvestmentCountsFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private TransactionTabContainerFragment injectTransactionTabContainerFragmentMembers(TransactionTabContainerFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private VerifyCodeFragment injectVerifyCodeFragmentMembers(VerifyCodeFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private InvestmentHoldAssetFragment injectInvestmentHoldAssetFragmentMembers(InvestmentHoldAssetFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private TrendFragment injectTrendFragmentMembers(TrendFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private UnpaidBillFragment injectUnpaidBillFragmentMembers(UnpaidBillFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private InvoiceListFragment injectInvoiceListFragmentMembers(InvoiceListFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private UndecidedTransferFragment injectUndecidedTransferFragmentMembers(UndecidedTransferFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private BudgetHistoryFragment injectBudgetHistoryFragmentMembers(BudgetHistoryFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private SelectCardImageFragment injectSelectCardImageFragmentMembers(SelectCardImageFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private UndecidedCategoryFragment injectUndecidedCategoryFragmentMembers(UndecidedCategoryFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private BudgetEditableFragment injectBudgetEditableFragmentMembers(BudgetEditableFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private BankAuthConfirmProfileFragment injectBankAuthConfirmProfileFragmentMembers(BankAuthConfirmProfileFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private SelectBillFragment injectSelectBillFragmentMembers(SelectBillFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private BudgetSelectCategoryFragment injectBudgetSelectCategoryFragmentMembers(BudgetSelectCategoryFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private ManualAssetSettingFragment injectManualAssetSettingFragmentMembers(ManualAssetSettingFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               ManualAssetSettingFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private ProfileTabContainerFragment injectProfileTabContainerFragmentMembers(ProfileTabContainerFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private BudgetDetailFragment injectBudgetDetailFragmentMembers(BudgetDetailFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private LoanInfoFragment injectLoanInfoFragmentMembers(LoanInfoFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private DeviceManagerFragment injectDeviceManagerFragmentMembers(DeviceManagerFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private BudgetListFragment injectBudgetListFragmentMembers(BudgetListFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * The only fragment given AppStatusChecker, the same instance AuthenticationActivity receives.
             */
            private LockFragment injectLockFragmentMembers(LockFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               // PrefUtil is set first, so the AppStatusChecker build finds PrefUtil cached and
               // only needs Context.
               LockFragmentMembersInjector.injectAuthUtil(fragment, singletonC.getAuthUtil());
               return fragment;
            }

            private AddPaymentFragment injectAddPaymentFragmentMembers(AddPaymentFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private BudgetSelectAssetFragment injectBudgetSelectAssetFragmentMembers(BudgetSelectAssetFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private AuthIdentityFragment injectAuthIdentityFragmentMembers(AuthIdentityFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            private CheckedRuleFragment injectCheckedRuleFragmentMembers(CheckedRuleFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private BuildAccountFragment injectBuildAccountFragmentMembers(BuildAccountFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               BuildAccountFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private BuildCashAccountFragment injectBuildCashAccountFragmentMembers(BuildCashAccountFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               BuildCashAccountFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private InsuranceDetailFragment injectInsuranceDetailFragmentMembers(InsuranceDetailFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private BuildInvoiceFragment injectBuildInvoiceFragmentMembers(BuildInvoiceFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               BuildInvoiceFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private TimeDepositSettingFragment injectTimeDepositSettingFragmentMembers(TimeDepositSettingFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               TimeDepositSettingFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            /**
             * Besides the base member, takes AnalyticsLogger through its own injector.
             */
            private SyncAccountTypeFragment injectSyncAccountTypeFragmentMembers(SyncAccountTypeFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               SyncAccountTypeFragmentMembersInjector.injectEventTracker(fragment, singletonC.getEventTracker());
               return fragment;
            }

            private ModifyBankLoginFragment injectModifyBankLoginFragmentMembers(ModifyBankLoginFragment fragment) {
               BaseFragmentMembersInjector.injectPrefUtil(fragment, singletonC.getSharedPrefUtil());
               return fragment;
            }

            /**
             * Fragment entry points, like the activity ones, use the names their declarations use.
             * Each forwards to one members method for one fragment type.
             */
            @Override
            public void injectCategoryToTransactionListFragment(CategoryToTransactionListFragment fragment) {
               injectCategoryToTransactionListFragmentMembers(fragment);
            }

            @Override
            public void injectBillPayFragment(BillPayFragment fragment) {
               injectBillPayFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(ProfileFragment fragment) {
               injectProfileFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(CategoryDetailFragment fragment) {
               injectCategoryDetailFragmentMembers(fragment);
            }

            @Override
            public void inject(BudgetSelectAssetFragment fragment) {
               injectBudgetSelectAssetFragmentMembers(fragment);
            }

            @Override
            public void injectIncomeStatementFragment(IncomeStatementFragment fragment) {
               injectIncomeStatementFragmentMembers(fragment);
            }

            @Override
            public void inject(BankGoConfirmFragment fragment) {
               injectBankGoConfirmFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(TagManagerFragment fragment) {
               injectTagManagerFragmentMembers(fragment);
            }

            @Override
            public void injectWithholdingListFragment(WithholdingListFragment fragment) {
               injectWithholdingListFragmentMembers(fragment);
            }

            @Override
            public void inject(AssetTrendFragment fragment) {
               injectAssetTrendFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(UndecidedCategoryFragment fragment) {
               injectUndecidedCategoryFragmentMembers(fragment);
            }

            @Override
            public void inject(InstallmentTrialCalFragment fragment) {
               injectInstallmentTrialCalFragmentMembers(fragment);
            }

            @Override
            public void injectAnnounceCenterFragment(AnnounceCenterFragment fragment) {
               injectAnnounceCenterFragmentMembers(fragment);
            }

            @Override
            public void injectBuildCashAccountFragment(BuildCashAccountFragment fragment) {
               injectBuildCashAccountFragmentMembers(fragment);
            }

            @Override
            public void injectTransactionListFragment(TransactionListFragment fragment) {
               injectTransactionListFragmentMembers(fragment);
            }

            @Override
            public void inject(ForgotPasswordFragment fragment) {
               injectForgotPasswordFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(ModifySplitTransactionFragment fragment) {
               injectModifySplitTransactionFragmentMembers(fragment);
            }

            @Override
            public void inject(SecuritiesAssetDetailFragment fragment) {
               injectSecuritiesAssetDetailFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(CategoryManagerFragment fragment) {
               injectCategoryManagerFragmentMembers(fragment);
            }

            @Override
            public void inject(ResetPasswordFragment fragment) {
               injectResetPasswordFragmentMembers(fragment);
            }

            @Override
            public void inject(AssetFragment fragment) {
               injectAssetFragmentMembers(fragment);
            }

            @Override
            public void inject(DeviceManagerFragment fragment) {
               injectDeviceManagerFragmentMembers(fragment);
            }

            @Override
            public void inject(AssetDetailFragment fragment) {
               injectAssetDetailFragmentMembers(fragment);
            }

            @Override
            public void inject(TermsRegisterFragment fragment) {
               injectTermsRegisterFragmentMembers(fragment);
            }

            @Override
            public void injectBillDetailFragment(BillDetailFragment fragment) {
               injectBillDetailFragmentMembers(fragment);
            }

            @Override
            public void injectAutoSyncSettingFragment(AutoSyncSettingFragment fragment) {
               injectAutoSyncSettingFragmentMembers(fragment);
            }

            @Override
            public void inject(InstallmentApplyResultFragment fragment) {
               injectInstallmentApplyResultFragmentMembers(fragment);
            }

            @Override
            public void inject(AccountSyncFragment fragment) {
               injectAccountSyncFragmentMembers(fragment);
            }

            /**
             * BankLoginFragment is routed to the injector that adds AnalyticsLogger.
             */
            @Override
            public void inject(BankLoginFragment fragment) {
               injectBankLoginFragmentMembers(fragment);
            }

            @Override
            public void inject(ExchangeRateListFragment fragment) {
               injectExchangeRateListFragmentMembers(fragment);
            }

            @Override
            public void injectPaymentHistoryFragment(PaymentHistoryFragment fragment) {
               injectPaymentHistoryFragmentMembers(fragment);
            }

            @Override
            public void inject(RegisterIntroductionFragment fragment) {
               injectRegisterIntroductionFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(PushSettingFragment fragment) {
               injectPushSettingFragmentMembers(fragment);
            }

            @Override
            public void injectBindManagementFragment(BindManagementFragment fragment) {
               injectBindManagementFragmentMembers(fragment);
            }

            @Override
            public void inject(InvestmentCountsFragment fragment) {
               injectInvestmentCountsFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(MyRateReminderFragment fragment) {
               injectMyRateReminderFragmentMembers(fragment);
            }

            @Override
            public void injectBuildAccountSelectedFragment(BuildAccountSelectedFragment fragment) {
               injectBuildAccountSelectedFragmentMembers(fragment);
            }

            @Override
            public void inject(BankAuthSyncStepFragment fragment) {
               injectBankAuthSyncStepFragmentMembers(fragment);
            }

            @Override
            public void inject(CheckedRuleFragment fragment) {
               injectCheckedRuleFragmentMembers(fragment);
            }

            @Override
            public void inject(LoginFragment fragment) {
               injectLoginFragmentMembers(fragment);
            }

            @Override
            public void inject(AccountTabContainerFragment fragment) {
               injectAccountTabContainerFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(FinancialPredictionFragment fragment) {
               injectFinancialPredictionFragmentMembers(fragment);
            }

            @Override
            public void injectSelectFunctionFragment(SelectFunctionFragment fragment) {
               injectSelectFunctionFragmentMembers(fragment);
            }

            @Override
            public void injectSelectBillFragment(SelectBillFragment fragment) {
               injectSelectBillFragmentMembers(fragment);
            }

            @Override
            public void inject(BudgetSelectCategoryFragment fragment) {
               injectBudgetSelectCategoryFragmentMembers(fragment);
            }

            @Override
            public void inject(AuthPasswordFragment fragment) {
               injectAuthPasswordFragmentMembers(fragment);
            }

            @Override
            public void inject(HoldingInfoFragment fragment) {
               injectHoldingInfoFragmentMembers(fragment);
            }

            @Override
            public void injectBillFragment(BillFragment fragment) {
               injectBillFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(UserInfoEditFragment fragment) {
               injectUserInfoEditFragmentMembers(fragment);
            }

            @Override
            public void injectTransactionDetailV2Fragment(TransactionDetailV2Fragment fragment) {
               injectTransactionDetailV2FragmentMembers(fragment);
            }

            @Override
            public void inject(LoanSettingFragment fragment) {
               injectLoanSettingFragmentMembers(fragment);
            }

            @Override
            public void injectPolicyUpdatedFragment(PolicyUpdatedFragment fragment) {
               injectPolicyUpdatedFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(AddReminderListFragment fragment) {
               injectAddReminderListFragmentMembers(fragment);
            }

            @Override
            public void injectPaySuccessFragment(PaySuccessFragment fragment) {
               injectPaySuccessFragmentMembers(fragment);
            }

            @Override
            public void injectPaymentRecordDetailFragment(PaymentRecordDetailFragment fragment) {
               injectPaymentRecordDetailFragmentMembers(fragment);
            }

            @Override
            public void inject(AccountFragment fragment) {
               injectAccountFragmentMembers(fragment);
            }

            @Override
            public void inject(BuildAccountFragment fragment) {
               injectBuildAccountFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(RemovedTagRuleFragment fragment) {
               injectRemovedTagRuleFragmentMembers(fragment);
            }

            @Override
            public void inject(CreditCardSettingFragment fragment) {
               injectCreditCardSettingFragmentMembers(fragment);
            }

            @Override
            public void injectFunctionDetailFragment(FunctionDetailFragment fragment) {
               injectFunctionDetailFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(ExchangeRateFragment fragment) {
               injectExchangeRateFragmentMembers(fragment);
            }

            @Override
            public void inject(AccountCodeFragment fragment) {
               injectAccountCodeFragmentMembers(fragment);
            }

            @Override
            public void inject(InsuranceSettingFragment fragment) {
               injectInsuranceSettingFragmentMembers(fragment);
            }

            /**
             * Fragments reuse the activity's factory construction, so view models requested from a
             * fragment resolve against the same 34 keys; each call still yields a new factory
             * object with a new builder.
             */
            @Override
            public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
               return activityCImpl.getHiltInternalFactoryFactory();
            }

            @Override
            public void inject(InstallmentCheckFragment fragment) {
               injectInstallmentCheckFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(SupportAlbumFragment fragment) {
               injectSupportAlbumFragmentMembers(fragment);
            }

            @Override
            public void inject(RuleManagerFragment fragment) {
               injectRuleManagerFragmentMembers(fragment);
            }

            @Override
            public void inject(InvoiceListFragment fragment) {
               injectInvoiceListFragmentMembers(fragment);
            }

            @Override
            public void inject(BankAuthConfirmProfileFragment fragment) {
               injectBankAuthConfirmProfileFragmentMembers(fragment);
            }

            @Override
            public void injectHomeFragment(HomeFragment fragment) {
               injectHomeFragmentMembers(fragment);
            }

            @Override
            public void inject(InsuranceDetailFragment fragment) {
               injectInsuranceDetailFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(AddRateReminderFragment fragment) {
               injectAddRateReminderFragmentMembers(fragment);
            }

            @Override
            public void injectHomeTabContainerFragment(HomeTabContainerFragment fragment) {
               injectHomeTabContainerFragmentMembers(fragment);
            }

            @Override
            public void injectTrendFragment(TrendFragment fragment) {
               injectTrendFragmentMembers(fragment);
            }

            @Override
            public void inject(InvestmentHoldAssetFragment fragment) {
               injectInvestmentHoldAssetFragmentMembers(fragment);
            }

            @Override
            public void inject(InvestmentSettingFragment fragment) {
               injectInvestmentSettingFragmentMembers(fragment);
            }

            @Override
            public void inject(VerifyCodeFragment fragment) {
               injectVerifyCodeFragmentMembers(fragment);
            }

            @Override
            public void injectCategoryRateFragment(CategoryRateFragment fragment) {
               injectCategoryRateFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(ImagePreviewFragment fragment) {
               injectImagePreviewFragmentMembers(fragment);
            }

            @Override
            public void inject(ChoiceBankAuthFragment fragment) {
               injectChoiceBankAuthFragmentMembers(fragment);
            }

            @Override
            public void inject(CreditCardAssetDetailFragment fragment) {
               injectCreditCardAssetDetailFragmentMembers(fragment);
            }

            @Override
            public void inject(BudgetDetailFragment fragment) {
               injectBudgetDetailFragmentMembers(fragment);
            }

            @Override
            public void inject(ThenRulesFragment fragment) {
               injectThenRulesFragmentMembers(fragment);
            }

            @Override
            public void inject(BindIdentificationFragment fragment) {
               injectBindIdentificationFragmentMembers(fragment);
            }

            @Override
            public void inject(LinkBankFragment fragment) {
               injectLinkBankFragmentMembers(fragment);
            }

            @Override
            public void inject(CreateRuleFragment fragment) {
               injectCreateRuleFragmentMembers(fragment);
            }

            @Override
            public void inject(AccountSortFragment fragment) {
               injectAccountSortFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(ChangeCategoryFragment fragment) {
               injectChangeCategoryFragmentMembers(fragment);
            }

            @Override
            public void inject(BudgetEditableFragment fragment) {
               injectBudgetEditableFragmentMembers(fragment);
            }

            @Override
            public void inject(SyncAccountTypeFragment fragment) {
               injectSyncAccountTypeFragmentMembers(fragment);
            }

            @Override
            public void injectUnpaidBillFragment(UnpaidBillFragment fragment) {
               injectUnpaidBillFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(WordRuleFragment fragment) {
               injectWordRuleFragmentMembers(fragment);
            }

            @Override
            public void inject(InstallmentDetailFragment fragment) {
               injectInstallmentDetailFragmentMembers(fragment);
            }

            @Override
            public void inject(BindAccountFragment fragment) {
               injectBindAccountFragmentMembers(fragment);
            }

            @Override
            public void injectTransactionTabContainerFragment(TransactionTabContainerFragment fragment) {
               injectTransactionTabContainerFragmentMembers(fragment);
            }

            @Override
            public void inject(BudgetListFragment fragment) {
               injectBudgetListFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(LoanInfoFragment fragment) {
               injectLoanInfoFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(RedemptionSucFragment fragment) {
               injectRedemptionSucFragmentMembers(fragment);
            }

            @Override
            public void injectSelectCompanyFragment(SelectCompanyFragment fragment) {
               injectSelectCompanyFragmentMembers(fragment);
            }

            @Override
            public void inject(ManualAssetDetailFragment fragment) {
               injectManualAssetDetailFragmentMembers(fragment);
            }

            @Override
            public void inject(AccountSettingListFragment fragment) {
               injectAccountSettingListFragmentMembers(fragment);
            }

            @Override
            public void injectAvailableAssetListFragment(AvailableAssetListFragment fragment) {
               injectAvailableAssetListFragmentMembers(fragment);
            }

            @Override
            public void inject(EditCardFragment fragment) {
               injectEditCardFragmentMembers(fragment);
            }

            @Override
            public void injectSelectCurrencyFragment(SelectCurrencyFragment fragment) {
               injectSelectCurrencyFragmentMembers(fragment);
            }

            @Override
            public void inject(AuthIdentityFragment fragment) {
               injectAuthIdentityFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(AutoSyncAccountFragment fragment) {
               injectAutoSyncAccountFragmentMembers(fragment);
            }

            @Override
            public void inject(InstallmentStatisticsFragment fragment) {
               injectInstallmentStatisticsFragmentMembers(fragment);
            }

            @Override
            public void inject(DemandDepositSettingFragment fragment) {
               injectDemandDepositSettingFragmentMembers(fragment);
            }

            @Override
            public void inject(AccountListFragment fragment) {
               injectAccountListFragmentMembers(fragment);
            }

            @Override
            public void injectWebViewFragment(WebViewFragment fragment) {
               injectWebViewFragmentMembers(fragment);
            }

            @Override
            public void injectIncomeStatementFilterFragment(IncomeStatementFilterFragment fragment) {
               injectIncomeStatementFilterFragmentMembers(fragment);
            }

            @Override
            public void injectAddPaymentFragment(AddPaymentFragment fragment) {
               injectAddPaymentFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(SupportFragment fragment) {
               injectSupportFragmentMembers(fragment);
            }

            @Override
            public void inject(InstallmentTermsFragment fragment) {
               injectInstallmentTermsFragmentMembers(fragment);
            }

            @Override
            public void injectModifyBankLoginFragment(ModifyBankLoginFragment fragment) {
               injectModifyBankLoginFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(SelectedTagFragment fragment) {
               injectSelectedTagFragmentMembers(fragment);
            }

            @Override
            public void injectSyncRecordFragment(SyncRecordFragment fragment) {
               injectSyncRecordFragmentMembers(fragment);
            }

            @Override
            public void inject(ManualAssetSettingFragment fragment) {
               injectManualAssetSettingFragmentMembers(fragment);
            }

            @Override
            public void injectUndecidedTransferFragment(UndecidedTransferFragment fragment) {
               injectUndecidedTransferFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(ProfileTabContainerFragment fragment) {
               injectProfileTabContainerFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(SecuritiesTypeFragment fragment) {
               injectSecuritiesTypeFragmentMembers(fragment);
            }

            @Override
            public void injectBuildInvoiceFragment(BuildInvoiceFragment fragment) {
               injectBuildInvoiceFragmentMembers(fragment);
            }

            @Override
            public void inject(RegisterPhoneFragment fragment) {
               injectRegisterPhoneFragmentMembers(fragment);
            }

            /**
             * LockFragment is routed to the injector that adds AppStatusChecker.
             */
            @Override
            public void inject(LockFragment fragment) {
               injectLockFragmentMembers(fragment);
            }

            @Override
            public void inject(SecuritySettingFragment fragment) {
               injectSecuritySettingFragmentMembers(fragment);
            }

            @Override
            public void inject(BankSettingScopeFragment fragment) {
               injectBankSettingScopeFragmentMembers(fragment);
            }

            @Override
            public void inject(SecuritiesTransactionFilterFragment fragment) {
               injectSecuritiesTransactionFilterFragmentMembers(fragment);
            }

            @Override
            public void injectSplitTransactionFragment(SplitTransactionFragment fragment) {
               injectSplitTransactionFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(EditorSummaryFragment fragment) {
               injectEditorSummaryFragmentMembers(fragment);
            }

            @Override
            public void inject(AgreeAuthSyncFragment fragment) {
               injectAgreeAuthSyncFragmentMembers(fragment);
            }

            @Override
            public void inject(TimeDepositSettingFragment fragment) {
               injectTimeDepositSettingFragmentMembers(fragment);
            }

            @Override
            public void inject(InstallmentVerifyFragment fragment) {
               injectInstallmentVerifyFragmentMembers(fragment);
            }

            /**
             * AccountListFragment2 is routed to injectAccountGroupFragmentMembers.
             */
            @Override
            public void inject(AccountListFragment2 fragment) {
               injectAccountGroupFragmentMembers(fragment);
            }

            @Override
            public void injectFragment(TransactionInfoFragment fragment) {
               injectTransactionInfoFragmentMembers(fragment);
            }

            @Override
            public void inject(SelectCardImageFragment fragment) {
               injectSelectCardImageFragmentMembers(fragment);
            }

            @Override
            public void inject(InterestRateFragment fragment) {
               injectInterestRateFragmentMembers(fragment);
            }

            @Override
            public void inject(InstallmentStatisticsItemFragment fragment) {
               injectInstallmentStatisticsItemFragmentMembers(fragment);
            }

            @Override
            public void inject(BudgetHistoryFragment fragment) {
               injectBudgetHistoryFragmentMembers(fragment);
            }

            /**
             * Nothing to inject for this dialog.
             */
            @Override
            public void inject(ApplyReasonDialogFragment dialog) {}

            @Override
            public void injectFragment(PasswordDialog dialog) {
               // Set by direct field assignment rather than through a members injector. The shared
               // AuthRepository may build ApiService and the whole HTTP chain on first use.
               dialog.authRepository = singletonC.getAuthRepository();
            }

            /**
             * Nothing to inject for this dialog either.
             */
            @Override
            public void inject(AutoSyncTimeSlotFragment dialog) {}
         }

         /**
          * Requires a Fragment before build; each build yields a new FragmentCImpl over the same
          * activity component.
          */
         private static final class FragmentCBuilder implements FragmentComponentBuilder {
            private Fragment fragment;

            private final SingletonComponent singletonC;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ActivityCImpl activityCImpl;

            private FragmentCBuilder(SingletonComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
               this.singletonC = singletonC;
               this.activityRetainedCImpl = activityRetainedCImpl;
               this.activityCImpl = activityCImpl;
            }

            @Override
            public UiEntryPoints build() {
               // Throws when fragment was never supplied.
               Preconditions.checkBuilderRequirement(fragment, Fragment.class);
               return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
            }

            @Override
            public FragmentCBuilder fragment(Fragment fragment) {
               // A null fragment is rejected here.
               this.fragment = Preconditions.checkNotNull(fragment);
               return this;
            }
         }
      }

      /**
       * Requires an Activity before build; each build yields a new ActivityCImpl over the same
       * retained component.
       */
      private static final class ActivityCBuilder implements ActivityComponentBuilder {
         private Activity activity;

         private final SingletonComponent singletonC;

         private final ActivityRetainedCImpl activityRetainedCImpl;

         private ActivityCBuilder(SingletonComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
         }

         @Override
         public ActivityCBuilder activity(Activity activity) {
            // A null activity is rejected here.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
         }

         @Override
         public ActivityEntryPoints build() {
            // Throws when activity was never supplied.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
         }
      }
   }

   /**
    * Worker counterpart of SwitchingProvider: ids 0 to 2 pick a worker factory, and each get
    * returns a new factory object.
    */
   private static final class WorkerSwitchingProvider<T> implements Provider<T> {
      private final SingletonComponent singletonC;

      private final int id;

      @Override
      public T get() {
         switch(this.id) {
         	case 0:
         		return (T) this.singletonC.newBaseRunWorkerFactory();
         	case 1:
         		return (T) this.singletonC.newSendFcmTokenWorkerFactory();
         	case 2:
         		return (T) this.singletonC.newSyncCheckWorkerFactory();
         	default:
         		// An id outside 0 to 2 means a provider method and this switch disagree.
         		throw new AssertionError(this.id);
         }
      }

      private WorkerSwitchingProvider(SingletonComponent singletonC, int id) {
         this.singletonC = singletonC;
         this.id = id;
      }
   }

   /**
    * Builds retained components; the SavedStateHandleHolder passed in is not kept.
    */
   private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
      private final SingletonComponent singletonC;

      private ActivityRetainedCBuilder(SingletonComponent singletonC) {
         this.singletonC = singletonC;
      }

      @Override
      public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
         // Returns the builder unchanged.
         return this;
      }

      @Override
      public ActivityRetainedComponentBase build() {
         // Each build returns a new retained component over this singleton.
         return new ActivityRetainedCImpl(singletonC);
      }
   }

   /**
    * Marks a memoized field that is not built yet.
    */
   private static final class MemoizedSentinel {}

   /**
    * Returns the new instance, unless building it already stored a different one in the field.
    */
   private static Object reentrantCheck(Object currentInstance, Object newInstance) {
      // Example: building X leads back into X's getter on the same thread. The monitor is
      // reentrant, so the inner call builds A and stores it. Back in the outer call the current
      // value is A and the new one is B; A != B, so this throws. If the field still holds the
      // sentinel, or both calls produced the same object, the new instance is returned.
      if (!(currentInstance instanceof MemoizedSentinel) && currentInstance != newInstance) {
         throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
               + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
      }
      return newInstance;
   }

   /**
    * The view-model keys by class, as Dagger 2.54's InternalFactoryFactory takes them.
    */
   private static Map<Class<?>, Boolean> classKeys(Set<String> names) {
      // A set holds no duplicates, so each name gets one true entry; LazyClassKeyMap then resolves
      // the names to classes on lookup.
      Map<String, Boolean> keys = new HashMap<>();
      for (String name : names) {
         keys.put(name, true);
      }
      return LazyClassKeyMap.of(keys);
   }

   /**
    * The module is the only required input. build() returns the SingletonComponentBase type, so callers see
    * only the methods declared there.
    */
   public static final class Builder {
      /**
       * Null until applicationContextModule is called.
       */
      private ApplicationContextModule applicationContextModule;

      /**
       * Private, so builder() is the way to obtain one.
       */
      private Builder() {}

      public Builder applicationContextModule(ApplicationContextModule module) {
         // A null module is rejected here.
         applicationContextModule = Preconditions.checkNotNull(module);
         return this;
      }

      public SingletonComponentBase build() {
         // Throws if applicationContextModule was never called, so the module must be supplied
         // before build.
         Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
         // The module is the constructor's sole argument; each build creates a separate graph with
         // its own caches.
         return new SingletonComponent(applicationContextModule);
      }
   }
}
