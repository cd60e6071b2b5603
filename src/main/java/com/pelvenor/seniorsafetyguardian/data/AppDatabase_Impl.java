/*
 * Implements the Room database over four tables: user_profile, medication_alarm, daily_health_log
 * and game_results. createOpenHelper wraps a delegate in a RoomOpenHelper and passes it to the
 * configured SQLite open-helper factory. That delegate creates, drops and validates the schema at
 * version 6 and forwards create, open and destructive-migration events to any registered
 * RoomDatabase callbacks. The invalidation tracker watches the same four tables, so observers are
 * told when they change. Each DAO accessor creates its instance lazily, once per database object,
 * and clearAllTables empties every table in one transaction before checkpointing and vacuuming the
 * file.
 */
package com.pelvenor.seniorsafetyguardian.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelvenor.seniorsafetyguardian.data.dao.DailyHealthLogDao;
import com.pelvenor.seniorsafetyguardian.data.dao.DailyHealthLogDao_Impl;
import com.pelvenor.seniorsafetyguardian.data.dao.GameResultDao;
import com.pelvenor.seniorsafetyguardian.data.dao.GameResultDao_Impl;
import com.pelvenor.seniorsafetyguardian.data.dao.MedicationAlarmDao;
import com.pelvenor.seniorsafetyguardian.data.dao.MedicationAlarmDao_Impl;
import com.pelvenor.seniorsafetyguardian.data.dao.UserProfileDao;
import com.pelvenor.seniorsafetyguardian.data.dao.UserProfileDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is set at most once by its accessor. Volatile lets the
     * unlocked first read in the accessor see a fully built instance that another thread
     * published.
     */
    private volatile DailyHealthLogDao _dailyHealthLogDao;
    private volatile GameResultDao _gameResultDao;
    private volatile MedicationAlarmDao _medicationAlarmDao;
    private volatile UserProfileDao _userProfileDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 6 is the schema version. The two strings after the delegate are the identity hash
        // stored in room_master_table and a second hash Room also accepts when it compares the
        // two. A schema change must update these hashes together with createAllTables and
        // onValidateSchema, or opening the database fails.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // user_profile and medication_alarm use AUTOINCREMENT ids, so SQLite does not
                // reuse the id of a deleted row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `guardianPhoneNumber` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `medication_alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `medicationName` TEXT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL)");
                // daily_health_log is keyed by its date text, so it holds at most one row per
                // date. mood is the only nullable column in any of the four tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_health_log` (`date` TEXT NOT NULL, `stepCount` INTEGER NOT NULL, `waterIntake` INTEGER NOT NULL, `medicationTaken` INTEGER NOT NULL, `mood` TEXT, PRIMARY KEY(`date`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `game_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameType` INTEGER NOT NULL, `difficulty` TEXT NOT NULL, `score` INTEGER NOT NULL, `timeSeconds` INTEGER NOT NULL, `playedDate` TEXT NOT NULL, `playedTime` TEXT NOT NULL)");
                // room_master_table holds the identity hash under the fixed id 42. INSERT OR
                // REPLACE keeps that single row current, and later opens compare the hash against
                // it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4054c716bf4fdd29db9b788dfc60090b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `user_profile`");
                _db.execSQL("DROP TABLE IF EXISTS `medication_alarm`");
                _db.execSQL("DROP TABLE IF EXISTS `daily_health_log`");
                _db.execSQL("DROP TABLE IF EXISTS `game_results`");
                // mCallbacks is null when the builder registered no callbacks, so every forwarding
                // loop checks for null first. Here callbacks are told after all four tables are
                // gone.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : AppDatabase_Impl.this.mCallbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Room runs this after createAllTables on a new database file, so callbacks see
                // the finished empty schema.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : AppDatabase_Impl.this.mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and the invalidation tracker is set up on it before
                // user callbacks run. Writes a callback makes in onOpen therefore already go
                // through the tracked connection.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : AppDatabase_Impl.this.mCallbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS content-sync triggers before any migration runs. This schema
                // declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table check builds the expected TableInfo, reads the live one, and returns
                // failure with both descriptions at the first mismatch, so later tables go
                // unchecked. The Column arguments are name, affinity, notNull, primary-key
                // position, default and origin. For example, id is NOT NULL with primary-key
                // position 1, and every other column has position 0.
                HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<>(3);
                _columnsUserProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUserProfile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsUserProfile.put("guardianPhoneNumber", new TableInfo.Column("guardianPhoneNumber", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<>(0);
                TableInfo _infoUserProfile = new TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
                TableInfo _existingUserProfile = TableInfo.read(_db, "user_profile");
                if (!_infoUserProfile.equals(_existingUserProfile)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_profile(com.pelvenor.seniorsafetyguardian.data.entity.UserProfile).\n Expected:\n" + _infoUserProfile + "\n Found:\n" + _existingUserProfile);
                }
                HashMap<String, TableInfo.Column> _columnsMedicationAlarm = new HashMap<>(4);
                _columnsMedicationAlarm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMedicationAlarm.put("medicationName", new TableInfo.Column("medicationName", "TEXT", true, 0, null, 1));
                _columnsMedicationAlarm.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                _columnsMedicationAlarm.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMedicationAlarm = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMedicationAlarm = new HashSet<>(0);
                TableInfo _infoMedicationAlarm = new TableInfo("medication_alarm", _columnsMedicationAlarm, _foreignKeysMedicationAlarm, _indicesMedicationAlarm);
                TableInfo _existingMedicationAlarm = TableInfo.read(_db, "medication_alarm");
                if (!_infoMedicationAlarm.equals(_existingMedicationAlarm)) {
                    return new RoomOpenHelper.ValidationResult(false, "medication_alarm(com.pelvenor.seniorsafetyguardian.data.entity.MedicationAlarm).\n Expected:\n" + _infoMedicationAlarm + "\n Found:\n" + _existingMedicationAlarm);
                }
                HashMap<String, TableInfo.Column> _columnsDailyHealthLog = new HashMap<>(5);
                // date is the primary key here (position 1), matching PRIMARY KEY(`date`) in
                // createAllTables.
                _columnsDailyHealthLog.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
                _columnsDailyHealthLog.put("stepCount", new TableInfo.Column("stepCount", "INTEGER", true, 0, null, 1));
                _columnsDailyHealthLog.put("waterIntake", new TableInfo.Column("waterIntake", "INTEGER", true, 0, null, 1));
                _columnsDailyHealthLog.put("medicationTaken", new TableInfo.Column("medicationTaken", "INTEGER", true, 0, null, 1));
                // mood is expected to be nullable (notNull false). Changing this flag without
                // changing the CREATE statement makes every open report a mismatch.
                _columnsDailyHealthLog.put("mood", new TableInfo.Column("mood", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDailyHealthLog = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDailyHealthLog = new HashSet<>(0);
                TableInfo _infoDailyHealthLog = new TableInfo("daily_health_log", _columnsDailyHealthLog, _foreignKeysDailyHealthLog, _indicesDailyHealthLog);
                TableInfo _existingDailyHealthLog = TableInfo.read(_db, "daily_health_log");
                if (!_infoDailyHealthLog.equals(_existingDailyHealthLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "daily_health_log(com.pelvenor.seniorsafetyguardian.data.entity.DailyHealthLog).\n Expected:\n" + _infoDailyHealthLog + "\n Found:\n" + _existingDailyHealthLog);
                }
                HashMap<String, TableInfo.Column> _columnsGameResults = new HashMap<>(7);
                _columnsGameResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsGameResults.put("gameType", new TableInfo.Column("gameType", "INTEGER", true, 0, null, 1));
                _columnsGameResults.put("difficulty", new TableInfo.Column("difficulty", "TEXT", true, 0, null, 1));
                _columnsGameResults.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1));
                _columnsGameResults.put("timeSeconds", new TableInfo.Column("timeSeconds", "INTEGER", true, 0, null, 1));
                _columnsGameResults.put("playedDate", new TableInfo.Column("playedDate", "TEXT", true, 0, null, 1));
                _columnsGameResults.put("playedTime", new TableInfo.Column("playedTime", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysGameResults = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesGameResults = new HashSet<>(0);
                TableInfo _infoGameResults = new TableInfo("game_results", _columnsGameResults, _foreignKeysGameResults, _indicesGameResults);
                TableInfo _existingGameResults = TableInfo.read(_db, "game_results");
                if (!_infoGameResults.equals(_existingGameResults)) {
                    return new RoomOpenHelper.ValidationResult(false, "game_results(com.pelvenor.seniorsafetyguardian.data.entity.GameResult).\n Expected:\n" + _infoGameResults + "\n Found:\n" + _existingGameResults);
                }
                // All four tables matched exactly, so Room proceeds to open the database.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4054c716bf4fdd29db9b788dfc60090b", "e4457ed0287215b8cb1a1d0e11a09cfa");
        // The helper configuration carries the context and database name from the builder, and the
        // delegate-based callback decides how the file is created, upgraded and checked.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty and only the four base
        // tables are tracked.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_profile", "medication_alarm", "daily_health_log", "game_results");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // deletes and VACUUM below can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, so a failure partway leaves every table
            // unchanged.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user_profile`");
            _db.execSQL("DELETE FROM `medication_alarm`");
            _db.execSQL("DELETE FROM `daily_health_log`");
            _db.execSQL("DELETE FROM `game_results`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached and otherwise
            // rolls back. Because it sits in finally, the checkpoint below also runs after a
            // failed delete.
            super.endTransaction();
            // A FULL WAL checkpoint copies logged pages back into the main file. Its result cursor
            // is closed right away because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. If a caller's outer transaction is still
            // open, the file is left uncompacted instead of raising an error.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converter classes its implementation requires, so
        // Room can match them against converters supplied to the builder.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(UserProfileDao.class, UserProfileDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MedicationAlarmDao.class, MedicationAlarmDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DailyHealthLogDao.class, DailyHealthLogDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(GameResultDao.class, GameResultDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are declared, so both methods return empty
        // collections.
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        List<Migration> _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public UserProfileDao userProfileDao() {
        // Once the DAO exists, this fast path skips the lock. The check inside the synchronized
        // block means two threads racing on the first call still create only one
        // UserProfileDao_Impl.
        if (this._userProfileDao != null) {
            return this._userProfileDao;
        }
        synchronized (this) {
            if (this._userProfileDao == null) {
                this._userProfileDao = new UserProfileDao_Impl(this);
            }
            return this._userProfileDao;
        }
    }

    @Override
    public MedicationAlarmDao medicationAlarmDao() {
        // Same double-checked lazy creation as userProfileDao, locking on this database object.
        if (this._medicationAlarmDao != null) {
            return this._medicationAlarmDao;
        }
        synchronized (this) {
            if (this._medicationAlarmDao == null) {
                this._medicationAlarmDao = new MedicationAlarmDao_Impl(this);
            }
            return this._medicationAlarmDao;
        }
    }

    @Override
    public DailyHealthLogDao dailyHealthLogDao() {
        // Same double-checked lazy creation, so every caller shares one DailyHealthLogDao_Impl.
        if (this._dailyHealthLogDao != null) {
            return this._dailyHealthLogDao;
        }
        synchronized (this) {
            if (this._dailyHealthLogDao == null) {
                this._dailyHealthLogDao = new DailyHealthLogDao_Impl(this);
            }
            return this._dailyHealthLogDao;
        }
    }

    @Override
    public GameResultDao gameResultDao() {
        // Same double-checked lazy creation, so one GameResultDao_Impl serves all callers of this
        // database.
        if (this._gameResultDao != null) {
            return this._gameResultDao;
        }
        synchronized (this) {
            if (this._gameResultDao == null) {
                this._gameResultDao = new GameResultDao_Impl(this);
            }
            return this._gameResultDao;
        }
    }
}
