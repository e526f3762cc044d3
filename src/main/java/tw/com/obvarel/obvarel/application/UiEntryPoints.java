package tw.com.obvarel.obvarel.application;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import tw.com.obvarel.obvarel.ui.asset.AssetTrendComponent;
import tw.com.obvarel.obvarel.ui.auth.ResetPasswordFragmentInjector;
import tw.com.obvarel.obvarel.ui.auth.BindIdentificationFragmentInjector;
import tw.com.obvarel.obvarel.ui.auth.DeviceManagerFragmentInjector;
import tw.com.obvarel.obvarel.ui.auth.TermsRegisterFragmentInjector;
import tw.com.obvarel.obvarel.ui.auth.RegisterIntroductionFragmentInjector;
import tw.com.obvarel.obvarel.ui.auth.LockFragmentInjector;
import tw.com.obvarel.obvarel.ui.auth.ForgotPasswordFragmentInjector;
import tw.com.obvarel.obvarel.ui.auth.RegisterPhoneFragmentInjector;
import tw.com.obvarel.obvarel.ui.auth.BindAccountFragmentInjector;
import tw.com.obvarel.obvarel.ui.auth.VerifyCodeFragmentInjector;
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncTimeSlotFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.SelectBillFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.PaySuccessFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.SelectCompanyFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.BillFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.UnpaidBillFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentTrialCalFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentVerifyFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.WithholdingListFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.AddPaymentFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.BillDetailFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.SelectFunctionFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.BindManagementFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.BillPayFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.PaymentHistoryFragmentInjector;
import tw.com.obvarel.obvarel.ui.bill.PaymentRecordDetailFragmentInjector;
import tw.com.obvarel.obvarel.ui.budget.BudgetEditableFragmentInjector;
import tw.com.obvarel.obvarel.ui.budget.BudgetSelectAssetFragmentInjector;
import tw.com.obvarel.obvarel.ui.budget.BudgetSelectCategoryFragmentInjector;
import tw.com.obvarel.obvarel.ui.build_account.BuildCashAccountFragmentInjector;
import tw.com.obvarel.obvarel.ui.build_account.auth.LinkBankFragmentInjector;
import tw.com.obvarel.obvarel.ui.build_account.auth.BankAuthSyncStepFragmentInjector;
import tw.com.obvarel.obvarel.ui.build_account.auth.ChoiceBankAuthFragmentInjector;
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountSelectedFragmentInjector;
import tw.com.obvarel.obvarel.ui.build_account.ModifyBankLoginFragmentInjector;
import tw.com.obvarel.obvarel.ui.build_account.BuildInvoiceFragmentInjector;
import tw.com.obvarel.obvarel.ui.build_account.SelectCurrencyFragmentInjector;
import tw.com.obvarel.obvarel.ui.build_account.SyncAccountTypeFragmentInjector;
import tw.com.obvarel.obvarel.ui.build_account.AccountSyncFragmentInjector;
import tw.com.obvarel.obvarel.ui.category.ChangeCategoryFragmentInjector;
import tw.com.obvarel.obvarel.ui.financialproducts.LoanInfoFragmentInjector;
import tw.com.obvarel.obvarel.ui.financialproducts.MyRateReminderFragmentInjector;
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateListFragmentInjector;
import tw.com.obvarel.obvarel.ui.financialproducts.InterestRateFragmentInjector;
import tw.com.obvarel.obvarel.ui.invoice.InvoiceFragmentInjector;
import tw.com.obvarel.obvarel.ui.main.account.ApplyReasonDialogFragmentInjector;
import tw.com.obvarel.obvarel.ui.main.account.AccountCodeFragmentInjector;
import tw.com.obvarel.obvarel.ui.main.account.BankSettingScopeFragmentInjector;
import tw.com.obvarel.obvarel.ui.main.account.AccountSortFragmentInjector;
import tw.com.obvarel.obvarel.ui.main.account.SelectCardImageFragmentInjector;
import tw.com.obvarel.obvarel.ui.main.account.AccountTabContainerFragmentInjector;
import tw.com.obvarel.obvarel.ui.main.home.HomeFragmentInjector;
import tw.com.obvarel.obvarel.ui.main.home.HomeTabContainerFragmentInjector;
import tw.com.obvarel.obvarel.ui.main.profile.ProfileFragmentInjector;
import tw.com.obvarel.obvarel.ui.main.profile.UserInfoEditFragmentInjector;
import tw.com.obvarel.obvarel.ui.main.transaction.TransactionListFragmentInjector;
import tw.com.obvarel.obvarel.ui.rule.WordRuleFragmentInjector;
import tw.com.obvarel.obvarel.ui.securities.SecuritiesTypeFragmentInjector;
import tw.com.obvarel.obvarel.ui.securities.TransactionInfoFragmentInjector;
import tw.com.obvarel.obvarel.ui.settings.TimeDepositSettingFragmentGeneratedInjector;
import tw.com.obvarel.obvarel.ui.settings.ManualAssetSettingFragmentGeneratedInjector;
import tw.com.obvarel.obvarel.ui.settings.InvestmentSettingFragmentGeneratedInjector;
import tw.com.obvarel.obvarel.ui.settings.DemandDepositSettingFragmentGeneratedInjector;
import tw.com.obvarel.obvarel.ui.settings.CreditCardSettingFragmentGeneratedInjector;
import tw.com.obvarel.obvarel.ui.settings.InsuranceSettingFragmentGeneratedInjector;
import tw.com.obvarel.obvarel.ui.support.SupportFragmentInjector;
import tw.com.obvarel.obvarel.ui.tag.TagManagerFragmentInjector;

