// Stand-in for androidx.sqlite (not served here): a query whose values are bound to a program.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}
