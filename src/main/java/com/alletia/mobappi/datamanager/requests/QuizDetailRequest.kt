/*
 * Request carrying idQuiz, passing idSection on to BaseRequest's constructor.
 */
package com.alletia.mobappi.datamanager.requests

open class QuizDetailRequest(
    val idQuiz: Int,
    idSection: Int
) : BaseRequest(idSection)
