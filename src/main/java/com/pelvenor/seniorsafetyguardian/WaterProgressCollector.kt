package com.pelvenor.seniorsafetyguardian

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.pelvenor.seniorsafetyguardian.data.entity.DailyHealthLog
import kotlinx.coroutines.flow.FlowCollector

// 물 마시기 목표 달성 정도를 실시간 갱신하기 위한 Collector
class WaterProgressCollector(
    private val tvWaterCount: TextView, // 물 잔 수 표시
    private val activity: MainActivity, // SharedPreferences 접근용
    private val tvWaterMsg: TextView // 동기부여 메시지 표시
) : FlowCollector<DailyHealthLog?> {
    /**
     * A null log, meaning no row for today yet, counts as zero cups.
     */
    override suspend fun emit(value: DailyHealthLog?) {
        // 오늘 마신 물 잔수 표시
        val todayWater = value?.waterIntake ?: 0
        tvWaterCount.text = "${todayWater}잔"
        // 목표 잔수 불러오기 (기본값 8)
        val prefs = activity.getSharedPreferences("health_prefs", Context.MODE_PRIVATE)
        // With no saved goal the target is 8 cups.
        val targetWater = prefs.getInt("goal_water", 8)
        // 동기부여 메시지(단계별)
        if (todayWater >= targetWater) {
            tvWaterMsg.text = "와우! 목표 달성! 정말 훌륭해요! 🎉"
            tvWaterMsg.setTextColor(Color.parseColor("#43A047")) // 초록
        } else if (todayWater >= targetWater / 2) {
            tvWaterMsg.text = "잘하고 계세요! 조금만 더! 💪"
            tvWaterMsg.setTextColor(Color.parseColor("#1E88E5")) // 파랑
        } else {
            tvWaterMsg.text = "물을 자주 마시면 건강에 좋아요 💧"
            tvWaterMsg.setTextColor(Color.parseColor("#4FC3F7")) // 하늘색
        }
    }
}
