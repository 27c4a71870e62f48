// Part of the backend stand-in (see StubBackend): the quiz module (`smodquiz/`), from the quizzes
// stored in stubs/data/smodquiz.json. `result` checks that the answer string ("question,answer;...")
// answers every question of an active quiz with one of its answers, keeps the result and counts the
// participant. The app sends nothing that names its user, and keeps which quizzes it answered itself.
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonObject

class QuizHandler : StubHandler("smodquiz/") {
    private val quizzes = StubData.json("smodquiz.json").asJsonObject.getAsJsonArray("quizzes").objects().sortedBy { it.int("order") }

    /** The answer strings received, by quiz id. */
    val results = mutableMapOf<Int, MutableList<String>>()

    override fun handle(request: StubRequest): Any? = when (request.path) {
        // Every quiz goes out with its isActive flag, ordered; the app shows the active ones.
        "list" -> ok("total" to quizzes.size, "array" to withImages(jsonArray(quizzes.map { summary(it) }), request.baseUrl))
        "detail" -> quiz(request)?.let { quiz ->
            summary(quiz).apply {
                addProperty("isOk", true)
                addProperty("message", "")
                add("array", jsonArray(questions(quiz).map { question ->
                    question.deepCopy().apply {
                        remove("answers")
                        add("array", jsonArray(question.getAsJsonArray("answers").objects().sortedBy { it.int("order") }))
                    }
                }))
            }.let { withImages(it, request.baseUrl) }
        } ?: fail("Aquesta enquesta no existeix o ja està tancada.")
        "result" -> quiz(request)?.let { quiz -> result(quiz, request.string("strAnswer") ?: "") }
            ?: fail("Aquesta enquesta no existeix o ja està tancada.")
        else -> null
    }

    private fun quiz(request: StubRequest) = quizzes.firstOrNull { it.int("id") == request.int("idQuiz") && it.get("isActive").asBoolean }

    private fun questions(quiz: JsonObject) = quiz.getAsJsonArray("questions").objects().sortedBy { it.int("order") }

    private fun summary(quiz: JsonObject) = quiz.deepCopy().apply {
        remove("questions")
        addProperty("numParticipants", quiz.int("numParticipants") + (results[quiz.int("id")]?.size ?: 0))
    }

    private fun result(quiz: JsonObject, answer: String): JsonObject {
        val chosen = answer.split(";").filter { it.isNotBlank() }.associate { pair ->
            pair.substringBefore(",").trim().toIntOrNull() to pair.substringAfter(",", "").trim().toIntOrNull()
        }
        val complete = questions(quiz).all { question ->
            question.getAsJsonArray("answers").objects().any { it.int("id") == chosen[question.int("id")] }
        }
        if (!complete || chosen.size != questions(quiz).size) return fail("Cal respondre totes les preguntes de l'enquesta.")
        results.getOrPut(quiz.int("id")) { mutableListOf() } += answer
        return ok().apply { addProperty("message", "Gràcies per participar-hi.") }
    }
}
