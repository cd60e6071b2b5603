// Stand-in for androidx.room's runtime (not served here): builds the generated _Impl class of a
// database, as Room.databaseBuilder does.
package androidx.room;

import android.content.Context;

public final class Room {
    private Room() {
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context,
            Class<T> klass, String name) {
        // A null or blank name is not rejected, unlike Room.
        return new RoomDatabase.Builder<>(context, klass, name);
    }
}
