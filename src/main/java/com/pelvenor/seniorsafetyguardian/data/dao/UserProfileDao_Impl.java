package com.pelvenor.seniorsafetyguardian.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvenor.seniorsafetyguardian.data.entity.UserProfile;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of UserProfileDao. The insert replaces a row whose id exists; an id of 0
 * is bound as null so that SQLite assigns the next one.
 */
public final class UserProfileDao_Impl implements UserProfileDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;

    public UserProfileDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `user_profile` (`id`,`name`,`guardianPhoneNumber`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UserProfile entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindString(3, entity.getGuardianPhoneNumber());
            }
        };
    }

    @Override
    public Object insertUserProfile(final UserProfile profile, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfUserProfile.insert(profile);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<UserProfile> getUserProfile() {
        final String _sql = "SELECT * FROM user_profile LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"user_profile"}, new Callable<UserProfile>() {
            @Override
            @Nullable
            public UserProfile call() throws Exception {
                return __readProfile(_statement);
            }
        });
    }

    @Override
    public Object getUserProfileOnce(final Continuation<? super UserProfile> $completion) {
        final String _sql = "SELECT * FROM user_profile LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<UserProfile>() {
            @Override
            @Nullable
            public UserProfile call() throws Exception {
                try {
                    return __readProfile(_statement);
                } finally {
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Nullable
    private UserProfile __readProfile(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfGuardianPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "guardianPhoneNumber");
            final UserProfile _result;
            if (_cursor.moveToFirst()) {
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpGuardianPhoneNumber = _cursor.getString(_cursorIndexOfGuardianPhoneNumber);
                _result = new UserProfile(_tmpId, _tmpName, _tmpGuardianPhoneNumber);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
