package com.pelvenor.seniorsafetyguardian.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

// 약 알림이 게시되는 알림 채널
object AlarmNotificationHelper {
    const val CHANNEL_ID = "medication_alarm_channel"

    // Creating a channel that exists already changes nothing, so this is safe on every start.
    fun createNotificationChannel(context: Context) {
        val channel = NotificationChannel(CHANNEL_ID, "약 알림", NotificationManager.IMPORTANCE_HIGH)
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }
}
