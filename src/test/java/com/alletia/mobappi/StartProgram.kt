package com.alletia.mobappi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (README): starts the backend stand-in, launches the app from StartActivity
 * to its menu, prints what the menu shows and writes a PNG of the screen to target/menu.png.
 * Run it with `mvn -B test -Dtest=StartProgram` (`-Dmobappi.app=sidemenu` for the side menu).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram : BackendFirst() {
    @Test
    fun start() {
        println("Backend stand-in at $backend")
        System.getProperty("mobappi.app")?.let { com.alletia.mobappi.stubs.backend.StubBackend.app = it }
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val menu = next(start, MenuActivity::class.java).get()
        // the menu shows its items 250 ms after it opens, and animates them in
        val end = System.currentTimeMillis() + 3000
        waitUntil("the menu to settle") { System.currentTimeMillis() > end }
        val root = menu.window.decorView
        println("The menu shows:")
        root.texts().forEach { println("  $it") }
        val file = File("target/menu.png")
        screenshot(root).compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
        println("Screen written to ${file.absolutePath}")
    }

    private fun screenshot(view: View): Bitmap {
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }
}
