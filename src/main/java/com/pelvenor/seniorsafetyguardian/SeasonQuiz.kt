/*
 * Names the current season from the month number, grouping March to May, June to August, September
 * to November, and December to February.
 */
package com.pelvenor.seniorsafetyguardian

import java.util.Calendar

//계절 퀴즈
object SeasonQuiz : Function0<String> {
    override fun invoke(): String {
        // Calendar.MONTH is zero-based, so adding one gives the range 1 to 12.
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        return when (month) {
            3, 4, 5 -> "봄"
            6, 7, 8 -> "여름"
            9, 10, 11 -> "가을"
            12, 1, 2 -> "겨울"
            else -> "가을"
        }
    }
}
