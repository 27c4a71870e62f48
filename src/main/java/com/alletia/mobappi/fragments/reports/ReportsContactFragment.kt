/*
 * Builds one step of the report form, where the user enters contact details: name, surname, DNI,
 * email, phone and address. The constructor reads a per-field required or visible setting from the
 * bundled SReports.json asset. onViewCreated uses those flags to show or hide each input, marks
 * optional inputs in their hint, and passes every edit to the root fragment through
 * OnContactTextChangedListener. The root fragment can call checkFields to flag empty required
 * inputs before moving on.
 */
package com.alletia.mobappi.fragments.reports

import android.content.res.AssetManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.alletia.mobappi.R
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.sbaseobjects.views.SEditText
import com.alletia.sbaseobjects.views.STextView
import com.alletia.skotlinextensions.elog
import com.alletia.skotlinextensions.onTextChanged
import com.alletia.skotlinextensions.setString
import org.json.JSONObject

class ReportsContactFragment(pos: Int, tag: String, private val rootFragment: ReportsRootFragment) : ReportsFragment(pos, tag) {

    /**
     * Callbacks that receive the current text of each contact input; the root fragment must
     * implement it.
     */
    interface OnContactTextChangedListener {
        fun onNameTextChanged(text: String)
        fun onSurnameTextChanged(text: String)
        fun onPhoneTextChanged(text: String)
        fun onDNITextChanged(text: String)
        fun onMailTextChanged(text: String)
        fun onAdrecaTextChanged(text: String)
    }

    /**
     * The root fragment cast to the listener; the cast happens at construction, so a root that
     * does not implement the interface throws ClassCastException before any view exists.
     */
    private val listener: OnContactTextChangedListener

    /**
     * Each opt flag is the negation of the matching "...Required" key, so true means the input may
     * be left empty; a missing key leaves it false, meaning required.
     */
    private var optName = false
    private var optPhone = false
    private var optMail = false
    private var optDNI = false
    private var optSurname = false
    private var optAddress = false
    /**
     * These defaults apply when a "...Visible" key is missing: name, phone and email are shown,
     * while DNI, surname and address are hidden.
     */
    private var nameVisible = true
    private var phoneVisible = true
    private var mailVisible = true
    private var dniVisible = false
    private var surnameVisible = false
    private var addressVisible = false

    /**
     * These hold the latest text of each input, updated by the change handlers set up in
     * onViewCreated.
     */
    private var nameText = ""
    private var mailText = ""
    private var phoneText = ""
    private var dniText = ""
    private var surnameText = ""
    private var adrecaText = ""

    init {
        // The config is read from assets on every construction. Only the key lookups below are
        // guarded, so a missing asset or invalid JSON throws out of the constructor.
        listener = rootFragment as OnContactTextChangedListener

        val manager: AssetManager = MobappiApplication.app.resources.assets

        // get file
        val file = manager.open("SReports.json")

        // get bytes of file
        val formArray = file.readBytes()

        // close Stream
        file.close()

        // get string of file
        var jsonOrigen = String(formArray)

        // create JSON object
        val configuracion = JSONObject(jsonOrigen)

        // Each key has its own try block, so a missing or non-boolean key is logged and keeps that
        // flag's default without affecting the others.
        try {
            optName = !configuracion.getBoolean("nameRequired")
        } catch (e: Exception) {
            elog(e, javaClass.simpleName ?: "Unknown")
        }

        try {
            optPhone = !configuracion.getBoolean("phoneRequired")
        } catch (e: Exception) {
            elog(e, javaClass.simpleName ?: "Unknown")
        }

        try {
            optMail = !configuracion.getBoolean("emailRequired")
        } catch (e: Exception) {
            elog(e, javaClass.simpleName ?: "Unknown")
        }

        try {
            optDNI = !configuracion.getBoolean("DNIRequired")
        } catch (e: Exception) {
            elog(e, javaClass.simpleName ?: "Unknown")
        }

        try {
            optSurname = !configuracion.getBoolean("surnameRequired")
        } catch (e: Exception) {
            elog(e, javaClass.simpleName ?: "Unknown")
        }

        try {
            optAddress = !configuracion.getBoolean("addressRequired")
        } catch (e: Exception) {
            elog(e, javaClass.simpleName ?: "Unknown")
        }

        try {
            nameVisible = configuracion.getBoolean("nameVisible")
        } catch (e: Exception) {
            elog(e, javaClass.simpleName ?: "Unknown")
        }

        try {
            phoneVisible = configuracion.getBoolean("phoneVisible")
        } catch (e: Exception) {
            elog(e, javaClass.simpleName ?: "Unknown")
        }

        try {
            mailVisible = configuracion.getBoolean("emailVisible")
        } catch (e: Exception) {
            elog(e, javaClass.simpleName ?: "Unknown")
        }

        try {
            dniVisible = configuracion.getBoolean("DNIVisible")
        } catch (e: Exception) {
            elog(e, javaClass.simpleName ?: "Unknown")
        }

        try {
            surnameVisible = configuracion.getBoolean("surnameVisible")
        } catch (e: Exception) {
            elog(e, javaClass.simpleName ?: "Unknown")
        }

        try {
            addressVisible = configuracion.getBoolean("addressVisible")
        } catch (e: Exception) {
            elog(e, javaClass.simpleName ?: "Unknown")
        }
    }

