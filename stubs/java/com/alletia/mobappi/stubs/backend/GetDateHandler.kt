// Part of the backend stand-in (see StubBackend): the appointments module (`smodgetdate/`). Users
// (phone and PIN) and their appointments are kept in memory, seeded from
// stubs/data/smodgetdate.json with the module's config and categories. Status: 0 pending,
// 1 confirmed, 2 cancelled.
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

class GetDateHandler : StubHandler("smodgetdate/") {
    private val data = StubData.json("smodgetdate.json").asJsonObject
    private val categories = data.getAsJsonArray("categories").objects().sortedBy { it.int("order") }
    private val users = data.getAsJsonArray("users").objects().toMutableList()
    private val appointments = data.getAsJsonArray("appointments").objects().toMutableList()
    private var nextAppointment = (appointments.maxOfOrNull { it.int("id") } ?: 0) + 1

    override fun handle(request: StubRequest): Any? = when (request.path) {
        "config" -> ok().apply { data.getAsJsonObject("config").entrySet().forEach { (name, value) -> add(name, value) } }
        "getdate/checkmobile" -> phone(request)?.let { ok("idUser" to (byPhone(it)?.int("id") ?: -1)) } ?: fail("Cal indicar el telèfon.")
        "getdate/validatepin" -> {
            val user = users.firstOrNull { it.int("id") == request.int("idUser") }
            if (user == null || user.str("strPin") != request.string("strPin")) fail("El PIN no és correcte.") else answer(user, request)
        }
        "getdate/newuser" -> newUser(request)
        "getdate/recoverypin" -> phone(request)?.let { byPhone(it) }?.let { user ->
            ok().apply { addProperty("message", "Us hem enviat el PIN per SMS al telèfon ${user.str("strPhone")}.") }
        } ?: fail("No hi ha cap usuari amb aquest telèfon.")
        "categories/list" -> ok("total" to categories.size, "array" to withImages(jsonArray(categories), request.baseUrl))
        "getdate/list" -> {
            val mine = appointments.filter { it.int("idUser") == request.int("idUser") }.sortedBy { it.str("strDate") }.map { full(it) }
            ok("total" to mine.size, "arrayDates" to jsonArray(mine))
        }
        "getdate/new" -> newAppointment(request)
        "getdate/update" -> byId(request)?.let { appointment ->
            val status = request.int("status")
            if (status !in 0..2) return fail("Estat de cita desconegut.")
            appointment.addProperty("status", status)
            ok("idDate" to appointment.int("id"), "status" to status)
        } ?: fail("Aquesta cita no existeix.")
        "getdate/delete" -> byId(request)?.let { appointments.remove(it); ok() } ?: fail("Aquesta cita no existeix.")
        else -> null
    }

    /** The request's phone without spaces; null when blank. */
    private fun phone(request: StubRequest) = request.string("strPhone")?.replace(" ", "")?.takeIf { it.isNotEmpty() }

    private fun byPhone(phone: String) = users.firstOrNull { it.str("strPhone") == phone }

    private fun byId(request: StubRequest) = appointments.firstOrNull { it.int("id") == request.int("idDate") }

    private fun answer(user: JsonObject, request: StubRequest) =
        ok("idUser" to user.int("id"), "user" to user.deepCopy().apply { addProperty("idSection", request.int("idSection") ?: 0) })

    private fun newUser(request: StubRequest): JsonObject {
        val phone = phone(request)
        val fields = listOf("strName", "strPin", "strMail").associateWith { request.string(it)?.trim() ?: "" }
        if (phone == null || fields.values.any { it.isEmpty() }) return fail("Cal omplir totes les dades.")
        if (byPhone(phone) != null) return fail("Aquest telèfon ja està registrat.")
        val user = JsonObject().apply {
            addProperty("id", (users.maxOfOrNull { it.int("id") } ?: 0) + 1)
            addProperty("strPhone", phone)
            fields.forEach { (name, value) -> addProperty(name, value) }
            addProperty("lang", request.string("lang") ?: "ca")
        }
        users += user
        return answer(user, request)
    }

    /** strDate comes as yyyyMMddHHmm and must be a time still to come. */
    private fun newAppointment(request: StubRequest): JsonObject {
        val user = users.firstOrNull { it.int("id") == request.int("idUser") } ?: return fail("L'usuari no existeix.")
        val category = categories.firstOrNull { it.int("id") == request.int("idCat") } ?: return fail("Cal triar el tipus de cita.")
        val date = try {
            SimpleDateFormat("yyyyMMddHHmm").apply { isLenient = false }.parse(request.string("strDate") ?: "")
        } catch (e: Exception) {
            return fail("La data de la cita no és vàlida.")
        }
        if (date.before(Date())) return fail("La data de la cita ja ha passat.")
        val appointment = JsonObject().apply {
            addProperty("id", nextAppointment++)
            addProperty("idUser", user.int("id"))
            addProperty("idCat", category.int("id"))
            addProperty("strDate", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date))
            addProperty("strDesc", request.string("strDesc") ?: "")
            addProperty("status", 0)
        }
        appointments += appointment
        return ok("id" to appointment.int("id"), "date" to full(appointment))
    }

    /** The appointment as the app reads it, with its category's title and its user's name and phone. */
    private fun full(appointment: JsonObject): JsonObject {
        val user = users.first { it.int("id") == appointment.int("idUser") }
        return appointment.deepCopy().apply {
            addProperty("strTitleCat", categories.firstOrNull { it.int("id") == appointment.int("idCat") }?.str("strTitle"))
            addProperty("strName", user.str("strName"))
            addProperty("strPhone", user.str("strPhone"))
        }
    }
}
