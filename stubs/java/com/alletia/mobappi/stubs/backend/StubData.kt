// Part of the backend stand-in (see StubBackend): reads its stored data, the JSON files in
// stubs/data/ (another folder with -Dmobappi.stubsData=...), with their dates moved to today (asOfToday).
package com.alletia.mobappi.stubs.backend

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File

object StubData {
    val dir: File get() = File(System.getProperty("mobappi.stubsData") ?: "stubs/data")

    fun file(name: String) = File(dir, name)

    fun json(name: String): JsonElement = file(name).reader(Charsets.UTF_8).use { asOfToday(JsonParser.parseReader(it)) }
}
