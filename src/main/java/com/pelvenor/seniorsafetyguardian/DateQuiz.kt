/*
 * Returns the current date as unpadded Korean month-day text, such as 3월 5일, in the device's
 * default time zone.
 */
package com.pelvenor.seniorsafetyguardian

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

//오늘 날짜 퀴즈
object DateQuiz : Function0<String> {
    override fun invoke(): String {
        return SimpleDateFormat("M월 d일", Locale.KOREAN).format(Date())
    }
}
