/*
 * A static provider that takes the built AppDB and hands out the DAO that database returns.
 */
package di;

import dagger.internal.Preconditions;

import tw.com.obvarel.obvarel.data.db.AppDB;
import tw.com.obvarel.obvarel.data.db.dao.AccountSortDao;

/**
 * Provides the database's AccountSortDao.
 */
public final class ProvideAccountSortDaoFactory {
  public static AccountSortDao provideAccountSortDao(AppDB appDB) {
    // checkNotNullFromProvides throws if the database hands back null.
    return Preconditions.checkNotNullFromProvides(appDB.accountSortDao());
  }
}
