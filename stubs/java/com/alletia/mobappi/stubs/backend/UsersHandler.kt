// Part of the backend stand-in (see StubBackend): the user accounts under URL_BASE's `susers/`.
// The users and their passwords are kept in memory, seeded from stubs/data/susers.json: e-mail
// check, log in, register, password recovery, log out, profile and password changes.
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonObject

class UsersHandler : StubHandler("susers/") {
    private val users = StubData.json("susers.json").asJsonObject.getAsJsonArray("users").objects().toMutableList()
    private val loggedIn = mutableSetOf<Int>()

    /** The fields of a user that the profile calls may change. */
    private val profileFields = listOf("strName", "strSurname", "strPhone", "strPostalCode", "strAddress")

    override fun handle(request: StubRequest): Any? = when (request.path) {
        "checkuser" -> checkUser(request)
        "login" -> login(request)
        "newuser" -> register(request)
        "pwdrecovery" -> recover(request)
        "logout" -> logout(request)
        "update" -> update(request)
        "updatepassword" -> updatePassword(request)
        else -> null
    }

    private fun byMail(mail: String?) = users.firstOrNull { it.str("strMail").equals(mail?.trim(), ignoreCase = true) }

    private fun byId(id: Int?) = users.firstOrNull { it.int("id") == id }

    /** The user as the app reads it: everything but the password. */
    private fun shown(user: JsonObject) = user.deepCopy().apply { remove("strPwd") }

    /** A known e-mail gives its user's id; an unknown one is still ok, with idUser -1 (the app then offers to register). */
    private fun checkUser(request: StubRequest): JsonObject {
        val mail = request.string("strMail")
        if (mail.isNullOrBlank()) return fail("Cal indicar el correu electrònic.")
        return ok("idUser" to (byMail(mail)?.int("id") ?: -1))
    }

    private fun login(request: StubRequest): JsonObject {
        val user = byId(request.int("idUser")) ?: return fail("L'usuari no existeix.")
        if (user.str("strPwd") != request.string("strPwd")) return fail("La contrasenya no és correcta.")
        loggedIn += user.int("id")
        return ok("idUser" to user.int("id"), "user" to shown(user))
    }

    private fun register(request: StubRequest): JsonObject {
        val mail = request.string("strMail")?.trim()
        if (mail.isNullOrEmpty() || request.string("strPwd").isNullOrEmpty()) return fail("Cal indicar el correu i la contrasenya.")
        if (byMail(mail) != null) return fail("Ja hi ha un usuari registrat amb aquest correu.")
        val user = JsonObject().apply {
            addProperty("id", (users.maxOfOrNull { it.int("id") } ?: 0) + 1)
            profileFields.forEach { addProperty(it, request.string(it) ?: "") }
            addProperty("strMail", mail)
            addProperty("strPwd", request.string("strPwd"))
            addProperty("lang", request.string("lang") ?: "ca")
            addProperty("idApp", 1)
        }
        users += user
        loggedIn += user.int("id")
        return ok("idUser" to user.int("id"), "user" to shown(user))
    }

    private fun recover(request: StubRequest): JsonObject {
        val user = byMail(request.string("strMail")) ?: return fail("No hi ha cap usuari amb aquest correu.")
        return ok().apply { addProperty("message", "Hem enviat a ${user.str("strMail")} les instruccions per recuperar la contrasenya.") }
    }

    private fun logout(request: StubRequest): JsonObject =
        if (loggedIn.remove(request.int("idUser"))) ok() else fail("La sessió no estava iniciada.")

    private fun update(request: StubRequest): JsonObject {
        val user = byId(request.int("userId")) ?: return fail("L'usuari no existeix.")
        profileFields.forEach { name -> request.string(name)?.let { user.addProperty(name, it) } }
        return ok("idUser" to user.int("id"), "user" to shown(user))
    }

    private fun updatePassword(request: StubRequest): JsonObject {
        val user = byId(request.int("userId")) ?: return fail("L'usuari no existeix.")
        if (user.str("strPwd") != request.string("strOldPwd")) return fail("La contrasenya actual no és correcta.")
        val newPassword = request.string("strNewPwd")
        if (newPassword.isNullOrEmpty()) return fail("Cal indicar la nova contrasenya.")
        user.addProperty("strPwd", newPassword)
        return ok()
    }
}
