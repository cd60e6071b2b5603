/*
 * Drives the four brain games of MainActivity's game tab and the separate GameActivity under
 * Robolectric. It checks what each game shows, how a wrong and a right tap are scored, what the
 * statistics dialog lists and how GameActivity grows its grid. The four game tests share
 * playOneWrongThenRight. It opens the game tab from home, picks the first difficulty and reads the
 * generated buttons out of the play area, then lets each test's lambda pick the correct one. The
 * saved GameResult is read back through results(), whose single() expects the one row that the
 * game writes.
 */
package com.pelvenor.seniorsafetyguardian

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvenor.seniorsafetyguardian.data.entity.GameResult
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextToSpeech

/** Jobs 12, 13 and 16: the four brain games, their statistics and GameActivity. */
@RunWith(RobolectricTestRunner::class)
class GameTest {
    /**
     * Runs before each test so that rows left by an earlier test cannot show up in results() or in
     * the statistics dialog.
     */
    @Before
    fun emptyDatabase() = clearDatabase()

    /**
     * Reads every stored GameResult; runBlocking makes the assertions wait for the DAO's suspend
     * call.
     */
    private fun results() = runBlocking { MyApplication.database.gameResultDao().getAllResults() }

    /**
     * Starts a game on easy, taps a wrong answer and then the right one that [right] picks, and
     * quits; the saved result must have scored the right tap alone (a wrong tap would add one,
     * a right tap that did not score would leave none).
     */
    private fun playOneWrongThenRight(gameButton: Int, type: Int, title: String, right: (List<Button>, List<View>) -> Button) {
        val main = startHome()
        main.findViewById<View>(R.id.cardGame).performClick()
        main.findViewById<Button>(gameButton).performClick()
        // Index 0 of the latest list dialog is the difficulty that the title then shows as 쉬움 and
        // that the saved row stores as 하.
        chooseInLatestList(0)
        val playArea = main.findViewById<LinearLayout>(R.id.layoutGamePlayArea)
        assertEquals(View.VISIBLE, playArea.visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.layoutGameMenu).visibility)
        assertEquals("$title\n⭐ (쉬움)", main.text(R.id.tvGameTitle))

        // The views are captured once, and the timer and buttons are found in this snapshot, so
        // the play area must already be built when the game starts.
        val views = descendants(playArea)
        val timer = views.filterIsInstance<TextView>().first { it.text.startsWith("⏱️") }
        assertEquals("⏱️ 0초", timer.text.toString())
        // The timer ticks every second and reads the wall clock, which the looper does not move.
        Thread.sleep(1100)
        // idleFor runs the pending one-second tick, which by then sees the 1.1 s of real time that
        // has passed and shows 1초.
        shadowOf(main.mainLooper).idleFor(Duration.ofSeconds(1))
        assertEquals("⏱️ 1초", timer.text.toString())

