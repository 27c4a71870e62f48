/*
 * Books a new appointment by collecting a category, a date and a time, then submitting them
 * through getDateNew. The category comes back from a separate activity in onActivityResult. The
 * date comes from a DatePickerDialog that opens a SnapTimePickerDialog, whose listener sets
 * pickerDate and the time label. categoryId and pickerDate are shared state that validateInput
 * checks before any request is sent. Every outcome is reported in a custom dialog, and on success
 * its button leaves the screen through onBackPressed.
 */
package com.alletia.mobappi.activities.appointment

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.akexorcist.snaptimepicker.SnapTimePickerDialog
import com.akexorcist.snaptimepicker.TimeRange
import com.akexorcist.snaptimepicker.TimeValue
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.AppointmentCategoryActivity
import com.alletia.mobappi.databinding.ActivityAppointmentNewBinding
import com.alletia.mobappi.datamanager.getDateNew
import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD
import com.alletia.sbaseobjects.views.STextView
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible
import com.alletia.skotlinextensions.getString
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AppointmentNewActivity : MobappiActivity() {

    lateinit var binding: ActivityAppointmentNewBinding

    /**
     * Read lazily from the "itemId" extra, falling back to -1. It is forwarded both to the
     * category activity and to getDateNew.
     */
    val moduleId: Int by lazy { intent.getIntExtra("itemId", -1) }
    private var categoryName = ""
    /**
     * -1 means no category has been chosen yet, and validateInput treats that as missing input.
     */
    private var categoryId = -1
    /**
     * Stays null until the time picker listener sets it, so choosing only a date still fails
     * validation.
     */
    var pickerDate: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar()
        binding.timetable.setText(MPreferences.getDateConfig.strTimetable)
        binding.category.setOnClickListener {
            val intent = Intent(this, AppointmentCategoryActivity::class.java)
            intent.putExtra("itemId", moduleId)
            // Request code 7878 has to match the branch in onActivityResult, or the chosen
            // category is ignored.
            startActivityForResult(intent, 7878, null)
        }
        binding.time.setOnClickListener { showDatePicker() }
        binding.newAppointment.setOnClickListener { newAppointment() }
    }

    override fun getThemeType(): Int = THEME_STANDARD

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showDatePicker() {
        val cal = Calendar.getInstance()
        // The calendar opens on the previously picked date, or on today if none has been picked.
        cal.time = pickerDate ?: Date()
        val dpd = DatePickerDialog(
            mContext,
            { _, year, month, dayOfMonth ->
                val cal = Calendar.getInstance()
                when {
                    // The hour comes from cal, the current time. The earliest slot is that hour
                    // plus 4; above 19 it passes midnight.
                    isSelectedToday(year, month, dayOfMonth) && cal.get(Calendar.HOUR_OF_DAY) > 19 -> {
                        // The earliest slot wraps past midnight, so it falls on the next day
                        val calendar = Calendar.getInstance()
                        // Example: at 21:30 today the slot hour is 21 + 4 - 24 = 1, so the time
                        // picker opens on the next day at 01:30.
                        calendar.set(year, month, dayOfMonth)
                        // Adding to DAY_OF_YEAR rolls over the month and year, so the last day of
                        // a year moves to the first day of the next.
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                        showTimePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), (cal.get(Calendar.HOUR_OF_DAY) + 4) - 24, cal.get(Calendar.MINUTE))
                    }
                    // Example: at 19:10 the earliest slot is 23:10 on the same day. For any other
                    // day the whole day is selectable from 00:00.
                    isSelectedToday(year, month, dayOfMonth) && cal.get(Calendar.HOUR_OF_DAY) <= 19 -> showTimePicker(year, month, dayOfMonth, cal.get(Calendar.HOUR_OF_DAY) + 4, cal.get(Calendar.MINUTE))
                    else -> showTimePicker(year, month, dayOfMonth)
                }

            },
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )
        // Days before the current moment cannot be picked in the calendar.
        dpd.datePicker.minDate = Date().time
        dpd.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            7878 -> if (resultCode == Activity.RESULT_OK) {
                // The extra named "categoryId" carries a whole ReportCategory. A null intent or
                // extra resets the selection to an empty name and -1.
                val selectedItem = data?.getParcelableExtra<ReportCategory>("categoryId")
                categoryName = selectedItem?.title ?: ""
                categoryId = selectedItem?.id ?: -1
                with(binding.category) {
                    text = categoryName
                    setTypeface(Typeface.DEFAULT_BOLD)
                    setTextColor(ContextCompat.getColor(this.context, R.color.black))
                }
            }
        }
    }

    private fun newAppointment() {
        if (validateInput()) {
            // The label is cleared while the spinner shows, and the callback restores it.
            binding.newAppointment.text = ""
            binding.loading.visible()
            getDateNew(
                moduleId,
                categoryId,
                pickerDate.toString("yyyyMMddHHmm"),
                binding.comment.getString(),
                MPreferences.appointmentUserId
            ) { error, strMsg, _ ->
                binding.newAppointment.text = getString(R.string.appointment_list_new_appointment)
                binding.loading.gone()
                if (!error) {
                    // Only the success dialog passes an onClick, so only success closes the
                    // screen.
                    showSendDateHud(getString(R.string.appointment_new_ok_title), getString(R.string.appointment_new_ok_message), getString(R.string.ok).uppercase(Locale.ROOT), R.drawable.getdate_enviament_correcte) {
                        onBackPressed()
                    }
                } else {
                    showSendDateHud(getString(R.string.appointment_new_ko_title), strMsg, getString(R.string.ok).uppercase(Locale.ROOT), R.drawable.getdate_enviament_incorrecte)
                }
            }
        } else {
            // No drawable is passed, so the default -1 leaves the dialog image unchanged.
            showSendDateHud(getString(R.string.appointment_new_missing_fields_title), getString(R.string.appointment_new_missing_fields_message), getString(R.string.ok).uppercase(Locale.ROOT))
        }
    }

    private fun validateInput(): Boolean {
        return categoryId != -1 && pickerDate != null
    }

    /**
     * Shows a non-cancellable dialog that can only be closed through its button. The button
     * dismisses the dialog, then runs onClick. An image is set only when drawableId is 0 or more.
     */
    private fun showSendDateHud(title: String, body: String, button: String, drawableId: Int = -1, onClick: () -> Unit = {}) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.reports_custom_dialog)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val textTitle = dialog.findViewById<STextView>(R.id.title)!!
        val textBody = dialog.findViewById<STextView>(R.id.message)!!
        val btnClose = dialog.findViewById<Button>(R.id.action)!!
        val image = dialog.findViewById<ImageView>(R.id.image)!!
        textTitle.text = title
        textBody.text = body
        btnClose.text = button

        when {
            drawableId > -1 -> image.setImageResource(drawableId)
        }

        btnClose.onClick {
            dialog.dismiss()
            onClick.invoke()
        }
        // The dialog's own window attributes are copied and then widened to full width, with a
        // height that wraps its content.
        val wlp = WindowManager.LayoutParams()
        if (window != null) {
            wlp.copyFrom(dialog.window?.attributes)
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = wlp
        }
        dialog.show()
    }

    /**
     * Compares the picker's zero-based month and the other fields against the current date in the
     * default calendar.
     */
    private fun isSelectedToday(year: Int, month: Int, dayOfMonth: Int): Boolean {
        val calendar = Calendar.getInstance()
        return (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.DAY_OF_MONTH) == dayOfMonth)
    }

    private fun showTimePicker(year: Int, month: Int, dayOfMonth: Int, minHour: Int = 0, minMinute: Int = 0) {
        val builder = SnapTimePickerDialog.Builder()

        val cal = Calendar.getInstance()
        // Only the date fields are replaced here, and only the date appears in the title.
        cal.set(year, month, dayOfMonth)
        builder.setTitle(cal.time.toString("dd/MM/yyyy"))
        // The range has a start but a null end. With the default 0:00, every time of day is
        // allowed.
        builder.setSelectableTimeRange(TimeRange(TimeValue(minHour, minMinute), null))
        builder.setPreselectedTime(TimeValue(minHour, minMinute))

        val dialog = builder.build()
        dialog.setListener { hour, minute ->
            val calendar = Calendar.getInstance()
            // Seconds and milliseconds keep the current time's values, because this set call does
            // not touch them.
            calendar.set(year, month, dayOfMonth, hour, minute)
            pickerDate = calendar.time
            // The label shows the time first, then the date.
            binding.time.text = pickerDate.toString("HH:mm - dd/MM/yyyy")
        }
        dialog.show(supportFragmentManager, null)
    }

}
