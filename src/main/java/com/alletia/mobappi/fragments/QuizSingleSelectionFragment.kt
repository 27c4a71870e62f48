/*
 * Builds a single-choice quiz screen. It inflates one button per answer option, stacks the buttons
 * vertically in a ConstraintLayout and tags each with its QuizAnswer. A tap records that answer
 * and restyles every button so only the matching one looks selected. It then passes the answer id
 * to the hosting quiz activity's nextQuestion. A previously stored selection is re-highlighted
 * while the buttons are built.
 */
package com.alletia.mobappi.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintSet

import com.alletia.mobappi.R
import com.alletia.mobappi.activities.quiz.QuizActivity
import com.alletia.mobappi.databinding.FragmentQuizSingleSelectionBinding
import com.alletia.mobappi.datamanager.model.QuizAnswer
import com.alletia.mobappi.datamanager.model.QuizQuestion
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.skotlinextensions.cloneSet
import com.alletia.skotlinextensions.color
import com.alletia.skotlinextensions.dpToPx

class QuizSingleSelectionFragment(
    private val question: QuizQuestion,
    private val readOnly: Boolean = false
) : BaseQuizFragment() {

    private var _binding: FragmentQuizSingleSelectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only usable while the
     * view exists.
     */
    private val binding get() = _binding!!

    private var optionSelected: QuizAnswer? = null
    private var buttonId = 99999
    /**
     * Increments before returning, so the first generated id is 100000, the next 100001, and so
     * on.
     */
    private val nextButtonId: Int get() {
        return ++buttonId
    }
    /**
     * Holds the buttons in option order so the click handler can restyle all of them.
     */
    private val buttons: MutableList<Button> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentQuizSingleSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.questionLabel.text = question.question

        var lastButton: Button? = null
        for ( (index, option) in question.array.withIndex()) {
            // The first button anchors below startView with 16 extra dp, giving a 28dp top margin;
            // each later one anchors 12dp below the previous button.
            val button = addButton(view.context, lastButton?.id ?: R.id.startView, if (index == 0) 16 else 0)
            button.text = option.answer
            button.tag = option
            button.setOnClickListener { v ->

                optionSelected = v.tag as QuizAnswer
                // Uses == on the tags, so QuizAnswer equality decides which button is highlighted.
                buttons.forEach { b ->
                    if (optionSelected == b.tag as QuizAnswer) {
                        setSelected(b)
                    } else {
                        setUnselected(b)
                    }
                }

                getQuizActivity()?.nextQuestion(getAnswer())
            }

            // Restoring by option id highlights the button without calling nextQuestion.
            if (question.selectedAnswer == option.id) {
                optionSelected = button.tag as QuizAnswer
                setSelected(button)
            }

            lastButton = button

            buttons += lastButton
        }


    }

    // Each new button is placed below the previous one and stretched between the parent edges
    private fun addButton(context: Context, belowId: Int, firstMargin: Int = 0): Button {

        val button = LayoutInflater.from(context)
            .inflate( R.layout.button_quiz_answer, binding.constraint, false) as Button
        binding.constraint.addView(button)

        val buttonId = nextButtonId
        button.id = buttonId

        binding.constraint.cloneSet {
            connect(buttonId, ConstraintSet.TOP, belowId, ConstraintSet.BOTTOM, context.dpToPx(firstMargin + 12))
            connect(buttonId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(buttonId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }

        return button
    }

    private fun setSelected(button: Button) {
        button.setBackgroundResource(R.drawable.quiz_option_selected_background)
        button.setTextColor(MobappiApplication.app.color(R.color.white))
        // Any selection, including a restored one, enables the activity's next action.
        getQuizActivity()?.nextEnabled(true)
    }

    private fun setUnselected(button: Button) {
        button.setBackgroundResource(R.drawable.quiz_option_background)
        button.setTextColor(MobappiApplication.app.color(R.color.black))
    }

    override fun getAnswer(): Int {
        // Returns -1 when no option has been chosen yet.
        return optionSelected?.id ?: -1
    }

    override fun canGoForward(): Boolean {
        return optionSelected != null
    }
}
