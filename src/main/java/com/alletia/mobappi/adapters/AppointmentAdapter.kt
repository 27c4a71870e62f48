/*
 * Keeps its own copy of the appointments in mItems, which setItems replaces wholesale before a
 * full redraw. Each bound row wires its cancel and delete buttons to server calls. Their callbacks
 * find the item again with indexOf instead of the bound position, because the list may have
 * changed while a request was running.
 */
package com.alletia.mobappi.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alletia.mobappi.databinding.RowAppointmentBinding
import com.alletia.mobappi.datamanager.getDateDelete
import com.alletia.mobappi.datamanager.getDateUpdate
import com.alletia.mobappi.datamanager.model.Appointment
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.toString

/**
 * The user's appointments. Cancelling one sends STATUS_CANCELLED through getdate/update and shows the
 * status the server returns; deleting one removes it through getdate/delete. Failures go to the
 * listener with the server message.
 */
class AppointmentAdapter(private val moduleId: Int, private val listener: AppointmentListener) : RecyclerView.Adapter<AppointmentAdapter.ViewHolder>() {

    private val mItems = mutableListOf<Appointment>()

    fun setItems(items: List<Appointment>) {
        mItems.clear()
        mItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowAppointmentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(mItems[position])

    override fun getItemCount(): Int = mItems.size

    inner class ViewHolder(private val b: RowAppointmentBinding) : RecyclerView.ViewHolder(b.root) {
        fun bind(item: Appointment) {
            b.category.text = item.strTitleCat ?: ""
            // Shows the date and time as dd/MM/yyyy HH:mm, then the status label. For example,
            // status 1 gives "Confirmada" after the separator.
            b.date.text = "${item.strDateObject.toString("dd/MM/yyyy HH:mm")} · ${statusText(item.status)}"
            b.description.text = item.strDesc
            // The status comes from the server, so any status other than 2 that it returns turns
            // the button back on at the next bind.
            b.cancel.isEnabled = item.status != STATUS_CANCELLED
            // Handlers are reassigned on every bind, so a recycled holder acts on the item it now
            // shows.
            b.cancel.onClick {
                getDateUpdate(moduleId, STATUS_CANCELLED, item.id) { error, message, response ->
                    if (error || response == null) listener.onError(message)
                    else {
                        item.status = response.status
                        // Rebinding the row refreshes both the label and the cancel button's
                        // enabled state. A -1 index, meaning the item was removed meanwhile, is
                        // skipped.
                        mItems.indexOf(item).takeIf { it >= 0 }?.let { notifyItemChanged(it) }
                    }
                }
            }
            b.delete.onClick {
                getDateDelete(moduleId, item.id) { error, message, _ ->
                    if (error) listener.onError(message)
                    else {
                        // The removal is guarded, but onDelete still fires when the item is
                        // already gone from the list.
                        val index = mItems.indexOf(item)
                        if (index >= 0) {
                            mItems.removeAt(index)
                            notifyItemRemoved(index)
                        }
                        listener.onDelete()
                    }
                }
            }
        }
    }

    /**
     * Every status other than 1 or 2 shows "Pendent", including 0 and any unknown code.
     */
    private fun statusText(status: Int) = when (status) {
        STATUS_CONFIRMED -> "Confirmada"
        STATUS_CANCELLED -> "Anul·lada"
        else -> "Pendent"
    }

    interface AppointmentListener {
        fun onDelete()
        fun onError(message: String)
    }

    companion object {
        const val STATUS_PENDING = 0
        const val STATUS_CONFIRMED = 1
        const val STATUS_CANCELLED = 2
    }
}
