/*
 * Covers the settings tab: the profile shown and edited through a dialog, the step and water goals
 * saved to health_prefs, and three headers that fold their texts. The tests start from the profile
 * that startHome leaves, as the first assertions expect. profile() reads it back after each edit.
 * Goals are read straight from the shared preferences after each save.
 */
package com.pelvenor.seniorsafetyguardian

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Job 14: the settings tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun emptyDatabase() = clearDatabase()

    private fun profile() = runBlocking { MyApplication.database.userProfileDao().getUserProfileOnce()!! }

    /**
     * The dialog's first EditText is taken as the name and its second as the phone, in view-tree
     * order.
     */
    private fun edit(main: MainActivity, name: String, phone: String) {
        main.findViewById<Button>(R.id.btnEditProfile).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val fields = descendants(dialog.window!!.decorView).filterIsInstance<EditText>()
        fields[0].setText(name)
        fields[1].setText(phone)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun profileIsShownAndEditedButNotWithAnEmptyField() {
        val main = startHome()
        waitUntil("the profile") { main.text(R.id.tvSettingsName) == "김철수" }
        assertEquals("010-1234-5678", main.text(R.id.tvSettingsPhone))

        // A dialog with an empty name must be refused, so the stored profile stays unchanged.
        edit(main, "", "010-9999-8888")
        // An update would read the profile on another thread first; it is given time to land.
        Thread.sleep(300)
        waitUntil { true }
        assertEquals("김철수" to "010-1234-5678", profile().name to profile().guardianPhoneNumber)

        edit(main, "김영희", "010-9999-8888")
        waitUntil("the edited profile") { main.text(R.id.tvSettingsName) == "김영희" }
        assertEquals("010-9999-8888", main.text(R.id.tvSettingsPhone))
        assertEquals("정보가 수정되었습니다.", ShadowToast.getTextOfLatestToast())
        assertEquals("김영희" to "010-9999-8888", profile().name to profile().guardianPhoneNumber)
    }

    @Test
    fun goalsAreSavedAndNonNumbersFallBack() {
        val main = startHome()
        // The fields start with the defaults, 5000 steps and 8 cups.
        assertEquals("5000" to "8", main.text(R.id.etStepGoal) to main.text(R.id.etWaterGoal))
        // A step goal that is not a number falls back to 5000, while the valid water goal of 10 is
        // saved.
        main.findViewById<EditText>(R.id.etStepGoal).setText("abc")
        main.findViewById<EditText>(R.id.etWaterGoal).setText("10")
        main.findViewById<Button>(R.id.btnSaveGoals).performClick()
        val prefs = main.getSharedPreferences("health_prefs", Context.MODE_PRIVATE)
        assertEquals(5000 to 10, prefs.getInt("goal_steps", -1) to prefs.getInt("goal_water", -1))
        assertEquals("목표가 저장되었습니다.", ShadowToast.getTextOfLatestToast())

        main.findViewById<EditText>(R.id.etStepGoal).setText("7000")
        // An empty water field also falls back, to 8 and not to the 10 saved before, while 7000 is
        // saved.
        main.findViewById<EditText>(R.id.etWaterGoal).setText("")
        main.findViewById<Button>(R.id.btnSaveGoals).performClick()
        assertEquals(7000 to 8, prefs.getInt("goal_steps", -1) to prefs.getInt("goal_water", -1))
    }

    @Test
    fun eachHeaderShowsAndHidesItsText() {
        val main = startHome()
        val headers = mapOf(
            R.id.layoutPrivacyHeader to R.id.tvPrivacyContent,
            R.id.layoutTermsHeader to R.id.tvTermsContent,
            R.id.layoutBusinessHeader to R.id.tvBusinessContent
        )
        // Each header toggles only its own text: GONE at first, VISIBLE after one click and GONE
        // again after the second.
        for ((header, content) in headers) {
            val text = main.findViewById<View>(content)
            assertEquals(View.GONE, text.visibility)
            main.findViewById<View>(header).performClick()
            assertEquals(View.VISIBLE, text.visibility)
            main.findViewById<View>(header).performClick()
            assertEquals(View.GONE, text.visibility)
        }
    }
}
