/*
 * Extension helpers for the contact screen, plus a dialog builder and a distance function.
 * paintAboutContactItemDetail takes one AboutContactItem and rebuilds a LinearLayout as a vertical
 * list of rows. Each row is inflated from view binding, filled with text and an optional icon, and
 * wired to launch an external app when tapped. The gallery row differs: it hands the image URLs
 * and the tapped index back through the caller's onClick callback.
 */
package com.alletia.mobappi.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.maps.model.LatLng
import com.alletia.mobappi.R
import com.alletia.mobappi.adapters.AboutGalleryImageAdapter
import com.alletia.mobappi.databinding.ContactFragmentImagesItemBinding
import com.alletia.mobappi.databinding.ContactFragmentItemBinding
import com.alletia.mobappi.datamanager.model.AboutContactItem
import com.alletia.mobappi.objects.MobappiApplication
import com.alletia.skotlinextensions.getOrPlaceholder
import com.alletia.skotlinextensions.gone
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.setTextHtml
import com.alletia.skotlinextensions.toast
import com.alletia.skotlinextensions.visible
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Returns an unshown builder themed with MobappiApplication.dialogTheme, so callers still set the
 * content and call show themselves.
 */
inline fun Context.dialog() = AlertDialog.Builder(this, MobappiApplication.dialogTheme)

// Haversine distance between two points, in meters
fun LatLng.distance(location: LatLng): Float {
    // Coordinate differences are converted to radians because sin and cos work in radians.
    val latDiff = Math.toRadians(location.latitude - latitude)
    val lngDiff = Math.toRadians(location.longitude - longitude)

    // For two points one degree of latitude apart on the same meridian, latDiff is about 0.017453
    // and lngDiff is 0, so a is about 7.615e-5.
    val a = sin(latDiff / 2) * sin(latDiff / 2) +
            cos(Math.toRadians(latitude)) * cos(Math.toRadians(location.latitude)) *
            sin(lngDiff / 2) * sin(lngDiff / 2)

    // c is the central angle in radians; atan2 keeps it accurate for both close and nearly
    // opposite points. In the one-degree example c comes out at about 0.017453.
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))

    // Miles times meters per mile gives meters: 0.017453 × 3958.75 × 1609 is about 111,170 m for
    // one degree of latitude.
    return (c * EARTH_RADIUS * METER_CONVERSION).toFloat()
}

/**
 * Together with METER_CONVERSION, this makes the effective radius about 6,369,629 m.
 */
const val EARTH_RADIUS = 3958.75 // Earth's radius in miles

// Meters per mile
const val METER_CONVERSION = 1609

/**
 * Rows are added in a fixed order: description, extra text, web, address, phones, mails, then the
 * image gallery. Each section is skipped when its key field is empty.
 */
