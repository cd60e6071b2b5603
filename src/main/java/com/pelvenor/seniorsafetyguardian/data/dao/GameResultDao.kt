package com.pelvenor.seniorsafetyguardian.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.pelvenor.seniorsafetyguardian.data.entity.GameResult

@Dao
interface GameResultDao {
    @Insert
    suspend fun insertResult(result: GameResult)

    @Query("SELECT * FROM game_results")
    suspend fun getAllResults(): List<GameResult>
}
