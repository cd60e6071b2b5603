package com.pelvenor.seniorsafetyguardian.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.pelvenor.seniorsafetyguardian.data.dao.DailyHealthLogDao
import com.pelvenor.seniorsafetyguardian.data.dao.GameResultDao
import com.pelvenor.seniorsafetyguardian.data.dao.MedicationAlarmDao
import com.pelvenor.seniorsafetyguardian.data.dao.UserProfileDao
import com.pelvenor.seniorsafetyguardian.data.entity.DailyHealthLog
import com.pelvenor.seniorsafetyguardian.data.entity.GameResult
import com.pelvenor.seniorsafetyguardian.data.entity.MedicationAlarm
import com.pelvenor.seniorsafetyguardian.data.entity.UserProfile

@Database(
    entities = [UserProfile::class, MedicationAlarm::class, DailyHealthLog::class, GameResult::class],
    version = 6,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userProfileDao(): UserProfileDao
    abstract fun medicationAlarmDao(): MedicationAlarmDao
    abstract fun dailyHealthLogDao(): DailyHealthLogDao
    abstract fun gameResultDao(): GameResultDao
}
