// Stand-in for androidx.room's runtime (not served here): what the builder hands to the
// generated database.
package androidx.room;

import android.content.Context;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

/**
 * Only six settings are kept here. The library's class also holds the journal mode and the query
 * executor.
 */
public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    public final List<Migration> migrations;
    public final boolean requireMigration;
    public final List<RoomDatabase.Callback> callbacks;

    public DatabaseConfiguration(Context context, String name,
            SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory, List<Migration> migrations,
            boolean requireMigration, List<RoomDatabase.Callback> callbacks) {
        this.context = context;
        this.name = name;
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.migrations = migrations;
        this.requireMigration = requireMigration;
        this.callbacks = callbacks;
    }
}
