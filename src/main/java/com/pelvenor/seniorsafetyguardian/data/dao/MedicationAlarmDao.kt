package com.pelvenor.seniorsafetyguardian.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pelvenor.seniorsafetyguardian.data.entity.MedicationAlarm

@Dao
interface MedicationAlarmDao {
    @Insert
    suspend fun insertAlarm(alarm: MedicationAlarm)

    @Query("SELECT * FROM medication_alarm")
    suspend fun getAllAlarms(): List<MedicationAlarm>
}
