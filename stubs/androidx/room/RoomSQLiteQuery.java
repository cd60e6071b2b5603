// Stand-in for androidx.room's runtime (not served here): a query's SQL with the values bound to
// its ? parameters.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class RoomSQLiteQuery implements SupportSQLiteQuery {
    private final String query;
    private final String[] bindings;

    private RoomSQLiteQuery(String query, int argumentCount) {
        this.query = query;
        this.bindings = new String[argumentCount];
    }

    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        return new RoomSQLiteQuery(query, argumentCount);
    }

    /**
     * Only strings bind here; Room's query also binds numbers, blobs and null.
     */
    public void bindString(int index, String value) {
        bindings[index - 1] = value;
    }

    @Override
    public String getSql() {
        return query;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int i = 0; i < bindings.length; i++) {
            if (bindings[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindString(i + 1, bindings[i]);
            }
        }
    }

    /** Queries are not pooled here, so there is nothing to hand back. */
    public void release() {
    }
}
