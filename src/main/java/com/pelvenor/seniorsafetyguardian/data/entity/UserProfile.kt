package com.pelvenor.seniorsafetyguardian.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

// 사용자 프로필 (이름, 보호자 전화번호)
@Entity(tableName = "user_profile")
data class UserProfile(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val guardianPhoneNumber: String
)
