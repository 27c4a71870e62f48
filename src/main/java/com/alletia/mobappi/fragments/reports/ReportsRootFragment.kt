/*
 * Runs a five-step report wizard (category, location, description, images, contact) inside one
 * container and submits the collected report at the end. Each step fragment has an order that is
 * also its index in mFragments and in the steps image array, so moving forward or back is order ±
 * 1 followed by openOverlayFragment. openOverlayFragment swaps the child fragment and decides
 * whether the bottom nextStep button and the toolbar next/send items are shown. The listener
 * callbacks only write fields, and sendReport reads them all at once, zipping any chosen images
 * first. The outcome is shown in a dialog whose button closes the screen after a successful send.
 */
package com.alletia.mobappi.fragments.reports

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import com.alletia.mobappi.R
import com.alletia.mobappi.datamanager.model.ReportCategory
import com.alletia.mobappi.datamanager.newReport
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.mobappi.objects.MobappiFragment
import com.alletia.sbaseobjects.tools.ImageTools
import com.alletia.sbaseobjects.views.STextView
import com.alletia.skotlinextensions.dlog
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.matchesOr
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.toString
import com.alletia.skotlinextensions.visible
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.activity_reports.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Each step fragment receives this instance as its listener, so what the user enters in any step
 * is written into the fields below and read back only when the report is sent.
 */
class ReportsRootFragment(private val moduleId: Int, private val fragmentTitle: String) : MobappiFragment(R.layout.activity_reports), ReportsCategoryFragment.CategoryFragmentListener, ReportsDescripcioFragment.OnDescriptionChangeListener, ReportsLocationFragment.OnLocationUpdateListener, ReportsContactFragment.OnContactTextChangedListener, ReportsImagesFragment.OnImagesSelectionChangeListener {

    /**
     * The report step fragments, indexed by their order
     */
    private val mFragments: MutableList<ReportsFragment> = mutableListOf()
    /**
     * Assigned in onViewCreated; its order drives navigation, step image choice and which toolbar
     * items are shown.
     */
    private lateinit var mCurrentFragment: ReportsFragment


    /**
     * Indexed by step order, so the array needs a drawable at every index from 0 to 4.
     */
    private val stepsDrawables = MobappiApplication.app.resources.obtainTypedArray(com.alletia.mobappi.R.array.steps)
    private var reportMail: String = ""
    private var reportPhone: String = ""
    private var reportContactName: String = ""
    private var reportContactSurname = ""
    private var reportDni: String = ""
    var reportAddress: String = ""
    private var lat: Double? = null
    private var lng: Double? = null
    /**
     * Coordinates are stored even when this is false; it only decides whether sendReport passes
     * them or passes null.
     */
    private var allowLocation: Boolean = false

    /**
     * -1 means no category chosen yet; while it is -1, openOverlayFragment hides nextStep on the
     * category step.
     */
    private var idCategorySelected: Int = -1
    /**
     * Trimmed on selection; when non-blank, openOverlayFragment hides nextStep on the location
     * step.
     */
    var urlCategorySelected: String = ""

    private var reportDescription: String = ""
    private var imagesFileList: List<File> = emptyList()

