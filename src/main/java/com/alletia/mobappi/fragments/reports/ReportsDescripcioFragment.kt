/*
 * Shows one report step: its step number, today's date and time, and a description field whose
 * text changes are passed to the listener given in the constructor. All widgets are found through
 * requireView, so this only works once the layout from onCreateView exists.
 */
package com.alletia.mobappi.fragments.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alletia.mobappi.R
import com.alletia.sbaseobjects.views.SEditText
import com.alletia.sbaseobjects.views.STextView
import com.alletia.skotlinextensions.onTextChanged
import com.alletia.skotlinextensions.toString
import java.util.Calendar

class ReportsDescripcioFragment(pos: Int, tag: String, private val listener: OnDescriptionChangeListener) : ReportsFragment(pos, tag) {

    interface OnDescriptionChangeListener {
        fun onDescriptionChange(description: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_reports_descripcio, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Step count
        requireView().findViewById<STextView>(R.id.stepNumber)!!.text = (order + 1).toString()
        // Current date
        val date = Calendar.getInstance().time
        // Date and time are read once per view creation and never refreshed.
        requireView().findViewById<STextView>(R.id.date)!!.text = date.toString("MMM d, yyyy")
        requireView().findViewById<STextView>(R.id.time)!!.text = date.toString("HH:mm")
        // Input text
        val text = requireView().findViewById<SEditText>(R.id.descripcio)!!
        text.onTextChanged {
            listener.onDescriptionChange(it)
        }

    }
}
