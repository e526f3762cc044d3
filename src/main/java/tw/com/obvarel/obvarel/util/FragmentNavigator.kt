/*
 * Turns screen changes into FragmentManager transactions. Most show and replaceWith methods begin
 * a transaction on the manager they are given, add or replace one screen in a fixed or
 * caller-chosen container, pass arguments through a Bundle built by bundleOf, and commit. Most of
 * them also record a back-stack entry named after the screen's TAG. Some methods first call
 * findTopBaseFragment and remove that screen in the same transaction, so popping the entry brings
 * it back. Screens added by class are built by the FragmentManager from the class and the Bundle,
 * while others come from their own newInstance or create factories. The pop and lookup helpers
 * match by string, so they only find screens whose show method used that same string as the tag or
 * the back-stack name.
 */
package tw.com.obvarel.obvarel.util

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.model2.AccountSchema
import app.model2.AssetSchema
import app.model2.Category
import app.model2.CurrencyAvgRate
import app.model2.CurrencyReminder3
import app.model2.InstallmentBean
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.ui.asset.AssetDetailFragment
import tw.com.obvarel.obvarel.ui.asset.AssetFragment
import tw.com.obvarel.obvarel.ui.asset.AssetTrendFragment
import tw.com.obvarel.obvarel.ui.auth.AuthIdentityFragment
import tw.com.obvarel.obvarel.ui.auth.AuthPasswordFragment
import tw.com.obvarel.obvarel.ui.auth.BindAccountFragment
import tw.com.obvarel.obvarel.ui.auth.BindIdentificationFragment
import tw.com.obvarel.obvarel.ui.auth.DeviceManagerFragment
import tw.com.obvarel.obvarel.ui.auth.ForgotPasswordFragment
import tw.com.obvarel.obvarel.ui.auth.LockFragment
import tw.com.obvarel.obvarel.ui.auth.LoginFragment
import tw.com.obvarel.obvarel.ui.auth.RegisterIntroductionFragment
import tw.com.obvarel.obvarel.ui.auth.RegisterPhoneFragment
import tw.com.obvarel.obvarel.ui.auth.ResetPasswordFragment
import tw.com.obvarel.obvarel.ui.auth.TermsRegisterFragment
import tw.com.obvarel.obvarel.ui.auth.VerifyCodeFragment
import tw.com.obvarel.obvarel.ui.autosync.AutoSyncAccountFragment
import tw.com.obvarel.obvarel.ui.base.BaseFragment
import tw.com.obvarel.obvarel.ui.bill.AddPaymentFragment
import tw.com.obvarel.obvarel.ui.bill.AvailableAssetListFragment
import tw.com.obvarel.obvarel.ui.bill.BillDetailFragment
import tw.com.obvarel.obvarel.ui.bill.BillFragment
import tw.com.obvarel.obvarel.ui.bill.BillPayFragment
import tw.com.obvarel.obvarel.ui.bill.BindManagementFragment
import tw.com.obvarel.obvarel.ui.bill.FunctionDetailFragment
import tw.com.obvarel.obvarel.ui.bill.PaySuccessFragment
import tw.com.obvarel.obvarel.ui.bill.PaymentRecordDetailFragment
import tw.com.obvarel.obvarel.ui.bill.SelectBillFragment
import tw.com.obvarel.obvarel.ui.bill.SelectCompanyFragment
import tw.com.obvarel.obvarel.ui.bill.SelectFunctionFragment
import tw.com.obvarel.obvarel.ui.bill.WithholdingListFragment
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentApplyResultFragment
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentCheckFragment
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentDetailFragment
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentTermsFragment
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentTrialCalFragment
import tw.com.obvarel.obvarel.ui.bill.installment.InstallmentVerifyFragment
import tw.com.obvarel.obvarel.ui.budget.BudgetDetailFragment
import tw.com.obvarel.obvarel.ui.budget.BudgetEditableFragment
import tw.com.obvarel.obvarel.ui.budget.BudgetHistoryFragment
import tw.com.obvarel.obvarel.ui.budget.BudgetListFragment
import tw.com.obvarel.obvarel.ui.budget.BudgetSelectAssetFragment
import tw.com.obvarel.obvarel.ui.budget.BudgetSelectCategoryFragment
import tw.com.obvarel.obvarel.ui.build_account.AccountSyncFragment
import tw.com.obvarel.obvarel.ui.build_account.ModifyBankLoginFragment
import tw.com.obvarel.obvarel.ui.build_account.BankLoginFragment
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountFragment
import tw.com.obvarel.obvarel.ui.build_account.BuildAccountSelectedFragment
import tw.com.obvarel.obvarel.ui.build_account.BuildCashAccountFragment
import tw.com.obvarel.obvarel.ui.build_account.BuildInvoiceFragment
import tw.com.obvarel.obvarel.ui.build_account.SelectCurrencyFragment
import tw.com.obvarel.obvarel.ui.build_account.SyncAccountTypeFragment
import tw.com.obvarel.obvarel.ui.build_account.auth.AgreeAuthSyncFragment
import tw.com.obvarel.obvarel.ui.build_account.auth.BankAuthConfirmProfileFragment
import tw.com.obvarel.obvarel.ui.build_account.auth.BankAuthSyncStepFragment
import tw.com.obvarel.obvarel.ui.build_account.auth.ChoiceBankAuthFragment
import tw.com.obvarel.obvarel.ui.build_account.auth.LinkBankFragment
import tw.com.obvarel.obvarel.ui.category.CategoryDetailFragment
import tw.com.obvarel.obvarel.ui.category.CategoryManagerFragment
import tw.com.obvarel.obvarel.ui.category.ChangeCategoryFragment
import tw.com.obvarel.obvarel.ui.financialproducts.AddRateReminderFragment
import tw.com.obvarel.obvarel.ui.financialproducts.AddReminderListFragment
import tw.com.obvarel.obvarel.ui.financialproducts.BankGoConfirmFragment
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateFragment
import tw.com.obvarel.obvarel.ui.financialproducts.ExchangeRateListFragment
import tw.com.obvarel.obvarel.ui.financialproducts.InterestRateFragment
import tw.com.obvarel.obvarel.ui.financialproducts.LoanInfoFragment
import tw.com.obvarel.obvarel.ui.financialproducts.MyRateReminderFragment
import tw.com.obvarel.obvarel.ui.installment.InstallmentStatisticsFragment
import tw.com.obvarel.obvarel.ui.installment.InstallmentStatisticsItemFragment
import tw.com.obvarel.obvarel.ui.investment.InvestmentCountsFragment
import tw.com.obvarel.obvarel.ui.investment.InvestmentHoldAssetFragment
import tw.com.obvarel.obvarel.ui.invoice.InvoiceListFragment
import tw.com.obvarel.obvarel.ui.main.account.AccountCodeFragment
import tw.com.obvarel.obvarel.ui.main.account.AccountFragment
import tw.com.obvarel.obvarel.ui.main.account.AccountListFragment
import tw.com.obvarel.obvarel.ui.main.account.AccountListFragment2
import tw.com.obvarel.obvarel.ui.main.account.AccountSettingListFragment
import tw.com.obvarel.obvarel.ui.main.account.AccountSortFragment
import tw.com.obvarel.obvarel.ui.main.account.BankSettingScopeFragment
import tw.com.obvarel.obvarel.ui.main.account.CreditCardAssetDetailFragment
import tw.com.obvarel.obvarel.ui.main.account.EditCardFragment
import tw.com.obvarel.obvarel.ui.main.account.InsuranceDetailFragment
import tw.com.obvarel.obvarel.ui.main.account.ManualAssetDetailFragment
import tw.com.obvarel.obvarel.ui.main.account.SelectCardImageFragment
import tw.com.obvarel.obvarel.ui.main.home.FinancialPredictionFragment
import tw.com.obvarel.obvarel.ui.main.home.HomeFragment
import tw.com.obvarel.obvarel.ui.main.notification.AnnounceCenterFragment
import tw.com.obvarel.obvarel.ui.main.notification.SyncRecordFragment
import tw.com.obvarel.obvarel.ui.main.profile.ProfileFragment
import tw.com.obvarel.obvarel.ui.main.profile.PushSettingFragment
import tw.com.obvarel.obvarel.ui.main.profile.UserInfoEditFragment
import tw.com.obvarel.obvarel.ui.main.transaction.CategoryToTransactionListFragment
import tw.com.obvarel.obvarel.ui.main.transaction.IncomeStatementFilterFragment
import tw.com.obvarel.obvarel.ui.main.transaction.IncomeStatementFragment
import tw.com.obvarel.obvarel.ui.main.trend.TrendFragment
import tw.com.obvarel.obvarel.ui.main.webview.AnnualReviewFragment
import tw.com.obvarel.obvarel.ui.maintenance.AppUpgradeFragment
import tw.com.obvarel.obvarel.ui.maintenance.MaintenanceFragment
import tw.com.obvarel.obvarel.ui.maintenance.PolicyUpdatedFragment
import tw.com.obvarel.obvarel.ui.rule.CheckedRuleFragment
import tw.com.obvarel.obvarel.ui.rule.CreateRuleFragment
import tw.com.obvarel.obvarel.ui.rule.RuleManagerFragment
import tw.com.obvarel.obvarel.ui.rule.ThenRulesFragment
import tw.com.obvarel.obvarel.ui.rule.WordRuleFragment
import tw.com.obvarel.obvarel.ui.securities.HoldingInfoFragment
import tw.com.obvarel.obvarel.ui.securities.HoldingState
import tw.com.obvarel.obvarel.ui.securities.SecuritiesAssetDetailFragment
import tw.com.obvarel.obvarel.ui.securities.SecuritiesTransactionFilterFragment
import tw.com.obvarel.obvarel.ui.securities.TransactionInfoFragment
import tw.com.obvarel.obvarel.ui.security.SecuritySettingFragment
import tw.com.obvarel.obvarel.ui.settings.InsuranceSettingFragment
import tw.com.obvarel.obvarel.ui.settings.LoanSettingFragment
import tw.com.obvarel.obvarel.ui.settings.InvestmentSettingFragment
import tw.com.obvarel.obvarel.ui.settings.CreditCardSettingFragment
import tw.com.obvarel.obvarel.ui.settings.DemandDepositSettingFragment
import tw.com.obvarel.obvarel.ui.settings.ManualAssetSettingFragment
import tw.com.obvarel.obvarel.ui.settings.TimeDepositSettingFragment
import tw.com.obvarel.obvarel.ui.support.ImagePreviewFragment
import tw.com.obvarel.obvarel.ui.support.SupportAlbumFragment
import tw.com.obvarel.obvarel.ui.support.SupportFragment
import tw.com.obvarel.obvarel.ui.tag.RemovedTagRuleFragment
import tw.com.obvarel.obvarel.ui.tag.SelectedTagFragment
import tw.com.obvarel.obvarel.ui.tag.TagManagerFragment
import tw.com.obvarel.obvarel.ui.transaction.detail.EditorSummaryFragment
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailV2Fragment
import tw.com.obvarel.obvarel.ui.transaction.detail.TransactionDetailActivity
import tw.com.obvarel.obvarel.ui.undecided.UndecidedCategoryFragment
import tw.com.obvarel.obvarel.ui.undecided.UndecidedTransferFragment
import java.math.BigDecimal

