package com.pelvenor.seniorsafetyguardian.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelvenor.seniorsafetyguardian.data.entity.DailyHealthLog
import kotlinx.coroutines.flow.Flow

@Dao
interface DailyHealthLogDao {
    @Query("SELECT * FROM daily_health_log WHERE date = :date")
    suspend fun getLogByDate(date: String): DailyHealthLog?

    @Query("SELECT * FROM daily_health_log WHERE date = :date")
    fun getLogByDateFlow(date: String): Flow<DailyHealthLog?>

    // The date is the key, so each update replaces the day's row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLog(log: DailyHealthLog)
}
