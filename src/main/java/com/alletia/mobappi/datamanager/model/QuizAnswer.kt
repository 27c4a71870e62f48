/*
 * One quiz answer option, whose text Gson reads from the JSON key strAnswer into answer.
 */
package com.alletia.mobappi.datamanager.model

import com.google.gson.annotations.SerializedName

data class QuizAnswer (val id: Int,
                       @SerializedName("strAnswer")
                       val answer: String,
                       val order: Int )
