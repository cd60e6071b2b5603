/*
 * Saves a medication alarm, schedules a daily reminder at its hour and minute, then shows a
 * confirmation toast.
 */
package com.pelvenor.seniorsafetyguardian

import android.widget.Toast
import com.pelvenor.seniorsafetyguardian.data.AlarmScheduler
import com.pelvenor.seniorsafetyguardian.data.entity.MedicationAlarm

// 약 알림 저장 후 매일 알림 예약
suspend fun saveMedicationAlarm(activity: MainActivity, alarm: MedicationAlarm) {
    val db = MyApplication.database
    // The insert runs before scheduling, so if it throws, no reminder is scheduled and no toast
    // appears.
    db.medicationAlarmDao().insertAlarm(alarm)
    AlarmScheduler.scheduleDailyAlarm(
        context = activity,
        hour = alarm.hour,
        minute = alarm.minute,
        message = "${alarm.medicationName} 드실 시간입니다!"
    )
    // Showing a toast requires the calling coroutine to be on the main thread.
    Toast.makeText(activity, "알림이 추가되었습니다.", Toast.LENGTH_SHORT).show()
}
