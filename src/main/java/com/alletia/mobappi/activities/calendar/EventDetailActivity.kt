/*
 * Shows one event in full. The event id, category name, requested day and module are read from the
 * launching intent's extras, and the event is fetched through getEventDetail. The callback then
 * fills the title, the HTML description, the place, the map and the buttons. Which session is
 * shown is held in dateIndex: onCreate sets it from the requested day, and onActivityResult sets
 * it from the session picked in EventSessionsListActivity. updateDateContent redraws the date,
 * hours, image and calendar button from that index. mEvent is only assigned inside a successful
 * fetch callback, so anything reading it must run after that point.
 */
package com.alletia.mobappi.activities.calendar

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.alletia.mobappi.R
import com.alletia.mobappi.databinding.ActivityEventDetailBinding
import com.alletia.mobappi.datamanager.getEventDetail
import com.alletia.mobappi.objects.MobappiActivity
import com.alletia.mobappi.objects.THEME_STANDARD
import com.alletia.mobappi.objects.events.EventDetail
import com.alletia.skotlinextensions.capitalizeFirst
import com.alletia.skotlinextensions.changeDateFormat
import com.alletia.skotlinextensions.cloneSet
import com.alletia.skotlinextensions.onClick
import com.alletia.skotlinextensions.positive
import com.alletia.skotlinextensions.sameDay
import com.alletia.skotlinextensions.setTextOrGone
import com.alletia.skotlinextensions.toDate
import com.alletia.skotlinextensions.toast
import com.alletia.skotlinextensions.visibleIf

class EventDetailActivity : MobappiActivity() {
    override fun getThemeType(): Int {
        return THEME_STANDARD
    }

    /**
     * The first access inflates the layout and calls setContentView as a side effect, so the view
     * hierarchy exists only once something reads binding.
     */
    private val binding: ActivityEventDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEventDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    /**
     * The requested day from the extras, in yyyyMMdd form. It is only used to choose the initial
     * session.
     */
    private var strDate: String? = null
    /**
     * Index into mEvent.arrayDate of the session whose date, hours and calendar entry are shown.
     * It stays 0 when no day was requested or the day does not parse.
     */
    private var dateIndex: Int = 0
    /**
     * Assigned only when the fetch succeeds with a non-null detail; until then any read throws.
     */
    lateinit var mEvent: EventDetail
    /**
     * Shown as the category label and forwarded to the sessions list screen.
     */
    var categoryName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here forces the lazy inflation, so the content view is set before
        // initActionBar and the fetch touch any view.
        val binding = binding
        initActionBar()

