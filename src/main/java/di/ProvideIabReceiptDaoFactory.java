/*
 * A static provider that takes the built AppDB and hands out the DAO that database returns.
 */
package di;

import dagger.internal.Preconditions;

import tw.com.obvarel.obvarel.data.db.AppDB;
import tw.com.obvarel.obvarel.data.db.dao.IabReceiptDao;

/**
 * Provides the database's IabReceiptDao.
 */
public final class ProvideIabReceiptDaoFactory {
  public static IabReceiptDao provideIabReceiptDao(AppDB appDB) {
    // checkNotNullFromProvides throws if the database hands back null.
    return Preconditions.checkNotNullFromProvides(appDB.iabReceiptDao());
  }
}