    /**
     * The inflated layout is expected to contain every input and separator looked up below, since
     * those lookups use !! and fail on a missing id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_reports_contact, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The step label is order plus one, so order 0 shows as "1".
        requireView().findViewById<STextView>(R.id.stepNumber)!!.text = (order + 1).toString()

        // lastSeparator ends up as the separator under the last visible field, in the order name,
        // surname, DNI, email, phone. If none of those is visible, it stays the card itself.
        var lastSeparator: View = requireView().findViewById<CardView>(R.id.card)!!

        if(nameVisible) {
            requireView().findViewById<SEditText>(R.id.nom)!!.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.separadorNom)!!.visibility = View.VISIBLE
            lastSeparator = requireView().findViewById(R.id.separadorNom)!!

            // Each keystroke is both stored locally and forwarded, so the root fragment always has
            // the field's latest value.
            requireView().findViewById<SEditText>(R.id.nom)!!.onTextChanged {
                nameText = it
                listener.onNameTextChanged(it)
            }

            // Optional inputs get their normal hint with the optional label appended in
            // parentheses; required ones keep the layout's hint.
            if(optName) {
                requireView().findViewById<SEditText>(R.id.nom)!!.hint = "${getString(R.string.nova_incidencia_nombre_hint)} (${getString(R.string.nova_incidencia_opcional)})"
            }
        } else {
            requireView().findViewById<SEditText>(R.id.nom)!!.visibility = View.GONE
            requireView().findViewById<View>(R.id.separadorNom)!!.visibility = View.GONE
        }

        if(surnameVisible) {
            requireView().findViewById<SEditText>(R.id.cognom)!!.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.separadorCognom)!!.visibility = View.VISIBLE
            lastSeparator = requireView().findViewById(R.id.separadorCognom)!!

            requireView().findViewById<SEditText>(R.id.cognom)!!.onTextChanged {
                surnameText = it
                listener.onSurnameTextChanged(it)
            }

            if(optSurname) {
                requireView().findViewById<SEditText>(R.id.cognom)!!.hint = "${getString(R.string.nova_incidencia_cognom_hint)} (${getString(R.string.nova_incidencia_opcional)})"
            }
        } else {
            requireView().findViewById<SEditText>(R.id.cognom)!!.visibility = View.GONE
            requireView().findViewById<View>(R.id.separadorCognom)!!.visibility = View.GONE
        }

        if(dniVisible) {
            requireView().findViewById<SEditText>(R.id.dni)!!.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.separadorDni)!!.visibility = View.VISIBLE
            lastSeparator = requireView().findViewById(R.id.separadorDni)!!

            requireView().findViewById<SEditText>(R.id.dni)!!.onTextChanged {
                dniText = it
                listener.onDNITextChanged(it)
            }

            if(optDNI) {
                requireView().findViewById<SEditText>(R.id.dni)!!.hint = "${getString(R.string.nova_incidencia_dni_hint)} (${getString(R.string.nova_incidencia_opcional)})"
            }
        } else {
            requireView().findViewById<SEditText>(R.id.dni)!!.visibility = View.GONE
            requireView().findViewById<View>(R.id.separadorDni)!!.visibility = View.GONE
        }

        if(mailVisible) {
            requireView().findViewById<SEditText>(R.id.mail)!!.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.separadorMail)!!.visibility = View.VISIBLE
            lastSeparator = requireView().findViewById(R.id.separadorMail)!!

            requireView().findViewById<SEditText>(R.id.mail)!!.onTextChanged {
                mailText = it
                listener.onMailTextChanged(it)
            }

            if(optMail) {
                requireView().findViewById<SEditText>(R.id.mail)!!.hint = "${getString(R.string.nova_incidencia_mail_hint)} (${getString(R.string.nova_incidencia_opcional)})"
            }
        } else {
            requireView().findViewById<SEditText>(R.id.mail)!!.visibility = View.GONE
            requireView().findViewById<View>(R.id.separadorMail)!!.visibility = View.GONE
        }

        if(phoneVisible) {
            requireView().findViewById<SEditText>(R.id.telefon)!!.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.separadorTelefon)!!.visibility = View.VISIBLE
            lastSeparator = requireView().findViewById(R.id.separadorTelefon)!!

            requireView().findViewById<SEditText>(R.id.telefon)!!.onTextChanged {
                phoneText = it
                listener.onPhoneTextChanged(it)
            }

            if(optPhone) {
                requireView().findViewById<SEditText>(R.id.telefon)!!.hint = "${getString(R.string.nova_incidencia_telefon_hint)} (${getString(R.string.nova_incidencia_opcional)})"
            }
        } else {
            requireView().findViewById<SEditText>(R.id.telefon)!!.visibility = View.GONE
            requireView().findViewById<View>(R.id.separadorTelefon)!!.visibility = View.GONE
        }

        // Address comes last and has no separator of its own, so the separator above it stays
        // visible only while the address is shown.
        if(addressVisible) {
            requireView().findViewById<SEditText>(R.id.adreca)!!.visibility = View.VISIBLE
            // The address input is prefilled from the root fragment's reportAddress. Whether that
            // fires the change handler depends on the order of these calls, since the handler is
            // attached only afterwards.
            requireView().findViewById<SEditText>(R.id.adreca)!!.setString(rootFragment.reportAddress)

            requireView().findViewById<SEditText>(R.id.adreca)!!.onTextChanged {
                adrecaText = it
                listener.onAdrecaTextChanged(it)
            }

            if(optAddress) {
                requireView().findViewById<SEditText>(R.id.adreca)!!.hint = "${getString(R.string.nova_incidencia_adreca_hint)} (${getString(R.string.nova_incidencia_opcional)})"
            }
        } else {
            // With address hidden, the separator of the last visible field is hidden instead. For
            // example, with name and email visible, separadorMail is hidden and the list ends
            // cleanly. If no field is visible, lastSeparator is the card, so the whole card
            // disappears.
            requireView().findViewById<SEditText>(R.id.adreca)!!.visibility = View.GONE
            lastSeparator.visibility = View.GONE
        }
    }

    /**
     * Sets the "required field" message as the input's error, which the widget shows on that
     * input.
     */
    private fun showError(input: SEditText) {
        input.error = getString(R.string.nova_incidencia_camp_obligatori)
    }

