/*
 * Base for quiz fragments. By default it always allows moving forward, treats input as correct
 * whenever forward is allowed, and reports -1 as the answer.
 */
package com.alletia.mobappi.fragments

import com.alletia.mobappi.activities.quiz.QuizActivity
import com.alletia.mobappi.objects.MobappiFragment

open class BaseQuizFragment : MobappiFragment() {

    fun getQuizActivity(): QuizActivity? = (activity as? QuizActivity)

    open fun isCorrectInput(): Boolean { return canGoForward() }

    open fun canGoForward(): Boolean { return true }

    open fun getAnswer(): Int { return -1 }
}