    /**
     * Null until onCreateOptionsMenu runs, so the safe calls that toggle menu items before then do
     * nothing.
     */
    private var toolbarMenu: Menu? = null



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The category step has order 0 and becomes the first entry of mFragments in initContent.
        mCurrentFragment = ReportsCategoryFragment(moduleId, 0, "reportsFragment",this)
        toolbar(fragmentToolbar, fragmentTitle)
        initContent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        toolbar(fragmentToolbar, fragmentTitle)
    }

    override fun onSelectionChanged(listImages: List<File>) {
        this.imagesFileList = listImages
    }


    /**
     * Lat and lng are overwritten on every call, including with nulls, whatever check is.
     */
    override fun onLocationUpdate(check: Boolean, lng: Double?, lat: Double?) {
        this.lat = lat
        this.lng = lng
        allowLocation = check
        if (check && lat != null && lng != null) {
            // getFromLocation does blocking I/O on the calling thread. With no result or on an I/O
            // error, the address is left as it was.
            val address = try {
                Geocoder(MobappiApplication.app, Locale.getDefault()).getFromLocation(lat, lng, 1)?.firstOrNull()
            } catch (e: IOException) {
                null
            }
            if (address != null) {
                // Parts are joined as "street number, city" and trimmed; for example "Main St",
                // "5" and "Town" give "Main St 5, Town", while all-null parts leave just ",".
                reportAddress = "${address.thoroughfare ?: ""} ${address.subThoroughfare ?: ""}, ${address.locality ?: ""}".trim()
            }
        }
    }

    override fun onNameTextChanged(text: String) {
        reportContactName = text
    }

    override fun onMailTextChanged(text: String) {
        reportMail = text
    }

    override fun onPhoneTextChanged(text: String) {
        reportPhone = text
    }

    override fun onSurnameTextChanged(text: String) {
        reportContactSurname = text
    }

    override fun onDNITextChanged(text: String) {
        reportDni = text
    }

    override fun onAdrecaTextChanged(text: String) {
        reportAddress = text
    }

    /**
     * Choosing a category advances straight from order 0 to the location step, without a nextStep
     * tap.
     */
    override fun onCategorySelected(category: ReportCategory) {
        idCategorySelected = category.id
        urlCategorySelected = (category.url ?: "").trim()
        nextStep.visible()
        nextFragment()
    }

    override fun onDescriptionChange(description: String) {
        reportDescription = description

        // The description must be non-empty and must not pass matchesOr against a character class
        // of newline, '|', space and '*'; only then are nextStep and the toolbar next item shown.
        if (!description.matchesOr("[\\n| *]*") && description.isNotEmpty()) {
            nextStep.visible()

            toolbarMenu?.findItem(R.id.action_next)?.isVisible = true
        } else {
            nextStep.gone()
            toolbarMenu?.findItem(R.id.action_next)?.isVisible = false
        }

    }

    /**
     * Positions in mFragments must match the orders given to each step constructor (0 to 4),
     * because nextFragment and previousFragment index the list by order.
     */
    private fun initContent() {
        mFragments.add(mCurrentFragment)
        mFragments.add(ReportsLocationFragment(1, "locationFragment", this))
        mFragments.add(ReportsDescripcioFragment(2, "descriptionFragment", this))
        mFragments.add(ReportsImagesFragment(3, "imagesFragment", this))
        mFragments.add(ReportsContactFragment(4, "contactFragment", this))
        openOverlayFragment(mCurrentFragment)
        // This first handler is replaced on the contact step and again in previousFragment, so
        // which action a tap runs depends on the last step opened.
        nextStep.onClick {
            if (mCurrentFragment.order == 4) {
                sendReport()
            } else {
                nextFragment()
            }
        }
    }

    private fun previousFragment() {

        amagarTeclat()

        // Going back always leaves the contact step, and the send item is only meant for that
        // step.
        toolbarMenu?.findItem(R.id.action_send)?.isVisible = false

        // For example, from the images step (order 3) this selects mFragments[2], the description
        // step.
        this.mCurrentFragment = mFragments[mCurrentFragment.order - 1]
        steps.setImageDrawable(stepsDrawables.getDrawable(mCurrentFragment.order))
        nextStep.setText(R.string.nova_incidencia_seguent_pas)
        // Restores the plain next handler, because opening the contact step replaced it with a
        // send handler.
        nextStep.onClick {
            nextFragment()
        }
        openOverlayFragment(mCurrentFragment)
    }

    private fun nextFragment() {
        amagarTeclat()
        // The next step is found by index, so from location (order 1) this opens mFragments[2].
        this.mCurrentFragment = mFragments[mCurrentFragment.order + 1]
        steps.setImageDrawable(stepsDrawables.getDrawable(mCurrentFragment.order))
        openOverlayFragment(mCurrentFragment)
    }

    override fun onBackPressed(): Boolean {
        // Returning true tells the caller the back press was used to step back; false at the
        // category step lets the caller handle it.
        return if (mCurrentFragment.order > 0) {
            previousFragment()
            true
        } else false
    }

    private fun openOverlayFragment(overlayFragment: ReportsFragment) {
        steps.setImageDrawable(stepsDrawables.getDrawable(overlayFragment.order))
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Set custom fade in/out animations
        transaction.setCustomAnimations(
            R.anim.fade_in, R.anim.fade_out,
            R.anim.fade_in, R.anim.fade_out
        )

        // Open the overlay fragment
        transaction.replace(R.id.container, overlayFragment, overlayFragment.fragmentTag)
        // Each step is pushed onto the child back stack under its own tag as it is opened.
        transaction.addToBackStack(overlayFragment.fragmentTag)

        // Commit the transaction
        transaction.commit()
        // Default label for every step; the contact branch below replaces it with the send label.
        nextStep.setText(R.string.nova_incidencia_seguent_pas)

        // Branches are checked in order and the first match wins, so a category or description
        // step that already has data falls through to the else branch and shows nextStep.
        when {
            (overlayFragment is ReportsCategoryFragment && idCategorySelected == -1) -> {
                nextStep.gone()
            }
            (overlayFragment is ReportsDescripcioFragment && reportDescription.isEmpty()) -> {
                nextStep.gone()
                toolbarMenu?.findItem(R.id.action_next)?.isVisible = false
            }
            overlayFragment is ReportsContactFragment -> {
                nextStep.visible()
                toolbarMenu?.findItem(R.id.action_next)?.isVisible = false
                toolbarMenu?.findItem(R.id.action_send)?.isVisible = true
                nextStep.onClick {
                    // The report is sent only when the contact step's own field check passes.
                    if ((mCurrentFragment as ReportsContactFragment).checkFields()) {
                        sendReport()
                    }
                }
                nextStep.text = getString(R.string.nova_incidencia_enviar_incidencia)
            }
            overlayFragment is ReportsLocationFragment -> {
                if (urlCategorySelected.isNotBlank()) {
                    nextStep.gone()
                } else {
                    nextStep.visible()
                }
                toolbarMenu?.findItem(R.id.action_next)?.isVisible = true
            }
            else -> {
                nextStep.visible()
                toolbarMenu?.findItem(R.id.action_next)?.isVisible = true
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        dlog("Inflating new menu", "ReportsRootFragment")
        inflater.inflate(R.menu.menu_send_report, menu)
        // Sets the initial item visibility for the step shown when the menu is inflated; later
        // steps change it through toolbarMenu.
        menu.findItem(R.id.action_send).isVisible = (mCurrentFragment is ReportsContactFragment)
        menu.findItem(R.id.action_next).isVisible = (mCurrentFragment is ReportsLocationFragment)
        toolbarMenu = menu

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                // At the first step this fragment cannot go back, so the activity's back handling
                // is used instead.
                if (!this.onBackPressed()) {
                    getMainActivity { mainActivity ->
                        mainActivity.onBackPressed()
                    }
                }
                true
            }
            R.id.action_next -> {
                nextFragment()
                true
            }
            R.id.action_send -> {
                // The cast holds on the contact step, the only step where openOverlayFragment
                // makes the send item visible.
                if ((mCurrentFragment as ReportsContactFragment).checkFields()) {
                    sendReport()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * Shows the progress overlay, then sends either with a zipped image part or with no part; both
     * paths share the same result handling.
     */
    private fun sendReport() {
        shadow.visible()
        progress.visible()
        amagarTeclat()
        if (imagesFileList.isNotEmpty()) {
            // ImageTools.zipFiles takes an ArrayList, so the chosen files are copied into one
            // before zipping.
            val listadeImagenes: ArrayList<File> = arrayListOf()
            listadeImagenes.addAll(imagesFileList)
            // The zip is named "file.zip" and its result arrives through the listener callbacks
            // below.
            ImageTools.zipFiles(MobappiApplication.app, "file.zip", listadeImagenes, object : ImageTools.ZipListener {
                override fun onZipComplete(zipFile: String?) {
                    if (zipFile != null) {
                        val file = File(zipFile)
                        val requestFile = file.asRequestBody("application/zip".toMediaTypeOrNull())
                        // The archive goes out as a multipart part named "imgs" with type
                        // application/zip.
                        val body = MultipartBody.Part.createFormData("imgs", file.name, requestFile)
                        // The date pattern yields a 14-digit string, four for the year and two for
                        // each later field; lat and lng are sent only when the user allowed
                        // location.
                        newReport(
                            moduleId,
                            idCategorySelected,
                            Calendar.getInstance().time.toString("yyyyMMddHHmmss"),
                            reportDescription,
                            reportContactName, reportPhone, reportMail, reportContactSurname, reportDni, reportAddress,
                            if (allowLocation) lat else null,
                            if (allowLocation) lng else null,
                            body
                        ) { success, message ->
                            if (!isAdded) return@newReport
                            // The isAdded guard above skips all view work once the fragment has
                            // left its activity, since views and getString would then be
                            // unavailable.
                            shadow.gone()
                            progress.gone()
                            if (!success) {
                                showSendReportHud(
                                    getString(R.string.generic_error_title),
                                    message,
                                    getString(R.string.ok),
                                    R.drawable.wrong_icon
                                ) {
                                }
                            } else {
                                showSendReportHud(
                                    getString(R.string.nova_incidencia_enviada_title),
                                    getString(R.string.nova_incidencia_enviada_message),
                                    getString(R.string.ok),
                                    R.drawable.correct_icon
                                ) {
                                    // Only after a successful send, and only once the user taps
                                    // the dialog button, is the screen closed.
                                    finish()
                                }
                            }
                        }
                    }
                }

                // Hides the progress overlay and shows an error message to the user.
                override fun onZipError(error: Exception?) {
                    shadow.gone()
                    progress.gone()
                    showSendReportHud(
                        getString(R.string.generic_error_title),
                        error?.localizedMessage ?: "",
                        getString(R.string.ok),
                        R.drawable.wrong_icon
                    ) {
                    }
                }

                override fun onZipEmpty() {}
            })
        } else {
            // With no images, the same report is sent with a null part in place of the zip.
            newReport(
                moduleId,
                idCategorySelected,
                Calendar.getInstance().time.toString("yyyyMMddHHmmss"),
                reportDescription,
                reportContactName, reportPhone, reportMail, reportContactSurname, reportDni, reportAddress,
                if (allowLocation) lat else null,
                if (allowLocation) lng else null,
                null
            ) { success, message ->
                if (!isAdded) return@newReport
                // Hides the overlay whatever the result, before showing the outcome dialog.
                shadow.gone()
                progress.gone()
                if (!success) {
                    showSendReportHud(
                        getString(R.string.generic_error_title),
                        message,
                        getString(R.string.ok),
                        R.drawable.wrong_icon
                    ) {
                    }
                } else {
                    showSendReportHud(
                        getString(R.string.nova_incidencia_enviada_title),
                        getString(R.string.nova_incidencia_enviada_message),
                        getString(R.string.ok),
                        R.drawable.correct_icon
                    ) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Builds a titleless dialog from reports_custom_dialog with a transparent window background;
     * func runs when its single button is tapped.
     */
    internal fun showSendReportHud(title: String, message: String, button: String, image: Int, func: () -> Unit) {
        getMainActivity { mainActivity ->
            val dialog = Dialog(mainActivity.mContext)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.reports_custom_dialog)
            // The dialog cannot be dismissed by back or by an outside tap, so the button is its
            // only way out and func always runs when it closes.
            dialog.setCancelable(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


            // The non-null assertions throw if the layout lacks any of these four ids.
            val reportsTitle: STextView = dialog.findViewById(R.id.title)!!
            val reportsMessage: STextView = dialog.findViewById(R.id.message)!!
            val reportButton: Button = dialog.findViewById(R.id.action)!!
            val reportImage: ImageView = dialog.findViewById(R.id.image)!!

            reportsTitle.text = title
            reportsMessage.text = message
            reportButton.text = button
            reportImage.setImageResource(image)

            // Dismisses first, so func (for example finish()) runs with the dialog already closed.
            reportButton.onClick {
                dialog.dismiss()
                func()
            }
            val lp = WindowManager.LayoutParams()
            // The window is stretched to full width and wrapped to its content height only when
            // the activity has a window; otherwise default dialog sizing applies.
            if (mainActivity.window != null) {
                lp.copyFrom(dialog.window?.attributes)
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                dialog.window?.setAttributes(lp)
            }
            dialog.show()
        }
    }

}
