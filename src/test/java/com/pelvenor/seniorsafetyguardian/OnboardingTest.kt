/*
 * Checks OnboardingActivity's start button. An empty name or phone sets that field's error and
 * saves nothing. With both filled, it saves a trimmed profile, finishes the activity and starts
 * MainActivity. The activity and its fields are built as properties, so each test gets a fresh
 * instance.
 */
package com.pelvenor.seniorsafetyguardian

import android.widget.Button
import android.widget.EditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 2: onboarding saves the profile only with both fields filled. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @Before
    fun emptyDatabase() = clearDatabase()

    private val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
    private val name = onboarding.findViewById<EditText>(R.id.etName)
    private val phone = onboarding.findViewById<EditText>(R.id.etGuardianPhone)
    private val start = onboarding.findViewById<Button>(R.id.btnStart)

    private fun savedProfile() = runBlocking { MyApplication.database.userProfileDao().getUserProfileOnce() }

    @Test
    fun eachEmptyFieldShowsItsErrorAndNothingIsSaved() {
        start.performClick()
        assertEquals("이름을 입력해주세요" to "전화번호를 입력해주세요", name.error.toString() to phone.error.toString())

        // The errors are cleared by hand so that the second click shows which ones it sets again.
        name.error = null
        phone.error = null
        phone.setText("010-1234-5678")
        start.performClick()
        assertEquals("이름을 입력해주세요", name.error.toString())
        assertNull(phone.error)
        // Idling the looper lets any pending save run before the table is checked to be empty.
        shadowOf(onboarding.mainLooper).idle()
        assertNull(savedProfile())
    }

    @Test
    fun bothFieldsSaveTheProfileAndOpenHome() {
        // The spaces around the name must be trimmed away before saving.
        name.setText(" 김철수 ")
        phone.setText("010-1234-5678")
        start.performClick()
        // The button text changes at once, while the save is still running.
        assertEquals("시작하는 중...", start.text.toString())
        waitUntil("onboarding to finish") { onboarding.isFinishing }
        assertEquals("김철수" to "010-1234-5678", savedProfile()!!.let { it.name to it.guardianPhoneNumber })
        assertEquals(MainActivity::class.java.name, startedIntents().single().component!!.className)
    }
}
