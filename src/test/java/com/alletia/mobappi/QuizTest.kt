/*
 * Exercises the quiz list and quiz screens under Robolectric with native graphics, so that option
 * views can be drawn into a bitmap and their colours read. openQuizList opens the list from the
 * grid menu and waits for a known title; openQuiz taps a title, takes the intent the list started
 * and builds QuizActivity from it, because Robolectric records a started activity rather than
 * running it. That intent is later given back with receiveResult to deliver the quiz's result to
 * the list. Failures are caused by pointing the quiz module's URL at an unknown path with
 * quizModuleAt, and undone by pointing it back.
 */
package com.alletia.mobappi

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.quiz.QuizActivity
import com.alletia.mobappi.activities.quiz.QuizListActivity
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.stubs.backend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Quizzes, from the grid menu's "Enquestes" item against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuizTest : BackendFirst() {
    @Before
    fun setUp() {
        freshStart()
    }

    private fun openQuizList(): QuizListActivity {
        val menu = menuShowing("Enquestes")
        tap(menu.window.decorView, "Enquestes")
        val list = next(menu, QuizListActivity::class.java).get()
        waitUntil("the quizzes") { "Festa major" in list.window.decorView.texts() }
        return list
    }

    /** Taps the quiz titled [title] in the list and builds the quiz screen it starts, with that start's intent. */
    private fun openQuiz(list: QuizListActivity, title: String): Pair<Intent, QuizActivity> {
        tap(list.window.decorView, title)
        var intent: Intent? = null
        // The tap's start can show up after tap returns, so nextStartedActivity is polled; the
        // assignment inside the lambda keeps the intent found.
        waitUntil("the quiz screen to be started") { intent = shadowOf(list).nextStartedActivity; intent != null }
        // setup() takes the activity through create, start and resume with the intent the list
        // built.
        val quiz = Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get()
        waitUntil("the first question") { quiz.window.decorView.texts().any { it.startsWith("Pregunta 1") } }
        return intent!! to quiz
    }

    /** The fill that the option [text] shows beside its text, read off its drawing, and the colour of its text. */
    private fun View.optionColours(text: String): Pair<Int, Int> {
        val option = viewWithText(text) as TextView
        // The bitmap takes the option's own size, so the option must already be laid out; a width
        // or height of 0 makes createBitmap throw.
        val drawing = Bitmap.createBitmap(option.width, option.height, Bitmap.Config.ARGB_8888)
        option.draw(Canvas(drawing))
        // The pixel read sits halfway into the left padding at mid height, where the fill is drawn
        // beside the text; a left padding of 40 px, for instance, gives x = 20.
        return drawing.getPixel(option.paddingLeft / 2, option.height / 2) to option.currentTextColor
    }

    /**
     * Empty when no dialog was shown or the latest one is hidden.
     */
    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.texts() ?: listOf()

    @Test
    fun listShowsActiveQuizzesInOrder() {
        val texts = openQuizList().window.decorView.texts()
        assertEquals("Enquestes", openedTitle(texts))
        // Active quizzes by their order (the library's first), the closed one left out.
        assertTrue(texts.indexOf("Horari de la biblioteca") < texts.indexOf("Festa major"))
        assertFalse("Pressupostos participatius 2025" in texts)
        assertFalse("Ja has respost aquesta enquesta" in texts)
    }

    /**
     * The screen title is taken as the first text in the window.
     */
    private fun openedTitle(texts: List<String>) = texts.first()

    @Test
    fun answerQuestionByQuestion() {
        val (_, quiz) = openQuiz(openQuizList(), "Festa major")
        val root = quiz.window.decorView
        assertTrue("Quin dia preferiu per al concert principal?" in root.texts())
        // filter keeps the order the texts appear in, so this checks the options' order too.
        assertEquals(listOf("Divendres", "Dissabte", "Diumenge"), root.texts().filter { it in setOf("Divendres", "Dissabte", "Diumenge") })
        // Tapping an answer moves on to the next question.
        tap(root, "Dissabte")
        waitUntil("the second question") { "Voleu que hi hagi focs artificials?" in root.texts() }
        assertTrue("Pregunta 2 de 2" in root.texts())
        assertTrue("Envia" in root.texts())
        // The last question has nothing chosen yet: "Envia" does nothing.
        tap(root, "Envia")
        waitUntil("a pause") { true }
        // No dialog has been shown at all, so "Envia" neither sent nor warned.
        assertNull(ShadowDialog.getLatestDialog())
        // Back returns to the first question with its answer kept.
        tap(root, "Anterior")
        waitUntil("the first question again") { "Pregunta 1 de 2" in root.texts() }
        // Next is enabled because the first answer is kept.
        assertTrue(root.findViewById<View>(R.id.next)!!.isEnabled)
        // The answer given shows: its option filled with the dark colour in white text, the others light in black.
        assertEquals(listOf(0xFFF5F5F5.toInt() to Color.BLACK, app.getColor(R.color.colorPrimaryDark) to Color.WHITE, 0xFFF5F5F5.toInt() to Color.BLACK),
            listOf("Divendres", "Dissabte", "Diumenge").map { root.optionColours(it) })
        // From the first question, back leaves the quiz.
        quiz.onBackPressed()
        // Back on the first question finishes the quiz instead of moving to another question.
        assertTrue(quiz.isFinishing)
    }

    @Test
    fun submitMarksTheQuizAnswered() {
        val list = openQuizList()
        val (request, quiz) = openQuiz(list, "Horari de la biblioteca")
        val root = quiz.window.decorView
        tap(root, "A la tarda")
        tap(root, "Envia")
        waitUntil("the result") { "Enquesta enviada" in dialogTexts() }
        assertTrue("Gràcies per participar-hi." in dialogTexts())
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "D'acord")
        assertTrue(quiz.isFinishing)
        // The quiz sets RESULT_OK before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(quiz).resultCode)
        // Robolectric does not deliver results on its own, so the request intent kept by openQuiz
        // and the quiz's result are passed to the list by hand.
        shadowOf(list).receiveResult(request, shadowOf(quiz).resultCode, shadowOf(quiz).resultIntent)
        waitUntil("the quiz marked answered") { "Ja has respost aquesta enquesta" in list.window.decorView.texts() }
        // Quiz 2 is the one titled "Horari de la biblioteca" that was just sent.
        assertTrue(MPreferences.quizAnswered(2))
        // An answered quiz does not open again.
        tap(list.window.decorView, "Horari de la biblioteca")
        waitUntil("a pause") { true }
        // No new start was recorded for the tapped, already answered quiz.
        assertNull(shadowOf(list).nextStartedActivity)
    }

    /** Points the quiz module of the loaded menu at [path] of the stand-in (unknown paths answer 404). */
    private fun quizModuleAt(path: String) {
        // first throws if the loaded menu has no quiz module item.
        menuConfig.menuItems.first { it.module == "smodquiz" }.urlWS = backend + path
    }

    @Test
    fun failedListOffersRetry() {
        val menu = menuShowing("Enquestes")
        // Done after menuShowing, so the menu's config has already been loaded when it is changed.
        quizModuleAt("gone/")
        tap(menu.window.decorView, "Enquestes")
        val list = next(menu, QuizListActivity::class.java).get()
        waitUntil("the error") { "Torna-ho a provar" in dialogTexts() }
        assertTrue(app.getString(R.string.ws_error_message_default) in dialogTexts())
        // The URL is restored before the retry button is tapped, so the retry loads the list.
        quizModuleAt("smodquiz/")
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Torna-ho a provar")
        waitUntil("the quizzes") { "Festa major" in list.window.decorView.texts() }
    }

    @Test
    fun failedDetailClosesTheQuiz() {
        val list = openQuizList()
        quizModuleAt("gone/")
        tap(list.window.decorView, "Festa major")
        var intent: Intent? = null
        waitUntil("the quiz screen to be started") { intent = shadowOf(list).nextStartedActivity; intent != null }
        val quiz = Robolectric.buildActivity(QuizActivity::class.java, intent).setup().get()
        // The quiz screen's detail request fails against the unknown path and shows the default
        // error message.
        waitUntil("the error") { app.getString(R.string.ws_error_message_default) in dialogTexts() }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "D'acord")
        // idle() runs what the dialog button posted before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(quiz.isFinishing)
    }

    @Test
    fun failedSendKeepsTheAnswers() {
        val (_, quiz) = openQuiz(openQuizList(), "Horari de la biblioteca")
        val root = quiz.window.decorView
        tap(root, "Al matí")
        quizModuleAt("gone/")
        tap(root, "Envia")
        waitUntil("the failure") { "No s'ha pogut enviar l'enquesta" in dialogTexts() }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "D'acord")
        // Unlike a failed detail, a failed send leaves the quiz open with its answer.
        assertFalse(quiz.isFinishing)
        quizModuleAt("smodquiz/")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))  // past the button's throttle
        tap(root, "Envia")
        waitUntil("the result") { "Enquesta enviada" in dialogTexts() }
    }
}
