package com.pelvenor.seniorsafetyguardian.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

// 약 알림 (약 이름, 시, 분)
@Entity(tableName = "medication_alarm")
data class MedicationAlarm(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val medicationName: String,
    val hour: Int,
    val minute: Int
)
