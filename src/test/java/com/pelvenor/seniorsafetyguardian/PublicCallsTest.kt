/*
 * Calls the app's public top-level functions, its quiz calls and its view bindings directly,
 * outside the usual click flow, and checks their results. Each test first starts the home screen,
 * which supplies a live MainActivity as context and lifecycle owner. That start also leaves a
 * stored profile, which the profile test reads back. Suspend calls run inside runBlocking or the
 * activity's lifecycleScope, and rows are read through MyApplication.database.
 */
package com.pelvenor.seniorsafetyguardian

import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.pelvenor.seniorsafetyguardian.data.entity.DailyHealthLog
import com.pelvenor.seniorsafetyguardian.data.entity.MedicationAlarm
import com.pelvenor.seniorsafetyguardian.databinding.ActivityMainBackupBinding
import com.pelvenor.seniorsafetyguardian.databinding.ActivityMainBinding
import com.pelvenor.seniorsafetyguardian.databinding.ActivityOnboardingBinding
import com.pelvenor.seniorsafetyguardian.databinding.DialogAddMedBinding
import java.util.Calendar
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Job 19: the public calls that a caller may make. */
@RunWith(RobolectricTestRunner::class)
class PublicCallsTest {
    @Before
    fun emptyDatabase() = clearDatabase()

    @Test
    fun bindingsInflateAndBindTheirLayouts() {
        val inflater = startHome().layoutInflater
        val main = ActivityMainBinding.inflate(inflater)
        // The type of the root view shows that each binding inflated its own layout.
        assertEquals(RelativeLayout::class.java, main.root.javaClass)
        assertEquals(main.root.findViewById<TextView>(R.id.tvGreeting), main.tvGreeting)
        val backup = ActivityMainBackupBinding.inflate(inflater)
        assertEquals(backup.root.findViewById<Button>(R.id.btnManageAlarms), backup.btnManageAlarms)
        assertEquals(ScrollView::class.java, ActivityOnboardingBinding.inflate(inflater).root.javaClass)
        // Passing true attaches the dialog layout to the throwaway LinearLayout.
        val dialog = DialogAddMedBinding.inflate(inflater, LinearLayout(inflater.context), true)
        // The time field starts at 08:00 before any picker change.
        assertEquals("08:00", dialog.tvTimeDialog.text.toString())
    }

    @Test
    fun quizAnswerObjects() {
        val now = Calendar.getInstance()
        // Each quiz call gives its answer as a String, which the list compares directly.
        assertEquals(listOf("서울", "태극기", "12개월", "7일"), listOf(CapitalQuiz(), FlagQuiz(), MonthCountQuiz(), WeekCountQuiz()))
        // Calendar.MONTH counts from 0, hence the +1.
        assertEquals("${now.get(Calendar.MONTH) + 1}월 ${now.get(Calendar.DAY_OF_MONTH)}일", DateQuiz())
        assertEquals(if (now.get(Calendar.HOUR_OF_DAY) < 12) "오전" else "오후", MorningQuiz())
        // (month + 1) % 12 / 3 puts December to February at index 0, winter, March to May at 1,
        // and so on; for December, MONTH 11 gives 12 % 12 / 3 = 0.
        assertEquals(listOf("겨울", "봄", "여름", "가을")[(now.get(Calendar.MONTH) + 1) % 12 / 3], SeasonQuiz())
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the list.
        assertEquals(listOf("일", "월", "화", "수", "목", "금", "토")[now.get(Calendar.DAY_OF_WEEK) - 1] + "요일", WeekdayQuiz())
    }

    @Test
    fun profileLoaderShowsTheProfileAndItsEditDialog() {
        val main = startHome()
        val name = TextView(main)
        val phone = TextView(main)
        val edit = Button(main)
        // loadUserProfile is a suspend call, so it runs in the activity's scope while the test
        // polls for the filled name.
        main.lifecycleScope.launch { loadUserProfile(name, phone, edit, main) }
        waitUntil("the profile") { name.text.toString() == "이름: 김철수" }
        assertEquals("보호자: 010-1234-5678", phone.text.toString())
        // The edit button opens the dialog only once loadUserProfile has wired it up.
        edit.performClick()
        assertEquals("정보 수정", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
    }

    @Test
    fun waterCollectorShowsCupsAndTierAgainstTheGoal() = runBlocking {
        val main = startHome()
        val count = TextView(main)
        val message = TextView(main)
        val collector = WaterProgressCollector(count, main, message)
        // A null log is shown as 0 cups with the starting message.
        collector.emit(null)
        assertEquals("0잔" to "물을 자주 마시면 건강에 좋아요 💧", count.text.toString() to message.text.toString())
        // 4 cups gives the middle message, and 8 cups reaches the goal message.
        collector.emit(DailyHealthLog(today(), waterIntake = 4))
        assertEquals("4잔" to "잘하고 계세요! 조금만 더! 💪", count.text.toString() to message.text.toString())
        collector.emit(DailyHealthLog(today(), waterIntake = 8))
        assertEquals("와우! 목표 달성! 정말 훌륭해요! 🎉", message.text.toString())
    }

    @Test
    fun healthLogForDateShowsTheRowOrNoRecord() = runBlocking {
        val main = startHome()
        MyApplication.database.dailyHealthLogDao().insertLog(DailyHealthLog("2026-01-05", 1200, 6, false, "좋음"))
        val layout = LinearLayout(main)
        // The month is passed 0-based, as in Calendar, so 0 appears as 1월.
        showHealthLogForDate("2026-01-05", layout, main, 2026, 0, 5)
        assertEquals(listOf("2026년 1월 5일", "🚶 걸음 수: 1200걸음", "💧 물 마시기: 6잔", "😊 기분: 좋음"), shownTexts(layout))
        // The same layout is reused; it is cleared first, so only the no-record line remains.
        showHealthLogForDate("2026-01-06", layout, main, 2026, 0, 6)
        assertEquals(listOf("이 날짜에는 기록이 없습니다."), shownTexts(layout))
    }

    @Test
    fun saveMedicationAlarmStoresSchedulesAndTells() = runBlocking {
        val main = startHome()
        // saveMedicationAlarm stores the row, schedules one alarm and shows a toast; the three
        // assertions check each of these.
        saveMedicationAlarm(main, MedicationAlarm(medicationName = "감기약", hour = 7, minute = 15))
        assertEquals(listOf("감기약"), MyApplication.database.medicationAlarmDao().getAllAlarms().map { it.medicationName })
        val alarmManager = main.getSystemService(android.app.AlarmManager::class.java)
        assertEquals(1, org.robolectric.Shadows.shadowOf(alarmManager).scheduledAlarms.size)
        assertEquals("알림이 추가되었습니다.", ShadowToast.getTextOfLatestToast())
    }
}
