/*
 * Request pairing idQuiz with the strAnswer string, passing idSection to BaseRequest.
 */
package com.alletia.mobappi.datamanager.requests

open class QuizResultRequest(
    val idQuiz: Int,
    val strAnswer: String,
    idSection: Int
) : BaseRequest(idSection)