/**
 * Fragment 導航工具類
 * 封裝重複的 FragmentTransaction 模式，減少代碼冗餘
 */
object FragmentNavigator {

    /**
     * Removes the newest attached BaseFragment and adds the settings screen in one transaction, so
     * only the new screen stays in the container. Popping the CreditCardSettingFragment.TAG entry
     * reverses both steps and re-adds the removed screen. The new fragment has no tag, so
     * findFragmentByTag cannot locate it.
     */
    fun showCreditCardSettingFragment(fragmentManager: FragmentManager, bookId: Int, containerId: Int) {
        // The lookup runs before the transaction starts, so it reads the manager's current list.
        // When no BaseFragment is attached it returns null and nothing is removed.
        val topFragment = findTopBaseFragment(fragmentManager)
        val transaction = fragmentManager.beginTransaction().apply {
            // Removing a fragment that is recorded on the back stack destroys its view but keeps
            // the instance in the entry, so popping re-creates its view with the state it had.
            topFragment?.let { remove(it) }
            add(containerId, CreditCardSettingFragment.newInstance(bookId))
            addToBackStack(CreditCardSettingFragment.TAG)
        }
        // commit only schedules the transaction. The new screen appears, and findTopBaseFragment
        // can see it, only after the manager runs the transaction on the main thread. commit
        // throws IllegalStateException if the host has already saved its state.
        transaction.commit()
    }

    /**
     * Adds on top of whatever R.id.tabContainer already holds, so the screen below keeps its view.
     * The manager builds the fragment from its class with no arguments.
     */
    fun showPushSettingFragment(fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction()
            .apply {
                add(
                    R.id.tabContainer,
                    PushSettingFragment::class.java,
                    null,
                    PushSettingFragment.TAG
                )
                // The same TAG string is used as both the fragment tag and the back-stack name, so
                // Back, findFragmentByTag and a pop by name all reach this screen.
                addToBackStack(PushSettingFragment.TAG)

            }.commit()
    }

    /**
     * containerId defaults to R.id.tabContainer but sits before required parameters, so callers
     * must use named arguments to omit it. accountId and accountType reach the screen through
     * AccountFragment.newInstance.
     */
    fun showAccountFragment(
        fragmentManager: FragmentManager,
        containerId: Int = R.id.tabContainer,
        accountId: String,
        accountType: Int
    ) {
        val topFragment = findTopBaseFragment(fragmentManager)
        val transaction = fragmentManager.beginTransaction().apply {
            topFragment?.let { remove(it) }
            // The newly added fragment has no tag, so only its back-stack name AccountFragment.TAG
            // identifies it.
            add(containerId, AccountFragment.newInstance(accountId, accountType))
            addToBackStack(AccountFragment.TAG)
        }
        transaction.commit()
    }

    /**
     * Stores the account id as an Int under KEY_ACCOUNT_ID and the bank code under
     * EXTRA_BANK_CODE. A Bundle read with the wrong type returns the default, so the receiving
     * screen must read these keys with the same types.
     */
    fun showAccountBankFragment(
        fragmentManager: FragmentManager,
        containerId: Int,
        accountId: Int,
        bankCode: String
    ) {
        fragmentManager.beginTransaction().apply {
            // The bank login screen is layered over the caller's container and the current screen
            // is not removed. Back therefore shows the earlier screen at once, without re-creating
            // its view.
            add(
                containerId,
                ModifyBankLoginFragment::class.java,
                bundleOf(
                    "KEY_ACCOUNT_ID" to accountId,
                    "EXTRA_BANK_CODE" to bankCode
                ),
                ModifyBankLoginFragment.TAG
            )
            addToBackStack(ModifyBankLoginFragment.TAG)
        }.commit()
    }