/**
 * Gathers the fragment-, view- and dialog-level injector interfaces into one abstract type with an
 * empty body, so one component class can answer every cast those screens make. A class that casts
 * its component to an interface missing from this list still compiles, but the cast throws
 * ClassCastException at runtime. The order of the list has no effect, and mixing imported simple
 * names with fully qualified names changes nothing. Listing the same interface twice is a compile
 * error. So is importing a second type whose simple name is already imported; when names collide,
 * write the fully qualified name instead. Two listed interfaces may share a method name only if
 * the parameter types differ or the return types agree; otherwise this class stops compiling. Here
 * DefaultViewModelFactories is the imported lifecycle type, so DefaultViewModelFactories.FragmentEntryPoint names its nested type, unlike GeneratedComponent and FragmentComponent,
 * which are written in full.
 */
public abstract class UiEntryPoints implements dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent,
        tw.com.obvarel.obvarel.ui.asset.AssetComponent,
        tw.com.obvarel.obvarel.ui.asset.AssetFragmentComponent, AssetTrendComponent,
        tw.com.obvarel.obvarel.ui.auth.LoginFragmentInjector,
        tw.com.obvarel.obvarel.ui.auth.AuthIdentityFragmentInjector, BindAccountFragmentInjector, BindIdentificationFragmentInjector, DeviceManagerFragmentInjector,
        ForgotPasswordFragmentInjector, LockFragmentInjector, ResetPasswordFragmentInjector, RegisterIntroductionFragmentInjector, RegisterPhoneFragmentInjector,
        TermsRegisterFragmentInjector, VerifyCodeFragmentInjector,
        tw.com.obvarel.obvarel.ui.autosync.AutoSyncAccountFragmentInjector,
        tw.com.obvarel.obvarel.ui.autosync.AutoSyncSettingFragmentInjector, AutoSyncTimeSlotFragmentInjector,
        tw.com.obvarel.obvarel.ui.bill.AvailableAssetListFragmentInjector, tw.com.obvarel.obvarel.ui.bill.FunctionDetailFragmentInjector,
        WithholdingListFragmentInjector, BillDetailFragmentInjector, BillFragmentInjector, BindManagementFragmentInjector, PaymentHistoryFragmentInjector,
        PaySuccessFragmentInjector, AddPaymentFragmentInjector, BillPayFragmentInjector, SelectBillFragmentInjector, SelectCompanyFragmentInjector,
        UnpaidBillFragmentInjector, SelectFunctionFragmentInjector, PaymentRecordDetailFragmentInjector,
        tw.com.obvarel.obvarel.ui.bill.installment.InstallmentApplyResultFragmentInjector,
        tw.com.obvarel.obvarel.ui.bill.installment.InstallmentCheckFragmentInjector,
        tw.com.obvarel.obvarel.ui.bill.installment.InstallmentDetailFragmentInjector,
        tw.com.obvarel.obvarel.ui.bill.installment.InstallmentTermsFragmentInjector, InstallmentTrialCalFragmentInjector, InstallmentVerifyFragmentInjector,
        tw.com.obvarel.obvarel.ui.budget.BudgetDetailFragmentInjector, BudgetEditableFragmentInjector,
        tw.com.obvarel.obvarel.ui.budget.BudgetHistoryFragmentInjector,
        tw.com.obvarel.obvarel.ui.budget.BudgetListFragmentInjector, BudgetSelectAssetFragmentInjector,
        BudgetSelectCategoryFragmentInjector,
        tw.com.obvarel.obvarel.ui.build_account.BuildAccountFragmentInjector,
        tw.com.obvarel.obvarel.ui.build_account.BankLoginFragmentInjector, BuildAccountSelectedFragmentInjector,
        BuildInvoiceFragmentInjector, BuildCashAccountFragmentInjector, AccountSyncFragmentInjector, ModifyBankLoginFragmentInjector,
        SelectCurrencyFragmentInjector, SyncAccountTypeFragmentInjector,
        tw.com.obvarel.obvarel.ui.build_account.auth.BankAuthConfirmProfileFragmentInjector,
        tw.com.obvarel.obvarel.ui.build_account.auth.AgreeAuthSyncFragmentInjector, BankAuthSyncStepFragmentInjector,
        ChoiceBankAuthFragmentInjector, LinkBankFragmentInjector,
        tw.com.obvarel.obvarel.ui.category.CategoryDetailFragmentInjector,
        tw.com.obvarel.obvarel.ui.category.CategoryManagerFragmentInjector, ChangeCategoryFragmentInjector,
        tw.com.obvarel.obvarel.ui.custom.dialog.PasswordDialogInjector,
        tw.com.obvarel.obvarel.ui.financialproducts.AddRateReminderFragmentInjector,
        tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragmentInjector,
        tw.com.obvarel.obvarel.ui.financialproducts.AddReminderListFragmentInjector,
        tw.com.obvarel.obvarel.ui.financialproducts.BankGoConfirmFragmentInjector, ExchangeRateListFragmentInjector, InterestRateFragmentInjector,
        LoanInfoFragmentInjector, MyRateReminderFragmentInjector,
        tw.com.obvarel.obvarel.ui.installment.InstallmentStatisticsFragmentInjector,
        tw.com.obvarel.obvarel.ui.installment.InstallmentStatisticsItemFragmentInjector,
        tw.com.obvarel.obvarel.ui.investment.InvestmentHoldAssetFragmentInjector,
        tw.com.obvarel.obvarel.ui.investment.InvestmentCountsFragmentInjector, InvoiceFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.account.AccountFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.account.InsuranceDetailFragmentInjector, AccountSortFragmentInjector,
        AccountTabContainerFragmentInjector, ApplyReasonDialogFragmentInjector, tw.com.obvarel.obvarel.ui.main.account.AccountListFragmentInjector, BankSettingScopeFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.account.AccountListFragment2Injector,
        tw.com.obvarel.obvarel.ui.main.account.EditCardFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.account.ManualAssetDetailFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.account.CreditCardAssetDetailFragmentInjector, AccountCodeFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.account.AccountSettingListFragmentInjector, SelectCardImageFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.home.FinancialPredictionFragmentInjector, HomeFragmentInjector, HomeTabContainerFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.notification.AnnounceCenterFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.notification.SyncRecordFragmentInjector, ProfileFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.profile.ProfileTabContainerFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.profile.PushSettingFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.profile.RedemptionSucFragmentInjector, UserInfoEditFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.transaction.IncomeStatementFilterFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.transaction.TransactionTabContainerFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.transaction.CategoryRateFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.transaction.CategoryToTransactionListFragmentInjector, TransactionListFragmentInjector,
        tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailV2FragmentInjector,
        tw.com.obvarel.obvarel.ui.main.trend.TrendFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.webview.WebViewFragmentInjector,
        tw.com.obvarel.obvarel.ui.maintenance.PolicyUpdatedFragmentInjector,
        tw.com.obvarel.obvarel.ui.rule.RuleManagerFragmentInjector,
        tw.com.obvarel.obvarel.ui.rule.ThenRulesFragmentInjector,
        tw.com.obvarel.obvarel.ui.rule.CheckedRuleFragmentInjector,
        tw.com.obvarel.obvarel.ui.rule.CreateRuleFragmentInjector, WordRuleFragmentInjector,
        tw.com.obvarel.obvarel.ui.securities.HoldingInfoFragmentInjector,
        tw.com.obvarel.obvarel.ui.securities.SecuritiesAssetDetailFragmentInjector,
        tw.com.obvarel.obvarel.ui.securities.SecuritiesTransactionFilterFragmentInjector, SecuritiesTypeFragmentInjector,
        TransactionInfoFragmentInjector, tw.com.obvarel.obvarel.ui.security.SecuritySettingFragmentInjector,
        InsuranceSettingFragmentGeneratedInjector,
        tw.com.obvarel.obvarel.ui.settings.LoanSettingFragmentGeneratedInjector, InvestmentSettingFragmentGeneratedInjector, CreditCardSettingFragmentGeneratedInjector,
        DemandDepositSettingFragmentGeneratedInjector, ManualAssetSettingFragmentGeneratedInjector, TimeDepositSettingFragmentGeneratedInjector,
        tw.com.obvarel.obvarel.ui.support.ImagePreviewFragmentInjector,
        tw.com.obvarel.obvarel.ui.support.SupportAlbumFragmentInjector, SupportFragmentInjector,
        tw.com.obvarel.obvarel.ui.tag.RemovedTagRuleFragmentInjector, tw.com.obvarel.obvarel.ui.tag.SelectedTagFragmentInjector,
        TagManagerFragmentInjector,
        tw.com.obvarel.obvarel.ui.transaction.detail.EditorSummaryFragmentInjector,
        tw.com.obvarel.obvarel.ui.transaction.split.SplitTransactionFragmentInjector,
        tw.com.obvarel.obvarel.ui.transaction.split.ModifySplitTransactionFragmentInjector,
        tw.com.obvarel.obvarel.ui.undecided.UndecidedCategoryFragmentInjector,
        tw.com.obvarel.obvarel.ui.undecided.UndecidedTransferFragmentInjector,
        tw.com.obvarel.obvarel.ui.main.transaction.IncomeStatementFragmentInjector {

}
