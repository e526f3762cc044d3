/*
 * Declares the Room database at schema version 3 over four entity tables and provides three DAOs.
 * The two migrations move an existing install forward one version at a time: 1 to 2 adds the
 * used-tag table, and 2 to 3 adds the receipt table. They must be registered with the database
 * builder for upgrades to keep data. Each CREATE statement must match the table Room derives from
 * its entity, or Room's schema check after the migration fails.
 */
package tw.com.obvarel.obvarel.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.entity.AccountSortDetailEntity
import app.entity.AccountSortEntity
import entity.DetailEntity
import entity.IabReceipt
import tw.com.obvarel.obvarel.data.db.dao.AccountSortDao
import tw.com.obvarel.obvarel.data.db.dao.IabReceiptDao
import tw.com.obvarel.obvarel.data.db.dao.UsedTagDao

@Database(entities = [AccountSortEntity::class, AccountSortDetailEntity::class, DetailEntity::class, IabReceipt::class], version = 3, exportSchema = true)
abstract class AppDB : RoomDatabase() {
    abstract fun accountSortDao(): AccountSortDao

    abstract fun usedTagDao(): UsedTagDao

    abstract fun iabReceiptDao(): IabReceiptDao

    companion object {
        const val DATABASE_NAME = "mb_db"

        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Has no IF NOT EXISTS, so running it on a database that already has this table
                // throws.
                database.execSQL("CREATE TABLE used_tag_table (" +
                        "`id` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`flag` INTEGER NOT NULL, " +
                        "`time` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // With uuid as the primary key, a REPLACE insert of a receipt with an existing
                // uuid overwrites the old row.
                database.execSQL("CREATE TABLE IF NOT EXISTS IabReceipt (" +
                        "`userID` INTEGER NOT NULL, " +
                        "`uuid` TEXT NOT NULL, " +
                        "`purchaseToken` TEXT NOT NULL, " +
                        "`isConsume` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`uuid`))")
            }
        }
    }
}
