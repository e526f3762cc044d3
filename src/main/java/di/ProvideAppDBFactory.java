/*
 * Builds the app's Room database from a Context, with the two migrations registered before build.
 */
package di;

import android.content.Context;

import androidx.room.Room;

import dagger.internal.Preconditions;

import tw.com.obvarel.obvarel.data.db.AppDB;

/**
 * Opens the app's Room database (mb_db) with its migrations.
 */
public final class ProvideAppDBFactory {
  public static AppDB provideAppDB(Context context) {
    // Room chains these migrations, so a version-1 file is carried through MIGRATION_1_2 and then
    // MIGRATION_2_3.
    return Preconditions.checkNotNullFromProvides(
        Room.databaseBuilder(context, AppDB.class, AppDB.DATABASE_NAME)
            .addMigrations(AppDB.Companion.getMIGRATION_1_2(), AppDB.Companion.getMIGRATION_2_3())
            .build());
  }
}
