package com.pelvenor.seniorsafetyguardian.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvenor.seniorsafetyguardian.data.entity.MedicationAlarm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of MedicationAlarmDao. Each insert adds a row with a new id.
 */
public final class MedicationAlarmDao_Impl implements MedicationAlarmDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MedicationAlarm> __insertionAdapterOfMedicationAlarm;

    public MedicationAlarmDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMedicationAlarm = new EntityInsertionAdapter<MedicationAlarm>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR ABORT INTO `medication_alarm` (`id`,`medicationName`,`hour`,`minute`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final MedicationAlarm entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getMedicationName());
                statement.bindLong(3, entity.getHour());
                statement.bindLong(4, entity.getMinute());
            }
        };
    }

    @Override
    public Object insertAlarm(final MedicationAlarm alarm, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMedicationAlarm.insert(alarm);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllAlarms(final Continuation<? super List<MedicationAlarm>> $completion) {
        final String _sql = "SELECT * FROM medication_alarm";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<List<MedicationAlarm>>() {
            @Override
            @NonNull
            public List<MedicationAlarm> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMedicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationName");
                    final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
                    final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
                    final List<MedicationAlarm> _result = new ArrayList<MedicationAlarm>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpMedicationName = _cursor.getString(_cursorIndexOfMedicationName);
                        final int _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                        final int _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                        _result.add(new MedicationAlarm(_tmpId, _tmpMedicationName, _tmpHour, _tmpMinute));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