    /**
     * Returns true only when every visible, required input is non-empty. Hidden or optional inputs
     * are never checked, and only emptiness is tested, not format. It needs the view to exist,
     * because requireView throws before onCreateView or after the view is destroyed.
     */
    fun checkFields(): Boolean {
        // The checks do not stop at the first failure, so all empty required inputs get an error
        // in one pass. For example, with name and email required and both empty, both show the
        // message and the result is false.
        var success = true

        // A field counts only if it is visible and not optional, mirroring how onViewCreated
        // applied the same flags.
        if(nameVisible && !optName) {
            requireView().findViewById<SEditText>(R.id.nom)!!.text.let {
                if (it == null || it.isEmpty()) {
                    requireView().findViewById<SEditText>(R.id.nom)!!.let { showError(it) }
                    success = false
                }
            }
        }

        if(surnameVisible && !optSurname) {
            requireView().findViewById<SEditText>(R.id.cognom)!!.text.let {
                if (it == null || it.isEmpty()) {
                    requireView().findViewById<SEditText>(R.id.cognom)!!.let { showError(it) }
                    success = false
                }
            }
        }

        if(dniVisible && !optDNI) {
            requireView().findViewById<SEditText>(R.id.dni)!!.text.let {
                if (it == null || it.isEmpty()) {
                    requireView().findViewById<SEditText>(R.id.dni)!!.let { showError(it) }
                    success = false
                }
            }
        }

        if(mailVisible && !optMail) {
            requireView().findViewById<SEditText>(R.id.mail)!!.text.let {
                if (it == null || it.isEmpty()) {
                    requireView().findViewById<SEditText>(R.id.mail)!!.let { showError(it) }
                    success = false
                }
            }
        }

        if(phoneVisible && !optPhone) {
            requireView().findViewById<SEditText>(R.id.telefon)!!.text.let {
                if (it == null || it.isEmpty()) {
                    requireView().findViewById<SEditText>(R.id.telefon)!!.let { showError(it) }
                    success = false
                }
            }
        }

        // The address may already hold the prefilled reportAddress, so it passes this check unless
        // the user has cleared it.
        if(addressVisible && !optAddress) {
            requireView().findViewById<SEditText>(R.id.adreca)!!.text.let {
                if (it == null || it.isEmpty()) {
                    requireView().findViewById<SEditText>(R.id.adreca)!!.let { showError(it) }
                    success = false
                }
            }
        }

        // false if any check above set an error; errors from earlier calls are not cleared here.
        return success
    }
}
