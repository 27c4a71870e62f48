/*
 * Holds one quiz and its questions, and flattens the chosen answers into one string.
 */
package com.alletia.mobappi.datamanager.responses

import com.google.gson.annotations.SerializedName
import com.alletia.mobappi.datamanager.model.QuizQuestion
import com.alletia.tools.BaseResponse

data class QuizDetailResponse(
        val id: Int,
        @SerializedName(value = "strTitle")
        val title: String,
        @SerializedName(value = "strDesc")
        val description: String,
        @SerializedName(value = "strUrlImg")
        val urlImg: String,
        val array: MutableList<QuizQuestion>
): BaseResponse() {

    /**
     * Gives id,selectedAnswer for each question, joined by semicolons, so ids 3 and 5 answered 1
     * and 2 give "3,1;5,2"; with no questions the result is empty.
     */
    fun getAnswersString(): String {
        var answersString = ""
        for(question in array) {
            answersString += "${question.id},${question.selectedAnswer}"
            if (question != array.last())
                answersString += ";"
        }
        return answersString
    }
}
