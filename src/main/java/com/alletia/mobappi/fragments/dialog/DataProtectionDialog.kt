package com.alletia.mobappi.fragments.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.alletia.mobappi.R
import com.alletia.mobappi.fragments.dialog.base.BaseMobappiBottomDialog
import com.alletia.skotlinextensions.setTextHtml

/**
 * Shows the data protection (legal) text. With mustAccept the button reads "accept" and runs
 * onAccepted before closing; otherwise the text is only read and the button just closes it.
 */
class DataProtectionDialog(
    private val mustAccept: Boolean,
    private val legalText: String,
    private val onAccepted: () -> Unit
) : BaseMobappiBottomDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_data_protection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.legalText)!!.setTextHtml(legalText)
        view.findViewById<Button>(R.id.acceptButton)!!.apply {
            setText(if (mustAccept) R.string.accept else R.string.ok)
            setOnClickListener {
                dismiss()
                if (mustAccept) onAccepted()
            }
        }
    }
}
