/*
 * Runs the app's main screen. A bottom tab bar switches between home, health, brain-game and
 * settings views that all sit in one layout, and onCreate wires each tab's listeners once. Health
 * data is keyed by a yyyy-MM-dd date string: the step sensor, the mood buttons and the water
 * buttons each read today's row, change one field and write it back under a shared mutex, while a
 * Flow collector redraws the water count. The four games share a timer, a score and a difficulty
 * kept in fields, and each round rebuilds the play area and can store a result row. Database work
 * runs in lifecycleScope coroutines, which are cancelled when the activity is destroyed.
 */
package com.pelvenor.seniorsafetyguardian

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CalendarView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvenor.seniorsafetyguardian.data.AlarmNotificationHelper
import com.pelvenor.seniorsafetyguardian.data.entity.DailyHealthLog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.random.Random

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implements SensorEventListener so the activity itself receives step-counter events; it registers
 * in onResume and unregisters in onPause.
 */
class MainActivity : AppCompatActivity(), SensorEventListener {

    // Pedometer
    private lateinit var sensorManager: SensorManager
    /**
     * Assigned only when the device reports a step-counter sensor, and stays null otherwise;
     * isSensorPresent guards every use of it.
     */
    private var stepSensor: Sensor? = null
    private var isSensorPresent = false
    /**
     * Steps taken today, recomputed on each sensor event as the raw sensor total minus the daily
     * offset stored in pedometer_prefs.
     */
    private var stepCount = 0

    // Health: one water collector at a time, and one read-modify-write of today's row at a time
    private var waterJob: Job? = null
    /**
     * Without the lock, two coroutines could read the same row, and the second insert would drop
     * the first one's change. For example, a step update could overwrite a water count that was
     * just saved.
     */
    private val healthLogMutex = Mutex()

    // Game
    private var timerJob: Job? = null
    /**
     * Epoch milliseconds when the current round's timer started; both the ticking label and
     * saveGameResult measure from it.
     */
    private var gameStartTime: Long = 0
    /**
     * Correct answers in the current game. It is reset to zero when a difficulty is picked, and
     * the sequence game also resets it at the start of every round.
     */
    private var currentScore = 0
    /**
     * Holds "하", "중" or "상". Every difficulty switch in the games matches "하" and "중" and treats
     * any other value as the hardest level.
     */
    private var currentDifficulty = "중"
    /**
     * Points at the label added by the most recent startTimer call, so the ticking coroutine
     * always writes to the label currently on screen.
     */
    private lateinit var timerTextView: TextView

    /**
     * Time of the last back press that showed the exit hint. It starts at zero, so the first press
     * always shows the hint.
     */
    private var backPressedTime: Long = 0

    /**
     * Back first leaves a game in progress. Otherwise it needs two presses within two seconds to
     * close the activity.
     */
    override fun onBackPressed() {
        // If game play area is visible, quit game instead of exiting
        val gamePlayArea = findViewById<LinearLayout>(R.id.layoutGamePlayArea)
        if (gamePlayArea != null && gamePlayArea.visibility == View.VISIBLE) {
            quitGame()
            return
        }

        // Example: a press at t=10000 ms stores that time. A second press at 11500 ms is 1500 ms
        // later and passes to the default back handling, while one at 12500 ms only restarts the
        // window.
        if (System.currentTimeMillis() - backPressedTime >= 2000) {
            backPressedTime = System.currentTimeMillis()
            Toast.makeText(this, "한 번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT).show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * checkUserProfile may finish this activity in favour of onboarding. The setup calls after it
     * still run, because the profile lookup happens later inside a coroutine.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        android.util.Log.d("MainActivity", "========== onCreate STARTED ==========")
        setContentView(R.layout.activity_main)
        window.decorView.setBackgroundColor(android.graphics.Color.WHITE)
        
        // 1. 알림 채널 생성
        AlarmNotificationHelper.createNotificationChannel(this)

        // 2. 알림 권한 요청 (Android 13+)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // The prompt is requested only while the permission is not yet granted, so later
            // launches after approval skip it. The same request code 100 is also used for activity
            // recognition in setupSensor.
            if (androidx.core.content.ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) != android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                androidx.core.app.ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                    100
                )
            }
        }

