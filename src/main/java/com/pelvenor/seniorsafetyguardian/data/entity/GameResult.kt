package com.pelvenor.seniorsafetyguardian.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

// 게임 기록 (게임 종류 1-4, 난이도 하/중/상)
@Entity(tableName = "game_results")
data class GameResult(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val gameType: Int,
    val difficulty: String,
    val score: Int,
    @ColumnInfo(name = "timeSeconds") val timeTaken: Int,
    @ColumnInfo(name = "playedDate") val datePlayed: String,
    @ColumnInfo(name = "playedTime") val timePlayed: String
)
