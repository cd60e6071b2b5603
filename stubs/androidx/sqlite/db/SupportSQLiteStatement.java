// Stand-in for androidx.sqlite (not served here): a compiled statement with bound values.
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    long executeInsert();
}
