/*
 * Shows one user's appointments for one module in an adapter-backed list, and lets the user create
 * an appointment or log out. onViewCreated binds the view, attaches the adapter and starts the
 * first getItems. Pull-to-refresh and every resume after the first also call getItems. Each load's
 * callback stops the spinner and either replaces the adapter items or shows an alert. checkNoData
 * then shows or hides the empty-state views from the adapter's item count, and the adapter's
 * delete callback triggers the same check.
 */
package com.alletia.mobappi.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.alletia.mobappi.R
import com.alletia.mobappi.activities.MenuActivity
import com.alletia.mobappi.activities.appointment.AppointmentNewActivity
import com.alletia.mobappi.adapters.AppointmentAdapter
import com.alletia.mobappi.databinding.ActivityAppointmentListBinding
import com.alletia.mobappi.datamanager.getDateList
import com.alletia.mobappi.helpers.MPreferences
import com.alletia.mobappi.helpers.menuConfig
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.sbaseobjects.views.STextView
import com.alletia.skotlinextensions.alertDialog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.mContext
import com.alletia.skotlinextensions.negative
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.visible
import kotlinx.coroutines.Job

/**
 * moduleId selects the module whose dates are fetched and is also passed to the adapter and the
 * new-appointment screen; userId is used only for fetching.
 */
class AppointmentListFragment(private val moduleId: Int, private val userId: Int) : MobappiFragment(R.layout.activity_appointment_list), AppointmentAdapter.AppointmentListener {

    /**
     * Null until onViewCreated binds the view; every use goes through binding?.run, so calls made
     * before binding do nothing.
     */
    private var binding: ActivityAppointmentListBinding? = null
    /**
     * Built on first access, which happens in onViewCreated; the fragment registers itself as the
     * listener for the adapter's delete and error events.
     */
    internal val adapter: AppointmentAdapter by lazy {
        AppointmentAdapter(moduleId, this)
    }
    /**
     * Lets the first onResume skip loading, because onViewCreated runs before it and has already
     * started a load; later resumes, such as returning from the new-appointment screen, reload.
     */
    private var firstLoad = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ActivityAppointmentListBinding.bind(view)
        binding?.run {
            toolbar(fragmentToolbar)
            container.adapter = adapter
            pullDown.setOnRefreshListener {
                getItems()
            }

            getItems()

            // The new screen receives moduleId under "itemId"; the list is refreshed through
            // onResume when this fragment is shown again.
            newAppointment.setOnClickListener {
                activity?.let {
                    Intent(it, AppointmentNewActivity::class.java).apply {
                        putExtra("itemId", moduleId)
                        startActivityForResult(this, -1, null)
                    }
                }
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_get_date, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.logout -> {
                logout()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        if(firstLoad) {
            firstLoad = false
        } else {
            getItems()
        }
    }

	/**
	 * Returns the Job from getDateList, or null when the view is not bound and no load starts.
	 */
	private fun getItems(): Job? {
        binding?.run {
            // A pull gesture has already turned the spinner on, so it is only set here for loads
            // started in code.
            if (!pullDown.isRefreshing) {
                pullDown.isRefreshing = true
            }

            // The callback always clears the spinner first and always ends with checkNoData, so
            // both outcomes leave the empty-state views matching the adapter.
            return getDateList(moduleId, userId) { error, msg, response ->
                pullDown.isRefreshing = false
                if (!error) {
                    // A missing list leaves the adapter's earlier items in place; an empty one
                    // clears them. checkNoData then reads the adapter, not the response.
                    if (response?.arrayDates != null) {
                        adapter.setItems(response.arrayDates)
                    }
                } else {
                    // On error the adapter keeps its earlier items, and the message from
                    // getDateList is shown with an OK button.
                    AlertDialog.Builder(this.mContext, MobappiApplication.dialogTheme)
                            .setMessage(msg)
                            .positive(R.string.ok)
                            .show()
                }
                checkNoData()
            }

        }
        return null
    }

    /**
     * Asks for confirmation; only OK clears the stored appointment user id and phone number, then
     * switches the side-menu activity to "smodgetdate" or finishes. Cancel changes nothing.
     */
    private fun logout() {
        // Needs the view's context, so nothing happens once the view is gone.
        this.view?.context?.let { context ->
            AlertDialog.Builder(context, MobappiApplication.dialogTheme)
                    .setMessage(getString(R.string.logout_confirm))
                    .positive(R.string.ok) {
                        MPreferences.appointmentUserId = -1
                        MPreferences.registeredPhoneNumber = ""
                        if (menuConfig.isSideMenu) {
                            (getMainActivity() as? MenuActivity)?.openFragment("smodgetdate")
                        } else {
                            finish()
                        }
                    }
                    .negative(R.string.cancel)
                    .show()
        }
    }

    /**
     * Example: if the adapter holds 0 items, all three empty-state views appear; with 1 item they
     * are hidden.
     */
    fun checkNoData() {
        binding?.run {
            if (adapter.itemCount == 0) {
                noDataImage.visible()
                noDataTitle.visible()
                noDataDescription.visible()
            } else {
                noDataTitle.gone()
                noDataImage.gone()
                noDataDescription.gone()
            }
        }
    }

    /**
     * Adapter callback that rechecks the empty state against the adapter's current count.
     */
    override fun onDelete() {
        checkNoData()
    }

    /**
     * Adapter-reported errors are shown as an alert in the main activity, using the app's dialog
     * theme.
     */
    override fun onError(message: String) {
        getMainActivity {
            message.alertDialog(this, theme = MobappiApplication.dialogTheme)
        }
    }

    private fun showSendDateHud(
        title: String,
        body: String,
        button: String,
        drawableId: Int = -1,
        onClick: () -> Unit = {}
    )
    {
        getMainActivity {
            val dialog = Dialog(mContext)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.reports_custom_dialog)
            dialog.setCancelable(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val titleView: STextView = dialog.findViewById(R.id.title)!!
            val messageView: STextView = dialog.findViewById(R.id.message)!!
            val buttonView: Button = dialog.findViewById(R.id.action)!!
            val imageView: ImageView = dialog.findViewById(R.id.image)!!

            titleView.text = title
            messageView.text = body
            buttonView.text = button

            if (drawableId > -1) {
                imageView.setImageResource(drawableId)
            }

            buttonView.onClick {
                dialog.dismiss()
                onClick.invoke()
            }

            val params = WindowManager.LayoutParams()
            window?.run {
                params.copyFrom(dialog.window?.attributes)
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT

                dialog.window?.attributes = params
            }
            dialog.show()
        }
    }
}
