/*
 * Collects a user name and guardian phone number and requires both to be non-blank after trimming.
 * It then saves them as a UserProfile through the Room database held by MyApplication, opens
 * MainActivity and closes itself. Validation and saving run only when the start button is tapped.
 */
package com.pelvenor.seniorsafetyguardian

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.pelvenor.seniorsafetyguardian.data.entity.UserProfile

import kotlinx.coroutines.launch

class OnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        val etName = findViewById<EditText>(R.id.etName)
        val etGuardianPhone = findViewById<EditText>(R.id.etGuardianPhone)
        val btnStart = findViewById<Button>(R.id.btnStart)

        btnStart.setOnClickListener {
            val name = etName.text.toString().trim()
            val phone = etGuardianPhone.text.toString().trim()

            // Both checks always run, so every empty field shows its own error at once, not just
            // the first.
            var isValid = true

            if (name.isEmpty()) {
                etName.error = "이름을 입력해주세요"
                isValid = false
            }

            if (phone.isEmpty()) {
                etGuardianPhone.error = "전화번호를 입력해주세요"
                isValid = false
            }

            // On valid input the button is disabled and relabeled before the save starts, so
            // further taps do nothing while the coroutine runs.
            if (isValid) {
                // 버튼 비활성화 유저 피드백
                btnStart.isEnabled = false
                btnStart.text = "시작하는 중..."

                saveUserProfile(name, phone)
            }
        }
    }

    private fun saveUserProfile(name: String, guardianPhone: String) {
        // The coroutine is tied to this activity's lifecycle, and MainActivity is started only
        // after insertUserProfile returns.
        lifecycleScope.launch {
            // Room Database에 저장할 유저 프로필 생성
            val userProfile = UserProfile(
                name = name,
                guardianPhoneNumber = guardianPhone
            )

            // AppDatabase 싱글톤 인스턴스를 통해 접근
            val database = com.pelvenor.seniorsafetyguardian.MyApplication.database
            // Reading MyApplication.database builds the database on first access, using the
            // instance that MyApplication.onCreate set.
            val userProfileDao = database.userProfileDao()

            // 저장
            userProfileDao.insertUserProfile(userProfile)

            // 메인 화면으로 이동
            startActivity(Intent(this@OnboardingActivity, MainActivity::class.java))
            // Finishing removes onboarding from the back stack, so pressing Back in MainActivity
            // does not return to this form.
            finish()
        }
    }
}