        val quit = views.filterIsInstance<Button>().single { it.text == "🏠 게임 끝내기" }
        // Every other button in the play area is an answer, so taking quit out leaves exactly the
        // choices that the lambda picks from.
        val answers = views.filterIsInstance<Button>() - quit
        val rightAnswer = right(answers, views)
        (answers - rightAnswer).first().performClick()
        rightAnswer.performClick()
        quit.performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layoutGameMenu).visibility)
        // The row appears only some time after quit, so the test polls for it before reading it.
        waitUntil("the saved result") { results().isNotEmpty() }
        val saved = results().single()
        // The Triple compares game type, difficulty and score in one assertion, so a failure shows
        // all three values.
        assertEquals(Triple(type, "하", 1), Triple(saved.gameType, saved.difficulty, saved.score))
    }

    @Test
    fun oddEmojiGame() = playOneWrongThenRight(R.id.btnGameEmoji, 1, "다른 그림 찾기") { buttons, _ ->
        assertEquals(9, buttons.size)
        // The odd emoji is the only button text that occurs once among the nine; single fails if
        // no text, or more than one text, occurs once.
        buttons.single { b -> buttons.count { it.text == b.text } == 1 }
    }

    @Test
    fun numberOrderGame() = playOneWrongThenRight(R.id.btnGameSequence, 2, "순서대로 누르기") { buttons, views ->
        val reverse = views.filterIsInstance<TextView>().any { it.text.contains("거꾸로") }
        // The buttons must show exactly the numbers 1 to 6, in any order.
        assertEquals((1..6).map { "$it" }.toSet(), buttons.map { it.text.toString() }.toSet())
        buttons.single { it.text == if (reverse) "6" else "1" }
    }

    @Test
    fun biggerOrSmallerNumberGame() = playOneWrongThenRight(R.id.btnGameMath, 3, "큰(작은) 수 고르기") { buttons, views ->
        val bigger = views.filterIsInstance<TextView>().any { it.text.toString() == "어떤 숫자가 더 큰가요?" }
        // Every number shown must have two digits, 10 to 99; toInt would throw on any text that is
        // not a number.
        assertTrue(buttons.all { it.text.toString().toInt() in 10..99 })
        if (bigger) buttons.maxBy { it.text.toString().toInt() } else buttons.minBy { it.text.toString().toInt() }
    }

    @Test
    fun colourWordGame() = playOneWrongThenRight(R.id.btnGameStroop, 4, "색깔 짝꿍 찾기") { buttons, views ->
        val ink = mapOf("빨강" to "#D32F2F", "파랑" to "#1976D2", "노랑" to "#FBC02D", "초록" to "#388E3C", "보라" to "#7B1FA2")
        // The colour word is found by its size: 56 sp turned into pixels through scaledDensity,
        // which no other text view in the play area matches.
        val word = views.filterIsInstance<TextView>().single { it.textSize == 56f * it.resources.displayMetrics.scaledDensity }
        assertEquals(3, buttons.size)
        // The right button names the ink of the word; ink maps each colour name to the hex the
        // test expects, and parseColor turns it into the int that currentTextColor returns.
        buttons.single { Color.parseColor(ink.getValue(it.text.toString())) == word.currentTextColor }
    }

    @Test
    fun statisticsListSavedResultsOrSayThereAreNone() {
        val main = startHome()
        main.findViewById<Button>(R.id.btnGameStats).performClick()
        // The empty-table message is awaited through waitUntil rather than read at once, since the
        // dialog's text may arrive after it opens.
        val empty = ShadowAlertDialog.getLatestAlertDialog()
        waitUntil("the empty list") { "아직 게임 기록이 없습니다." in dialogTexts(empty) }
        empty.dismiss()

        // The expected line below shows how the fields are rendered: date and time, then
        // difficulty, score and seconds.
        runBlocking { MyApplication.database.gameResultDao().insertResult(GameResult(0, 2, "상", 7, 42, "2026-12-01", "09:15")) }
        main.findViewById<Button>(R.id.btnGameStats).performClick()
        val listed = ShadowAlertDialog.getLatestAlertDialog()
        waitUntil("the saved result") { "2026-12-01 09:15\n상 · 7점 · 42초" in dialogTexts(listed) }
    }

    @Test
    fun gameActivityScoresOddCellsAndGrowsTheGrid() {
        val app = RuntimeEnvironment.getApplication()
        // GameActivity is launched directly with an explicit intent, without going through
        // MainActivity's game tab.
        val game = Robolectric.buildActivity(GameActivity::class.java, Intent(app, GameActivity::class.java)).setup().get()
        val grid = game.findViewById<GridLayout>(R.id.gridLayout)
        fun cells() = (0 until grid.childCount).map { grid.getChildAt(it) as TextView }
        // odd() is recomputed from the current grid on each call, because a right answer rebuilds
        // the cells.
        fun odd() = cells().single { c -> cells().count { it.text == c.text } == 1 }
        // Takes the last TextToSpeech that was created, so the spoken feedback can be read back.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

        assertEquals(9, cells().size)
        (cells() - odd()).first().performClick()
        assertEquals("점수: 0" to "레벨: 1", game.text(R.id.tvScore) to game.text(R.id.tvLevel))
        assertEquals("아니에요. 다시 찾아보세요.", tts.lastSpokenText)

        odd().performClick()
        // Each right answer adds 10 points and one level: score 0 to 10 and level 1 to 2, with the
        // grid still at 9 cells.
        assertEquals("점수: 10" to "레벨: 2", game.text(R.id.tvScore) to game.text(R.id.tvLevel))
        assertEquals("정답입니다! 참 잘하셨어요.", tts.lastSpokenText)
        assertEquals(9, cells().size)

        odd().performClick()
        assertEquals("점수: 20" to "레벨: 3", game.text(R.id.tvScore) to game.text(R.id.tvLevel))
        // At level 3 the grid grows from 3 by 3 to 4 columns, 16 cells.
        assertEquals(16 to 4, cells().size to grid.columnCount)

        game.findViewById<Button>(R.id.btnQuit).performClick()
        // btnQuit finishes the activity instead of returning to a menu.
        assertTrue(game.isFinishing)
    }
}
