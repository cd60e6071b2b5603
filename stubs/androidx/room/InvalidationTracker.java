// Stand-in for androidx.room's runtime (not served here): temporary triggers mark each written
// table in a log; after a transaction the marked tables are read, cleared and passed to the
// observers of those tables.
package androidx.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class InvalidationTracker {
    private final String[] tableNames;
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    /**
     * The database, shadow-table and view maps are ignored here, so an observer of a view is never
     * notified.
     */
    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
            Map<String, Set<String>> viewTables, String... tableNames) {
        this.tableNames = tableNames;
    }

    void internalInit(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS changed_tables "
                + "(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        for (int id = 0; id < tableNames.length; id++) {
            db.execSQL("INSERT OR IGNORE INTO changed_tables VALUES(?, 0)", new Object[] {id});
            for (String operation : new String[] {"INSERT", "UPDATE", "DELETE"}) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `changed_table_"
                        + tableNames[id] + "_" + operation + "` AFTER " + operation + " ON `"
                        + tableNames[id] + "` BEGIN UPDATE changed_tables SET invalidated = 1"
                        + " WHERE table_id = " + id + " AND invalidated = 0; END");
            }
        }
    }

    /**
     * This runs on the thread that ended the transaction and notifies observers there, while the
     * library refreshes on a background executor.
     */
    void refreshVersions(SupportSQLiteDatabase db) {
        Set<String> invalidated = new HashSet<>();
        db.beginTransaction();
        try {
            Cursor cursor = db.query("SELECT table_id FROM changed_tables WHERE invalidated = 1");
            try {
                while (cursor.moveToNext()) {
                    invalidated.add(tableNames[cursor.getInt(0)]);
                }
            } finally {
                cursor.close();
            }
            db.execSQL("UPDATE changed_tables SET invalidated = 0 WHERE invalidated = 1");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (!invalidated.isEmpty()) {
            for (Observer observer : observers) {
                Set<String> observed = new HashSet<>(Arrays.asList(observer.tables));
                observed.retainAll(invalidated);
                if (!observed.isEmpty()) {
                    observer.onInvalidated(observed);
                }
            }
        }
    }

    /**
     * Unknown names pass unchecked here, while the library throws IllegalArgumentException for
     * them.
     */
    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public abstract static class Observer {
        final String[] tables;

        protected Observer(String... tables) {
            this.tables = tables;
        }

        public abstract void onInvalidated(Set<String> tables);
    }
}
