// Stand-in for androidx.room's runtime (not served here): the base of a generated database. It
// opens the file through the generated open helper, runs transactions, and after the outermost
// transaction ends tells the invalidation tracker, so observed queries run again.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RoomDatabase {
    protected volatile SupportSQLiteDatabase mDatabase;
    protected List<Callback> mCallbacks;
    private SupportSQLiteOpenHelper mOpenHelper;
    private InvalidationTracker mInvalidationTracker;

    public void init(DatabaseConfiguration configuration) {
        // This stub's builder takes no converters, so any required type converter makes init
        // throw. The library looks each one up among those added with addTypeConverter.
        for (Map.Entry<Class<?>, List<Class<?>>> entry : getRequiredTypeConverters().entrySet()) {
            if (!entry.getValue().isEmpty()) {
                throw new IllegalArgumentException("No type converter was given for " + entry.getKey()
                        + ", which needs one.");
            }
        }
        configuration.migrations.addAll(getAutoMigrations(Collections.emptyMap()));
        mCallbacks = configuration.callbacks;
        mInvalidationTracker = createInvalidationTracker();
        mOpenHelper = createOpenHelper(configuration);
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    protected abstract InvalidationTracker createInvalidationTracker();

    public abstract void clearAllTables();

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return Collections.emptyMap();
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return Collections.emptySet();
    }

    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Collections.emptyList();
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return mOpenHelper;
    }

    public InvalidationTracker getInvalidationTracker() {
        return mInvalidationTracker;
    }

    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        mInvalidationTracker.internalInit(db);
    }

    public void assertNotMainThread() {
        // This stub has no allowMainThreadQueries switch, so the check always applies.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Database calls must run off the main thread, "
                    + "so that the screen does not stall while they wait.");
        }
    }

    /**
     * Here query, compileStatement and beginTransaction make no main-thread check, unlike the
     * library's versions.
     */
    public Cursor query(SupportSQLiteQuery query) {
        return mOpenHelper.getWritableDatabase().query(query);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return mOpenHelper.getWritableDatabase().compileStatement(sql);
    }

    public void beginTransaction() {
        mOpenHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        mOpenHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        SupportSQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.endTransaction();
        // Here the tracker refreshes synchronously on this thread, while the library schedules the
        // refresh asynchronously.
        if (!db.inTransaction()) {
            mInvalidationTracker.refreshVersions(db);
        }
    }

    public static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }

        public void onDestructiveMigration(SupportSQLiteDatabase db) {
        }
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<Migration> migrations = new ArrayList<>();
        private boolean requireMigration = true;

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> addMigrations(Migration... migrations) {
            this.migrations.addAll(Arrays.asList(migrations));
            return this;
        }

        /** Versions with no migration path are dropped and created anew instead of failing. */
        public Builder<T> fallbackToDestructiveMigration() {
            requireMigration = false;
            return this;
        }

        public T build() {
            T db;
            try {
                db = klass.cast(Class.forName(klass.getName() + "_Impl").getDeclaredConstructor()
                        .newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + klass.getName() + "_Impl", e);
            }
            // The callback list is always empty because this builder has no addCallback. The
            // library's builder passes on each added callback.
            db.init(new DatabaseConfiguration(context, name, new FrameworkSQLiteOpenHelperFactory(),
                    migrations, requireMigration, new ArrayList<>()));
            return db;
        }
    }
}
