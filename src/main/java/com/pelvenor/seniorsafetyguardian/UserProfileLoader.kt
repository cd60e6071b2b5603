/*
 * Streams the stored user profile into the profile views by collecting the DAO's flow with a
 * ProfileCollector.
 */
package com.pelvenor.seniorsafetyguardian

import android.widget.Button
import android.widget.TextView
import com.pelvenor.seniorsafetyguardian.data.entity.UserProfile
import kotlinx.coroutines.flow.Flow

suspend fun loadUserProfile(
    tvName: TextView,
    tvPhone: TextView,
    btnEdit: Button,
    activity: MainActivity
) {
    val dao = MyApplication.database.userProfileDao()
    val profileFlow: Flow<UserProfile?> = dao.getUserProfile()
    val collector = ProfileCollector(tvName, tvPhone, btnEdit, activity)
    // collect returns only when the flow completes, so the calling coroutine stays suspended here
    // while updates keep arriving.
    profileFlow.collect(collector)
}
