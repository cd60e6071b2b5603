// Stand-in for androidx.sqlite.framework (not served here): a SupportSQLiteOpenHelper over
// android.database.sqlite.SQLiteOpenHelper, for the file named in the configuration.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Each callback and each getWritableDatabase call wraps the SQLiteDatabase in a new
 * FrameworkSQLiteDatabase, whereas androidx.sqlite keeps one wrapper for each open database.
 */
public final class FrameworkSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(final SupportSQLiteOpenHelper.Configuration configuration) {
        final SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        final SQLiteOpenHelper helper = new SQLiteOpenHelper(configuration.context, configuration.name,
                null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new FrameworkSQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onDowngrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new FrameworkSQLiteDatabase(db));
            }
        };
        return new SupportSQLiteOpenHelper() {
            @Override
            public SupportSQLiteDatabase getWritableDatabase() {
                return new FrameworkSQLiteDatabase(helper.getWritableDatabase());
            }

            @Override
            public void close() {
                helper.close();
            }
        };
    }
}
