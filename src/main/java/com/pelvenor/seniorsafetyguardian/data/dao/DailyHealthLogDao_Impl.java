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

import com.pelvenor.seniorsafetyguardian.data.entity.DailyHealthLog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of DailyHealthLogDao. Rows are keyed by their date, so an insert for a date
 * that has a row replaces it; the date is bound as a parameter in every lookup.
 */
public final class DailyHealthLogDao_Impl implements DailyHealthLogDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DailyHealthLog> __insertionAdapterOfDailyHealthLog;

    public DailyHealthLogDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDailyHealthLog = new EntityInsertionAdapter<DailyHealthLog>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `daily_health_log` (`date`,`stepCount`,`waterIntake`,`medicationTaken`,`mood`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final DailyHealthLog entity) {
                statement.bindString(1, entity.getDate());
                statement.bindLong(2, entity.getStepCount());
                statement.bindLong(3, entity.getWaterIntake());
                final int _tmp = entity.getMedicationTaken() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (entity.getMood() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getMood());
                }
            }
        };
    }

    @Override
    public Object getLogByDate(final String date, final Continuation<? super DailyHealthLog> $completion) {
        final String _sql = "SELECT * FROM daily_health_log WHERE date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, date);
        return CoroutinesRoom.execute(__db, false, new Callable<DailyHealthLog>() {
            @Override
            @Nullable
            public DailyHealthLog call() throws Exception {
                try {
                    return __readLog(_statement);
                } finally {
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<DailyHealthLog> getLogByDateFlow(final String date) {
        final String _sql = "SELECT * FROM daily_health_log WHERE date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, date);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"daily_health_log"}, new Callable<DailyHealthLog>() {
            @Override
            @Nullable
            public DailyHealthLog call() throws Exception {
                return __readLog(_statement);
            }
        });
    }

    @Override
    public Object insertLog(final DailyHealthLog log, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDailyHealthLog.insert(log);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Nullable
    private DailyHealthLog __readLog(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfStepCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stepCount");
            final int _cursorIndexOfWaterIntake = CursorUtil.getColumnIndexOrThrow(_cursor, "waterIntake");
            final int _cursorIndexOfMedicationTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "medicationTaken");
            final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
            final DailyHealthLog _result;
            if (_cursor.moveToFirst()) {
                final String _tmpDate = _cursor.getString(_cursorIndexOfDate);
                final int _tmpStepCount = _cursor.getInt(_cursorIndexOfStepCount);
                final int _tmpWaterIntake = _cursor.getInt(_cursorIndexOfWaterIntake);
                final boolean _tmpMedicationTaken = _cursor.getInt(_cursorIndexOfMedicationTaken) != 0;
                final String _tmpMood;
                if (_cursor.isNull(_cursorIndexOfMood)) {
                    _tmpMood = null;
                } else {
                    _tmpMood = _cursor.getString(_cursorIndexOfMood);
                }
                _result = new DailyHealthLog(_tmpDate, _tmpStepCount, _tmpWaterIntake, _tmpMedicationTaken, _tmpMood);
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
