package com.pelvenor.seniorsafetyguardian.data

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

// 예약된 약 알림이 울리면 메시지를 알림으로 보여줌
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.getStringExtra(EXTRA_MESSAGE) ?: return
        val notification = Notification.Builder(context, AlarmNotificationHelper.CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle("약 알림")
            .setContentText(message)
            .setAutoCancel(true)
            .build()
        context.getSystemService(NotificationManager::class.java).notify(message.hashCode(), notification)
    }

    companion object {
        const val EXTRA_MESSAGE = "message"
    }
}
