/*
 * A static provider that takes the built AppDB and hands out its DAO.
 */
package di;

import dagger.internal.Preconditions;

import tw.com.obvarel.obvarel.data.db.AppDB;
import tw.com.obvarel.obvarel.data.db.dao.UsedTagDao;

/**
 * Provides the database's UsedTagDao.
 */
public final class ProvideUsedTagDaoFactory {
  public static UsedTagDao provideUsedTagDao(AppDB appDB) {
    // checkNotNullFromProvides throws if the database hands back null.
    return Preconditions.checkNotNullFromProvides(appDB.usedTagDao());
  }
}
