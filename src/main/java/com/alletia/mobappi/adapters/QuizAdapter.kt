/*
 * Shows quizzes in a RecyclerView, one row per Quiz, and reports a tap on a row's card to the
 * QuizListener. Replacing items redraws the whole list. Each ViewHolder binds the title, the
 * description, the answered marker, the dimming and an optional image loaded through Glide.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.databinding.RowQuizBinding
import com.alletia.mobappi.datamanager.model.Quiz
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.visibleIf
import com.bumptech.glide.Glide

/**
 * The quiz list. Answered quizzes are shown dimmed and marked; a tap goes to the listener.
 */
class QuizAdapter(private val listener: QuizListener) : RecyclerView.Adapter<QuizAdapter.ViewHolder>() {

    /**
     * Each assignment calls notifyDataSetChanged, so every visible row rebinds even when few rows
     * changed.
     */
    var items: List<Quiz> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowQuizBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val b: RowQuizBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: Quiz) {
            b.title.text = item.title
            b.description.text = item.description
            b.answered.visibleIf(item.isAnswered)
            b.card.alpha = if (item.isAnswered) 0.5f else 1f
            // A blank URL makes Glide cancel any pending load and clear the view, so a reused
            // holder won't keep the previous quiz's picture.
            if (item.urlImg.isNotBlank()) Glide.with(b.image).load(item.urlImg).into(b.image)
            else Glide.with(b.image).clear(b.image)
            b.card.onClick { listener.onClick(item) }
        }
    }

    interface QuizListener {
        fun onClick(item: Quiz)
    }
}
