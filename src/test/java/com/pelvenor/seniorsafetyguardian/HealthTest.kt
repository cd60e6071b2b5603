/*
 * Checks the health tab of MainActivity: the step counter fed by a shadowed step sensor, the water
 * buttons against a goal in shared preferences, and the seven-day mood dialog. Each test sets up
 * state before or while startHome runs. It then reads the views, and reads today's DailyHealthLog
 * through todayLog. Stored values are checked after waitUntil rather than right after a click,
 * since the rows land some time later.
 */
package com.pelvenor.seniorsafetyguardian

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.Button
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/** Jobs 8, 9 and 11: steps, water and the mood calendar of the health tab. */
@RunWith(RobolectricTestRunner::class)
class HealthTest {
    @Before
    fun emptyDatabase() = clearDatabase()

    @Test
    fun stepCounterGivesTodaysStepsTierAndRow() {
        lateinit var sensors: SensorManager
        // The sensor is added in the start hook so that it exists when the activity looks it up;
        // without it the count reads 기기 지원 안함, as the next test shows.
        val main = startHome { activity ->
            sensors = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
        }
        // The sensor reports a running total. The first value, 10 000, is kept as daily_offset,
        // and today's steps are the later total minus it: 13 000 − 10 000 = 3000.
        for (total in listOf(10_000f, 13_000f)) {
            val event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), floatArrayOf(total))
            shadowOf(sensors).sendSensorEventToListeners(event.build())
        }
        assertEquals("3000 걸음", main.text(R.id.tvStepCount))
        // This encouragement is the tier that 3000 steps reaches under the goal in effect.
        assertEquals("절반이나 왔어요! 힘내세요! 👍", main.text(R.id.tvStepEncouragement))
        waitUntil("today's row") { todayLog()?.stepCount == 3000 }
        // The default of -1 makes a missing key fail the assertion instead of matching by chance.
        assertEquals(10_000, main.getSharedPreferences("pedometer_prefs", Context.MODE_PRIVATE).getInt("daily_offset", -1))
    }

    @Test
    fun withoutStepSensorCountReadsUnsupported() {
        val main = startHome()
        assertEquals("기기 지원 안함", main.text(R.id.tvStepCount))
    }

    @Test
    fun waterButtonsChangeTodaysCupsNeverBelowZero() {
        // commit() writes the goal of 2 cups synchronously, before the activity reads it, so the
        // default goal does not apply.
        val main = startHome { it.getSharedPreferences("health_prefs", Context.MODE_PRIVATE).edit().putInt("goal_water", 2).commit() }
        waitUntil("the first count") { main.text(R.id.tvWaterCount) == "0 잔" }
        // Minus at 0 cups must still store a row with 0, never a negative count.
        main.findViewById<Button>(R.id.btnWaterMinus).performClick()
        waitUntil("a row of 0 cups") { todayLog()?.waterIntake == 0 }
        assertEquals("0 잔", main.text(R.id.tvWaterCount))
        assertEquals("물 한 잔 어때요? 건강을 위해 자주 마시세요!", main.text(R.id.tvWaterEncouragement))
        // Each plus waits for the label before the next click, so the second click builds on the
        // stored count; two cups meet the goal of 2.
        repeat(2) {
            main.findViewById<Button>(R.id.btnWaterPlus).performClick()
            waitUntil("cup ${it + 1}") { main.text(R.id.tvWaterCount) == "${it + 1} 잔" }
        }
        assertEquals("목표(2잔) 달성! 훌륭해요! ✨", main.text(R.id.tvWaterEncouragement))
        // Dropping back to 1 of 2 cups switches the message to the almost-there tier.
        main.findViewById<Button>(R.id.btnWaterMinus).performClick()
        waitUntil("one cup") { main.text(R.id.tvWaterCount) == "1 잔" }
        assertEquals("물 먹는 모습이 좋네요! 한두 잔만 더! 💧", main.text(R.id.tvWaterEncouragement))
        assertEquals(1, todayLog()!!.waterIntake)
    }

    @Test
    fun moodCalendarShowsTheLastSevenDays() {
        // Only today has a row, and it holds a mood; the other six days of the week have no row at
        // all.
        runBlocking {
            MyApplication.database.dailyHealthLogDao()
                .insertLog(com.pelvenor.seniorsafetyguardian.data.entity.DailyHealthLog(today(), mood = "좋음"))
        }
        val main = startHome()
        main.findViewById<Button>(R.id.btnMoodCalendar).performClick()
        waitUntil("the mood dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("📅 최근 1주일 기분", shadowOf(dialog).title.toString())
        // Day rows are recognised by a month marker and a bracketed weekday; seven rows mean today
        // and the six days before it.
        val rows = dialogTexts(dialog).filter { it.contains("월 ") && it.contains("(") }
        assertEquals(7, rows.size)
        val texts = dialogTexts(dialog)
        // The text after the last row, today, shows the mark for a 좋음 mood, and each of the six
        // days without a row shows ➖.
        assertEquals("⭐", texts[texts.indexOf(rows.last()) + 1])
        assertEquals(6, texts.count { it == "➖" })
    }
}
