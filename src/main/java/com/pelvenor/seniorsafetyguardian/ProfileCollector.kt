/*
 * Receives each profile value from a flow, fills in the name and guardian number views, and
 * rebinds the edit button. A null value is ignored, which leaves the earlier text and click
 * listener in place.
 */
package com.pelvenor.seniorsafetyguardian

import android.widget.Button
import android.widget.TextView
import com.pelvenor.seniorsafetyguardian.data.entity.UserProfile
import kotlinx.coroutines.flow.FlowCollector

// 프로필 이름,번호 Room에서 불러오기
class ProfileCollector(
    private val tvName: TextView, // 사용자 이름 표시
    private val tvPhone: TextView, // 보호자 번호 표시
    private val btnEdit: Button, // 수정 버튼
    private val activity: MainActivity // 다이얼로그 호출용
) : FlowCollector<UserProfile?> {
    override suspend fun emit(value: UserProfile?) {
        if (value != null) {
            tvName.text = "이름: ${value.name}"
            tvPhone.text = "보호자: ${value.guardianPhoneNumber}"
            // The listener is replaced on every emission, so the dialog always opens prefilled
            // with the newest values.
            btnEdit.setOnClickListener {
                activity.showEditProfileDialog(value.name, value.guardianPhoneNumber)
            }
        }
    }
}
