package com.alletia.mobappi

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.alletia.mobappi.stubs.backend.StubBackend
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The backend stand-in's URL; started before any app class reads URL_BASE. */
val backend: String by lazy { StubBackend.start() }

/** Runs the main looper until [done] holds, while the app's calls to the backend stand-in finish on their threads. */
fun waitUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("Timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** Waits for [from] to start an activity and builds that one the way the system would. */
fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
    var intent: Intent? = null
    waitUntil("${type.simpleName} to be started") {
        intent = intent ?: shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == type.name }
        intent != null
    }
    return Robolectric.buildActivity(type, intent).setup()
}

/** Every shown text in the view tree, in order. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> listOf()
    this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> listOf()
}

val app: android.app.Application get() = RuntimeEnvironment.getApplication()
