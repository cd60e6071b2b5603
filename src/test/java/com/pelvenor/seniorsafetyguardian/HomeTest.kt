/*
 * Exercises MainActivity's home screen: the greeting, the quiz card, the mood buttons, the cards
 * that jump to other tabs, the bottom navigation and back handling. The four tab containers are
 * swapped by visibility, and shownTab asserts that exactly one of them is visible. Two helpers
 * start an easy emoji game and check that quitting brings the game tab back to its menu. Both a
 * tab switch and a back press must trigger that quit.
 */
package com.pelvenor.seniorsafetyguardian

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvenor.seniorsafetyguardian.data.entity.DailyHealthLog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 3 to 7 and 15: home, its cards, the bottom navigation and back. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun emptyDatabase() = clearDatabase()

    /**
     * Listed in the same order as the navigation items home, health, game and settings; the tab
     * test pairs them by position.
     */
    private val tabViews = listOf(R.id.view_home, R.id.view_health, R.id.view_game, R.id.view_settings)

    /**
     * single fails when no tab view, or more than one, is visible, so every check also proves that
     * the others are hidden.
     */
    private fun shownTab(main: MainActivity) = tabViews.single { main.findViewById<View>(it).visibility == View.VISIBLE }

    private fun startEasyEmojiGame(main: MainActivity) {
        main.findViewById<Button>(R.id.btnGameEmoji).performClick()
        chooseInLatestList(0)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layoutGamePlayArea).visibility)
    }

    /**
     * After a quit the play area is gone, the menu is back and the title returns to its menu text.
     */
    private fun assertGameQuit(main: MainActivity) {
        assertEquals(View.GONE, main.findViewById<View>(R.id.layoutGamePlayArea).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layoutGameMenu).visibility)
        assertEquals("두뇌 훈련", main.text(R.id.tvGameTitle))
    }

    @Test
    fun greetingNamesTheSavedProfile() {
        // The argument to startHome becomes the profile name that the greeting uses.
        val main = startHome("이영자")
        assertEquals("안녕하세요, 이영자 어르신!", main.text(R.id.tvGreeting))
        assertEquals(R.id.view_home, shownTab(main))
        // A positive height shows that the home view was laid out, not merely marked visible.
        assertTrue("the home view has room on screen", main.findViewById<View>(R.id.view_home).height > 0)
    }

    @Test
    fun quizCheckButtonShowsTheAnswerAndHidesItself() {
        val main = startHome()
        val answers = mapOf(
            "오늘은 몇 월 며칠인가요?" to DateQuiz() + "이에요.",
            "오늘은 무슨 요일인가요?" to WeekdayQuiz() + "입니다.",
            "지금은 무슨 계절인가요?" to SeasonQuiz() + "입니다.",
            "지금은 오전인가요, 오후인가요?" to MorningQuiz() + "입니다.",
            "대한민국의 수도는 어디인가요?" to "서울특별시입니다.",
            "우리나라 국기 이름은 무엇인가요?" to FlagQuiz() + "입니다.",
            "1년은 몇 개월인가요?" to "1년은 " + MonthCountQuiz() + "입니다.",
            "일주일은 며칠인가요?" to "일주일은 " + WeekCountQuiz() + "입니다."
        )
        val check = main.findViewById<Button>(R.id.btnCheckDate)
        check.performClick()
        // getValue throws when the shown question is not one of the eight, so an unknown question
        // also fails the test.
        assertEquals(answers.getValue(main.text(R.id.tvQuizQuestion)), main.text(R.id.tvDateAnswer))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tvDateAnswer).visibility)
        assertEquals(View.GONE, check.visibility)
    }

    @Test
    fun moodTapSavesTodaysMoodKeepingStepsAndWater() {
        // A row with steps and water already exists; the mood tap must update that row rather than
        // replace it with defaults.
        runBlocking { MyApplication.database.dailyHealthLogDao().insertLog(DailyHealthLog(today(), stepCount = 800, waterIntake = 3)) }
        val main = startHome()
        main.findViewById<View>(R.id.moodBad).performClick()
        waitUntil("the saved mood") { todayLog()?.mood == "나쁨" }
        // The whole row must match: steps 800 and water 3 kept, the flag false and the mood 나쁨.
        assertEquals(DailyHealthLog(today(), 800, 3, false, "나쁨"), todayLog())
        waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "기분이 저장되었습니다." }
    }

    @Test
    fun homeCardsSwitchToTheirTabAndTheNavigationFollows() {
        val main = startHome()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        main.findViewById<View>(R.id.cardHealth).performClick()
        assertEquals(R.id.view_health to R.id.nav_health, shownTab(main) to nav.selectedItemId)
        // Home is selected again before the game card is clicked, so the second check also starts
        // from the home tab.
        nav.selectedItemId = R.id.nav_home
        main.findViewById<View>(R.id.cardGame).performClick()
        assertEquals(R.id.view_game to R.id.nav_game, shownTab(main) to nav.selectedItemId)
    }

    @Test
    fun bottomTabsSwitchTheViewsAndLeavingGamesQuitsTheGame() {
        val main = startHome()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Each direct child of the navigation view is read as a TextView tab, in menu order.
        val tabs = (0 until nav.childCount).map { nav.getChildAt(it) as TextView }
        assertEquals(listOf("홈", "건강", "게임", "설정"), tabs.map { it.text.toString() })
        // Visiting the tabs in reverse starts away from home, so every click really changes the
        // shown view.
        for ((tab, view) in tabs.zip(tabViews).reversed()) {
            tab.performClick()
            assertEquals(view, shownTab(main))
            assertTrue(tab.isSelected)
        }
        // Leaving the game tab while a game runs must quit the game; assertGameQuit checks this
        // after home is pressed.
        tabs[2].performClick()
        startEasyEmojiGame(main)
        tabs[0].performClick()
        assertGameQuit(main)
    }

    @Test
    fun backQuitsARunningGameElseTwoPressesLeave() {
        val main = startHome()
        startEasyEmojiGame(main)
        // The first back press only quits the running game and leaves the activity open.
        main.onBackPressed()
        assertGameQuit(main)
        assertFalse(main.isFinishing)

        // From the menu, one press shows the press-again toast, and a second press finishes the
        // activity.
        main.onBackPressed()
        assertEquals("한 번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