fun Context.paintAboutContactItemDetail(linearLayout: LinearLayout, it: AboutContactItem, onClick: (List<String>, Int) -> Unit) {
    // Clearing first means repeated calls replace the rows instead of adding duplicates.
    linearLayout.removeAllViews()

    // The description row is shown only when strTitle is non-empty, even if strHtmlDesc has
    // content.
    if (it.strTitle.isNotEmpty()) {
        val itemBinding = ContactFragmentItemBinding.inflate(LayoutInflater.from(this), linearLayout, false)
        itemBinding.title.text = it.strTitle
        itemBinding.content.setTextHtml(it.strHtmlDesc)
        itemBinding.icon.gone()
        linearLayout.addView(itemBinding.root)
    }

    if (it.strHtmlExtra.isNotEmpty()) {
        val itemBinding = ContactFragmentItemBinding.inflate(LayoutInflater.from(this), linearLayout, false)
        // The title comes from strExtraTitle, with the contact_extra_title_default string passed
        // as the placeholder.
        itemBinding.title.text = it.strExtraTitle.getOrPlaceholder(getString(R.string.contact_extra_title_default))
        itemBinding.content.setTextHtml(it.strHtmlExtra)
        itemBinding.icon.gone()
        linearLayout.addView(itemBinding.root)
    }

    if (it.strWebUrl.isNotEmpty()) {
        val itemBinding = ContactFragmentItemBinding.inflate(LayoutInflater.from(this), linearLayout, false)
        itemBinding.title.text = it.strWebTitle
        itemBinding.content.text = it.strWebDesc
        itemBinding.icon.setImageResource(R.drawable.sabout_icon_web)
        itemBinding.icon.visible()
        itemBinding.root.onClick {
            // If no installed app can open the URL, the user gets a toast and the app keeps
            // running.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.strWebUrl)))
            } catch (e: ActivityNotFoundException) {
                toast(getString(R.string.intent_app_not_found))
            }
        }
        linearLayout.addView(itemBinding.root)
    }

    if (it.strAddress.isNotEmpty()) {
        val itemBinding = ContactFragmentItemBinding.inflate(LayoutInflater.from(this), linearLayout, false)
        itemBinding.title.text = getString(R.string.localitzacio_adreca_title)
        itemBinding.content.text = it.strAddress
        itemBinding.icon.setImageResource(R.drawable.sabout_icon_address)
        itemBinding.icon.visible()
        itemBinding.root.onClick {
            // Locale.ENGLISH forces a dot as the decimal separator, which the geo URI needs. For
            // example, 41.385064 and 2.173403 become "geo:41.385064,2.173403" rather than a
            // comma-decimal form.
            val geoLocation = String.format(Locale.ENGLISH, "geo:%f,%f", it.lat, it.lon)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(geoLocation))
            startActivity(intent)
        }
        linearLayout.addView(itemBinding.root)
    }

    // sorted() orders the phones by the element type's own compareTo. Entries with an empty number
    // are dropped without a row.
    it.arrayPhone.sorted().forEach { phone ->
        if (phone.strPhone.isNotEmpty()) {
            val itemBinding = ContactFragmentItemBinding.inflate(LayoutInflater.from(this), linearLayout, false)
            itemBinding.title.text = phone.strTitle
            itemBinding.content.text = phone.strPhone
            itemBinding.icon.setImageResource(R.drawable.sabout_icon_phone)
            itemBinding.icon.visible()
            itemBinding.root.onClick {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:${phone.strPhone}")
                }
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    toast(getString(R.string.intent_app_not_found))
                }
            }
            linearLayout.addView(itemBinding.root)
        }
    }

    // Mails are sorted the same way as phones. ACTION_SENDTO with a mailto URI is meant to reach
    // only mail apps.
    it.arrayMail.sorted().forEach { mail ->
        if (mail.strMail.isNotEmpty()) {
            val itemBinding = ContactFragmentItemBinding.inflate(LayoutInflater.from(this), linearLayout, false)
            itemBinding.title.text = mail.strTitle
            itemBinding.content.text = mail.strMail
            itemBinding.icon.setImageResource(R.drawable.sabout_icon_mail)
            itemBinding.icon.visible()
            itemBinding.root.onClick {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:${mail.strMail}")
                }
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    toast(getString(R.string.intent_app_not_found))
                }
            }
            linearLayout.addView(itemBinding.root)
        }
    }

    if (it.arrayImg.isNotEmpty()) {
        val itemBinding = ContactFragmentImagesItemBinding.inflate(LayoutInflater.from(this), linearLayout, false)
        val adapter = AboutGalleryImageAdapter(object : AboutGalleryImageAdapter.ImageListener {
            override fun onClick(selected: Int) {
                // The URL list is rebuilt on every tap, in arrayImg order, so selected indexes
                // into it the same way it indexes into the adapter.
                val images = mutableListOf<String>()
                it.arrayImg.forEach { img -> images.add(img.strUrlImg) }
                // With two arguments, this call resolves to the function's onClick parameter, not
                // to this one-argument override.
                onClick(images, selected)
            }
        })
        adapter.setItems(it.arrayImg)
        itemBinding.listImages.adapter = adapter
        linearLayout.addView(itemBinding.root)
    }
}
