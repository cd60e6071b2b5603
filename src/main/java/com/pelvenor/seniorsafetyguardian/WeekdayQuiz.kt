/*
 * Returns today's full Korean weekday name, such as 월요일, in the device's default time zone.
 */
package com.pelvenor.seniorsafetyguardian

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

//요일 퀴즈
object WeekdayQuiz : Function0<String> {
    override fun invoke(): String {
        return SimpleDateFormat("EEEE", Locale.KOREAN).format(Date())
    }
}
