/*
 * Looks up the saved health log for one calendar date and redraws a layout to show it.
 * showHealthLogForDate queries the daily log DAO by the date string, empties the target layout,
 * then adds either a card with the date, steps, water cups and mood, or a grey notice when no log
 * exists. It must run in a coroutine, and because it changes views, that coroutine must be on the
 * main thread.
 */
package com.pelvenor.seniorsafetyguardian

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

// 달력 날짜를 클릭했을 때 실행될 함수
suspend fun showHealthLogForDate(
    selectedDate: String,
    dataLayout: LinearLayout,
    activity: MainActivity, // 함수이므로 context 대신 activity 전달
    year: Int,
    month: Int,
    dayOfMonth: Int
) {
    val database = MyApplication.database
    // The lookup uses selectedDate, but the title below is built from year, month and dayOfMonth,
    // so the caller must pass values for the same day.
    val dailyLog = database.dailyHealthLogDao().getLogByDate(selectedDate)

    // Clearing first makes each new date selection replace the previous result instead of stacking
    // under it.
    dataLayout.removeAllViews()

    if (dailyLog != null) {
        // 카드뷰 스타일 LinearLayout
        val card = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // Padding values here are raw pixels, not density-scaled units.
            setPadding(32, 24, 32, 24)
            setBackgroundColor(Color.parseColor("#FFF8E1")) // 연노랑
        }

        // 날짜
        val dateTitle = TextView(activity).apply {
            // The month is zero-based, as from Calendar, so a month of 0 is shown as 1월.
            text = "${year}년 ${month + 1}월 ${dayOfMonth}일"
            textSize = 22f
            setTypeface(null, android.graphics.Typeface.BOLD)
            setTextColor(Color.parseColor("#3E2723"))
            setPadding(0, 0, 0, 16)
        }
        card.addView(dateTitle)

        // 걸음수
        val stepText = TextView(activity).apply {
            text = "🚶 걸음 수: ${dailyLog.stepCount}걸음"
            textSize = 20f
            setTextColor(Color.parseColor("#5D4037"))
            setPadding(0, 8, 0, 8)
        }
        card.addView(stepText)

        // 물 마시기
        val waterText = TextView(activity).apply {
            text = "💧 물 마시기: ${dailyLog.waterIntake}잔"
            textSize = 20f
            setTextColor(Color.parseColor("#5D4037"))
            setPadding(0, 8, 0, 8)
        }
        card.addView(waterText)

        // 기분(이모지 적용)
        val moodEmoji = when(dailyLog.mood) {
            "좋음" -> "😊"
            "보통" -> "😐"
            "나쁨" -> "😢"
            else -> "❓"
        }
        val moodText = TextView(activity).apply {
            // A mood outside the three known words, or null, gets the ❓ emoji, and null mood text
            // is shown as 기록 없음.
            text = "$moodEmoji 기분: ${dailyLog.mood ?: "기록 없음"}"
            textSize = 20f
            setTextColor(Color.parseColor("#5D4037"))
            setPadding(0, 8, 0, 8)
        }
        card.addView(moodText)

        dataLayout.addView(card)
    } else {
        // 기록 없음 안내
        val noDataText = TextView(activity).apply {
            text = "이 날짜에는 기록이 없습니다."
            textSize = 18f
            setTextColor(Color.parseColor("#BDBDBD"))
            gravity = android.view.Gravity.CENTER
            setPadding(0, 24, 0, 0)
        }
        dataLayout.addView(noDataText)
    }
}
