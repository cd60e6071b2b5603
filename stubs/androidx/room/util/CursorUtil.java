// Stand-in for androidx.room's runtime (not served here): column lookup of the generated code.
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
    private CursorUtil() {
    }

    /**
     * Unlike Room's, this never retries with the name in backticks.
     */
    public static int getColumnIndexOrThrow(Cursor c, String name) {
        return c.getColumnIndexOrThrow(name);
    }
}