         // 3. 정확한 알람 설정 권한 요청 (Android 12+)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val alarmManager = getSystemService(android.content.Context.ALARM_SERVICE) as android.app.AlarmManager
            // When exact alarms cannot be scheduled, this opens the system settings screen for
            // that permission on top of this activity. It happens on every launch until the user
            // allows it.
            if (!alarmManager.canScheduleExactAlarms()) {
                val intent = android.content.Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                startActivity(intent)
            }

        }

        android.util.Log.d("MainActivity", "setContentView COMPLETE")

        // An exception thrown while starting the profile check is logged so the rest of onCreate
        // still runs. Failures inside its coroutine are caught there instead.
        try {
            android.util.Log.d("MainActivity", "Calling checkUserProfile...")
            checkUserProfile()
            android.util.Log.d("MainActivity", "checkUserProfile COMPLETE")
        } catch (e: Exception) {
            android.util.Log.e("MainActivity", "ERROR in checkUserProfile: ${e.message}", e)
        }

        android.util.Log.d("MainActivity", "Calling setupHealthCalendar...")
        setupHealthCalendar()
        android.util.Log.d("MainActivity", "setupHealthCalendar COMPLETE")

        android.util.Log.d("MainActivity", "Calling setupBottomNavigation...")
        // setupBottomNavigation also sets up the settings, health and game views, so their buttons
        // work before the user first switches tabs.
        setupBottomNavigation()
        android.util.Log.d("MainActivity", "setupBottomNavigation COMPLETE")

        android.util.Log.d("MainActivity", "Calling setupSensor...")
        // setupSensor must run here, before onResume, because onResume and onPause use the
        // lateinit sensorManager it assigns.
        setupSensor()
        android.util.Log.d("MainActivity", "setupSensor COMPLETE")

        android.util.Log.d("MainActivity", "Calling setupOrientationQuiz...")
        setupOrientationQuiz()
        android.util.Log.d("MainActivity", "setupOrientationQuiz COMPLETE")

        // AdMob Initialization
        MobileAds.initialize(this) {}
        // The banner request is built right after the SDK initialize call, without waiting for its
        // completion callback.
        val adView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        android.util.Log.d("MainActivity", "========== onCreate FINISHED ==========")


    }

    // --- Pedometer Logic ---
    private fun setupSensor() {
        // Assigned unconditionally, so onResume and onPause can rely on it even on devices without
        // a step counter.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        
        // Request Activity Recognition Permission (Android 10+)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // The permission request does not block; setup continues immediately whatever the user
            // answers.
            if (checkSelfPermission(android.Manifest.permission.ACTIVITY_RECOGNITION) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(android.Manifest.permission.ACTIVITY_RECOGNITION), 100)
            }
        }

        // With no step counter, the label shows a not-supported message and isSensorPresent stays
        // false. In that case onResume and onPause never register or unregister the listener.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null) {
            stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
            isSensorPresent = true
        } else {
            findViewById<TextView>(R.id.tvStepCount).text = "기기 지원 안함"
        }
    }

    /**
     * Registering here and unregistering in onPause means step events arrive only while the
     * activity is in the foreground. loadHealthAlarms refreshes the medication list each time the
     * screen returns.
     */
    override fun onResume() {
        super.onResume()
        if (isSensorPresent) {
            sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_UI)
        }
        loadHealthAlarms()
    }

    override fun onPause() {
        super.onPause()
        if (isSensorPresent) {
            sensorManager.unregisterListener(this)
        }
    }

    /**
     * Turns the sensor's running total into today's count, using an offset and the date it was
     * taken, both kept in pedometer_prefs.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null && event.sensor.type == Sensor.TYPE_STEP_COUNTER) {
            // The step counter delivers a float running total in values[0], and it is truncated to
            // Int.
            val steps = event.values[0].toInt()
            
            // Reboot/Date change logic
            val prefs = getSharedPreferences("pedometer_prefs", Context.MODE_PRIVATE)
            val lastDate = prefs.getString("last_date", "")
            var dailyOffset = prefs.getInt("daily_offset", -1)

            // On the first event of a new date the current total becomes the offset, so today
            // starts at 0; the empty default never matches on the first run. Example: with
            // yesterday's date stored and a total of 12000, the offset becomes 12000; a later
            // total of 12480 gives 480 steps.
            if (lastDate != getTodayDate()) {
                // New Day
                dailyOffset = steps
                prefs.edit().putString("last_date", getTodayDate()).putInt("daily_offset", dailyOffset).apply()
            } else if (dailyOffset == -1) {
                 dailyOffset = steps
                 prefs.edit().putString("last_date", getTodayDate()).putInt("daily_offset", dailyOffset).apply()
            }

            // Calculate steps for today
            // The sensor value is cumulative since boot, so a value below the offset means the device rebooted.
            
            stepCount = steps - dailyOffset
             // Example: with an offset of 12000 and a new total of 300, the difference is -11700.
             // The count is set to 0 and 300 becomes the offset, so steps counted earlier that day
             // are not carried over.
             if (stepCount < 0) {
                // Reset happened (reboot)
                stepCount = 0
                dailyOffset = steps // Treat current as new offset
                prefs.edit().putInt("daily_offset", dailyOffset).apply()
            }

            val tvStep = findViewById<TextView>(R.id.tvStepCount)
            val tvMsg = findViewById<TextView>(R.id.tvStepEncouragement)
            tvStep.text = "${stepCount} 걸음"
            
            // Save to DB
            lifecycleScope.launch {
                val dao = MyApplication.database.dailyHealthLogDao()
                healthLogMutex.withLock {
                    val current = dao.getLogByDate(getTodayDate()) ?: com.pelvenor.seniorsafetyguardian.data.entity.DailyHealthLog(getTodayDate())
                    dao.insertLog(current.copy(stepCount = stepCount))
                }
            }

            // Encouragement Logic
            val stepGoal = getSharedPreferences("health_prefs", Context.MODE_PRIVATE).getInt("goal_steps", 5000)
            if (stepCount >= stepGoal) {
                 tvMsg.text = "오늘 목표(${stepGoal}보) 달성! 대단해요! 👏"
                 tvMsg.setTextColor(Color.parseColor("#43A047")) // Green
            } else if (stepCount >= stepGoal / 2) {
                 tvMsg.text = "절반이나 왔어요! 힘내세요! 👍"
                 tvMsg.setTextColor(Color.parseColor("#1E88E5")) // Blue
            } else {
                 tvMsg.text = "조금만 더 힘내세요! 건강이 보여요 🏃"
                 tvMsg.setTextColor(Color.parseColor("#FF8A65")) // Orange
            }
        }
    }

    /**
     * Accuracy changes do not affect the step count, so they are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun startSafetyService() {
    }

    /**
     * Looks up the stored profile once. With none stored, it opens onboarding and finishes this
     * activity; otherwise it fills in the home screen for that name.
     */
    private fun checkUserProfile() {
        android.util.Log.d("MainActivity", "checkUserProfile: Starting coroutine...")
        lifecycleScope.launch {
            try {
                android.util.Log.d("MainActivity", "checkUserProfile: Fetching profile from DB...")
                val profile = MyApplication.database.userProfileDao().getUserProfileOnce()
                android.util.Log.d("MainActivity", "checkUserProfile: Profile result = $profile")
                
                if (profile == null) {
                    android.util.Log.d("MainActivity", "checkUserProfile: No profile found, starting OnboardingActivity")
                    startActivity(Intent(this@MainActivity, OnboardingActivity::class.java))
                    finish()
                } else {
                    android.util.Log.d("MainActivity", "checkUserProfile: Profile exists, calling setupHomeUI with name=${profile.name}")
                    setupHomeUI(profile.name)
                }
            } catch (e: Exception) {
                // A failed lookup is only logged, which leaves the home views without a greeting
                // and without card listeners.
                android.util.Log.e("MainActivity", "checkUserProfile: Exception caught", e)
            }
        }
    }

    /**
     * Puts home in front and wires the greeting, the mood buttons and the two shortcut cards.
     * Nullable lookups let a missing view be skipped instead of crashing.
     */
    private fun setupHomeUI(userName: String) {
        android.util.Log.d("MainActivity", "========== setupHomeUI CALLED with userName=$userName ==========")
        
        // Safety check: ensure home view is visible
        android.util.Log.d("MainActivity", "setupHomeUI: Setting view visibility...")
        findViewById<View>(R.id.view_home)?.visibility = View.VISIBLE
        findViewById<View>(R.id.view_health)?.visibility = View.GONE
        findViewById<View>(R.id.view_game)?.visibility = View.GONE
        findViewById<View>(R.id.view_settings)?.visibility = View.GONE
        android.util.Log.d("MainActivity", "setupHomeUI: View visibility set - home=VISIBLE, others=GONE")
        
        // Update Greeting
        val tvGreeting = findViewById<TextView?>(R.id.tvGreeting)
        if (tvGreeting != null) {
            tvGreeting.text = "안녕하세요, ${userName} 어르신!"
            android.util.Log.d("MainActivity", "setupHomeUI: Greeting text set to: ${tvGreeting.text}")
        } else {
            android.util.Log.e("MainActivity", "setupHomeUI: ERROR - tvGreeting is NULL!")
        }

        // Mood selection
        setupMoodSelection()

        // Navigate to Health tab when Health card is clicked
        findViewById<View?>(R.id.cardHealth)?.setOnClickListener {
            // A card click swaps the visible views directly, then moves the bottom bar's selection
            // so the highlighted tab matches the view shown.
            findViewById<View>(R.id.view_home).visibility = View.GONE
            findViewById<View>(R.id.view_health).visibility = View.VISIBLE
            
            // Update bottom navigation
            val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_navigation)
            bottomNav.selectedItemId = R.id.nav_health
        }

        // Navigate to Game tab when Game card is clicked
        val cardGame = findViewById<View?>(R.id.cardGame)
        if (cardGame != null) {
            cardGame.setOnClickListener {
                android.util.Log.d("MainActivity", "setupHomeUI: cardGame clicked - switching to game view")
                findViewById<View>(R.id.view_home).visibility = View.GONE
                findViewById<View>(R.id.view_game).visibility = View.VISIBLE
                
                // Update bottom navigation
                val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_navigation)
                bottomNav.selectedItemId = R.id.nav_game
            }
            android.util.Log.d("MainActivity", "setupHomeUI: cardGame click listener set")
        } else {
            android.util.Log.e("MainActivity", "setupHomeUI: ERROR - cardGame is NULL!")
        }

        android.util.Log.d("MainActivity", "========== setupHomeUI FINISHED ==========")
    }

    /**
     * The three mood views each save a fixed label: "좋음", "보통" or "나쁨". showMoodCalendar later
     * maps these same strings to icons.
     */
    private fun setupMoodSelection() {
        val moodGood = findViewById<View?>(R.id.moodGood)
        val moodNeutral = findViewById<View?>(R.id.moodNeutral)
        val moodBad = findViewById<View?>(R.id.moodBad)

        // Today's date string yyyy-MM-dd
        val todayDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())



        // The date is captured once, when the listeners are set, and each tap reuses that string
        // instead of reading the clock again.
        moodGood?.setOnClickListener { saveMood("좋음", todayDate) }
        moodNeutral?.setOnClickListener { saveMood("보통", todayDate) }
        moodBad?.setOnClickListener { saveMood("나쁨", todayDate) }
    }

    /**
     * Reads the row for the given date (or a new DailyHealthLog when none exists), replaces only
     * the mood, and writes it back under the mutex. The toast comes after the lock is released.
     */
    private fun saveMood(mood: String, date: String) {
        lifecycleScope.launch {
            val dao = MyApplication.database.dailyHealthLogDao()
            healthLogMutex.withLock {
                val current = dao.getLogByDate(date) ?: DailyHealthLog(date)
                dao.insertLog(current.copy(mood = mood))
            }
            Toast.makeText(this@MainActivity, "기분이 저장되었습니다.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Wires btnMoodCalendar to open a dialog with a calendar. Picking a day there loads that day's
     * stored steps, water and mood.
     */
    private fun setupHealthCalendar() {
        val btnMoodCalendar = findViewById<Button?>(R.id.btnMoodCalendar)
        
        // Returns early when the button is missing from the layout, so no dialog can be opened
        // from here.
        if (btnMoodCalendar == null) {
            android.util.Log.e("MainActivity", "setupHealthCalendar: btnMoodCalendar is null!")
            return
        }



        // Builds a new dialog view tree on every call, so no state carries over between openings.
        fun showCalendarDialog() {
            val dialog = android.app.AlertDialog.Builder(this)
            val layout = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(40, 40, 40, 40)
            }

            // Title
            val titleText = TextView(this).apply {
                text = "건강 달력"
                textSize = 28f
                setTypeface(null, android.graphics.Typeface.BOLD)
                setTextColor(android.graphics.Color.parseColor("#3E2723"))
                setPadding(0, 0, 0, 32)
            }
            layout.addView(titleText)

            // Calendar View
            val calendarView = CalendarView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            layout.addView(calendarView)

            // Info Text
            val infoText = TextView(this).apply {
                text = "날짜를 선택하면 해당 날짜의 건강 기록을 볼 수 있습니다."
                textSize = 18f
                setTextColor(android.graphics.Color.parseColor("#757575"))
                setPadding(0, 32, 0, 0)
                gravity = android.view.Gravity.CENTER
            }
            layout.addView(infoText)

            // Data Display Area (Dynamic content)
            val dataLayout = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(0, 24, 0, 0)
            }
            layout.addView(dataLayout)

            // Runs only when the selected day changes. Nothing is loaded for the day highlighted
            // when the dialog first opens.
            calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
                val dateStr = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth)
                // CalendarView months are zero-based, hence month + 1. For example, month 0 and
                // day 5 give a key ending in "-01-05", matching the yyyy-MM-dd keys written by
                // getTodayDate.
                lifecycleScope.launch {
                    val log = MyApplication.database.dailyHealthLogDao().getLogByDate(dateStr)
                    // The old result is cleared after the query returns, so each selection
                    // replaces the text rather than stacking below it.
                    dataLayout.removeAllViews()
                    val tvDay = TextView(this@MainActivity).apply {
                        text = if (log != null) {
                            "${year}년 ${month + 1}월 ${dayOfMonth}일\n👣 걸음: ${log.stepCount}보\n💧 물: ${log.waterIntake}잔\n기분: ${log.mood ?: "-"}"
                        } else {
                            "${year}년 ${month + 1}월 ${dayOfMonth}일\n기록이 없습니다."
                        }
                        textSize = 20f
                        setTextColor(Color.parseColor("#3E2723"))
                    }
                    dataLayout.addView(tvDay)
                }
            }

            dialog.setView(layout)
                .setPositiveButton("닫기") { dialogInterface, _ -> dialogInterface.dismiss() }
                .show()
        }

        btnMoodCalendar.setOnClickListener {
            showCalendarDialog()
        }
    }





    /**
     * Shows one random orientation question on the home screen; the button reveals its answer.
     */
    private fun setupOrientationQuiz() {
        val btnCheckDate = findViewById<Button>(R.id.btnCheckDate)
        val tvDateAnswer = findViewById<TextView>(R.id.tvDateAnswer)
        val tvQuizQuestion = findViewById<TextView?>(R.id.tvQuizQuestion)

        // Each Quiz pairs a question with a lambda, so date and time answers are computed when the
        // button is tapped, not when the list is built.
        val quizzes = listOf(
            Quiz("오늘은 몇 월 며칠인가요?") { 
                val cal = Calendar.getInstance()
                "${cal.get(Calendar.MONTH) + 1}월 ${cal.get(Calendar.DAY_OF_MONTH)}일이에요." 
            },
            Quiz("오늘은 무슨 요일인가요?") { 
                val days = arrayOf("일요일", "월요일", "화요일", "수요일", "목요일", "금요일", "토요일")
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the
                // array: Sunday maps to 0, "일요일", and Saturday to 6.
                val dayIndex = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
                "${days[dayIndex]}입니다." 
            },
            Quiz("지금은 무슨 계절인가요?") { 
                val cal = Calendar.getInstance()
                // Dec(11), Jan(0), Feb(1) -> Winter
                when(cal.get(Calendar.MONTH)) {
                    0, 1, 11 -> "겨울입니다."
                    in 2..4 -> "봄입니다."
                    in 5..7 -> "여름입니다."
                    else -> "가을입니다."
                }
            },
            Quiz("지금은 오전인가요, 오후인가요?") { 
                val cal = Calendar.getInstance()
                if (cal.get(Calendar.AM_PM) == Calendar.AM) "오전입니다." else "오후입니다."
            },
            Quiz("대한민국의 수도는 어디인가요?") { "서울특별시입니다." },
            Quiz("우리나라 국기 이름은 무엇인가요?") { "태극기입니다." },
            Quiz("1년은 몇 개월인가요?") { "1년은 12개월입니다." },
            Quiz("일주일은 며칠인가요?") { "일주일은 7일입니다." }
        )

        // Select random quiz
        val selectedQuiz = quizzes.random()
        // One quiz is picked per onCreate, so the question changes only when the activity is
        // created again.
        tvQuizQuestion?.text = selectedQuiz.question

        // The answer can be revealed once; the button is then hidden until the activity is
        // recreated.
        btnCheckDate.setOnClickListener {
            tvDateAnswer.text = selectedQuiz.getAnswer()
            tvDateAnswer.visibility = View.VISIBLE
            btnCheckDate.visibility = View.GONE
        }
    }

    /**
     * A private data class whose answer is a function value, invoked at reveal time.
     */
    private data class Quiz(val question: String, val getAnswer: () -> String)

    /**
     * Fills the settings tab: the goal fields from health_prefs, the profile fields from the
     * database, and the three expandable text sections.
     */
    private fun setupSettingsUI() {
        val tvName = findViewById<TextView>(R.id.tvSettingsName)
        val tvPhone = findViewById<TextView>(R.id.tvSettingsPhone)
        val btnEdit = findViewById<Button>(R.id.btnEditProfile)
        
        // Goal Settings
        val etStepGoal = findViewById<EditText>(R.id.etStepGoal)
        val etWaterGoal = findViewById<EditText>(R.id.etWaterGoal)
        val btnSaveGoals = findViewById<Button>(R.id.btnSaveGoals)
        
        /**
         * The same health_prefs file and keys are read by onSensorChanged and by setupHealthUI's
         * water collector.
         */
        val prefs = getSharedPreferences("health_prefs", Context.MODE_PRIVATE)
        
        // Load saved goals
        etStepGoal.setText(prefs.getInt("goal_steps", 5000).toString())
        etWaterGoal.setText(prefs.getInt("goal_water", 8).toString())
        
        // Save goals button
        btnSaveGoals.setOnClickListener {
            // Empty or non-numeric text falls back to the defaults; for example, "abc" stores
            // 5000. Any text that parses as an integer, including 0 or a negative number, is
            // stored as typed.
            val stepGoal = etStepGoal.text.toString().toIntOrNull() ?: 5000
            val waterGoal = etWaterGoal.text.toString().toIntOrNull() ?: 8
            
            // After saving, setupHealthUI runs again so the water message is recomputed with the
            // new goal. The step message updates at the next sensor event.
            prefs.edit()
                .putInt("goal_steps", stepGoal)
                .putInt("goal_water", waterGoal)
                .apply()
            
            Toast.makeText(this, "목표가 저장되었습니다.", Toast.LENGTH_SHORT).show()
            
            // Reload the health UI so the new goals apply
            setupHealthUI()
        }

        /**
         * The profile loads asynchronously. If none exists, the name and phone labels stay as laid
         * out and the edit button gets no listener.
         */
        lifecycleScope.launch {
            val profile = MyApplication.database.userProfileDao().getUserProfileOnce()
            if (profile != null) {
                tvName.text = profile.name
                tvPhone.text = profile.guardianPhoneNumber
                btnEdit.setOnClickListener {
                    showEditProfileDialog(profile.name, profile.guardianPhoneNumber)
                }
            }
        }
        
        // Accordion Logic
        setupAccordion(R.id.layoutPrivacyHeader, R.id.tvPrivacyContent)
        setupAccordion(R.id.layoutTermsHeader, R.id.tvTermsContent)
        setupAccordion(R.id.layoutBusinessHeader, R.id.tvBusinessContent)
    }

    /**
     * Toggles a content view between shown and hidden on each header tap. A missing header leaves
     * the content unchanged; the content lookup is used only inside the click.
     */
    private fun setupAccordion(headerId: Int, contentId: Int) {
        val header = findViewById<View?>(headerId)
        val content = findViewById<View>(contentId)
        
        header?.setOnClickListener {
            if (content.visibility == View.VISIBLE) {
                content.visibility = View.GONE
            } else {
                content.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Maps each game button to a game type number from 1 to 4. The same number goes through
     * startGame and is stored by saveGameResult as the result's gameType.
     */
    private fun setupGameUI() {
        findViewById<Button>(R.id.btnGameEmoji).setOnClickListener { showDifficultyDialog(1) }
        findViewById<Button>(R.id.btnGameSequence).setOnClickListener { showDifficultyDialog(2) }
        findViewById<Button>(R.id.btnGameMath).setOnClickListener { showDifficultyDialog(3) }
        findViewById<Button>(R.id.btnGameStroop).setOnClickListener { showDifficultyDialog(4) }

        
        // Statistics button in the game menu
        findViewById<Button>(R.id.btnGameStats).setOnClickListener {
            // Opens a dialog listing every stored game result.
            showGameStatistics()
        }

        findViewById<Button>(R.id.btnGameStroop).setOnClickListener { showDifficultyDialog(4) }

    }

    /**
     * The dialog opens at once, and the list is filled in when the database query returns.
     */
    private fun showGameStatistics() {
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(40, 40, 40, 40)
        }

        val title = TextView(this).apply {
            text = "📊 게임 기록"
            textSize = 24f
            setTypeface(null, android.graphics.Typeface.BOLD)
            setTextColor(android.graphics.Color.parseColor("#3E2723"))
            gravity = android.view.Gravity.CENTER
        }
        layout.addView(title)

        val scrollView = android.widget.ScrollView(this).apply {
            val content = LinearLayout(this@MainActivity).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(10, 20, 10, 10)
            }

            // The query runs after the dialog is shown, so the scroll area starts empty and is
            // filled when the results arrive.
            lifecycleScope.launch {
                val results = MyApplication.database.gameResultDao().getAllResults()
                if (results.isEmpty()) {
                    content.addView(TextView(this@MainActivity).apply {
                        text = "아직 게임 기록이 없습니다."
                        textSize = 18f
                        gravity = android.view.Gravity.CENTER
                    })
                } else {
                    results.forEach { result ->
                        content.addView(TextView(this@MainActivity).apply {
                            // Each row shows date and time, then difficulty, score and seconds
                            // taken, in the order the DAO returns them.
                            text = "${result.datePlayed} ${result.timePlayed}\n${result.difficulty} · ${result.score}점 · ${result.timeTaken}초"
                            textSize = 18f
                            setTextColor(Color.parseColor("#424242"))
                            setPadding(0, 10, 0, 10)
                        })
                    }
                }
                // this@apply is the ScrollView. It holds a single child, and content is attached
                // once, after all rows have been added.
                this@apply.addView(content)
            }
        }
        // A fixed height of 600 px keeps the dialog bounded and makes long histories scroll.
        scrollView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            600
        )
        layout.addView(scrollView)

        AlertDialog.Builder(this)
            .setView(layout)
            .setPositiveButton("닫기", null)
            .show()
    }

    /**
     * Styled button shared by all games. Its background is a GradientDrawable, which is why
     * callers cast it with as? to recolor it per game.
     */
    private fun createGameButton(text: String, textSize: Float = 24f): Button {
        return Button(this).apply {
            this.text = text
            this.textSize = textSize
            this.typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#3E2723"))
            
            // Softer, premium look (no black shadow)
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            shape.cornerRadius = 30f // Rounded corners
            shape.setColor(Color.parseColor("#E3F2FD")) // Light blue background
            shape.setStroke(2, Color.parseColor("#BBDEFB"))
            background = shape

            elevation = 8f // Slight elevation
            // Clearing the state list animator removes the default press animation, so the
            // elevation stays at a constant 8.
            stateListAnimator = null 
        }
    }

    /**
     * The default click stops the timer and returns to the menu without saving. Each game replaces
     * this listener with one that also calls saveGameResult.
     */
    private fun createQuitButton(): Button {
        return Button(this).apply {
            text = "🏠 게임 끝내기"
            textSize = 20f
            setTextColor(Color.parseColor("#D84315")) // Orange Text
            
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            shape.cornerRadius = 100f // Pill shape
            shape.setColor(Color.parseColor("#FFCCBC")) // Orange-ish Light Background
            background = shape
            
            elevation = 8f // Slight shadow for premium feel
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = android.view.Gravity.CENTER
                topMargin = 60
                bottomMargin = 30
            }
            setPadding(60, 20, 60, 20)
            setOnClickListener { 
                stopTimer()
                quitGame() 
            }
        }
    }

    /**
     * Lets the player choose a level, then starts the chosen game type.
     */
    private fun showDifficultyDialog(gameType: Int) {
        val options = arrayOf("⭐ (쉬움)", "⭐⭐ (보통)", "⭐⭐⭐ (어려움)")
        
        val listView = android.widget.ListView(this)
        // Overrides getView to enlarge and center the standard list item text.
        val adapter = object : android.widget.ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, options) {
            override fun getView(position: Int, convertView: View?, parent: android.view.ViewGroup): View {
                val view = super.getView(position, convertView, parent) as TextView
                view.textSize = 24f
                view.setPadding(40, 40, 40, 40)
                view.setTextColor(Color.parseColor("#3E2723"))
                view.gravity = android.view.Gravity.CENTER
                return view
            }
        }
        listView.adapter = adapter
        
        val dialog = AlertDialog.Builder(this)
            .setTitle("난이도 선택")
            .setView(listView)
            .setNegativeButton("취소", null)
            .create()
        
        // Position 0 maps to "하", 1 to "중" and 2 to "상". The score is reset before the game
        // starts, and the dialog closes after startGame has built the play area.
        listView.setOnItemClickListener { _, _, which, _ ->
            currentDifficulty = when (which) {
                0 -> "하"
                1 -> "중"
                else -> "상"
            }
            currentScore = 0
            startGame(gameType)
            dialog.dismiss()
        }
        
        dialog.show()
    }

    /**
     * Sets a two-line title: the game name, then the star label for currentDifficulty.
     */
    private fun setGameTitle(titleView: TextView, gameName: String) {
        val difficultyStars = when (currentDifficulty) {
            "하" -> "⭐ (쉬움)"
            "중" -> "⭐⭐ (보통)"
            else -> "⭐⭐⭐ (어려움)"
        }
        
        // The spans below rely on this layout: the name occupies 0 until gameName.length, a
        // newline follows at index gameName.length, and the stars start one position later.
        val fullText = "$gameName\n$difficultyStars"
        val spannable = SpannableString(fullText)
        
        // Game Name (Large, Dark Brown)
        spannable.setSpan(
            AbsoluteSizeSpan(32, true),
            0, 
            gameName.length, 
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Example: "다른 그림 찾기" has 8 characters, so indices 0–7 get the large dark style, index 8
        // is the newline, and 9 to the end get the small orange style. The size spans are in dip
        // because the second argument is true.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#3E2723")), 
            0, 
            gameName.length, 
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Difficulty (Small, Orange)
        spannable.setSpan(
            AbsoluteSizeSpan(20, true),
            gameName.length + 1,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6F00")), 
            gameName.length + 1,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        titleView.text = spannable
        titleView.gravity = android.view.Gravity.CENTER
    }

    /**
     * Swaps the menu for the play area, starts a timer, then lets the chosen game build its first
     * round.
     */
    private fun startGame(type: Int) {
        val menu = findViewById<LinearLayout>(R.id.layoutGameMenu)
        val playArea = findViewById<LinearLayout>(R.id.layoutGamePlayArea)
        val title = findViewById<TextView>(R.id.tvGameTitle)
        
        menu.visibility = View.GONE
        playArea.visibility = View.VISIBLE
        // Clearing removes views from any earlier game before the new one adds its own.
        playArea.removeAllViews() 
        
        // Start timer
        gameStartTime = System.currentTimeMillis()
        startTimer(playArea)
        
        // A type outside 1–4 leaves only the timer label in the play area.
        when (type) {
            1 -> startEmojiGame(playArea, title)
            2 -> startSequenceGame(playArea, title)
            3 -> startMathGame(playArea, title)
            4 -> startStroopGame(playArea, title)
        }
    }

    // 심플한 타이머 시작 및 관리
    fun startTimer(container: LinearLayout) {
        // Resets the clock, inserts a new timer label and restarts the tick loop. Each game calls
        // this for every round, so timing counts from the latest round.
        gameStartTime = System.currentTimeMillis()
        val timerText = TextView(this).apply {
            text = "⏱️ 0초"
            textSize = 24f
            setTypeface(null, Typeface.BOLD)
            setTextColor(Color.parseColor("#FF6F00"))
            gravity = android.view.Gravity.CENTER
            setPadding(0, 10, 0, 20)
        }
        timerTextView = timerText
        // Index 0 places the label above everything else in the container.
        container.addView(timerText, 0)

        // The previous loop is cancelled first, so only one coroutine updates the label.
        timerJob?.cancel()
        timerJob = lifecycleScope.launch {
            // The loop ends only through cancellation: stopTimer, the next startTimer, or the end
            // of the lifecycle scope. The first update arrives after one second.
            while (true) {
                delay(1000)
                // Elapsed time is whole seconds by integer division; for example, 2999 ms shows 2.
                val elapsed = (System.currentTimeMillis() - gameStartTime) / 1000
                timerTextView.text = "⏱️ ${elapsed}초"
            }
        }
    }

    /**
     * Cancels the tick loop; the label keeps its last value. gameStartTime is left as is, so a
     * saveGameResult right after still measures from the round start.
     */
    private fun stopTimer() {
        timerJob?.cancel()
    }

    /**
     * Records one GameResult with the current score, difficulty and the seconds since
     * gameStartTime.
     */
    private fun saveGameResult(gameType: Int) {
        val endTime = System.currentTimeMillis()
        // Example: 65432 ms since the round started gives 65 seconds.
        val elapsedSeconds = ((endTime - gameStartTime) / 1000).toInt()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val now = Date()
        
        // The row is built before the coroutine starts, so its date and time reflect the moment of
        // saving, in the device's default locale.
        val result = com.pelvenor.seniorsafetyguardian.data.entity.GameResult(
            gameType = gameType,
            difficulty = currentDifficulty,
            score = currentScore,
            timeTaken = elapsedSeconds,
            datePlayed = dateFormat.format(now),
            timePlayed = timeFormat.format(now)
        )
        
        // The insert runs in the background; the callers move on without waiting for it.
        lifecycleScope.launch {
            MyApplication.database.gameResultDao().insertResult(result)
        }
    }

    /**
     * Shows a square grid of identical emoji with one different tile. Finding it scores a point
     * and starts a new round; the score carries over between rounds.
     */
    private fun startEmojiGame(container: LinearLayout, titleView: TextView) {
        setGameTitle(titleView, "다른 그림 찾기")
        // Each round clears the container and restarts the timer, so timeTaken counts from the
        // latest round.
        container.removeAllViews()
        startTimer(container)
        
        val quitBtn = createQuitButton()
        quitBtn.setOnClickListener { 
            stopTimer()
            saveGameResult(1)
            quitGame() 
        }

        
        // Grid side per level: 3, 4 or 5, giving 9, 16 or 25 tiles.
        val size = when(currentDifficulty) {
             "하" -> 3
             "중" -> 4
             else -> 5
        }

        val grid = android.widget.GridLayout(this).apply {
             columnCount = size
             rowCount = size
             
             // LinearLayout Params for centering in parent
             layoutParams = LinearLayout.LayoutParams(
                 LinearLayout.LayoutParams.WRAP_CONTENT,
                 LinearLayout.LayoutParams.WRAP_CONTENT
             ).apply {
                 gravity = android.view.Gravity.CENTER
             }
        }
        
        // Emoji pool
        val emojis = listOf(
            "🐶", "🐱", "🐭", "🐹", "🐰", "🦊", "🐻", "🐼",
            "🦁", "🐯", "🐵", "🐵"
        )
        
        // Ensure we pick ONE different emoji
        val commonEmoji = emojis.random()
        // Redraws until the odd emoji differs from the common one, so exactly one tile stands out.
        var diffEmoji = emojis.random()
        while (diffEmoji == commonEmoji) {
            diffEmoji = emojis.random()
        }
        
        // A random position from 0 to size*size - 1 receives the odd emoji.
        val diffIndex = (0 until size*size).random()
        
        // Calculate button size to fit screen width, accounting for button margins and side padding
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val margin = 8 // px margin per side (button.setMargins(8,8,8,8))
        val totalMargins = (margin * 2) * size
        val sidePadding = 140 // Safe margin around grid
        
        // Example: on a 1080 px screen with size 4, the margins take 4 * 16 = 64, and 1080 - 64 -
        // 140 = 876, which gives 219 px square buttons.
        val availableWidth = screenWidth - totalMargins - sidePadding
        val btnSize = availableWidth / size

        for (i in 0 until size*size) {
            val btn = createGameButton(if (i == diffIndex) diffEmoji else commonEmoji, 32f)
            
            // Params for GridLayout
            val params = android.widget.GridLayout.LayoutParams().apply {
                width = btnSize
                height = btnSize
                setMargins(margin, margin, margin, margin)
            }
            btn.layoutParams = params
            btn.setPadding(0, 0, 0, 0) // Remove default padding to maximize emoji space

            // Only the tile at diffIndex counts; a wrong tap shows a hint and changes nothing.
            btn.setOnClickListener {
                if (i == diffIndex) {
                    // The tile is disabled so that a second tap before the next round scores nothing.
                    btn.isEnabled = false
                    currentScore++
                    Toast.makeText(this, "정답! 🎉 (${currentScore}개)", Toast.LENGTH_SHORT).show()
                    // The next round is posted 300 ms later so the toast can show.
                    Handler(Looper.getMainLooper()).postDelayed({
                         startEmojiGame(container, titleView)
                    }, 300)
                } else {
                    Toast.makeText(this, "다시 찾아보세요.", Toast.LENGTH_SHORT).show()
                }
            }
            grid.addView(btn)
        }
        
        container.addView(grid)
        container.addView(quitBtn)
    }

    /**
     * Shows buttons numbered 1 to maxNum in random order, to be tapped in ascending or descending
     * order. A finished round is saved and a new one starts.
     */
    private fun startSequenceGame(container: LinearLayout, titleView: TextView) {

        
        setGameTitle(titleView, "순서대로 누르기")
        container.removeAllViews()
        
        // Quit Button
        val quitBtn = createQuitButton()
        quitBtn.setOnClickListener { 
            stopTimer()
            saveGameResult(2)
            quitGame() 
        }

        // Number of buttons per level: 6, 9 or 12, laid out in 3 columns as 2, 3 or 4 rows.
        val maxNum = when(currentDifficulty) {
            "하" -> 6
            "중" -> 9
            else -> 12
        }
        
        // Randomly decide Direction
        val isReverse = Random.nextBoolean()
        
        // currentNum is the next number expected: maxNum when counting down, 1 when counting up.
        var currentNum = if (isReverse) maxNum else 1
        // Unlike the other games, the score restarts every round, so each saved row counts only
        // that round's correct taps.
        currentScore = 0
        startTimer(container)

        // Instruction Text
        val tvInstruction = TextView(this).apply {
            val instructionText = if (isReverse) "${maxNum}부터 1까지 거꾸로 누르세요!" else "1부터 ${maxNum}까지 순서대로 누르세요!"
            val spannable = SpannableString(instructionText)
            val keyword = if (isReverse) "거꾸로" else "순서대로"
            // The keyword is located in the sentence so that only that word is colored and bolded;
            // a missing keyword leaves the text plain.
            val start = instructionText.indexOf(keyword)
            if (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(if (isReverse) Color.RED else Color.BLUE), 
                    start, 
                    start + keyword.length, 
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD), 
                    start, 
                    start + keyword.length, 
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            text = spannable
            textSize = 24f
            gravity = android.view.Gravity.CENTER
            setPadding(0, 0, 0, 30)
        }
        container.addView(tvInstruction)
        
        // Shuffling sets the grid positions; the expected order still comes from currentNum.
        val nums = (1..maxNum).toList().shuffled()
        
        // 3-column grid of number buttons
        val grid = android.widget.GridLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = android.view.Gravity.CENTER }
            columnCount = 3
            alignmentMode = android.widget.GridLayout.ALIGN_BOUNDS
        }
        
        // Dynamic Sizing
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val margin = 12
        // Total side margins + container padding 
        val totalMargins = (margin * 2) * 3
        val sidePadding = 120
        // Example: a 1080 px screen gives (1080 - 72 - 120) / 3 = 296 px buttons.
        val btnSize = (screenWidth - totalMargins - sidePadding) / 3
        
        nums.forEach { n ->
            val btn = createGameButton(n.toString(), 32f)
            btn.layoutParams = android.widget.GridLayout.LayoutParams().apply {
                width = btnSize
                height = btnSize
                setMargins(margin, margin, margin, margin)
            }
            
            (btn.background as? GradientDrawable)?.setColor(Color.parseColor("#E0F2F1")) // Very light teal
            
            btn.setOnClickListener {
                // The number is read back from the button label, so it always matches the digit
                // shown.
                val clickedNum = btn.text.toString().toInt()
                val isCorrect = clickedNum == currentNum
                
                if (isCorrect) {
                    // INVISIBLE keeps the button's grid cell, so the remaining buttons do not
                    // shift position.
                    btn.visibility = View.INVISIBLE
                    currentScore++
                    
                    currentNum = if (isReverse) currentNum - 1 else currentNum + 1
                    
                    // Check Finish Condition
                    val isFinished = if (isReverse) currentNum < 1 else currentNum > maxNum
                    
                    // Example counting down from 6: after the taps 6, 5, 4, 3, 2, 1, currentNum
                    // becomes 0, which is below 1, so the round is saved and a new one starts a
                    // second later.
                    if (isFinished) {
                        saveGameResult(2)
                        Toast.makeText(this, "성공! 다음 라운드 진행 🚀", Toast.LENGTH_SHORT).show()
                        Handler(Looper.getMainLooper()).postDelayed({
                            startSequenceGame(container, titleView) // Start next round
                        }, 1000)
                    }
                } else {
                    // The message names the number still expected, which a wrong tap leaves
                    // unchanged.
                    Toast.makeText(this, "틀렸습니다. ${currentNum}를 찾으세요!", Toast.LENGTH_SHORT).show()
                }
            }
            grid.addView(btn)
        }
        container.addView(grid)
        container.addView(quitBtn)
    }

    /**
     * Shows two different numbers and asks for the larger or the smaller one. Each correct answer
     * scores a point and starts a new pair.
     */
    fun startMathGame(container: LinearLayout, titleView: TextView) {

        setGameTitle(titleView, "큰(작은) 수 고르기")
        container.removeAllViews()
        
        val quitBtn = createQuitButton()
        quitBtn.setOnClickListener { 
            stopTimer()
            saveGameResult(3)
            quitGame()
        }
        // Restarting the timer on every pair means a saved result's time covers only the last
        // pair.
        startTimer(container)
        
        // Difficulty based digits
        val (minVal, maxVal) = when(currentDifficulty) {
            "하" -> 10 to 99
            "중" -> 100 to 999
            else -> 1000 to 9999
        }
        
        // Levels use 2-, 3- or 4-digit numbers, with inclusive ranges 10–99, 100–999 and
        // 1000–9999.
        val n1 = (minVal..maxVal).random()
        var n2 = (minVal..maxVal).random()
        // Redrawing until the numbers differ guarantees a single correct answer.
        while(n2 == n1) n2 = (minVal..maxVal).random()
        
        val findBigger = Random.nextBoolean()
        
        // Question
        val tvQ = TextView(this).apply {
            val qText = if (findBigger) "어떤 숫자가 더 큰가요?" else "어떤 숫자가 더 작은가요?"
            val spannable = SpannableString(qText)
            // Highlight "큰", "작은"
            val keyWord = if (findBigger) "큰" else "작은"
            val keyColor = if (findBigger) Color.parseColor("#E65100") else Color.parseColor("#1565C0") // Orange vs Blue
            // The key word is colored, bolded and scaled to 1.2 times its size when it is found in
            // the question.
            val start = qText.indexOf(keyWord)
            if (start >= 0) {
                spannable.setSpan(ForegroundColorSpan(keyColor), start, start + keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(RelativeSizeSpan(1.2f), start, start + keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text = spannable
            textSize = 28f
            textAlignment = View.TEXT_ALIGNMENT_CENTER // Center text horizontally
            gravity = android.view.Gravity.CENTER // Center within the view bounds
            setPadding(0, 0, 0, 50)
        }
        container.addView(tvQ)
        
        // Options Layout
        val optionsLayout = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            // Each button has width 0 and weight 1 out of a sum of 2, so the two options split the
            // row evenly.
            weightSum = 2f
            layoutParams = LinearLayout.LayoutParams(
                 LinearLayout.LayoutParams.MATCH_PARENT,
                 LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        
        // Button 1
        val b1 = createGameButton(n1.toString(), 40f)
        // Customize Card-like look
        val p1 = LinearLayout.LayoutParams(0, 300, 1f)
        p1.setMargins(20, 0, 20, 0)
        b1.layoutParams = p1
        (b1.background as? GradientDrawable)?.setColor(Color.parseColor("#FFF3E0")) // Very light orange
        
        // Button 2
        val b2 = createGameButton(n2.toString(), 40f)
        val p2 = LinearLayout.LayoutParams(0, 300, 1f)
        p2.setMargins(20, 0, 20, 0)
        b2.layoutParams = p2
        (b2.background as? GradientDrawable)?.setColor(Color.parseColor("#FFF3E0"))
        
        // Example: with n1 = 47, n2 = 82 and findBigger true, the correct answer is 82; the tap on
        // 47 only shows a hint.
        val checkAnswer = { selected: Int ->
             val correct = if (findBigger) maxOf(n1, n2) else minOf(n1, n2)
             if (selected == correct) {
                 // Both buttons are disabled until the next round, so a double tap scores once.
                 b1.isEnabled = false
                 // Both options are disabled, so neither button can score again before the next
                 // pair is built.
                 b2.isEnabled = false
                 currentScore++
                 Toast.makeText(this, "정답! ✅", Toast.LENGTH_SHORT).show()
                 // The next pair is built 300 ms later, into the same container.
                 Handler(Looper.getMainLooper()).postDelayed({ startMathGame(container, titleView) }, 300)
             } else {
                 Toast.makeText(this, "다시 생각해보세요 🤔", Toast.LENGTH_SHORT).show()
             }
        }
        
        b1.setOnClickListener { checkAnswer(n1) }
        b2.setOnClickListener { checkAnswer(n2) }
        
        optionsLayout.addView(b1)
        optionsLayout.addView(b2)
        
        container.addView(optionsLayout)
        container.addView(quitBtn)
    }


    /**
     * Shows a color word drawn in a possibly different ink color and asks for the ink color. Each
     * correct pick scores a point and starts a new round.
     */
    private fun startStroopGame(container: LinearLayout, titleView: TextView) {

        
        setGameTitle(titleView, "색깔 짝꿍 찾기")
        container.removeAllViews()
        
        val quitBtn = createQuitButton()
        quitBtn.setOnClickListener { 
            stopTimer()
            saveGameResult(4)
            quitGame() 
        }

        
        startTimer(container)

        val colors = listOf(
            "빨강" to Color.parseColor("#D32F2F"),
            "파랑" to Color.parseColor("#1976D2"),
            "노랑" to Color.parseColor("#FBC02D"),
            "초록" to Color.parseColor("#388E3C"),
            "보라" to Color.parseColor("#7B1FA2")
        )

        // Limit colors based on difficulty
        val count = when(currentDifficulty) {
            "하" -> 3
            "중" -> 4
            else -> 5
        }
        // Takes 3, 4 or 5 distinct colors; both the word and the answer are drawn from them, and
        // they also become the option buttons.
        val distinctColors = colors.shuffled().take(count)
        
        val textItem = distinctColors.random()
        // The word and the ink are picked independently, so they sometimes match and sometimes
        // differ.
        val correctAnswer = distinctColors.random() // The color that MUST be selected
        
        // Question
        val instruction = "글자의 '색깔'을 고르세요!"
        
        val tvQ = TextView(this).apply {
            text = instruction
            textSize = 20f
            gravity = android.view.Gravity.CENTER
            setPadding(0, 20, 0, 20)
        }
        container.addView(tvQ)
        
        // Game Visual (The Word)
        // Use a CardView or RoundedLayout for distinct look
        val cardWord = androidx.cardview.widget.CardView(this).apply {
            radius = 20f
            setCardBackgroundColor(Color.WHITE)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                280
            ).apply { setMargins(50, 20, 50, 40) }
        }
        
        // The word names one color but is drawn in the answer color
        val tvWord = TextView(this).apply {
            // The text shows the word's color name, while the ink uses correctAnswer.second.
            text = textItem.first
            setTextColor(correctAnswer.second)
            textSize = 56f
            gravity = android.view.Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }
        cardWord.addView(tvWord)
        container.addView(cardWord)
        
        // Options Row
        val optionsLayout = android.widget.LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER
        }
        
        distinctColors.forEach { item ->
            val btn = createGameButton(item.first, 20f)
            btn.layoutParams = LinearLayout.LayoutParams(0, 200, 1f).apply { setMargins(10, 10, 10, 10) }
            (btn.background as? GradientDrawable)?.setColor(Color.WHITE)
            (btn.background as? GradientDrawable)?.setStroke(2, Color.parseColor("#BDBDBD"))
            
            btn.setOnClickListener {
                // Answers are compared by name. Example: the word "빨강" drawn in the blue ink makes
                // "파랑" correct and "빨강" wrong.
                if (item.first == correctAnswer.first) {
                    btn.isEnabled = false // a second tap before the next round scores nothing
                    currentScore++
                    Toast.makeText(this, "정답! ⭕ (${currentScore}개)", Toast.LENGTH_SHORT).show()
                    
                    // The next round is posted 500 ms later so the toast can be seen first.
                    Handler(Looper.getMainLooper()).postDelayed({
                        container.removeAllViews()
                        startTimer(container)
                        startStroopGame(container, titleView)
                    }, 500)
                } else {
                     Toast.makeText(this, "틀렸어요 ❌ 색깔을 보세요!", Toast.LENGTH_SHORT).show()
                }
            }
            optionsLayout.addView(btn)
        }
        
        container.addView(optionsLayout)
        container.addView(quitBtn)
    }

    /**
     * Only swaps the play area back to the menu and resets the title. Callers that also need the
     * timer stopped call stopTimer themselves.
     */
    private fun quitGame() {
        findViewById<LinearLayout>(R.id.layoutGameMenu).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.layoutGamePlayArea).visibility = View.GONE
        findViewById<TextView>(R.id.tvGameTitle).text = "두뇌 훈련"
    }

    /**
     * yyyy-MM-dd in the device's default locale; this string is the key for every daily health row
     * written in this activity.
     */
    private fun getTodayDate(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }

    /**
     * Wires the health tab: the add-medication button, the mood calendar button, live water
     * tracking and the medication list. Saving goals calls it again.
     */
    private fun setupHealthUI() {
        val btnAddMed = findViewById<Button>(R.id.btnAddMedHealth)
        btnAddMed.setOnClickListener {
            showAddMedDialog()
        }

        // Mood calendar button
        val btnMoodCalendar = findViewById<Button?>(R.id.btnMoodCalendar)
        // showMoodCalendar is set as this button's click action.
        btnMoodCalendar?.setOnClickListener {
            showMoodCalendar()
        }
        
        // Water Tracker Logic
        val btnMinus = findViewById<Button>(R.id.btnWaterMinus)
        val btnPlus = findViewById<Button>(R.id.btnWaterPlus)
        val tvCount = findViewById<TextView>(R.id.tvWaterCount)
        val tvWaterMsg = findViewById<TextView>(R.id.tvWaterEncouragement)
        

        // Saving the goals runs this again, so the previous collector is cancelled first.
        waterJob?.cancel()
        waterJob = lifecycleScope.launch {
            val dao = MyApplication.database.dailyHealthLogDao()
            // collect runs until the lifecycle scope ends or this setup runs again, so the water
            // count and message update on every change to today's row. The date is fixed when
            // collection starts.
            dao.getLogByDateFlow(getTodayDate()).collect { log ->
                val count = log?.waterIntake ?: 0
                
                // Update UI
                tvCount.text = "$count 잔"
                
                // Encouragement Logic
                val waterGoal = getSharedPreferences("health_prefs", Context.MODE_PRIVATE).getInt("goal_water", 8)
                // With the default goal of 8: a count of 8 or more is green, 4 to 7 is blue, and 0
                // to 3 is orange.
                if (count >= waterGoal) {
                    tvWaterMsg.text = "목표(${waterGoal}잔) 달성! 훌륭해요! ✨"
                    tvWaterMsg.setTextColor(Color.parseColor("#43A047"))
                } else if (count >= waterGoal / 2) {
                    tvWaterMsg.text = "물 먹는 모습이 좋네요! 한두 잔만 더! 💧"
                    tvWaterMsg.setTextColor(Color.parseColor("#1E88E5"))
                } else {
                    tvWaterMsg.text = "물 한 잔 어때요? 건강을 위해 자주 마시세요!"
                    tvWaterMsg.setTextColor(Color.parseColor("#FF8A65"))
                }
            }
        }
        
        // The buttons only write to the database; the on-screen count changes when the collector
        // above receives the updated row.
        btnMinus.setOnClickListener {
            updateWaterIntake(-1)
        }
        btnPlus.setOnClickListener {
            updateWaterIntake(1)
        }

        // Load Alarms
        loadHealthAlarms()
    }

    /**
     * Adds delta to today's water count under the mutex and creates the row when none exists yet.
     */
    private fun updateWaterIntake(delta: Int) {
        lifecycleScope.launch {
            val dao = MyApplication.database.dailyHealthLogDao()
            healthLogMutex.withLock {
                val current = dao.getLogByDate(getTodayDate()) ?: com.pelvenor.seniorsafetyguardian.data.entity.DailyHealthLog(getTodayDate())
                // The count never goes below zero; for example, 0 + (-1) is stored as 0.
                val newCount = (current.waterIntake + delta).coerceAtLeast(0)
                dao.insertLog(current.copy(waterIntake = newCount))
            }
        }
    }

    private fun showHistoryDialog() {
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(40, 40, 40, 40)
            gravity = android.view.Gravity.CENTER_HORIZONTAL
        }

        val title = TextView(this).apply {
            text = "건강 기록 확인"
            textSize = 24f
            setTypeface(null, Typeface.BOLD)
            setTextColor(Color.parseColor("#3E2723"))
        }
        layout.addView(title)

        val calendarView = CalendarView(this)
        layout.addView(calendarView)

        val tvStats = TextView(this).apply {
            text = "날짜를 선택하여 기록을 확인하세요."
            textSize = 20f
            gravity = android.view.Gravity.CENTER
            setPadding(0, 30, 0, 0)
        }
        layout.addView(tvStats)

        val dialog = AlertDialog.Builder(this)
            .setView(layout)
            .setPositiveButton("닫기", null)
            .create()

        // Handle date selection
        calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            // month is 0-indexed, so +1
            val date = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth)
            
            lifecycleScope.launch {
                val log = MyApplication.database.dailyHealthLogDao().getLogByDate(date)
                tvStats.text = if (log != null) {
                    "${dayOfMonth}일 기록\n👣 걸음: ${log.stepCount}보\n💧 물: ${log.waterIntake}잔"
                } else {
                    "${dayOfMonth}일 기록이 없습니다."
                }
            }
        }

        dialog.show()
    }

    /**
     * Rebuilds the medication list from every stored alarm. It runs from onResume, from
     * setupHealthUI and after a new alarm is saved.
     */
    private fun loadHealthAlarms() {
        val container = findViewById<LinearLayout>(R.id.layoutMedListHealth)
        
        lifecycleScope.launch {
            val alarms = MyApplication.database.medicationAlarmDao().getAllAlarms()
            // The list is cleared only after the query returns, so each reload replaces the rows
            // instead of appending to them.
            container.removeAllViews()
            alarms.forEach { alarm ->
                val tvAlarm = TextView(this@MainActivity).apply {
                    // Example: hour 7 and minute 5 show as "07:05" followed by two spaces and the
                    // medication name.
                    text = String.format("%02d:%02d  %s", alarm.hour, alarm.minute, alarm.medicationName)
                    textSize = 22f
                    setTextColor(Color.parseColor("#3E2723"))
                    setPadding(0, 16, 0, 16)
                }
                container.addView(tvAlarm)
            }
        }
    }

    /**
     * Collects a medication name and time, then saves the alarm and refreshes the list.
     */
    private fun showAddMedDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_add_med, null)
        val etName = dialogView.findViewById<EditText>(R.id.etMedNameDialog)
        val tvTime = dialogView.findViewById<TextView>(R.id.tvTimeDialog)
        
        // These defaults give 08:00 when no time is picked; the picker callback overwrites them.
        var selectedHour = 8
        var selectedMinute = 0

        tvTime.setOnClickListener {
            val c = Calendar.getInstance()
            // The picker opens at the current time, and the false argument gives a 12-hour clock
            // display.
            TimePickerDialog(this, { _, hour, minute ->
                selectedHour = hour
                selectedMinute = minute
                tvTime.text = String.format("%02d:%02d", hour, minute)
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show()
        }

        AlertDialog.Builder(this)
            .setTitle("약 알림 추가")
            .setView(dialogView)
            .setPositiveButton("저장") { _, _ ->
                val name = etName.text.toString().trim()
                // The name is trimmed and must not be empty; otherwise the dialog closes without
                // saving.
                if (name.isNotEmpty()) {
                    val alarm = com.pelvenor.seniorsafetyguardian.data.entity.MedicationAlarm(
                        medicationName = name, hour = selectedHour, minute = selectedMinute
                    )
                    lifecycleScope.launch {
                        // The list is reloaded inside the same coroutine, after
                        // saveMedicationAlarm returns.
                        saveMedicationAlarm(this@MainActivity, alarm)
                        loadHealthAlarms()
                    }
                }
            }
            .setNegativeButton("취소", null)
            .show()
    }

    /**
     * Both fields are prefilled. Saving requires both to be non-empty as typed, without trimming,
     * so a field of only spaces passes.
     */
    fun showEditProfileDialog(currentName: String, currentPhone: String) {
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(50, 40, 50, 10)
        }
        val etName = EditText(this).apply { 
            hint = "이름"
            setText(currentName)
            textSize = 20f
        }
        layout.addView(etName)
        
        val etPhone = EditText(this).apply { 
            hint = "보호자 전화번호"
            inputType = android.text.InputType.TYPE_CLASS_PHONE
            setText(currentPhone)
            textSize = 20f
        }
        layout.addView(etPhone)

        AlertDialog.Builder(this)
            .setTitle("정보 수정")
            .setView(layout)
            .setPositiveButton("저장") { _, _ ->
                val newName = etName.text.toString()
                val newPhone = etPhone.text.toString()
                if (newName.isNotEmpty() && newPhone.isNotEmpty()) {
                    updateUserProfile(newName, newPhone)
                }
            }
            .setNegativeButton("취소", null)
            .show()
    }

    /**
     * Rewrites the stored profile through copy, keeping the fields that are not edited. Nothing
     * happens if no profile exists.
     */
    private fun updateUserProfile(name: String, phone: String) {
        lifecycleScope.launch {
            val dao = MyApplication.database.userProfileDao()
            val profile = dao.getUserProfileOnce()
            if (profile != null) {
                dao.insertUserProfile(profile.copy(name = name, guardianPhoneNumber = phone))
                Toast.makeText(this@MainActivity, "정보가 수정되었습니다.", Toast.LENGTH_SHORT).show()
                // setupSettingsUI runs again so the labels show the new values and the edit
                // button's listener captures the updated profile.
                setupSettingsUI()
            }
        }
    }

    /**
     * Sets up the other tabs first, then makes each menu item show exactly one of the four views.
     */
    private fun setupBottomNavigation() {
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val viewHome = findViewById<View>(R.id.view_home)
        val viewHealth = findViewById<View>(R.id.view_health)
        val viewSettings = findViewById<View>(R.id.view_settings)
        val viewGame = findViewById<View>(R.id.view_game)

        // Initialize Other UIs ensuring listeners are set
        setupSettingsUI()
        setupHealthUI()
        setupGameUI()

        bottomNav.setOnItemSelectedListener { item ->
            // Leave any running game when switching away from the game tab
            if (item.itemId != R.id.nav_game) {
                quitGame()
            }

            // Returning true marks the item as selected; an unknown item returns false and leaves
            // the selection unchanged.
            when (item.itemId) {
                R.id.nav_home -> {
                    viewHome.visibility = View.VISIBLE
                    viewHealth.visibility = View.GONE
                    viewSettings.visibility = View.GONE
                    viewGame.visibility = View.GONE
                    true
                }
                R.id.nav_health -> {
                    viewHome.visibility = View.GONE
                    viewHealth.visibility = View.VISIBLE
                    viewSettings.visibility = View.GONE
                    viewGame.visibility = View.GONE
                    true
                }
                R.id.nav_game -> {
                    viewHome.visibility = View.GONE
                    viewHealth.visibility = View.GONE
                    viewSettings.visibility = View.GONE
                    viewGame.visibility = View.VISIBLE
                    true
                }
                R.id.nav_settings -> {
                    viewHome.visibility = View.GONE
                    viewHealth.visibility = View.GONE
                    viewSettings.visibility = View.VISIBLE
                    viewGame.visibility = View.GONE
                    true
                }
                else -> false
            }
        }
    }



    /**
     * Show mood calendar for the last 7 days
     */
    private fun showMoodCalendar() {
        // Loads the moods of the last seven days one query at a time, then shows them as rows in a
        // dialog.
        lifecycleScope.launch {
            val dao = MyApplication.database.dailyHealthLogDao()
            // Collect last 7 days mood
            val cal = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // The Korean locale supplies the weekday name for the E pattern.
            val displaySdf = SimpleDateFormat("M월 d일 (E)", Locale.KOREAN)
            val moodList = mutableListOf<Pair<String, String?>>()
            // Counting i from 6 down to 0 lists the oldest day first and today last.
            for (i in 6 downTo 0) {
                // The calendar is reset to now on each pass, so each offset applies to today
                // rather than adding up.
                cal.timeInMillis = System.currentTimeMillis()
                cal.add(Calendar.DAY_OF_YEAR, -i)
                val dateStr = sdf.format(cal.time)
                val log = dao.getLogByDate(dateStr)
                moodList.add(displaySdf.format(cal.time) to log?.mood)
            }
            // Build UI rows
            val scrollView = ScrollView(this@MainActivity)
            val container = LinearLayout(this@MainActivity).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(24, 24, 24, 24)
            }
            for ((label, mood) in moodList) {
                val row = LinearLayout(this@MainActivity).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = android.view.Gravity.CENTER_VERTICAL
                    setPadding(16, 20, 16, 20)
                    setBackgroundColor(Color.parseColor("#F5F5F5"))
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { setMargins(0, 0, 0, 16) }
                }
                val tvDate = TextView(this@MainActivity).apply {
                    text = label
                    textSize = 22f
                    setTextColor(Color.parseColor("#424242"))
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                }
                // Maps the three stored mood strings to icons; a missing row, a null mood or any
                // other text shows a dash.
                val emoji = when (mood) {
                    "좋음" -> "⭐"
                    "보통" -> "☆"
                    "나쁨" -> "❌"
                    else -> "➖"
                }
                val tvEmoji = TextView(this@MainActivity).apply {
                    text = emoji
                    textSize = 40f
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { marginStart = 24 }
                }
                row.addView(tvDate)
                row.addView(tvEmoji)
                container.addView(row)
            }
            scrollView.addView(container)
            val dialog = AlertDialog.Builder(this@MainActivity)
                .setTitle("📅 최근 1주일 기분")
                .setView(scrollView)
                .setPositiveButton("확인", null)
                .create()
            dialog.show()
            // getButton returns the button only after show, which is why the text size is set
            // here.
            dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)?.textSize = 20f
        }
    }
}