        // Without extras there is nothing to load, and the elvis branch below finishes the
        // activity.
        intent.extras?.let { bundle ->
            val eventId = bundle.getInt(KEY_EVENT_ID)
            categoryName = bundle.getString(KEY_CATEGORY_NAME)
            strDate = bundle.getString(KEY_DATE)

            // On failure the error dialog is shown and the screen stays open with its views
            // unfilled.
            getEventDetail(bundle.getInt(KEY_MODULE), eventId) { ok, msgError, eventDetail ->

                if (!ok) {
                    AlertDialog.Builder(this)
                        .setMessage(msgError)
                        .positive(R.string.ok)
                        .show()
                    return@getEventDetail
                }

                // A successful call with no detail closes the screen instead of showing an empty
                // event.
                val e = eventDetail ?: run {
                    finish()
                    return@getEventDetail
                }
                mEvent = e
                binding.eventTitle.text = e.strTitle
                binding.subtitle.text = e.strSubtitle
                // Picks the first session whose start-to-end range contains the requested day,
                // with both end days counted through sameDay. A session with an unparsable start
                // or end never matches. For example, a day strictly between a session's start and
                // end matches through the after/before test.
                strDate?.toDate("yyyyMMdd")?.let { startDate ->
                    e.arrayDate.find {
                        val start = it.strDateStart.toDate("yyyyMMdd")
                        val end = it.strDateEnd.toDate("yyyyMMdd")
                        if (start != null && end != null) {
                            startDate.after(start) && startDate.before(end) || startDate.sameDay(
                                start) || startDate.sameDay(end)
                        } else false
                    }?.apply {
                        dateIndex = e.arrayDate.indexOf(this)
                    } ?: run {
                        // A miss gives -1, which the maxOf below lifts to 0, so the first session
                        // is shown.
                        dateIndex = -1
                    }

                    // Clamps the index into 0..size-1 before updateDateContent uses it to index
                    // arrayDate.
                    dateIndex = maxOf(0,
                        dateIndex)
                    dateIndex = minOf(e.arrayDate.size - 1,
                        dateIndex)
                }

                binding.eventCategory.setTextOrGone(categoryName)
                val webContent: String = formatWebviewContent(e.strHtmlDesc)
                binding.htmlContent.loadDataWithBaseURL("file:///android_asset/", webContent, "text/html", "utf-8", "")
                    // The web button appears only when a public URL exists. A device with no app
                    // for the URL gets a toast instead of a crash.
                    if (e.strUrlPublic.isNotEmpty()) {
                        binding.webBtn.onClick {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(e.strUrlPublic)
                            try {
                                startActivity( intent )
                            } catch (ex: ActivityNotFoundException) {
                                toast(getString(R.string.intent_app_not_found))
                            }
                        }
                    }else{
                        binding.webBtn.visibility = View.GONE
                    }
                // Builds a geo: query from the place coordinates, with any comma turned into a
                // dot. setPackage limits the intent to the Google Maps app.
                binding.navigateBtn.onClick {
                    val lat = "${e?.place?.lat}".replace(",", ".")
                    val lon = "${e?.place?.lon}".replace(",", ".")
                    val uri = String.format("geo:0,0?q=%s,%s", lat, lon)
                    val gmmIntentUri = Uri.parse(uri)
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    startActivity(mapIntent)
                }
                binding.locationTitle.text = e.place?.strTitlePlace ?: ""
                binding.locationAddress.text = e.place?.strAddress ?: ""
                // Shown as postal code, comma, city.
                binding.locationCity.text = String.format("%s, %s", e.place?.strCP, e.place?.strCity)
                updateDateContent()

                val mapFragment: SupportMapFragment = supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
                // The map shows one marker at zoom 18 with all gestures off, so it acts as a
                // static preview. With no place it would center on 0.0, 0.0, but placeGroup is
                // hidden in that case.
                mapFragment.getMapAsync { googleMap ->
                    val latLng = LatLng(e.place?.lat ?: 0.0, e.place?.lon ?: 0.0)
                    with(googleMap) {
                        addMarker(MarkerOptions().position(latLng))
                        val cameraPosition = CameraPosition.Builder().target(latLng) // Sets the center of the map to LatLng
                            .zoom(18f) // Sets the zoom
                            .build() // Creates a CameraPosition from the builder
                        moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

                        val uiSettings = googleMap.uiSettings
                        uiSettings.setAllGesturesEnabled(false)
                    }
                }

                //More sessions
                if (e.arrayDate.size > 1) {
                    binding.moreSessions.onClick {
                        val sessionIntent = Intent(this@EventDetailActivity, EventSessionsListActivity::class.java)
                        sessionIntent.putExtra("eventDetail", mEvent)
                        sessionIntent.putExtra("categoryName", categoryName)
                        // The request code must match the branch in onActivityResult that reads the
                        // chosen session.
                        startActivityForResult(sessionIntent, EventSessionsListActivity.EVENT_REQUEST_CODE)
                    }
                } else {
                    binding.moreSessions.visibility = View.INVISIBLE
                }

                // placeGroup is visible only when the event has a place.
                binding.constraint.cloneSet {
                    setVisibility(R.id.placeGroup, if (e.place != null) ConstraintSet.VISIBLE else ConstraintSet.GONE)
                }
            }
        } ?: run {
            finish()
        }
    }

    private fun formatWebviewContent(strContentEncoded: String?): String {
        // Wraps the description through %s, so a null description becomes the text "null".
        val str_content = String.format("%s%s",
            "", strContentEncoded)
        // The ARGB color becomes hex text, and removePrefix("ff") drops the alpha byte of an
        // opaque color for CSS. For example, 0xFF123456 gives "ff123456", then "123456".
        val htmlColorPrimary = Integer.toHexString(ContextCompat.getColor(this,
            R.color.colorPrimaryDark)).removePrefix("ff")

        val head = "<head><meta name=\"viewport\" content=\"width=device-width\"><LINK href=\"css/news_detailstyle.css\" type=\"text/css\" rel=\"stylesheet\"/><style>a:link {text-decoration:none; color: #${htmlColorPrimary}}</style></head>"

        return String.format("%s <body> %s <br></body>", head, str_content)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode,
            resultCode,
            data)
        when (requestCode) {
            EventSessionsListActivity.EVENT_REQUEST_CODE -> {
                // Looks for a session whose strDate or strDateStart equals the returned
                // sessionDate. Missing data or no match leaves dateIndex unchanged, but the
                // content is still redrawn.
                data?.getStringExtra("sessionDate")?.let { sessionDate ->
                    mEvent.arrayDate.find {
                        it.strDate == sessionDate || it.strDateStart == sessionDate
                    }?.apply {
                        dateIndex = mEvent.arrayDate.indexOf(this)
                    }
                }
                updateDateContent()
            }
            else -> {}
        }
    }

    private fun updateDateContent() {
        val binding = binding
        // Sessions with only strDate are converted in place to the zone-suffixed format and used
        // as both start and end, so their hours read the same on both sides. After the first run
        // their strDateStart is set, so later calls skip them.
        mEvent.arrayDate.forEach {
            if (it.strDateStart == null && it.strDate != null) {
                it.apply {
                    strDateStart = it.strDate.changeDateFormat("yyyyMMddHHmmss",
                        "yyyyMMddHHmmssZ")
                    strDateEnd = strDateStart
                }
            }
        }

        // Shown as weekday, day, month name and year, with the first letter capitalized.
        binding.eventDate.text =
            mEvent.arrayDate[dateIndex].strDateStart
                .changeDateFormat("yyyyMMddHHmmssZ", "EEEE, dd MMMM yyyy.")
                .capitalizeFirst()

        // The image view is shown only when arrayImg has entries, and the first entry is loaded
        // with Glide.
        binding.eventImage.visibleIf(mEvent.arrayImg?.isNotEmpty() ?: false) {
            Glide.with(this)
                .load(mEvent.arrayImg?.firstOrNull() ?: "")
                .into(binding.eventImage)
        }

        val fromTime = mEvent.arrayDate[dateIndex].strDateStart.changeDateFormat("yyyyMMddHHmmssZ",
            "HH:mm")
        val toTime = mEvent.arrayDate[dateIndex].strDateEnd.changeDateFormat("yyyyMMddHHmmssZ",
            "HH:mm")
        binding.hourDesc.text = String.format("%sh - %sh", fromTime, toTime)
        // ACTION_EDIT with the event item type opens the calendar's new-event screen prefilled.
        // Each time is parsed with the zone-suffixed pattern first and the plain pattern as a
        // fallback. The listener is replaced on every redraw.
        binding.addToCalendar.onClick {
            val intent = Intent(Intent.ACTION_EDIT)
            intent.type = "vnd.android.cursor.item/event"
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                mEvent.arrayDate[dateIndex].strDateStart.toDate(arrayOf("yyyyMMddHHmmssZ", "yyyyMMddHHmmss"))!!.time)
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                mEvent.arrayDate[dateIndex].strDateEnd.toDate(arrayOf("yyyyMMddHHmmssZ", "yyyyMMddHHmmss"))!!.time)
            intent.putExtra(CalendarContract.Events.TITLE, mEvent.strTitle)
            intent.putExtra(CalendarContract.Events.DESCRIPTION, mEvent.strSubtitle)
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, mEvent.place?.strTitlePlace)
            startActivity( intent )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_event_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.event_share -> {
                // Sharing does nothing until the fetch has assigned mEvent.
                if (!this::mEvent.isInitialized) return true
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    flags = Intent.FLAG_ACTIVITY_NEW_DOCUMENT

                    putExtra(Intent.EXTRA_SUBJECT, mEvent.strTitle)
                    // The title is escaped so that a '%' in it is not read as a format specifier
                    val strMessage = mEvent.strTitle.replace("%", "%%") + "\n%s \n " + getString(R.string.news_share_message)
                    // The message is the title, then the share URL substituted for %s, then the
                    // share text resource.
                    putExtra(Intent.EXTRA_TEXT, String.format(strMessage, mEvent.strUrlShare))
                }
                startActivity( sendIntent )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Extra keys that callers must use. KEY_DATE carries a yyyyMMdd day.
     */
    companion object {
        const val KEY_EVENT_ID = "eventId"
        const val KEY_CATEGORY_NAME = "categoryName"
        const val KEY_DATE = "strDate"
        const val KEY_MODULE = "module"
    }
}
