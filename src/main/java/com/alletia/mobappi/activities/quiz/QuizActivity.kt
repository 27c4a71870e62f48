/*
 * Runs a quiz one question at a time. It reads a quiz from the launching intent, fetches its
 * detail through quizDetail, and shows each question in a fragment swapped into fragmentContainer.
 * Once the detail loads, stepIndex and steps drive navigation. Next stores the current fragment's
 * answer on its question before advancing, while back and previous step down until the activity
 * closes. On the last question, next sends all answers through quizResult and, on success, returns
 * the quiz id with RESULT_OK, with the blocking view and loading indicator shown while each
 * request runs.
 */
package com.alletia.mobappi.activities.quiz

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.ActivityQuizBinding
import com.alletia.mobappi.datamanager.model.Quiz
import com.alletia.mobappi.datamanager.model.QuizQuestion
import com.alletia.mobappi.datamanager.quizDetail
import com.alletia.mobappi.datamanager.quizResult
import com.alletia.mobappi.datamanager.responses.QuizDetailResponse
import com.alletia.mobappi.fragments.BaseQuizFragment
import com.alletia.mobappi.fragments.QuizSingleSelectionFragment
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.THEME_STANDARD
import com.alletia.sbaseobjects.views.STextView
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.setOnClickListenerWithThrottle
import com.alletia.skotlinextensions.visible

class QuizActivity : MobappiActivity() {

    /**
     * Read once on first use; 0 when there is no intent, no extras or no module entry.
     */
    private val module: Int by lazy { intent?.extras?.getInt("module") ?: 0 }
    lateinit var quiz: Quiz

    private lateinit var quizDetail: QuizDetailResponse
    /**
     * steps is the question count and stepIndex the zero-based question on screen;
     * previousQuestion briefly drives stepIndex to -1 only to leave the activity.
     */
    private var steps = 0
    private var stepIndex = 0
    private var currentQuizFragment: BaseQuizFragment? = null

    private lateinit var binding: ActivityQuizBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityQuizBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initActionBar()
        checkQuiz()
        getQuiz()
        // Advances only when the fragment reports valid input; passing buttonAction as true is
        // what lets the last question submit, so calls with the default false never submit.
        binding.next.setOnClickListenerWithThrottle { if (currentQuizFragment?.isCorrectInput() == true) nextQuestion(currentQuizFragment?.getAnswer(),true) }
        binding.previous.setOnClickListenerWithThrottle { previousQuestion() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        if (item.itemId == android.R.id.home) {
            // Calls super.onBackPressed rather than the overridden onBackPressed, so the toolbar
            // home button leaves the activity directly instead of stepping back one question.
            super.onBackPressed()
            overridePendingTransition(R.anim.fragment_enter_left, R.anim.fragment_exit_left)
            handled = true
        } else handled = super.onOptionsItemSelected(item)
        return handled
    }

    override fun getThemeType() = THEME_STANDARD

    private fun checkQuiz() {
        // A missing quiz extra becomes a placeholder with id -1 and closes the activity; finish
        // only schedules the close, so onCreate still goes on to getQuiz.
        quiz = intent?.extras?.getParcelable("quiz") ?: Quiz(-1, "", "", "", false,false, -1,-1)
        if (quiz.id == -1) finish()
    }

    private fun getQuiz() {
        binding.blockingView.visible()
        binding.loading.visible()
        quizDetail(module, quiz.id) { error, strMsg, response ->
            binding.loading.gone()
            if (!error) {
                binding.blockingView.gone()
                // A null response is mapped to id -1 so it is handled like an unknown quiz and
                // closes the activity.
                quizDetail = response ?: QuizDetailResponse(-1, "", "", "", arrayListOf())
                if (quizDetail.id == -1) finish()
                else {
                    steps = quizDetail.array.size
                    stepIndex = 0

                    // Opens the first question only when no fragment exists yet and the list is
                    // not empty; with an empty list nothing is shown.
                    if (currentQuizFragment == null && quizDetail.array.isNotEmpty()) {
                        openFragment(getFragment(quizDetail.array[stepIndex]))
                        updateStatus()
                    }
                }
            } else {
                // On error the blocking view stays up behind the dialog, and OK closes the
                // activity.
                AlertDialog.Builder(mContext, MobappiApplication.dialogTheme)
                    .setMessage(strMsg)
                    .positive(R.string.ok) {
                        finish()
                    }
                    .show()
            }
        }
    }

    private fun getFragment(currentQuestion: QuizQuestion, readOnly: Boolean = false): BaseQuizFragment {
        // Every question gets the single-selection fragment; readOnly is passed through to it.
        return QuizSingleSelectionFragment(currentQuestion, readOnly)
    }

    private fun openFragment(fragment: BaseQuizFragment, animated: Boolean = true, forward: Boolean = true) {

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        if (animated) {
            if (forward) fragmentTransaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit)
            else fragmentTransaction.setCustomAnimations(R.anim.fragment_enter_left, R.anim.fragment_exit_left)
        }

