/*
 * A quiz question whose text Gson reads from strQ, with its answer options held in array.
 */
package com.alletia.mobappi.datamanager.model

import com.google.gson.annotations.SerializedName

/**
 * selectedAnswer is a var, so it can be set after parsing, and it counts in equals and hashCode.
 */
data class QuizQuestion (val id: Int,
                         @SerializedName("strQ")
                         val question: String,
                         val isRandomOrder: Boolean,
                         val order: Int,
                         val array: List<QuizAnswer>,
                         var selectedAnswer: Int)
