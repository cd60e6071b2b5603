package com.pelvenor.seniorsafetyguardian.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

// 하루 건강 기록, 날짜(yyyy-MM-dd)마다 한 줄
@Entity(tableName = "daily_health_log")
data class DailyHealthLog(
    @PrimaryKey val date: String,
    val stepCount: Int = 0,
    val waterIntake: Int = 0,
    val medicationTaken: Boolean = false,
    val mood: String? = null
)
