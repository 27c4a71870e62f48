/*
 * Shows a bottom sheet that, once the dialog appears, gets a transparent background, fills the
 * parent's height, opens fully expanded and cannot be dragged. The dialog is built by the
 * superclass, and all sheet changes happen in a show listener.
 */
package com.alletia.mobappi.fragments.dialog.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alletia.mobappi.R

abstract class BaseMobappiBottomDialog : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container is only looked up once the dialog is shown. If it is not found, the
        // dialog keeps the default sheet settings.
        dialog.setOnShowListener { _ ->
            val d = dialog as BottomSheetDialog
            val sheet = d.findViewById<View>(R.id.design_bottom_sheet)
            if (sheet != null) {
                sheet.setBackgroundColor(
                    ContextCompat.getColor(
                        d.context,
                        android.R.color.transparent
                    )
                )
                val behavior = BottomSheetBehavior.from(sheet)
                val layoutParams = sheet.layoutParams
                // With MATCH_PARENT height, the expanded state covers the whole parent rather than
                // just the content's height.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                sheet.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Turning dragging off means a drag gesture cannot collapse or hide the sheet.
                behavior.isDraggable = false
            }
        }
        return dialog
    }
}