        // Set before the transaction so the next button and nextEnabled act on the new question at
        // once; canGoForward decides whether next starts enabled.
        currentQuizFragment = fragment
        fragmentTransaction.replace(R.id.fragmentContainer, fragment)
        fragmentTransaction.commit()
        nextEnabled(currentQuizFragment?.canGoForward() == true)
    }

    /**
     * Changes the background together with isEnabled so the button's look always matches whether
     * it accepts taps.
     */
    public fun nextEnabled(enabled: Boolean) {
        if (enabled)
            binding.next.setBackgroundResource(R.drawable.quiz_next_background)
        else
            binding.next.setBackgroundResource(R.drawable.quiz_next_disabled_background)
        binding.next.isEnabled = enabled
    }

    public fun nextQuestion(answer: Int?, buttonAction: Boolean = false) {
        // Saves the answer on the current question before moving on, with null stored as -1. With
        // 3 questions, index 2 is the last, so the test below is false and the quiz is submitted
        // only for a button action.
        quizDetail.array[stepIndex].selectedAnswer = answer ?: -1

        if (stepIndex < steps - 1) {
            stepIndex++
            openFragment(getFragment(quizDetail.array[stepIndex],false), true, true)
            updateStatus()
        } else {
            if (buttonAction) {
                answerQuiz()
                overridePendingTransition(R.anim.fragment_enter_left, R.anim.fragment_exit_left)
            }
        }
    }

    private fun previousQuestion() {
        // Decrements first: on the first question stepIndex becomes -1, which closes the quiz
        // instead of loading a question.
        stepIndex--
        if (stepIndex < 0) {
            finish()
            overridePendingTransition(R.anim.fragment_enter_left, R.anim.fragment_exit_left)
        } else {
            openFragment(getFragment(quizDetail.array[stepIndex],false), true, false)
            updateStatus()
        }
    }

    override fun onBackPressed()  = previousQuestion()

    private fun updateStatus() {
        binding.progressLabel.text = getString(R.string.quiz_progress, stepIndex + 1, steps)
        // Percentage of questions reached, e.g. stepIndex 1 of 4 steps gives 2 / 4 * 100 = 50; the
        // button labels change on the first and last index.
        binding.progress.progress = (((stepIndex + 1).toFloat() / steps) * 100).toInt()
        binding.next.text = getString(if (stepIndex == steps - 1) R.string.quiz_next_end else R.string.quiz_next)
        binding.previous.text = getString(if (stepIndex == 0) R.string.quiz_previous_back else R.string.quiz_previous)
    }

    private fun answerQuiz() {
        binding.blockingView.visible()
        binding.loading.visible()
        // Sends the selectedAnswer values stored on quizDetail, serialized by getAnswersString.
        quizResult(module, quiz.id, quizDetail.getAnswersString()) { error, strMsg, response ->
            binding.blockingView.gone()
            binding.loading.gone()
            if (!error) {
                val title = getString(R.string.quiz_new_ok_title)
                val message = if (strMsg.isBlank()) getString(R.string.quiz_new_ok_message) else strMsg
                val button = getString(R.string.ok)
                // The result intent is set and the activity closed only after the user taps the
                // dialog button; the failure dialog below has no action, leaving the user on the
                // last question to try next again.
                showSendQuizHud(title, message, button, com.alletia.mobappi.R.drawable.getdate_enviament_correcte) {
                    val intent = Intent()
                    intent.putExtra("quizId", quiz.id)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            } else {
                val title = getString(R.string.quiz_new_ko_title)
                val button = getString(R.string.ok)
                showSendQuizHud(title, strMsg, button, com.alletia.mobappi.R.drawable.getdate_enviament_incorrecte)
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so only the action button dismisses it; a drawable of -1
     * keeps the layout's own image.
     */
    private fun showSendQuizHud(title: String, message: String, button: String, drawable: Int = -1, onClick: () -> Unit = {}) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.reports_custom_dialog)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tViewTitle = dialog.findViewById<STextView>(R.id.title)!!
        val tViewMessage = dialog.findViewById<STextView>(R.id.message)!!
        val actionButton = dialog.findViewById<Button>(R.id.action)!!
        val image = dialog.findViewById<ImageView>(R.id.image)!!

        tViewTitle.text = title
        tViewMessage.text = message
        actionButton.text = button
        if (drawable > -1) image.setImageResource(drawable)

        actionButton.onClick {
            dialog.dismiss()
            onClick()
        }

        val lp = WindowManager.LayoutParams()
        // The check is on the activity's window; the dialog's own attributes are then copied and
        // widened to full width with content height.
        if (window != null) {
            lp.copyFrom(dialog.window?.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = lp
        }
        dialog.show()
    }

}
