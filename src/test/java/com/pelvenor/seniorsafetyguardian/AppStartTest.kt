package com.pelvenor.seniorsafetyguardian

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job 1, and the start command of the README: a launcher tap with no saved profile ends on the
 * onboarding screen, whose texts are printed and whose picture is saved under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Before
    fun emptyDatabase() = clearDatabase()

    @Test
    fun launcherStartWithoutProfileOpensOnboarding() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.pelvenor.seniorsafetyguardian", MainActivity::class.java.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        waitUntil("MainActivity to finish") { main.isFinishing }

        val onboardingIntent = startedIntents().single { it.component?.className == OnboardingActivity::class.java.name }
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, onboardingIntent).setup().get()
        val root = onboarding.window.decorView
        val texts = shownTexts(root) + listOf(R.id.etName, R.id.etGuardianPhone)
            .map { onboarding.findViewById<android.widget.EditText>(it).hint.toString() }
        println("Screen texts of ${onboarding.javaClass.simpleName}:")
        texts.forEach { println("  $it") }
        assertTrue(texts.containsAll(listOf("이름", "보호자 전화번호", "시작하기")))

        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val file = File("target/screen.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${file.absolutePath}")
        assertEquals(View.VISIBLE, root.visibility)
    }
}
