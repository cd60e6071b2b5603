// Stand-in for androidx.sqlite.framework (not served here): SupportSQLiteDatabase handed to an
// android.database.sqlite.SQLiteDatabase.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Passes each call straight to the wrapped SQLiteDatabase. Its programs and statements bind only
 * null, long and string values, while androidx.sqlite's also bind doubles and blobs and can clear
 * their bindings.
 */
final class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    private final SQLiteDatabase delegate;

    FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        delegate.execSQL(sql, bindArgs);
    }

    @Override
    public Cursor query(String sql) {
        return delegate.rawQuery(sql, null);
    }

    @Override
    public Cursor query(final SupportSQLiteQuery query) {
        return delegate.rawQueryWithFactory((db, driver, editTable, program) -> {
            query.bindTo(new Program(program));
            return new SQLiteCursor(driver, editTable, program);
        }, query.getSql(), null, null);
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        final SQLiteStatement statement = delegate.compileStatement(sql);
        return new Statement(statement);
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    private static class Program implements SupportSQLiteProgram {
        private final SQLiteProgram program;

        Program(SQLiteProgram program) {
            this.program = program;
        }

        @Override
        public void bindNull(int index) {
            program.bindNull(index);
        }

        @Override
        public void bindLong(int index, long value) {
            program.bindLong(index, value);
        }

        @Override
        public void bindString(int index, String value) {
            program.bindString(index, value);
        }

        @Override
        public void close() {
            program.close();
        }
    }

    private static final class Statement extends Program implements SupportSQLiteStatement {
        private final SQLiteStatement statement;

        Statement(SQLiteStatement statement) {
            super(statement);
            this.statement = statement;
        }

        @Override
        public long executeInsert() {
            return statement.executeInsert();
        }
    }
}
