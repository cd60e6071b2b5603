/*
 * Supplies a flag quiz's fixed answer through a no-argument function object.
 */
package com.pelvenor.seniorsafetyguardian

object FlagQuiz : Function0<String> {
    override fun invoke(): String {
        return "태극기"
    }
}
