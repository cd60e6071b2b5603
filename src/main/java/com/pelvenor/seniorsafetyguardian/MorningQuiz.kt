/*
 * Answers a morning or afternoon quiz from the current hour: hours 0 to 11 give 오전, and 12 to 23
 * give 오후.
 */
package com.pelvenor.seniorsafetyguardian

import java.util.Calendar

//오전/오후 퀴즈
object MorningQuiz : Function0<String> {
    override fun invoke(): String {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return if (hour < 12) "오전" else "오후"
    }
}
