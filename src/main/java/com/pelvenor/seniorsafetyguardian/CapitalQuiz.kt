/*
 * Supplies a region quiz's fixed answer through a no-argument function object.
 */
package com.pelvenor.seniorsafetyguardian

//지역 퀴즈
object CapitalQuiz : Function0<String> {
    override fun invoke(): String {
        return "서울"
    }
}
