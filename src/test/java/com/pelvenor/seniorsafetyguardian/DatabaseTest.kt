package com.pelvenor.seniorsafetyguardian

import android.database.sqlite.SQLiteDatabase
import java.io.File
import com.pelvenor.seniorsafetyguardian.data.entity.DailyHealthLog
import com.pelvenor.seniorsafetyguardian.data.entity.UserProfile
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saved data through MyApplication.database as the app builds it (issue: saved data). */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val db get() = MyApplication.database

    @Before
    fun emptyDatabase() = clearDatabase()

    private fun count(table: String): Int = runBlocking(Dispatchers.IO) {
        db.openHelper.writableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
    }

    @Test
    fun profileEditReplacesTheOneRow() = runBlocking {
        val dao = db.userProfileDao()
        assertNull(dao.getUserProfileOnce())
        dao.insertUserProfile(UserProfile(name = "김철수", guardianPhoneNumber = "010-1111-2222"))
        val saved = dao.getUserProfileOnce()!!
        dao.insertUserProfile(saved.copy(name = "김영희", guardianPhoneNumber = "010-3333-4444"))
        assertEquals(UserProfile(saved.id, "김영희", "010-3333-4444"), dao.getUserProfileOnce())
        assertEquals(1, count("user_profile"))
    }

    @Test
    fun dailyLogUpdateKeepsOtherFields() = runBlocking {
        val dao = db.dailyHealthLogDao()
        dao.insertLog(DailyHealthLog("2026-12-01", stepCount = 1200, waterIntake = 3))
        dao.insertLog(dao.getLogByDate("2026-12-01")!!.copy(mood = "좋음"))
        assertEquals(DailyHealthLog("2026-12-01", 1200, 3, false, "좋음"), dao.getLogByDate("2026-12-01"))
        assertNull(dao.getLogByDate("2026-12-02"))
        assertEquals(1, count("daily_health_log"))
    }

    @Test
    fun flowEmitsAgainAfterAWriteToItsTable() = runBlocking {
        val dao = db.dailyHealthLogDao()
        val seen = CopyOnWriteArrayList<DailyHealthLog?>()
        val collecting = launch(Dispatchers.IO) { dao.getLogByDateFlow("2026-12-01").collect { seen.add(it) } }
        waitUntil("the first emission") { seen.size == 1 }
        dao.insertLog(DailyHealthLog("2026-12-01", waterIntake = 2))
        waitUntil("the emission after the insert") { seen.size == 2 }
        collecting.cancel()
        assertEquals(listOf(null, DailyHealthLog("2026-12-01", waterIntake = 2)), seen)
    }

    private fun databaseFile(): File = runBlocking(Dispatchers.IO) {
        db.openHelper.writableDatabase.query("PRAGMA database_list").use { it.moveToFirst(); File(it.getString(2)) }
    }

    // Closes the app's database and puts an old file in its place; the next call opens that file.
    private fun replaceFileWith(version: Int, vararg statements: String): File {
        val file = databaseFile()
        db.openHelper.close()
        SQLiteDatabase.deleteDatabase(file)
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            statements.forEach(old::execSQL)
            old.version = version
        }
        return file
    }

    private val version5Tables = arrayOf(
        "CREATE TABLE `user_profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `guardianPhoneNumber` TEXT NOT NULL)",
        "CREATE TABLE `medication_alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `medicationName` TEXT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL)",
        "CREATE TABLE `game_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameType` INTEGER NOT NULL, `difficulty` TEXT NOT NULL, `score` INTEGER NOT NULL, `timeSeconds` INTEGER NOT NULL, `playedDate` TEXT NOT NULL, `playedTime` TEXT NOT NULL)",
        "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
        "INSERT INTO room_master_table VALUES (42, 'version 5')"
    )

    @Test
    fun version5FileIsMigratedKeepingItsRows() = runBlocking {
        replaceFileWith(
            5, *version5Tables,
            "CREATE TABLE `daily_health_log` (`date` TEXT NOT NULL, `stepCount` INTEGER NOT NULL, `waterIntake` INTEGER NOT NULL, `medicationTaken` INTEGER NOT NULL, PRIMARY KEY(`date`))",
            "INSERT INTO daily_health_log VALUES ('2026-11-30', 4000, 5, 1)"
        )
        assertEquals(DailyHealthLog("2026-11-30", 4000, 5, true, null), db.dailyHealthLogDao().getLogByDate("2026-11-30"))
    }

    @Test
    fun versionWithoutMigrationPathIsRebuiltEmpty() = runBlocking {
        replaceFileWith(
            3, *version5Tables,
            "CREATE TABLE `daily_health_log` (`date` TEXT NOT NULL, `steps` INTEGER NOT NULL, PRIMARY KEY(`date`))",
            "INSERT INTO daily_health_log VALUES ('2026-11-30', 4000)"
        )
        val dao = db.dailyHealthLogDao()
        assertNull(dao.getLogByDate("2026-11-30"))
        dao.insertLog(DailyHealthLog("2026-12-01", mood = "보통"))
        assertEquals("보통", dao.getLogByDate("2026-12-01")!!.mood)
    }

    @Test
    fun migrationLeavingAnotherShapeFailsNamingTheTable() {
        val file = replaceFileWith(
            5, *version5Tables,
            "CREATE TABLE `daily_health_log` (`date` TEXT NOT NULL, `stepCount` INTEGER NOT NULL, PRIMARY KEY(`date`))"
        )
        try {
            val error = assertThrows(IllegalStateException::class.java) {
                runBlocking { db.dailyHealthLogDao().getLogByDate("2026-11-30") }
            }
            assertTrue(error.message!!, error.message!!.startsWith("After migrating, the schema is still wrong: daily_health_log"))
        } finally {
            db.openHelper.close()
            SQLiteDatabase.deleteDatabase(file)
        }
    }
}
