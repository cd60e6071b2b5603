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

import com.pelvenor.seniorsafetyguardian.data.entity.GameResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of GameResultDao. timeTaken, datePlayed and timePlayed are stored in the
 * columns timeSeconds, playedDate and playedTime.
 */
public final class GameResultDao_Impl implements GameResultDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<GameResult> __insertionAdapterOfGameResult;

    public GameResultDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGameResult = new EntityInsertionAdapter<GameResult>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR ABORT INTO `game_results` (`id`,`gameType`,`difficulty`,`score`,`timeSeconds`,`playedDate`,`playedTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final GameResult entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getGameType());
                statement.bindString(3, entity.getDifficulty());
                statement.bindLong(4, entity.getScore());
                statement.bindLong(5, entity.getTimeTaken());
                statement.bindString(6, entity.getDatePlayed());
                statement.bindString(7, entity.getTimePlayed());
            }
        };
    }

    @Override
    public Object insertResult(final GameResult result, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfGameResult.insert(result);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllResults(final Continuation<? super List<GameResult>> $completion) {
        final String _sql = "SELECT * FROM game_results";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<List<GameResult>>() {
            @Override
            @NonNull
            public List<GameResult> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
                    final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
                    final int _cursorIndexOfTimeTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSeconds");
                    final int _cursorIndexOfDatePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "playedDate");
                    final int _cursorIndexOfTimePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "playedTime");
                    final List<GameResult> _result = new ArrayList<GameResult>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new GameResult(
                                _cursor.getInt(_cursorIndexOfId),
                                _cursor.getInt(_cursorIndexOfGameType),
                                _cursor.getString(_cursorIndexOfDifficulty),
                                _cursor.getInt(_cursorIndexOfScore),
                                _cursor.getInt(_cursorIndexOfTimeTaken),
                                _cursor.getString(_cursorIndexOfDatePlayed),
                                _cursor.getString(_cursorIndexOfTimePlayed)));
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