    /**
     * EditCardFragment is added without a tag, so findFragmentByTag cannot find it. Its back-stack
     * name "SelectCardImageFragment" is shared with showCardImageFragment, and popping by that name
     * stops at the newest entry of either.
     */
    fun showEditCardFragment(
        fragmentManager: FragmentManager,
        bankId: Int,
        accountId: Int,
        cardNumber: String,
        cardName: String,
        bankCode: String,
        isApiConnected: Boolean,
        start: Int? = null,
        end: Int? = null
    ) {
        // Always targets R.id.container and leaves the current screen in place. start and end are
        // passed to newInstance unchanged, including when they are null.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                EditCardFragment.newInstance(
                    bankId,
                    accountId,
                    cardNumber,
                    cardName,
                    bankCode,
                    isApiConnected,
                    start,
                    end
                )
            )
            addToBackStack("SelectCardImageFragment")
        }.commit()
    }

    /**
     * The back-stack name is shared with showEditCardFragment; see the note there.
     */
    fun showCardImageFragment(
        fragmentManager: FragmentManager,
        isEdit: Boolean = false,
    ) {
        // Unlike showEditCardFragment, this method first removes the top BaseFragment, so after
        // the commit the card image picker is the only screen shown. isEdit defaults to false.
        val topFragment = findTopBaseFragment(fragmentManager)
        fragmentManager.beginTransaction().apply {
            topFragment?.let { remove(it) }
            add(R.id.container, SelectCardImageFragment.newInstance(isEdit))
            addToBackStack("SelectCardImageFragment")
        }.commit()
    }

    /**
     * 銀行綁定
     */
    fun showBindAccountFragment(fragmentManager: FragmentManager, container: Int, mode: Int) {
        // The mode is stored under EXTRA_MODE_KEY. The screen is added over the current one in the
        // given container, and BindAccountFragment.TAG names both the fragment and the entry, so
        // popBackStackImmediateByTag and hasFragmentWithTag can use that one string.
        fragmentManager
            .beginTransaction()
            .add(
                container,
                BindAccountFragment::class.java,
                bundleOf(
                    "EXTRA_MODE_KEY" to mode
                ), BindAccountFragment.TAG
            )
            .addToBackStack(BindAccountFragment.TAG)
            .commit()
    }
    /**
     * 銀行選項
     */
    fun showBankSettingScopeFragment(fragmentManager: FragmentManager, container: Int, account: AccountSchema){
        // bundleOf accepts the AccountSchema only if its runtime type is one it supports, such as
        // Parcelable or Serializable. Otherwise bundleOf throws IllegalArgumentException and the
        // transaction is never committed.
        fragmentManager
            .beginTransaction()
            .add(
                container,
                BankSettingScopeFragment::class.java,
                bundleOf(
                    "EXTRA_ACCOUNT_SCHEMA" to account
                ), BankSettingScopeFragment.TAG
            )
            .addToBackStack(BankSettingScopeFragment.TAG)
            .commit()
    }

    /**
     * apply on the manager only sets the scope; the chain is a normal add, addToBackStack and
     * commit. The schema goes under EXTRA_ACCOUNT_SCHEMA, the same key that
     * showBankSettingScopeFragment uses.
     */
    fun showAccountListFragment(fragmentManager: FragmentManager,container: Int, account: AccountSchema) {
        fragmentManager.apply {
            beginTransaction().add(
                container,
                AccountListFragment::class.java,
                bundleOf(
                    "EXTRA_ACCOUNT_SCHEMA" to account
                ),
                AccountListFragment.TAG
            )
                .addToBackStack(AccountListFragment.TAG)
                .commit()
        }
    }

    /**
     * Here the account id is a String under EXTRA_ACCOUNT_ID, while showInvoiceFragment puts a
     * nullable Int under the same key. Each receiving screen must read the type its own caller
     * wrote.
     */
    fun showAccountCodeFragment(
        fragmentManager: FragmentManager,
        containerId: Int,
        accountId: String,
        accountCode: String
    ) {
        fragmentManager.beginTransaction().apply {
            add(
                containerId,
                AccountCodeFragment::class.java,
                bundleOf(
                    "EXTRA_ACCOUNT_ID" to accountId,
                    "EXTRA_ACCOUNT_CODE" to accountCode
                ),
                AccountCodeFragment.TAG
            )
            addToBackStack(AccountCodeFragment.TAG)
        }.commit()
    }

    /**
     * containerId does not decide where this screen goes: it is passed to newInstance as data. The
     * fragment always replaces everything in R.id.container.
     */
    fun showBuildAccountSelectedFragment(
        fragmentManager: FragmentManager,
        containerId: Int,
        name: String
    ) {
        fragmentManager.beginTransaction().apply {
            val fragment = BuildAccountSelectedFragment.newInstance(
                containerId,
                name
            )
            val tag = BuildAccountSelectedFragment.TAG
            // replace removes every fragment currently in R.id.container before adding the new
            // one. Because the step is recorded, popping BuildAccountSelectedFragment.TAG re-adds
            // all of the removed fragments.
            replace(R.id.container, fragment, tag)
            addToBackStack(tag)
        }.commit()
    }

    /**
     * Adds the account-building entry screen over R.id.container with no arguments. It can be
     * found or popped by BuildAccountFragment.TAG.
     */
    fun showBuildAccountEntryFragment(
        fragmentManager: FragmentManager
    ) {
        fragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                BuildAccountFragment::class.java,
                null,
                BuildAccountFragment.TAG
            )
            addToBackStack(BuildAccountFragment.TAG)
        }.commit()
    }

    /**
     * The id goes through newInstance, so BuildCashAccountFragment chooses its own bundle keys.
     * Its TAG serves as both the tag and the back-stack name.
     */
    fun showBuildCashAccountFragment(
        fragmentManager: FragmentManager,
        id: Int
    ) {
        fragmentManager.beginTransaction().apply {
            val tag = BuildCashAccountFragment.TAG
            add(R.id.container, BuildCashAccountFragment.newInstance(id), tag)
            addToBackStack(tag)
        }.commit()
    }


    /**
     * Uses the literal SelectCurrencyFragment instead of a TAG constant. Any lookup or pop must
     * use exactly that string.
     */
    fun showCurrencySelectFragment(
        fragmentManager: FragmentManager,

    ) {
        val tag = "SelectCurrencyFragment"
        fragmentManager.beginTransaction().apply {
            add(R.id.container, SelectCurrencyFragment.newInstance(), tag)
            addToBackStack(tag)
        }.commit()
    }


    /**
     * 比對詞彙
     */
    fun showWordRuleFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the word-matching rule screen over R.id.container with no arguments, under
        // WordRuleFragment.TAG for both lookup and Back.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                WordRuleFragment::class.java,
                null,
                WordRuleFragment.TAG
            )
            addToBackStack(WordRuleFragment.TAG)
        }.commit()
    }

    fun showBuildAccountStepFragment(
        fragmentManager: FragmentManager
    ) {
        // Replaces every fragment in R.id.container with a BuildInvoiceFragment made by its
        // no-argument constructor. Back undoes the replace and restores the removed screens.
        fragmentManager.beginTransaction().apply {
            val tag = BuildInvoiceFragment.TAG
            replace(R.id.container, BuildInvoiceFragment(), tag)
            addToBackStack(tag)
        }.commit()

    }



    fun showIncomeStatementFilterFragment(
        fragmentManager: FragmentManager
    ) {
        // Layers the filter over the income screens in R.id.tabContainer. Because commit is
        // scheduled, the filter cannot be found by tag until the transaction has run.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                IncomeStatementFilterFragment::class.java,
                null,
                IncomeStatementFilterFragment.TAG
            )
            addToBackStack(IncomeStatementFilterFragment.TAG)
        }.commit()
    }

    /**
     * 收支明細帳本清單
     */
    fun showTransactionListFragment(
        fragmentManager: FragmentManager,
        flag: Int
    ) {
        // flag is stored under EXTRA_FLAG. replaceWithIncomeStatementFragment writes the fixed
        // value 2 under the same key for the same class.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                IncomeStatementFragment::class.java,
                bundleOf("EXTRA_FLAG" to flag),
                IncomeStatementFragment.TAG
            )
            addToBackStack(IncomeStatementFragment.TAG)
        }.commit()
    }

    /**
     * Shows the income statement with flag 2 without adding it to the back stack.
     */
    fun replaceWithIncomeStatementFragment(
        fragmentManager: FragmentManager
    ) {
        // With no back-stack entry, Back cannot remove this screen; it stays until another
        // transaction removes it. It is added over whatever R.id.tabContainer already holds.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                IncomeStatementFragment::class.java,
                bundleOf("EXTRA_FLAG" to 2),
                IncomeStatementFragment.TAG
            )
        }.commit()
    }

    /**
     * All three extras are optional. A null item, reminder or backTag is still written as a null
     * entry, so the keys are present either way. backTag is only passed on to the screen; this
     * method makes no back-stack call with it.
     */
    fun showAddRateReminderFragment(
        fragmentManager: FragmentManager,
        containerId: Int,
        item: CurrencyAvgRate? = null,
        backTag: String? = null,
        reminder: CurrencyReminder3? = null
    ) {
        // The same TAG names the fragment and its entry. A second call while one is open adds
        // another instance, and findFragmentByTag returns the newest of them.
        val tag = AddRateReminderFragment.TAG
        fragmentManager.beginTransaction().apply {
            add(containerId, AddRateReminderFragment::class.java, bundleOf(
                "CURRENCY_ITEM" to item,
                "REMINDER_ITEM" to reminder,
                "BACK_TAG" to backTag
            ), tag)
            addToBackStack(tag)
        }.commit()
    }

    /**
     * Adds the device list over R.id.tabContainer without arguments; popping its
     * DeviceManagerFragment.TAG entry removes it.
     */
    fun showDeviceManagerFragment(
        fragmentManager: FragmentManager
    ) {
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                DeviceManagerFragment::class.java,
                null,
                DeviceManagerFragment.TAG
            )
            addToBackStack(DeviceManagerFragment.TAG)
        }.commit()
    }

    /**
     * replace clears R.id.container and no back-stack entry is recorded, so Back cannot return to
     * the screens that were replaced.
     */
    fun showPolicyUpdatedFragment(
        fragmentManager: FragmentManager
    ) {
        fragmentManager.beginTransaction().apply {
            // setCustomAnimations applies only to operations added after it in the transaction, so
            // it must come before replace. The two-argument form sets only enter and exit
            // animations, which covers this case because there is nothing to pop.
            setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            replace(
                R.id.container,
                PolicyUpdatedFragment::class.java,
                null,
                PolicyUpdatedFragment.TAG
            )

        }.commit()
    }

    /**
     * Same pattern as showPolicyUpdatedFragment: a fade, a replace of everything in
     * R.id.container, and no back-stack entry. The maintenance screen stays until another
     * transaction replaces it.
     */
    fun showMaintenanceFragment(
        fragmentManager: FragmentManager
    ) {
        fragmentManager.beginTransaction().apply {
            setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            replace(
                R.id.container,
                MaintenanceFragment::class.java,
                null,
                MaintenanceFragment.TAG
            )
        }.commit()
    }

    /**
     * Another fade-in replace of R.id.container with nothing recorded. Leaving the upgrade screen
     * therefore needs an explicit new transaction, not Back.
     */
    fun replaceWithAppUpgradeFragment(
        fragmentManager: FragmentManager
    ) {
        fragmentManager.beginTransaction().apply {
            setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            replace(
                R.id.container,
                AppUpgradeFragment::class.java,
                null,
                AppUpgradeFragment.TAG
            )
        }.commit()
    }
    /**
     * 規則設定頁面
     */
    fun showRuleSettingFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the rule editor over R.id.container with a back-stack entry.
        // replaceWithRuleSettingFragment shows the same class by replace and records no entry, so
        // the choice depends on whether Back should return to the current screen.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                CreateRuleFragment::class.java,
                null,
                CreateRuleFragment.TAG
            )
            addToBackStack(CreateRuleFragment.TAG)
        }.commit()
    }

    /**
     * Removes every screen in R.id.container and records nothing, so the removed screens cannot
     * come back with Back.
     */
    fun replaceWithRuleSettingFragment(
        fragmentManager: FragmentManager
    ) {
        fragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                CreateRuleFragment::class.java,
                null,
                CreateRuleFragment.TAG
            )
        }.commit()
    }

    /**
     * Unlike most replaceWith methods, this replace is recorded under RuleManagerFragment.TAG.
     * Popping it removes the rule manager and restores the screens it replaced.
     */
    fun replaceWithRuleFragment(
        fragmentManager: FragmentManager
    ) {
        fragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                RuleManagerFragment::class.java,
                null,
                RuleManagerFragment.TAG
            )
            addToBackStack(RuleManagerFragment.TAG)
        }.commit()
    }

    /**
     * Adds the checked-rule screen over the rule screens in R.id.container. Its TAG entry lets
     * popBackStackImmediateByTag return to this point.
     */
    fun showRuleDetailFragment(
        fragmentManager: FragmentManager
    ) {
        fragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                CheckedRuleFragment::class.java,
                null,
                CheckedRuleFragment.TAG
            )
            addToBackStack(CheckedRuleFragment.TAG)
        }.commit()
    }

    /**
     * Commits with commitAllowingStateLoss, so calling it after the host saved its state does not
     * throw. If the host is later recreated from that saved state, this transaction can be
     * missing.
     */
    fun showRuleEditFragment(
        fragmentManager: FragmentManager
    ) {
        fragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                ThenRulesFragment::class.java,
                null,
                ThenRulesFragment.TAG
            )
            addToBackStack(ThenRulesFragment.TAG)
        }.commitAllowingStateLoss()
    }
    /**
     * 認證賬號
     */
    fun showAuthIdentityFragment(
        fragmentManager: FragmentManager,
        account: String
    ) {
        // The account String goes under EXTRA_ACCOUNT. The identity screen is layered over
        // R.id.container, so the screen below keeps its view and state.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                AuthIdentityFragment::class.java,
                bundleOf("EXTRA_ACCOUNT" to account),
                AuthIdentityFragment.TAG
            )
            addToBackStack(AuthIdentityFragment.TAG)
        }.commit()
    }

    fun showSelectedAssetFragment(
        fragmentManager: FragmentManager,
        list: List<Int>
    ) {
        // list.let only wraps bundleOf. The list is stored only if its runtime class is one
        // bundleOf accepts, for example a Serializable java.util.ArrayList. An empty list is
        // stored as an empty list.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                BudgetSelectAssetFragment::class.java,
                list.let { bundleOf("EXTRA_SELECTED_ASSET" to it) },
                BudgetSelectAssetFragment.TAG
            )
            addToBackStack(BudgetSelectAssetFragment.TAG)
        }.commit()
    }

    fun showInstallmentCheckFragment(
        fragmentManager: FragmentManager
    ) {
        // Installment check screen. Like the other installment screens in this object, it is added
        // over R.id.tabContainer with an entry named by its TAG, so Back removes these screens one
        // at a time, newest first.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                InstallmentCheckFragment::class.java,
                null,
                InstallmentCheckFragment.TAG
            )
            addToBackStack(InstallmentCheckFragment.TAG)
        }.commit()
    }

    fun showInstallmentTermsFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the installment terms screen over R.id.tabContainer, with a null bundle.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                InstallmentTermsFragment::class.java,
                null,
                InstallmentTermsFragment.TAG
            )
            addToBackStack(InstallmentTermsFragment.TAG)
        }.commit()
    }

    fun showInstallmentTrialCalFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the trial calculation screen the same way, with InstallmentTrialCalFragment.TAG as
        // both the lookup tag and the back-stack name.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                InstallmentTrialCalFragment::class.java,
                null,
                InstallmentTrialCalFragment.TAG
            )
            addToBackStack(InstallmentTrialCalFragment.TAG)
        }.commit()
    }
    /**
     * 分期統計項目
     */
    fun showInstallmentStatisticsItemFragment(
        fragmentManager: FragmentManager, bean: InstallmentBean
    ) {
        // The InstallmentBean is stored under EXTRA_INSTALLMENT and must be a type bundleOf
        // accepts. The arguments Bundle is also kept in the fragment's saved state.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                InstallmentStatisticsItemFragment::class.java,
                bundleOf(
                    "EXTRA_INSTALLMENT" to bean
                ),
                InstallmentStatisticsItemFragment.TAG
            )
            addToBackStack(InstallmentStatisticsItemFragment.TAG)
        }.commit()
    }

    fun showBuildAccountAuthFragment(
        fragmentManager: FragmentManager,
    ) {
        // Targets R.id.childContainer, so it only works with a manager whose host layout contains
        // that view. Otherwise the manager throws IllegalArgumentException when it tries to attach
        // the fragment's view.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.childContainer,
                BankAuthConfirmProfileFragment::class.java,
                null,
                BankAuthConfirmProfileFragment.TAG
            )
            addToBackStack(BankAuthConfirmProfileFragment.TAG)
        }.commit()
    }

    fun showLinkBankFragment(
        fragmentManager: FragmentManager
    ) {
        // Also placed in R.id.childContainer with its own TAG entry, so Back from here returns to
        // whatever that container showed before.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.childContainer,
                LinkBankFragment::class.java,
                null,
                LinkBankFragment.TAG
            )
            addToBackStack(LinkBankFragment.TAG)
        }.commit()
    }

    fun showAuthStepFragment(
        fragmentManager: FragmentManager
    ) {
        // The fragment comes from ChoiceBankAuthFragment.create() rather than from its class, and
        // is added over R.id.container.
        fragmentManager.beginTransaction().apply {
            val tag = ChoiceBankAuthFragment.TAG
            add(R.id.container, ChoiceBankAuthFragment.create(), tag)
            addToBackStack(tag)
        }.commit()
    }

    fun showBankPolicyFragment(
        fragmentManager: FragmentManager,
        containerId: Int,
        bankCode: String,
        policyUrl: String,
        policyId: Int,
        accountId: Int? = null
    ) {
        // accountId is optional; when it is null it is still written under KEY_ACCOUNT_ID as a
        // null entry. policyId is stored as an Int and policyUrl as a String, all in the caller's
        // container.
        fragmentManager.beginTransaction().apply {
            add(
                containerId,
                BankAuthSyncStepFragment::class.java,
                bundleOf(
                    "KEY_BANK_CODE" to bankCode,
                    "KEY_POLICY_URL" to policyUrl,
                    "KEY_POLICY_ID" to policyId,
                    "KEY_ACCOUNT_ID" to accountId
                ),
                BankAuthSyncStepFragment.TAG
            )
            addToBackStack(BankAuthSyncStepFragment.TAG)
        }.commit()
    }

    fun showInstallmentOverviewFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the installment statistics screen over R.id.tabContainer with no arguments and
        // records it under InstallmentStatisticsFragment.TAG.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                InstallmentStatisticsFragment::class.java,
                null,
                InstallmentStatisticsFragment.TAG
            )
            addToBackStack(InstallmentStatisticsFragment.TAG)
        }.commit()
    }


    fun showAssetFragment(
        fragmentManager: FragmentManager
    ) {
        // The asset screen is added, not replaced, so earlier screens in R.id.tabContainer stay
        // attached under it until its entry is popped.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                AssetFragment::class.java,
                null,
                AssetFragment.TAG
            )
            addToBackStack(AssetFragment.TAG)
        }.commit()
    }

    fun showAssetTrendFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the asset trend screen with no arguments; its TAG is the only handle for lookup and
        // pop.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                AssetTrendFragment::class.java,
                null,
                AssetTrendFragment.TAG
            )
            addToBackStack(AssetTrendFragment.TAG)
        }.commit()
    }

    fun showInvestmentOverviewFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the investment counts screen over R.id.tabContainer, with an entry named
        // InvestmentCountsFragment.TAG.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                InvestmentCountsFragment::class.java,
                null,
                InvestmentCountsFragment.TAG
            )
            addToBackStack(InvestmentCountsFragment.TAG)
        }.commit()
    }

    fun showSelectedCategoryFragment(
        fragmentManager: FragmentManager,
        list: List<Int>
    ) {
        // Mirrors showSelectedAssetFragment, with the ids under EXTRA_SELECTED_CATEGORY; the same
        // bundleOf type rule applies to the list.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                BudgetSelectCategoryFragment::class.java,
                list.let { bundleOf("EXTRA_SELECTED_CATEGORY" to it) },
                BudgetSelectCategoryFragment.TAG
            )
            addToBackStack(BudgetSelectCategoryFragment.TAG)
        }.commit()
    }

    fun showInstallmentFinishFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the installment application result over R.id.tabContainer. Popping its TAG entry
        // removes only this screen, and the earlier steps stay on the stack.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                InstallmentApplyResultFragment::class.java,
                null,
                InstallmentApplyResultFragment.TAG
            )
            addToBackStack(InstallmentApplyResultFragment.TAG)
        }.commit()
    }

    fun showSecuritiesTransactionFragment(
        fragmentManager: FragmentManager
    ) {
        // Placed in R.id.securitiesContainer, which must exist in the given manager's host layout.
        // The fragment comes from TransactionInfoFragment.newInstance().
        fragmentManager.beginTransaction().apply {
            add(
                R.id.securitiesContainer,
                TransactionInfoFragment.newInstance(),
                TransactionInfoFragment.TAG
            )
            addToBackStack(TransactionInfoFragment.TAG)
        }.commit()
    }

    fun showInvestmentAssetTypeFragment(
        fragmentManager: FragmentManager,
        assetTypeId: Int,
    ) {
        // assetTypeId is stored as an Int under EXTRA_ASSET_TYPE_ID for the holdings screen.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                InvestmentHoldAssetFragment::class.java,
                bundleOf(
                    "EXTRA_ASSET_TYPE_ID" to assetTypeId
                ),
                InvestmentHoldAssetFragment.TAG
            )
            addToBackStack(InvestmentHoldAssetFragment.TAG)
        }.commit()
    }
    /**
     * 根據標籤顯示對應的 Fragment
     */
    fun showFinancialProductByTag(
        fragmentManager: FragmentManager,
        containerId: Int,
        args: Bundle?,
        tag: String?
    ) {
        // The tag picks the class and also becomes the fragment tag, and args are passed through
        // unchanged. For example, a tag equal to LoanInfoFragment.TAG replaces everything in
        // containerId with a LoanInfoFragment under that tag. A null or unmatched tag matches no
        // branch, so an empty transaction is committed and the container is left as it was. No
        // entry is recorded, so switching between these screens cannot be undone with Back.
        fragmentManager.beginTransaction().apply {
            when (tag) {
                ExchangeRateListFragment.TAG -> replace(
                    containerId,
                    ExchangeRateListFragment::class.java,
                    args,
                    tag
                )
                InterestRateFragment.TAG -> replace(
                    containerId,
                    InterestRateFragment::class.java,
                    args,
                    tag
                )
                LoanInfoFragment.TAG -> replace(
                    containerId,
                    LoanInfoFragment::class.java,
                    args,
                    tag
                )
            }
        }.commit()
    }

    /**
     * 交易明細: the detail screen lives in TransactionDetailActivity (mode 1 with the id), so it is
     * started from the top screen of this manager; nothing happens when the manager holds none.
     */
    fun showTransactionDetailFragment(fragmentManager: FragmentManager, id: Int) {
        // requireContext throws IllegalStateException if the found fragment is not attached.
        // findTopBaseFragment skips fragments that are being removed, but it does not check
        // whether a fragment is attached.
        findTopBaseFragment(fragmentManager)?.let {
            TransactionDetailActivity.start(it.requireContext(), id, 1)
        }
    }

    fun replaceWithTransactionDetailFragment(fragmentManager: FragmentManager) {
        // Replaces the content of R.id.container with the fragment form of the transaction detail
        // and records no entry.
        fragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                TransactionDetailV2Fragment::class.java,
                null,
                TransactionDetailV2Fragment.TAG
            )
        }.commit()
    }

    fun showSummaryEditorFragment(
        fragmentManager: FragmentManager,
        summary: String?,
        remark: String?,
        userDefined: String?,
        color: String?
    ) {
        // All four values are nullable and are written even when null. The editor is layered over
        // R.id.container under EditorSummaryFragment.TAG.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                EditorSummaryFragment::class.java,
                bundleOf(
                    "EXTRA_SUMMARY" to summary,
                    "EXTRA_REMARK" to remark,
                    "EXTRA_USER_DEFINED" to userDefined,
                    "EXTRA_COLOR" to color
                ),
                EditorSummaryFragment.TAG
            )
            addToBackStack(EditorSummaryFragment.TAG)
        }.commit()
    }

    fun replaceWithUndecidedFragment(fragmentManager: FragmentManager) {
        // Replaces everything in R.id.container with no entry and commits with
        // commitAllowingStateLoss, so a late call does not throw, but the change can be missing
        // after the host is recreated.
        fragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                UndecidedCategoryFragment::class.java,
                null,
                UndecidedCategoryFragment.TAG
            )
        }.commitAllowingStateLoss()
    }

    fun replaceWithUndecidedListFragment(fragmentManager: FragmentManager) {
        // Replaces the screens in R.id.container with the undecided transfer list. With no entry
        // recorded, Back cannot bring the replaced screens back.
        fragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                UndecidedTransferFragment::class.java,
                null,
                UndecidedTransferFragment.TAG
            )
        }.commit()
    }

    fun replaceWithLockFragment(fragmentManager: FragmentManager) {
        // Replaces everything in R.id.container with the lock screen and records no entry, so Back
        // cannot reveal the screens it covered.
        fragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                LockFragment::class.java,
                null,
                LockFragment.TAG
            )
        }.commit()
    }

    fun replaceWithBuildAccountAuthFragment(fragmentManager: FragmentManager) {
        // Replaces the content of R.id.childContainer with no entry, so the screens that were in
        // that container are gone after the commit.
        fragmentManager.beginTransaction().apply {
            replace(
                R.id.childContainer,
                AgreeAuthSyncFragment::class.java,
                null,
                AgreeAuthSyncFragment.TAG
            )
        }.commit()
    }

    fun showSecuritiesDetailFragment(fragmentManager: FragmentManager, holdingItemVO: HoldingState.HoldingItem) {
        // The holding item goes through newInstance. The screen is added in
        // R.id.securitiesContainer and named by HoldingInfoFragment.TAG for both lookup and Back.
        fragmentManager.beginTransaction().apply {
            val fragment =  HoldingInfoFragment.newInstance(holdingItemVO)
            val tag = HoldingInfoFragment.TAG
            add(R.id.securitiesContainer, fragment,tag)
            addToBackStack(tag)
        }.commit()
    }

    /**
     * 過濾證券
     */
    fun showSecuritiesFragment(
        fragmentManager: FragmentManager,
        accountId: Int
    ) {
        fragmentManager.beginTransaction().apply {
            // Allowing reordering lets the manager merge and reorder the operations of pending
            // transactions when it runs them.
            setReorderingAllowed(true)
            add(
                R.id.securitiesContainer,
                SecuritiesTransactionFilterFragment.newInstance(accountId),
                SecuritiesTransactionFilterFragment.Companion.TAG
            )
            // The entry has a null name, so popBackStackImmediateByTag cannot target it. It is
            // removed by a plain pop, or by popping a named entry that lies beneath it.
            addToBackStack(null)
        }.commit()
    }

    fun showAuthRegisterFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the password screen over R.id.container with no arguments; its TAG entry lets Back
        // return to the screen below.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                AuthPasswordFragment::class.java,
                null,
                AuthPasswordFragment.TAG
            )
            addToBackStack(AuthPasswordFragment.TAG)
        }.commit()
    }

    fun replaceWithAuthMainFragment(
        fragmentManager: FragmentManager
    ) {
        // Replaces R.id.container with the registration introduction and records nothing, so the
        // replaced screens are dropped.
        fragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                RegisterIntroductionFragment::class.java,
                null,
                RegisterIntroductionFragment.TAG
            )
        }.commit()
    }

    fun showRegisterPhoneFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the phone registration screen over R.id.container, with an entry named by its TAG.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                RegisterPhoneFragment::class.java,
                null,
                RegisterPhoneFragment.TAG
            )
            addToBackStack(RegisterPhoneFragment.TAG)
        }.commit()
    }

    fun showTermsRegisterFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the registration terms screen with no arguments. Popping RegisterPhoneFragment.TAG
        // with flags 0 would remove this screen too, because it lies above that entry.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.container,
                TermsRegisterFragment::class.java,
                null,
                TermsRegisterFragment.TAG
            )
            addToBackStack(TermsRegisterFragment.TAG)
        }.commit()
    }

    fun showResetPasswordFragment(
        fragmentManager: FragmentManager
    ) {
        // Unlike the other auth screens here, this one goes into R.id.tabContainer, so it needs a
        // manager whose host has that container.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                ResetPasswordFragment::class.java,
                null,
                ResetPasswordFragment.TAG
            )
            addToBackStack(ResetPasswordFragment.TAG)
        }.commit()
    }

    fun showVerificationSendFragment(
        fragmentManager: FragmentManager,
        containerId: Int,
        mode: Int,
        sendTo: String
    ) {
        // mode and sendTo are stored as EXTRA_MODE and EXTRA_SEND_TO. The container is chosen by
        // the caller, so the same verification screen can sit in different layouts.
        fragmentManager.beginTransaction().apply {
            add(
                containerId,
                VerifyCodeFragment::class.java,
                bundleOf(
                    "EXTRA_MODE" to mode,
                    "EXTRA_SEND_TO" to sendTo
                ),
                VerifyCodeFragment.TAG
            )
            addToBackStack(VerifyCodeFragment.TAG)
        }.commit()
    }

    fun showAuthSetupFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the identification binding screen over R.id.tabContainer with no arguments.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                BindIdentificationFragment::class.java,
                null,
                BindIdentificationFragment.TAG
            )
            addToBackStack(BindIdentificationFragment.TAG)
        }.commit()
    }

    fun showBuildAccountBankFragment(
        fragmentManager: FragmentManager,
        bankCode: String
    ) {
        // The bank code goes through BankLoginFragment.newInstance, and the screen is added over
        // R.id.container under its TAG.
        fragmentManager.beginTransaction().apply {
            val tag = BankLoginFragment.TAG
            add(R.id.container, BankLoginFragment.newInstance(bankCode), tag)
            addToBackStack(tag)
        }.commit()
    }

    fun showSyncAccountTypeFragment(
        fragmentManager: FragmentManager,
        bankCode: String
    ) {
        // Like showBuildAccountBankFragment, the bank code goes through newInstance and the TAG
        // names both the fragment and the entry.
        fragmentManager.beginTransaction().apply {
            val tag = SyncAccountTypeFragment.TAG
            add(R.id.container, SyncAccountTypeFragment.newInstance(bankCode), tag)
            addToBackStack(tag)

        }.commit()
    }

    fun showBudgetListFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the budget list over R.id.tabContainer with no arguments.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                BudgetListFragment::class.java,
                null,
                BudgetListFragment.TAG
            )
            addToBackStack(BudgetListFragment.TAG)
        }.commit()
    }

    fun showBudgetFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the budget history screen; its TAG is the string to use for lookup or pop.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                BudgetHistoryFragment::class.java,
                null,
                BudgetHistoryFragment.TAG
            )
            addToBackStack(BudgetHistoryFragment.TAG)
        }.commit()
    }

    fun showBudgetDetailFragment(
        fragmentManager: FragmentManager,
        budgetId: Int
    ) {
        // budgetId is stored as an Int under EXTRA_BUDGET_ID.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                BudgetDetailFragment::class.java,
                bundleOf("EXTRA_BUDGET_ID" to budgetId),
                BudgetDetailFragment.TAG
            )
            addToBackStack(BudgetDetailFragment.TAG)
        }.commit()
    }

    fun showBudgetEditableFragment(
        fragmentManager: FragmentManager,
        isEdit: Boolean = false
    ) {
        // isEdit defaults to false and is always written under EXTRA_IS_EDIT, so the key is
        // present in both modes.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                BudgetEditableFragment::class.java,
                bundleOf("EXTRA_IS_EDIT" to isEdit),
                BudgetEditableFragment.TAG
            )
            addToBackStack(BudgetEditableFragment.TAG)
        }.commit()
    }

    fun showMyRateReminderFragment(
        fragmentManager: FragmentManager
    ) {
        // Placed in R.id.financialProductsContainer, so it needs a manager whose host layout holds
        // that view.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.financialProductsContainer,
                MyRateReminderFragment::class.java,
                null,
                MyRateReminderFragment.TAG
            )
            addToBackStack(MyRateReminderFragment.TAG)
        }.commit()
    }

    fun showAddReminderListFragment(
        fragmentManager: FragmentManager,
        list: ArrayList<CurrencyAvgRate>
    ) {
        // ArrayList is Serializable, so bundleOf accepts the list under CURRENCY_LIST.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.financialProductsContainer,
                AddReminderListFragment::class.java,
                bundleOf(
                    "CURRENCY_LIST" to list
                ),
                AddReminderListFragment.TAG
            )
            addToBackStack(AddReminderListFragment.TAG)
        }.commit()
    }


    fun showCurrencyProductsFragment(
        fragmentManager: FragmentManager,
        currencyId: String?
    ) {
        // currencyId may be null and is then stored as a null entry under EXTRA_CURRENCY_ID.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.financialProductsContainer,
                ExchangeRateFragment::class.java,
                bundleOf(
                    "EXTRA_CURRENCY_ID" to currencyId
                ),
                ExchangeRateFragment.TAG
            )
            addToBackStack(ExchangeRateFragment.TAG)
        }.commit()
    }

    fun showFinancialProductDetailFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the confirmation screen over the financial products container with no arguments.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.financialProductsContainer,
                BankGoConfirmFragment::class.java,
                null,
                BankGoConfirmFragment.TAG
            )
            addToBackStack(BankGoConfirmFragment.TAG)
        }.commit()
    }

    /**
     * 銀行資料同步
     */
    fun showAutoSyncFragment(
        fragmentManager: FragmentManager
    ) {
        fragmentManager.beginTransaction().apply {
            // The screen is made by its no-argument constructor and added without a tag, so only
            // the back-stack name AutoSyncAccountFragment identifies it.
            add(R.id.container, AutoSyncAccountFragment())
            // 從堆疊移除目前 Fragment
            val topFragment = findTopBaseFragment(fragmentManager)
            // The add above is only recorded in the transaction so far, so the lookup still sees
            // the manager's current list and never returns the new screen. Its result is removed
            // in the same transaction.
            topFragment?.let { remove(it) }
            // 儲存至回退堆疊（可透過回鍵返回）
            addToBackStack("AutoSyncAccountFragment")
        }.commit()
    }

    fun showAssetDetailFragment(
        fragmentManager: FragmentManager,
        asset: AssetSchema
    ) {
        // The AssetSchema goes under EXTRA_ASSET and must be a type that bundleOf accepts.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                AssetDetailFragment::class.java,
                bundleOf(
                    "EXTRA_ASSET" to asset
                ),
                AssetDetailFragment.TAG
            )
            addToBackStack(AssetDetailFragment.TAG)
        }.commit()
    }

    fun showBillFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the bill screen over R.id.tabContainer with no arguments.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                BillFragment::class.java,
                null,
                BillFragment.TAG
            )
            addToBackStack(BillFragment.TAG)
        }.commit()
    }

    fun showBillStatusFragment(
        fragmentManager: FragmentManager,
        billId: Int,
        isUnpaid: Boolean
    ) {
        // billId and isUnpaid are stored under EXTRA_BILL_ID and EXTRA_IS_UNPAID.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                BillDetailFragment::class.java,
                bundleOf(
                    "EXTRA_BILL_ID" to billId,
                    "EXTRA_IS_UNPAID" to isUnpaid
                ),
                BillDetailFragment.TAG
            )
            addToBackStack(BillDetailFragment.TAG)
        }.commit()
    }

    /**
     * Always opens AnnualReviewFragment, with url under EXTRA_URL and flag under
     * EXTRA_IS_FULL_SCREEN.
     */
    fun showWebViewFragment(fragmentManager: FragmentManager, url: String, flag: Boolean) {
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                AnnualReviewFragment::class.java,
                bundleOf(
                    "EXTRA_URL" to url,
                    "EXTRA_IS_FULL_SCREEN" to flag
                ),
                AnnualReviewFragment.TAG
            )
            addToBackStack(AnnualReviewFragment.TAG)
        }.commit()
    }

    fun showFunctionDetailFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the function detail screen with no arguments, under FunctionDetailFragment.TAG.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                FunctionDetailFragment::class.java,
                null,
                FunctionDetailFragment.TAG
            )
            addToBackStack(FunctionDetailFragment.TAG)
        }.commit()
    }

    fun showAddPaymentFragment(
        fragmentManager: FragmentManager,
        edit: Boolean,
    ) {
        // edit is always written under EXTRA_IS_EDIT, the same key name that
        // showBudgetEditableFragment uses for its own screen.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                 AddPaymentFragment::class.java,
                bundleOf(
                    "EXTRA_IS_EDIT" to edit
                ),
                AddPaymentFragment.TAG
            )
            addToBackStack(AddPaymentFragment.TAG)
        }.commit()
    }


    /**
     * The fragment gets no tag and only the back-stack name "InvestmentSettingFragment" identifies
     * it. The same name is used by showInsuranceSettingFragment, so a pop by that name stops at
     * the newest of the two.
     */
    fun showInvestmentSettingsFragment(
        fragmentManager: FragmentManager,
        containerId: Int,
        bookId: Int
    ) {
        // bookId goes through newInstance and the caller chooses the container. The current screen
        // is not removed.
        fragmentManager.beginTransaction().apply {
            add(containerId, InvestmentSettingFragment.newInstance(bookId))
            addToBackStack("InvestmentSettingFragment")
        }.commit()
    }






    fun showBindManagementFragment(
        fragmentManager: FragmentManager,
        isTotalMode: Boolean
    ) {
        // isTotalMode is stored under EXTRA_IS_TOTAL_MODE.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                BindManagementFragment::class.java,
                bundleOf("EXTRA_IS_TOTAL_MODE" to isTotalMode),
                BindManagementFragment.TAG
            )
            addToBackStack(BindManagementFragment.TAG)
        }.commit()
    }

    fun showBillPayFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the bill payment screen over R.id.tabContainer with no arguments.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                BillPayFragment::class.java,
                null,
                BillPayFragment.TAG
            )
            addToBackStack(BillPayFragment.TAG)
        }.commit()
    }



    fun showCreditCardFragment(
        fragmentManager: FragmentManager,
        asset: AssetSchema
    ) {
        // Uses the same EXTRA_ASSET key as showAssetDetailFragment, here for the credit card
        // detail screen.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                CreditCardAssetDetailFragment::class.java,
                bundleOf(
                    "EXTRA_ASSET" to asset
                ),
                CreditCardAssetDetailFragment.TAG
            )
            addToBackStack(CreditCardAssetDetailFragment.TAG)
        }.commit()
    }

    fun showInsuranceFragment(
        fragmentManager: FragmentManager,
        insuranceId: Int
    ) {
        // insuranceId is stored as an Int under EXTRA_INSURANCE_ID.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                InsuranceDetailFragment::class.java,
                bundleOf("EXTRA_INSURANCE_ID" to insuranceId),
                InsuranceDetailFragment.TAG
            )
            addToBackStack(InsuranceDetailFragment.TAG)
        }.commit()
    }

    fun showManualAssetDetailFragment(
        fragmentManager: FragmentManager,
        asset: AssetSchema,
    ) {
        // The asset goes through newInstance, and the fragment is tagged
        // ManualAssetDetailFragment.TAG.
        fragmentManager.beginTransaction().apply {
            add(R.id.tabContainer, ManualAssetDetailFragment
                .newInstance(asset), ManualAssetDetailFragment.TAG)
            // The entry is named AssetDetailFragment.TAG, the same name showAssetDetailFragment
            // uses, so a pop by that name stops at the newest entry of the two.
            addToBackStack(AssetDetailFragment.TAG)
        }.commit()
    }

    fun showBuildAccountNextFragment(
        fragmentManager: FragmentManager,
        containerId: Int,
        id: Int,
        isApiConnected: Boolean,
        bankCode: String
    ) {
        // isApiConnected is stored under KEY_IS_NEXT and the id under KEY_ACCOUNT_ID, in the
        // caller's container.
        fragmentManager.beginTransaction().apply {
            add(
                containerId,
                AccountSyncFragment::class.java,
                bundleOf(
                    "KEY_ACCOUNT_ID" to id,
                    "KEY_IS_NEXT" to isApiConnected,
                    "EXTRA_BANK_CODE" to bankCode
                ),
                AccountSyncFragment.TAG
            )
            addToBackStack(AccountSyncFragment.TAG)
        }.commit()
    }

    fun showAvailableAssetListFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the available asset list over R.id.tabContainer with no arguments.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                AvailableAssetListFragment::class.java,
                null,
                AvailableAssetListFragment.TAG
            )
            addToBackStack(AvailableAssetListFragment.TAG)
        }.commit()
    }

    fun showBillRecordFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the payment record detail screen, with a null bundle.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                PaymentRecordDetailFragment::class.java,
                null,
                PaymentRecordDetailFragment.TAG
            )
            addToBackStack(PaymentRecordDetailFragment.TAG)
        }.commit()
    }

    fun showWithholdingListFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the withholding list with an entry named by its TAG.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                WithholdingListFragment::class.java,
                null,
                WithholdingListFragment.TAG
            )
            addToBackStack(WithholdingListFragment.TAG)
        }.commit()
    }

    fun showSelectBillFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the bill selection screen over R.id.tabContainer.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                SelectBillFragment::class.java,
                null,
                SelectBillFragment.TAG
            )
            addToBackStack(SelectBillFragment.TAG)
        }.commit()
    }

    fun showSelectCompanyFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the company selection screen; its TAG serves for lookup and pop.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                SelectCompanyFragment::class.java,
                null,
                SelectCompanyFragment.TAG
            )
            addToBackStack(SelectCompanyFragment.TAG)
        }.commit()
    }

    fun showSelectFunctionFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the function selection screen with no arguments.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                SelectFunctionFragment::class.java,
                null,
                SelectFunctionFragment.TAG
            )
            addToBackStack(SelectFunctionFragment.TAG)
        }.commit()
    }



    fun showPaySuccessFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the payment success screen with an entry. Clearing the earlier payment screens has
        // to be done separately, for example with popBackStackImmediateByTag.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                PaySuccessFragment::class.java,
                null,
                PaySuccessFragment.TAG
            )
            addToBackStack(PaySuccessFragment.TAG)
        }.commit()
    }
    /**
     * 標籤管理
     */
    fun showTagEditFragment(
        fragmentManager: FragmentManager,
        containerId: Int
    ) {
        // The caller picks the container. The tag manager screen is named by
        // TagManagerFragment.TAG.
        fragmentManager.beginTransaction().apply {
            add(
                containerId,
                TagManagerFragment::class.java,
                null,
                TagManagerFragment.TAG
            )
            addToBackStack(TagManagerFragment.TAG)
        }.commit()
    }
    /**
     * 標籤列表
     */
    fun showTagSelectFragment(
        fragmentManager: FragmentManager,
        containerId: Int = R.id.container,
        tags: List<String>? = ArrayList(),
        fromTag:String
    ) {
        // tags defaults to an empty ArrayList, and an explicit null is stored as a null entry
        // under EXTRA_SELECTED_TAG. fromTag is required and stored under EXTRA_FROM_TAG.
        fragmentManager.beginTransaction().apply {
            add(
                containerId,
                SelectedTagFragment::class.java,
                bundleOf(
                    "EXTRA_SELECTED_TAG" to tags,
                    "EXTRA_FROM_TAG" to fromTag
                ),
                SelectedTagFragment.TAG
            )
            addToBackStack(SelectedTagFragment.TAG)
        }.commit()
    }


    fun showCategoryTransactionFragment(
        fragmentManager: FragmentManager,
        category: Category?,
        total: BigDecimal,
        position: Int
    ) {
        // category may be null. BigDecimal is Serializable, so bundleOf accepts total. position is
        // stored as an Int.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                CategoryToTransactionListFragment::class.java,
                bundleOf(
                    "EXTRA_CATEGORY" to category,
                    "EXTRA_TOTAL" to total,
                    "EXTRA_POSITION" to position
                ),
                CategoryToTransactionListFragment.TAG
            )
            addToBackStack(CategoryToTransactionListFragment.TAG)
        }.commit()
    }

    fun showRemovedTagRuleFragment(
        fragmentManager: FragmentManager,
        ids: List<Int>
    ) {
        // The ids list follows the same bundleOf type rule as the other list arguments.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                RemovedTagRuleFragment::class.java,
                bundleOf(
                    "EXTRA_IDS" to ids
                ),
                RemovedTagRuleFragment.TAG
            )
            addToBackStack(RemovedTagRuleFragment.TAG)
        }.commit()
    }
    /**
     * 列出類別管理
     */
    fun showCategoryManagerFragment(
        fragmentManager: FragmentManager,
        view: View,
        mode: Int
    ) {
        fragmentManager.beginTransaction().apply {
            // Links the given view to the name shared_element_category_manager in the new screen's
            // layout. addSharedElement throws if the view has no transitionName.
            addSharedElement(view, "shared_element_category_manager")
            replace(
                R.id.container,
               CategoryManagerFragment::class.java,
                bundleOf(
                   "EXTRA_MODE" to mode
                ),
                CategoryManagerFragment.TAG
            )
            addToBackStack(CategoryManagerFragment.TAG)
        }.commit()
    }

    fun replaceWithCategoryManagerFragment(
        fragmentManager: FragmentManager
    ) {
        // Replaces R.id.container with the category manager with no arguments and no entry. The
        // EXTRA_MODE key that showCategoryManagerFragment sets is therefore absent here.
        fragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                CategoryManagerFragment::class.java,
                null,
                CategoryManagerFragment.TAG
            )
        }.commit()
    }

    fun replaceWithCategoryFragment(
        fragmentManager: FragmentManager
    ) {
        // Replaces the content of R.id.container with the category change screen and records no
        // entry.
        fragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                ChangeCategoryFragment::class.java,
                null,
                ChangeCategoryFragment.TAG
            )
        }.commit()
    }

    /**
     * Shows the category detail, sharing the given view's transition if a view is passed.
     */
    fun replaceWithCategoryEditFragment(
        fragmentManager: FragmentManager,
        view: View?,
        transitionName: String,
        editPosition: Int?,
        addType: Int?
    ) {
        fragmentManager.beginTransaction().apply {
            if (view != null) {
                // The view's own transitionName is used as both the source and the target name.
                // The transitionName parameter only goes into the bundle, and the two values are
                // not compared. For example, a view named x maps to x in the new layout.
                addSharedElement(view, view.transitionName)
            }
            // editPosition and addType may be null and are then stored as null entries.
            replace(
                R.id.container,
                CategoryDetailFragment::class.java,
                bundleOf(
                    "EXTRA_TRANSITION_NAME" to transitionName,
                    "EXTRA_EDIT_POS" to editPosition,
                    "EXTRA_ADD_TYPE" to addType
                ),
                CategoryDetailFragment.TAG
            )
            addToBackStack(CategoryDetailFragment.TAG)
        }.commit()
    }
    /**
     * 登入和註冊
     */
    fun replaceWithAuthStartFragment(
        fragmentManager: FragmentManager
    ) {
        // Replaces everything in R.id.container with the login screen and records nothing, so Back
        // cannot reach the screens it replaced.
        fragmentManager.beginTransaction().apply {
            replace(
                R.id.container,
                LoginFragment::class.java,
                null,
                LoginFragment.TAG
            )
        }.commit()
    }

    fun showForgotPasswordFragment(
        fragmentManager: FragmentManager,
        v: View
    ) {
        fragmentManager.beginTransaction().apply {
            // Maps v to the name forgotPassword in the new screen's layout. v needs a non-null
            // transitionName, or addSharedElement throws.
            addSharedElement(v, "forgotPassword")
            replace(
                R.id.container,
                ForgotPasswordFragment::class.java,
                null,
                ForgotPasswordFragment.TAG
            )
            addToBackStack(ForgotPasswordFragment.TAG)
        }.commit()
    }

    /**
     * 投資額設定值
     */
    fun showInsuranceSettingFragment(
        fragmentManager: FragmentManager,
        bookId: Int,
        containerId: Int = R.id.tabContainer
    ) {
        // Uses the same back-stack name as showInvestmentSettingsFragment, described there.
        // containerId defaults to R.id.tabContainer and the fragment has no tag.
        fragmentManager.beginTransaction().apply {
            add(containerId, InsuranceSettingFragment.newInstance(bookId))
            addToBackStack("InvestmentSettingFragment")
        }.commit()
    }

    /**
     * Uses the same remove-then-add sequence as showCreditCardSettingFragment. containerId has no
     * default here, unlike showTimeDepositSettingFragment.
     */
    fun showDemandDepositSettingFragment(
        fragmentManager: FragmentManager,
        bookId: Int,
        containerId: Int
    ) {
        // 1. 查找棧頂的 Fragment
        val topFragment = findTopBaseFragment(fragmentManager)
        val transaction = fragmentManager.beginTransaction().apply {
            // 3. 從堆疊移除目前 Fragment
            topFragment?.let { remove(it) }
            add(containerId, DemandDepositSettingFragment.newInstance(bookId))
            // 5. 儲存至回退堆疊（可透過回堆疊返回）
            addToBackStack("DemandDepositSettingFragment")
        }
        // 6. 提交事務
        transaction.commit()
    }
    /**
     * 貸款賬戶應對
     */
    fun showLoanSettingFragment(
        fragmentManager: FragmentManager,
        bookId: Int,
        containerId: Int
    ) {
        // Adds without removing the top screen, so the previous screen stays attached under the
        // loan settings.
        fragmentManager.beginTransaction().apply {
            add(containerId, LoanSettingFragment.newInstance(bookId))
            addToBackStack("LoanSettingFragment")
        }.commit()
    }

    /**
     * containerId defaults to R.id.tabContainer. The removed top screen returns when the
     * TimeDepositSettingFragment entry is popped.
     */
    fun showTimeDepositSettingFragment(
        fragmentManager: FragmentManager,
        bookId: Int,
        containerId: Int =R.id.tabContainer
    ) {
        // 1. 查找棧頂的 Fragment
        val topFragment = findTopBaseFragment(fragmentManager)
        val transaction = fragmentManager.beginTransaction().apply {
            // 3. 從堆疊移除目前 Fragment
            topFragment?.let { remove(it) }
            add(containerId, TimeDepositSettingFragment.newInstance(bookId))
            // 5. 儲存至回退堆疊（可透過回堆疊返回）
            addToBackStack("TimeDepositSettingFragment")
        }
        // 6. 提交事務
        transaction.commit()
    }

    fun showSecuritiesAssetDetailFragment(
        fragmentManager: FragmentManager,
        asset: AssetSchema
    ) {
        // 1. 查找棧頂的 Fragment
        val topFragment = findTopBaseFragment(fragmentManager)
        val transaction = fragmentManager.beginTransaction().apply {
            // 3. 從堆疊移除目前 Fragment
            topFragment?.let { remove(it) }
            // The literal SecuritiesAssetDetailFragment serves as both the tag and the back-stack
            // name, so both kinds of lookup use that one string.
            add(R.id.tabContainer, SecuritiesAssetDetailFragment.newInstance(asset), "SecuritiesAssetDetailFragment")
            // 5. 儲存至回退堆疊（可透過回鍵返回）
            addToBackStack("SecuritiesAssetDetailFragment")
        }
        // 6. 提交事務
        transaction.commit()
    }

    /**
     * Adds without removing the top screen, unlike the deposit settings methods, and gives the
     * fragment no tag.
     */
    fun showManualAssetSettingFragment(
        fragmentManager: FragmentManager,
        bookId: Int,
        containerId: Int = R.id.tabContainer
    ) {
        fragmentManager.beginTransaction().apply {
            add(containerId, ManualAssetSettingFragment.newInstance(bookId))
            addToBackStack("ManualAssetSettingFragment")
        }.commit()
    }

    /**
     * Pops back to, and including, the entry whose name equals the tag of the second fragment in
     * the manager's list. For example, with fragments Home, Asset and AssetDetail whose tags name
     * their entries, popping Asset inclusive removes AssetDetail and Asset and leaves Home. The
     * size check makes sure index 1 exists. A tag that names no entry pops nothing.
     */
    fun popBackToSecondFragment(fragmentManager: FragmentManager) {
        // 2. 檢查總量是否大於等於 2
        if (fragmentManager.fragments.size > 1) {
            // 3. 彈回到基於索引 1 的 Fragment（指定 POP_BACK_STACK_INCLUSIVE）
            fragmentManager.popBackStackImmediate(
                fragmentManager.fragments[1].tag, FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    fun showSecurityFragment(
        fragmentManager: FragmentManager,
    ) {
        // Adds the security settings screen over R.id.tabContainer with no arguments.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                SecuritySettingFragment::class.java,
                null,
                SecuritySettingFragment.TAG
            )
            addToBackStack(SecuritySettingFragment.TAG)
        }.commit()
    }
    /**
     * 藉由 TAG 來判斷是否存在某Fragment
     */
    fun hasFragmentWithTag(fragmentManager: FragmentManager, tag: String): Boolean {
        // Fragments added without a tag, such as the settings screens and the card editor, cannot
        // be found this way. A pending commit is not found until the transaction has run.
        return fragmentManager.findFragmentByTag(tag) != null
    }

    /**
     * Adds with no back-stack entry, so Back cannot remove the account overview.
     */
    fun showAccountOverviewFragment(fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction().apply {
            add(R.id.tabContainer, AccountListFragment2::class.java, null, AccountListFragment2.TAG)
        }.commit()
    }

    fun showAccountSettingListFragment(
        fragmentManager: FragmentManager,
    ) {
        // Adds the account settings list, with an entry named by its TAG.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                AccountSettingListFragment::class.java,
                null,
                AccountSettingListFragment.TAG
            )
            addToBackStack(AccountSettingListFragment.TAG)
        }.commit()
    }

    fun showAccountSortFragment(
        fragmentManager: FragmentManager,
    ) {
        // Adds the account sort screen over R.id.tabContainer with no arguments.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                AccountSortFragment::class.java,
                null,
                AccountSortFragment.TAG
            )
            addToBackStack(AccountSortFragment.TAG)
        }.commit()
    }

    /**
     * 發票頁面
     */
    fun showInvoiceFragment(
        fragmentManager: FragmentManager,
        accountId: Int ?=null
    ) {
        // accountId defaults to null and is then stored as a null entry under EXTRA_ACCOUNT_ID.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                InvoiceListFragment::class.java,
                bundleOf(
                    "EXTRA_ACCOUNT_ID" to accountId
                ),
                InvoiceListFragment.TAG
            )
            addToBackStack(InvoiceListFragment.TAG)
        }.commit()
    }
    /**
     * With flags 0, the newest entry with this name stays and everything above it is popped. For
     * example, with entries A, B and C, popping A removes C and B. It returns false when no entry
     * has that name, and the pop is done by the time it returns.
     */
    fun popBackStackImmediateByTag(fragmentManager: FragmentManager, tag: String): Boolean {
        return fragmentManager.popBackStackImmediate(tag, 0)
    }

    /**
     * 分期詳細頁面
     */
    fun showInstallmentDetailFragment(
        fragmentManager: FragmentManager
    ) {
        // Adds the installment detail screen with the same string as tag and entry name.
        fragmentManager.beginTransaction().apply {
            add(R.id.tabContainer, InstallmentDetailFragment::class.java, null, InstallmentDetailFragment.TAG)
            addToBackStack(InstallmentDetailFragment.TAG)
        }.commit()
    }

    fun showInstallmentPaymentFragment(
        fragmentManager: FragmentManager,
    ) {
        // Adds the installment verification screen over R.id.tabContainer.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                InstallmentVerifyFragment::class.java,
                null,
                InstallmentVerifyFragment.TAG
            )
            addToBackStack(InstallmentVerifyFragment.TAG)
        }.commit()
    }
    /**
     * 從堆疊中查找頂部的 BaseFragment
     */
    fun findTopBaseFragment(fragmentManager: FragmentManager): Fragment? {
        // FragmentManager lists added fragments oldest first, so the list is walked backwards to
        // find the newest match. Fragments already being removed are skipped so a pending removal
        // is not picked a second time. Fragments that are not BaseFragment are ignored, and the
        // result is null when none is left.
        return fragmentManager.fragments.asReversed()
            .firstOrNull { !it.isRemoving && it is BaseFragment }
    }

    fun showSupportAlbumFragment(
        fragmentManager: FragmentManager,
    ) {
        // The four animations are enter, exit, pop enter and pop exit. They are set before add, so
        // they apply to it, and the pop pair runs when Back reverses the entry.
        fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .setCustomAnimations(
                R.anim.slide_right_in, //進入動畫
                R.anim.slide_left_out, //退出動畫
                R.anim.slide_left_in, //彈棧進入時動畫
                R.anim.slide_right_out//彈棧時退出時動畫
            )
            .apply {
                add(
                    R.id.container,
                    SupportAlbumFragment::class.java,
                    null,
                    SupportAlbumFragment.TAG
                )
                addToBackStack(SupportAlbumFragment.TAG)
            }.commit()
    }

    fun showSupportImageFragment(
        fragmentManager: FragmentManager,
        url: String,
    ) {
        // Same slide animations as showSupportAlbumFragment. The image url is stored under
        // EXTRA_IMAGE_URL.
        fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .setCustomAnimations(
                R.anim.slide_right_in, //進入動畫
                R.anim.slide_left_out, //退出動畫
                R.anim.slide_left_in, //彈棧進入時動畫
                R.anim.slide_right_out//彈棧時退出時動畫
            )
            .apply {
                add(
                    R.id.container,
                    ImagePreviewFragment::class.java,
                    bundleOf(
                        "EXTRA_IMAGE_URL" to url
                    ),
                    ImagePreviewFragment.TAG
                )
                addToBackStack(ImagePreviewFragment.TAG)
            }.commit()
    }

    fun replaceWithSupportHomeFragment(
        fragmentManager: FragmentManager,
    ) {
        // Replaces the content of R.id.container with the support home, with reordering allowed
        // and no entry recorded.
        fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .apply {
                replace(
                    R.id.container,
                    SupportFragment::class.java,
                    null,
                    SupportFragment.TAG
                )
            }.commit()
    }

    /**
     * 智能預測
     */
    fun showFinancialPredictionFragment(
        fragmentManager: FragmentManager,
        title: String,
        url: String?
    ) {
        // title is stored under bar_title and may be any string. url may be null and is then
        // stored as a null entry.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
              FinancialPredictionFragment::class.java,
                bundleOf(
                    "bar_title" to title,
                    "url" to url
                ),
                FinancialPredictionFragment.TAG
            )
            // Adding the title to the back-stack name gives each title its own name to pop by,
            // while the fragment tag stays the plain TAG. For example, if TAG is T and title is A,
            // the entry is T_A. findFragmentByTag(TAG) returns the newest instance.
            addToBackStack(FinancialPredictionFragment.TAG + "_" + title)
        }.commit()
    }

    /**
     * 首頁
     */
    fun replaceWithHomeFragment(
        fragmentManager: FragmentManager,
    ) {
        // Adds HomeFragment over whatever R.id.tabContainer holds and records no entry.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
              HomeFragment::class.java,
                null,
                HomeFragment.TAG
            )
        }.commit()
    }

    /**
     * Adds the profile screen with no entry, so Back does not remove it.
     */
    fun showProfileHomeFragment(fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction().apply {
            add(R.id.tabContainer, ProfileFragment::class.java, null, ProfileFragment.TAG)
        }.commit()
    }

    fun showTrendFragment(
        fragmentManager: FragmentManager,
    ) {
        // Adds the trend screen with an entry named by TrendFragment.TAG.
        fragmentManager.beginTransaction().apply {
            add(
                R.id.tabContainer,
                TrendFragment::class.java,
                null,
                TrendFragment.TAG
            )
            addToBackStack(TrendFragment.TAG)
        }.commit()
    }

    fun showNotificationFragment(
        fragmentManager: FragmentManager,
    ) {
        // Adds SyncRecordFragment over R.id.tabContainer, with an entry named by its TAG.
        fragmentManager.beginTransaction().apply {
            add(R.id.tabContainer,
                SyncRecordFragment::class.java,
                null,
                SyncRecordFragment.TAG)
            addToBackStack(SyncRecordFragment.TAG)
        }.commit()
    }
    /**
     * 通知中心公告

     */
    fun showNotificationDetailFragment(
        fragmentManager: FragmentManager,
    ) {
        // Adds the announcement screen with no arguments, under AnnounceCenterFragment.TAG.
        fragmentManager.beginTransaction().apply {
            add(R.id.tabContainer,
                AnnounceCenterFragment::class.java,
                null,
                AnnounceCenterFragment.TAG)
            addToBackStack(AnnounceCenterFragment.TAG)
        }.commit()
    }
    /**
     * 使用者資料
     */
    fun showUserInfoEditFragment(
        fragmentManager: FragmentManager,
        containerId: Int = R.id.tabContainer,
    ) {
        fragmentManager.beginTransaction().apply {

            // containerId defaults to R.id.tabContainer. A caller can place the editor in another
            // container as long as the manager's host layout contains it.
            add(containerId,
                UserInfoEditFragment::class.java,
                null,
                UserInfoEditFragment.TAG)

            addToBackStack(UserInfoEditFragment.TAG)
        }.commit()
    }
}
