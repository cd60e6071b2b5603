/*
 * Adds medicine reminders through the add dialog of MainActivity's health tab. It then checks the
 * stored rows, the list shown, the alarms scheduled with AlarmManager and the notification that an
 * alarm posts. When given an hour, addMedicine sets the time through the TimePickerDialog before
 * saving; otherwise the dialog keeps its default time. The app and the alarms are getters, so each
 * access reads the current shadow state.
 */
package com.pelvenor.seniorsafetyguardian

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Job 10: medicine reminders through MainActivity's add dialog. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Before
    fun emptyDatabase() = clearDatabase()

    private fun addMedicine(main: MainActivity, name: String, hour: Int? = null, minute: Int = 0) {
        main.findViewById<TextView>(R.id.btnAddMedHealth).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.etMedNameDialog).setText(name)
        if (hour != null) {
            // Tapping the time field opens the picker, which is then fetched as the latest dialog.
            dialog.findViewById<TextView>(R.id.tvTimeDialog).performClick()
            val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
            picker.updateTime(hour, minute)
            picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // %02d pads each part to two digits, so 9 and 30 must read 09:30 once the picker
            // closes.
            assertEquals(String.format("%02d:%02d", hour, minute), dialog.findViewById<TextView>(R.id.tvTimeDialog).text.toString())
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun savedReminderIsListedScheduledAndNotifies() {
        val main = startHome()
        addMedicine(main, "혈압약", 9, 30)
        val list = main.findViewById<LinearLayout>(R.id.layoutMedListHealth)
        // Each list line is the padded time, two spaces and then the name.
        waitUntil("the listed alarm") { shownTexts(list) == listOf("09:30  혈압약") }

        val alarm = alarms.single()
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(9 to 30, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        // This holds at any time of day, so a 9:30 that has already passed today must be scheduled
        // for a later day.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)

        // Sending the alarm's PendingIntent by hand and idling the looper plays out the alarm
        // going off, after which exactly one notification must exist.
        alarm.operation!!.send()
        shadowOf(main.mainLooper).idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("혈압약 드실 시간입니다!", posted.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun defaultTimeIsEightAndTwoTimesBothStayScheduled() {
        val main = startHome()
        // Without an hour the picker is never opened, so the default 08:00 applies.
        addMedicine(main, "비타민")
        waitUntil("the first alarm") { alarms.size == 1 }
        addMedicine(main, "혈압약", 21, 0)
        waitUntil("the second alarm") { alarms.size == 2 }
        val hours = alarms.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime }.get(Calendar.HOUR_OF_DAY) }
        assertEquals(setOf(8, 21), hours.toSet())
        // The lines appear in this order, which is both the order of adding and the order of time.
        waitUntil("both listed") { shownTexts(main.findViewById(R.id.layoutMedListHealth)) == listOf("08:00  비타민", "21:00  혈압약") }
    }

    @Test
    fun emptyNameSavesAndSchedulesNothing() {
        val main = startHome()
        // A name made only of spaces counts as empty.
        addMedicine(main, "   ", 9, 30)
        shadowOf(main.mainLooper).idle()
        assertEquals(emptyList<Any>(), runBlocking { MyApplication.database.medicationAlarmDao().getAllAlarms() })
        assertEquals(0, alarms.size)
    }
}
