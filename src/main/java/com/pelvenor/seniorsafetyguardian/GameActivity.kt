/*
 * Runs an odd-one-out emoji game. Each round fills a square grid with one emoji repeated in every
 * cell except one random cell, which holds its look-alike partner. Tapping that cell adds points,
 * raises the level and rebuilds the grid; tapping any other cell only asks the player to try
 * again. onCreate assigns the text-to-speech engine before the first round is built. onInit then
 * sets Korean and speaks a start prompt, and onDestroy stops and releases the engine.
 */
package com.pelvenor.seniorsafetyguardian

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.TypedValue
import android.widget.Button
import android.widget.GridLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import java.util.Locale

import kotlin.random.Random

class GameActivity : AppCompatActivity(), TextToSpeech.OnInitListener {

    private lateinit var tts: TextToSpeech
    
    // UI Components
    private lateinit var gridLayout: GridLayout
    private lateinit var tvScore: TextView
    private lateinit var tvLevel: TextView

    // Game State
    private var score = 0
    private var level = 1
    /**
     * Reset every round to the second emoji of the chosen pair; the click listeners judge answers
     * by their captured isOdd flag, not by this field.
     */
    private var currentOddEmoji = ""
    
    // Emojis Data
    private val emojiPairs = listOf(
        "🍎" to "🍅",
        "😄" to "😃",
        "🐶" to "🐱",
        "🍀" to "🌱",
        "⭐" to "🌟",
        "🍪" to "🍩",
        "🚗" to "🚕"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)

        tts = TextToSpeech(this, this)

        gridLayout = findViewById(R.id.gridLayout)
        tvScore = findViewById(R.id.tvScore)
        tvLevel = findViewById(R.id.tvLevel)

        startNewRound()

        findViewById<Button>(R.id.btnQuit).setOnClickListener { finish() }
    }

    private fun startNewRound() {
        gridLayout.removeAllViews()
        
        // Calculate size based on level (3x3 -> 4x4)
        val size = if (level >= 3) 4 else 3
        // Columns and rows both equal size, so the totalCells views added below wrap into a
        // square: 3x3 for levels 1 and 2, and 4x4 from level 3 on.
        gridLayout.columnCount = size
        gridLayout.rowCount = size
        
        val totalCells = size * size
        // oddIndex falls in 0 until totalCells, for example 0 to 8 at level 1, so exactly one cell
        // gets the odd emoji.
        val oddIndex = Random.nextInt(totalCells)
        
        // Pick a random pair
        val pair = emojiPairs.random()
        val commonEmoji = pair.first
        currentOddEmoji = pair.second

        // Populate Grid
        for (i in 0 until totalCells) {
            val emoji = if (i == oddIndex) currentOddEmoji else commonEmoji
            // isOdd is fixed when the view is created and captured by its click listener, so each
            // cell keeps its own answer until the grid is cleared.
            val textView = createEmojiView(emoji, isOdd = (i == oddIndex))
            gridLayout.addView(textView)
        }

        tvLevel.text = "레벨: $level"
        tvScore.text = "점수: $score"
    }

    private fun createEmojiView(emoji: String, isOdd: Boolean): TextView {
        val textView = TextView(this)
        textView.text = emoji
        textView.textSize = 32f
        textView.gravity = android.view.Gravity.CENTER
        
        val params = GridLayout.LayoutParams()
        // Converts 4dp and 60dp to pixels for the screen density; at density 2.0 each cell is
        // 120px square with 8px margins.
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, resources.displayMetrics).toInt()
        params.width = size
        params.height = size
        params.setMargins(margin, margin, margin, margin)
        textView.layoutParams = params
        
        // Background for click effect
        textView.background = ContextCompat.getDrawable(this, android.R.drawable.btn_default)
        
        // A wrong tap never changes score or level, so the same round stays up until the odd cell
        // is found.
        textView.setOnClickListener {
            if (isOdd) {
                handleCorrectAnswer()
            } else {
                handleWrongAnswer()
            }
        }
        
        return textView
    }

    private fun handleCorrectAnswer() {
        // Each correct tap adds 10 points and one level. After three correct answers the score is
        // 30 and the level is 4, which gives a 4x4 grid.
        score += 10
        level++
        speak("정답입니다! 참 잘하셨어요.")
        Toast.makeText(this, "정답!", Toast.LENGTH_SHORT).show()
        // Clearing and rebuilding the grid also refreshes both labels with the new level and
        // score.
        startNewRound()
    }

    private fun handleWrongAnswer() {
        speak("아니에요. 다시 찾아보세요.")
        Toast.makeText(this, "다시 시도해보세요", Toast.LENGTH_SHORT).show()
    }

    private fun speak(text: String) {
        if (::tts.isInitialized) {
            // QUEUE_FLUSH drops any phrase still playing, so quick taps voice only the latest
            // feedback.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        }
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts.setLanguage(Locale.KOREAN)
            // If Korean data is missing or unsupported, the start prompt is skipped, but later
            // speak calls still reach the engine.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // Korean voice unavailable: stay silent
            } else {
                speak("다른 그림을 찾아보세요!")
            }
        }
    }

    override fun onDestroy() {
        // The check only confirms that tts was assigned; stop halts current speech before shutdown
        // releases the engine.
        if (::tts.isInitialized) {
            tts.stop()
            tts.shutdown()
        }
        super.onDestroy()
    }
}
